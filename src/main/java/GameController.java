import java.io.DataInputStream;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * This class drives menus, match setup, intro loading, text paging and settings. It works on the
 * canvas state, and changeScreen is the single entry point for screen changes.
 */
public final class GameController {

    // -------------------------------------------------------------
    // Dependencies & loaded data (initialized from the midlet)
    // -------------------------------------------------------------
    public Midlet midlet;
    private MatchScreen view;
    private SoundPlayer sound;

    // ------------------------
    // Input & screen selection
    // ------------------------
    public int  selectedIndex,scrollPos, screenId;
    public short[] menuItems;
    public int firstVisible,lastVisible;

    // ------------------------------------------------------
    // Match setup / flow
    // ------------------------------------------------------
    public boolean inGame, vibrateEnabled, startPressed, runsCounted;
    public int tossChoice, tossTarget, tossResult;
    public int oversOption, maxWickets, overBalls;

    // ------------------------------
    // Intro / bootstrap state
    // ------------------------------
    public int introStep;
    public Image[] images;
    public Image[] splashImages;

    // Language selection
    public int[] langIndices = {-1, -1, -1, -1, -1};
    public int langCount = 0;

    public int langCursor = 0;

    // Wrapped help and about texts
    public String[] instructionLines;
    public String[] rulesLines;
    public String[] creditLines;
    public String[] aboutLines;

    // Paging state
    public int pageIndex, totalLines, totalPages;
    public static int linesPerPage;

    public int titleX = 115;
    public int titleY = 290;

    public GameController(Midlet midlet) {
        this.midlet = midlet;
    }

    /**
     * Takes the canvas, the sound player and the image containers from the midlet.
     */
    public final void bindViews() {
        this.view   = midlet.gameCanvas;
        this.sound = midlet.soundPlayer;
        // These are the canvas's own arrays, not copies. Images loaded through this class fill the
        // arrays the canvas draws from. bindViews must run before any loading or drawing.
        this.images      = midlet.gameCanvas.commonImages;      // common images
        this.splashImages= midlet.gameCanvas.splashImages;// bootstrap/splash images
    }

    /**
     * Probes known locale keys by attempting to open their resource streams.
     * Populates langIndices[] with the indices of those that exist, and langCount accordingly.
     * If exactly one language exists, preloads its text tables.
     */
    public final void loadLanguages() {
        // Probe each known locale key; presence is determined by successful open+read.
        for (int li = 0; li < 5; li++) {
            // A missing file makes getResourceAsStream return null, so read throws and the code is
            // skipped. A file that exists but is empty still counts, because read then returns -1
            // without throwing.
            try {
                InputStream is = getClass().getResourceAsStream("/lang." + GameAssets.languageCodes[li]);
                is.read(); // force open/read to validate existence
                is.close();
            } catch (Exception ex) {
                // Missing locale pack file -> skip this code.
                continue;
            }
            // langIndices maps menu row to locale index, in probe order. It has 5 slots, one per
            // probed code.
            langIndices[langCount] = li; // map menu slot -> locale index
            langCount++;
        }

        // If exactly one locale is present, load its text tables right away.
        if (langCount == 1) {
            // With one language there is no choice to make, so its texts are loaded here.
            loadLanguage(GameAssets.languageCodes[langIndices[0]]);
        }
    }

    /**
     * Loads one locale pack (UTF) by code into the in-memory text table.
     */
    public final void loadLanguage(String mapName) {
        // Language pack filename format is "/lang.<code>".
        DataInputStream fil = null;
        try {
            InputStream is = getClass().getResourceAsStream("/lang." + mapName);
            fil = new DataInputStream(is);

            // Pull 66 UTF strings in order; this fills the global text table via GameAssets.
            for (int i = 0; i < 66; i++) {
                // The pack must hold exactly 66 UTF strings in table order. On a failure, strings
                // already passed to setText stay and the rest are not read.
                GameAssets.setText(i, fil.readUTF());
            }
        } catch (Exception ex) {
            System.out.println("ERROR IN getLanguageText() :( " + ex);
        } finally {
            // If the stream could not be wrapped, fil is null here. The resulting exception is
            // swallowed.
            try { fil.close(); } catch (Exception ex) { }
        }
    }

    public final void handleLanguageKey(int keyCode) {
        // Left soft key: load the highlighted language, then move on to screen 5.
        if (keyCode == -6) {
            loadLanguage(GameAssets.languageCodes[langIndices[langCursor]]);
            changeScreen(5);
        }

        // Cursor movement (up/down) — wraps around at both ends.
        switch (view.mapKey(keyCode)) {
            case 1:
            case 56:
                // Both directions wrap. Example: with 3 languages, up from row 0 goes to row 2.
                if (langCursor == 0) {
                    langCursor = langCount - 1;
                } else {
                    langCursor--;
                }
                break;

            case 6:
            case 50:
                if (langCursor == (langCount - 1)) {
                    langCursor = 0;
                } else {
                    langCursor++;
                }
                break;
        }
    }

    public final void drawLanguageMenu(Graphics g) {
        // Clear background; center the list block vertically; box it for emphasis.
        view.fillBackground(g, 0);

        // This centres langCount rows of mediumFontHeight + 2 px vertically.
        int yOffSet = ((CricketCanvas.screenHeight - ((Fonts.mediumFontHeight + 2) * langCount)) >> 1);
        g.setColor(0);
        // The width of "2. Deutsch" serves as the reference width for the black panel. viewWidth
        // is the HCENTER anchor, so the panel is centred on it.
        g.fillRect(CricketCanvas.viewWidth - (Fonts.mediumBoldFont.stringWidth("2. Deutsch") / 2) - 10,
               yOffSet - 10,
               Fonts.mediumBoldFont.stringWidth("2. Deutsch") + 20,
               (langCount * Fonts.mediumFontHeight) + 2 + 20);

        g.setColor(0xFFFFFF);
        g.setFont(Fonts.smallBoldFont);

        // Options: draw each language name; highlight current cursor row with a white box sized by glyph width math.
        for (int i = 0; i < langCount; i++) {
            if (i == langCursor) {
                g.setColor(0xFFFFFF);
                int os = ((GameAssets.languageNames[2].length() - 1) * 5);
                g.drawRect(CricketCanvas.viewWidth - os,
                       yOffSet + (i * Fonts.mediumFontHeight) + 2,
                       (GameAssets.languageNames[0].length() * 2) * 5,
                       16);
            }
            // langIndices is cleared in setup step 3, so this menu must not be drawn after the
            // intro has run that step.
            g.drawString(GameAssets.languageNames[langIndices[i]], CricketCanvas.viewWidth, yOffSet + ((Fonts.mediumFontHeight * i) + 2), Graphics.HCENTER | Graphics.TOP);
        }

        // Bottom helper line in the highlighted language.
        g.drawString(GameAssets.languageHints[langIndices[langCursor]], 4, CricketCanvas.screenHeight, Graphics.LEFT | Graphics.BOTTOM);
    }

    public final void drawImageCentered(Graphics g, int backgroundColor, int imageIndex) {
        // Clear background; draw the centered image for the given index.
        view.fillBackground(g, backgroundColor);

        if (view.centerImages[imageIndex] != null) {
            // Drawing the top at viewHeight minus half the image height centres the image
            // vertically on viewHeight.
            g.drawImage(view.centerImages[imageIndex],
                    CricketCanvas.viewWidth,
                    CricketCanvas.viewHeight - (view.centerImages[imageIndex].getHeight() >> 1),
                    Graphics.HCENTER | Graphics.TOP);
        }
    }

