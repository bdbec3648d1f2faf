/*
 * Plays one-innings matches on the headless phone at the game's own speed: loading, bowling one
 * ball, batting until a shot connects, and the result after the last ball. Assertions read canvas
 * and controller fields directly, and the waits poll them until a state is reached or a timeout
 * throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// One-innings matches: each test starts and ends on the main menu.
public class MatchTest
{

    static MatchScreen canvas;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = Phone.startToMainMenu();
    }

    @Test(timeout = 180000)
    public void loadingShowsTheFieldAndFireStartsTheFirstBall() throws Exception
    {
        Phone.chooseMatch(1, 0);
        // Defend, two overs: the player bowls (screen 24), 12 balls in all, and the phone bats to
        // a target of 20.
        assertEquals(24, canvas.screenId);
        assertEquals(12, Phone.midlet.menu.overBalls);
        assertEquals(20, canvas.target);
        Phone.waitForState(7, 20000);
        // Loading ends at step 38, and by then every scene sprite is loaded.
        assertEquals(38, Phone.midlet.menu.introStep);
        for(int i = 0; i < canvas.sceneImages.length; i++)
        {
            assertNotNull("sprite " + i, canvas.sceneImages[i]);
        }
        // A long FIRE press starts the first ball as well as a quick one.
        Phone.press(Phone.FIRE, Phone.LONG);
        Phone.waitForState(9, 2000);
        Phone.quitMatch();
    }

    @Test(timeout = 180000)
    public void bowlingMovesTheMarkerAndCountsTheBall() throws Exception
    {
        Phone.chooseMatch(1, 0);
        Phone.toFirstBall();
        // a held arrow moves the marker on every frame, a quick press one step
        Phone.press(Phone.LEFT, 1000);
        // The held LEFT stops at 77, the leftmost column RulesTest uses, and one quick RIGHT moves
        // one 7-pixel step to 84.
        assertEquals(77, canvas.pitchX);
        Phone.press(Phone.RIGHT);
        assertEquals(84, canvas.pitchX);
        for(int i = 0; i < 8; i++)
        {
            Phone.press(Phone.UP);
        }
        // Eight UP presses leave pitchY at 84, the top row, so the marker stops at that edge.
        assertEquals(84, canvas.pitchY);
        Phone.bowlMedium(Phone.QUICK);
        assertTrue(canvas.mediumBall);
        assertTrue(canvas.straightFlag);
        // State 17 is the ball in flight and 9 the wait for the next; the ball is then counted in
        // the match and the over.
        Phone.waitForState(17, 10000);
        Phone.waitForState(9, 20000);
        assertEquals(1, canvas.ballsBowled);
        assertEquals(1, canvas.ballsInOver);
        Phone.quitMatch();
    }

    static void waitWhileTheBallIsBowled() throws Exception
    {
        // Polls until the sub-state leaves 17, the ball in flight, whichever state follows.
        Phone.waitFor(new Phone.Condition() {
            public boolean holds()
            {
                return canvas.subScreen != 17;
            }
        }, 20000);
    }

    @Test(timeout = 180000)
    public void battingTimedShotHitsTheBallAfterAPassedOne() throws Exception
    {
        Phone.chooseMatch(0, 0);
        // Chase: the player bats (screen 25), and state 10 lets him step before the ball comes.
        assertEquals(25, canvas.screenId);
        Phone.waitForState(7, 20000);
        Phone.press(Phone.FIRE);
        Phone.waitForState(10, 5000);
        Phone.press(Phone.LEFT);
        assertTrue(canvas.batX < 113);
        // One LEFT puts the batsman left of 113, and stepOffset holds the move relative to 113.
        assertEquals(canvas.batX - 113, canvas.stepOffset);
        // the first ball is let through
        Phone.waitForState(17, 20000);
        waitWhileTheBallIsBowled();
        // then one press a ball, as it nears the bat
        for(int ball = 0; ball < 6 && !canvas.ballHit; ball++)
        {
            Phone.waitForState(17, 20000);
            int arrival = 0;
            // arrival is the first trace point at or above the bat's row, y 84; FIRE goes three
            // points earlier so the swing can meet the ball.
            while(canvas.traceY[arrival] > 84)
            {
                arrival++;
            }
            final int fireAt = arrival - 3;
            Phone.waitFor(new Phone.Condition() {
                public boolean holds()
                {
                    return canvas.traceIdx >= fireAt;
                }
            }, 10000);
            // Even-numbered balls get a quick press and odd-numbered ones a long one.
            Phone.press(Phone.FIRE, ball % 2 == 0 ? Phone.QUICK : Phone.LONG);
            waitWhileTheBallIsBowled();
        }
        assertTrue(canvas.ballHit);
        Phone.quitMatch();
    }

    @Test(timeout = 180000)
    public void lastBallEndsTheMatchWithTheResultAndANewMatchStartsFromNothing() throws Exception
    {
        Phone.chooseMatch(1, 0);
        Phone.toFirstBall();
        // The first ball becomes the last, and the player, defending 20, is expected to win.
        Phone.makeNextBallTheLast();
        Phone.bowlMedium(Phone.LONG);
        Phone.waitForScreen(31, 30000);
        assertTrue(canvas.playerWon);
        assertFalse(canvas.playerLost);
        // one long press leaves the result for the main menu, and no further
        Phone.press(Phone.FIRE, Phone.LONG);
        assertEquals(7, canvas.screenId);
        // A second match must start with runs, balls and wickets at zero, not the first match's
        // values.
        Phone.chooseMatch(1, 0);
        Phone.waitForState(7, 20000);
        assertEquals(0, canvas.runsBatting);
        assertEquals(0, canvas.ballsBowled);
        assertEquals(0, canvas.wicketCounter);
        Phone.quitMatch();
    }
}
