/*
 * Draws every frame of the game canvas. paint picks a painter from screenId: menu-style screens go
 * to the game helper, and match screens go to drawGameState, which layers the field tile, pitch
 * marker, stumps, batsman or shot animation, ball, bowler and scoreboard according to subScreen.
 * Many painters also keep state: counters such as effectFrame, frameIndex, traceIdx, loopCounter,
 * blinkCounter and wicketFrame advance on each call, so animation speed follows the repaint rate
 * and the order of calls within one frame matters. Several flags set here (shotDone, skipNext,
 * wicketDue, shotStarted) are read by the other game logic.
 */
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Renders match play screens.
public final class MatchScreen extends CricketCanvas {

    /**
     * Size of the lower clip window in the shot-effect drawings: 145 by 41, or 112 (145 - 33) wide
     * where the extra overlay image sceneImages[20] is drawn first.
     */
    public int CLIP_W = 145;
    public int CLIP_H = 41;
    /**
     * Offsets from the effect origin (offsetX + 20, offsetY + 10) to the lower window. With
     * SHIFT_Y = 141 that window starts at offsetY + 151, ten pixels below the bottom of the
     * 131-high upper window, so the two never overlap.
     */
    public int SHIFT_X = 10 + 5;
    public int SHIFT_Y = 130 + 11;
    /**
     * Used by drawIntroSprites. The image is drawn at (posX - 8, posY - 54) inside a 41 by 42 clip
     * at (posX, posY), so only the image region from (8, 54) to (49, 96) shows.
     */
    public int GAP_OFFSET = 4 + 4;
    public int GAP_OFFSET_Y = 54;
    public int GAP_W = 41;
    public int GAP_H = 42;
    /**
     * Clip origins for the three drawIntroSprites frames: (140, 240), (45, 160) and (0, 103). The
     * third is used with a full 240 by 320 clip, so everything from y = 103 down shows.
     */
    public int[] posXA = { 120 + 20, 45, 0 };
    public int[] posYA = { 160 + 80, 160, 103 };
    /**
     * Bounding boxes of the four filled discs in drawRotatingArcs, drawn largest first so each
     * smaller disc covers the middle of the one before. Their centres all lie near (120 to 130,
     * 160); ring 1 spans x from -78 to 317, so it runs past both screen edges.
     */
    public int RING_1_SIZE = 395;
    public int RING_2_SIZE = 337;
    public int RING_3_SIZE = 280;
    public int RING_4_SIZE = 210;
    public int RING_1_X = -78;
    public int RING_1_Y = -38;
    public int RING_2_X = -39;
    public int RING_2_Y = -8;
    public int RING_3_X = -10;
    public int RING_3_Y = 20;
    public int RING_4_X = 25;
    public int RING_4_Y = 55;
    /**
     * Arc extent in degrees passed to fillArc, so each ring is a full disc rather than a sector.
     */
    public int FULL_TURN = 360;
    /**
     * drawBonusHints loops i from 0 to 8. It uses i as the sceneImages index and i - FIRST_TILE as
     * the tileXs/tileYs index, so a non-zero FIRST_TILE shifts the images against the positions.
     */
    public int FIRST_TILE = 0;
    public int TILE_COUNT = 3 * 3;
    /**
     * Subtracted from the screen centre (120, 160) to place plain strings. For example, "First
     * Inning Ends" lands at x = 120 - 60 - 5 = 55 and y = 160 - 20 - 50 = 90.
     */
    public int TEXT_X_OFF = 60;
    public int TEXT_Y_OFF = 20;
    /**
     * Half-height of the band around pitchY inside which drawDelivery shows an unhit ball. With
     * pitchY = 200, trace points with y strictly between 170 and 230 are drawn.
     */
    public int SCREEN_BOT = 30;
    /**
     * Top-left position of sceneImages[21] in drawSpecialIcon.
     */
    public int BTN_X = 41;
    public int BTN_Y = 288;
    /**
     * Rows in drawSwingRows start at y = 110, 135 (110 + 20 + 5) and 160 (110 + 2 * 25).
     */
    public int SWING_ROWS_X = 10;
    public int SWING_ROWS_Y = 110;
    public int SWING_ROW_H = 20;
    public int SWING_ROW_GAP = 5;
    /**
     * Size of banner image sceneImages[28]. Centred banners are drawn at (120 - 34, 160 - 14) =
     * (86, 146), because (67 + 1) / 2 = 34 and (27 + 1) / 2 = 14; the scoreboard copy sits at x =
     * 240 - 68 = 172.
     */
    public int TEAM_BAR_W = 67;
    public int TEAM_BAR_H = 27;
    /**
     * Row into the Tables.shot* arrays and the sceneImages index of the shot strip. selectShotAnim
     * reassigns both on every frame before calling drawShotAnim.
     */
    public int animIndex = 0;
    public int animImageIndex = 0;
    /**
     * Set by drawShotAnim once a shot's animation has begun, then read and cleared by drawDelivery
     * to choose between the 5000 ms and 4000 ms waits before the next ball.
     */
    public boolean shotStarted = false;
    /**
     * Size of one flash cell in sceneImages[25], its horizontal gap from the batsman, and its drop
     * below batY, all used by drawBoundaryFlash.
     */
    public int FLASH_W = 8;
    public int FLASH_H = 15;
    public int FLASH_GAP_X = 12;
    public int FLASH_OFFSET_Y = 45;
    /**
     * Only stores the host. game and sound stay unset until bindHelpers runs, and until then any
     * call through game throws a NullPointerException that paint's catch prints.
     */
    public MatchScreen(Midlet host) { midlet = host; }

    /**
     * Copies the menu and sound player from the host. It has to run after the host has built them
     * and before the first paint or wicket sound.
     */
    public final void bindHelpers() {
        game = midlet.menu;
        sound = midlet.soundPlayer;
    }

