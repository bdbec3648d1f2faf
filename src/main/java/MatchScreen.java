import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Renders match play screens.
public final class MatchScreen extends CricketCanvas {

    public int CLIP_W = 145;
    public int CLIP_H = 41;
    public int SHIFT_X = 10 + 5;
    public int SHIFT_Y = 130 + 11;
    public int GAP_OFFSET = 4 + 4;
    public int GAP_OFFSET_Y = 54;
    public int GAP_W = 41;
    public int GAP_H = 42;
    public int[] posXA = { 120 + 20, 45, 0 };
    public int[] posYA = { 160 + 80, 160, 103 };
    public int ALPHA_1 = 395;
    public int ALPHA_2 = 337;
    public int ALPHA_3 = 280;
    public int ALPHA_4 = 210;
    public int BETA_1 = 0 - 78;
    public int DELTA_1 = 0 - 38;
    public int BETA_2 = 0 - 39;
    public int DELTA_2 = 0 - 8;
    public int BETA_3 = 0 - 10;
    public int DELTA_3 = 0 + 20;
    public int BETA_4 = 0 + 25;
    public int DELTA_4 = 0 + 55;
    public int GAMMA = 360;
    public int CAT_STROKES = 0;
    public int GROUP_SIZE = 3 * 3;
    public int TEXT_X_OFF = 60;
    public int TEXT_Y_OFF = 20;
    public int SCREEN_BOT = 30;
    public int BTN_X = 41;
    public int BTN_Y = 288;
    public int FLDR_BASE_X = 10;
    public int FLDR_BASE_Y = 110;
    public int FLDR_SEP_Y1 = 20;
    public int FLDR_SEP_Y2 = 5;
    public int TEAM_BAR_W = 67;
    public int TEAM_BAR_H = 27;
    public int animIndex = 0;
    public int animImageIndex = 0;
    public boolean runFlag = false;
    public int FLASH_W = 8;
    public int FLASH_H = 15;
    public int FLASH_GAP_X = 12;
    public int FLASH_OFFSET_Y = 45;
    public MatchScreen(Midlet host) { midlet = host; }

    public final void bindHelpers() {
        controller = midlet.menu;
        sound = midlet.soundPlayer;
    }

    public final void paint(Graphics g) {
        try {
            switch (state) {
                case 1: controller.drawImageCentered(g, 0, 0); break;
                case 2: controller.drawBaseScreen(g); break;
                case 3: controller.drawLanguageMenu(g); break;
                case 5: controller.drawSplash(g); break;
                case 6: controller.drawTitleImage(g); break;
                case 7: case 8: controller.drawMenuScreen(g); break;
                case 9: fillBackground(g, 0x62C5FF); controller.drawBaseScreen(g);
                    if (GameAssets.texts[29] == null) { drawPlainText("LOADING...", 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT, g); break; }
                    drawMessage(29, 1, screenHeight, Graphics.BOTTOM | Graphics.LEFT, g);
                    break;
                case 10: controller.drawBaseScreen(g); break;
                case 13: controller.drawMenuScreen(g); break;
                case 14: case 15: case 16: controller.drawMenuScreen(g); break;
                case 17: controller.drawInstructionLines(g); break;
                case 18: controller.drawHistoryLines(g); break;
                case 19: controller.drawCreditLines(g); break;
                case 20: controller.drawAboutScreen(g); break;
                case 21: controller.drawMoreGame(g); break;
                case 23: controller.drawMenuScreen(g); break;
                case 24: case 25: case 26: drawGameState(g); break;
                case 27: controller.drawMenuScreen(g); break;
                case 28: controller.drawMenuScreen(g); break;
                case 29: controller.drawMenuScreen(g); controller.drawLabels(g); break;
                case 30: controller.drawResult(g); break;
                case 31: controller.drawMatchEnd(g); break;
                case 99: controller.drawHelpHints(g); break;
                case 100: controller.drawHelpScreen(g); break;
                default: break;
            }
            switch (state) {
                case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8:
                case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21:
                case 23: case 27: case 28: case 29: case 30: case 31: case 99: case 100:
                    drawPendingRuns(g); break;
                default: break;
            }
        } catch (Exception x) { x.printStackTrace(); }
    }

    private void drawPendingRuns(Graphics g) {
        if (overLabel != 0) drawBitmapText(overLabel, 4, screenHeight, Graphics.BOTTOM | Graphics.LEFT, 0, g);
        if (oversLabel != 0) drawBitmapText(oversLabel, screenWidth - 4, screenHeight, Graphics.BOTTOM | Graphics.RIGHT, 0, g);
    }

