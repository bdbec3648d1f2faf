import com.nokia.mid.ui.FullCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Implements Runnable so that run() becomes the body of gameThread; the platform callbacks
 * keyPressed, keyReleased, showNotify and hideNotify only set fields that the loop reads on its
 * next pass.
 */
public class CricketCanvas extends FullCanvas
    implements Runnable
{

    /**
     * Created by the first startGame call; while it is non-null, later calls start nothing, so
     * only one loop runs.
     */
    public Thread gameThread;
    public Midlet midlet;
    public GameController game;
    public SoundPlayer sound;

    // image tables used by resource loaders
    public Image centerImages[] = new Image[2];
    /**
     * Single-slot table; releaseImages drops it together with the other image tables.
     */
    public Image commonImages[] = new Image[1];
    /**
     * Seven splash slots. clearSplashes walks indices 0 to 6, so its loop bound has to change with
     * this length. loadScreenAssets and loadSplash fill slots 0, 1 and 3 to 6, and leaveScreen
     * clears slot 2 when screen 6 is left.
     */
    public Image splashImages[] = new Image[7];
    /**
     * 31 scene slots. playIntro fills them in five batches (0-8, 9-16, 17-20, 21-28, 29-30),
     * loadPlayerSounds reloads the 9-16 and 29-30 batches with other palettes, and clearScenes
     * walks all 31.
     */
    public Image sceneImages[] = new Image[31];
    /**
     * onHidden writes 0 into index 0 whenever it stops the sound on a menu screen.
     */
    public byte soundFlags[] = new byte[2];
    public byte menuActions[];
    /**
     * Screen anchor of the bowling projection: projectBall places the ball at originX + screenX -
     * batOffset and originY - screenY, and computeReturn subtracts the same values to go back from
     * a pitch pixel to world space.
     */
    public double originX = 80D;
    public double originY = 220D;
    /**
     * Height that the current flight segment starts from; computeBall sets it to 0 at the first
     * bounce so later segments start on the ground, and resetState restores 100.
     */
    public double launchHeight = 100D;
    // current ball position
    public double ballX;
    public double ballY;
    public double ballZ;
    /**
     * Magnitude that updateSpeedVector splits into velX, velY and velZ; classifyBowl overwrites it
     * from the power meter, or snapSpeed with a random value on screen 25.
     */
    public double speed = 35D;
    // ball velocity components
    public double velX;
    public double velY;
    public double velZ;
    /**
     * Scratch value used only by the right-curve reflection in updateSpeedVector.
     */
    public double tempVelX;
    // projected screen position of the ball
    public double screenX;
    public double screenY;
    // projected screen position of the ball's shadow
    public double screen2X;
    public double screen2Y;
    /**
     * Final screen position of the ball. The starting 222 lies above -20, which lets
     * simulateFlight enter its loop; once projectBall sees it below -20, it stops updating it and
     * flags the ball as off screen.
     */
    public double ballPathY = 222D;
    public double ballPathX = 180D;
    /**
     * Screen position of the ball's ground shadow, written by projectBall and projectHitBall
     * alongside ballPathX/Y.
     */
    public double shadowPathY;
    public double shadowPathX;
    // time increment per integration step
    public double timeStep = 0.3D;
    /**
     * Vertical deceleration in the height formula of computeBall. computeAim sets it to -1 for the
     * first two steps and then to a table value, curving deliveries add dragStep per step from the
     * fifth step on, and a bounce sets it to 15.
     */
    public double drag = 10D;
    public double dragStep = 0.33D;
    // simulation clock
    public double time = 0.0D;
    /**
     * Horizontal direction of the delivery. Every trig call converts it as angle * PI / angleUnit,
     * so with angleUnit 180 it is in degrees, and 0 points along +Y.
     */
    public int angle;
    /**
     * Vertical launch angle in the same units as angle; computeAim derives it, and negative values
     * point the ball downward.
     */
    public double elevation;
    /**
     * World position where the current flight segment began; computeAim and each bounce in
     * computeBall move it to the ball's current position.
     */
    public double startX = 0.0D;
    public double startY = 0.0D;
    /**
     * Sideways deflection added at each bounce as velY * sin(spin). handleSpinKey changes it by
     * moveStep within Tables.spinLimits, and the delivery choices in applyMove and handlePowerKey
     * set it back to 0.
     */
    public double spin = 0.0D;
    /**
     * Multiplies the vertical speed at a bounce; it is set to -1 so that the ball leaves the
     * ground upward.
     */
    public double dirSign = -1D;
    /**
     * Simulation time at which the current segment began; every formula in computeBall works on
     * the elapsed time, time - launchTime.
     */
    public double launchTime;
    public int inningNo = 1;
    public int recordSlot = 0;
    /**
     * Set by checkBatHit when the ball meets the bat box; while it is true, the run loop flies the
     * ball with stepHitBall instead of the precomputed trace.
     */
    public boolean ballHit;
    /**
     * Pitch cursor in screen pixels, kept on a grid of gridStep cells from gridX/gridY: 13 columns
     * from 77 to 161 and 7 rows from 84 to 126.
     */
    public int pitchX = 77;
    public int pitchY = 84;
    /**
     * Set when the ball is bowled; states 14 and 17 act only while it is set, and projectBall
     * clears it once the ball leaves the screen.
     */
    public boolean swingStarted = false;
    /**
     * Scroll origin of the field; scrollField and the shiftField methods move it together with the
     * tiles, within limits taken from maxFieldX and maxFieldY.
     */
    public int fieldBaseX = 120;
    public int fieldBaseY = 160;
    /**
     * Top-left corners of a 3 by 3 arrangement of 240 by 320 tiles in row-major order, with index
     * 4 at the origin; resetFielding restores these values after any scroll.
     */
    public int tileXs[] = {
        -240, 0, 240, -240, 0, 240, -240, 0, 240
    };
    public int tileYs[] = {
        -320, -320, -320, 0, 0, 0, 320, 320, 320
    };
    /**
     * Power meter value. adjustAim raises it by 2 per frame and wraps it, handlePowerKey freezes
     * it, and classifyBowl turns it into a speed band.
     */
    public int aimLevel = 60;
    public int aimMeterY = 280;
    /**
     * Batsman position; hit boxes, shot start points and the field shifts are all measured from
     * it.
     */
    public int batX = 113;
    public int batY = 15;
    public int effectFrame;
    public int blinkCounter = 50;
    public int pitchOffsetB = 50;
    public int frameIndex;
    public int frameWanted = -1; // no hitting frame until a shot reaches its window: frame 0 is the stance
    public int animOffset;
    public int animEnd;
    public int animStart;
    public int animHold;
    /**
     * Stumps rectangle tested by checkStumpHit; the shiftField methods move it with the field
     * after a hit.
     */
    public int stumpsX = 113;
    public int stumpsY = 35;
    public int bat3Y = 245;
    public int stumpsW = 20;
    public int stumpsH = 30;
    /**
     * Bowler animation frame. changeState(14) sets it to 1, advanceFrame counts it up to
     * frameLimit, and resetState returns it to restFrame.
     */
    public int runUpFrame = 1;
    public int wicketFrame;
    public int nextBallWaitCut;
    public int scoreWaitCut;
    public static int viewWidth;
    public static int viewHeight;
    public static int screenWidth;
    public static int screenHeight;
    /**
     * Set by hideNotify and cleared by showNotify; while it is set, the loop only sleeps 500 ms at
     * a time.
     */
    public boolean paused = false;
    public boolean soundMuted = false;
    public boolean sceneLoaded;
    /**
     * Top-level screen that selects the branch in run, handleKey and onHidden; 24, 25 and 26 are
     * the match screens that use subScreen and the ball simulation.
     */
    public int screenId = 1;
    public int prevScreen = 0;
    public int savedScreen = 0;
    public int savedSub = 0;
    /**
     * Match sub-state read by updateState and handleSoftKeys. changeState writes it, and
     * resetState sets it to 9 directly.
     */
    public int subScreen = 0;
    public int prevSubScreen = 0;
    // sleep interval between frames (ms)
    public int frameDelay;
    /**
     * frameDelay as it was when the game handed over to screen 9; it is put back when screen 10
     * finishes.
     */
    public int savedDelay;
    // true while the main loop should keep running
    public boolean running;
    /**
     * Start mark for the timeouts checked with Util.elapsedSince: splash screens, auto-bowl,
     * sidestep, power meter and the 3000, 4000, 5000 and 7000 waits of the match states.
     */
    public long timerStart;
    public int loopCounter;
    public int recordData[];
    public boolean shotDone;
    public boolean landed = false;
    /**
     * Units per half turn for every angle conversion (value * PI / angleUnit); 180 makes the
     * angles degrees.
     */
    public int angleUnit = 180;
    /**
     * Set when the power is locked in the slowest band. From then on, applyMove turns an up press
     * into swingFlag instead of a straight delivery and refuses both curves.
     */
    public boolean aimSet;
    public boolean slowBall;
    public boolean mediumBall;
    public boolean fastBall;
    public boolean noBall;
    /**
     * Set by projectBall once ballPathY falls below -20; the run loop then starts the next ball
     * with changeState(8).
     */
    public boolean ballOffScreen = false;
    /**
     * While it is true, each simulation step and each loop pass recompute the aim; computeAim
     * clears it once the first two time steps are past.
     */
    public boolean bowlRequested = false;
    // view rotation angles used while bowling
    public int bowlViewAngleX = 40;
    public int bowlViewAngleY = 2;
    public int bowlViewAngleZ = 2;
    /**
     * Horizontal shift between world and screen: projectBall subtracts it, and computeReturn adds
     * it back.
     */
    public int batOffset = 20;
    /**
     * Shot parameters written by loadShotParams from the tables for the shot and batsman frame;
     * computeHitVelocity turns power, elevation and angle into hitVx, hitVy and hitVz.
     */
    public double hitPower;
    public double hitElev;
    public double batTargetX;
    public double batTargetY;
    public double batTargetZ;
    public double hitAngle;
    public double batStartX;
    public double batStartY;
    public double hitDrag;
    public double hitVx;
    public double hitVy;
    public double hitVz;
    /**
     * Raised by checkBatHit in state 17, where loadShotFlight then fills the shot parameters; on
     * the next loop pass computeHitVelocity consumes them and clears the flag.
     */
    public boolean hitPending;
    /**
     * Clock of the hit flight, advanced by batStep on each loop pass; batLast marks the time of
     * the last bounce.
     */
    public double batTime = 0.0D;
    public double batLast = 0.0D;
    public double batStep = 0.5D;
    /**
     * Factor applied to the vertical speed at each bounce of a hit ball. It starts from
     * bounceTable and grows by batBounceStep per bounce, so -0.8 becomes -0.4 and then about 0,
     * after which the ball no longer rises.
     */
    public double batBounce;
    public double batBounceStep = 0.4D;
    // view rotation angles used after the ball is hit
    public int hitViewAngleX = 25;
    public int hitViewAngleY = 2;
    public int hitViewAngleZ = 2;
    /**
     * Screen Y at which a sweep shot's path and shadow stop moving.
     */
    public int maxDistance = 290;
    /**
     * World coordinates of the chosen pitch spot, computed by computeReturn and read by
     * computeAim.
     */
    public double targetX;
    public double targetY;
    public double targetZ;
    /**
     * Added to launchHeight to give the Z of the pitch spot in computeReturn.
     */
    public double gravityConst = 2.3470237484639824D;
    /**
     * Ball displacement after the first two time steps; computeAim subtracts it from the target,
     * so the distance is measured from where the aimed segment begins.
     */
    public double aimX = 0.0D;
    public double aimY = 0.0D;
    /**
     * Drag chosen per pitch row and speed band in computeAim; it keeps its previous value when
     * pitchY matches no row.
     */
    public double aimDrag = 9D;
    public int rowElevation = 22;
    /**
     * Rows are the slow, medium and fast deliveries, and columns are the seven pitch rows, matched
     * by pitchY == gridY + row * gridStep.
     */
    public double dragTable[][] = {
        {
            7D, 7.5D, 8D, 8D, 9D, 9D, 10D
        }, {
            8.5D, 9D, 9.5D, 9.5D, 10D, 10.5D, 11D
        }, {
            10D, 10D, 10.5D, 10.5D, 11D, 11D, 12D
        }
    };
    /**
     * Number of pitch rows and the loop bound in computeAim; it has to match the column count of
     * dragTable and Tables.rowElevations.
     */
    public int speedCount = 7;
    // angle / elevation corrections indexed by pitch row and column
    public int leftMediumAngle[][] = {
        {11, 10, 10, 11, 11, 11, 11, 11, 11, 11, 11, 12, 11},
        {11, 10, 10, 10, 10, 10, 10, 10, 10, 10, 11, 11, 11}, {10, 10, 10, 10, 10, 10, 10, 10, 11, 11, 11, 11, 11},
        {10, 9, 9, 10, 10, 10, 10, 10, 10, 11, 11, 11, 11}, {9, 9, 9, 9, 9, 10, 10, 10, 10, 10, 11, 11, 11},
        {9, 9, 9, 9, 9, 10, 10, 10, 10, 11, 11, 11, 11}, {9, 9, 9, 9, 9, 9, 10, 11, 11, 11, 11, 11, 11}
    };
    /**
     * All four correction pairs are 7 by 13 and read at [rowIdx][colIdx], where rowIdx = pitchY /
     * 7 - 12 and colIdx = pitchX / 7 - 11. Pitch (119, 98) reads [2][6], and the grid corners (77,
     * 84) and (161, 126) read [0][0] and [6][12].
     */
    public int leftMediumElev[][] = {
        {5, 6, 8, 8, 9, 9, 9, 10, 10, 11, 11, 12, 11}, {6, 6, 8, 8, 8, 8, 9, 9, 10, 11, 12, 13, 12},
        {6, 6, 6, 6, 7, 7, 9, 10, 11, 11, 11, 12, 12}, {6, 5, 6, 6, 6, 6, 7, 8, 9, 10, 10, 11, 11},
        {5, 5, 5, 5, 5, 7, 7, 8, 9, 9, 10, 11, 11}, {5, 5, 5, 5, 5, 6, 7, 8, 8, 9, 10, 11, 11},
        {5, 5, 6, 6, 6, 6, 8, 8, 8, 9, 10, 11, 11}
    };
    public int leftFastAngle[][] = {
        {9, 9, 9, 9, 8, 9, 9, 9, 9, 9, 9, 8, 8}, {8, 8, 9, 9, 9, 9, 9, 9, 9, 9, 9, 8, 8},
        {8, 8, 8, 9, 8, 8, 8, 8, 8, 8, 8, 9, 8}, {8, 8, 8, 9, 8, 8, 8, 8, 8, 9, 9, 9, 8},
        {8, 8, 8, 9, 9, 9, 9, 9, 8, 8, 9, 9, 8}, {8, 8, 8, 8, 8, 9, 9, 9, 9, 9, 8, 9, 9},
        {8, 8, 8, 9, 8, 9, 9, 9, 9, 9, 10, 10, 9}
    };
    public int leftFastElev[][] = {
        {4, 4, 6, 6, 6, 6, 6, 6, 6, 6, 6, 8, 8}, {3, 3, 5, 5, 5, 5, 5, 6, 6, 7, 7, 8, 8},
        {3, 3, 4, 4, 4, 5, 5, 5, 6, 6, 6, 6, 9}, {3, 3, 3, 3, 3, 4, 5, 5, 5, 5, 5, 6, 9},
        {2, 2, 2, 3, 3, 3, 4, 4, 5, 5, 5, 6, 8}, {2, 2, 2, 2, 2, 3, 4, 4, 4, 4, 6, 6, 8},
        {3, 4, 4, 4, 4, 5, 5, 6, 6, 6, 6, 6, 8}
    };
    public int rightMediumAngle[][] = {
        {12, 12, 12, 12, 12, 12, 12, 11, 12, 12, 12, 11, 11},
        {12, 12, 12, 13, 13, 13, 12, 12, 12, 12, 12, 11, 11}, {13, 13, 13, 14, 13, 13, 14, 12, 14, 14, 11, 13, 12},
        {13, 14, 13, 14, 14, 14, 14, 14, 14, 14, 13, 14, 12}, {13, 14, 14, 15, 15, 14, 15, 15, 14, 14, 12, 14, 15},
        {14, 15, 15, 15, 15, 15, 16, 15, 15, 14, 12, 14, 14}, {14, 15, 15, 15, 15, 15, 16, 16, 16, 14, 14, 14, 14}
    };
    public int rightMediumElev[][] = {
        {7, 7, 8, 8, 9, 9, 7, 9, 10, 11, 12, 11, 11}, {7, 7, 8, 7, 9, 9, 9, 9, 9, 10, 11, 12, 11},
        {7, 6, 6, 7, 8, 9, 9, 9, 11, 12, 11, 12, 12}, {5, 6, 6, 6, 7, 7, 8, 8, 11, 12, 11, 12, 12},
        {5, 6, 6, 6, 7, 7, 8, 8, 11, 12, 12, 12, 9}, {5, 5, 6, 6, 7, 8, 8, 8, 12, 12, 12, 12, 12},
        {5, 6, 7, 7, 7, 6, 8, 10, 12, 12, 12, 12, 12}
    };
    public int rightFastAngle[][] = {
        {12, 12, 12, 12, 11, 13, 12, 11, 11, 11, 11, 11, 10},
        {12, 13, 13, 13, 12, 13, 12, 12, 11, 11, 11, 11, 10}, {13, 13, 13, 14, 12, 13, 13, 13, 12, 13, 11, 11, 10},
        {13, 13, 13, 14, 13, 13, 12, 13, 13, 13, 12, 11, 11}, {13, 13, 14, 14, 14, 14, 13, 14, 13, 13, 13, 13, 12},
        {14, 14, 14, 14, 14, 13, 14, 14, 14, 15, 13, 14, 13}, {14, 14, 15, 15, 15, 14, 14, 15, 15, 15, 14, 14, 13}
    };
    public int rightFastElev[][] = {
        {6, 6, 6, 7, 7, 7, 7, 7, 7, 6, 8, 8, 9}, {4, 4, 6, 6, 7, 7, 7, 7, 6, 5, 8, 8, 9},
        {3, 3, 5, 5, 5, 6, 6, 6, 5, 5, 7, 7, 9}, {3, 3, 4, 5, 5, 6, 6, 5, 5, 5, 6, 8, 8},
        {3, 3, 3, 4, 5, 5, 5, 5, 5, 5, 7, 7, 8}, {3, 3, 3, 4, 5, 5, 5, 5, 4, 5, 7, 7, 7},
        {4, 4, 5, 5, 6, 5, 5, 5, 4, 5, 7, 7, 8}
    };
    /**
     * Correction-table indices derived from the pitch cursor in computeAim.
     */
    public int rowIdx;
    public int colIdx;
    /**
     * Last pressed key, with 21 and 22 folded into -6 and -7 by keyPressed.
     */
    public int lastKey;
    /**
     * keyHeld makes the loop call handleKey on each pass, and keyReleasedFlag makes it call
     * handleScreenKey.
     */
    public boolean keyHeld;
    public boolean keyReleasedFlag;
    // a press that handleKey has not yet acted on
    public boolean keyPending;
    /**
     * Set when a new ball starts and cleared at the power meter and after a hit; while it is set
     * on a match screen, a held arrow keeps repeating.
     */
    public boolean suppressKeys;
    // 0 = up, 1 = down, 2 = left, 3 = right, 4 = none
    private byte moveDir;
    /**
     * Set by checkDirection when the batsman sidesteps.
     */
    public boolean movedLeft;
    public boolean movedRight;
    /**
     * Spin change per left or right press in handleSpinKey.
     */
    public int moveStep = 10;
    /**
     * Delivery types chosen by applyMove. The first one set blocks the others until resetState
     * clears them, and curveLeft/curveRight select the correction tables in computeAim.
     */
    public boolean swingFlag;
    public boolean curveRight;
    public boolean curveLeft;
    public boolean straightFlag;
    // shot types
    public boolean slipHit;
    public boolean sweepHit;
    public boolean cutHit;
    public boolean pullHit;
    public boolean hookHit;
    public boolean driveHit;
    public boolean lofted;
    public boolean reverseHit;
    public boolean sixHit;
    /**
     * Sum of the batsman's sidesteps; every shot-zone test shifts its columns by it, so the zones
     * follow the batsman.
     */
    public int stepOffset;
    /**
     * Pitch grid origin and cell size. 77 and 84 are multiples of 7, so rounding a value down to a
     * multiple of gridStep lands on a grid point.
     */
    public int gridX = 77;
    public int gridY = 84;
    public int gridStep = 7;
    /**
     * Set by checkDirection for the two outer columns on each side. Wides and no-balls are not
     * counted as legal balls, and they add a run on entering state 15 or 16.
     */
    public boolean wideBall;
    /**
     * Scroll limits for fieldBaseX/fieldBaseY in scrollField and the shiftField methods.
     */
    public int maxFieldX = 360;
    public int maxFieldY = 480;
    public int fieldPad = 0;
    /**
     * Screen offset chosen per screen by configureScreen.
     */
    public int offsetX;
    public int offsetY;
    /**
     * Two-list queue created in state 6: list 0 holds ball points and list 1 shadow points, filled
     * by simulateFlight and drained by readBallTrace/readShadowTrace.
     */
    public NodeQueue queue;
    /**
     * Carries the last shadow position between calls of a shiftField method, so that each call
     * moves the field only by the change since the previous call.
     */
    public int fieldMoveX;
    public int fieldMoveY;
    /**
     * Index into the trace arrays read by checkBatHit and checkStumpHit and compared with
     * ballFrame; resetState zeroes it.
     */
    public int traceIdx = 0;
    /**
     * Ball points of the current delivery, allocated at traceCount and filled by readBallTrace.
     */
    public short traceX[];
    public short traceY[];
    public short shadowTraceX[];
    public short shadowTraceY[];
    /**
     * Number of steps simulateFlight queued, which sizes the trace arrays; resetState zeroes it.
     */
    public int traceCount = 0;
    /**
     * Trace index at which state 17 calls chooseShotByPitch; it is drawn at random when the
     * delivery starts.
     */
    public int ballFrame;
    /**
     * Legal deliveries bowled; together with ballsInOver and oversDone it drives the over counting
     * in state 14.
     */
    public int ballsBowled;
    public boolean lastBallBowled;
    /**
     * Alternates at each over boundary between bowler animations 15 and 16, and bowlerState keeps
     * the one in use for the rest of the over.
     */
    public boolean toggle;
    public int ballsInOver;
    public int oversDone;
    public int bowlerState;
    /**
     * Phase flags of scrollField: leftOk and rightOk are cleared as the scroll turns back, and
     * fieldEdge is set once every phase has run.
     */
    public boolean leftOk = true;
    public boolean rightOk = true;
    public boolean fieldEdge;
    /**
     * Length of tileXs and tileYs.
     */
    public int tileCount = 9;
    public int fieldStep = 4;
    public int batsmanStep = 7;
    /**
     * Random value drawn when the pitch is confirmed. 1 and 2 select another ballFrame range, and
     * 3 changes the batsman placement in checkDirection and makes chooseShotByPitch choose the
     * sweep.
     */
    public int probDefence;
    public boolean noShot;
    public boolean inningsBreak;
    public boolean playerBatting;
    public boolean playerBowling;
    public boolean firstSide;
    public boolean secondSide;
    public boolean matchWon;
    /**
     * Rest frame and last run-up frame, set by advanceFrame for the bowler animation in use.
     */
    public int restFrame;
    public int frameLimit;
    /**
     * Bowler sprite position; advanceFrame moves it up 5 per frame, and the shiftField methods
     * move it with the field.
     */
    public int bowlerX = 44;
    public int bowlerY = 185;
    public boolean secondBowler;
    /**
     * Batsman frame at the moment of the hit; resolveRuns and state 19 read it.
     */
    public int matchedFrame;
    public boolean ballHitStump;
    /**
     * Consumed on entering state 9, where it counts one wicket.
     */
    public boolean wicketDue = false;
    /**
     * Makes handleGameKey ignore the next fire press.
     */
    public boolean skipNext;
    public int wicketCounter = 0;
    /**
     * Set when the hit ball touches one of the obstacle boxes, or when a shiftField method reaches
     * its limit; state 18 then moves to 19.
     */
    public boolean collided;
    /**
     * Number of boxes in the collision arrays built by buildCollisions.
     */
    public int collisionCount = 11;
    public int collisionXs[];
    public int collisionYs[];
    public int collisionWs[];
    public int collisionHs[];
    /**
     * Runs of the batting side. target holds the first-innings total once state 22 has run, and
     * runGain holds the runs of the last shot.
     */
    public int runsBatting;
    public int runGain;
    public int target;
    /**
     * Starting batBounce per shot id (row id - 1) and batsman frame (column frame - 1), read by
     * loadShotParams.
     */
    public double bounceTable[][] = {
        {
            0.0D, -1D, -0.9D, -1D, -1D, 0.0D, 0.0D, 0.0D
        }, {
            0.0D, 0.0D, -1D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        }, {
            0.0D, 0.0D, 0.0D, -0.8D, -1D, -0.8D, 0.0D, 0.0D
        }, {
            0.0D, 0.0D, 0.0D, -0.6D, -0.8D, -0.8D, 0.0D, 0.0D
        }, {
            0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        }, {
            0.0D, -0.8D, -0.8D, -0.8D, -0.8D, -0.8D, 0.0D, 0.0D
        }, {
            0.0D, 0.0D, -0.9D, -0.9D, -0.9D, 0.0D, 0.0D, 0.0D
        }, {
            0.0D, -0.8D, -0.8D, -0.8D, 0.0D, 0.0D, 0.0D, 0.0D
        }, {
            0.0D, -1D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D, 0.0D
        }
    };
    // hit box of the bat
    public int hitX;
    public int hitY;
    /**
     * Set to 0 by resetFielding; loadHitBox, or the slip case on screen 25, refill the box on each
     * frame of state 17.
     */
    public int hitW = 14;
    public int hitH = 8;
    /**
     * Match results: allOut comes from the wicket count, and playerWon/playerLost are decided in
     * state 9.
     */
    public boolean allOut;
    public boolean playerWon;
    public boolean playerLost;

    /**
     * Sets a fixed 240 by 320 screen and a 120 by 160 view, measures fonts, then computes the
     * layout for the screen size; run calls it before anything else.
     */
    public final void initViewport()
    {
        viewWidth = 120;
        viewHeight = 160;
        Fonts.measureFonts();
        screenWidth = 240;
        screenHeight = 320;
        Layout.computeLayout(screenWidth, screenHeight);
    }

    /**
     * Starts the loop thread on the first call only.
     */
    public final void startGame()
    {
        if(gameThread == null)
        {
            gameThread = new Thread(this);
            gameThread.start();
        }
    }

    /**
     * Empties the scene and splash slots, then drops every image table and the shared GameAssets
     * tables; run calls it once after the loop ends, just before midlet.quit.
     */
    public final void releaseImages(boolean p_fromDestroy)
    {
        clearScenes();
        clearSplashes();
        centerImages = null;
        commonImages = null;
        splashImages = null;
        sceneImages = null;
        GameAssets.sceneData = null;
        GameAssets.spriteTable = null;
        GameAssets.frameTable = null;
    }

    /**
     * Prepares a fresh ball: scenes unloaded, per-ball state reset and fielding reset.
     */
    public final void resetAll()
    {
        clearScenes();
        resetState();
        resetFielding();
    }

    /**
     * Sleeps the calling thread; an interruption is printed and ends the sleep early.
     */
    public final void pause(long ms)
    {
        try
        {
            Thread.sleep(ms);
        }
        catch(Exception ex)
        {
            System.out.println("EXCEPTION IN THREAD PAUSE : " + ex);
        }
    }

    /**
     * Platform callback when the canvas becomes visible again; it lets the loop resume its work.
     */
    public final void showNotify()
    {
        paused = false;
    }

    /**
     * Platform callback when the canvas is hidden; it stops the loop's work and reacts according
     * to the current screen.
     */
    public final void hideNotify()
    {
        paused = true;
        onHidden();
    }

    /**
     * On menu and splash screens it stops the sound, and on screen 2 it marks the sound as muted.
     * On match screens in sub-state 7 or above, except 22, it saves screen, sub-state and frame
     * delay and hands over to screen 9, so that screen 10 can later return there.
     */
    public final void onHidden()
    {
        switch(screenId)
        {
        case 1:
        case 3:
        case 4:
        case 5:
        case 6:
        case 7:
        case 8:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 18:
        case 19:
        case 20:
        case 21:
        case 23:
        case 27:
        case 28:
        case 29:
        case 30:
            sound.stop();
            soundFlags[0] = 0;
            return;

        case 2:
            soundMuted = true;
            return;

        case 24:
        case 25:
        case 26:
            if(subScreen == 22)
            {
                return;
            }
            // remember where the game was and open the pause screen
            if(subScreen > 6 && screenId < 31)
            {
                savedScreen = screenId;
                savedSub = subScreen;
                savedDelay = frameDelay;
                game.changeScreen(9);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Main loop: sets up the view, a frame delay of 80 and the first screen, then repeats until
     * running is false. Each pass first replays a held key, then does the current screen's work,
     * then passes a release to handleScreenKey. Screens 1, 4 and 6 wait 2000 from timerStart,
     * screen 2 steps the intro, and screens 7 to 100 repaint and sleep frameDelay; the match
     * screens also run the ball and updateState.
     */
    public final void run()
    {
        loopCounter = 0;
        initViewport();
        frameDelay = 80;
        game.loadLanguages();
        game.changeScreen(1);
        game.introStep = 0;
        running = true;
        do
        {
            // While hidden, the loop skips keys and screen work entirely.
            if(paused)
            {
                pause(500L);
                continue;
            }
            // Replays the held key on every pass; handleKey decides whether the hold ends here.
            if(keyHeld)
            {
                handleKey(lastKey);
            }
            if(screenId == 1)
            {
                repaint();
                if(Util.elapsedSince(timerStart) >= 2000L)
                {
                    game.changeScreen(2);
                }
            } else
            if(screenId == 2)
            {
                // When the intro ends, the next screen depends on the screen it came from: from 1
                // it goes to 3 when there are several languages or to 5 when there is only one,
                // from 5 to 6, and from 6 to 7.
                if(game.advanceIntro())
                {
                    if(prevScreen == 1)
                    {
                        game.changeScreen(game.langCount != 1 ? 3 : 5);
                    } else
                    if(prevScreen == 5)
                    {
                        game.changeScreen(6);
                    } else
                    if(prevScreen == 6)
                    {
                        game.changeScreen(7);
                    }
                } else
                {
                    repaint();
                    pause(80L);
                }
            } else
            if(screenId == 3)
            {
                repaint();
                pause(80L);
            } else
            if(screenId == 4)
            {
                repaint();
                if(Util.elapsedSince(timerStart) >= 2000L)
                {
                    game.changeScreen(5);
                }
            } else
            if(screenId == 6)
            {
                repaint();
                if(Util.elapsedSince(timerStart) >= 2000L)
                {
                    game.changeScreen(2);
                }
            } else
            if(screenId == 5)
            {
                repaint();
                pause(80L);
            } else
            if(screenId >= 7 && screenId <= 100)
            {
                repaint();
                pause(frameDelay);
                if(screenId == 24 || screenId == 25 || screenId == 26)
                {
                    // The hit ball moves only while game.startPressed is false. computeHitVelocity
                    // runs on the first pass after a hit only, because it clears hitPending.
                    if(ballHit && !game.startPressed)
                    {
                        batTime += batStep;
                        if(hitPending)
                        {
                            computeHitVelocity();
                        }
                        stepHitBall();
                        projectHitBall();
                    }
                    // A ball that has left the screen starts the next delivery.
                    if(ballOffScreen)
                    {
                        shotDone = false;
                        System.out.println("In  condition g_blnResetBowl && !g_blnCollisionBallAndStump    ");
                        changeState(8);
                    }
                    // Keeps the aim current while a bowl is requested; computeReturn must run
                    // first because computeAim reads the target it writes.
                    if(bowlRequested)
                    {
                        computeReturn();
                        computeAim();
                    }
                    updateState();
                } else
                if(screenId == 9)
                {
                    if(game.advanceCredits())
                    {
                        game.changeScreen(8);
                    }
                } else
                if(screenId == 10 && game.isFinished())
                {
                    game.changeScreen(savedScreen);
                    frameDelay = savedDelay;
                }
            }
            // keyReleasedFlag stays set after a release, so handleScreenKey runs on each later
            // pass with the last key until a new press clears the flag.
            if(keyReleasedFlag)
            {
                handleScreenKey(lastKey);
            }
            if(!running)
            {
                break;
            }
        } while(true);

        // Reached only after running turns false.
        releaseImages(true);
        midlet.quit();
    }

    /**
     * Per-ball reset called from changeState(8): puts ball, bat, stumps, bowler, clocks and
     * delivery flags back to their start values. subScreen is written directly, so no leaveScreen
     * call or entry work runs for it; the caller moves on to state 9 straight after.
     */
    public final void resetState()
    {
        inningNo = 1;
        recordSlot = 0;
        wicketFrame = 0;
        fieldBaseX = 120;
        fieldBaseY = 160;
        batX = 113;
        batY = 15;
        originX = 80D;
        originY = 220D;
        launchHeight = 100D;
        batTargetX = 80D;
        batTargetY = 70D;
        batTargetZ = 55D;
        subScreen = 9;
        aimLevel = 60;
        time = 0.0D;
        batTime = 0.0D;
        startX = 0.0D;
        startY = 0.0D;
        batStartX = 0.0D;
        batStartY = 0.0D;
        angle = 0;
        screenX = 0.0D;
        screenY = 0.0D;
        ballPathX = 180D;
        ballPathY = 222D;
        traceIdx = 0;
        screen2X = 0.0D;
        screen2Y = 0.0D;
        velX = 0.0D;
        velY = 0.0D;
        velZ = 0.0D;
        hitVx = 0.0D;
        hitVy = 0.0D;
        hitVz = 0.0D;
        fieldMoveX = 0;
        fieldMoveY = 0;
        launchTime = 0.0D;
        batLast = 0.0D;
        frameIndex = 0;
        effectFrame = 0;
        curveRight = false;
        curveLeft = false;
        straightFlag = false;
        aimSet = false;
        swingFlag = false;
        landed = false;
        ballOffScreen = false;
        ballHit = false;
        skipNext = false;
        traceCount = 0;
        stepOffset = 0;
        collided = false;
        slowBall = false;
        mediumBall = false;
        fastBall = false;
        timerStart = 0L;
        ballHitStump = false;
        stumpsX = 113;
        stumpsY = 35;
        bat3Y = 245;
        // The bowler starts the next ball in the rest frame of the last run-up animation, as set
        // by advanceFrame.
        runUpFrame = restFrame;
        frameLimit = 0;
        bowlerX = 44;
        bowlerY = 185;
        secondBowler = false;
        leftOk = true;
        rightOk = true;
        fieldEdge = false;
        wideBall = false;
        noBall = false;
        noShot = false;
        nextBallWaitCut = 0;
        scoreWaitCut = 0;
    }

    /**
     * Clears the innings result flags; state 9 calls it when an innings ends.
     */
    public final void resetBatting()
    {
        ballsBowled = 0;
        lastBallBowled = false;
        matchWon = false;
        allOut = false;
    }

    /**
     * Clears every shot flag and the bat box, and installs fresh tile arrays so that earlier
     * scrolling is gone.
     */
    public final void resetFielding()
    {
        slipHit = false;
        sweepHit = false;
        cutHit = false;
        pullHit = false;
        hookHit = false;
        driveHit = false;
        lofted = false;
        reverseHit = false;
        sixHit = false;
        batBounce = 0.0D;
        tileXs = (new int[] {
            -240, 0, 240, -240, 0, 240, -240, 0, 240
        });
        tileYs = (new int[] {
            -320, -320, -320, 0, 0, 0, 320, 320, 320
        });
        hitX = 0;
        hitY = 0;
        hitW = 0;
        hitH = 0;
        animOffset = 0;
    }

    /**
     * Clears ball, over, run and wicket counts for the second innings; state 22 calls it after
     * copying runsBatting into target.
     */
    public final void resetRuns()
    {
        ballsBowled = 0;
        ballsInOver = 0;
        oversDone = 0;
        runsBatting = 0;
        wicketCounter = 0;
    }

    /**
     * Turns speed, elevation and angle into velocity: velX = speed cos(e) sin(a), velY = speed
     * cos(e) cos(a), velZ = speed sin(e). With speed 35, elevation 0 and angle 0 this gives (0,
     * 35, 0), and angle 90 gives about (35, 0, 0). The speed is first set by snapSpeed on screen
     * 25 and by classifyBowl elsewhere.
     */
    public final void updateSpeedVector()
    {
        if(screenId == 25)
        {
            snapSpeed();
        } else
        {
            classifyBowl();
        }
        velX = speed * Math.cos((elevation * Math.PI) / angleUnit) * Math.sin((angle * Math.PI) / angleUnit);
        velY = speed * Math.cos((elevation * Math.PI) / angleUnit) * Math.cos((angle * Math.PI) / angleUnit);
        velZ = speed * Math.sin((elevation * Math.PI) / angleUnit);
        // mirror the sideways velocity for the right-curving delivery
        if(curveRight)
        {
            // Right-curving deliveries reflect velX about 7.835, so velX becomes 15.67 - velX; 3
            // turns into 12.67.
            tempVelX = 7.82D - velX;
            velX = 7.85D + tempVelX;
        }
    }

    /**
     * Maps aimLevel into one of four bands of Tables.levelThresholds. The lowest band is open at
     * the bottom (aimLevel must exceed threshold 0), and the others include their lower bound. The
     * top band reuses the fast speed and flags a no-ball, and a level outside every band leaves
     * speed and flags unchanged.
     */
    public final void classifyBowl()
    {
        if(aimLevel > Tables.levelThresholds[0] && aimLevel < Tables.levelThresholds[1])
        {
            speed = Tables.ballSpeeds[0];
            slowBall = true;
            mediumBall = false;
            fastBall = false;
            noBall = false;
            System.out.println("Slow");
            return;
        }
        if(aimLevel >= Tables.levelThresholds[1] && aimLevel < Tables.levelThresholds[2])
        {
            speed = Tables.ballSpeeds[1];
            slowBall = false;
            mediumBall = true;
            fastBall = false;
            noBall = false;
            System.out.println("Medium");
            return;
        }
        if(aimLevel >= Tables.levelThresholds[2] && aimLevel < Tables.levelThresholds[3])
        {
            speed = Tables.ballSpeeds[2];
            slowBall = false;
            mediumBall = false;
            fastBall = true;
            noBall = false;
            System.out.println("fast");
            return;
        }
        if(aimLevel >= Tables.levelThresholds[3] && aimLevel < Tables.levelThresholds[4])
        {
            speed = Tables.ballSpeeds[2];
            slowBall = false;
            mediumBall = false;
            fastBall = true;
            noBall = true;
            System.out.println("g_blnNoBall   " + noBall);
        }
    }

    /**
     * Draws a random speed during the first two time steps, then rounds it down to a multiple of
     * 5; for example, 43 minus 43 % 5 gives 40. A speed flag is set only when the result equals
     * one of the three table speeds; any other value leaves the flags as they were.
     */
    public final void snapSpeed()
    {
        if(time <= 2D * timeStep)
        {
            speed = Util.randomInt(Tables.ballSpeeds[0], Tables.ballSpeeds[2] - 1);
        }
        // The cast applies before the remainder is taken, so only the whole part of speed is
        // tested.
        int excess = (int)speed % 5;
        speed -= excess;
        if(speed == Tables.ballSpeeds[0])
        {
            slowBall = true;
            mediumBall = false;
            fastBall = false;
            return;
        }
        if(speed == Tables.ballSpeeds[1])
        {
            slowBall = false;
            mediumBall = true;
            fastBall = false;
            return;
        }
        if(speed == Tables.ballSpeeds[2])
        {
            slowBall = false;
            mediumBall = false;
            fastBall = true;
        }
    }

    // projects the bowled ball and its shadow onto the screen
    public final void projectBall()
    {
        // Rotates the ball through the three bowling view angles in turn: A mixes Y and Z, B mixes
        // X and Z, and C mixes X and Y. The ry1, rz1 and rx1 lines repeat the rotation with Z = 0,
        // giving the ground point below the ball, which becomes the shadow.
        double angleA = (bowlViewAngleX * Math.PI) / angleUnit;
        double angleB = (bowlViewAngleY * Math.PI) / angleUnit;
        double angleC = (bowlViewAngleZ * Math.PI) / angleUnit;
        double ry0 = ballY * Math.cos(angleA) + ballZ * Math.sin(angleA);
        double ry1 = ballY * Math.cos(angleA);
        double rz0 = ballZ * Math.cos(angleA) - ballY * Math.sin(angleA);
        double rz1 = -ballY * Math.sin(angleA);
        double rx0 = ballX * Math.cos(angleB) - rz0 * Math.sin(angleB);
        double rx1 = ballX * Math.cos(angleB) - rz1 * Math.sin(angleB);
        screenX = rx0 * Math.cos(angleC) + ry0 * Math.sin(angleC);
        screenY = ry0 * Math.cos(angleC) - rx0 * Math.sin(angleC);
        // Once the path is above the top edge (below -20), the ball is flagged off screen and the
        // path freezes; a value of exactly -20 neither updates nor flags.
        if(ballPathY < -20D)
        {
            ballOffScreen = true;
            swingStarted = false;
        }
        if(ballPathY > -20D)
        {
            ballPathY = originY - screenY;
            ballPathX = (originX + screenX) - batOffset;
        }
        screen2X = rx1 * Math.cos(angleC) + ry1 * Math.sin(angleC);
        screen2Y = ry1 * Math.cos(angleC) - rx1 * Math.sin(angleC);
        if(ballPathY > -20D)
        {
            shadowPathY = originY - screen2Y;
            shadowPathX = (originX + screen2X) - batOffset;
        }
    }

    /**
     * Advances the bowled ball to the current time. Height follows launchHeight + t(velZ - drag t
     * / 2), a constant deceleration: with launchHeight 100, velZ -5, drag 10 and t 0.3 that is 100
     * - 1.5 - 0.45 = 98.05. X moves straight unless a curve is set. Before landing, a curve adds a
     * term quadratic in t, with opposite signs for left and right. After landing, the ball moves
     * at half velX, except left curves pitched in the columns from 77 to 105, which keep their X.
     */
    public final void computeBall()
    {
        if(!curveLeft && !curveRight)
        {
            ballX = startX + velX * (time - launchTime);
        } else
        if(!landed)
        {
            if(curveLeft)
            {
                ballX = (startX + (time - launchTime) * (velX - 2D * (time - launchTime))) - 1.0D;
            } else
            if(curveRight)
            {
                ballX = (startX - (time - launchTime) * (velX - 2D * (time - launchTime))) - 1.0D;
            }
            // From the fifth step on, a curving ball gains dragStep of drag on every step, so it
            // drops faster the longer it flies.
            if(time >= 5D * timeStep)
            {
                drag += dragStep;
            }
        } else
        if(curveRight)
        {
            if(pitchX < 119)
            {
                ballX = startX - velX * 0.5D * (time - launchTime);
            } else
            {
                ballX = startX - velX * 0.5D * (time - launchTime);
            }
        } else
        if(curveLeft)
        {
            if(pitchX >= 77 && pitchX <= 105)
            {
                ballX = startX;
            } else
            if(pitchX >= 112 && pitchX <= 126)
            {
                ballX = startX + velX * 0.5D * (time - launchTime);
            } else
            if(pitchX >= 133 && pitchX <= 161)
            {
                ballX = startX + velX * 0.5D * (time - launchTime);
            }
        }
        ballY = startY + velY * (time - launchTime);
        ballZ = launchHeight + (time - launchTime) * (velZ - (drag / 2D) * (time - launchTime));
        // bounce off the ground
        if(ballZ <= 0.0D)
        {
            // At a bounce the segment restarts from the current point. velZ - drag * t is the
            // vertical speed at elapsed time t, dirSign -1 turns it upward, and launchTime = time
            // zeroes the elapsed time. Drag is set to 15 just before, so that value enters the
            // speed taken at impact.
            landed = true;
            dirSign = -1D;
            drag = 15D;
            velZ = dirSign * (velZ - drag * (time - launchTime));
            launchTime = time;
            ballZ = 0.0D;
            startY = ballY;
            startX = ballX;
            // Spin turns part of the forward speed sideways at each bounce: velY 30 and spin 10
            // add about 30 * 0.174 = 5.2 to velX.
            velX += 1.0D * velY * Math.sin((spin * Math.PI) / angleUnit);
            launchHeight = 0.0D;
        }
    }

    /**
     * Same decomposition as updateSpeedVector, using the shot's power, elevation and angle; it
     * clears hitPending, so it runs once per hit.
     */
    public final void computeHitVelocity()
    {
        hitVx = 0.0D;
        hitVy = 0.0D;
        hitVz = 0.0D;
        hitVx = hitPower * Math.cos((hitElev * Math.PI) / angleUnit) * Math.sin((hitAngle * Math.PI) / angleUnit);
        hitVy = hitPower * Math.cos((hitElev * Math.PI) / angleUnit) * Math.cos((hitAngle * Math.PI) / angleUnit);
        hitVz = hitPower * Math.sin((hitElev * Math.PI) / angleUnit);
        hitPending = false;
    }

    /**
     * Flies the hit ball by batTime - batLast, the time since the last bounce, starting from
     * batStartX/Y at height batTargetZ. A bounce multiplies the impact speed hitVz - hitDrag * t
     * by batBounce; negative values send the ball back up with less speed. It then moves the start
     * to the current point, adds the spin deflection and raises batBounce by batBounceStep for the
     * next bounce.
     */
    public final void stepHitBall()
    {
        ballX = batStartX + hitVx * (batTime - batLast);
        ballY = batStartY + hitVy * (batTime - batLast);
        ballZ = batTargetZ + (batTime - batLast) * (hitVz - (hitDrag / 2D) * (batTime - batLast));
        if(ballZ <= 0.0D)
        {
            hitVz = batBounce * (hitVz - hitDrag * (batTime - batLast));
            batLast = batTime;
            ballZ = 0.0D;
            batStartY = ballY;
            batStartX = ballX;
            hitVx += 1.0D * hitVy * Math.sin((spin * Math.PI) / angleUnit);
            batTargetZ = 0.0D;
            batBounce += batBounceStep;
        }
    }

    // projects the hit ball and its shadow onto the screen
    public final void projectHitBall()
    {
        // Same three rotations as projectBall, but with the hit view angles and anchored at the
        // shot start batTargetX/Y. The sideways screen offset is divided by 9, so a screenX of 90
        // moves the ball 10 pixels.
        double angleA = (hitViewAngleX * Math.PI) / angleUnit;
        double angleB = (hitViewAngleY * Math.PI) / angleUnit;
        double angleC = (hitViewAngleZ * Math.PI) / angleUnit;
        double ry0 = ballY * Math.cos(angleA) + ballZ * Math.sin(angleA);
        double ry1 = ballY * Math.cos(angleA);
        double rz0 = ballZ * Math.cos(angleA) - ballY * Math.sin(angleA);
        double rz1 = -ballY * Math.sin(angleA);
        double rx0 = ballX * Math.cos(angleB) - rz0 * Math.sin(angleB);
        double rx1 = ballX * Math.cos(angleB) - rz1 * Math.sin(angleB);
        screenX = rx0 * Math.cos(angleC) + ry0 * Math.sin(angleC);
        screenY = ry0 * Math.cos(angleC) - rx0 * Math.sin(angleC);
        // Sweep shots stop updating once the path reaches maxDistance; every other shot always
        // follows the projection.
        if(ballHit && sweepHit)
        {
            if(ballPathY < maxDistance)
            {
                ballPathY = batTargetY - screenY;
                ballPathX = batTargetX + screenX / 9D;
            }
        } else
        {
            ballPathY = batTargetY - screenY;
            ballPathX = batTargetX + screenX / 9D;
        }
        screen2X = rx1 * Math.cos(angleC) + ry1 * Math.sin(angleC);
        screen2Y = ry1 * Math.cos(angleC) - rx1 * Math.sin(angleC);
        if(ballHit && sweepHit)
        {
            if(shadowPathY < maxDistance)
            {
                shadowPathY = batTargetY - screen2Y;
                shadowPathX = batTargetX + screen2X / 9D;
            }
        } else
        {
            shadowPathY = batTargetY - screen2Y;
            shadowPathX = batTargetX + screen2X / 9D;
        }
    }

    // maps the chosen pitch spot back into world coordinates
    public final void computeReturn()
    {
        // Works back through projectBall's rotations in reverse order, C then B then A, with
        // negated angles, to find the world point under the pitch cursor.
        double angleA = -((bowlViewAngleX * Math.PI) / angleUnit);
        double angleB = -((bowlViewAngleY * Math.PI) / angleUnit);
        double angleC = -((bowlViewAngleZ * Math.PI) / angleUnit);
        // Undoes the screen mapping of projectBall: pitch (119, 98) with originX 80, originY 220
        // and batOffset 20 gives tx 59 and ty 122.
        double tx = (pitchX - originX) + batOffset;
        double ty = originY - pitchY;
        double tz = launchHeight + gravityConst;
        double rotY = (ty * Math.cos(angleC) - tx * Math.sin(angleC)) / (1.0D - Math.sin(angleC) * Math.sin(angleC));
        double rotX = (tx + rotY * Math.sin(angleC)) / Math.cos(angleC);
        double rotZ = tz * Math.cos(angleB) - rotX * Math.sin(angleB);
        targetX = (rotX + rotZ * Math.sin(angleB)) / Math.cos(angleB);
        targetZ = rotY * Math.sin(angleA) + rotZ * Math.cos(angleA);
        targetY = (rotY - targetZ * Math.sin(angleA)) / Math.cos(angleA);
    }

    /**
     * Aims the delivery at targetX/Y/Z. The horizontal angle comes from the target through the
     * Trig helpers, plus a table correction for curves. For the first two time steps it only sets
     * a small elevation from drag -1, so that the velocity is known. After that it clears
     * bowlRequested, picks drag and row elevation for the pitch row and speed band, derives
     * elevation from launchHeight over the distance plus corrections, and recomputes the velocity.
     */
    public final void computeAim()
    {
        angle = Trig.wrapAngle(Trig.atan2Int((int)targetX, (int)targetY));
        angle = Trig.combineAngles(Trig.atan2Int(angle, Trig.angleTable), Trig.unitScale(angleUnit));
        angle = Trig.clampAngle(angle);
        // Integer division moves off-grid values down to the cell below. On the grid, pitchY 84 to
        // 126 gives rows 0 to 6 and pitchX 77 to 161 gives columns 0 to 12, which are the table
        // bounds.
        rowIdx = pitchY / gridStep - 12;
        colIdx = pitchX / gridStep - 11;
        // Only medium or fast curving deliveries get an angle correction; slow, straight and swing
        // deliveries keep the computed angle.
        if(curveRight)
        {
            if(mediumBall)
            {
                angle += rightMediumAngle[rowIdx][colIdx];
            } else
            if(fastBall)
            {
                angle += rightFastAngle[rowIdx][colIdx];
            }
        } else
        if(curveLeft)
        {
            if(mediumBall)
            {
                angle += leftMediumAngle[rowIdx][colIdx];
            } else
            if(fastBall)
            {
                angle += leftFastAngle[rowIdx][colIdx];
            }
        }
        // When time reaches two steps, the aimed segment starts from the ball's current position.
        if(time == 2D * timeStep)
        {
            launchTime = time;
            startY = ballY;
            startX = ballX;
        }
        // Until then, drag is -1, elevation comes from drag * timeStep / speed scaled back by
        // 4096, and aimX/aimY record the two-step displacement. (angleUnit * 7) / 22 is integer
        // arithmetic: 1260 / 22 = 57.
        if(time <= 2D * timeStep)
        {
            drag = -1D;
            elevation = Trig.asinScaled((drag * timeStep) / speed);
            elevation /= 4096D;
            elevation *= (angleUnit * 7) / 22;
            updateSpeedVector();
            aimX = velX * 2D * timeStep;
            aimY = velY * 2D * timeStep;
            return;
        }
        bowlRequested = false;
        double distSquared = (targetX - aimX) * (targetX - aimX) + (targetY - aimY) * (targetY - aimY);
        // Finds the pitch row whose Y equals pitchY and takes its drag and row elevation for the
        // speed band; when no row or band matches, the previous values stay.
        for(int pitchRow = 0; pitchRow < speedCount; pitchRow++)
        {
            if(pitchY == gridY + pitchRow * gridStep)
            {
                if(slowBall)
                {
                    aimDrag = dragTable[0][pitchRow];
                    rowElevation = Tables.rowElevations[0][pitchRow];
                } else
                if(mediumBall)
                {
                    aimDrag = dragTable[1][pitchRow];
                    rowElevation = Tables.rowElevations[1][pitchRow];
                } else
                if(fastBall)
                {
                    aimDrag = dragTable[2][pitchRow];
                    rowElevation = Tables.rowElevations[2][pitchRow];
                }
            }
        }
        drag = aimDrag;
        double distToFielder = Math.sqrt(distSquared);
        // The result is negated, so the ball is aimed downward, and then scaled by the same
        // integer factor of 57.
        elevation = Trig.acosScaled(launchHeight / distToFielder);
        elevation /= 4096D;
        elevation = -elevation * ((angleUnit * 7) / 22);
        if(curveRight)
        {
            if(mediumBall)
            {
                elevation = elevation + rowElevation + rightMediumElev[rowIdx][colIdx];
            } else
            if(fastBall)
            {
                elevation = elevation + rowElevation + rightFastElev[rowIdx][colIdx];
            }
        } else
        if(curveLeft)
        {
            if(mediumBall)
            {
                elevation = elevation + rowElevation + leftMediumElev[rowIdx][colIdx];
            } else
            if(fastBall)
            {
                elevation = elevation + rowElevation + leftFastElev[rowIdx][colIdx];
            }
        } else
        if(!curveRight || !curveLeft)
        {
            // Non-curving deliveries get only the row elevation.
            elevation += rowElevation;
        }
        updateSpeedVector();
    }

    /**
     * Records a press for the loop: held, not yet handled and not released. Codes 21 and 22 are
     * folded into -6 and -7, so later code tests a single code per soft key.
     */
    public final void keyPressed(int keyCode)
    {
        keyHeld = true;
        keyPending = true;
        keyReleasedFlag = false;
        lastKey = keyCode;
        if(lastKey == -6 || lastKey == 21 || lastKey == -6)
        {
            lastKey = -6;
        }
        if(lastKey == -7 || lastKey == 22 || lastKey == -7)
        {
            lastKey = -7;
        }
    }

    /**
     * A release that comes before the loop has handled the press leaves keyHeld set while
     * keyPending is still true, so the loop still acts on that press once; handleKey then clears
     * keyHeld itself.
     */
    public final void keyReleased(int kc)
    {
        keyReleasedFlag = true;
        if(!keyPending)
        {
            keyHeld = false;
        }
    }

    /**
     * Maps the number keys 2, 4, 5, 6 and 8 (character codes 50 to 56) to the Canvas game actions
     * UP (1), LEFT (2), FIRE (8), RIGHT (5) and DOWN (6), the same codes getGameAction returns for
     * other keys. Soft keys pass through unchanged, and a code that getGameAction rejects is also
     * returned unchanged.
     */
    public final int mapKey(int keyCode)
    {
        switch(keyCode)
        {
        case -7:
            return -7;

        case -6:
            return -6;

        case 50:
            return 1;

        case 52:
            return 2;

        case 53:
            return 8;

        case 54:
            return 5;

        case 56:
            return 6;

        default:
            try
            {
                return getGameAction(keyCode);
            }
            catch(IllegalArgumentException _ex)
            {
                return keyCode;
            }
        }
    }

    public final void handleKey(int keyCode)
    {
        // Marks the press as handled, so a later release can clear keyHeld.
        keyPending = false;
        // in a match a held arrow repeats on every frame; any other press acts once
        int action = mapKey(keyCode);
        if(!suppressKeys || keyReleasedFlag || screenId < 24 || screenId > 26 || action != UP && action != DOWN && action != LEFT && action != RIGHT)
        {
            keyHeld = false;
        }
        // Hands the key to the handler of the current screen: match screens use handleSoftKeys,
        // and most menus use game.handleMenuKey.
        switch(screenId)
        {
        case 1:
            return;

        case 2:
            return;

        case 3:
            game.handleLanguageKey(keyCode);
            return;

        case 4:
            return;

        case 5:
            game.handleConfirmKey(keyCode);
            return;

        case 6:
            return;

        case 7:
        case 8:
        case 16:
            game.handleMenuKey(keyCode);
            return;

        case 13:
        case 14:
        case 15:
            game.handleMenuKey(keyCode);
            return;

        case 17:
        case 18:
        case 19:
            game.handlePageKey(keyCode);
            return;

        case 20:
            game.handleScrollKey(keyCode);
            return;

        case 21:
            game.handleMenuKey(keyCode);
            return;

        case 23:
            game.handleMenuKey(keyCode);
            return;

        case 24:
        case 25:
        case 26:
            handleSoftKeys(keyCode);
            return;

        case 27:
            game.handleMenuKey(keyCode);
            return;

        case 28:
            game.handleMenuKey(keyCode);
            return;

        case 29:
            game.handleMenuKey(keyCode);
            return;

        case 30:
            game.handleMenuKey(keyCode);
            return;

        case 31:
            game.handleMenuKey(keyCode);
            return;

        case 99:
            game.handleCancelKey(keyCode);
            return;

        case 100:
            game.handleBackKey(keyCode);
            break;

        default:
            break;
        }
    }

    /**
     * Release handler: it flags the release when keys are not suppressed and nothing is held,
     * then, in sub-states 9 to 13, sets moveDir to 4. In state 9 this stops the pitch cursor,
     * which moveCursor moves on every frame while a direction is set.
     */
    public final void handleScreenKey(int keyCode)
    {
        if(!suppressKeys && !keyHeld)
        {
            keyReleasedFlag = true;
        }
        switch(subScreen)
        {
        case 9:
            handleIntroPad(keyCode);
            return;

        case 10:
            handleCreditsPad(keyCode);
            return;

        case 11:
            handleCreditsBack(keyCode);
            return;

        case 12:
            handleRulesPad(keyCode);
            return;

        case 13:
            handleHelpPad(keyCode);
            break;

        default:
            break;
        }
    }

    private void handleIntroPad(int keyCode)
    {
        moveDir = 4;
    }

    private void handleCreditsPad(int keyCode)
    {
        moveDir = 4;
    }

    private void handleCreditsBack(int keyCode)
    {
        moveDir = 4;
    }

    private void handleRulesPad(int keyCode)
    {
        moveDir = 4;
    }

    private void handleHelpPad(int keyCode)
    {
        moveDir = 4;
    }

    /**
     * The left soft key saves screen, sub-state and frame delay and hands over to screen 9, but
     * only in sub-states 7 to 19; the right soft key only prints. After that, the key also goes to
     * the handler of the current sub-state.
     */
    public final void handleSoftKeys(int keyCode)
    {
        switch(keyCode)
        {
        case -7:
            System.out.println("key right pressed");
            break;

        case -6:
            if(subScreen == 22)
            {
                return;
            }
            if(subScreen == 1 || subScreen == 2 || subScreen == 5)
            {
                return;
            }
            if(subScreen < 7 || subScreen > 19)
            {
                return;
            }
            savedScreen = screenId;
            savedSub = subScreen;
            savedDelay = frameDelay;
            game.changeScreen(9);
            System.out.println("LEFT SOFT KEY");
            break;

        default:
            break;
        }
        switch(subScreen)
        {
        case 0:
        case 1:
            return;

        case 2:
        case 3:
        case 4:
        case 5:
        case 6:
            return;

        case 7:
            handleFieldViewKey(keyCode);
            return;

        case 8:
            return;

        case 9:
            handlePitchKey(keyCode);
            return;

        case 10:
            handleStepKey(keyCode);
            return;

        case 11:
            handleSpinKey(keyCode);
            return;

        case 12:
            handlePowerKey(keyCode);
            return;

        case 13:
            handleSwingKey(keyCode);
            return;

        case 14:
        case 15:
        case 16:
            return;

        case 17:
            handleGameKey(keyCode);
            return;

        case 18:
            return;

        case 19:
            handleHelpKey(keyCode);
            return;

        case 22:
            handleFlipKey(keyCode);
            break;

        default:
            break;
        }
    }

    /**
     * In sub-state 22 the fire key swaps between screens 24 and 25, resets inning and slot, and
     * restarts the match at sub-state 2. screenId is set directly here rather than through
     * game.changeScreen.
     */
    public final void handleFlipKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 8:
            if(screenId == 24)
            {
                recordSlot = 0;
                inningNo = 1;
                screenId = 25;
                changeState(2);
                inningsBreak = false;
                return;
            }
            if(screenId == 25)
            {
                recordSlot = 0;
                inningNo = 1;
                screenId = 24;
                changeState(2);
                inningsBreak = false;
            }
            break;

        default:
            break;
        }
    }

    /**
     * Fire stops the music and starts a ball; the arrows do nothing here.
     */
    private void handleFieldViewKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            return;

        case 2:
            return;

        case 5:
            return;

        case 6:
            return;

        case 8:
            sound.stop();
            changeState(8);
            break;

        default:
            break;
        }
    }

    /**
     * Arrows set moveDir, which moveCursor applies on every frame until a release sets it to 4.
     * Fire draws probDefence; on screen 25 nothing else happens, and on other screens it requests
     * the bowl and enters state 10.
     */
    private void handlePitchKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            moveDir = 0;
            return;

        case 2:
            moveDir = 2;
            return;

        case 5:
            moveDir = 3;
            return;

        case 6:
            moveDir = 1;
            return;

        case 8:
            probDefence = Util.randomInt(1, 4);
            System.out.println("g_nProbabilityForDefence  " + probDefence);
            if(screenId == 25)
            {
                return;
            }
            bowlRequested = true;
            changeState(10);
            break;

        default:
            break;
        }
    }

    /**
     * Left and right set moveDir for the sidestep in checkDirection on screen 25; fire moves to
     * the power meter (state 12) on other screens.
     */
    private void handleStepKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            return;

        case 2:
            moveDir = 2;
            return;

        case 5:
            moveDir = 3;
            return;

        case 6:
            return;

        case 8:
            if(screenId == 25)
            {
                return;
            }
            changeState(12);
            break;

        default:
            break;
        }
    }

    /**
     * Spin moves by moveStep while it is inside Tables.spinLimits[0] and [2]. The bound is checked
     * before the step, so spin can end one step past a limit.
     */
    private void handleSpinKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            return;

        case 2:
            if(spin > Tables.spinLimits[0])
            {
                spin -= moveStep;
                return;
            }
            break;

        case 5:
            if(spin < Tables.spinLimits[2])
            {
                spin += moveStep;
            }
            break;

        case 6:
            return;

        default:
            break;
        }
    }

    /**
     * Fire locks the meter on screens other than 25. The slow band sets aimSet and clears spin,
     * and any level strictly between thresholds 0 and 4 moves on to state 13; outside that range
     * the press does nothing and the meter keeps running.
     */
    private void handlePowerKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 2:
            return;

        case 5:
            return;

        case 8:
            if(screenId == 25)
            {
                return;
            }
            if(aimLevel > Tables.levelThresholds[0] && aimLevel < Tables.levelThresholds[1])
            {
                aimSet = true;
                spin = 0.0D;
            }
            if(aimLevel < Tables.levelThresholds[4] && aimLevel > Tables.levelThresholds[0])
            {
                changeState(13);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Arrows restart timerStart and set moveDir, which applyMove turns into a delivery type. Once
     * a type is chosen, fire bowls at once: it draws ballFrame (13 to 17 for swing only, 13 to 15
     * when probDefence is 1 or 2, otherwise 11 to 15) and enters state 14. On screen 24,
     * changeState(14) draws ballFrame again from its own ranges.
     */
    private void handleSwingKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            timerStart = Util.currentTimeMillis();
            moveDir = 0;
            return;

        case 2:
            timerStart = Util.currentTimeMillis();
            moveDir = 2;
            return;

        case 5:
            timerStart = Util.currentTimeMillis();
            moveDir = 3;
            return;

        case 8:
            if(screenId == 25)
            {
                return;
            }
            try
            {
                Thread.sleep(30L);
            }
            catch(Exception ex)
            {
                System.out.println("Random for ball frame" + ex);
            }
            if(curveRight || straightFlag || curveLeft || swingFlag)
            {
                swingStarted = true;
                if(!curveRight && !curveLeft && !straightFlag)
                {
                    ballFrame = Util.randomInt(13, 17);
                } else
                if(probDefence == 1 || probDefence == 2)
                {
                    ballFrame = Util.randomInt(13, 15);
                } else
                {
                    ballFrame = Util.randomInt(11, 15);
                }
                changeState(14);
            }
            return;

        default:
            return;
        }
    }

    /**
     * In sub-state 17, fire on screen 25 picks the shot from where the ball pitched relative to
     * the batsman. Columns are 2-4, 5-7 and 8-10 cells from gridX plus stepOffset, and rows are
     * 0-1, 2-4 and 5-6. The left column gives slip, pull and lofted, the right column cut, drive
     * and drive, and the middle column reverse and drive for its lower bands. Example: with
     * stepOffset 0, pitch (98, 84) gives slip.
     */
    private void handleGameKey(int keyCode)
    {
        switch(keyCode)
        {
        case -7:
            return;

        default:
            switch(mapKey(keyCode))
            {
            case 1:
                return;

            case 2:
                return;

            case 5:
                return;

            case 8:
                if(skipNext)
                {
                    skipNext = false;
                    return;
                }
                if(screenId == 25)
                {
                    if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
                    {
                        slipHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
                    {
                        pullHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
                    {
                        lofted = true;
                        return;
                    }
                    if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
                    {
                        cutHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
                    {
                        driveHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
                    {
                        driveHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
                    {
                        reverseHit = true;
                        return;
                    }
                    if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
                    {
                        driveHit = true;
                        return;
                    }
                    // The bound gridY + gridY is 168 and spans every row, but the middle column's
                    // other bands already took rows 2 to 6, so this test catches rows 0 and 1 and
                    // gives the sweep.
                    if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridY)
                    {
                        sweepHit = true;
                    }
                }
                return;

            default:
                return;
            }
        }
    }

    /**
     * Fire stops the sound and starts a ball, as in the field view.
     */
    public final void handleHelpKey(int keyCode)
    {
        switch(mapKey(keyCode))
        {
        case 1:
            return;

        case 2:
            return;

        case 5:
            return;

        case 6:
            return;

        case 8:
            sound.stop();
            changeState(8);
            break;

        default:
            break;
        }
    }

    /**
     * repaint requests from run arrive here, and the body draws nothing.
     */
    public void paint(Graphics g)
    {
    }

    public final void setOffset(int x, int y)
    {
        offsetX = x;
        offsetY = y;
    }

    /**
     * Offsets are reset to (0, 0) first, so screens without a case keep zero.
     */
    public final void configureScreen(int screenId)
    {
        setOffset(0, 0);
        switch(screenId)
        {
        case 0:
            return;

        case 1:
            return;

        case 2:
            return;

        case 3:
            setOffset(32, 0);
            return;

        case 4:
            return;

        case 5:
            setOffset(36, 37);
            return;

        case 6:
            return;

        case 7:
            setOffset(32, 35);
            return;

        case 8:
            setOffset(32, 31);
            return;

        case 13:
            setOffset(32, 31);
            return;

        case 14:
            setOffset(0, 31);
            return;

        case 15:
            setOffset(0, 31);
            return;

        case 16:
            setOffset(32, 31);
            return;

        case 17:
        case 18:
        case 19:
            setOffset(0, 31);
            return;

        case 20:
            setOffset(0, 31);
            return;

        case 21:
            setOffset(0, 31);
            return;

        case 23:
            setOffset(32, 31);
            return;

        case 27:
            setOffset(32, 31);
            return;

        case 28:
            setOffset(32, 31);
            return;

        case 29:
            setOffset(32, 0);
            return;

        case 30:
            setOffset(33, 0);
            return;

        case 31:
            setOffset(33, 0);
            break;

        case 99:
        case 100:
            setOffset(36, 37);
            return;

        default:
            break;
        }
    }

    /**
     * Two lists: index 0 for ball points and 1 for shadow points.
     */
    private void createQueue()
    {
        queue = new NodeQueue(2);
    }

    /**
     * Each queued point sleeps 5 ms, so one simulation step with its shadow point costs 10 ms, and
     * a 40-step flight holds the loop thread for about 400 ms.
     */
    private void queueBallPoint(int i, int j)
    {
        queue.insert(new TraceNode(i, j), 0);
        try
        {
            Thread.sleep(5L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    private void queueShadowPoint(int i, int j)
    {
        queue.insert(new Point(i, j), 1);
        try
        {
            Thread.sleep(5L);
        }
        catch(InterruptedException e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Per-frame work of the match sub-state. States 0/1 and 2 load resources, and 3 to 6 chain one
     * per frame. 7 scrolls the field, 9 to 13 set up the delivery (pitch, direction, power, type),
     * and 14 reads the trace and counts the ball. 15 and 16 animate the run-up, 17 tests bat and
     * stumps along the trace, 18 follows the hit, and 19 waits after a collision.
     */
    public final void updateState()
    {
        switch(subScreen)
        {
        case 0:
        case 1:
            if(playIntro())
            {
                changeState(2);
                return;
            }
            break;

        // Once the sprites are loaded, a pending start resumes the saved sub-state. Otherwise,
        // when playerBatting, playerBowling and inningsBreak are all false, it goes straight to
        // pitch choice (9), and in every other case to 5. On resuming, nextBallWaitCut gets 3000
        // if the ball had not been played, and scoreWaitCut gets 3000 if the scores are level.
        case 2:
            if(loadPlayerSounds())
            {
                System.out.println("waitForIngameCALC33333");
                if(!playerBatting && !playerBowling && !inningsBreak)
                {
                    if(game.startPressed)
                    {
                        if(!ballHit && !ballHitStump)
                        {
                            nextBallWaitCut = 3000;
                        } else
                        if(target == runsBatting && !inningsBreak)
                        {
                            scoreWaitCut = 3000;
                        }
                        game.startPressed = false;
                        changeState(savedSub);
                        return;
                    }
                    changeState(9);
                    return;
                }
                if(game.startPressed)
                {
                    if(!ballHit && !ballHitStump)
                    {
                        nextBallWaitCut = 3000;
                    } else
                    if(target == runsBatting && !inningsBreak)
                    {
                        scoreWaitCut = 3000;
                    }
                    game.startPressed = false;
                    changeState(savedSub);
                    return;
                }
                changeState(5);
                return;
            }
            break;

        case 3:
            changeState(4);
            return;

        case 4:
            changeState(5);
            return;

        case 5:
            changeState(6);
            return;

        case 6:
            return;

        case 7:
            scrollField();
            return;

        case 8:
            return;

        case 9:
            moveCursor();
            return;

        case 10:
            checkDirection();
            checkHitZone();
            return;

        case 11:
            return;

        case 12:
            adjustAim();
            return;

        // An exception from applyMove is printed and the frame goes on. On screen 24, a chosen
        // delivery type bowls by itself once 4000 have passed since timerStart.
        case 13:
            try
            {
                applyMove();
            }
            catch(Exception ex)
            {
                System.out.println("i am here hahaha" + ex);
            }
            if(screenId == 24 && (curveRight || straightFlag || curveLeft || swingFlag) && Util.elapsedSince(timerStart) >= 4000L)
            {
                swingStarted = true;
                try
                {
                    Thread.sleep(30L);
                }
                catch(Exception ex)
                {
                    System.out.println("Random for ball frame" + ex);
                }
                changeState(14);
                return;
            }
            break;

        // After the flight has been simulated, this copies the traces, counts the ball and picks
        // the bowler animation; wides and no-balls are not counted. With game.overBalls 6 and
        // ballsBowled 4, 6 > 5 counts an ordinary ball; at ballsBowled 5, 6 > 6 fails and the ball
        // is flagged as the last.
        case 14:
            if(swingStarted && !ballHit)
            {
                readBallTrace();
                // At the start of a delivery traceIdx is 0, so ball and shadow are parked at -10,
                // off screen, before the first trace frame.
                if(traceIdx == 0)
                {
                    ballPathX = -10D;
                    ballPathY = -10D;
                    shadowPathX = -10D;
                    shadowPathY = -10D;
                }
                readShadowTrace();
                if(game.overBalls > ballsBowled + 1 && !matchWon)
                {
                    if(!wideBall && !noBall)
                    {
                        ballsInOver++;
                    }
                    // At an over boundary the bowler animation alternates between 15 and 16;
                    // within an over, bowlerState repeats the current one.
                    if(ballsBowled % 6 == 0)
                    {
                        if(toggle)
                        {
                            toggle = false;
                            if(!wideBall && !noBall)
                            {
                                ballsBowled++;
                            }
                            bowlerState = 15;
                            changeState(15);
                        } else
                        {
                            toggle = true;
                            if(!wideBall && !noBall)
                            {
                                ballsBowled++;
                            }
                            bowlerState = 16;
                            changeState(16);
                        }
                    } else
                    if(bowlerState == 15)
                    {
                        if(!wideBall && !noBall)
                        {
                            ballsBowled++;
                        }
                        changeState(15);
                    } else
                    if(bowlerState == 16)
                    {
                        if(!wideBall && !noBall)
                        {
                            ballsBowled++;
                        }
                        changeState(16);
                    }
                } else
                {
                    if(!wideBall && !noBall)
                    {
                        lastBallBowled = true;
                    }
                    if(bowlerState == 15)
                    {
                        if(!wideBall && !noBall)
                        {
                            ballsBowled++;
                        }
                        changeState(15);
                    } else
                    if(bowlerState == 16)
                    {
                        if(!wideBall && !noBall)
                        {
                            ballsBowled++;
                        }
                        changeState(16);
                    }
                }
                // Six legal balls close an over: ballsInOver is reset and oversDone goes up.
                if(ballsBowled != 0 && ballsBowled % 6 == 0)
                {
                    ballsInOver = 0;
                    if(!wideBall && !noBall)
                    {
                        oversDone++;
                        return;
                    }
                }
            }
            break;

        // Run-up animation, one frame per pass.
        case 15:
            advanceFrame();
            return;

        case 16:
            advanceFrame();
            return;

        // Ball in flight toward the batsman. The bowler animation climbs to its rest frame and
        // holds it, and at ballFrame chooseShotByPitch picks the computer batsman's shot. The bat
        // box is loaded for the shot and batsman frame and tested against the current trace point,
        // and the stumps are tested for balls pitched in rows 0 to 2.
        case 17:
            if(runUpFrame == restFrame)
            {
                runUpFrame = restFrame;
            } else
            {
                runUpFrame++;
            }
            System.out.println("ball_frame  " + ballFrame);
            if(traceIdx == ballFrame)
            {
                chooseShotByPitch();
            }
            if(swingStarted && !ballHit)
            {
                // The hit-box tables have eight frame columns, so frames past 7 reuse the last
                // one.
                if(frameIndex > 7)
                {
                    frameIndex = 7;
                }
                // Hit-box rows by shot: slip 0, sweep 1, cut 2, pull 3, drive 5, lofted 6, reverse
                // 7, six 8; hook loads none. On screen 25, slip uses a fixed box 12 pixels left of
                // the batsman and 15 wide.
                if(slipHit)
                {
                    if(screenId == 25)
                    {
                        System.out.println("slip octane batting");
                        hitX = batX - 12;
                        hitY = batY + Tables.hitboxY[0][frameIndex];
                        hitW = 15;
                        hitH = Tables.hitboxH[0][frameIndex];
                    } else
                    {
                        System.out.println("slip octane bowling");
                        System.out.println("g_nBatsmanFrameNumber   " + frameIndex);
                        loadHitBox(0, frameIndex);
                    }
                } else
                if(sweepHit)
                {
                    frameWanted = 3;
                    loadHitBox(1, frameIndex);
                } else
                if(cutHit)
                {
                    loadHitBox(2, frameIndex);
                } else
                if(pullHit)
                {
                    loadHitBox(3, frameIndex);
                } else
                if(!hookHit)
                {
                    if(driveHit)
                    {
                        loadHitBox(5, frameIndex);
                    } else
                    if(lofted)
                    {
                        loadHitBox(6, frameIndex);
                    } else
                    if(reverseHit)
                    {
                        loadHitBox(7, frameIndex);
                    } else
                    if(sixHit)
                    {
                        loadHitBox(8, frameIndex);
                    }
                }
                checkBatHit();
                if(hitPending)
                {
                    loadShotFlight();
                }
                // pitchY below 105 means rows 0 to 2 (84, 91 and 98).
                if(pitchY < 105)
                {
                    checkStumpHit();
                }
            }
            if(!inningsBreak)
            {
                checkResult();
            }
            // A hit plays the impact sound and moves on to following the ball.
            if(ballHit)
            {
                sound.play(1, 1);
                changeState(18);
                return;
            }
            break;

        // Follows the hit: rebuilds the obstacle boxes, moves to 19 on a collision and shifts the
        // field after the ball's shadow according to the shot. Sweep shots keep the field still
        // and use a 3000 timeout instead of 7000. The position clause after the timeout is false
        // only when fieldBaseX and batX both equal maxFieldX + fieldPad, so in practice the
        // timeout ends the state.
        case 18:
            buildCollisions();
            int nTimeInterval = 7000;
            if(collided)
            {
                changeState(19);
            }
            if(ballHit && slipHit)
            {
                shiftFieldFront();
            } else
            if(ballHit && pullHit)
            {
                shiftFieldBack();
            } else
            if(ballHit && lofted)
            {
                shiftFieldLeft();
            } else
            if(ballHit && sweepHit)
            {
                nTimeInterval = 3000;
            } else
            if(ballHit && reverseHit)
            {
                shiftFieldMid();
            } else
            if(ballHit && cutHit)
            {
                shiftFieldRight();
            } else
            if(ballHit && driveHit)
            {
                shiftFieldDiag();
            }
            if(!inningsBreak)
            {
                checkResult();
            }
            if(Util.elapsedSince(timerStart) >= nTimeInterval && (fieldBaseX > maxFieldX + fieldPad || batX > maxFieldX + fieldPad || fieldBaseX < maxFieldX + fieldPad || batX < maxFieldX + fieldPad))
            {
                changeState(8);
                return;
            }
            break;

        // After a collision, waits 5000 and then starts the next ball.
        case 19:
            if(Util.elapsedSince(timerStart) >= 5000L)
            {
                changeState(8);
            }
            break;

        default:
            break;
        }
    }

    /**
     * Pans the field one phase at a time, moving fieldBaseX/Y and every tile by fieldStep per
     * frame. It goes right until fieldBaseX reaches maxFieldX, down until fieldBaseY reaches
     * maxFieldY, then back left to -maxFieldX + 240 and up to -maxFieldY + 320, clearing leftOk
     * and rightOk so that earlier phases do not restart. From 120, the first phase takes (360 -
     * 120) / 4 = 60 frames. When every phase is done, fieldEdge is set and the last block moves
     * the view right again up to maxFieldX.
     */
    public final void scrollField()
    {
        if(fieldBaseX < maxFieldX && leftOk)
        {
            fieldBaseX += fieldStep;
            for(int i = 0; i < tileCount; i++)
            {
                tileXs[i] += fieldStep;
            }
        } else
        if(fieldBaseY < maxFieldY && rightOk)
        {
            fieldBaseY += fieldStep;
            for(int i = 0; i < tileCount; i++)
            {
                tileYs[i] += fieldStep;
            }
        } else
        if(fieldBaseX > -maxFieldX + 240 && !fieldEdge)
        {
            leftOk = false;
            fieldBaseX -= fieldStep;
            for(int i = 0; i < tileCount; i++)
            {
                tileXs[i] -= fieldStep;
            }
        } else
        if(fieldBaseY > -maxFieldY + 320)
        {
            rightOk = false;
            fieldBaseY -= fieldStep;
            for(int i = 0; i < tileCount; i++)
            {
                tileYs[i] -= fieldStep;
            }
        } else
        {
            fieldEdge = true;
        }
        if(fieldBaseX < maxFieldX && fieldEdge)
        {
            fieldBaseX += fieldStep;
            for(int i = 0; i < tileCount; i++)
            {
                tileXs[i] += fieldStep;
            }
        }
    }

    /**
     * On screen 24, moves the pitch cursor one cell per frame in moveDir, within rows 84 to 126.
     * The test pitchX > gridX + 3 still lets it reach 77, and pitchX < 2 * gridX + 3 stops it at
     * 161. Other screens pick the pitch at random.
     */
    public final void moveCursor()
    {
        if(screenId == 24)
        {
            if(moveDir == 0)
            {
                if(pitchY > gridY)
                {
                    pitchY -= gridStep;
                    System.out.println("g_nPitchY  " + pitchY);
                }
            } else
            if(moveDir == 1)
            {
                if(pitchY < gridY + 6 * gridStep)
                {
                    pitchY += gridStep;
                    System.out.println("g_nPitchY  " + pitchY);
                }
            } else
            if(moveDir == 2)
            {
                if(pitchX > gridX + 3)
                {
                    pitchX -= gridStep;
                    System.out.println("g_nPitchX  " + pitchX);
                }
            } else
            if(moveDir == 3)
            {
                if(pitchX < 2 * gridX + 3)
                {
                    pitchX += gridStep;
                    System.out.println("g_nPitchX  " + pitchX);
                }
            } else
            if(moveDir == 4)
            {
                return;
            }
        } else
        {
            randomizePitch();
        }
    }

    /**
     * Picks a new random grid spot on each frame until 2000 have passed since timerStart, then
     * requests the bowl. A draw of 3 spans every column, and any other draw takes pitchX from
     * gridX + 14 to gridX + 10 * gridStep. Values are rounded down to a multiple of gridStep, so
     * pitchX 100 becomes 98 and pitchY 95 becomes 91; each call first sleeps 100 ms.
     */
    public final void randomizePitch()
    {
        try
        {
            Thread.sleep(100L);
        }
        catch(Exception ex)
        {
            System.out.println("Random for ball frame" + ex);
        }
        int num2 = Util.randomInt(1, 4);
        if(num2 == 3)
        {
            pitchY = Util.randomInt(gridY, gridY + 6 * gridStep);
            pitchX = Util.randomInt(gridX, gridX + 12 * gridStep);
            if(pitchX % gridStep == 0 && pitchY % gridStep == 0)
            {
                pitchX = pitchX;
                pitchY = pitchY;
            } else
            {
                int remain1 = pitchX % gridStep;
                int remain2 = pitchY % gridStep;
                pitchX = pitchX - remain1;
                pitchY = pitchY - remain2;
            }
        } else
        {
            pitchY = Util.randomInt(gridY, gridY + 6 * gridStep);
            pitchX = Util.randomInt(gridX + 14, gridX + 10 * gridStep);
            if(pitchX % gridStep == 0 && pitchY % gridStep == 0)
            {
                pitchX = pitchX;
                pitchY = pitchY;
            } else
            {
                int remain1 = pitchX % gridStep;
                int remain2 = pitchY % gridStep;
                pitchX = pitchX - remain1;
                pitchY = pitchY - remain2;
            }
        }
        if(Util.elapsedSince(timerStart) >= 2000L)
        {
            bowlRequested = true;
            changeState(10);
        }
    }

    /**
     * Flags the two outer columns on each side (77, 84, 154 and 161) as wides. On screen 25 the
     * batsman sidesteps batsmanStep per frame within Tables.stepLimits, and stepOffset follows so
     * the shot zones move with him; the ball is bowled after 2000. On other screens the computer
     * batsman is placed relative to the pitch (pitchX 140 puts batX at 112), and the power meter
     * starts after 500.
     */
    public final void checkDirection()
    {
        if(pitchX == 77 || pitchX == 84 || pitchX == 154 || pitchX == 161)
        {
            wideBall = true;
        }
        if(screenId == 25)
        {
            if(moveDir == 2)
            {
                if(batX > Tables.stepLimits[0])
                {
                    batX -= batsmanStep;
                    movedLeft = true;
                    stepOffset -= batsmanStep;
                }
            } else
            if(moveDir == 3 && batX < Tables.stepLimits[1])
            {
                batX += batsmanStep;
                movedRight = true;
                stepOffset += batsmanStep;
            }
            if(Util.elapsedSince(timerStart) >= 2000L)
            {
                swingStarted = true;
                changeState(14);
            }
        } else
        {
            // For the first two rows of the three middle columns, probDefence 3 changes only the
            // placement at pitchX 126: batX stays at 126 instead of 98.
            if((pitchX == 112 || pitchX == 119 || pitchX == 126) && (pitchY == 84 || pitchY == 91))
            {
                if(probDefence == 3)
                {
                    if(pitchX == 126)
                    {
                        batX = pitchX;
                    } else
                    {
                        batX = pitchX + 7;
                    }
                } else
                if(pitchX == 126)
                {
                    batX = pitchX - 28;
                } else
                {
                    batX = pitchX + 7;
                }
            } else
            if(pitchX == 126)
            {
                batX = pitchX;
            } else
            if(pitchX > 130)
            {
                batX = pitchX - 28;
            } else
            {
                batX = pitchX + 7;
            }
            if(Util.elapsedSince(timerStart) >= 500L)
            {
                changeState(12);
            }
        }
    }

    /**
     * On screen 25, sets noShot only when the pitch lies outside all nine shot zones of
     * handleGameKey, shifted by stepOffset.
     */
    public final void checkHitZone()
    {
        if(screenId != 25)
        {
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            noShot = false;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridY)
        {
            noShot = false;
            return;
        }
        noShot = true;
    }

    /**
     * Climbs 2 per frame up to threshold 4, then drops to threshold 0 minus 2. The wrap needs
     * aimLevel to land exactly on threshold 4, which requires an even gap both from the starting
     * 60 and from threshold 0 minus 2.
     */
    public final void adjustAim()
    {
        if(aimLevel < Tables.levelThresholds[4])
        {
            aimLevel += 2;
        }
        if(aimLevel == Tables.levelThresholds[4])
        {
            aimLevel = Tables.levelThresholds[0] - 2;
        }
    }

    /**
     * Turns the current arrow into a delivery type: left gives curveLeft, up gives straight (or
     * swing once aimSet is on), right gives curveRight. A type already chosen blocks the others,
     * aimSet blocks both curves, and spin is zeroed for the three non-swing types.
     */
    public final void applyMove()
    {
        if(moveDir == 2 && !aimSet && !curveRight && !straightFlag)
        {
            curveLeft = true;
            spin = 0.0D;
        }
        if(moveDir == 0)
        {
            if(!aimSet && !curveRight && !curveLeft)
            {
                straightFlag = true;
                spin = 0.0D;
            } else
            if(aimSet)
            {
                swingFlag = true;
            }
        }
        if(moveDir == 3 && !aimSet && !curveLeft && !straightFlag)
        {
            curveRight = true;
            spin = 0.0D;
        }
    }

    // precomputes the whole flight path of the delivery
    public final void simulateFlight()
    {
        // Precomputes the whole delivery. Each step updates the aim while it is requested,
        // integrates and projects the ball, advances time and queues one ball point and one shadow
        // point, until projectBall moves ballPathY past -20. It relies on the 222 that resetState
        // puts in ballPathY to enter the loop, and it runs inside changeState(14) on the loop
        // thread.
        while(ballPathY > -20D)
        {
            if(bowlRequested)
            {
                computeReturn();
                computeAim();
            }
            computeBall();
            projectBall();
            time += timeStep;
            queueBallPoint((int)ballPathX, (int)ballPathY);
            queueShadowPoint((int)shadowPathX, (int)shadowPathY);
            traceCount++;
        }
    }

    /**
     * Copies queue list 0 into traceX/traceY. Each node goes into the highest index whose X is
     * still 0, so the first node read fills index traceCount - 1 and later nodes fill downward;
     * entries are released as the walk moves past them.
     */
    public final void readBallTrace()
    {
        traceX = new short[traceCount];
        traceY = new short[traceCount];
        Position position = queue.lists[0];
        while(position.entry != null || position.next != null)
        {
            TraceNode pNode = (TraceNode)position;
            for(int i = traceCount - 1; i >= 0; i--)
            {
                if(traceX[i] == 0)
                {
                    traceX[i] = (short)pNode.x;
                    traceY[i] = (short)pNode.y;
                    break;
                }
            }

            position = position.next;
            position.entry.release();
        }
    }

    /**
     * Same copy for the shadow list, queue list 1, into shadowTraceX/Y.
     */
    public final void readShadowTrace()
    {
        shadowTraceX = new short[traceCount];
        shadowTraceY = new short[traceCount];
        Position position = queue.lists[1];
        while(position.entry != null || position.next != null)
        {
            Point pNode = (Point)position;
            for(int i = traceCount - 1; i >= 0; i--)
            {
                if(shadowTraceX[i] == 0)
                {
                    shadowTraceX[i] = (short)pNode.x;
                    shadowTraceY[i] = (short)pNode.y;
                    break;
                }
            }

            position = position.next;
            position.entry.release();
        }
    }

    /**
     * Runs above target set matchWon; level scores only print.
     */
    public final void checkResult()
    {
        if(target < runsBatting)
        {
            matchWon = true;
            System.out.println("WON THE MATCH");
            return;
        }
        if(target == runsBatting)
        {
            System.out.println("MATCH DRAW");
        }
    }

    /**
     * Ends an innings: overs options 24 and 25 go to screen 31. Option 26 goes to screen 31 unless
     * inningsBreak is set, in which case state 22 sets up the second innings.
     */
    public final void finishBattle()
    {
        if(game.oversOption == 25 || game.oversOption == 24)
        {
            game.changeScreen(31);
        } else
        if(game.oversOption == 26)
        {
            if(!inningsBreak)
            {
                game.changeScreen(31);
            } else
            {
                changeState(22);
            }
        }
    }

    /**
     * One run-up frame: animation 15 runs to frame 6 and rests at 11, animation 16 runs to frame 7
     * and rests at 10, and the bowler moves up 5 on every call. Starting from frame 1 in animation
     * 16, six calls reach frame 7 and the seventh enters state 17, leaving the bowler 35 higher.
     */
    public final void advanceFrame()
    {
        try
        {
            Thread.sleep(5L);
        }
        catch(Exception ex)
        {
            System.out.println("" + ex);
        }
        if(subScreen == 15)
        {
            secondBowler = true;
            frameLimit = 6;
            restFrame = 11;
        } else
        {
            frameLimit = 7;
            restFrame = 10;
        }
        bowlerY -= 5;
        if(runUpFrame == frameLimit)
        {
            changeState(17);
            return;
        }
        runUpFrame++;
    }

    /**
     * The computer batsman's shot on screen 24, using the same zones and shots as handleGameKey.
     * For the first two rows of the middle column, probDefence 3 gives the sweep, pitchX 126 gives
     * the cut, and anything else gives slip.
     */
    public final void chooseShotByPitch()
    {
        if(screenId != 24)
        {
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
        {
            slipHit = true;
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            pullHit = true;
            return;
        }
        if(pitchX >= gridX + 2 * gridStep + stepOffset && pitchX <= gridX + 4 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            lofted = true;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridStep)
        {
            cutHit = true;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            driveHit = true;
            return;
        }
        if(pitchX >= gridX + 8 * gridStep + stepOffset && pitchX <= gridX + 10 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            driveHit = true;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 2 * gridStep && pitchY <= gridY + 4 * gridStep)
        {
            reverseHit = true;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY + 5 * gridStep && pitchY <= gridY + 6 * gridStep)
        {
            driveHit = true;
            return;
        }
        if(pitchX >= gridX + 5 * gridStep + stepOffset && pitchX <= gridX + 7 * gridStep + stepOffset && pitchY >= gridY && pitchY <= gridY + gridY)
        {
            if(probDefence == 3)
            {
                sweepHit = true;
                return;
            }
            if(pitchX == 126)
            {
                cutHit = true;
                return;
            }
            slipHit = true;
        }
    }

    /**
     * Places the bat box relative to the batsman from the hit-box tables: the row is the shot and
     * the column is the batsman frame.
     */
    public final void loadHitBox(int param1, int param2)
    {
        hitX = batX + Tables.hitboxX[param1][param2];
        hitY = batY + Tables.hitboxY[param1][param2];
        hitW = Tables.hitboxW[param1][param2];
        hitH = Tables.hitboxH[param1][param2];
    }

    /**
     * A hit needs the 6 by 6 ball box at the current trace point to overlap the bat box while the
     * batsman shows frameWanted. A wide that is hit counts as a legal ball and takes back the
     * extra run that state 15 or 16 gave it, closing the over on a sixth ball.
     */
    public final void checkBatHit()
    {
        if(overlaps(traceX[traceIdx], traceY[traceIdx], 6, 6, hitX, hitY, hitW, hitH) && frameIndex == frameWanted)
        {
            matchedFrame = frameIndex;
            ballHit = true;
            if(screenId == 25)
            {
                game.vibrateIfEnabled();
            }
            if(wideBall)
            {
                ballsBowled++;
                ballsInOver++;
                runsBatting--;
                if(ballsBowled != 0 && ballsBowled % 6 == 0)
                {
                    ballsInOver = 0;
                    oversDone++;
                }
            }
            System.out.println("g_blnCollision   " + ballHit);
            hitPending = true;
        }
    }

    /**
     * Same 6 by 6 ball test against the stumps; it only sets the flag.
     */
    public final void checkStumpHit()
    {
        if(overlaps(traceX[traceIdx], traceY[traceIdx], 6, 6, stumpsX, stumpsY, stumpsW, stumpsH))
        {
            ballHitStump = true;
        }
    }

    /**
     * Rebuilds the eleven obstacle boxes from the tile corners, so they follow every scroll, and
     * flags a collision when the hit ball's 6 by 6 box overlaps any of them.
     */
    public final void buildCollisions()
    {
        collisionXs = (new int[] {
            tileXs[0] + 0, tileXs[0] + 106, tileXs[2] + 0, tileXs[0] + 49, tileXs[3] + 46
            , tileXs[3] + 50, tileXs[3] + 80, tileXs[6] + 23, tileXs[8] + 122, tileXs[5] + 157
            , tileXs[2] + 157
        });
        collisionYs = (new int[] {
            tileYs[0] + 0, tileYs[0] + 0, tileYs[2] + 0, tileYs[0] + 200, tileYs[3] + 40
            , tileYs[3] + 0, tileYs[3] + 167, tileYs[6] + 92, tileYs[8] + 91, tileYs[5] + 0
            , tileYs[2] + 241
        });
        collisionWs = (new int[] {
            106, 134, 240, 31, 35, 31, 47, 49, 119, 40
            , 40
        });
        collisionHs = (new int[] {
            126, 118, 118, 121, 87, 320, 80, 132, 67, 320
            , 79
        });
        for(int j1 = 0; j1 < collisionCount; j1++)
        {
            if(overlaps((int)ballPathX, (int)ballPathY, 6, 6, collisionXs[j1], collisionYs[j1], collisionWs[j1], collisionHs[j1]))
            {
                System.out.println("g_nBatsmanCollidedframe  " + matchedFrame);
                collided = true;
            }
        }
    }

    /**
     * While fieldBaseY is below maxFieldY, moves field, batsman, stumps, bowler and tiles against
     * the shadow's sideways motion and with its vertical motion plus 5; at the limit it flags a
     * collision so that state 18 ends. fieldMoveX finishes as minus the current shadow X, so the
     * next call's += leaves only the change: shadow X at 10 and then 14 shifts the field by 10 and
     * then 4.
     */
    public final void shiftFieldFront()
    {
        if(fieldBaseY < maxFieldY)
        {
            fieldMoveX += (int)screen2X;
            fieldMoveY += (int)screen2Y;
            fieldBaseX -= fieldMoveX;
            fieldBaseY = fieldBaseY + fieldMoveY + 5;
            batX -= fieldMoveX;
            batY = batY + fieldMoveY + 5;
            stumpsX -= fieldMoveX;
            stumpsY = stumpsY + fieldMoveY + 5;
            bat3Y = bat3Y + fieldMoveY + 5;
            bowlerX -= fieldMoveX;
            bowlerY = bowlerY + fieldMoveY + 5;
            // The obstacle boxes are rebuilt inside the loop from partly moved tiles; the next
            // frame's state 18 rebuilds them from the final positions.
            for(int i = 0; i < tileCount; i++)
            {
                buildCollisions();
                tileXs[i] = tileXs[i] - fieldMoveX;
                tileYs[i] = tileYs[i] + fieldMoveY + 5;
            }

            fieldMoveX = -(int)screen2X;
            fieldMoveY = -(int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    /**
     * Same delta scheme with the vertical motion inverted and biases of -3 and -1; it stops at
     * maxFieldX - 5.
     */
    public final void shiftFieldBack()
    {
        if(fieldBaseX < maxFieldX - 5)
        {
            fieldMoveX += (int)screen2X;
            fieldMoveY -= (int)screen2Y;
            fieldBaseX = fieldBaseX - fieldMoveX - 3;
            fieldBaseY = fieldBaseY - fieldMoveY - 1;
            batX = batX - fieldMoveX - 3;
            batY = batY - fieldMoveY - 1;
            stumpsX = stumpsX - fieldMoveX - 3;
            stumpsY = stumpsY - fieldMoveY - 1;
            bat3Y = bat3Y - fieldMoveY - 1;
            bowlerX = bowlerX - fieldMoveX - 3;
            bowlerY = bowlerY - fieldMoveY - 1;
            for(int i = 0; i < tileCount; i++)
            {
                buildCollisions();
                tileXs[i] = tileXs[i] - fieldMoveX - 3;
                tileYs[i] = tileYs[i] - fieldMoveY - 1;
            }

            fieldMoveX = -(int)screen2X;
            fieldMoveY = (int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    /**
     * Same delta scheme with biases of -2 and -3; it stops at maxFieldX - 2.
     */
    public final void shiftFieldLeft()
    {
        if(fieldBaseX < maxFieldX - 2)
        {
            fieldMoveX += (int)screen2X;
            fieldMoveY += (int)screen2Y;
            fieldBaseX = fieldBaseX - fieldMoveX - 2;
            fieldBaseY = fieldBaseY + fieldMoveY - 3;
            batX = batX - fieldMoveX - 2;
            batY = batY + fieldMoveY - 3;
            stumpsX = stumpsX - fieldMoveX - 2;
            stumpsY = stumpsY + fieldMoveY - 3;
            bat3Y = bat3Y + fieldMoveY - 3;
            bowlerX = bowlerX - fieldMoveX - 2;
            bowlerY = bowlerY + fieldMoveY - 3;
            for(int i = 0; i < tileCount; i++)
            {
                buildCollisions();
                tileXs[i] = tileXs[i] - fieldMoveX - 2;
                tileYs[i] = tileYs[i] + fieldMoveY - 3;
            }

            fieldMoveX = -(int)screen2X;
            fieldMoveY = -(int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    /**
     * Same as shiftFieldFront with an extra +5 bias on X; the obstacle boxes are rebuilt after
     * each tile move.
     */
    public final void shiftFieldRight()
    {
        if(fieldBaseY < maxFieldY)
        {
            fieldMoveX += (int)screen2X;
            fieldMoveY += (int)screen2Y;
            fieldBaseX = fieldBaseX - fieldMoveX + 5;
            fieldBaseY = fieldBaseY + fieldMoveY + 5;
            batX = batX - fieldMoveX + 5;
            batY = batY + fieldMoveY + 5;
            stumpsX = stumpsX - fieldMoveX + 5;
            stumpsY = stumpsY + fieldMoveY + 5;
            bat3Y = bat3Y + fieldMoveY + 5;
            bowlerX = bowlerX - fieldMoveX + 5;
            bowlerY = bowlerY + fieldMoveY + 5;
            for(int i = 0; i < tileCount; i++)
            {
                tileXs[i] = tileXs[i] - fieldMoveX + 5;
                tileYs[i] = tileYs[i] + fieldMoveY + 5;
                buildCollisions();
            }

            fieldMoveX = -(int)screen2X;
            fieldMoveY = -(int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    /**
     * Mirrored delta scheme: X follows the shadow's motion instead of opposing it, with biases of
     * +9 and +2; it stops once fieldBaseX reaches -maxFieldX + 250.
     */
    public final void shiftFieldDiag()
    {
        if(fieldBaseX > -maxFieldX + 250)
        {
            fieldMoveX -= (int)screen2X;
            fieldMoveY += (int)screen2Y;
            fieldBaseX = fieldBaseX + fieldMoveX + 9;
            fieldBaseY = fieldBaseY + fieldMoveY + 2;
            batX = batX + fieldMoveX + 9;
            batY = batY + fieldMoveY + 2;
            stumpsX = stumpsX + fieldMoveX + 9;
            stumpsY = stumpsY + fieldMoveY + 2;
            bat3Y = bat3Y + fieldMoveY + 2;
            bowlerX = bowlerX + fieldMoveX + 9;
            bowlerY = bowlerY + fieldMoveY + 2;
            for(int i = 0; i < tileCount; i++)
            {
                buildCollisions();
                tileXs[i] = tileXs[i] + fieldMoveX + 9;
                tileYs[i] = tileYs[i] + fieldMoveY + 2;
            }

            fieldMoveX = (int)screen2X;
            fieldMoveY = -(int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    /**
     * Same delta scheme with a +2 bias on X only; it stops once fieldBaseX drops below -120.
     */
    public final void shiftFieldMid()
    {
        if(fieldBaseX >= -120)
        {
            fieldMoveX += (int)screen2X;
            fieldMoveY += (int)screen2Y;
            fieldBaseX = fieldBaseX - fieldMoveX + 2;
            fieldBaseY += fieldMoveY;
            batX = batX - fieldMoveX + 2;
            batY += fieldMoveY;
            stumpsX = stumpsX - fieldMoveX + 2;
            stumpsY += fieldMoveY;
            bat3Y += fieldMoveY;
            bowlerX = bowlerX - fieldMoveX + 2;
            bowlerY += fieldMoveY;
            for(int i = 0; i < tileCount; i++)
            {
                buildCollisions();
                tileXs[i] = tileXs[i] - fieldMoveX + 2;
                tileYs[i] = tileYs[i] + fieldMoveY;
            }

            fieldMoveX = -(int)screen2X;
            fieldMoveY = -(int)screen2Y;
            return;
        }
        System.out.println("hahahaha");
        collided = true;
    }

    // runs scored for the shot played, by the batsman frame it was hit on
    public final void resolveRuns()
    {
        // Runs depend on the shot and the batsman frame of the hit, and a frame with no listed
        // value leaves runGain at the previous shot's amount. For example, a pull on frame 5
        // scores 6, and a drive scores 6 on frames 2, 3 or 4 and 4 on any other frame.
        if(slipHit)
        {
            if(matchedFrame == 3)
            {
                runGain = 1;
            } else
            if(matchedFrame == 4)
            {
                runGain = 4;
            } else
            if(matchedFrame == 5)
            {
                runGain = 2;
            } else
            if(matchedFrame == 2)
            {
                runGain = 1;
            }
        } else
        if(cutHit)
        {
            runGain = 2;
        } else
        if(pullHit)
        {
            if(matchedFrame == 4)
            {
                runGain = 4;
            } else
            if(matchedFrame == 5)
            {
                runGain = 6;
            } else
            if(matchedFrame == 6)
            {
                runGain = 2;
            }
        } else
        if(driveHit)
        {
            if(matchedFrame != 4 && matchedFrame != 2 && matchedFrame != 3)
            {
                runGain = 4;
            } else
            {
                runGain = 6;
            }
        } else
        if(reverseHit)
        {
            if(matchedFrame == 2)
            {
                runGain = 2;
            } else
            if(matchedFrame == 3)
            {
                runGain = 4;
            } else
            if(matchedFrame == 4)
            {
                runGain = 1;
            }
        } else
        if(sweepHit)
        {
            runGain = 0;
        } else
        if(lofted)
        {
            if(matchedFrame == 3)
            {
                runGain = 1;
            } else
            if(matchedFrame == 4)
            {
                runGain = 4;
            } else
            if(matchedFrame == 5)
            {
                runGain = 2;
            }
        }
        runsBatting += runGain;
    }

    /**
     * Maps the shot to its 1-based table id: slip 1, sweep 2, cut 3, pull 4, drive 6, lofted 7,
     * reverse 8, six 9.
     */
    public final void loadShotFlight()
    {
        if(pullHit)
        {
            loadShotParams(4, frameIndex);
            return;
        }
        if(sweepHit)
        {
            loadShotParams(2, frameIndex);
            return;
        }
        if(driveHit)
        {
            loadShotParams(6, frameIndex);
            return;
        }
        if(lofted)
        {
            loadShotParams(7, frameIndex);
            return;
        }
        if(sixHit)
        {
            loadShotParams(9, frameIndex);
            return;
        }
        if(slipHit)
        {
            loadShotParams(1, frameIndex);
            return;
        }
        if(cutHit)
        {
            loadShotParams(3, frameIndex);
            return;
        }
        if(reverseHit)
        {
            loadShotParams(8, frameIndex);
        }
    }

    /**
     * Reads flight parameters at [id - 1][frame - 1], so frame must be at least 1. The start point
     * is offset from the batsman, and batBounce comes from bounceTable, whose size limits id to 1
     * to 9 and frame to 1 to 8.
     */
    public final void loadShotParams(int id, int frame)
    {
        hitPower = Tables.hitPowers[id - 1][frame - 1];
        hitElev = Tables.hitElevations[id - 1][frame - 1];
        hitAngle = Tables.hitAngles[id - 1][frame - 1];
        hitDrag = Tables.hitDrags[id - 1][frame - 1];
        batBounce = bounceTable[id - 1][frame - 1];
        batTargetX = batX + Tables.hitStartX[id - 1][frame - 1];
        batTargetY = batY + Tables.hitStartY[id - 1][frame - 1];
        batTargetZ = Tables.hitStartHeights[id - 1][frame - 1];
    }

    /**
     * Reloads sprite batches 9-16 and 29-30 with palettes chosen by side. With playerBowling,
     * playerBatting or inningsBreak set, one batch is reloaded with the primary palette first.
     * Otherwise both batches are reloaded, with the palette order swapped between them according
     * to firstSide or secondSide. It returns true in every case.
     */
    private boolean loadPlayerSounds()
    {
        if(playerBowling)
        {
            System.out.println("g_blnPlayerBowling");
            game.loadPaletteImages("ingame_P_2.oct", sceneImages, 9, 0, 8, Palettes.primary, Palettes.secondary);
        } else
        if(playerBatting)
        {
            System.out.println("g_blnPlayerBatting");
            game.loadPaletteImages("ingame_P_5.oct", sceneImages, 29, 0, 2, Palettes.primary, Palettes.secondary);
        } else
        if(inningsBreak)
        {
            System.out.println("g_blnInningCounter");
            if(firstSide)
            {
                game.loadPaletteImages("ingame_P_5.oct", sceneImages, 29, 0, 2, Palettes.primary, Palettes.secondary);
            } else
            if(secondSide)
            {
                game.loadPaletteImages("ingame_P_2.oct", sceneImages, 9, 0, 8, Palettes.primary, Palettes.secondary);
            }
        } else
        if(!inningsBreak)
        {
            System.out.println("g_blnInningCounter");
            if(firstSide)
            {
                game.loadPaletteImages("ingame_P_5.oct", sceneImages, 29, 0, 2, Palettes.secondary, Palettes.primary);
                game.loadPaletteImages("ingame_P_2.oct", sceneImages, 9, 0, 8, Palettes.primary, Palettes.secondary);
            } else
            if(secondSide)
            {
                game.loadPaletteImages("ingame_P_2.oct", sceneImages, 9, 0, 8, Palettes.secondary, Palettes.primary);
                game.loadPaletteImages("ingame_P_5.oct", sceneImages, 29, 0, 2, Palettes.primary, Palettes.secondary);
            }
        }
        return true;
    }

    // axis-aligned rectangle overlap test
    private boolean overlaps(int armleft, int armtop, int armright, int armbottom, int shieldleft, int shieldtop, int shieldright, int shieldbottom)
    {
        // Checks for interval overlap on each axis, taking the third and fourth arguments of each
        // box as width and height, and touching edges count. A 6 by 6 ball at (10, 10) meets a box
        // at (16, 0) of size 4 by 20 because 16 <= 10 + 6.
        if((armleft >= shieldleft && armleft <= shieldleft + shieldright || shieldleft >= armleft && shieldleft <= armleft + armright)
                && (armtop >= shieldtop && armtop <= shieldtop + shieldbottom || shieldtop >= armtop && shieldtop <= armtop + armbottom))
        {
            return true;
        }
        return false;
    }

    // loads the in-game resources step by step; true once everything is ready
    public final boolean playIntro()
    {
        // Starting from 0, introStep passes through 9, 17, 21 and 29 and reaches 31 while the five
        // sprite batches load. Steps 31 to 36 load sounds 1 to 6, step 37 runs setup step 5, and
        // at 38 the method reports done, so the thirteenth call returns true. A negative introStep
        // only keeps decreasing.
        if(game.introStep < 0)
        {
            game.introStep--;
        } else
        if(game.introStep < 31)
        {
            if(game.introStep < 9)
            {
                game.loadCompressedImages("ingame_P_1.oct", sceneImages, 0, 0, 9);
                game.introStep += 8;
            } else
            if(game.introStep < 17)
            {
                game.loadCompressedImages("ingame_P_2.oct", sceneImages, 9, 0, 8);
                game.introStep += 7;
            } else
            if(game.introStep < 21)
            {
                game.loadCompressedImages("ingame_P_3.oct", sceneImages, 17, 0, 4);
                game.introStep += 3;
            } else
            if(game.introStep < 29)
            {
                game.loadCompressedImages("ingame_P_4.oct", sceneImages, 21, 0, 8);
                game.introStep += 7;
            } else
            if(game.introStep < 31)
            {
                game.loadCompressedImages("ingame_P_5.oct", sceneImages, 29, 0, 2);
                game.introStep++;
            }
        } else
        if(game.introStep < 37)
        {
            sound.load(game.introStep - 31 + 1, 1);
        } else
        {
            if(game.introStep >= 38)
            {
                return true;
            }
            game.runSetupStep(game.introStep - 37 + 5);
        }
        game.introStep++;
        return false;
    }

    /**
     * Single entry point for sub-states: it tells leaveScreen about the current screen, keeps the
     * old sub-state in prevSubScreen, then does the entry work of the new one. Some cases call
     * changeState again (6 to 7 or 8, and 8 to 9), and their own frameDelay assignment runs after
     * the nested call returns.
     */
    public final void changeState(int state)
    {
        leaveScreen(screenId, prevSubScreen = subScreen);
        subScreen = state;
        switch(state)
        {
        case 0:
        case 1:
            // Loading restarts from the first sprite batch with the slower frame delay of 320.
            game.introStep = 0;
            frameDelay = 320;
            return;

        case 2:
            // 38 is the introStep value at which playIntro reports done.
            game.introStep = 38;
            frameDelay = 320;
            return;

        case 3:
            return;

        case 4:
            frameDelay = 80;
            return;

        case 5:
            frameDelay = 80;
            return;

        case 6:
            // Creates a fresh trace queue for the match.
            createQueue();
            if(game.startPressed)
            {
                game.startPressed = false;
                changeState(8);
            } else
            {
                changeState(7);
            }
            frameDelay = 80;
            return;

        case 7:
            sound.play(0, -1);
            frameDelay = 80;
            return;

        case 8:
            // New ball: keys suppressed, ball and field reset, timer restarted, then on to pitch
            // choice.
            suppressKeys = true;
            resetState();
            resetFielding();
            timerStart = Util.currentTimeMillis();
            changeState(9);
            frameDelay = 80;
            return;

        case 9:
            sound.stop();
            // On screen 24 the pitch starts at a random spot rounded down to the grid; 100 and 95
            // give (98, 91).
            if(screenId == 24)
            {
                pitchX = Util.randomInt(84, 126);
                pitchY = Util.randomInt(91, 112);
                System.out.println("g_nPitchX random 11 " + pitchX);
                System.out.println("g_nPitchY random 11  " + pitchY);
                if(pitchX % gridStep == 0 && pitchY % gridStep == 0)
                {
                    pitchX = pitchX;
                    pitchY = pitchY;
                    System.out.println("g_nPitchX 11  " + pitchX);
                    System.out.println("g_nPitchY 11   " + pitchY);
                } else
                {
                    int remain1 = pitchX % gridStep;
                    int remain2 = pitchY % gridStep;
                    pitchX = pitchX - remain1;
                    pitchY = pitchY - remain2;
                    System.out.println("g_nPitchX Remain 11  " + pitchX);
                    System.out.println("g_nPitchY Remain 11  " + pitchY);
                }
            }
            // A pending wicket is counted here, and reaching game.maxWickets marks the side as all
            // out.
            if(wicketDue)
            {
                wicketDue = false;
                wicketCounter++;
                System.out.println("g_nCounterForWicket   " + wicketCounter);
                System.out.println("g_nMaxCounterForWicket   " + game.maxWickets);
                if(game.maxWickets == wicketCounter)
                {
                    allOut = true;
                }
            }
            // Outcome: on screen 25, passing the target wins, while being all out or finishing the
            // last ball loses; on other screens the same events count the other way.
            if(playerBatting || playerBowling || !inningsBreak)
            {
                if(screenId == 25)
                {
                    if(matchWon)
                    {
                        System.out.println("player Won111111111");
                        playerWon = true;
                    } else
                    if(allOut)
                    {
                        System.out.println("g_blnPlayerLoose222222222");
                        playerLost = true;
                    } else
                    if(lastBallBowled && !matchWon)
                    {
                        System.out.println("g_blnPlayerLoose");
                        playerLost = true;
                    }
                } else
                if(matchWon)
                {
                    System.out.println("g_blnPlayerLoose44444444444444");
                    playerLost = true;
                } else
                if(allOut)
                {
                    System.out.println("player Won555555555555");
                    playerWon = true;
                } else
                if(lastBallBowled && !matchWon)
                {
                    System.out.println("player Won66666666666666666666");
                    playerWon = true;
                }
            }
            // A finished innings clears its result flags and hands over to finishBattle.
            if(lastBallBowled || matchWon || allOut)
            {
                resetBatting();
                finishBattle();
            }
            frameDelay = 80;
            return;

        case 10:
            timerStart = Util.currentTimeMillis();
            frameDelay = 80;
            return;

        case 11:
            frameDelay = 80;
            return;

        case 12:
            suppressKeys = false;
            frameDelay = 80;
            return;

        case 13:
            frameDelay = 80;
            return;

        case 14:
            // The run-up restarts at frame 1, and the whole flight is computed before this case
            // returns.
            runUpFrame = 1;
            simulateFlight();
            // ballFrame on screen 24: 12 to 16 for swing only, 11 to 13 when probDefence is 1 or
            // 2, and 9 to 13 otherwise.
            if(screenId == 24 && (curveRight || straightFlag || curveLeft || swingFlag))
            {
                swingStarted = true;
                if(!curveRight && !curveLeft && !straightFlag)
                {
                    ballFrame = Util.randomInt(12, 16);
                } else
                if(probDefence != 1 && probDefence != 2)
                {
                    ballFrame = Util.randomInt(9, 13);
                } else
                {
                    ballFrame = Util.randomInt(11, 13);
                }
            }
            frameDelay = 80;
            return;

        case 15:
            // A wide or no-ball gives the batting side one run as the run-up starts.
            if(wideBall || noBall)
            {
                runsBatting++;
            }
            frameDelay = 80;
            return;

        case 16:
            timerStart = Util.currentTimeMillis();
            if(wideBall || noBall)
            {
                runsBatting++;
            }
            frameDelay = 80;
            return;

        case 17:
            timerStart = Util.currentTimeMillis();
            frameDelay = 80;
            return;

        // On entering the follow phase, the shot is scored once unless game.runsCounted is set;
        // that flag is consumed here.
        case 18:
            suppressKeys = false;
            timerStart = Util.currentTimeMillis();
            if(game.runsCounted)
            {
                game.runsCounted = false;
            } else
            {
                resolveRuns();
            }
            frameDelay = 80;
            return;

        case 19:
            // A slip hit on frame 4 plays sound 4, and any other collision plays sound 5.
            if(slipHit && matchedFrame == 4)
            {
                sound.play(4, -1);
            } else
            {
                sound.play(5, -1);
            }
            timerStart = Util.currentTimeMillis();
            suppressKeys = false;
            frameDelay = 80;
            return;

        case 20:
            frameDelay = 80;
            return;

        case 21:
            frameDelay = 80;
            break;

        case 22:
            // Innings break: the first-innings total becomes the target and the counts restart.
            sound.stop();
            target = runsBatting;
            resetRuns();
            frameDelay = 80;
            return;

        default:
            break;
        }
    }

    /**
     * Frees images tied to the screen being left: center image 0 for screen 2 and splash slot 2
     * for screen 6. changeState passes the current screen, so nothing is freed during a match.
     */
    public final void leaveScreen(int screenId, int subScreen)
    {
        switch(screenId)
        {
        case 0:
            return;

        case 1:
            return;

        case 2:
            clearCenterImage(0);
            return;

        case 3:
            return;

        case 4:
            return;

        case 6:
            clearSplash(2);
            break;

        default:
            break;
        }
    }

    /**
     * Drops the reference in one center-image slot.
     */
    public final void clearCenterImage(int index)
    {
        if(centerImages[index] != null)
        {
            centerImages[index] = null;
        }
    }

    /**
     * Drops the reference in one splash slot; leaveScreen uses slot 2.
     */
    public final void clearSplash(int index)
    {
        if(splashImages[index] != null)
        {
            splashImages[index] = null;
        }
    }

    public final void clearSplashes()
    {
        for(int index = 0; index < 7; index++)
        {
            if(splashImages[index] != null)
            {
                splashImages[index] = null;
            }
        }
    }

    /**
     * Empties all 31 scene slots, while the array itself stays allocated.
     */
    public final void clearScenes()
    {
        for(int index = 0; index < 31; index++)
        {
            if(sceneImages[index] != null)
            {
                sceneImages[index] = null;
            }
        }
    }

    /**
     * Loads or frees images when a screen opens: the splash image for screen 1, menu images into
     * splash slots 3 to 6 and slot 1 for screen 7, and splash slot 0 for screen 31. Screen 8
     * empties the scene slots, and the match screens empty the splash slots.
     */
    public final void loadScreenAssets(int screenId, int subScreen)
    {
        switch(screenId)
        {
        case 0:
            return;

        case 1:
            loadCenterImage("splash_1.png", 0);
            return;

        case 2:
            return;

        case 3:
            return;

        case 4:
            return;

        case 6:
            return;

        case 7:
            game.loadCompressedImages("initial_P_1.oct", splashImages, 3, 0, 3);
            loadSplash("initial_T_0.oct", 1, 1);
            game.loadCompressedImages("initial_P_2.oct", splashImages, 6, 0, 1);
            return;

        case 8:
            clearScenes();
            return;

        case 13:
        case 14:
        case 15:
            return;

        case 16:
        case 17:
        case 18:
        case 19:
            return;

        case 20:
            return;

        case 21:
            return;

        case 24:
        case 25:
        case 26:
            clearSplashes();
            break;

        case 31:
            loadSplash("initial_T_0.oct", 0, 0);
            return;

        default:
            break;
        }
    }

    /**
     * Loads an image once per slot from the root of the application archive; a failure is printed
     * and the slot stays null.
     */
    public final void loadCenterImage(String fileName, int index)
    {
        try
        {
            if(centerImages[index] == null)
            {
                centerImages[index] = Image.createImage("/" + fileName);
            }
        }
        catch(Exception ex)
        {
            System.out.println("Load Common Resources :( " + ex);
        }
    }

    /**
     * Loads the tile into the splash slot only when that slot is empty, so repeated visits to a
     * screen reuse it.
     */
    public final void loadSplash(String fileName, int slot, int tile)
    {
        if(splashImages[slot] == null)
        {
            game.loadCompressedImages(fileName, splashImages, slot, tile, 1);
        }
    }
}
