/*
 * Caches the system fonts used for drawing and their line heights in static fields. measureFonts
 * must run before any of them is read, since they stay null and zero until then.
 */
import javax.microedition.lcdui.Font;

public final class Fonts
{

    public static Font smallFont;
    public static Font smallBoldFont;
    public static Font mediumBoldFont;
    public static Font largeBoldFont;
    public static int smallFontHeight;
    public static int mediumFontHeight;

    public static void measureFonts()
    {
        smallFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        smallBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_SMALL);
        mediumBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
        largeBoldFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_LARGE);
        smallFontHeight = smallFont.getHeight();
        // The medium height is measured on the bold medium font, the only medium font kept here.
        mediumFontHeight = mediumBoldFont.getHeight();
    }
}
