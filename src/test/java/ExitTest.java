/*
 * Starts the game to the main menu, answers yes to the exit question (screen 100) with the left
 * soft key, then checks that the game thread has ended and both image arrays were dropped.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class ExitTest
{

    @Test
    public void confirmedExitEndsTheRunLoopAndReleasesTheImages() throws Exception
    {
        MatchScreen canvas = Phone.startToMainMenu();
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(100, canvas.screenId);
        Phone.press(Phone.LEFT_SOFT);
        canvas.gameThread.join(5000);
        assertFalse(canvas.gameThread.isAlive());
        assertNull(canvas.sceneImages);
        assertNull(canvas.splashImages);
    }
}
