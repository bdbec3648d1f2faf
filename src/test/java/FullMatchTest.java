/*
 * Drives full matches through the headless phone: the toss, both innings and the result screen,
 * then the pause menu during a ball and the quit question. One running game is started for the
 * class and shared by all tests, and shortcuts from Phone skip the bowling of most balls.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// Full match and pause: each test starts and ends on the main menu.
public class FullMatchTest
{

    static MatchScreen canvas;
    static GameController menu;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = Phone.startToMainMenu();
        menu = Phone.midlet.menu;
    }

    // plays the last ball of the innings: bowls it, or lets the phone bowl it
    static void playLastBall() throws Exception
    {
        Phone.waitForState(9, 20000);
        Phone.makeNextBallTheLast();
        // Screen 24 means the player bowls and needs presses; on screen 25 the phone bowls by
        // itself.
        if(canvas.screenId == 24)
        {
            Phone.bowlMedium(Phone.LONG);
        }
    }

    @Test(timeout = 180000)
    public void tossInningsBreakAndSecondInningsEndTheMatch() throws Exception
    {
        // Full match of two overs; screen 28 is the toss call, and FIRE calls the first row.
        Phone.chooseMatch(2, 0);
        assertEquals(28, canvas.screenId);
        Phone.press(Phone.FIRE);
        // A won toss lets the player choose on screen 29, FIRE taking row 0 (bat, screen 25); a
        // lost one shows the phone's choice on screen 30, and tossResult decides whether the
        // player bowls (24) or bats (25).
        if(menu.tossChoice == menu.tossTarget)
        {
            assertEquals(29, canvas.screenId);
            Phone.press(Phone.FIRE);
            assertEquals(25, canvas.screenId);
            assertTrue(canvas.firstSide);
        } else
        {
            assertEquals(30, canvas.screenId);
            Phone.press(Phone.FIRE);
            assertEquals(menu.tossResult == 0 ? 24 : 25, canvas.screenId);
        }
        // Kept so the second innings can be checked to swap sides.
        int firstScreen = canvas.screenId;
        assertTrue(canvas.inningsBreak);
        Phone.waitForState(7, 20000);
        Phone.press(Phone.FIRE);
        playLastBall();
        // State 22 is the innings break: runs and balls are already zeroed, and target holds what
        // the first innings set.
        Phone.waitForState(22, 30000);
        int firstInnings = canvas.target;
        assertEquals(0, canvas.runsBatting);
        assertEquals(0, canvas.ballsBowled);
        Phone.press(Phone.FIRE);
        // The second innings swaps bowling and batting and keeps the same target.
        assertEquals(firstScreen == 24 ? 25 : 24, canvas.screenId);
        assertFalse(canvas.inningsBreak);
        assertEquals(firstInnings, canvas.target);
        playLastBall();
        Phone.waitForScreen(31, 30000);
        // At the result screen (31) exactly one of playerWon and playerLost must be set.
        assertTrue(canvas.playerWon != canvas.playerLost);
        Phone.press(Phone.FIRE);
        assertEquals(7, canvas.screenId);
    }

    /**
     * Row 0 of the pause menu resumes; these tests pause only defend matches, where the player
     * bowls on screen 24.
     */
    static void resumeFromThePauseMenu() throws Exception
    {
        Phone.selectRow(0);
        Phone.waitForScreen(24, 5000);
    }

    @Test(timeout = 180000)
    public void pauseResumesTheSameStateCountingTheRunsOnce() throws Exception
    {
        // A defend match of two overs, so the player bowls.
        Phone.chooseMatch(1, 0);
        Phone.toFirstBall();
        // a quick press pauses the ball
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(8, 10000);
        // Pausing saves the sub-state it interrupted: 9, the wait for the next ball.
        assertEquals(9, canvas.savedSub);
        // a long press moves one row; options and help return to the pause menu
        Phone.press(Phone.DOWN, Phone.LONG);
        Phone.press(Phone.FIRE);
        // Pause row 1 is the options (13) and row 2 help (16); back returns to the pause menu (8)
        // from each.
        assertEquals(13, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(8, canvas.screenId);
        Phone.press(Phone.DOWN, Phone.LONG);
        Phone.press(Phone.FIRE);
        assertEquals(16, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(8, canvas.screenId);
        resumeFromThePauseMenu();
        Phone.waitForState(9, 20000);
        // a shot in flight: four runs
        canvas.slipHit = true;
        canvas.matchedFrame = 4;
        // Slip shot met on frame 4 and then entering state 18 scores at once: four runs, as in
        // RulesTest's table.
        canvas.changeState(18);
        assertEquals(4, canvas.runsBatting);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(8, 10000);
        // The pause saved screen 24 and sub-state 18, the shot in flight.
        assertEquals(24, canvas.savedScreen);
        assertEquals(18, canvas.savedSub);
        resumeFromThePauseMenu();
        Phone.waitForState(18, 20000);
        // Resuming returns to state 18 without scoring it again, so the runs stay at four.
        assertEquals(4, canvas.runsBatting);
        Phone.quitMatch();
        // Quitting leaves the game and drops the match sprites.
        assertFalse(menu.inGame);
        assertNull(canvas.sceneImages[0]);
    }

    @Test(timeout = 180000)
    public void quitQuestionCanBeDeclined() throws Exception
    {
        Phone.chooseMatch(1, 0);
        Phone.waitForState(7, 20000);
        Phone.press(Phone.LEFT_SOFT);
        Phone.waitForScreen(8, 10000);
        Phone.selectRow(3);
        // Pause row 3 asks whether to quit (screen 99); RIGHT_SOFT answers no and returns to the
        // pause menu, and RIGHT_SOFT there resumes the match.
        assertEquals(99, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(8, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.waitForScreen(24, 5000);
        Phone.waitForState(7, 20000);
        Phone.quitMatch();
    }
}
