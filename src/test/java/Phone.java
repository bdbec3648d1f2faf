import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game's MIDlet in MicroEmulator without a window and presses keys on its canvas.
public final class Phone
{

    /**
     * Key codes for the arrows, fire and the two soft keys, passed straight to keyPressed and
     * keyReleased.
     */
    public static final int UP = -1;
    public static final int DOWN = -2;
    public static final int LEFT = -3;
    public static final int RIGHT = -4;
    public static final int FIRE = -5;
    public static final int LEFT_SOFT = -6;
    public static final int RIGHT_SOFT = -7;

    public interface Condition
    {
        boolean holds();
    }

    public static Midlet midlet;
    public static MatchScreen canvas;

    public static MatchScreen start() throws Exception
    {
        String jad = Phone.class.getResource("/cricket.jad").getPath();
        // A 240x320 device with the jad's properties. The system class loader makes the emulator's
        // Midlet the same class the tests cast to and read fields from.
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--propertiesjad", jad, "--usesystemclassloader", "Midlet"});
        // Waits up to 10 seconds for the MIDlet to become current.
        waitFor(new Condition() {
            public boolean holds()
            {
                return MIDletBridge.getCurrentMIDlet() instanceof Midlet;
            }
        }, 10000);
        midlet = (Midlet)MIDletBridge.getCurrentMIDlet();
        canvas = midlet.gameCanvas;
        return canvas;
    }

    // from a fresh start: English, sound off, up to the main menu
    public static MatchScreen startToMainMenu() throws Exception
    {
        start();
        // Screen 3 asks for the language, and left soft picks English. Screen 5 asks about sound,
        // and right soft answers no.
        waitForScreen(3, 10000);
        press(LEFT_SOFT);
        waitForScreen(5, 5000);
        press(RIGHT_SOFT);
        waitForScreen(7, 15000);
        return canvas;
    }

    // a quick and a long press, as a person presses a key
    public static final long QUICK = 40;
    public static final long LONG = 150;

    // holds the key down for the time, lets it go and gives the game a few frames to act
    public static void press(int key, long millis) throws Exception
    {
        canvas.keyPressed(key);
        Thread.sleep(millis);
        canvas.keyReleased(key);
        Thread.sleep(200);
    }

    public static void press(int key) throws Exception
    {
        press(key, QUICK);
    }

    // moves the menu cursor down to the row and fires
    public static void selectRow(int row) throws Exception
    {
        // Six presses are more than any menu has rows (five at most). If the row is not reached,
        // fire runs whatever row is highlighted.
        for(int i = 0; i < 6 && midlet.menu.selectedIndex != row; i++)
        {
            press(DOWN);
        }
        press(FIRE);
    }

    // from the main menu: play, match type row (0 chase, 1 defend, 2 full match), overs row (0: 2 overs)
    public static void chooseMatch(int typeRow, int oversRow) throws Exception
    {
        // Play, then the match type, then the overs, each menu opening after the previous fire.
        selectRow(0);
        selectRow(typeRow);
        selectRow(oversRow);
    }

    // from the match's loading: the field view, then fire for the first ball (state 9)
    public static void toFirstBall() throws Exception
    {
        waitForState(7, 20000);
        press(FIRE);
        waitForState(9, 2000);
    }

    // makes the next ball the last of the innings, as if the others had been bowled
    public static void makeNextBallTheLast()
    {
        // One ball short of the innings' total, so the next counted ball ends it.
        canvas.ballsBowled = midlet.menu.overBalls - 1;
        canvas.bowlerState = 16;
    }

    // bowls from state 9 at a spot inside the stumps' columns, medium pace, straight: one press
    // of fire pitches the marker, one stops the power meter, one bowls
    public static void bowlMedium(long millis) throws Exception
    {
        // Moves the marker into x 105..126. The 20-press limit only bounds the loops.
        for(int i = 0; i < 20 && canvas.pitchX < 105; i++)
        {
            press(RIGHT, millis);
        }
        for(int i = 0; i < 20 && canvas.pitchX > 126; i++)
        {
            press(LEFT, millis);
        }
        press(FIRE, millis);
        waitForState(12, 5000);
        waitFor(new Condition() {
            public boolean holds()
            {
                // The press is taken well inside the band between thresholds 1 and 2, with margin
                // for the frames that pass before the press lands.
                return canvas.aimLevel > Tables.levelThresholds[1] + 4 && canvas.aimLevel < Tables.levelThresholds[2] - 10;
            }
        }, 10000);
        press(FIRE, millis);
        waitForState(13, 1000);
        // Up before the last fire picks the straight ball that MatchTest checks through
        // straightFlag.
        press(UP, millis);
        press(FIRE, millis);
        waitFor(new Condition() {
            public boolean holds()
            {
                // State 14 or later means the ball has left the bowler.
                return canvas.subScreen >= 14;
            }
        }, 1000);
    }

    // pause menu, quit match, yes: back on the main menu
    public static void quitMatch() throws Exception
    {
        press(LEFT_SOFT);
        waitForScreen(8, 10000);
        // Row 3 is quit match, and left soft confirms it.
        selectRow(3);
        press(LEFT_SOFT);
        waitForScreen(7, 5000);
    }

    public static void waitForState(final int state, long millis) throws Exception
    {
        waitFor(new Condition() {
            public boolean holds()
            {
                return canvas.subScreen == state;
            }
        }, millis);
    }

    public static void waitForScreen(final int screen, long millis) throws Exception
    {
        waitFor(new Condition() {
            public boolean holds()
            {
                return canvas.screenId == screen;
            }
        }, millis);
    }

    public static void waitFor(Condition condition, long millis) throws Exception
    {
        // Polls every 5 ms. On timeout the error names the screen and state reached, to show where
        // play stopped.
        long end = System.currentTimeMillis() + millis;
        while(!condition.holds())
        {
            if(System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out" + (canvas == null ? "" : " on screen " + canvas.screenId + ", state " + canvas.subScreen));
            }
            Thread.sleep(5);
        }
    }
}
