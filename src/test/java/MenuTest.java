/*
 * Walks the menus of the headless game: the main menu's wrap-around, the sound option, the help
 * pages, about, more games and the exit question. Each test checks screen ids, the controller's
 * selected row and text line counts, and that back returns to where it came from.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

// Each test starts and ends on the main menu (screen 7).
public class MenuTest
{

    static MatchScreen canvas;
    static GameController menu;

    @BeforeClass
    public static void startGame() throws Exception
    {
        canvas = Phone.startToMainMenu();
        menu = Phone.midlet.menu;
    }

    static void openMainMenuRow(int row) throws Exception
    {
        Phone.selectRow(row);
    }

    @Test(timeout = 180000)
    public void mainMenuWrapsAndRunsTheHighlightedRow() throws Exception
    {
        // Pixel offsets expected on the 240 by 320 device that Phone starts.
        assertEquals(32, canvas.offsetX);
        assertEquals(35, canvas.offsetY);
        int row = menu.selectedIndex;
        Phone.press(Phone.UP);
        // UP from row r goes to (r + 4) % 5, so row 0 wraps to row 4, the last of five.
        assertEquals((row + 4) % 5, menu.selectedIndex);
        Phone.press(Phone.DOWN);
        assertEquals(row, menu.selectedIndex);
        openMainMenuRow(0);
        // Play opens the match type menu (screen 23).
        assertEquals(23, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
    }

    @Test(timeout = 180000)
    public void soundOptionPreviewsAndStoresTheSetting() throws Exception
    {
        openMainMenuRow(1);
        assertEquals(13, canvas.screenId);
        // MicroEmulator cannot vibrate, so the options hold the sound row only
        assertFalse(menu.vibrateEnabled);
        assertEquals(1, menu.menuItems.length);
        Phone.press(Phone.LEFT_SOFT);
        // LEFT_SOFT opens the off/on list (screen 14) with the cursor on the stored setting.
        assertEquals(14, canvas.screenId);
        assertEquals(canvas.soundFlags[0], menu.selectedIndex);
        Phone.press(menu.selectedIndex == 0 ? Phone.DOWN : Phone.UP);
        int chosen = menu.selectedIndex;
        // Moving the cursor already writes soundFlags as a preview; FIRE keeps it and returns to
        // the options.
        assertEquals(chosen, canvas.soundFlags[0]);
        Phone.press(Phone.FIRE);
        assertEquals(13, canvas.screenId);
        assertEquals(chosen, canvas.soundFlags[0]);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
    }

    @Test(timeout = 180000)
    public void helpPagesStayWithinTheWrappedText() throws Exception
    {
        openMainMenuRow(2);
        assertEquals(16, canvas.screenId);
        Phone.press(Phone.FIRE);
        // Help row 0 opens the instructions (screen 17), one line per wrapped line.
        assertEquals(17, canvas.screenId);
        assertEquals(menu.instructionLines.length, menu.totalLines);
        // Pages hold 18 lines and totalPages is the last page's index: 40 lines give (40 - 1) / 18
        // = 2, pages 0 to 2.
        assertEquals((menu.totalLines - 1) / 18, menu.totalPages);
        assertTrue(menu.totalPages > 0);
        // One more press than there are page steps checks that paging stops at the last page, and
        // UP likewise at 0.
        for(int i = 0; i <= menu.totalPages; i++)
        {
            Phone.press(Phone.DOWN);
        }
        assertEquals(menu.totalPages, menu.pageIndex);
        for(int i = 0; i <= menu.totalPages; i++)
        {
            Phone.press(Phone.UP);
        }
        assertEquals(0, menu.pageIndex);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(16, canvas.screenId);
        Phone.press(Phone.DOWN);
        Phone.press(Phone.FIRE);
        // Help row 1 opens the rules (screen 18); two backs reach the main menu.
        assertEquals(18, canvas.screenId);
        assertEquals(menu.rulesLines.length, menu.totalLines);
        Phone.press(Phone.RIGHT_SOFT);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
    }

    @Test(timeout = 180000)
    public void aboutShowsTheSuiteNameAndVersion() throws Exception
    {
        openMainMenuRow(3);
        assertEquals(20, canvas.screenId);
        // The MIDlet's name and version are expected as Cricket 1.0.0.
        assertEquals("Cricket", Phone.midlet.appName);
        assertEquals("1.0.0", Phone.midlet.appVersion);
        assertEquals(menu.aboutLines.length, menu.totalLines);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
    }

    @Test(timeout = 180000)
    public void moreGamesGoesBackToTheMainMenu() throws Exception
    {
        openMainMenuRow(4);
        assertEquals(21, canvas.screenId);
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
    }

    @Test(timeout = 180000)
    public void exitQuestionCanBeDeclined() throws Exception
    {
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(100, canvas.screenId);
        // The exit question is drawn at x offset 36, not the main menu's 32.
        assertEquals(36, canvas.offsetX);
        // RIGHT_SOFT answers no: back on the main menu with the run loop still going.
        Phone.press(Phone.RIGHT_SOFT);
        assertEquals(7, canvas.screenId);
        assertTrue(canvas.running);
    }
}
