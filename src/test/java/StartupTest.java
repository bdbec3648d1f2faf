/*
 * Starts the phone harness and drives a fresh start with key presses, checking the screen id,
 * language cursor, loaded text table, a sound flag and the record saved under rms0 at each step.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StartupTest
{

    @Test
    public void freshStartGoesFromSplashToMainMenuInTheChosenLanguage() throws Exception
    {
        MatchScreen canvas = Phone.start();
        assertEquals(1, canvas.screenId);
        Phone.waitForScreen(3, 10000);
        Phone.press(Phone.DOWN);
        assertEquals(1, Phone.midlet.menu.langCursor);
        Phone.press(Phone.LEFT_SOFT);
        assertEquals(5, canvas.screenId);
        assertEquals("SPIELEN", GameAssets.texts[3]);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(7, 15000);
        assertEquals(1, canvas.soundFlags[0]);
        // The stored record must hold exactly one int, equal to 1.
        assertArrayEquals(new int[] {1}, RecordStorage.load("rms0", new int[1]));
    }
}