    /**
     * Draws the base frame (background/backplate) based on previous screen and sets default pen/font.
     * Assumes prevScreen is staged by changeScreen() before calling.
     */
    public final void drawBaseScreen(Graphics g) {
        // Background panel: decide once based on which screen came before.
        if (view.prevScreen == 1) {
            // Only the screen coming after screen 1 repaints the backdrop. Other callers draw over
            // what is already there.
            view.fillBackground(g, 0);
            drawImageCentered(g, 0, 0);
        }

        // Common defaults for HUD/labels.
        g.setColor(0xFFFFFF);
        g.setFont(Fonts.smallBoldFont);
    }

    /**
     * Advances the intro sequence one step and loads the corresponding assets.
     * Returns true when the intro is complete.
     */
    public final boolean advanceIntro() {
        // Sequence of calls by introStep. Step 0 loads the common sheet and moves to 1. Step 1
        // loads splash 0..1 and moves to 3. Step 3 loads splash 2 and returns true at 4. Step 4
        // loads splash 3..5 and moves to 7. Step 7 loads splash 6 and moves to 8. Step 8 loads the
        // sound and moves to 9. Steps 9, 12 and 13 run setup steps 0, 3 and 4. Step 14 returns
        // true.
        boolean done = false;

        // Phase 1: load common image sheet into images[0].
        if (introStep < 1) {
            loadCompressedImages("common_T_0.oct", images, 0, 0, 1);
            introStep += 0;

        } else if (introStep < 1) {
            introStep--;

        // Phase 2: load initial splash page 0 into splashImages[0..1].
        } else if (introStep < 3) {
            loadCompressedImages("initial_T_0.oct", splashImages, 0, 0, 2);
            introStep += 1;

        // Phase 3: load the remaining splash pages.
        } else if (introStep < 8) {

            if (introStep < 4) {
                loadCompressedImages("initial_P_0.oct", splashImages, 2, 0, 1);
                introStep += 0;
                introStep++;
                // This returns true partway through, once splash image 2 is loaded; drawTitleImage
                // draws that image. introStep is already 4, so a further call continues with the
                // remaining pages.
                done = true;
                return done;
            }
            if (introStep < 7) {
                loadCompressedImages("initial_P_1.oct", splashImages, 3, 0, 3);
                introStep += 2;

            } else if (introStep < 8) {
                loadCompressedImages("initial_P_2.oct", splashImages, 6, 0, 1);
                introStep += 0;
            }
        // Phase 4: load the sound.
        } else if (introStep < 9) {
            sound.load((introStep - 8), /*repeat=*/1);

        // Phase 5: record store, texts and vibration setup.
        } else {
            // The method returns true here without incrementing, so calls made after completion
            // keep returning true.
            if (introStep >= 14) {
                done = true;
                return done;
            }
            runSetupStep(introStep - 9);
            // After setup step 0 (read the record), introStep jumps by 2 more. Setup steps 1
            // (write) and 2 (delete) are therefore never run from the intro.
            if ((introStep - 9) == 0) introStep += 2;
        }

        introStep++;
        return done;
    }

    /**
     * Advances the credits sequence one step and reloads the matching splash page.
     * Returns true when credits are complete.
     */
    public final boolean advanceCredits() {
        // Sequence by introStep. Steps 0 and 1 each load splash 0..1. Steps 2 and 3 load nothing.
        // Steps 4 to 6 each load splash 3..5. Step 7 loads splash 6. Step 8 returns true without
        // advancing. Slot 2 is not reloaded here.
        boolean done = false;

        // Credits: image prep + staged splash page loads
        if (introStep < 2) {
            loadCompressedImages("initial_T_0.oct", splashImages, 0, 0, 2);
            introStep++;

        } else if (introStep < 8) {

            // Credits page 1
            if (introStep < 4) {
                introStep += 0;
                // Credits page 2
            } else if (introStep < 7) {
                loadCompressedImages("initial_P_1.oct", splashImages, 3, 0, 3);
                introStep += 0;

                // Credits page 3
            } else if (introStep < 8) {
                loadCompressedImages("initial_P_2.oct", splashImages, 6, 0, 1);
                introStep += 0;
            }
        } else {
            done = true;
            return done;
        }

        introStep++;
        return done;
    }

    public final boolean isFinished() {
        return true;
    }

    /**
     * Each entry in the resource is a 5-byte length header followed by that many bytes of image
     * data. Images nSkipIndex onward fill slots from startIndex, imageCount of them. A missing
     * resource returns at once and leaves the slots untouched.
     */
    public final void loadCompressedImages(String fileName,
                               Image[] slots,
                               int startIndex, int nSkipIndex, int imageCount)
    {

        InputStream is = null;
        int count = 0;

        DataInputStream fil = null;
        byte[] buffer = new byte[5];

        try
        {
            is = getClass().getResourceAsStream("/" + fileName);
            if (is == null) return;
            fil = new DataInputStream(is);

            // Skip earlier images if this resource splits multiple sheets.
            if (nSkipIndex!=0)
            {
                for (count=0;count<nSkipIndex;count++)
                {

                    fil.readFully(buffer);
                    for (int i = 0; i < buffer.length; i++)
                    {
                        // Adding 48 turns byte values 0..9 into the characters '0'..'9'. Example:
                        // header bytes 0,1,2,3,4 become "01234", which parses to 1234 data bytes.
                        buffer[i]+=48;
                    }

                    // DataInputStream reads straight through to is, so skipping on is keeps both
                    // readers at the same position.
                    is.skip(Integer.parseInt(new String(buffer)));
                    // Loading waits in 500 ms steps while the canvas is paused, and resumes at the
                    // same entry.
                    while (view.paused)
                    {
                        view.pause(500);
                    }

                }
            }

            for (count=imageCount;count>0;count--,startIndex++)
            {
                fil.readFully(buffer);
                for (int i = 0; i < buffer.length; i++)
                {
                    buffer[i]+=48;
                }
                byte[] imageData = new byte[Integer.parseInt(new String(buffer))];
                fil.readFully(imageData);

                // On a read or decode failure, the catch below returns. Slots filled before the
                // failure keep their new images, and later slots keep their old contents.
                slots[startIndex]= Image.createImage(imageData, 0, imageData.length);
                while (view.paused)
                {
                    view.pause(500);
                }
            }

            is.close();

        }
        catch (Exception ex)
        {
            System.out.println("ERROR IN loadCompressedImagePNG :( " + ex);
            try { is.close(); } catch (Exception e) { }
            return;
        }
    }

    // Called for each step of the record/text/vibration setup
    public final void runSetupStep(int code) {
        switch (code) {
            // Each record is stored under "rms" + recordSlot as one int. A null result from load
            // means no record exists, so one is created holding 1.
            case (0): // read the record; create it with 1 by default if missing
                view.recordData = new int[1];
                if (RecordStorage.load( "rms"+ view.recordSlot,view.recordData) == null ) {
                    view.recordData[0] = 1;
                    RecordStorage.save( "rms"+ view.recordSlot,view.recordData);
                }
              break;
            case (1): // write the record
                RecordStorage.save( "rms"+ view.recordSlot, view.recordData);
                break;
            case (2): // delete the record
                RecordStorage.delete( "rms"+ view.recordSlot);
                break;
            case (3): // drop the language list and wrap the help/about texts
                // After this step the language list is gone, and the help and about texts exist
                // only in wrapped form.
                langIndices = null;
                loadTextTables();
                loadAboutText();
                break;
            case (4): // check vibration support
                checkVibration();
                break;
        }

    }

