/*
 * Checks two features of a game running headless in MicroEmulator. The first is
 * PaletteImages.createImage turning one team's kit colours into the other's in a PNG palette. The
 * second is the menu music player following the sound option. One game is started for the class
 * and left on the main menu. The PNG is built in memory, so the test controls exactly which
 * palette entries appear.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Field;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import javax.microedition.lcdui.Image;
import javax.microedition.media.Player;

import org.junit.BeforeClass;
import org.junit.Test;

public class ColourAndSoundTest
{

    static MatchScreen canvas;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = Phone.startToMainMenu();
    }

    /**
     * Writes one PNG chunk: the length of the data alone, the four-letter type, the data, then a
     * CRC32 over type and data together.
     */
    static void chunk(DataOutputStream out, String type, byte data[]) throws Exception
    {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes("US-ASCII"));
        crc.update(data);
        out.writeInt(data.length);
        out.writeBytes(type);
        out.write(data);
        out.writeInt((int)crc.getValue());
    }

    // a 2x1 indexed PNG: pixel 0 in palette entry 1, pixel 1 in entry 2
    static byte[] indexedPng(int colour1, int colour2) throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        out.write(new byte[] {(byte)0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        // IHDR: width 2, height 1, bit depth 8, colour type 3 (indexed), no interlace.
        chunk(out, "IHDR", new byte[] {0, 0, 0, 2, 0, 0, 0, 1, 8, 3, 0, 0, 0});
        // Palette entry 0 is black and unused by the pixels; entries 1 and 2 hold the two colours
        // as R, G, B bytes.
        chunk(out, "PLTE", new byte[] {0, 0, 0, (byte)(colour1 >> 16), (byte)(colour1 >> 8), (byte)colour1,
            (byte)(colour2 >> 16), (byte)(colour2 >> 8), (byte)colour2});
        Deflater deflater = new Deflater();
        // The single scanline: filter byte 0, then palette indices 1 and 2.
        deflater.setInput(new byte[] {0, 1, 2});
        deflater.finish();
        byte compressed[] = new byte[64];
        int length = deflater.deflate(compressed);
        byte idat[] = new byte[length];
        System.arraycopy(compressed, 0, idat, 0, length);
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return bytes.toByteArray();
    }

    @Test(timeout = 180000)
    public void kitColoursOfOneTeamBecomeTheOther() throws Exception
    {
        // Pixel 0 uses the first primary kit colour and pixel 1 a green found in neither table, so
        // only pixel 0 should change.
        byte png[] = indexedPng(Palettes.primary[0], 0x00FF00);
        Image image = PaletteImages.createImage(png, png.length, Palettes.primary, Palettes.secondary);
        int rgb[] = new int[2];
        image.getRGB(rgb, 0, 2, 0, 0, 2, 1);
        // getRGB returns ARGB, so each expected colour carries an opaque alpha byte.
        assertEquals(0xFF000000 | Palettes.secondary[0], rgb[0]);
        assertEquals(0xFF00FF00, rgb[1]);
    }

    static Player menuMusic() throws Exception
    {
        // players is private to SoundPlayer, so reflection reads the array; entry 0 is checked as
        // the menu music.
        Field players = SoundPlayer.class.getDeclaredField("players");
        players.setAccessible(true);
        return ((Player[])players.get(Phone.midlet.soundPlayer))[0];
    }

    @Test(timeout = 180000)
    public void menuMusicPlaysOnlyWhileTheSoundIsOn() throws Exception
    {
        // the start answered no to sound
        assertEquals(0, canvas.soundFlags[0]);
        assertNotEquals(Player.STARTED, menuMusic().getState());
        // Main menu row 1 opens the options (screen 13), and FIRE on the sound row enters its
        // off/on list (screen 14).
        Phone.selectRow(1);
        Phone.press(Phone.FIRE);
        assertEquals(14, canvas.screenId);
        // Moving to the on row starts the music at once as a preview, and moving back up to off
        // stops it again.
        Phone.press(Phone.DOWN);
        assertEquals(Player.STARTED, menuMusic().getState());
        Phone.press(Phone.UP);
        assertNotEquals(Player.STARTED, menuMusic().getState());
        // FIRE keeps on, and RIGHT_SOFT backs out to the main menu (screen 7), where the music is
        // still playing.
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
        assertEquals(Player.STARTED, menuMusic().getState());
        // entering a match stops it
        Phone.chooseMatch(1, 0);
        assertNotEquals(Player.STARTED, menuMusic().getState());
        // The match is left to load to state 7 before quitMatch pauses it.
        Phone.waitForState(7, 20000);
        Phone.quitMatch();
    }
}
