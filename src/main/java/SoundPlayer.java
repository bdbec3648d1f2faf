/*
 * Keeps one prefetched MIDI player per sound id and remembers the last one started, so starting a
 * sound first stops the previous one. load must run for an id before play can use it. A load
 * failure is only printed and leaves that slot null, which play then skips.
 */
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

// Plays the game's MIDI sounds through MMAPI while the sound setting is on.
// Ids: 0 menu music, 1 bat hit, 3 wicket, 4 and 5 crowd.
public final class SoundPlayer
{

    private Midlet midlet;
    /**
     * Indexed by sound id, so ids run from 0 to 6.
     */
    private Player players[] = new Player[7];
    private Player current;

    public SoundPlayer(Midlet midlet)
    {
        this.midlet = midlet;
    }

    public final void load(int id, int n)
    {
        try
        {
            // The resource name comes from the id alone; for example, id 3 reads /sound_3.mid.
            players[id] = Manager.createPlayer(getClass().getResourceAsStream("/sound_" + id + ".mid"), "audio/midi");
            players[id].prefetch();
        }
        catch(Exception ex)
        {
            System.out.println("ERROR IN loading sound " + id + " :( " + ex);
        }
    }

    public final void play(int id, int loops)
    {
        // Sound is on only when soundFlags[0] is 1; any other value silences every request.
        if(midlet.gameCanvas.soundFlags[0] != 1 || players[id] == null)
        {
            return;
        }
        stop();
        try
        {
            players[id].setLoopCount(loops);
            players[id].start();
            // current is set only after start succeeds.
            current = players[id];
        }
        catch(Exception ex)
        {
            System.out.println("ERROR IN playing sound " + id + " :( " + ex);
        }
    }

    public final void stop()
    {
        if(current == null)
        {
            return;
        }
        try
        {
            current.stop();
        }
        catch(Exception ex)
        {
            System.out.println("ERROR IN stopping sound :( " + ex);
        }
        // Cleared even when stop throws, so the next call does not try that player again.
        current = null;
    }
}