    public final void loadTextTables()
    {
        // Build paginated text arrays by wrapping raw strings to screen width; raw entries are nulled to free heap.
        instructionLines = wrapText(Fonts.smallFont,
                GameAssets.texts[38],
                Layout.mainWidth-19);
        // Each raw text is nulled after wrapping, so loadTextTables may run only once. A second
        // call would hand wrapText a null string.
        GameAssets.texts[38] = null;

        rulesLines = wrapText(Fonts.smallFont,
                GameAssets.texts[39],
                Layout.mainWidth-19);
        GameAssets.texts[39] = null;

        creditLines = wrapText(Fonts.smallFont,
                GameAssets.texts[40],
                Layout.mainWidth-19);
        GameAssets.texts[40] = null;

    }

    // Configure current page state for a newly loaded paginated view.
// - totalLines: number of wrapped lines available for the active text table
// - linesPerPage: how many lines the UI shows at once (fixed at 18)
// - totalPages: zero-based index of the last page
    public final void setLineCount(int lines) {

        totalLines = lines;
        linesPerPage = ((Layout.mainHeight- 19) / 9);
        linesPerPage=18;
        // totalPages is the zero-based index of the last page. Example: 40 lines at 18 per page
        // gives 39 / 18 = 2, so pages 0..2. Zero lines gives -1 / 18 = 0, since integer division
        // truncates toward zero.
        totalPages = ((totalLines - 1) / linesPerPage);
    }

// Wrap and cache the ABOUT text block, then free the raw string from the text table.
    public final void loadAboutText()
    {
        aboutLines = wrapText(Fonts.smallFont,
                GameAssets.texts[20],
                Layout.mainWidth - 19);
        // Like loadTextTables, this may run only once, because text 20 is nulled here.
        GameAssets.texts[20] =null;

    }

// Word-wrap a single string into display lines using width, honoring custom markers:
// - '&'  : forced line break
// - '~'  : extra break point; the first one in a line is removed from the output
// Algorithm: token scan on spaces and markers, with a bounded backoff on overflow.
    public final String[] wrapText(Font font, String srcStrUTF8, int width) {
        // The width must be non-zero, because the first size estimate divides by it. An empty
        // source still yields one empty line: the end of the text counts as a forced break, so the
        // loop always commits once.
        int src_length = srcStrUTF8.length();

// Heuristic: estimate upper bound of lines to avoid frequent reallocations.
        int linesCount = (font.stringWidth(srcStrUTF8) / width) * 3;
        // The line estimate only sets the starting array size. Example: text 600 px wide at width
        // 200 gives 3 * 3 = 9 lines, which is raised to the minimum of 10.
        if (linesCount < 10) linesCount = 10;

// Scan anchors:
// nIndexSpace : working pointer across spaces/markers/break chars
// nIndex      : start of current line
// nSpaceNextLine:next break candidate after nIndexSpace
// isNewLineForced: true when splitting on a forced '&' break
        boolean isNewLineForced = false;
        int nIndex = 0, nIndexSpace = 0, nSpaceNextLine = 0, nIndexCarriageReturn = 0;

        String[] result = new String[linesCount];
        int recordCount = 0;

// Pre-scan for the first forced break (0x26 '&').
        nIndexCarriageReturn = srcStrUTF8.indexOf(38);
        // With no '&', the marker index stays at src_length. That makes the end of the text count
        // as a forced break below, which is how the last words get committed even when they fit on
        // the current line.
        if (-1 == nIndexCarriageReturn) {
            nIndexCarriageReturn = src_length;
        }

        do {
// Find nearest candidate for the end of the current line:
// tmpnIndex captures any '~' marker to compare with the next space.
            int tmpnIndex = srcStrUTF8.indexOf("~", nIndexSpace + 1);

// Proceed to find the next whitespace; if none, we've reached end of source.
            nIndexSpace = srcStrUTF8.indexOf(' ', nIndexSpace + 1);
            if (-1 == nIndexSpace) {
                nIndexSpace = src_length;
            }

// Chose the earliest of {whitespace, '~' marker}.
            if (tmpnIndex != -1) {
                if (tmpnIndex < nIndexSpace) {
                    nIndexSpace = tmpnIndex;
                }
            }

// Find the following break candidate to test whether the next word still fits.
            if (-1 != nIndexSpace) {
                tmpnIndex = srcStrUTF8.indexOf("~", nIndexSpace + 1);
                nSpaceNextLine = srcStrUTF8.indexOf(' ', nIndexSpace + 1);
                if (-1 == nSpaceNextLine) {
                    nSpaceNextLine = src_length;
                }

// Prefer a '~' marker if it occurs before the next space.
                if (tmpnIndex != -1) {
                    if (tmpnIndex < nSpaceNextLine) {
                        nSpaceNextLine = tmpnIndex;
                    }
                }

// If a forced break ('&') exists and lies before the next space, clamp there.
                if (nIndexCarriageReturn != src_length) {
                    int nTemp = srcStrUTF8.indexOf(38, nIndexSpace + 1);
                    if (nTemp < nSpaceNextLine) {
                        nSpaceNextLine = nTemp;
                    }
                }
            }

// Forced break reached: cut the line there and look up the next one.
            if (nIndexCarriageReturn <= nIndexSpace) {
                // The '&' itself sits at nIndexSpace. It is cut off by the substring and then
                // stepped over by the increment at the end of the commit, so it never appears in
                // any output line.
                isNewLineForced = true;
                nIndexSpace = nIndexCarriageReturn;
                nIndexCarriageReturn = srcStrUTF8.indexOf(38, nIndexCarriageReturn + 1);
                if (-1 == nIndexCarriageReturn) {
                    nIndexCarriageReturn = src_length;
                }
            }

// Overflow handling:
// Commit a line on a forced break or when the next word would not fit.
            if ((true == isNewLineForced) || (width < font.substringWidth(srcStrUTF8, nIndex, nSpaceNextLine - nIndex))) {
                isNewLineForced = false;

                // This is the backoff branch. The chunk up to the current break is already too
                // wide, for example one word wider than the whole width, so the line is cut inside
                // that chunk.
                if (width < font.substringWidth(srcStrUTF8, nIndex, nIndexSpace - nIndex)) {
// Backward search until the line fits with 10px slack.
                    do {
                        // This steps back one character at a time until the chunk fits with 10 px
                        // to spare. With width 200, the line ends at the last cut point whose text
                        // is at most 190 px wide.
                        nIndexSpace--;
                    } while (width - 10 < font.substringWidth(srcStrUTF8, nIndex, nIndexSpace - nIndex));

// Capture [nIndex..nIndexSpace) as a single line.
                    result[recordCount] = srcStrUTF8.substring(nIndex, nIndexSpace);

                    // Together with the increment below, this makes the next line start at the
                    // first character that was cut off, so no text is lost. In the fitting branch
                    // the increment instead skips the space or marker that ended the line.
                    nIndexSpace--;
                } else {
// Capture without backoff when fit is already OK.
                    result[recordCount] = srcStrUTF8.substring(nIndex, nIndexSpace);

// Remove a literal '~' marker if present in the captured line.
                    int xx;
                    // Only the first '~' is removed, and only in this branch. A line cut by
                    // backoff keeps its markers.
                    if ((xx = result[recordCount].indexOf('~')) != -1) {
                        result[recordCount] = result[recordCount].substring(0, xx) + result[recordCount].substring(xx + 1);
                    }
                }

// Advance write index and grow buffer when needed (copy current entries to a larger array).
                recordCount++;
                // When the array is full, it is doubled and the existing lines are copied over.
                // This keeps recordCount a valid index for the next write.
                if (recordCount >= linesCount) {
                    String tempObj[] = result;
                    result = new String[linesCount];
                    System.arraycopy(tempObj, 0, result, 0, linesCount);

                    linesCount = linesCount * 2;
                    result = new String[linesCount];
                    System.arraycopy(tempObj, 0, result, 0, tempObj.length);
                }

// Move to next token and set new line anchor.
                nIndexSpace++;
                nIndex = nIndexSpace;
            }

// Continue scanning until we consume the whole source.
        } while (nIndexSpace < src_length);

// Compact to exact size.
        String[] tempObj = new String[recordCount];
        // The result is trimmed to exactly the number of lines written, so callers can use length
        // as the line count.
        System.arraycopy(result, 0, tempObj, 0, recordCount);

        return tempObj;
    }