    public final void drawGameState(Graphics g) {
        try {
            switch (gameState) {
                case 0: case 1: drawPitchSky(g); break;
                case 2: drawPitchSky(g); break;
                case 7: fillBackground(g, 0x000000); drawBonusHints(g); break;
                case 9: fillBackground(g, 0x000000); drawBatsman2(g); drawBallMarker(g);
                    if (controller.overBalls - 1 == lastBall) {
                        if (Util.elapsedSince(startTime) < 2000L) {
                            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP | Graphics.LEFT);
                            drawFontText("Last Ball", 119, 153, Graphics.TOP | Graphics.HCENTER, 2, g);
                            if (lastInning) drawFontText("of the Inning", 119, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
                            else drawFontText("of the match", 119, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
                        }
                    } else if (target == score && !lastInning) {
                        if (Util.elapsedSince(startTime) < 4000 - delayB) drawScoresLevel(g);
                    }
                    drawRunner(g); selectShotAnim(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 10: fillBackground(g, 0x000000); drawBatsman2(g); drawNoShotBanner(g); drawBallMarker(g); drawRunner(g); selectShotAnim(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 11: fillBackground(g, 0x000000); drawBatsman2(g); drawBallMarker(g); drawRunner(g); selectShotAnim(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 12: fillBackground(g, 0x000000); drawBatsman2(g); drawBallMarker(g); drawSpecialIcon(g); drawStumpMarker(g); drawSpecialIcon(g); drawStumpMarker(g); drawRunner(g); selectShotAnim(g); drawStumpMarker(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 13: fillBackground(g, 0x000000); drawBatsman2(g); drawBallMarker(g); drawRunner(g); drawFieldRows(g); selectShotAnim(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 14: fillBackground(g, 0x000000); drawBatsman2(g); drawNoShotBanner(g); drawRunner(g); selectShotAnim(g); if (state == 25) drawBoundaryFlash(g); drawScoreBoard(g); break;
                case 15: fillBackground(g, 0x000000); drawBatsman2(g); drawRunner(g); if (ballIndex > 5) drawDelivery(g); selectShotAnim(g); drawOverCounter(g); break;
                case 16: fillBackground(g, 0x000000); drawBatsman2(g); drawRunner(g); if (ballIndex > 6) drawDelivery(g); selectShotAnim(g); drawOverCounter(g); break;
                case 17: fillBackground(g, 0x000000); drawBatsman2(g); drawDelivery(g);
                    if (wicketFalling || wicketDone) { if (wicketFalling && !ballInAir) drawWicketAnim(g); } else drawRunner(g); selectShotAnim(g); if (ballInAir) drawDelivery(g); drawOverCounter(g); break;
                case 18: fillBackground(g, 0x000000); drawBatsman(g); if (ballDeflected) drawFielders(g); else { drawFielders(g); drawDelivery(g); } drawNoBallBanner(g); drawRunner(g); selectShotAnim(g); if (ballInAir) drawDelivery(g); drawOverCounter(g); break;
                case 19: fillBackground(g, 0x000000); drawShotEffect(g); break;
                case 22: System.out.println("GAME_STATE_INNING_END"); fillBackground(g, 0x000000); drawInningEnd(g); break;
                default: break;
            }
        } catch (Exception x) { System.out.println(new StringBuffer().append("Exception in Game State : ").append(gameState).toString()); x.printStackTrace(); }
    }

    private void drawPitchSky(Graphics g) {
        fillBackground(g, 0x000000);
        g.setColor(98, 197, 255);
        g.fillRect(0, 0, 240, 320);
        int combineScores = screenWidth - 30, startIdx = 0;
        int t1 = (controller.loadProgress * combineScores) / 42;
        if (t1 > combineScores) { t1 = combineScores; }
        int barX = CENTER_X - combineScores / 2;
        int barY = screenHeight - 2 - 5;
        drawBitmapText(29, barX, barY - 9, Graphics.TOP | Graphics.LEFT, 2, g);
        g.setColor(0xFFFF00);
        g.fillRect(barX, barY, t1, 2);
    }

    public final void drawBatsman(Graphics g) { g.drawImage(images[4], posX[4], posY[4], Graphics.TOP | Graphics.LEFT); }

    public final void drawShotEffect(Graphics g) {
        if (shotStraight) {
            if (shotType == 2) {
                drawRotatingArcs(g);
                g.drawImage(images[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(images[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
            }
            if (shotType == 3) { drawRotatingArcs(g);
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
            if (shotType == 4) { drawIntroSprites(g); return; }
            if (shotType == 5) { drawRotatingArcs(g);
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (shotPull) { drawRotatingArcs(g);
            g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
            g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
            g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
            g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
            return; } else if (shotCover) { drawRotatingArcs(g);
            if (shotType == 5) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[1] - Tables.effectColumns[0], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[0], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } if (shotType == 4) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } if (shotType == 6) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (shotSquare) { drawRotatingArcs(g);
            if (shotType == 3) {
                g.drawImage(images[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(images[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else if (shotType == 4) {
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else if (shotType == 5) {
                g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            }
        } else if (shotOnside) { drawRotatingArcs(g);
            if (shotType == 2) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[1], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } else if (shotType == 3) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; } else if (shotType == 4) { g.drawImage(images[20], offsetX + 25, offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W - 33, CLIP_H);
                g.drawImage(images[19], offsetX + 20 + 16 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        } else if (shotOffside) { drawRotatingArcs(g);
            if (shotType == 4 || shotType == 2 || shotType == 3) { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[1] - Tables.effectColumns[0], 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[0], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return;
            } else { g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
                g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP | Graphics.LEFT);
                g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
                g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP | Graphics.LEFT);
                return; }
        }
    }

    public final void drawInningEnd(Graphics g)
    {
        fillBackground(g, 0x000000);
        g.setColor(0x62C5FF);
        g.fillRect(0, 0, 240, 320);
        System.out.println("drawInningEnd");
        g.setColor(0xFFFFFF);
        g.drawString("First Inning Ends", 120 - TEXT_X_OFF + 10 - 10 - 5 - 10 + 10, 160 - TEXT_Y_OFF - 50, 20);
        frameCounter++;
        if (frameCounter % 3 == 0)
        {
            g.drawString(" Press Fire Key", 120 - TEXT_X_OFF + 10 - 5 - 10 + 10 - 2, 160 - TEXT_Y_OFF + 20, 20);
            g.drawString("   to continue", 120 - TEXT_X_OFF + 10 - 5 - 15 + 10 + 2 - 2, 160 - TEXT_Y_OFF + 35, 20);
        }
    }

    public final void drawIntroSprites(Graphics g)
    {
        g.drawImage(images[17], 0, 0, Graphics.TOP | Graphics.LEFT);
        frame++;
        if(frame == 1)
        {
            g.setClip(posXA[0], posYA[0], GAP_W, GAP_H);
            g.drawImage(images[18], posXA[0] - GAP_OFFSET, posYA[0] - GAP_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
        }
        else if(frame == 2)
        {
            g.setClip(posXA[1], posYA[1], GAP_W, GAP_H);
            g.drawImage(images[18], posXA[1] - GAP_OFFSET, posYA[1] - GAP_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
        }
        else
        {	g.setClip(posXA[2], posYA[2], 240, 320);
            g.drawImage(images[18], 0, 0, Graphics.TOP|Graphics.LEFT);
            g.setClip(offsetX + 20, offsetY + 10, Tables.effectColumns[2] - Tables.effectColumns[1] + 1, 131);
            g.drawImage(images[19], offsetX + 20 - Tables.effectColumns[2], offsetY + 10, Graphics.TOP|Graphics.LEFT);
            g.setClip(offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y, CLIP_W, CLIP_H);
            g.drawImage(images[19], offsetX + 20 - SHIFT_X, offsetY + 10 + SHIFT_Y - Tables.effectRows[3], Graphics.TOP|Graphics.LEFT);
        }
    }

    public final void drawRotatingArcs(Graphics g)
    {
        ++frame;
        if(frame == 1)
        {
            g.setColor(198, 198, 0);
            g.fillArc(BETA_1, DELTA_1, ALPHA_1, ALPHA_1, 0, GAMMA);
            g.setColor(164, 164, 0);
            g.fillArc(BETA_2, DELTA_2, ALPHA_2, ALPHA_2, 0, GAMMA);
            g.setColor(113, 113, 0);
            g.fillArc(BETA_3, DELTA_3, ALPHA_3, ALPHA_3, 0, GAMMA);
            g.setColor(215, 215, 0);
            g.fillArc(BETA_4, DELTA_4, ALPHA_4, ALPHA_4, 0, GAMMA);
        }
        else if(frame == 2)
        {
            g.setColor(215, 215, 0);
            g.fillArc(BETA_1, DELTA_1, ALPHA_1, ALPHA_1, 0, GAMMA);
            g.setColor(198, 198, 0);
            g.fillArc(BETA_2, DELTA_2, ALPHA_2, ALPHA_2, 0, GAMMA);
            g.setColor(164, 164, 0);
            g.fillArc(BETA_3, DELTA_3, ALPHA_3, ALPHA_3, 0, GAMMA);
            g.setColor(113, 113, 0);
            g.fillArc(BETA_4, DELTA_4, ALPHA_4, ALPHA_4, 0, GAMMA);
        }
        else if(frame == 3)
        {
            g.setColor(113, 113, 0);
            g.fillArc(BETA_1, DELTA_1, ALPHA_1, ALPHA_1, 0, GAMMA);
            g.setColor(215, 215, 0);
            g.fillArc(BETA_2, DELTA_2, ALPHA_2, ALPHA_2, 0, GAMMA);
            g.setColor(198, 198, 0);
            g.fillArc(BETA_3, DELTA_3, ALPHA_3, ALPHA_3, 0, GAMMA);
            g.setColor(164, 164, 0);
            g.fillArc(BETA_4, DELTA_4, ALPHA_4, ALPHA_4, 0, GAMMA);
        }
        else if(frame == 4)
        {
            g.setColor(164, 164, 0);
            g.fillArc(BETA_1, DELTA_1, ALPHA_1, ALPHA_1, 0, GAMMA);
            g.setColor(113, 113, 0);
            g.fillArc(BETA_2, DELTA_2, ALPHA_2, ALPHA_2, 0, GAMMA);
            g.setColor(215, 215, 0);
            g.fillArc(BETA_3, DELTA_3, ALPHA_3, ALPHA_3, 0, GAMMA);
            g.setColor(198, 198, 0);
            g.fillArc(BETA_4, DELTA_4, ALPHA_4, ALPHA_4, 0, GAMMA);
            frame = 0;
        }
    }

    public final void drawBonusHints(Graphics g)
    {
        for(int i = CAT_STROKES; i < GROUP_SIZE; i++)
        {
            g.drawImage(images[i], posX[i - CAT_STROKES], posY[i - CAT_STROKES], Graphics.TOP|Graphics.LEFT);
        }
        // Blinking run values shown over the field sections
        if(blinkCounter % 2 == 0)
        {
            g.setColor(230, 224, 13);
            g.setFont(Fonts.largeBoldFont);
            g.drawString("+4", posX[0] + 50, posY[0] + 75, 0x14);
            g.drawImage(images[27], posX[0] + 60, posY[0] + 100, 0x14);
            g.drawString("+2", posX[0] + 50 + 30, posY[0] + 75 + 30, 0x14);
            g.drawImage(images[27], posX[0] + 60 + 30, posY[0] + 100 + 30, 0x14);
            g.drawString("+1", posX[0] + 180, posY[0] + 65, 0x14);
            g.drawImage(images[27], posX[0] + 190, posY[0] + 90, 0x14);
            g.drawString("+2", posX[2] + 120, posY[2] + 67, 0x14);
            g.drawImage(images[27], posX[2] + 130, posY[2] + 92, 0x14);
            g.drawString("+4", posX[0] + 60, posY[0] + 290, 0x14);
            g.drawImage(images[27], posX[0] + 70, posY[0] + 310, 0x14);
            g.drawString("+6", posX[3] + 50, posY[3] + 10, 0x14);
            g.drawImage(images[27], posX[3] + 60, posY[3] + 35, 0x14);
            g.drawString("+2", posX[3] + 95, posY[3] + 135, 0x14);
            g.drawImage(images[27], posX[3] + 105, posY[3] + 160, 0x14);
            g.drawString("+2", posX[5] + 162, posY[5] + 163, 0x14);
            g.drawImage(images[27], posX[5] + 172, posY[5] + 188, 0x14);
            g.drawString("+6", posX[5] + 173, posY[5] + 22, 0x14);
            g.drawImage(images[27], posX[5] + 183, posY[5] + 47, 0x14);
            g.drawString("+4", posX[2] + 170, posY[2] + 216, 0x14);
            g.drawImage(images[27], posX[2] + 180, posY[2] + 241, 0x14);
            g.drawString("+4", posX[6] + 43 - 10, posY[6] + 61, 0x14);
            g.drawImage(images[27], posX[6] + 53 - 10, posY[6] + 86, 0x14);
            g.drawString("+1", posX[6] + 43 + 10, posY[6] + 61 + 50, 0x14);
            g.drawImage(images[27], posX[6] + 53 + 10, posY[6] + 86 + 50, 0x14);
            g.drawString("+4", posX[8] + 183, posY[8] + 73, 0x14);
            g.drawImage(images[27], posX[8] + 193, posY[8] + 97, 0x14);
            g.drawString("+2", posX[8] + 115, posY[8] + 80, 0x14);
            g.drawImage(images[27], posX[8] + 125, posY[8] + 105, 0x14);
            g.drawString("+1", posX[5] + 146, posY[5] + 243, 0x14);
            g.drawImage(images[27], posX[5] + 156, posY[5] + 268, 0x14);
        }
        ++blinkCounter;
        g.setColor(255, 255, 255);
        g.setFont(Fonts.smallBoldFont);
        g.drawString("press FIRE to continue", 120 - TEXT_X_OFF - 5 - 15, 160 - TEXT_Y_OFF, 20);
    }

    public final void drawBatsman2(Graphics g)
    {
        g.drawImage(images[4], posX[4], posY[4], 20);
    }

    public final void drawBallMarker(Graphics g)
    {
        g.drawImage(images[27], markerX - 3, markerY, 20);
    }

    public final void drawWideBall(Graphics g)
    {
        if(isWide && !isNoBall)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("Wide Ball", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    public final void drawScoresLevel(Graphics g)
    {
        g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
        drawFontText("Scores Level", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
    }

    public final void drawNoBallBanner(Graphics g)
    {
        if(isNoBall && !isWide)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("No Ball", 118, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
        else if(isWide && isNoBall)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("No Ball", 118, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    public final void drawDotBall(Graphics g)
    {
        if(!isNoBall && !isWide && !wicketDone)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("Dot Ball", 119, 155, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    public final void drawNoShotBanner(Graphics g)
    {
        if(noShot)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, Graphics.TOP|Graphics.LEFT);
            drawFontText("NO SHOT ", 118, 153, Graphics.TOP | Graphics.HCENTER, 2, g);
            drawFontText("AVAILABLE", 118, 160, Graphics.TOP | Graphics.HCENTER, 2, g);
        }
    }

    public final void drawFielders(Graphics g)
    {

        if(shotCover)
        {
            g.drawImage(images[0], posX[0], posY[0], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[1], posX[1], posY[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[3], posX[3], posY[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[6], posX[6], posY[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[7], posX[7], posY[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotSquare)
        {
            g.drawImage(images[3], posX[3], posY[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[6], posX[6], posY[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[7], posX[7], posY[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotStraight)
        {
            g.drawImage(images[0], posX[0], posY[0], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[1], posX[1], posY[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[3], posX[3], posY[3], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotOffside)
        {
            g.drawImage(images[5], posX[5], posY[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[2], posX[2], posY[2], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[8], posX[8], posY[8], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[7], posX[7], posY[7], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[1], posX[1], posY[1], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotHook)
        {
            g.drawImage(images[5], posX[5], posY[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[8], posX[8], posY[8], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[7], posX[7], posY[7], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotPull)
        {
            g.drawImage(images[5], posX[5], posY[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[1], posX[1], posY[1], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[2], posX[2], posY[2], Graphics.TOP|Graphics.LEFT);
        }
        else if(shotOnside)
        {
            g.drawImage(images[7], posX[7], posY[7], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[3], posX[3], posY[3], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[6], posX[6], posY[6], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[5], posX[5], posY[5], Graphics.TOP|Graphics.LEFT);
            g.drawImage(images[8], posX[8], posY[8], Graphics.TOP|Graphics.LEFT);
        }
    }

    public final void drawDelivery(Graphics g)
    {
        if(ballInAir && shotLofted)
        {
            if(ballPathY < 320.0)
            {
                g.drawImage(images[24], (int)ballPathX, (int)ballPathY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else if(ballInAir)
        {
            g.drawImage(images[24], (int)ballPathX, (int)ballPathY, Graphics.TOP|Graphics.LEFT);
        }
        else if(markerY - SCREEN_BOT < pathYs[pathIndex] && pathYs[pathIndex] < markerY + SCREEN_BOT)
        {
            g.drawImage(images[24], pathXs[pathIndex], pathYs[pathIndex], Graphics.TOP|Graphics.LEFT);
        }
        else if(pathIndex > 4)
        {
            g.drawImage(images[24], pathXs[pathIndex], pathYs[pathIndex], Graphics.TOP|Graphics.LEFT);
        }
        if(!ballInAir && !wicketFalling)
        {
            g.drawImage(images[23], batsmanXs[pathIndex], batsmanYs[pathIndex], Graphics.TOP|Graphics.LEFT);
        }
        else if(ballInAir)
        {
            g.drawImage(images[23], (int)ballArcX, (int)ballArcY, Graphics.TOP|Graphics.LEFT);
        }
        if(pathIndex < pathLength - 1)
        {
            ++pathIndex;
        }
        else if(!ballInAir && !wicketFalling)
        {
            if(runFlag)
            {
                if(ballReached)
                {
                    runFlag = false;
                    ballReached = false;
                    ballDropped = true;

                    drawWideBall(g);
                    drawNoBallBanner(g);
                    drawDotBall(g);
                    if(Util.elapsedSince(startTime) >= 5000 - delayA) setState(8);
                }
            }
            else
            {
                ballReached = false;
                ballDropped = true;

                drawWideBall(g);
                drawNoBallBanner(g);
                drawDotBall(g);
                if(Util.elapsedSince(startTime) >= 4000 - delayA) setState(8);
            }
        }
    }

    public final void drawSpecialIcon(Graphics g)
    {
        g.drawImage(images[21], BTN_X, BTN_Y, Graphics.TOP|Graphics.LEFT);
    }

    public final void drawStumpMarker(Graphics g)
    {
        g.fillRect(stumpX, stumpY, 4, 10);
        g.drawRect(stumpX, stumpY, 4, 10);
    }

    public final void drawFieldRows(Graphics g)
    {
        g.setClip(FLDR_BASE_X, FLDR_BASE_Y, Tables.ranges[1] - Tables.ranges[0], 25);
        g.drawImage(images[22], FLDR_BASE_X, FLDR_BASE_Y, Graphics.TOP|Graphics.LEFT);
        if(flagX == false)
        {
            g.setClip(FLDR_BASE_X, FLDR_BASE_Y, Tables.ranges[2] - Tables.ranges[1], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[1], FLDR_BASE_Y, Graphics.TOP|Graphics.LEFT);
        }
        if(flagX == true)
        {
            g.setClip(FLDR_BASE_X, FLDR_BASE_Y, Tables.ranges[3] - Tables.ranges[2], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[2], FLDR_BASE_Y, Graphics.TOP|Graphics.LEFT);
        }
        if(flagI == true)
        {
            g.setClip(FLDR_BASE_X + 2, FLDR_BASE_Y + 1, Tables.ranges[8] - Tables.ranges[7], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[7] + 2, FLDR_BASE_Y + 1, Graphics.TOP|Graphics.LEFT);
        }
        g.setClip(FLDR_BASE_X, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Tables.ranges[1] - Tables.ranges[0], 20);
        g.drawImage(images[22], FLDR_BASE_X, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Graphics.TOP|Graphics.LEFT);
        if(flagY == false)
        {
            g.setClip(FLDR_BASE_X + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Tables.ranges[4] - Tables.ranges[3], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[3] + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Graphics.TOP|Graphics.LEFT);
        }
        if(flagY == true)
        {
            g.setClip(FLDR_BASE_X + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Tables.ranges[5] - Tables.ranges[4], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[4] + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Graphics.TOP|Graphics.LEFT);
        }
        if(flagI == true)
        {
            g.setClip(FLDR_BASE_X + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Tables.ranges[4] - Tables.ranges[3], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[3] + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Graphics.TOP|Graphics.LEFT);
        }
        if(flagV == true)
        {
            g.setClip(FLDR_BASE_X + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Tables.ranges[5] - Tables.ranges[4], 25);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[4] + FLDR_SEP_Y2, FLDR_BASE_Y + FLDR_SEP_Y1 + FLDR_SEP_Y2, Graphics.TOP|Graphics.LEFT);
        }
        g.setClip(FLDR_BASE_X, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Tables.ranges[1] - Tables.ranges[0], 20);
        g.drawImage(images[22], FLDR_BASE_X, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Graphics.TOP|Graphics.LEFT);
        if(flagW == false)
        {
            g.setClip(FLDR_BASE_X, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Tables.ranges[6] - Tables.ranges[5], 20);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[5], FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Graphics.TOP|Graphics.LEFT);
        }
        if(flagW == true)
        {
            g.setClip(FLDR_BASE_X, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Tables.ranges[7] - Tables.ranges[6], 20);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[6], FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2), Graphics.TOP|Graphics.LEFT);
        }
        if(flagI == true)
        {
            g.setClip(FLDR_BASE_X + 2, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2) + 1, Tables.ranges[8] - Tables.ranges[7], 20);
            g.drawImage(images[22], FLDR_BASE_X - Tables.ranges[7] + 2, FLDR_BASE_Y + 2 * (FLDR_SEP_Y1 + FLDR_SEP_Y2) + 1, Graphics.TOP|Graphics.LEFT);
        }
    }

    public final void drawRunner(Graphics g)
    {
        g.setClip(batsmanX, batsmanY, 25, 32);
        g.drawImage(images[26], batsmanX, batsmanY, Graphics.TOP|Graphics.LEFT);
    }

    public final void drawWicketAnim(Graphics g)
    {
        ++frameCounter;
        if(frameCounter % 3 == 0)
        {
            ++wicketFrame;
        }
        if(wicketFrame >= 2)
        {
            g.drawImage(images[28], 120 - (TEAM_BAR_W + 1) / 2, 160 - (TEAM_BAR_H + 1) / 2, 0x14);
        }
        if(wicketFrame == 1)
        {
            sound.play(3, 1);
            g.setClip(batsmanX, batsmanY, 25, 32);
            g.drawImage(images[26], batsmanX, batsmanY, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 2)
        {
            g.setClip(batsmanX, batsmanY - 4, 24, 32);
            g.drawImage(images[26], batsmanX - 25, batsmanY - 4, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 3)
        {
            g.setClip(batsmanX, batsmanY - 8, 24, 32);
            g.drawImage(images[26], batsmanX - 49, batsmanY - 8, Graphics.TOP|Graphics.LEFT);
        }
        else if(wicketFrame == 4)
        {
            g.setClip(batsmanX, batsmanY - 12, 26, 32);
            g.drawImage(images[26], batsmanX - 73, batsmanY - 12, Graphics.TOP|Graphics.LEFT);
        }
        else
        {
            g.setClip(batsmanX, batsmanY - 12, 26, 32);
            g.drawImage(images[26], batsmanX - 73, batsmanY - 12, Graphics.TOP|Graphics.LEFT);
        }
        if(wicketFrame == 7)
        {
            wicketFalling = false;
            wicketDone = true;
        }
        if(state == 25)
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

    public final void drawScoreBoard(Graphics g)
    {
        g.setClip(240 - (TEAM_BAR_W + 1), 0, TEAM_BAR_W, TEAM_BAR_H);
        g.drawImage(images[28], 240 - (TEAM_BAR_W + 1), 0, Graphics.TOP|Graphics.LEFT);
        g.setColor(0, 0, 0);
        if(controller.oversOption == 25 || controller.oversOption == 24)
        {
            g.setColor(0xBD7B17);
            g.drawRect(44, 2, 51, 16);
            g.setColor(253, 250, 201);
            g.fillRect(45, 3, 50, 15);
            drawFontText(new StringBuffer().append("TARGET : ").append(target + 1).toString(), 70, 4, Graphics.TOP|Graphics.HCENTER, 2, g);
        }
        drawFontText(new StringBuffer().append("SCORE : ").append(score).append("/").append(wickets).toString(), 198, 4, Graphics.TOP|Graphics.HCENTER, 2, g);
        drawFontText(new StringBuffer().append("OVERS : ").append(overs).append(".").append(balls).toString(), 197, 14, Graphics.TOP|Graphics.HCENTER, 2, g);
        if(!lastInning)
        {
            g.setColor(0xBD7B17);
            g.drawRect(44, 2, 51, 16);
            g.setColor(253, 250, 201);
            g.fillRect(45, 3, 50, 15);
            drawFontText(new StringBuffer().append("TARGET : ").append(target + 1).toString(), 70, 6, Graphics.TOP|Graphics.HCENTER, 2, g);
        }
    }

    public final void selectShotAnim(Graphics g)
    {
        if(shotStraight)
        {
            animIndex = 0;
            animEnd = 6;
            animStart = 2;
            animHold = 5;
            animImageIndex = 15;
            drawBallFlight(g);
            return;
        }
        if(shotCover)
        {
            animIndex = 3;
            animEnd = 8;
            animStart = 4;
            animHold = 6;
            animImageIndex = 9;
            drawBallFlight(g);
            return;
        }
        if(shotSquare)
        {
            animIndex = 6;
            animEnd = 7;
            animStart = 3;
            animHold = 5;
            animImageIndex = 12;
            drawBallFlight(g);
            return;
        }
        if(shotLofted)
        {
            animIndex = 1;
            animEnd = 3;
            animStart = 3;
            animHold = 3;
            animImageIndex = 11;
            drawBallFlight(g);
            return;
        }
        if(shotOnside)
        {
            animIndex = 7;
            animEnd = 7;
            animStart = 2;
            animHold = 4;
            animImageIndex = 13;
            drawBallFlight(g);
            return;
        }
        if(shotPull)
        {
            animIndex = 2;
            animEnd = 7;
            animStart = 3;
            animHold = 5;
            animImageIndex = 16;
            drawBallFlight(g);
            return;
        }
        if(shotOffside)
        {
            animIndex = 5;
            animEnd = 7;
            animStart = 2;
            animHold = 6;
            animImageIndex = 14;
            drawBallFlight(g);
            return;
        }
        drawBowlerRun(g);
    }

    public final void drawBowlerRun(Graphics g)
    {
        if(runLeft && !runRight)
        {
            ++animCounter;
            if(animCounter == 2)
            {
                g.setClip(ballX, ballY, Tables.columnStarts[1], 69);
                g.drawImage(images[10], ballX - Tables.columnStarts[1] - 1, ballY, Graphics.TOP|Graphics.LEFT);
                runLeft = false;
                animCounter = 0;
                return;
            }
            if(animCounter == 1)
            {
                g.setClip(ballX, ballY, Tables.columnStarts[1], 69);
                g.drawImage(images[10], ballX - Tables.columnStarts[2], ballY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else if(runRight && !runLeft)
        {
            ++animCounter;
            if(animCounter == 2)
            {
                g.setClip(ballX, ballY, Tables.columnStarts[1], 69);
                g.drawImage(images[10], ballX - Tables.columnStarts[1] - 1, ballY, Graphics.TOP|Graphics.LEFT);
                runRight = false;
                animCounter = 0;
                return;
            }
            if(animCounter == 1)
            {
                g.setClip(ballX, ballY, Tables.columnStarts[1], 69);
                g.drawImage(images[10], ballX - Tables.columnStarts[3], ballY, Graphics.TOP|Graphics.LEFT);
            }
        }
        else
        {
            g.setClip(ballX, ballY, Tables.columnStarts[1] - 1, 69);
            g.drawImage(images[10], ballX, ballY, Graphics.TOP|Graphics.LEFT);
        }
    }

    public final void drawBoundaryFlash(Graphics g)
    {
        if(ballX == 113)
        {
            ++frame;
            if(frame == 1)
            {
                g.setClip(ballX - FLASH_GAP_X, ballY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(images[25], ballX - FLASH_GAP_X - FLASH_W, ballY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                g.setClip(ballX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 5, ballY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(images[25], ballX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 3 * FLASH_W - 5, ballY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
            }
            else if(frame == 2)
            {
                g.setClip(ballX - FLASH_GAP_X, ballY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(images[25], ballX - FLASH_GAP_X, ballY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                g.setClip(ballX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 5, ballY + FLASH_OFFSET_Y, FLASH_W, FLASH_H);
                g.drawImage(images[25], ballX + Tables.columnStarts[1] + FLASH_GAP_X - 5 - 2 * FLASH_W - 5, ballY + FLASH_OFFSET_Y, Graphics.TOP|Graphics.LEFT);
                frame = 0;
            }
        }
    }

    public final void drawOverCounter(Graphics g)
    {
        try
        {
            Thread.sleep(5L);
        }
        catch(Exception e)
        {
            System.out.println(new StringBuffer().append("").append(e).toString());
        }
        if(gameState == 3) return;
        if(gameState == 9)
        {
            return;
        }
        if(!altRun)
        {
            g.setClip(runX, runY, Tables.scoreThresholds[ballIndex] - Tables.scoreThresholds[ballIndex - 1], 97);
            g.drawImage(images[30], runX - Tables.scoreThresholds[ballIndex - 1], runY, Graphics.TOP|Graphics.LEFT);
            return;
        }
        g.setClip(runX, runY, Tables.levelTimes[ballIndex] - Tables.levelTimes[ballIndex - 1], 97);
        g.drawImage(images[29], runX - Tables.levelTimes[ballIndex - 1], runY, Graphics.TOP|Graphics.LEFT);
    }

    public final void drawBallFlight(Graphics g)
    {
        if(animCounter == 1)
        {
            runFlag = true;
        }
        if(animCounter < animEnd)
        {
            ++animCounter;
        }
        if(animPhase >= animStart && animPhase < animHold)
        {
            ++animPhase;
        }
        if(animCounter < animEnd)
        {
            g.setClip(ballX + Tables.attackOffsetY[animIndex][animCounter - 1], ballY + Tables.attackOffsetX[animIndex][animCounter - 1], Tables.attackFrames[animIndex][animCounter], Tables.labelCodes[animIndex]);
            int tempExOffset = animOffset + Tables.attackFrames[animIndex][animCounter - 1];
            g.drawImage(images[animImageIndex], ballX + Tables.attackOffsetY[animIndex][animCounter - 1] - tempExOffset, ballY + Tables.attackOffsetX[animIndex][animCounter - 1], Graphics.TOP|Graphics.LEFT);
            animOffset = tempExOffset;
            if(animCounter == animStart)
            {
                animPhase = animStart;
            }
            if(animCounter == animEnd - 1)
            {
                ballReached = true;
                return;
            }
        }
        else
        {
            g.setClip(ballX + Tables.attackOffsetY[animIndex][animCounter - 1], ballY + Tables.attackOffsetX[animIndex][animCounter - 1], Tables.attackFrames[animIndex][animCounter], Tables.labelCodes[animIndex]);
            int tempExOffset = animOffset + Tables.attackFrames[animIndex][animCounter - 1];
            g.drawImage(images[animImageIndex], ballX + Tables.attackOffsetY[animIndex][animCounter - 1] - tempExOffset, ballY + Tables.attackOffsetX[animIndex][animCounter - 1], Graphics.TOP|Graphics.LEFT);
        }
    }

    public final void fillBackground(Graphics g, int color)
    {
        g.setColor(color);
        g.fillRect(0, 0, screenWidth, screenHeight);
    }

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
            fontImage = fontImagesA[0];
            columns = 22;
            widthTable = Tables.charWidths;
        }
        else if(fontSize == 1)
        {
            cellW = 8 + 1;
            cellH = 9 + 1;
            glyphSet = GameAssets.glyphSetMedium;
            fontImage = images[0];
            columns = 15;
            widthTable = Tables.charWidthsAlt;
        }
        else
        {
            cellW = 5 + 1;
            cellH = 8 + 1;
            glyphSet = GameAssets.glyphSetSmall;
            fontImage = fontImagesC[0];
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
            g.drawImage(fontImage, x - glyphIndex % columns * cellW, y - glyphIndex / columns * cellH, Graphics.TOP|Graphics.LEFT);
            x += widthTable[glyphIndex];
            j++;
        }
        g.setClip(0, 0, 240, 320);
    }

    public final void drawMessage(int index, int x, int y, int anchor, Graphics g)
    {
        g.drawString(GameAssets.texts[index], x, y, anchor);
    }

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
                fontImage = fontImagesA[0];
                columns = 22;
                widthTable = Tables.charWidths;
                mapLen = Tables.charMapA.length;
                break;
            case 1:
                cellW = 9;
                cellH = 10;
                charMap = Tables.charMapA;
                fontImage = images[0];
                columns = 15;
                widthTable = Tables.charWidthsAlt;
                mapLen = Tables.charMapA.length;
                break;
            default:
                cellW = 5 + 1;
                cellH = 8 + 1;
                charMap = Tables.charMapB;
                fontImage = fontImagesC[0];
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

    public final void drawPlainText(String str, int x, int y, int anchor, Graphics g) { g.drawString(str, x, y, anchor); }
}
