// Data tables of the match: power meter, speeds, hit boxes and hit flights, sprite geometry and fonts.
public final class Tables
{

    // power meter: slow, medium, fast and no-ball bands between these needle positions
    public static int levelThresholds[] = {60, 100, 140, 180, 196};
    // slow, medium and fast speeds (multiples of 5)
    public static int rowLimits[] = {25, 30, 35};
    // least and most spin
    public static int offsets[] = {-20, 0, 20};
    // elevation added per speed (slow, medium, fast) and pitch row
    public static int cellCodes[][] = {
        {0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0}, {0, 0, 0, 0, 0, 0, 0}
    };
    // how far the batsman may step left and right
    public static int spawnPositions[] = {92, 134};
    // hit box of each shot (0..8) at each batsman frame (0..7): y and x offsets from the batsman, width, height
    public static int hitboxX[][] = new int[9][8];
    public static int hitboxY[][] = new int[9][8];
    public static int hitboxW[][] = new int[9][8];
    public static int hitboxH[][] = new int[9][8];
    // flight of the hit ball per shot and batsman frame: power, elevation, angle, gravity, start offset and height
    public static double hitPowers[][] = new double[9][8];
    public static double hitElevations[][] = new double[9][8];
    public static double knockbackX[][] = new double[9][8];
    public static double knockbackY[][] = new double[9][8];
    public static double throwX[][] = new double[9][8];
    public static double throwY[][] = new double[9][8];
    public static double durations[][] = new double[9][8];
    // batsman sprite columns
    public static int columnStarts[] = {0, 27, 54, 81};
    // bowler run-up frames (first and second bowler)
    public static int scoreThresholds[] = {0, 40, 80, 120, 160, 200, 240, 280, 320, 360, 400, 440};
    public static int levelTimes[] = {0, 40, 80, 120, 160, 200, 240, 280, 320, 360, 400, 440};
    // shot animations: frame widths, frame offsets and clip heights
    public static int attackFrames[][] = new int[8][9];
    public static int attackOffsetX[][] = new int[8][8];
    public static int attackOffsetY[][] = new int[8][8];
    public static int labelCodes[] = {69, 69, 69, 69, 69, 69, 69, 69};
    // boundary effect sprite columns and rows
    public static int effectColumns[] = {0, 100, 200};
    public static int effectRows[] = {0, 40, 80, 120};
    // swing rows sprite columns
    public static int ranges[] = {0, 30, 60, 90, 120, 150, 180, 210, 240};
    // characters of the bitmap fonts, 22 to a row
    public static short charMapA[] = {
        ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
        'V', 'W', 'X', 'Y', 'Z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ',', ':', '!', '?', '\'', '-',
        '+', '/', '(', ')', '\u00c4', '\u00d6', '\u00dc'
    };
    public static short charMapB[] = {
        ' ', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U',
        'V', 'W', 'X', 'Y', 'Z', 'a', 'b', 'c', 'd', 'e', 'f', 'g', 'h', 'i', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q',
        'r', 's', 't', 'u', 'v', 'w', 'x', 'y', 'z', '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', '.', ',', ':',
        '!', '?', '\'', '-', '+', '/', '(', ')', '\u00c4', '\u00d6', '\u00dc', '\u00e4', '\u00f6', '\u00fc', '\u00df'
    };
    public static short charWidths[] = {
        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
        5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5,
        5, 5, 5, 5, 5, 5, 5
    };
    public static short charWidthsAlt[] = {
        9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9,
        9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9, 9,
        9, 9, 9, 9, 9, 9, 9
    };
    public static short charAdvances[] = {
        6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
        6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
        6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6,
        6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6, 6
    };
}