    // Check whether the platform can vibrate and enable the vibration setting if so.
    public final void checkVibration() {

        try {
// A 0 ms call returns true if the vibrator can be controlled.
            boolean isVibrator = Display.getDisplay(midlet).vibrate(0);
            if (isVibrator) {
                vibrateEnabled = true;
                // Vibration is switched on by default only on devices where the zero-length call
                // reports support.
                view.soundFlags[1]=1;
            }
        } catch (IllegalStateException ex) {
            System.out.println("Vibration Exception : " + ex);
        }
    }

    /**
     * Trigger a short vibration pulse.
     */
    public final void vibrateIfEnabled() {
        // A pulse needs both device support (vibrateEnabled) and the user setting (soundFlags[1]).
        if (vibrateEnabled) {
            if (view.soundFlags[1]==1) {
                Display.getDisplay(midlet).vibrate(80);
            }
        }
    }

    public final void drawTitleImage(Graphics g) {
        // Clear and draw large title/logo centered using splash page sprites (index 2).
        view.fillBackground(g, 0);
        g.drawImage(splashImages[2], CricketCanvas.viewWidth, CricketCanvas.viewHeight, Graphics.HCENTER | Graphics.VCENTER);
    }

    public final void drawSplash(Graphics g) {
        // Two-line text block on a colored background.
        view.fillBackground(g, 0);

        g.setColor(98, 197, 255);
        g.fillRect(0, 0, 240, 320);

        g.setColor(0xFFFFFF);
        g.setFont(Fonts.smallBoldFont);

        view.drawMessage(1,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight - (3 * Fonts.smallFontHeight)) + 25,
                Graphics.HCENTER | Graphics.TOP, g);