    /**
     * Runs two passes over screenId. The first draws the screen body, and the second draws
     * soft-key labels for the ids listed, after the body so they sit on top. An id with no case
     * draws nothing, and any exception is printed, leaving that frame partly drawn instead of
     * ending the paint thread.
     */
    public final void paint(Graphics g) {
        try {
            switch (screenId) {
                case 1: game.drawImageCentered(g, 0, 0); break;
                case 2: game.drawBaseScreen(g); break;
                case 3: game.drawLanguageMenu(g); break;
                case 5: game.drawSplash(g); break;
                case 6: game.drawTitleImage(g); break;
                case 7: case 8: game.drawMenuScreen(g); break;
                // Fills light blue, draws the base screen, then puts text entry 29 at the
                // bottom-left. If that entry is still null, the literal "LOADING..." is drawn
                // instead, since drawMessage hands the entry straight to drawString.
                case 9: fillBackground(g, 0x62C5FF); game.drawBaseScreen(g);
                    if (GameAssets.texts[29] == null) { drawPlainText("LOADING...", 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT, g); break; }
                    drawMessage(29, 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT, g);
                    break;
                case 10: game.drawBaseScreen(g); break;
                case 13: game.drawMenuScreen(g); break;
                case 14: case 15: case 16: game.drawMenuScreen(g); break;
                case 17: game.drawInstructionLines(g); break;
                case 18: game.drawHistoryLines(g); break;
                case 19: game.drawCreditLines(g); break;
                case 20: game.drawAboutScreen(g); break;
                case 21: game.drawMoreGame(g); break;
                case 23: game.drawMenuScreen(g); break;
                // All three ids share the match painter. drawGameState and its helpers then test
                // screenId == 25 again to add the boundary flash and choose "YOU ARE OUT" over
                // "WICKET!".
                case 24: case 25: case 26: drawGameState(g); break;
                case 27: game.drawMenuScreen(g); break;
                case 28: game.drawMenuScreen(g); break;
                case 29: game.drawMenuScreen(g); game.drawLabels(g); break;
                case 30: game.drawResult(g); break;
                case 31: game.drawMatchEnd(g); break;
                case 99: game.drawHelpHints(g); break;
                case 100: game.drawHelpScreen(g); break;
                default: break;
            }
            // Match screens 24 to 26, and ids 9 and 10, get no soft-key labels. Ids 0 and 4 get
            // labels even though the first switch draws no body for them.
            switch (screenId) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21:
                case 23: case 27: case 28: case 29: case 30: case 31: case 99: case 100:
                    drawSoftKeyLabels(g); break;
                default: break;
            }
        } catch (Exception x) { x.printStackTrace(); }
    }

    /**
     * offsetX and offsetY act here as bitmap-text indices for the two soft-key labels, and zero
     * means no label. The left one is anchored bottom-left at x = 4 and the right one bottom-right
     * at screenWidth - 4, both in font 0.
     */
    private void drawSoftKeyLabels(Graphics g) {
        if (offsetX != 0) drawBitmapText(offsetX, 4, screenHeight, Graphics.BOTTOM | Graphics.LEFT, 0, g);
        if (offsetY != 0) drawBitmapText(offsetY, screenWidth - 4, screenHeight, Graphics.BOTTOM | Graphics.RIGHT, 0, g);
    }

    /**
     * Each subScreen case paints back to front: black fill, field tile, markers, stumps, batsman
     * or shot, ball, bowler, scoreboard. A later image overwrites an earlier one. Several helpers
     * also advance counters, so adding or repeating a call changes animation timing, not just the
     * picture.
     */
    public final void drawGameState(Graphics g) {
        try {
            switch (subScreen) {
                case 0: case 1: drawLoadingBar(g); break;
                case 2: drawLoadingBar(g); break;
                case 7: fillBackground(g, 0x000000); drawBonusHints(g); break;
                case 9: fillBackground(g, 0x000000); drawCentreTile2(g); drawPitchMarker(g);
                    // On the last ball of the over, when game.overBalls - 1 equals ballsBowled, a
                    // centred banner shows for 2000 ms after timerStart. Its second line reads "of
                    // the Inning" while inningsBreak is set and "of the match" otherwise.
                    if (game.overBalls - 1 == ballsBowled) {
                        if (Util.elapsedSince(timerStart) < 2000L) {
                            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP | Graphics.LEFT);
                            drawFontText("Last Ball", 119, 153, Graphics.TOP | Graphics.HCENTER, 2, g);
                            if (inningsBreak) drawFontText("of the Inning", 119, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
                            else drawFontText("of the match", 119, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
                        }
                    } else if (target == runsBatting && !inningsBreak) {
                        // When the batting side has exactly reached target, "Scores Level" shows
                        // for 4000 - scoreWaitCut ms. A scoreWaitCut of 1000 shortens this to 3
                        // seconds.
                        if (Util.elapsedSince(timerStart) < 4000 - scoreWaitCut) drawScoresLevel(g);
                    }
                    // Common tail for the batting states: stumps, then the batsman or shot
                    // animation over them, the boundary flash on screen 25, and the scoreboard
                    // last so nothing covers it.
                    drawStumps(g); selectShotAnim(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 10: fillBackground(g, 0x000000); drawCentreTile2(g); drawNoShotBanner(g); drawPitchMarker(g); drawStumps(g); selectShotAnim(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 11: fillBackground(g, 0x000000); drawCentreTile2(g); drawPitchMarker(g); drawStumps(g); selectShotAnim(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                // Adds the special icon at the bottom and the aim needle to the usual layers. The
                // needle takes whatever colour was last set on g.
                case 12: fillBackground(g, 0x000000); drawCentreTile2(g); drawPitchMarker(g); drawSpecialIcon(g); drawPowerNeedle(g); drawSpecialIcon(g); drawPowerNeedle(g); drawStumps(g); selectShotAnim(g); drawPowerNeedle(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                // Adds the three swing-option rows between the stumps and the batsman.
                case 13: fillBackground(g, 0x000000); drawCentreTile2(g); drawPitchMarker(g); drawStumps(g); drawSwingRows(g); selectShotAnim(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 14: fillBackground(g, 0x000000); drawCentreTile2(g); drawNoShotBanner(g); drawStumps(g); selectShotAnim(g); if (screenId == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                // The ball appears only once runUpFrame passes 5 (6 in the next case), so it is
                // hidden in the early run-up cells. The bowler is drawn after the batsman and
                // stays in front of him.
                case 15: fillBackground(g, 0x000000); drawCentreTile2(g); drawStumps(g); if (runUpFrame > 5) drawDelivery(g); selectShotAnim(g); drawBowler(g); break;
                case 16: fillBackground(g, 0x000000); drawCentreTile2(g); drawStumps(g); if (runUpFrame > 6) drawDelivery(g); selectShotAnim(g); drawBowler(g); break;
                case 17: fillBackground(g, 0x000000); drawCentreTile2(g); drawDelivery(g);
                    // While ballHitStump or wicketDue is set, the stumps are replaced by
                    // drawWicketAnim, which runs only if the ball hit the stumps without being
                    // struck. Once wicketDue is set with ballHitStump cleared, neither is drawn. A
                    // struck ball is drawn a second time, over the batsman. Each drawDelivery call
                    // also advances traceIdx, so the trace can move twice in that frame.
                    if (ballHitStump || wicketDue) { if (ballHitStump && !ballHit) drawWicketAnim(g); } else drawStumps(g); selectShotAnim(g); if (ballHit) drawDelivery(g); drawBowler(g); break;
                // Draws the field tiles for the current shot and, while the ball is still on
                // screen, the ball over them, then the no-ball banner.
                case 18: fillBackground(g, 0x000000); drawCentreTile(g); if (ballOffScreen) drawFieldTiles(g); else { drawFieldTiles(g); drawDelivery(g); } drawNoBallBanner(g); drawStumps(g); selectShotAnim(g); if (ballHit) drawDelivery(g); drawBowler(g); break;
                // The shot-effect screen replaces the whole field view, with only the black fill
                // beneath it.
                case 19: fillBackground(g, 0x000000); drawShotEffect(g); break;
                // Inning-end screen. drawInningEnd repaints the background itself.
                case 22: System.out.println("GAME_STATE_INNING_END"); fillBackground(g, 0x000000); drawInningEnd(g); break;
                default: break;
            }
        } catch (Exception x) { System.out.println("Exception in Game State : " + subScreen); x.printStackTrace(); }
    }

    /**
     * The bar length is introStep * barWidth / 42, capped at barWidth. With screenWidth 240,
     * barWidth is 210, so introStep 21 gives 105 pixels and any step from 42 up gives the full
     * 210. The bar is centred on x = viewWidth, 7 pixels above the bottom, with text 29 placed 9
     * pixels above it.
     */
    private void drawLoadingBar(Graphics g) {
        fillBackground(g, 0x000000);
        g.setColor(98, 197, 255);
        g.fillRect(0, 0, 240, 320);
        int barWidth = screenWidth - 30, startIdx = 0;
        int t1 = (game.introStep * barWidth) / 42;
        if (t1 > barWidth) { t1 = barWidth; }
        int barX = viewWidth - barWidth / 2;
        int barY = screenHeight - 2 - 5;
        drawBitmapText(29, barX, barY - 9, Graphics.TOP | Graphics.LEFT, 2, g);
        g.setColor(0xFFFF00);
        g.fillRect(barX, barY, t1, 2);
    }

    /**
     * Draws only the centre field tile, image 4 at tile position 4.
     */
    public final void drawCentreTile(Graphics g) { g.drawImage(sceneImages[4], tileXs[4], tileYs[4], Graphics.TOP | Graphics.LEFT); }

    /**
     * Chooses by the first set shot flag (slip, cut, pull, lofted, reverse, drive), then by
     * matchedFrame. Most frames paint the rotating rings, then two windows onto strip
     * sceneImages[19]. The upper window, 131 high, shows one column band: drawing the image at x -
     * effectColumns[a] inside a clip starting at x exposes image columns a to b. The lower window
     * shows the band starting at row effectRows[3]. Combinations not listed draw nothing more. The
     * clip is left set on return.
     */
    public final void drawShotEffect(Graphics g) {
        if (slipHit) {
            if (matchedFrame == 2) {
                drawRotatingArcs(g);
                g.drawImage(sceneImages[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                // Slip frame 2 adds overlay image 20 and uses a lower window 33 pixels narrower
                // and 16 pixels further right, so the overlay's left part stays uncovered.
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
            }
            if (matchedFrame == 3) { drawRotatingArcs(g);
                // The upper window is effectColumns[2] - effectColumns[1] wide, so it shows
                // exactly the second column band of the strip.
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
            // Slip frame 4 swaps the rings for the intro sprites, which advance the same
            // effectFrame counter.
            if (matchedFrame == 4) { drawIntroSprites(g); return; }
            if (matchedFrame == 5) { drawRotatingArcs(g);
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (cutHit) { drawRotatingArcs(g);
            g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
            g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
            g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
            g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
            return; } else if (pullHit) { drawRotatingArcs(g);
            // Pull frame 5 shows the first column band (effectColumns[0] to [1]) instead of the
            // second.
            if (matchedFrame == 5) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[1] - Tables.effectColumns[0], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[0], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                // Frame 4 shifts the image by effectColumns[2], so the window shows the band
                // starting there, in a window one pixel wider than the second band.
                return; } if (matchedFrame == 4) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } if (matchedFrame == 6) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (lofted) { drawRotatingArcs(g);
            if (matchedFrame == 3) {
                g.drawImage(sceneImages[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else if (matchedFrame == 4) {
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else if (matchedFrame == 5) {
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            }
        } else if (reverseHit) { drawRotatingArcs(g);
            // Reverse frames 2, 3 and 4 show the second band, the third band and the overlay
            // picture. The rings are drawn for every frame.
            if (matchedFrame == 2) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } else if (matchedFrame == 3) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } else if (matchedFrame == 4) { g.drawImage(sceneImages[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (driveHit) { drawRotatingArcs(g);
            // For a drive, frames 2 to 4 show the first band and every other frame shows the
            // third.
            if (matchedFrame == 4 || matchedFrame == 2 || matchedFrame == 3) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[1] - Tables.effectColumns[0], 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[0], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        }
    }

    /**
     * Both fills cover the screen, leaving it light blue. loopCounter is shared with
     * drawWicketAnim and counts every call, so the prompt is visible on one frame in three. Anchor
     * 20 is TOP | LEFT (16 + 4).
     */
    public final void drawInningEnd(Graphics g)
    {
        fillBackground(g, 0x000000);
        g.setColor(0x62C5FF);
        g.fillRect(0, 0, 240, 320);
        System.out.println("drawInningEnd");
        g.setColor(0xFFFFFF);
        g.drawString("First Inning Ends", 120 - TEXT_X_OFF - 5, 160 - TEXT_Y_OFF - 50, 20);
        loopCounter++;
        if (loopCounter % 3 == 0)
        {
            g.drawString(" Press Fire Key", 120 - TEXT_X_OFF + 3, 160 - TEXT_Y_OFF + 20, 20);
            g.drawString("   to continue", 120 - TEXT_X_OFF, 160 - TEXT_Y_OFF + 35, 20);
        }
    }

    /**
     * Draws backdrop image 17, then a part of image 18 chosen by effectFrame. Unlike
     * drawRotatingArcs it does not wrap effectFrame, so every call after the second takes the last
     * branch until something else resets the counter.
     */
    public final void drawIntroSprites(Graphics g)
    {
        g.drawImage(sceneImages[17], 0, 0, Graphics.TOP | Graphics.LEFT);
        effectFrame++;
        if(effectFrame == 1)
        {
            g.setClip(posXA[0], posYA[0], GAP_W, GAP_H);
            g.drawImage(sceneImages[18], posXA[0] - GAP_OFFSET, posYA[0] - GAP_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
        }
        else if(effectFrame == 2)
        {
            g.setClip(posXA[1], posYA[1], GAP_W, GAP_H);
            g.drawImage(sceneImages[18], posXA[1] - GAP_OFFSET, posYA[1] - GAP_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
        }
        else
        {	g.setClip(posXA[2], posYA[2], 240, 320);
            g.drawImage(sceneImages[18], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
            g.drawImage(sceneImages[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP|Graphics.LEFT);
            g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
            g.drawImage(sceneImages[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * effectFrame cycles 1 to 4 and resets to 0 on the fourth frame. The four yellow shades shift
     * one ring inward per frame: ring 1's colour in frame 1 (198) becomes ring 2's colour in frame
     * 2. If effectFrame arrives at 4 or more, no ring is drawn and the counter is not reset, so it
     * depends on entering at 0 to 3.
     */
    public final void drawRotatingArcs(Graphics g)
    {
        ++effectFrame;
        if(effectFrame == 1)
        {
            g.setColor(198, 198, 0);
            g.fillArc(RING_1_X, RING_1_Y, RING_1_SIZE, RING_1_SIZE, 0, FULL_TURN);
            g.setColor(164, 164, 0);
            g.fillArc(RING_2_X, RING_2_Y, RING_2_SIZE, RING_2_SIZE, 0, FULL_TURN);
            g.setColor(113, 113, 0);
            g.fillArc(RING_3_X, RING_3_Y, RING_3_SIZE, RING_3_SIZE, 0, FULL_TURN);
            g.setColor(215, 215, 0);
            g.fillArc(RING_4_X, RING_4_Y, RING_4_SIZE, RING_4_SIZE, 0, FULL_TURN);
        }
        else if(effectFrame == 2)
        {
            g.setColor(215, 215, 0);
            g.fillArc(RING_1_X, RING_1_Y, RING_1_SIZE, RING_1_SIZE, 0, FULL_TURN);
            g.setColor(198, 198, 0);
            g.fillArc(RING_2_X, RING_2_Y, RING_2_SIZE, RING_2_SIZE, 0, FULL_TURN);
            g.setColor(164, 164, 0);
            g.fillArc(RING_3_X, RING_3_Y, RING_3_SIZE, RING_3_SIZE, 0, FULL_TURN);
            g.setColor(113, 113, 0);
            g.fillArc(RING_4_X, RING_4_Y, RING_4_SIZE, RING_4_SIZE, 0, FULL_TURN);
        }
        else if(effectFrame == 3)
        {
            g.setColor(113, 113, 0);
            g.fillArc(RING_1_X, RING_1_Y, RING_1_SIZE, RING_1_SIZE, 0, FULL_TURN);
            g.setColor(215, 215, 0);
            g.fillArc(RING_2_X, RING_2_Y, RING_2_SIZE, RING_2_SIZE, 0, FULL_TURN);
            g.setColor(198, 198, 0);
            g.fillArc(RING_3_X, RING_3_Y, RING_3_SIZE, RING_3_SIZE, 0, FULL_TURN);
            g.setColor(164, 164, 0);
            g.fillArc(RING_4_X, RING_4_Y, RING_4_SIZE, RING_4_SIZE, 0, FULL_TURN);
        }
        else if(effectFrame == 4)
        {
            g.setColor(164, 164, 0);
            g.fillArc(RING_1_X, RING_1_Y, RING_1_SIZE, RING_1_SIZE, 0, FULL_TURN);
            g.setColor(113, 113, 0);
            g.fillArc(RING_2_X, RING_2_Y, RING_2_SIZE, RING_2_SIZE, 0, FULL_TURN);
            g.setColor(215, 215, 0);
            g.fillArc(RING_3_X, RING_3_Y, RING_3_SIZE, RING_3_SIZE, 0, FULL_TURN);
            g.setColor(198, 198, 0);
            g.fillArc(RING_4_X, RING_4_Y, RING_4_SIZE, RING_4_SIZE, 0, FULL_TURN);
            effectFrame = 0;
        }
    }

    /**
     * Draws all nine field tiles, then run values over the field. Labels show only while
     * blinkCounter is even, and the counter advances after the test, so they blink on alternate
     * frames. The prompt at the bottom stays on every frame.
     */
    public final void drawBonusHints(Graphics g)
    {
        for(int i = FIRST_TILE; i < TILE_COUNT; i++)
        {
            g.drawImage(sceneImages[i], tileXs[i - FIRST_TILE], tileYs[i - FIRST_TILE], Graphics.TOP|Graphics.LEFT);
        }
        // Blinking run values shown over the field sections
        if(blinkCounter % 2 == 0)
        {
            g.setColor(230, 224, 13);
            g.setFont(Fonts.largeBoldFont);
            g.drawString("+4", tileXs[0] + 50, tileYs[0] + 75, 0x14);
            g.drawImage(sceneImages[27], tileXs[0] + 60, tileYs[0] + 100, 0x14);
            g.drawString("+2", tileXs[0] + 50 + 30, tileYs[0] + 75 + 30, 0x14);
            g.drawImage(sceneImages[27], tileXs[0] + 60 + 30, tileYs[0] + 100 + 30, 0x14);
            g.drawString("+1", tileXs[0] + 180, tileYs[0] + 65, 0x14);
            g.drawImage(sceneImages[27], tileXs[0] + 190, tileYs[0] + 90, 0x14);
            g.drawString("+2", tileXs[2] + 120, tileYs[2] + 67, 0x14);
            g.drawImage(sceneImages[27], tileXs[2] + 130, tileYs[2] + 92, 0x14);
            g.drawString("+4", tileXs[0] + 60, tileYs[0] + 290, 0x14);
            g.drawImage(sceneImages[27], tileXs[0] + 70, tileYs[0] + 310, 0x14);
            g.drawString("+6", tileXs[3] + 50, tileYs[3] + 10, 0x14);
            g.drawImage(sceneImages[27], tileXs[3] + 60, tileYs[3] + 35, 0x14);
            g.drawString("+2", tileXs[3] + 95, tileYs[3] + 135, 0x14);
            g.drawImage(sceneImages[27], tileXs[3] + 105, tileYs[3] + 160, 0x14);
            g.drawString("+2", tileXs[5] + 162, tileYs[5] + 163, 0x14);
            g.drawImage(sceneImages[27], tileXs[5] + 172, tileYs[5] + 188, 0x14);
            g.drawString("+6", tileXs[5] + 173, tileYs[5] + 22, 0x14);
            g.drawImage(sceneImages[27], tileXs[5] + 183, tileYs[5] + 47, 0x14);
            g.drawString("+4", tileXs[2] + 170, tileYs[2] + 216, 0x14);
            g.drawImage(sceneImages[27], tileXs[2] + 180, tileYs[2] + 241, 0x14);
            g.drawString("+4", tileXs[6] + 43 - 10, tileYs[6] + 61, 0x14);
            g.drawImage(sceneImages[27], tileXs[6] + 53 - 10, tileYs[6] + 86, 0x14);
            g.drawString("+1", tileXs[6] + 43 + 10, tileYs[6] + 61 + 50, 0x14);
            g.drawImage(sceneImages[27], tileXs[6] + 53 + 10, tileYs[6] + 86 + 50, 0x14);
            g.drawString("+4", tileXs[8] + 183, tileYs[8] + 73, 0x14);
            g.drawImage(sceneImages[27], tileXs[8] + 193, tileYs[8] + 97, 0x14);
            g.drawString("+2", tileXs[8] + 115, tileYs[8] + 80, 0x14);
            g.drawImage(sceneImages[27], tileXs[8] + 125, tileYs[8] + 105, 0x14);
            g.drawString("+1", tileXs[5] + 146, tileYs[5] + 243, 0x14);
            g.drawImage(sceneImages[27], tileXs[5] + 156, tileYs[5] + 268, 0x14);
        }
        ++blinkCounter;
        g.setColor(255, 255, 255);
        g.setFont(Fonts.smallBoldFont);
        // The prompt starts at x = 120 - 60 - 20 = 40 and y = 160 - 20 = 140, in the small bold
        // font and white.
        g.drawString("press FIRE to continue", 120 - TEXT_X_OFF - 20, 160 - TEXT_Y_OFF, 20);
    }

    /**
     * Same picture as drawCentreTile. Anchor 20 is TOP | LEFT.
     */
    public final void drawCentreTile2(Graphics g)
    {
        g.drawImage(sceneImages[4], tileXs[4], tileYs[4], 20);
    }

    /**
     * Marks where the ball pitches, using the same image 27 as the bonus-value markers, shifted 3
     * pixels left of pitchX.
     */
    public final void drawPitchMarker(Graphics g)
    {
        g.drawImage(sceneImages[27], pitchX - 3, pitchY, 20);
    }

    /**
     * Shown only for a wide that is not also a no-ball. A ball flagged as both is announced by
     * drawNoBallBanner instead.
     */
    public final void drawWideBall(Graphics g)
    {
        if(wideBall && !noBall)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("Wide Ball", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Centred banner with no condition of its own. drawGameState decides when it appears.
     */
    public final void drawScoresLevel(Graphics g)
    {
        g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
        drawFontText("Scores Level", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
    }

    /**
     * Taken together the two branches show "No Ball" whenever noBall is set, whatever wideBall
     * holds, so a ball flagged both ways is reported as a no-ball.
     */
    public final void drawNoBallBanner(Graphics g)
    {
        if(noBall && !wideBall)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("No Ball", 118, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
        else if(wideBall && noBall)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("No Ball", 118, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Shown only when the ball was neither a no-ball nor a wide and no wicket is pending. It is
     * only called from drawDelivery's branch for an unhit ball that missed the stumps.
     */
    public final void drawDotBall(Graphics g)
    {
        if(!noBall && !wideBall && !wicketDue)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("Dot Ball", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Two-line banner; the lines sit at y = 153 and y = 160 over the centred banner image.
     */
    public final void drawNoShotBanner(Graphics g)
    {
        if(noShot)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("NO SHOT ", 118, 153, Graphics.TOP | Graphics.HCENTER, 2, g);
            drawFontText("AVAILABLE", 118, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Draws the outfield tiles the ball travels over for the current shot, tested in the order
     * pull, lofted, slip, drive, hook, cut, reverse; the first set flag wins. With none of these
     * flags set (a sweep included) no tile is drawn, and the caller's centre tile remains alone.
     */
    public final void drawFieldTiles(Graphics g)
    {

        if(pullHit)
        {
            g.drawImage(sceneImages[0], tileXs[0], tileYs[0], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[1], tileXs[1], tileYs[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[3], tileXs[3], tileYs[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[6], tileXs[6], tileYs[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[7], tileXs[7], tileYs[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(lofted)
        {
            g.drawImage(sceneImages[3], tileXs[3], tileYs[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[6], tileXs[6], tileYs[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[7], tileXs[7], tileYs[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(slipHit)
        {
            g.drawImage(sceneImages[0], tileXs[0], tileYs[0], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[1], tileXs[1], tileYs[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[3], tileXs[3], tileYs[3], Graphics.TOP|Graphics.LEFT);
        }
        else if(driveHit)
        {
            g.drawImage(sceneImages[5], tileXs[5], tileYs[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[2], tileXs[2], tileYs[2], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[8], tileXs[8], tileYs[8], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[7], tileXs[7], tileYs[7], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[1], tileXs[1], tileYs[1], Graphics.TOP|Graphics.LEFT);
        }
        else if(hookHit)
        {
            g.drawImage(sceneImages[5], tileXs[5], tileYs[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[8], tileXs[8], tileYs[8], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[7], tileXs[7], tileYs[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(cutHit)
        {
            g.drawImage(sceneImages[5], tileXs[5], tileYs[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[1], tileXs[1], tileYs[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[2], tileXs[2], tileYs[2], Graphics.TOP|Graphics.LEFT);
        }
        else if(reverseHit)
        {
            g.drawImage(sceneImages[7], tileXs[7], tileYs[7], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[3], tileXs[3], tileYs[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[6], tileXs[6], tileYs[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[5], tileXs[5], tileYs[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(sceneImages[8], tileXs[8], tileYs[8], Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * Handles three jobs each frame: draws the ball, draws its shadow, and advances the
     * pre-computed trace. Once the trace ends with the ball neither hit nor on the stumps, it
     * announces the outcome and, after a delay, calls changeState(8). traceIdx has to stay within
     * traceX, traceY, shadowTraceX and shadowTraceY, and traceCount must not exceed their length.
     */
    public final void drawDelivery(Graphics g)
    {
        // A struck ball follows floating-point ballPathX/Y, cast to int for drawing. After a sweep
        // it is hidden once ballPathY reaches 320, the bottom of a 320-high screen.
        if(ballHit && sweepHit)
        {
            if(ballPathY < 320.0)
            {
                g.drawImage(sceneImages[24], (int)ballPathX, (int)ballPathY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else if(ballHit)
        {
            g.drawImage(sceneImages[24], (int)ballPathX, (int)ballPathY, Graphics.TOP|Graphics.LEFT);
        }
        else if(pitchY - SCREEN_BOT < traceY[traceIdx] && traceY[traceIdx] < pitchY + SCREEN_BOT)
        {
            g.drawImage(sceneImages[24], traceX[traceIdx], traceY[traceIdx], Graphics.TOP|Graphics.LEFT);
        }
        else if(traceIdx > 4)
        {
            g.drawImage(sceneImages[24], traceX[traceIdx], traceY[traceIdx], Graphics.TOP|Graphics.LEFT);
        }
        // The shadow follows the trace until the ball is hit, then follows shadowPathX/Y. Nothing
        // is drawn while the ball is on the stumps and unhit.
        if(!ballHit && !ballHitStump)
        {
            g.drawImage(sceneImages[23], shadowTraceX[traceIdx], shadowTraceY[traceIdx], Graphics.TOP|Graphics.LEFT);
        }
        else if(ballHit)
        {
            g.drawImage(sceneImages[23], (int)shadowPathX, (int)shadowPathY, Graphics.TOP|Graphics.LEFT);
        }
        // Stops at the last trace point. From then on, every call goes to the outcome branch
        // below.
        if(traceIdx < traceCount - 1)
        {
            ++traceIdx;
        }
        else if(!ballHit && !ballHitStump)
        {
            // When a shot animation was started, this waits for drawShotAnim to set shotDone, then
            // clears both flags and sets skipNext. shotStarted is cleared on this first pass, so
            // later frames take the else branch and its 4000 ms limit.
            if(shotStarted)
            {
                if(shotDone)
                {
                    shotStarted = false;
                    shotDone = false;
                    skipNext = true;

                    drawWideBall(g);
                    drawNoBallBanner(g);
                    drawDotBall(g);
                    if(Util.elapsedSince(timerStart) >= 5000 - nextBallWaitCut) changeState(8);
                }
            }
            else
            {
                shotDone = false;
                skipNext = true;

                drawWideBall(g);
                drawNoBallBanner(g);
                drawDotBall(g);
                // With nextBallWaitCut 500 the next ball comes 3500 ms after timerStart. The
                // outcome banners are redrawn on every frame until then.
                if(Util.elapsedSince(timerStart) >= 4000 - nextBallWaitCut) changeState(8);
            }
        }
    }

    /**
     * Draws image 21 at the fixed (41, 288) position.
     */
    public final void drawSpecialIcon(Graphics g)
    {
        g.drawImage(sceneImages[21], BTN_X, BTN_Y, Graphics.TOP|Graphics.LEFT);
    }

    /**
     * A 4 by 10 filled block at x = aimLevel, in whatever colour g last had. drawRect then
     * outlines a 5 by 11 area in that same colour, widening the needle by one pixel on the right
     * and bottom.
     */
    public final void drawPowerNeedle(Graphics g)
    {
        g.fillRect(aimLevel, aimMeterY, 4, 10);
        g.drawRect(aimLevel, aimMeterY, 4, 10);
    }

    /**
     * Builds three rows from cells of strip sceneImages[22], cut by Tables.swingRowColumns. Each
     * row draws its label cell (columns 0 to 1), then a state cell chosen by a flag, then for
     * aimSet an extra cell. A clip at x with the image shifted by a column start exposes just that
     * cell.
     */
    public final void drawSwingRows(Graphics g)
    {
        g.setClip(SWING_ROWS_X, SWING_ROWS_Y, Tables.swingRowColumns[1] - Tables.swingRowColumns[0], 25);
        g.drawImage(sceneImages[22], SWING_ROWS_X, SWING_ROWS_Y, Graphics.TOP|Graphics.LEFT);
        // Row 1 shows cell 1 to 2 when curveLeft is false and cell 2 to 3 when it is true.
        if(curveLeft == false)
        {
            g.setClip(SWING_ROWS_X, SWING_ROWS_Y, Tables.swingRowColumns[2] - Tables.swingRowColumns[1], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[1], SWING_ROWS_Y, Graphics.TOP|Graphics.LEFT);
        }
        if(curveLeft == true)
        {
            g.setClip(SWING_ROWS_X, SWING_ROWS_Y, Tables.swingRowColumns[3] - Tables.swingRowColumns[2], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[2], SWING_ROWS_Y, Graphics.TOP|Graphics.LEFT);
        }
        // aimSet overlays cell 7 to 8, nudged 2 right and 1 down, on rows 1 and 3. Row 2 reuses
        // its cell 3 to 4 for aimSet instead.
        if(aimSet == true)
        {
            g.setClip(SWING_ROWS_X + 2, SWING_ROWS_Y + 1, Tables.swingRowColumns[8] - Tables.swingRowColumns[7], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[7] + 2, SWING_ROWS_Y + 1, Graphics.TOP|Graphics.LEFT);
        }
        g.setClip(SWING_ROWS_X, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Tables.swingRowColumns[1] - Tables.swingRowColumns[0], 20);
        g.drawImage(sceneImages[22], SWING_ROWS_X, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Graphics.TOP|Graphics.LEFT);
        // Row 2 state cells sit 5 pixels further right. straightFlag chooses cell 3 to 4 or 4 to
        // 5, and swingFlag draws cell 4 to 5 again over whatever came before.
        if(straightFlag == false)
        {
            g.setClip(SWING_ROWS_X + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Tables.swingRowColumns[4] - Tables.swingRowColumns[3], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[3] + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Graphics.TOP|Graphics.LEFT);
        }
        if(straightFlag == true)
        {
            g.setClip(SWING_ROWS_X + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Tables.swingRowColumns[5] - Tables.swingRowColumns[4], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[4] + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Graphics.TOP|Graphics.LEFT);
        }
        if(aimSet == true)
        {
            g.setClip(SWING_ROWS_X + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Tables.swingRowColumns[4] - Tables.swingRowColumns[3], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[3] + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Graphics.TOP|Graphics.LEFT);
        }
        if(swingFlag == true)
        {
            g.setClip(SWING_ROWS_X + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Tables.swingRowColumns[5] - Tables.swingRowColumns[4], 25);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[4] + SWING_ROW_GAP, SWING_ROWS_Y + SWING_ROW_H + SWING_ROW_GAP, Graphics.TOP|Graphics.LEFT);
        }
        // Row 3 at y = 160 uses cells 5 to 6 or 6 to 7, depending on curveRight, and 20-high clips
        // throughout.
        g.setClip(SWING_ROWS_X, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Tables.swingRowColumns[1] - Tables.swingRowColumns[0], 20);
        g.drawImage(sceneImages[22], SWING_ROWS_X, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Graphics.TOP|Graphics.LEFT);
        if(curveRight == false)
        {
            g.setClip(SWING_ROWS_X, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Tables.swingRowColumns[6] - Tables.swingRowColumns[5], 20);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[5], SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Graphics.TOP|Graphics.LEFT);
        }
        if(curveRight == true)
        {
            g.setClip(SWING_ROWS_X, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Tables.swingRowColumns[7] - Tables.swingRowColumns[6], 20);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[6], SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP), Graphics.TOP|Graphics.LEFT);
        }
        if(aimSet == true)
        {
            g.setClip(SWING_ROWS_X + 2, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP) + 1, Tables.swingRowColumns[8] - Tables.swingRowColumns[7], 20);
            g.drawImage(sceneImages[22], SWING_ROWS_X - Tables.swingRowColumns[7] + 2, SWING_ROWS_Y + 2 * (SWING_ROW_H + SWING_ROW_GAP) + 1, Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * The 25 by 32 clip exposes only the first, standing frame of stumps strip image 26. The clip
     * stays set for the next call.
     */
    public final void drawStumps(Graphics g)
    {
        g.setClip(stumpsX, stumpsY, 25, 32);
        g.drawImage(sceneImages[26], stumpsX, stumpsY, Graphics.TOP|Graphics.LEFT);
    }

    /**
     * loopCounter rises on each call, and wicketFrame steps only when loopCounter is a multiple of
     * 3. From loopCounter 0 and wicketFrame 0, wicketFrame reaches 7 on the 21st call. Frames 2 to
     * 4 expose strip cells at offsets 25, 49 and 73, raised 4 more pixels each time. Frame 0 and
     * frames from 5 on show the last cell.
     */
    public final void drawWicketAnim(Graphics g)
    {
        ++loopCounter;
        if(loopCounter % 3 == 0)
        {
            ++wicketFrame;
        }
        if(wicketFrame >= 2)
        {
            g.drawImage(sceneImages[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, 0x14);
        }
        if(wicketFrame == 1)
        {
            // sound.play runs on every call made while wicketFrame is 1, which can be up to three
            // consecutive calls.
            sound.play(3, 1);
            g.setClip(stumpsX, stumpsY, 25, 32);
            g.drawImage(sceneImages[26], stumpsX, stumpsY, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 2)
        {
            g.setClip(stumpsX, stumpsY - 4, 24, 32);
            g.drawImage(sceneImages[26], stumpsX - 25, stumpsY - 4, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 3)
        {
            g.setClip(stumpsX, stumpsY - 8, 24, 32);
            g.drawImage(sceneImages[26], stumpsX - 49, stumpsY - 8, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 4)
        {
            g.setClip(stumpsX, stumpsY - 12, 26, 32);
            g.drawImage(sceneImages[26], stumpsX - 73, stumpsY - 12, Graphics.TOP|Graphics.LEFT);
        }
        else
        {
            g.setClip(stumpsX, stumpsY - 12, 26, 32);
            g.drawImage(sceneImages[26], stumpsX - 73, stumpsY - 12, Graphics.TOP|Graphics.LEFT);
        }
        // At frame 7 the stumps flag is cleared and wicketDue set. drawGameState then stops
        // calling this method and leaves the stumps out.
        if(wicketFrame == 7)
        {
            ballHitStump = false;
            wicketDue = true;
        }
        // The banner behind the text is drawn from frame 2 on, and the text follows on the same
        // frames.
        if(screenId == 25)
        {
            if(wicketFrame >= 2)
            {
                drawFontText("YOU ARE OUT", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
            }
        }
        else if(wicketFrame >= 2)
        {
            drawFontText("WICKET!", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Draws the top-right panel at x = 172, resets the clip to the full screen, then prints score
     * as runs/wickets and overs as completed overs.balls. The target box appears for oversOption
     * 24 or 25, and for 26 only while inningsBreak is false. It shows target + 1, one more than
     * the stored target.
     */
    public final void drawScoreBoard(Graphics g)
    {
        g.setClip(240 - (TEAM_BAR_W + 1), 0, TEAM_BAR_W, TEAM_BAR_H);
        g.drawImage(sceneImages[28], 240 - (TEAM_BAR_W + 1), 0, Graphics.TOP|Graphics.LEFT);
        g.setClip(0, 0, 240, 320);
        g.setColor(0, 0, 0);
        if(game.oversOption == 25 || game.oversOption == 24)
        {
            g.setColor(0xBD7B17);
            g.drawRect(44, 2, 51, 16);
            g.setColor(253, 250, 201);
            g.fillRect(45, 3, 50, 15);
            drawFontText("TARGET : " + (target + 1), 70, 4, Graphics.TOP|Graphics.HCENTER, 2, g);
        }
        drawFontText("SCORE : " + runsBatting + "/" + wicketCounter, 198, 4, Graphics.TOP|Graphics.HCENTER, 2, g);
        drawFontText("OVERS : " + oversDone + "." + ballsInOver, 197, 14, Graphics.TOP|Graphics.HCENTER, 2, g);
        if(!inningsBreak && game.oversOption == 26)
        {
            g.setColor(0xBD7B17);
            g.drawRect(44, 2, 51, 16);
            g.setColor(253, 250, 201);
            g.fillRect(45, 3, 50, 15);
            drawFontText("TARGET : " + (target + 1), 70, 6, Graphics.TOP|Graphics.HCENTER, 2, g);
        }
    }

    /**
     * Maps the first set shot flag (slip, pull, lofted, sweep, reverse, cut, drive) to a table
     * row, end frame, start and hold frames and strip image, then animates it. With no flag,
     * hookHit included, the batsman's stance or step is drawn. Each animIndex row in Tables must
     * hold at least animEnd + 1 widths.
     */
    public final void selectShotAnim(Graphics g)
    {
        if(slipHit)
        {
            // For example, a slip uses table row 0 and strip image 15, runs frames up to 6, and
            // steps frameWanted from 2 to 5.
            animIndex = 0;
            animEnd = 6;
            animStart = 2;
            animHold = 5;
            animImageIndex = 15;
            drawShotAnim(g);
            return;
        }
        if(pullHit)
        {
            animIndex = 3;
            animEnd = 8;
            animStart = 4;
            animHold = 6;
            animImageIndex = 9;
            drawShotAnim(g);
            return;
        }
        if(lofted)
        {
            animIndex = 6;
            animEnd = 7;
            animStart = 3;
            animHold = 5;
            animImageIndex = 12;
            drawShotAnim(g);
            return;
        }
        if(sweepHit)
        {
            animIndex = 1;
            animEnd = 3;
            animStart = 3;
            animHold = 3;
            animImageIndex = 11;
            drawShotAnim(g);
            return;
        }
        if(reverseHit)
        {
            animIndex = 7;
            animEnd = 7;
            animStart = 2;
            animHold = 4;
            animImageIndex = 13;
            drawShotAnim(g);
            return;
        }
        if(cutHit)
        {
            animIndex = 2;
            animEnd = 7;
            animStart = 3;
            animHold = 5;
            animImageIndex = 16;
            drawShotAnim(g);
            return;
        }
        if(driveHit)
        {
            animIndex = 5;
            animEnd = 7;
            animStart = 2;
            animHold = 6;
            animImageIndex = 14;
            drawShotAnim(g);
            return;
        }
        drawBatsman(g);
    }

    /**
     * A move flag produces a two-call step. The first call shows the left or right step cell
     * (columnStarts[2] or [3]). The second shows the cell at columnStarts[1] + 1, then clears the
     * flag and frameIndex. With both flags set, or neither, the stance cell at the strip's left
     * edge is drawn.
     */
    public final void drawBatsman(Graphics g)
    {
        if(movedLeft && !movedRight)
        {
            ++frameIndex;
            if(frameIndex == 2)
            {
                g.setClip(batX, batY, Tables.columnStarts[1], 69);
                g.drawImage(sceneImages[10], batX - Tables.columnStarts[1] - 1, batY, Graphics.TOP|Graphics.LEFT);
                movedLeft = false;
                frameIndex = 0;
                return;
            }
            if(frameIndex == 1)
            {
                g.setClip(batX, batY, Tables.columnStarts[1], 69);
                g.drawImage(sceneImages[10], batX - Tables.columnStarts[2], batY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else if(movedRight && !movedLeft)
        {
            ++frameIndex;
            if(frameIndex == 2)
            {
                g.setClip(batX, batY, Tables.columnStarts[1], 69);
                g.drawImage(sceneImages[10], batX - Tables.columnStarts[1] - 1, batY, Graphics.TOP|Graphics.LEFT);
                movedRight = false;
                frameIndex = 0;
                return;
            }
            if(frameIndex == 1)
            {
                g.setClip(batX, batY, Tables.columnStarts[1], 69);
                g.drawImage(sceneImages[10], batX - Tables.columnStarts[3], batY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else
        {
            g.setClip(batX, batY, Tables.columnStarts[1] - 1, 69);
            g.drawImage(sceneImages[10], batX, batY, Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * Runs only when batX is exactly 113, and shares effectFrame with the other effects. Frame 1
     * exposes flash cell 1 on the left (image shifted 8) and cell 3 on the right (shifted 24).
     * Frame 2 exposes cells 0 and 2, then resets the counter.
     */
    public final void drawBoundaryFlash(Graphics g)
    {
        if(batX == 113)
        {
            ++effectFrame;
            if(effectFrame == 1)
            {
                g.setClip(batX - FLASH_GAP_X, batY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(sceneImages[25], batX - FLASH_GAP_X - FLASH_W, batY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                // The right flash clip starts at batX + columnStarts[1] + 2, that is + 12 - 5 - 5,
                // just right of the batsman's cell. The image is drawn 3 * 8 or 2 * 8 pixels to
                // its left to pick the cell.
                g.setClip(batX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 5, batY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(sceneImages[25], batX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 3 * FLASH_W - 5, batY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
            }
            else if(effectFrame == 2)
            {
                g.setClip(batX - FLASH_GAP_X, batY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(sceneImages[25], batX - FLASH_GAP_X, batY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                g.setClip(batX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 5, batY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(sceneImages[25], batX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 2 * FLASH_W - 5, batY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                effectFrame = 0;
            }
        }
    }

    /**
     * Pauses the painting thread for 5 ms on every call, then draws bowler cell runUpFrame from
     * one of two run-up strips. runUpFrame must be at least 1, because it reads the column before
     * it. For example, runUpFrame 3 exposes columns[2] to columns[3], 97 pixels high.
     */
    public final void drawBowler(Graphics g)
    {
        try
        {
            // Thread.sleep throws InterruptedException if the thread is interrupted. It is
            // printed, and drawing goes on.
            Thread.sleep(5L);
        }
        catch(Exception e)
        {
            System.out.println("" + e);
        }
        if(subScreen == 3) return;
        if(subScreen == 9)
        {
            return;
        }
        // secondBowler selects strip image 29 with Tables.secondRunUpColumns. Otherwise the strip
        // is image 30 with Tables.runUpColumns.
        if(!secondBowler)
        {
            g.setClip(bowlerX, bowlerY, Tables.runUpColumns[runUpFrame] - Tables.runUpColumns[runUpFrame - 1], 97);
            g.drawImage(sceneImages[30], bowlerX - Tables.runUpColumns[runUpFrame - 1], bowlerY, Graphics.TOP|Graphics.LEFT);
            return;
        }
        g.setClip(bowlerX, bowlerY, Tables.secondRunUpColumns[runUpFrame] - Tables.secondRunUpColumns[runUpFrame - 1], 97);
        g.drawImage(sceneImages[29], bowlerX - Tables.secondRunUpColumns[runUpFrame - 1], bowlerY, Graphics.TOP|Graphics.LEFT);
    }

    /**
     * Advances frameIndex up to animEnd. Each cell's x in the strip is the running sum of earlier
     * cell widths, kept in animOffset between calls, so animOffset must start from zero for a new
     * shot. shotStarted is set on the call after the first cell. shotDone is set when cell animEnd
     * - 1 is drawn.
     */
    public final void drawShotAnim(Graphics g)
    {
        if(frameIndex == 1)
        {
            shotStarted = true;
        }
        if(frameIndex < animEnd)
        {
            ++frameIndex;
        }
        // frameWanted is set to animStart when that cell is reached, then rises by one per call
        // until animHold. For a slip (start 2, hold 5) it goes 2, 3, 4, 5 and stops.
        if(frameWanted >= animStart && frameWanted < animHold)
        {
            ++frameWanted;
        }
        if(frameIndex < animEnd)
        {
            g.setClip(batX + Tables.shotOffsetX[animIndex][frameIndex - 1], batY + Tables.shotOffsetY[animIndex][frameIndex - 1], Tables.shotFrameWidths[animIndex][frameIndex], Tables.shotFrameHeights[animIndex]);
            int tempExOffset = animOffset + Tables.shotFrameWidths[animIndex][frameIndex - 1];
            g.drawImage(sceneImages[animImageIndex], batX + Tables.shotOffsetX[animIndex][frameIndex - 1] - tempExOffset, batY + Tables.shotOffsetY[animIndex][frameIndex - 1], Graphics.TOP|Graphics.LEFT);
            animOffset = tempExOffset;
            if(frameIndex == animStart)
            {
                frameWanted = animStart;
            }
            if(frameIndex == animEnd - 1)
            {
                shotDone = true;
                return;
            }
        }
        else
        {
            g.setClip(batX + Tables.shotOffsetX[animIndex][frameIndex - 1], batY + Tables.shotOffsetY[animIndex][frameIndex - 1], Tables.shotFrameWidths[animIndex][frameIndex], Tables.shotFrameHeights[animIndex]);
            int tempExOffset = animOffset + Tables.shotFrameWidths[animIndex][frameIndex - 1];
            g.drawImage(sceneImages[animImageIndex], batX + Tables.shotOffsetX[animIndex][frameIndex - 1] - tempExOffset, batY + Tables.shotOffsetY[animIndex][frameIndex - 1], Graphics.TOP|Graphics.LEFT);
        }
    }

    /**
     * Fills the whole canvas and leaves that colour set on g for later drawing.
     */
    public final void fillBackground(Graphics g, int color)
    {
        g.setColor(color);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

    /**
     * Renders a prebuilt glyph sequence, glyphSet[index], in one of three sheet fonts. Widths from
     * widthTable are summed first so the anchor can shift the start point; anchors not listed, TOP
     * | LEFT included, leave x and y unchanged. Glyph n sits at column n % columns and row n /
     * columns of the sheet. The clip is reset to 240 by 320 afterwards.
     */
    public final void drawBitmapText(int index, int x, int y, int anchor, int fontSize, Graphics g)
    {
        int totalWidth = 0;
        int cellW;
        int cellH;
        int[][] glyphSet;
        Image fontImage;
        int columns;
        short[] widthTable;

        if(fontSize == 0)
        {
            cellW = 6 - 1;
            cellH = 11 + 1;
            glyphSet = GameAssets.glyphSetLarge;
            fontImage = splashImages[0];
            columns = 22;
            widthTable = Tables.charWidths;
        }
        else if(fontSize == 1)
        {
            cellW = 8 + 1;
            cellH = 9 + 1;
            glyphSet = GameAssets.glyphSetMedium;
            fontImage = sceneImages[0];
            columns = 15;
            widthTable = Tables.charWidthsAlt;
        }
        else
        {
            cellW = 5 + 1;
            cellH = 8 + 1;
            glyphSet = GameAssets.glyphSetSmall;
            fontImage = commonImages[0];
            columns = 22;
            widthTable = Tables.charAdvances;
        }
        int i = 0;
        while(i < glyphSet[index].length)
        {
            totalWidth += widthTable[glyphSet[index][i]];
            i++;
        }
        switch(anchor)
        {
            case Graphics.VCENTER | Graphics.HCENTER:
                x -= totalWidth >> 1;
                y -= cellH / 2;
                break;
            case Graphics.VCENTER | Graphics.LEFT:
                y -= cellH / 2;
                break;
            case Graphics.TOP | Graphics.HCENTER:
                x -= totalWidth >> 1;
                break;
            case Graphics.TOP | Graphics.RIGHT:
                x -= totalWidth;
                break;
            case Graphics.BOTTOM | Graphics.LEFT:
                y -= cellH;
                break;
            case Graphics.BOTTOM | Graphics.RIGHT:
                x -= totalWidth;
                y -= cellH;
                break;
            default:
                break;
        }
        int j = 0;
        while(j < glyphSet[index].length)
        {
            int glyphIndex = glyphSet[index][j];
            g.setClip(x, y, cellW, cellH);
            // For example, glyph 25 in font 0 (22 columns, 5 by 12 cells) is at column 3 and row
            // 1, so the sheet is drawn at (x - 15, y - 12). The pen then advances by the glyph's
            // own width, not by cellW.
            g.drawImage(fontImage, x - glyphIndex % columns * cellW, y - glyphIndex / columns * cellH, Graphics.TOP|Graphics.LEFT);
            x += widthTable[glyphIndex];
            j++;
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Draws entry index with the font and colour currently set on g. Anchor handling is left to
     * drawString.
     */
    public final void drawMessage(int index, int x, int y, int anchor, Graphics g)
    {
        g.drawString(GameAssets.texts[index], x, y, anchor);
    }

    /**
     * Same layout as drawBitmapText, but for a String. Each character is found by a linear search
     * in the font's char map, and its position there is both the glyph index on the sheet and the
     * index into the width table. Characters missing from the map add no width and are not drawn.
     * Fonts 0 and 1 share charMapA but use different sheets and widths.
     */
    public final void drawFontText(String str, int x, int y, int anchor, int fontSize, Graphics g)
    {
        int totalWidth = 0;
        int cellW;
        int cellH;
        short[] charMap;
        Image fontImage;
        int columns;
        short[] widthTable;
        int mapLen;
        char[] chars = str.toCharArray();
        int slen = chars.length;

        switch(fontSize)
        {
            case 0:
                cellW = 6 - 1;
                cellH = 12;
                charMap = Tables.charMapA;
                fontImage = splashImages[0];
                columns = 22;
                widthTable = Tables.charWidths;
                mapLen = Tables.charMapA.length;
                break;
            case 1:
                cellW = 9;
                cellH = 10;
                charMap = Tables.charMapA;
                fontImage = sceneImages[0];
                columns = 15;
                widthTable = Tables.charWidthsAlt;
                mapLen = Tables.charMapA.length;
                break;
            default:
                cellW = 5 + 1;
                cellH = 8 + 1;
                charMap = Tables.charMapB;
                fontImage = commonImages[0];
                columns = 22;
                widthTable = Tables.charAdvances;
                mapLen = Tables.charMapB.length;
                break;
        }
        int i = 0;
        while(i < slen)
        {
            for(short j = 0; j < mapLen; j++)
            {
                if(chars[i] == charMap[j])
                {
                    totalWidth += widthTable[j];
                    break;
                }
            }
            i++;
        }
        switch(anchor)
        {
            case Graphics.VCENTER | Graphics.HCENTER:
                x -= totalWidth >> 1;
                y -= cellH / 2;
                break;
            case Graphics.VCENTER | Graphics.LEFT:
                y -= cellH / 2;
                break;
            case Graphics.TOP | Graphics.HCENTER:
                x -= totalWidth >> 1;
                break;
            case Graphics.TOP | Graphics.RIGHT:
                x -= totalWidth;
                break;
            case Graphics.BOTTOM | Graphics.LEFT:
                y -= cellH;
                break;
            case Graphics.BOTTOM | Graphics.RIGHT:
                x -= totalWidth;
                y -= cellH;
                break;
            default:
                break;
        }
        i = 0;
        while(i < slen)
        {
            for(short j = 0; j < mapLen; j++)
            {
                if(chars[i] == charMap[j])
                {
                    g.setClip(x, y, cellW, cellH);
                    g.drawImage(fontImage, x - j % columns * cellW, y - j / columns * cellH, Graphics.TOP|Graphics.LEFT);
                    x += widthTable[j];
                    break;
                }
            }
            i++;
        }
        g.setClip(0, 0, 240, 320);
    }

    /**
     * Plain drawString with g's current font and colour.
     */
    public final void drawPlainText(String str, int x, int y, int anchor, Graphics g) { g.drawString(str, x, y, anchor); }
}
