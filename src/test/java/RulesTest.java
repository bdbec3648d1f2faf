/*
 * Calls the canvas's rule methods directly, without key presses, to check ball traces, when the
 * bat can hit, runs per shot and frame, extras, overs and the last wicket. deliver sets up one
 * ball from a pitch spot and a needle level: it resets the state, runs the direction check, sets a
 * straight bowl and reads the ball and shadow traces. Each test then steps updateState by hand.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// The match rules, run on the canvas while the game waits on the main menu.
public class RulesTest
{

    static MatchScreen canvas;
    static GameController menu;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = Phone.startToMainMenu();
        menu = Phone.midlet.menu;
        // the in-game state that makes the delivery queue
        canvas.changeState(6);
    }

    static void deliver(int pitchX, int pitchY, int aimLevel)
    {
        // Clears the previous ball first; pitchX must be set before checkDirection reads it.
        canvas.resetState();
        canvas.pitchX = pitchX;
        canvas.pitchY = pitchY;
        canvas.aimLevel = aimLevel;
        // state 10: the outer columns are wides
        canvas.checkDirection();
        // Sets the flags a straight bowl's key presses would leave, then enters state 14 and reads
        // both traces into traceY.
        canvas.straightFlag = true;
        canvas.bowlRequested = true;
        canvas.swingStarted = true;
        canvas.changeState(14);
        canvas.readBallTrace();
        canvas.readShadowTrace();
    }

    @Test(timeout = 180000)
    public void everyDeliveryEndsAndPassesTheBatsman()
    {
        // One level from each of the needle's three lower bands.
        int speeds[] = {Tables.levelThresholds[0] + 2, Tables.levelThresholds[1], Tables.levelThresholds[2]};
        for(int s = 0; s < speeds.length; s++)
        {
            // Pitch spots on a 13 by 7 grid in steps of 7: x 77 to 161, y 84 to 126.
            for(int y = 84; y <= 126; y += 7)
            {
                for(int x = 77; x <= 161; x += 7)
                {
                    deliver(x, y, speeds[s]);
                    String spot = "speed " + s + " spot " + x + "," + y;
                    // Each trace ends within 60 points, at y -20 or below, past the batsman.
                    assertTrue(spot, canvas.traceCount < 60);
                    assertTrue(spot, canvas.traceY[canvas.traceCount - 1] < -20 + 1);
                    int arrival = 0;
                    while(canvas.traceY[arrival] > 84)
                    {
                        arrival++;
                    }
                    // The point reaching the bat's row has y of at least 15 and comes between
                    // points 9 and 24.
                    assertTrue(spot, canvas.traceY[arrival] >= 15);
                    assertTrue(spot + " arrives at " + arrival, arrival >= 9 && arrival <= 24);
                }
            }
        }
    }

    @Test(timeout = 180000)
    public void theBatHitsOnlyInTheShotsWindowNotFromTheStance()
    {
        // a fast ball at the slip spot, in the batsman's reach while he still stands (frame 0)
        deliver(91, 84, Tables.levelThresholds[2] + 10);
        canvas.changeState(17);
        // Moves the trace index to the ball's arrival at y 84.
        while(canvas.traceY[canvas.traceIdx] > 84)
        {
            canvas.traceIdx++;
        }
        canvas.slipHit = true;
        canvas.updateState();
        // With the batsman on frame 0 the ball is in reach but not hit; with frame 2 both shown
        // and wanted, the same update hits it and records frame 2.
        assertFalse(canvas.ballHit);
        // the same ball met on the shot's first hitting frame
        canvas.frameIndex = 2;
        canvas.frameWanted = 2;
        canvas.updateState();
        assertTrue(canvas.ballHit);
        assertEquals(2, canvas.matchedFrame);
    }

    @Test(timeout = 180000)
    public void runsDependOnTheShotAndTheFrameItMeetsTheBall()
    {
        // shot row, batsman frame, runs
        int cases[][] = {
            {0, 2, 1}, {0, 3, 1}, {0, 4, 4}, {0, 5, 2}, {1, 3, 0}, {2, 4, 2}, {3, 4, 4}, {3, 5, 6}, {3, 6, 2},
            {5, 2, 6}, {5, 5, 4}, {6, 3, 1}, {6, 4, 4}, {6, 5, 2}, {7, 2, 2}, {7, 3, 4}, {7, 4, 1}
        };
        for(int i = 0; i < cases.length; i++)
        {
            // Each case starts from cleared fielding with 10 runs, so only the added runs show;
            // pull (row 3) met on frame 5 turns 10 into 16.
            canvas.resetFielding();
            canvas.slipHit = cases[i][0] == 0;
            canvas.sweepHit = cases[i][0] == 1;
            canvas.cutHit = cases[i][0] == 2;
            canvas.pullHit = cases[i][0] == 3;
            canvas.driveHit = cases[i][0] == 5;
            canvas.lofted = cases[i][0] == 6;
            canvas.reverseHit = cases[i][0] == 7;
            canvas.matchedFrame = cases[i][1];
            canvas.runsBatting = 10;
            canvas.resolveRuns();
            assertEquals("shot " + cases[i][0] + " frame " + cases[i][1], 10 + cases[i][2], canvas.runsBatting);
        }
    }

    @Test(timeout = 180000)
    public void extrasScoreARunWithoutCountingAndSixBallsMakeAnOver()
    {
        // 30 balls, so six balls cannot end the innings.
        menu.overBalls = 30;
        canvas.resetRuns();
        for(int ball = 1; ball <= 6; ball++)
        {
            deliver(112, 105, Tables.levelThresholds[1] + 10);
            // A medium ball on a central spot counts one ball per updateState; six make one over
            // and reset ballsInOver.
            canvas.updateState();
            assertEquals(ball, canvas.ballsBowled);
        }
        assertEquals(1, canvas.oversDone);
        assertEquals(0, canvas.ballsInOver);
        assertEquals(0, canvas.runsBatting);
        // a no-ball: the needle in the last band
        deliver(112, 105, Tables.levelThresholds[3] + 2);
        assertTrue(canvas.noBall);
        // The no-ball adds one run but is not counted as a ball.
        canvas.updateState();
        assertEquals(6, canvas.ballsBowled);
        assertEquals(1, canvas.runsBatting);
        // a wide: checkDirection marks the outer columns
        deliver(77, 105, Tables.levelThresholds[1] + 10);
        assertTrue(canvas.wideBall);
        // The wide also adds one run, without counting a ball or moving the over on.
        canvas.updateState();
        assertEquals(6, canvas.ballsBowled);
        assertEquals(2, canvas.runsBatting);
        assertEquals(0, canvas.ballsInOver);
        // the bowler of the second over bowls its later balls too
        deliver(112, 105, Tables.levelThresholds[1] + 10);
        canvas.updateState();
        // subScreen after a ball shows who bowls next; it must be the same after the over's next
        // ball.
        int bowler = canvas.subScreen;
        deliver(112, 105, Tables.levelThresholds[1] + 10);
        canvas.updateState();
        assertEquals(bowler, canvas.subScreen);
    }

    @Test(timeout = 180000)
    public void theLastWicketEndsTheMatchForTheSideThatTookIt() throws Exception
    {
        // With three wickets allowed and the player bowling, each wicketDue entry into state 9
        // takes one wicket.
        menu.oversOption = 24;
        menu.maxWickets = 3;
        canvas.playerBowling = true;
        canvas.playerBatting = false;
        canvas.resetRuns();
        canvas.wicketDue = true;
        canvas.changeState(9);
        assertEquals(1, canvas.wicketCounter);
        // One wicket of three: the match goes on and the screen stays at 7.
        assertEquals(7, canvas.screenId);
        // From 2, the due wicket is the third, equal to maxWickets, so the player who bowled wins
        // and the result screen (31) opens.
        canvas.wicketCounter = 2;
        canvas.wicketDue = true;
        canvas.changeState(9);
        assertEquals(3, canvas.wicketCounter);
        assertTrue(canvas.playerWon);
        assertEquals(31, canvas.screenId);
        // FIRE leaves the result screen for the main menu.
        Phone.press(Phone.FIRE);
        Phone.waitForScreen(7, 5000);
    }
}