        view.drawMessage(2,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight - (2 * Fonts.smallFontHeight)) + 25,
                Graphics.HCENTER | Graphics.TOP, g);
    }

    /**
     * Small labels/messages (prompts) centered on screen.
     */
    public final void drawLabels(Graphics g) {
        g.setFont(Fonts.smallBoldFont);

        view.drawBitmapText(52,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight - 10),
                Graphics.HCENTER | Graphics.TOP, 0, g);

        view.drawBitmapText(63,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight + 5),
                Graphics.HCENTER | Graphics.TOP, 0, g);
    }

    public final void drawResult(Graphics g) {
        // Backdrop + headline and toss outcome text.
        view.fillBackground(g, 0);

        g.setColor(98, 197, 255);
        g.fillRect(0, 0, 240, 320);

        g.setColor(0xFFFFFF);
        g.setFont(Fonts.smallBoldFont);

        view.drawBitmapText(56,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight - 20),
                Graphics.HCENTER | Graphics.TOP, 0, g);

        // tossResult 0 shows text 57 and any other value shows text 58, matching the two routes in
        // routeAfterToss.
        if (tossResult == 0) {
            view.drawBitmapText(57,
                    CricketCanvas.viewWidth, CricketCanvas.viewHeight,
                    Graphics.HCENTER | Graphics.TOP, 0, g);
        } else {
            view.drawBitmapText(58,
                    CricketCanvas.viewWidth, CricketCanvas.viewHeight,
                    Graphics.HCENTER | Graphics.TOP, 0, g);
        }
    }

    public final void drawMatchEnd(Graphics g) {
        // Final banner + verdict line chosen by the stored hint flags.
        view.fillBackground(g, 0);

        g.setColor(98, 197, 255);
        g.fillRect(0, 0, 240, 320);

        g.setColor(0xFFFFFF);
        g.setFont(Fonts.smallBoldFont);

        view.drawBitmapText(59,
                CricketCanvas.viewWidth, (CricketCanvas.viewHeight - 20),
                Graphics.HCENTER | Graphics.TOP, 0, g);

        // If neither flag is set, only the headline is drawn.
        if (view.playerWon) {
            view.drawBitmapText(61,
                    CricketCanvas.viewWidth, (CricketCanvas.viewHeight + 20),
                    Graphics.HCENTER | Graphics.TOP, 0, g);
        } else if (view.playerLost) {
            view.drawBitmapText(62,
                    CricketCanvas.viewWidth, (CricketCanvas.viewHeight + 20),
                    Graphics.HCENTER | Graphics.TOP, 0, g);
        }
    }

    public final void handleConfirmKey(int keyCode) {
        if (keyCode == -6) {
            // The left soft key turns sound on and the right soft key turns it off. Either way the
            // next screen is 6.
            view.soundFlags[0] = 1;
            changeScreen(6);
        } else if (keyCode == -7) {
            view.soundFlags[0] = 0;
            changeScreen(6);
        }
    }

    /**
     * Background theme + header/footer + menu list.
     * Uses fixed footer asset and title of current frame (screenId).
     */
    public final void drawMenuScreen(Graphics g) {
        drawSky(g);
        drawFooterBar(g);
        drawMenuItems(g);
    }


    public final void drawMenuItems(Graphics g) {
        // Draw up to 6 items with cursor highlight & side arrows; strings resolved via bitmap text.
        int yOffset;
        // Rows are 29 px apart. A list longer than 6 is centred as if it had exactly 6 rows (174 =
        // 6 * 29), because only 6 rows are drawn.
        if(menuItems.length > 6) {
            yOffset = Layout.contentHeight + ((Layout.mainHeight - 174) / 2);
        }
        else {
            yOffset = (Layout.contentHeight + ((Layout.mainHeight - (29*menuItems.length)) / 2));
        }

        for (int i = firstVisible; i < lastVisible; ++i) {
            g.drawImage(splashImages[4],
            CricketCanvas.viewWidth,
            yOffset - 1 + 20 + 7,
            Graphics.HCENTER | Graphics.TOP);
            if (i == selectedIndex) {
                g.drawImage(splashImages[5],
                        CricketCanvas.viewWidth,
                        yOffset - 1 + 20 + 7,
                        Graphics.HCENTER | Graphics.TOP);
                g.drawImage(splashImages[1],Layout.sideMargin + 20,
                        yOffset + 25 + 7,
                        Graphics.LEFT | Graphics.TOP);
                g.drawImage(splashImages[1],Layout.sideMargin + Layout.mainWidth
                        - 30,
                        yOffset + 25 + 7,
                        Graphics.LEFT | Graphics.TOP);
            }
            view.drawBitmapText(menuItems[i],
            CricketCanvas.viewWidth,
            yOffset + 25 + 7,
            Graphics.HCENTER | Graphics.TOP, 0, g);

            // yOffset starts at the top whatever firstVisible is, so the first visible row is
            // always drawn in the top slot.
            yOffset += 29;
        }
    }

    public final void drawSky(Graphics g) {


        view.fillBackground(g, 0);
        g.drawImage(splashImages[3],
                CricketCanvas.viewWidth,
                CricketCanvas.viewHeight,
                Graphics.HCENTER | Graphics.VCENTER);
    }


    public final void drawFooterBar(Graphics g) {


        // this.screenId selects the title text. changeScreen sets it for each menu.
        g.drawImage(splashImages[5],
                CricketCanvas.viewWidth	,
                Layout.rowHeight - 1 + 55 + 15,
                Graphics.HCENTER | Graphics.TOP);

        // Centered submenu title;
        view.drawBitmapText(this.screenId,	CricketCanvas.viewWidth,
                Layout.rowHeight + 60 + 15,
                Graphics.HCENTER | Graphics.TOP, 0, g);

    }

    public final void handleMenuKey(int keyCode) {
        // Right soft key: back to the parent screen (a few menus treat it as select).
        if (keyCode == -7) {
            switch (view.screenId) {
                case 7:
                    changeScreen(100);
                    break;

                case 8:
                    startPressed = true;
                    changeScreen(10);
                    break;

                case 13:
                    if (!inGame) {
                        changeScreen(7);
                        break;
                    }
                    changeScreen(8);
                    break;

                case 14:
                    // Screens 14 and 15 rewrite the right soft key to 53, the same code the left
                    // soft key is rewritten to below. Both soft keys then confirm the highlighted
                    // value instead of going back.
                    keyCode = 53;
                    break;

                case 15:
                    keyCode = 53;
                    break;

                case 16:
                    if (!inGame) {
                        changeScreen(7);
                        break;
                    }
                    changeScreen(8);
                    break;

                case 21:
                    changeScreen(7);
                    break;

                case 23:
                    changeScreen(7);
                    break;

                case 27:
                    changeScreen(23);
                    break;

                case 28:
                    changeScreen(27);
                    break;
            }
        }

        if (keyCode == -6) {
            // Left soft key acts as the select key on these menus.
            switch (view.screenId) {
                case 7:
                case 8:
                case 13:
                case 14:
                case 15:
                case 16:
                case 20:
                case 21:
                case 23:
                case 27:
                case 28:
                case 29:
                case 30:
                case 31: {
                    keyCode = 53;

                }
                break;
            }

        }

        // Universal key mapping for vertical navigation.
        switch (view.mapKey(keyCode)) {
            case 1: {
                // up with wrap at top.
                selectedIndex = (selectedIndex + (menuItems.length - 1)) % menuItems.length;
                if(menuItems.length>6){
                    // For lists longer than 6, the window is [firstVisible, lastVisible) and is
                    // always 6 rows. Wrapping to the bottom shows the last 6 rows. Moving onto the
                    // top visible row scrolls the window up by one.
                    if(selectedIndex==menuItems.length-1) {
                        lastVisible = menuItems.length;
                        firstVisible = lastVisible - 6;
                    }else if (firstVisible> 0){
                        if((selectedIndex - firstVisible)==0)
                        { firstVisible=firstVisible-1;
                            lastVisible = firstVisible + 6;
                        }
                    }
                }
                if (view.screenId == 14) {
                    // Live preview: immediately apply audio toggle when cursor moves.
                    if (selectedIndex == 0) {
                        view.soundFlags[0] = 0;
                        if(!(inGame)) {
                            sound.stop();
                        }
                    } else {
                        view.soundFlags[0] = 1;
                        if(!(inGame)) {
                            sound.play(0, -1);
                        }
                    }
                }
                if (view.screenId == 15) {
                    // Live preview: toggle vibration immediately (and give a test buzz when enabling).
                    if (selectedIndex == 0) {
                        view.soundFlags[1] = 0;
                    } else {
                        view.soundFlags[1] = 1;
                        vibrateIfEnabled();
                    }
                }

            }
            break;

            case 6: {
// Down with wrap at bottom.
                selectedIndex = (selectedIndex + 1) % menuItems.length;
                if(menuItems.length>6){
                    if(selectedIndex==0) {
                        firstVisible = 0;
                        lastVisible = 6;
                    }else if (lastVisible< menuItems.length){
                        if((lastVisible - selectedIndex)<=1)
                        { firstVisible++;
                            lastVisible=firstVisible + 6;
                        }
                    }
                }
                if (view.screenId == 14) {
                    // Live preview: immediately apply audio toggle when cursor moves.

                    if (selectedIndex == 0) {
                        view.soundFlags[0] = 0;
                        if(!(inGame)) {
                            sound.stop();
                        }
                    } else {
                        view.soundFlags[0] = 1;
                        if(!(inGame)) {
                            sound.play(0, -1);
                        }
                    }
                }
                if (view.screenId == 15) {
                    // Live preview: toggle vibration immediately (and give a test buzz when enabling).
                    if (selectedIndex == 0) {
                        view.soundFlags[1] = 0;
                    } else {
                        view.soundFlags[1] = 1;
                        vibrateIfEnabled();
                    }
                }

            }
            break;

            case 8: {
                // Select: run the action of the highlighted row for the current menu.
                switch (view.screenId) {
                    case 7:
                        chooseMainOption();
                        break;

                    case 8:
                        choosePauseOption();
                        break;

                    case 13:
                        chooseSettingsOption();
                        break;

                    case 14:
                        // Row 0 is off and row 1 is on, so the row index is stored directly as the
                        // flag.
                        view.soundFlags[0] = (byte) selectedIndex;
                        changeScreen(13);
                        break;

                    case 15:
                        view.soundFlags[1] = (byte) selectedIndex;
                        changeScreen(13);
                        break;

                    case 16:
                        chooseHelpOption();
                        break;

                    case 20:
                        break;

                    case 21:
                        break;

                    case 23:
                        chooseOvers();
                        break;

                    case 27:
                        confirmOvers();
                        break;

                    case 28:
                        // The toss target is drawn before chooseTossSide compares it with the
                        // player's call.
                        tossTarget = Util.randomInt(0, 2);
                        chooseTossSide();
                        break;

                    case 29:
                        chooseBatting();
                        break;

                    case 30:
                        routeAfterToss();
                        break;

                    case 31:
                        finishSetup();
                        break;
                }
            }
            break;
        }
    }

  
  
    
    public final void chooseOvers()
    {
        switch (selectedIndex)
        {
            case (0):
                view.playerBatting =true;
                view.playerBowling= false;
                view.inningsBreak =false;
                // oversOption holds the screen id routeAfterOvers jumps to. 25 and 24 start the
                // match directly. 26 makes routeAfterOvers go through the toss menu (screen 28).
                oversOption = 25;
                changeScreen(27);
                break;
            case (1):
                view.playerBatting =false;
                view.playerBowling =true;
                view.inningsBreak =false;
                oversOption = 24;
                changeScreen(27);
                break;
            case (2):
                view.playerBatting =false;
                view.playerBowling =false;
                view.inningsBreak =true;
                oversOption = 26;
                changeScreen(27);
                break;
        }
    }

    public final void confirmOvers()
    {
        switch (selectedIndex)
        {
            case (0):
                view.resetRuns();
                // overBalls is six balls per over: 12, 18 and 30 for the two-, three- and
                // five-over choices.
                overBalls = 12;
                if (view.playerBatting ||view.playerBowling)
                {
                    // The target is set only when the player chose batting or bowling directly. On
                    // the toss path it keeps whatever value it already had.
                    view.target = 20;
                }

                maxWickets = 3;
                view.playerWon = false;
                view.playerLost = false;
                System.out.println("TWO OVERS SELECTED:");
                routeAfterOvers();
                break;
            case (1):
                view.resetRuns();
                overBalls = 18;
                if (view.playerBatting ||view.playerBowling) {
                    view.target = 30;
                }

                maxWickets = 4;
                view.playerWon = false;
                view.playerLost = false;
                System.out.println("THREE OVERS SELECTED:");
                routeAfterOvers();
                break;
            case (2):
                view.resetRuns();
                overBalls = 30;
                if (view.playerBatting ||view.playerBowling){
                    view.target = 50;
                }

                maxWickets = 5;
                view.playerWon = false;
                view.playerLost = false;
                System.out.println("FIVE OVERS SELECTED:");
                routeAfterOvers();
                break;
        }
    }

    public final void routeAfterOvers()
    {
        // Any value other than 24 or 25 goes to the toss menu.
        if (oversOption== 24)
        {
            changeScreen(24);
        }
        else if (oversOption== 25)
        {
            changeScreen(25);
        }
        else
        {
            changeScreen(28);
        }
    }

    public final void chooseTossSide()
    {
        switch (selectedIndex)
        {
            case (0):
                tossChoice = 0;
                resolveToss();
                break;
            case (1):
                tossChoice = 1;
                resolveToss();
                break;
        }
    }

    public final void resolveToss()
    {
        // A correct call lets the player pick batting or bowling on screen 29. A wrong call draws
        // tossResult, which drawResult shows on screen 30 and routeAfterToss then acts on.
        if (tossChoice== tossTarget)
        {
            changeScreen(29);
        }
        else
        {
            tossResult = Util.randomInt(0, 2);
            changeScreen(30);
        }
    }

    public final void chooseBatting()
    {
        switch (selectedIndex)
        {
            case (0):
                // Screen 25 always pairs with firstSide and screen 24 with secondSide.
                // chooseBatting and routeAfterToss keep that pairing.
                view.firstSide=true;
                view.secondSide= false;
                changeScreen(25);
                break;
            case (1):
                view.firstSide= false;
                view.secondSide=true;
                changeScreen(24);
                break;
        }
    }

    public final void routeAfterToss()
    {
        // tossResult 0 takes the same route as choosing row 1 in chooseBatting. Any other value
        // takes the same route as row 0.
        if (tossResult == 0)
        {
            view.firstSide=false;
            view.secondSide = true;
            changeScreen(24);
        }
        else
        {
            view.firstSide=true;
            view.secondSide= false;
            changeScreen(25);
        }
    }

    public final void finishSetup()
    {
        view.resetAll();
        changeScreen(7);
    }

    public final void chooseMainOption()
    {
        switch (selectedIndex)
        {
            case 0:
                changeScreen(23);
                break;
            case 1:
                changeScreen(13);
                break;
            case 2:
                changeScreen(16);
                break;
            case 3:
                changeScreen(20);
                break;
            case 4:
                changeScreen(21);
                break;
        }
    }

    public final void choosePauseOption()
    {
        switch (selectedIndex)
        {
            case 0:
                startPressed = true;
                if(view.savedSub==18 )
                {
                    runsCounted = true;
                }
                changeScreen(10);
                break;
            case 1:
                changeScreen(13);
                break;
            case 2:
                changeScreen(16);
                break;
            case 3:
                changeScreen(99);
                break;
        }
    }

    public final void chooseSettingsOption()
    {
        // The row is looked up through menuActions, not used directly, because the row order
        // depends on vibration support.
        switch (view.menuActions[selectedIndex]) {
            case 0:
                changeScreen(14);
                break;
            case 1:
                changeScreen(15);
                break;
        }
    }

    public final void chooseHelpOption() {
        switch (selectedIndex) {
            case 0: // for  instructions
            {
                System.out.println("STATE_HELP_INSTRUCTIONS");
                changeScreen(17);
                break;
            }
            case 1: // for  rules

                changeScreen(18);
                break;
            case 2: // for  credits

                changeScreen(19);
                break;
        }
    }

    public final void drawInstructionLines(Graphics g) {
        // Paginated instructions using wrapped lines and fixed text origin/properties.
        drawSky(g);
        drawFooterBar(g);
        int txtY = Layout.contentHeight + 35 + 3 + 7 + 3,
                txtX = (Layout.sideMargin + 25 + 3 + 7 + 3);
        drawTextLines(g,instructionLines, txtX, txtY);

    }

    public final void drawHistoryLines(Graphics g) {
        // Paginated rules text with page arrows.
        drawSky(g);
        drawFooterBar(g);
        int txtY = Layout.contentHeight + 35 + 3 + 7 + 3,
                txtX = (Layout.sideMargin + 25 + 3 + 7 + 3);
        drawTextLines(g, rulesLines, txtX, txtY);
        drawPageDots(g, 1, 6);

    }

    public final void drawCreditLines(Graphics g) {
        // Paginated credits screen; same pagination model as other text views.
        drawSky(g);
        drawFooterBar(g);
        int txtY = Layout.contentHeight + 35 + 3 + 7 + 3,
                txtX = (Layout.sideMargin + 25 + 3 + 7 + 3);
        drawTextLines(g, creditLines, txtX, txtY);
    }

    public final void handlePageKey(int keyCode) {
        switch (view.mapKey(keyCode)) {
            case -7:
                changeScreen(16);
                break;

            case 1:
                // Previous page (pageIndex - 1) with clamp at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                break;

            case 6:
                // Next page (pageIndex + 1) with clamp at totalPages.
                if (pageIndex < totalPages) {
                    pageIndex++;
                }
                break;
        }
    }

    public final void drawAboutScreen(Graphics g) {
        // About page with app name/version rows on the first page, followed by the paginated body.
        System.out.println("ABOUT");
        drawSky(g);
        drawFooterBar(g);

        int txtY = Layout.contentHeight + 3 + 7 + 3 + 35,
                txtX = (Layout.sideMargin + 3 + 7 + 3 + 25);

        // First page header: app name, version label and version value.
        if (pageIndex == 0) {
            view.drawFontText(this.midlet.appName, txtX, txtY,
                    Graphics.LEFT | Graphics.TOP, 2, g);
            view.drawBitmapText(18, txtX,
                    txtY + 9 + 1, Graphics.LEFT | Graphics.TOP, 2, g);
            // The version is placed after the version label, using 6 px per glyph of label 18,
            // minus 10.
            view.drawFontText("" + this.midlet.appVersion,
                    txtX + GameAssets.glyphSetSmall[18].length * 6 - 10,
                    txtY + 9 + 1,
                    Graphics.LEFT | Graphics.TOP, 2, g);
        }

        // Body text (paginated)
        drawTextLines(g, aboutLines, txtX, txtY);
        // Page arrows appear only when the about text has more than one page.
        if (totalPages != 0)
            drawPageDots(g, 1, 6);
        System.out.println("g_nTotalLines   " + totalLines);
        System.out.println("LINES_PER_PAGE   " + linesPerPage);
        System.out.println("g_nTotalPage   " + totalPages);
    }

    public final void drawBanner(Graphics g) {
        g.drawImage(splashImages[6],
                CricketCanvas.viewWidth,
                CricketCanvas.viewHeight + 18,
                Graphics.HCENTER | Graphics.VCENTER);

    }

    public final void drawMoreGame(Graphics g) {

        System.out.println("More Game");
        this.drawSky(g);
        this.drawFooterBar(g);
        this.drawBanner(g);
        int drawX = 0, drawY = 0;
        view.drawBitmapText(64, titleX, titleY - 15,
                Graphics.HCENTER | Graphics.VCENTER, 2, g);

        view.drawBitmapText(65, titleX, titleY + 9 - 15,
                Graphics.HCENTER | Graphics.VCENTER, 2, g);

    }

    public final void handleScrollKey(int keyCode) {
        if (keyCode == -7) {
            // Back returns to the pause menu during a match and to the main menu otherwise.
            if(!(inGame)) {
                changeScreen(7);
            }
            else {
                changeScreen(8);
            }
        }

        switch (view.mapKey(keyCode)) {
            case 1:
// Previous page (pageIndex - 1) with clamp at 0.
                if (pageIndex > 0) {
                    pageIndex--;
                }
                break;

            case 6:
// Next page (pageIndex + 1) with clamp at totalPages.
                if (pageIndex < totalPages) {
                    pageIndex++;
                }
                break;
        }
    }

