// The texts of the loaded language pack and the bitmap font glyphs of each.
public final class GameAssets
{

    public static String languageCodes[] = {"en", "de", "fr", "es", "it"};
    public static String languageNames[] = {"1. English", "2. Deutsch", "3. Français", "4. Español", "5. Italiano"};
    public static String languageHints[] = {
        "Up/Down to choose, left key to select", "Auf/Ab wählen, linke Taste bestätigt", "Haut/Bas, touche gauche pour choisir", "Arriba/Abajo, tecla izquierda elige", "Su/Giu, tasto sinistro per scegliere"
    };
    public static String texts[] = new String[66];
    // indices of each text's characters in Tables.charMapA (large, medium) and Tables.charMapB (small)
    public static int glyphSetLarge[][] = new int[66][0];
    public static int glyphSetMedium[][] = new int[66][0];
    public static int glyphSetSmall[][] = new int[66][0];
    public static byte sceneData[];
    public static short spriteTable[];
    public static short frameTable[];

    public static void setText(int i, String s)
    {
        texts[i] = s;
        glyphSetLarge[i] = glyphs(s, Tables.charMapA);
        glyphSetMedium[i] = glyphSetLarge[i];
        glyphSetSmall[i] = glyphs(s, Tables.charMapB);
    }

    // characters that are not in the map are left out
    private static int[] glyphs(String s, short charMap[])
    {
        int found[] = new int[s.length()];
        int count = 0;
        for(int i = 0; i < s.length(); i++)
        {
            for(int j = 0; j < charMap.length; j++)
            {
                if(s.charAt(i) == charMap[j])
                {
                    found[count++] = j;
                    break;
                }
            }
        }
        int result[] = new int[count];
        System.arraycopy(found, 0, result, 0, count);
        return result;
    }
}
