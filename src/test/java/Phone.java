import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Starts the game's MIDlet in MicroEmulator without a window and presses keys on its canvas.
public final class Phone
{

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
        Headless.main(new String[] {"--resizableDevice", "240", "320", "--propertiesjad", jad, "--usesystemclassloader", "Midlet"});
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
        waitForScreen(3, 10000);
        press(LEFT_SOFT);
        waitForScreen(5, 5000);
        press(RIGHT_SOFT);
        waitForScreen(7, 15000);
        return canvas;
    }

    public static void press(int key) throws Exception
    {
        canvas.keyPressed(key);
        Thread.sleep(200);
        canvas.keyReleased(key);
        Thread.sleep(200);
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
        long end = System.currentTimeMillis() + millis;
        while(!condition.holds())
        {
            if(System.currentTimeMillis() > end)
            {
                throw new AssertionError("timed out" + (canvas == null ? "" : " on screen " + canvas.screenId + ", state " + canvas.subScreen));
            }
            Thread.sleep(20);
        }
    }
}
