/*
 * Creates the sound player, game canvas and controller on the first startApp, then wires them with
 * the two bind calls once all three exist. Later calls to startApp only show the same canvas
 * again. quit stops sound before telling the platform the MIDlet is finished.
 */
import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet the phone starts: builds the canvas, the menus and the sound player once.
public class Midlet extends MIDlet
{

    public MatchScreen gameCanvas;
    public GameController menu;
    public SoundPlayer soundPlayer;
    public String appName;
    public String appVersion;

    public final void startApp()
    {
        // gameCanvas serves as the first-start flag, so a resume after pauseApp keeps all existing
        // game state instead of rebuilding it.
        if(gameCanvas == null)
        {
            appName = getAppProperty("MIDlet-Name");
            appVersion = getAppProperty("MIDlet-Version");
            soundPlayer = new SoundPlayer(this);
            gameCanvas = new MatchScreen(this);
            menu = new GameController(this);
            gameCanvas.bindHelpers();
            menu.bindViews();
            Display.getDisplay(this).setCurrent(gameCanvas);
            gameCanvas.startGame();
            return;
        }
        Display.getDisplay(this).setCurrent(gameCanvas);
    }

    public final void pauseApp()
    {
    }

    public final void destroyApp(boolean unconditional)
    {
        // soundPlayer is only created in startApp, so this call relies on startApp having run
        // first.
        soundPlayer.stop();
    }

    public final void quit()
    {
        destroyApp(true);
        notifyDestroyed();
    }
}