// Render the current page (pageIndex) of wrapped lines starting at (x,y).
    public final void drawTextLines(Graphics g, String[] lines, int x, int y) {
        int nLine;
        int nTemp = pageIndex * linesPerPage;

        int nloopend = nTemp + linesPerPage;
        if (nloopend >= totalLines)
        {
            nloopend = totalLines;
        }

        for (nLine = nTemp; nLine < nloopend; nLine++)
        {
            view.drawFontText(lines[nLine], x,
                    y + ((nLine % linesPerPage) * 9),
                    Graphics.LEFT | Graphics.TOP, 2, g);

        }
    }

    // Render directional arrows for page navigation; grey when that direction has no more pages.
    public final void drawPageDots(Graphics g, int keyLft, int keyRgt) {
        // Arrow colors:
        // - red (0xFF0000) if that direction is available
        // - grey (0x828282) if at edge (first/last page)
        int nColorPrevArrow;
        int nColorNextArrow;

        // A single page (totalPages 0) greys both arrows. Otherwise an arrow is red only while
        // there is a page in its direction.
        if (totalPages != 0)
        {
            if (pageIndex == 0)
            {
                nColorPrevArrow = 0x828282;
                nColorNextArrow = 0xFF0000;
            }
            else if (pageIndex < totalPages)
            {
                nColorPrevArrow = 0xFF0000;
                nColorNextArrow = 0xFF0000;
            }
            else
            {
                nColorPrevArrow = 0xFF0000;
                nColorNextArrow = 0x828282;
            }
        }
        else
        {
            nColorPrevArrow = 0x828282;
            nColorNextArrow = 0x828282;
        }
        if (keyLft == 1)
        {
            drawArrow(g,
                    CricketCanvas.viewWidth - 3,
                    (Layout.contentHeight
                            + Layout.mainHeight
                            + ((Layout.mainHeight / 6) >> 2)
                            - 3
                            - 2),
                    1,
                    nColorPrevArrow);
        }

        // keyLft 1 and keyRgt 6 are the drawArrow direction codes for up and down. The down arrow
        // sits 8 px below the up arrow.
        if (keyRgt == 6)
        {
            drawArrow(g,
                    CricketCanvas.viewWidth - 3,
                    (Layout.contentHeight
                            + Layout.mainHeight
                            + ((Layout.mainHeight / 6) >> 2)
                            - 3
                            + 7 + 1
                            - 2),
                    6,
                    nColorNextArrow);
        }
    }

    // Draw small directional arrows from lines: 1 up, 2 left, 5 right, 6 down.
    public final void drawArrow(Graphics g, int x, int y, int direction, int colora) {
        // Each arrow is a 4-row triangle, 8 px wide at its base.
        g.setColor(colora);
        switch (direction) {
            case 1: {
                g.drawLine(x + 0, y + 3, x + 7, y + 3);
                g.drawLine(x + 1, y + 2, x + 6, y + 2);
                g.drawLine(x + 2, y + 1, x + 5, y + 1);
                g.drawLine(x + 3, y + 0, x + 4, y + 0);
            }
            break;

            case 2: {
                g.drawLine(x + 3, y + 0, x + 3, y + 7);
                g.drawLine(x + 2, y + 1, x + 2, y + 6);
                g.drawLine(x + 1, y + 2, x + 1, y + 5);
                g.drawLine(x + 0, y + 3, x + 0, y + 4);
            }
            break;

            case 5: {
                g.drawLine(x + 0, y + 0, x + 0, y + 7);
                g.drawLine(x + 1, y + 1, x + 1, y + 6);
                g.drawLine(x + 2, y + 2, x + 2, y + 5);
                g.drawLine(x + 3, y + 3, x + 3, y + 4);
            }
            break;

            case 6: {
                g.drawLine(x + 0, y + 0, x + 7, y + 0);
                g.drawLine(x + 1, y + 1, x + 6, y + 1);
                g.drawLine(x + 2, y + 2, x + 5, y + 2);
                g.drawLine(x + 3, y + 3, x + 4, y + 3);
            }
            break;
        }
    }

    public final void drawHelpScreen(Graphics g) {
        // Two-line message screen.
        drawSky(g);
        drawFooterBar(g);

        view.drawBitmapText(24,
                CricketCanvas.viewWidth,
                (CricketCanvas.viewHeight - 12 - 1),
                Graphics.HCENTER | Graphics.TOP,
                0, g);

        view.drawBitmapText(
                25,
                CricketCanvas.viewWidth,
                CricketCanvas.viewHeight,
                Graphics.HCENTER | Graphics.TOP, 0, g);

    }

    public final void handleBackKey( int keyCode) {
        if (keyCode == -7) {

            changeScreen(7);
        }
        else if (keyCode == -6)
        {
            view.running = false;
        }
    }

    public final void drawHelpHints(Graphics g) {
        // Two-line message screen.
        drawSky(g);
        drawFooterBar(g);

        view.drawBitmapText(
                27,
                CricketCanvas.viewWidth,
                (CricketCanvas.viewHeight - 12 - 1),
                Graphics.HCENTER | Graphics.TOP,
                0, g);

        view.drawBitmapText(
                28,
                CricketCanvas.viewWidth,
                CricketCanvas.viewHeight,
                Graphics.HCENTER | Graphics.TOP, 0, g);

    }

    public final void handleCancelKey(int keyCode) {
        // Right soft key goes back; left soft key confirms leaving the match and resets to the main menu.
        if (keyCode == -7) {
            changeScreen(8);
            return;
        }

        if (keyCode == -6) {
            // Clean up any active match state.
            inGame = false;
            // scrollPos is reset so the main menu opens on its first row after leaving a match.
            scrollPos = 0;
            view.resetAll();
            changeScreen(7);
        }
    }

    public final void changeScreen(int nextScreen) {
        // prevScreen must be recorded before screenId is overwritten. leaveScreen and
        // drawBaseScreen both read it.
        view.prevScreen = view.screenId;
        view.leaveScreen( view.prevScreen,view.subScreen);
        view.screenId = nextScreen;
        view.sceneLoaded = false;


        switch (nextScreen)
        {
            case 1:
            {

                view.timerStart= Util.currentTimeMillis();
                view.frameDelay = 80;

                break;
            }
            case 4:
            {

                view.timerStart = Util.currentTimeMillis();
                view.frameDelay = 80;

                break;
            }
            case 5:
            {
                view.frameDelay = 80;

                break;
            }
            case 6:
            {

                view.timerStart = Util.currentTimeMillis();
                inGame = false;
                view.frameDelay = 80;

                break;
            }
            case 7: {
                // This screenId is this class's field, not view.screenId. It is the text index
                // drawFooterBar draws as the menu title.
                screenId = 4;
                menuItems = Layout.mainMenu;
                // This restores the main-menu row remembered in scrollPos, so returning from a
                // submenu lands on the row that opened it.
                this.selectedIndex = this.scrollPos;
                this.setSelection(this.selectedIndex);
                if (!view.soundMuted) {
                    sound.play(0, -1);
                }
                view.frameDelay = 80;

            }
            break;

            case 8: {

                screenId = 5;
                menuItems = Layout.pauseMenu;
                this.selectedIndex = this.scrollPos;
                this.setSelection(this.selectedIndex);
                view.frameDelay = 80;

            }
            break;

            case 9: {
                introStep = 0;
                sound.stop();
                view.frameDelay = 80;

            }
            break;

            case 10: {
                introStep = 0;
                view.frameDelay = 80;

            }
            break;

            case 13: {

                screenId = 8;
                view.menuActions = null;
                if (vibrateEnabled) {
                    menuItems = Layout.optionsMenu;
                } else {
                    menuItems = Layout.optionsMenuNoVibration;

                }
                // menuActions maps each visible row to an action (0 sound, 1 vibration). This way
                // chooseSettingsOption still works when the vibration row is left out.
                view.menuActions = new byte[menuItems.length];
                view.menuActions[0] = 0;
                if (vibrateEnabled) {
                    view.menuActions[1] = 1;
                }
                // The opening row is saved only when coming from the main or pause menu. Moving
                // between submenus does not overwrite the saved row.
                if ((view.prevScreen == 7) ||
                        (view.prevScreen == 8)) {
                    this.scrollPos = this.selectedIndex;
                }
                this.setSelection(0);

                view.frameDelay = 80;

            }
            break;

            case 14: {

                screenId = 9;
                menuItems = Layout.offOnMenu;
                // The cursor starts on the current setting: 0 selects the first row of the off/on
                // menu, 1 the second.
                this.setSelection(view.soundFlags[0]);
                view.frameDelay = 80;

            }
            break;

            case 15: {

                screenId = 10;
                menuItems = Layout.offOnMenu;
                this.setSelection(view.soundFlags[1]);
                view.frameDelay = 80;

            }
            break;

            case 16: {

                screenId = 13;
                menuItems = Layout.helpMenu;
                if ((view.prevScreen == 7) ||
                        (view.prevScreen == 8)) {
                    this.scrollPos = this.selectedIndex;
                }
                this.setSelection(0);
                view.frameDelay = 80;

            }
            break;

            case 17: {

                // totalLines and totalPages must describe the array the screen draws. Each text
                // screen sets them from its own array and starts on page 0.
                this.setLineCount(instructionLines.length);
                pageIndex = 0;

                screenId = 14;
                view.frameDelay = 80;

            }
            break;

            case 18: {

                this.setLineCount(rulesLines.length);
                pageIndex = 0;
                screenId = 15;
                view.frameDelay = 80;

            }
            break;

            case 19: {
                this.setLineCount(creditLines.length);
                pageIndex = 0;
                screenId = 16;
                view.frameDelay = 80;

            }
            break;

            case 20: {

                screenId = 19;

                this.setLineCount(aboutLines.length);
                pageIndex = 0;
                if ((view.prevScreen == 7) ||
                        (view.prevScreen == 8)) {
                    this.scrollPos = this.selectedIndex;
                }
                view.frameDelay = 80;

            }
            break;

            case 21: {
                screenId = 21;
                pageIndex = 0;
                if ((view.prevScreen == 7) ||
                        (view.prevScreen == 8)) {
                    this.scrollPos = this.selectedIndex;
                }
                view.frameDelay = 80;

            }
            break;
            case 23:
            {
                screenId = 44;

                menuItems = Layout.matchTypeMenu;
                this.scrollPos = this.selectedIndex;
                this.setSelection(0);


            }
            break;
            case 24:
            {
                sound.stop();
                // fresh game start
                inGame = true;
                scrollPos = 0;
                view.sceneLoaded = true;
                view.changeState(1);


            }
            break;
            case 25:
            {
                sound.stop();
                // fresh game start
                inGame = true;
                scrollPos = 0;
                view.sceneLoaded = true;
                view.changeState(1);

            }
            break;
            case 26:
            {
                sound.stop();
                // fresh game start
                inGame = true;
                scrollPos = 0;
                view.sceneLoaded = true;
                System.out.println("load ingame");
                view.changeState(27);
                view.frameDelay = 80;
            }
            break;

            case 27:
                screenId = 45;
                menuItems = Layout.oversMenu;
                this.setSelection(0);
                break;
            case 28:
                screenId = 49;
                menuItems = Layout.tossMenu;
                this.setSelection(0);
                break;
            case 29:
                screenId = 53;
                menuItems = Layout.batOrBowlMenu;
                this.setSelection(0);
                break;
            case 31:
                sound.stop();
                view.target=0;
                view.runsBatting=0;
                //finish ingame
                inGame = false;
                break;
            case (100):
            {

                screenId = 4;
                screenId = 23;
                this.scrollPos = this.selectedIndex;

                view.frameDelay = 80;

            }
            break;
            case(99):
            {
                screenId = 23;
                this.scrollPos = this.selectedIndex;
                view.frameDelay = 80;

            }
            break;

        }


        // Assets are loaded for view.screenId after the switch, so they match the new screen.
        // Cases 24 to 26 have already called changeState before this runs.
        view.loadScreenAssets(view.screenId,view.subScreen);
        view.configureScreen(nextScreen);
    }

    // Load a batch of palette-remapped sprites from a .oct container:
// Format per image: [5-digit length][bytes...], recolored with the given palette arrays.
    public final void loadPaletteImages(String fileName,
                             Image[] slots,
                             int startIndex, int nSkipIndex, int imageCount,
                             int[] mapIn, int[] mapOut)
    {
        System.out.println("In loadColorPaletteImages22222");

        InputStream is = null;
        int count = 0;

        DataInputStream fil = null;
        byte[] buffer = new byte[5];

        try
        {
            is = getClass().getResourceAsStream("/" + fileName);
            if (is == null) return;
            fil = new DataInputStream(is);

            if (nSkipIndex!=0)
            {
                for (count=0;count<nSkipIndex;count++)
                {

                    fil.readFully(buffer);
                    for (int i = 0; i < buffer.length; i++)
                    {
                        buffer[i]+=48;
                    }

                    is.skip(Integer.parseInt(new String(buffer)));
                }
            }

            for (count=imageCount;count>0;count--,startIndex++)
            {
                // Unlike loadCompressedImages, the slot is cleared first. A failure on this entry
                // therefore leaves it null instead of holding the previous image.
                slots[startIndex]=null;
                fil.readFully(buffer);
                for (int i = 0; i < buffer.length; i++)
                {
                    buffer[i]+=48;
                }
                byte[] imageData = new byte[Integer.parseInt(new String(buffer))];
                fil.readFully(imageData);

                slots[startIndex] = PaletteImages.createImage(imageData, imageData.length,mapIn, mapOut);

            }

            is.close();

        }
        catch (Exception ex)
        {
            System.out.println("Error in loadColorPaletteImages : " + ex);
            try { is.close(); } catch (Exception e) { }
            return;
        }
    }

// Centralized selection setter that also updates the visible window for long lists.
    public final void setSelection(int index) {
        selectedIndex = index;
        if(menuItems.length<=6){
            firstVisible =0;
            lastVisible=menuItems.length;
        }
        else{
            // For long lists, a selection past row 3 is placed third in the window, and the window
            // is clamped to the list end. Example: 9 items at index 7 gives 5..11, which is
            // clamped to 3..9.
            if(selectedIndex>3){
                firstVisible=selectedIndex-2;
                lastVisible=firstVisible+6;
                if(lastVisible>menuItems.length){
                    lastVisible=menuItems.length;
                    firstVisible = lastVisible-6;
                }
            }
            else{
                firstVisible=0;
                lastVisible=firstVisible+6;
            }
        }

    }
}
