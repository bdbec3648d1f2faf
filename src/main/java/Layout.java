// Screen areas of the menus and text pages, and the rows of each menu as text ids.
public final class Layout
{

    public static int sideMargin;
    public static int mainWidth;
    public static int contentHeight;
    public static int mainHeight;
    public static int rowHeight;
    // main menu: play, options, help, about, more games
    public static short mainMenu[] = {3, 8, 13, 19, 21};
    // pause menu: resume, options, help, quit match
    public static short pauseMenu[] = {6, 8, 13, 7};
    // options with vibration: sound, vibration
    public static short optionsMenu[] = {9, 10};
    // options without vibration: sound
    public static short optionsMenuNoVibration[] = {9};
    // off, on
    public static short offOnMenu[] = {11, 12};
    // help: instructions, rules, credits
    public static short helpMenu[] = {14, 15, 16};
    // match type: chase a target, defend a target, full match
    public static short matchTypeMenu[] = {17, 22, 26};
    // overs: 2, 3, 5
    public static short oversMenu[] = {30, 34, 41};
    // toss: heads, tails
    public static short tossMenu[] = {42, 43};
    // bat or bowl
    public static short batOrBowlMenu[] = {46, 47};

    /**
     * Sets the areas from the screen size, each rounded down. On 240x320 the side margin is 20,
     * the main width 200, the content height 50 and the main height 220.
     */
    public static void computeLayout(int w, int h)
    {
        sideMargin = w / 12;
        mainWidth = w - 2 * sideMargin;
        rowHeight = 0;
        contentHeight = (h * 5) / 32;
        mainHeight = (h * 11) / 16;
    }
}
