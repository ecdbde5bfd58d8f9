/*
 * Runs one minesweeper round and renders it to bitmaps for a GameListener. start takes a
 * MineGenerator board, turns it into a color grid with GridBuilder, gives that grid to a MineBoard
 * and draws the first frame; the first cursor move, mark toggle or reveal starts a ClockThread and
 * the stopwatch. Each input changes cursor or cell state and calls redrawFace, which places the
 * board image and the info panel side by side and passes them to onImage, while ClockThread calls
 * redraw about once a second. A reveal that ends the round halts the thread and stopwatch and
 * reports a GameResult through onResult.
 */
package net.priletra.sw2.game2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;

import net.priletra.tools.util.Stopwatch;
import net.priletra.tools.floodfill.ColorParser;
import net.priletra.sw2.game.CellColors;
import net.priletra.sw2.game.CellType;
import net.priletra.sw2.game.stats.GameRecorder;
import net.priletra.sw2.game.settings.SoundConfig;
import net.priletra.sw2.mines.grid.MineGenerator;

public class MinesGame {
    private static final Bitmap.Config BITMAP_CONFIG = Bitmap.Config.ARGB_8888;
    private final GridBuilder gridBuilder = new GridBuilder();
    private final Paint paint = new Paint();
    private final Stopwatch clock = new Stopwatch();
    private final Paint panelPaint = new Paint();
    private Context context;
    private Layout layout;
    private TileBitmaps tiles;
    private int columns;
    private int rows;
    private int cursorX = 0;
    private int cursorY = 0;
    int cellWidth;
    int cellHeight;
    int offsetX;
    int offsetY;
    private MineGenerator board;
    private GameState state = GameState.GAME_NOT_STARTED;
    /**
     * The last face drawn; redraw() reuses it so that clock ticks keep a game-over board as it
     * was.
     */
    private FaceState face = FaceState.NORMAL;
    /**
     * Epoch millis of the latest redrawFace, read by ClockThread on its own thread to pace one
     * redraw per second.
     */
    long lastTick = 0;
    /**
     * Color grid from GridBuilder; start hands the same array to minefield.
     */
    private int[][] counts;
    int mineTotal;
    private GameListener listener;
    /**
     * Non-null only between startGame or resumeTimer and the next halt; the panel shows time only
     * while it is set.
     */
    private ClockThread timer;
    private MineBoard minefield = new MineBoard();

    public MinesGame(final Context ctx) {
        context = ctx;
    }

    /**
     * Only reveals reach here, after revealCursor has started the timer. Win and loss both halt
     * the thread, stop the stopwatch and set ALREADY_GAME_OVER before onResult, so later inputs
     * are ignored.
     */
    private void openCell(int px, int py) {
        if (GameState.ALREADY_GAME_OVER != state) {
            OpenResult result = minefield.open(px, py);

            switch (result) {
                case OPEN_SUCCESSFULLY: {
                    redrawFace(FaceState.NORMAL);
                    break;
                }
                case MINES_GAME_OVER: {
                    // In both ending branches this frame is drawn while timer is still set, so its
                    // panel shows the elapsed time rather than 000.
                    redrawFace(FaceState.GAME_OVER);

                    if (timer != null) {
                        timer.halt();
                        timer = null;
                    }
                    state = GameState.ALREADY_GAME_OVER;
                    // Stopped before buildResult reads getElapsed for the reported seconds.
                    stopClock();

                    if (listener != null) {
                        listener.onResult(buildResult(Outcome.GAME_OVER_FAILED));
                    }
                    break;
                }
                case GAME_CLEAR: {
                    redrawFace(FaceState.GAME_OVER);

                    if (timer != null) {
                        timer.halt();
                        timer = null;
                    }

                    stopClock();
                    state = GameState.ALREADY_GAME_OVER;

                    if (listener != null) {
                        listener.onResult(buildResult(Outcome.GAME_OVER_CLEAR));
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * The null check makes this a one-time start: later inputs neither spawn another ClockThread
     * nor reset the stopwatch. restartClock zeroes the time and then starts it.
     */
    private void startGame() {
        if (timer == null) {
            timer = new ClockThread(this);
            timer.start();
            state = GameState.GAME_STARTED;
            restartClock();
        }
    }

    private boolean isTimerRunning() {
        return (timer != null);
    }

    public GameState getState() {
        return state;
    }

    //
    // Build results for game listener
    //

    public GameResult buildResult(final Outcome winningOrLosing) {
        // Writes the round through a GameRecorder rooted at the app files directory, then bundles
        // its record with the outcome, seconds and board. Millis are truncated to whole seconds,
        // e.g. 65,900 ms reports 65 s. Needs start to have set board.
        GameResult result;
        String path = context.getFilesDir().getAbsolutePath();
        String gameDefine = board.describe();
        String levelName = board.getName();
        long elapsed = getElapsed();
        boolean clear = Outcome.GAME_OVER_CLEAR == winningOrLosing;
        long elapsedSeconds = elapsed / 1000;
        GameRecorder recorder = new GameRecorder(path);
        net.priletra.sw2.game.stats.GameResult record = recorder.recordResult(
                gameDefine, levelName, clear, elapsedSeconds);

        //
        // Build a parcel for game result listener
        //
        result = new GameResult();
        result.outcome = winningOrLosing;
        result.elapsedSeconds = elapsedSeconds;
        result.board = board;
        result.record = record;
        return result;
    }

    //
    // Start board and allow movement of the cursor
    //

    public void start(final MineGenerator board,
                      final Layout layout) {
        // Must run before any rendering or input, since layout, board and tiles are null until
        // here. It resets the cursor to (0,0) and the state, stops any running thread and resets
        // the stopwatch, but nothing starts until the first input.
        state = GameState.GAME_NOT_STARTED;
        this.layout = layout;
        this.board = board;
        cursorX = 0;
        cursorY = 0;
        columns = board.getWidth();
        rows = board.getHeight();
        mineTotal = board.countMines();
        // Tiles get the integer quotient and the remainder becomes a border that renderBoard
        // splits: 220 px over 9 columns gives 24 px tiles, a 216 px board and offsetX 4.
        cellWidth = layout.width / columns;
        cellHeight = layout.height / rows;
        offsetX = (layout.width % columns);
        offsetY = (layout.height % rows);
        tiles = new TileBitmaps(context, cellWidth, cellHeight);
        tiles.loadAll();

        // minefield takes this grid; renderBoard and countFlags later read each cell's value and
        // state back from it.
        counts = gridBuilder.buildGrid(board);
        minefield.setGrid(counts);
        stopTimer();
        resetClock();

        // This first frame is drawn with the timer stopped, so its clock reads 000.
        redrawFace(FaceState.NORMAL);
    }

    //
    // Move cursor in direction requested and clamp it to the board edges
    //
    public void moveCursor(final Direction direction) {
        // Any move outside game over starts the timer, even one blocked by an edge.
        if (GameState.ALREADY_GAME_OVER != state) {
            if (!isTimerRunning()) {
                startGame();
            }

            int curX = cursorX;
            int curY = cursorY;

            switch (direction) {
                case LEFT: {
                    cursorX--;

                    if (cursorX < 0) {
                        cursorX = 0;
                    }
                    break;
                }
                case RIGHT: {
                    cursorX++;

                    // Keeps cursorX within 0 to columns-1; with 9 columns, RIGHT from 8 stays at
                    // 8.
                    if (cursorX >= (columns - 1)) {
                        cursorX = columns - 1;
                    }
                    break;
                }
                case UP: {
                    cursorY--;

                    if (cursorY < 0) {
                        cursorY = 0;
                    }
                    break;
                }
                case DOWN: {
                    cursorY++;

                    if (cursorY >= (rows - 1)) {
                        cursorY = rows - 1;
                    }
                    break;
                }

                default:
                    break;
            }

            // Redraws only when the cursor actually moved, so pushing against an edge sends no
            // frame.
            if ((cursorX != curX) || (cursorY != curY)) {
                redrawFace(FaceState.NORMAL);
            }
        }
    }

    //
    // Compose the board and the panel side by side and hand the image to the listener
    //
    public void redrawFace(final FaceState mineFace) {
        // lastTick is stamped first, so ClockThread waits a full second after any frame, whether
        // input-driven or its own, before redrawing again.
        lastTick = System.currentTimeMillis();
        face = mineFace;

        try {
            //
            // Render minefield bitmap
            //
            Bitmap minefield = renderBoard(mineFace);
            //
            // Render panel bitmap
            //
            Bitmap panel = renderPanel();
            //
            // Compose bitmaps
            //
            int widthCombined = minefield.getWidth() + panel.getWidth();
            // The output height follows the board image; the panel is drawn to its right at x
            // equal to the board width.
            int heightCombined = minefield.getHeight();
            Bitmap combined = Bitmap.createBitmap(
                    widthCombined, heightCombined, BITMAP_CONFIG);
            Canvas canvasCombined = new Canvas(combined);

            canvasCombined.drawBitmap(minefield, 0f, 0f, paint);
            canvasCombined.drawBitmap(panel, minefield.getWidth(), 0f, paint);
            //
            // Copy the combined image into the output bitmap at scale 1
            //
            Bitmap scaled = Bitmap.createBitmap(
                    widthCombined, heightCombined, BITMAP_CONFIG);
            Canvas canvasScaled = new Canvas(scaled);
            Matrix matrix = new Matrix();
            matrix.postScale(1, 1);
            canvasScaled.drawBitmap(combined, matrix, paint);

            //
            // Update listener
            //
            if (listener != null) {
                // When ClockThread triggers the redraw, this callback runs on that thread, not on
                // the thread that calls the input methods.
                listener.onImage(scaled);
            }
        } catch (Exception ex) {
            // Any rendering failure is printed and the frame is dropped; no image reaches the
            // listener for it.
            ex.printStackTrace();
        }
    }

    public void setListener(final GameListener gameListener) {
        listener = gameListener;
    }

    public Bitmap renderBoard(final FaceState face) {
        // Tiles are the cellWidth by cellHeight size that start passed to TileBitmaps.
        int width = tiles.getWidth();
        int height = tiles.getHeight();
        int bmpWidth = width * columns;
        int bmpHeight = height * rows;
        // field holds just the grid of columns by rows tiles; the returned bitmap is the larger
        // layoutBitmap with field placed on it.
        Bitmap field = Bitmap.createBitmap(bmpWidth, bmpHeight, BITMAP_CONFIG);
        Canvas canvas = new Canvas(field);
        //
        // Create the layout bitmap which has the measurements of the
        // device; it holds the final rendering of the screen which is
        // what will be passed to game listener.
        //
        Bitmap layoutBitmap = Bitmap.createBitmap(
                layout.width, layout.height, BITMAP_CONFIG);
        Canvas layoutCanvas = new Canvas(layoutBitmap);
        //
        // Draw playing field background
        //
        Paint paint = new Paint();
        Paint pen = new Paint();
        pen.setColor(Color.BLACK);

        //
        // Screen fill color
        //
        canvas.drawColor(ColorParser.parseColor("becae2"));

        //
        // Draw the grid lines of the field
        //
        for (int y = 1; y < rows; y++) {
            // Inner boundary lines; because the loops are nested, a board with only one row or one
            // column gets no lines at all.
            for (int x = 1; x < columns; x++) {
                canvas.drawLine(x * width, 0, x * width, bmpHeight, pen);
                canvas.drawLine(0, y * height, bmpWidth, y * height, pen);
            }
        }

        //
        // Draw the items in the tiled playing field
        //
        for (int y = 0; y < rows; y++) {
            for (int x = 0; x < columns; x++) {
                int xPos = x * width;
                int yPos = y * height;

                // A cell's look depends on its MineBoard state, the CellType from its color value
                // and the face; later draws cover earlier ones.
                Cell tile = minefield.getCell(x, y);
                CellState cellState = tile.state;
                int value = tile.value;
                CellType type = CellColors.typeOf(value);

                switch (cellState) {
                    case QUESTION: {
                        if (FaceState.NORMAL == face) {
                            canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                            canvas.drawBitmap(tiles.getQuestionBitmap(), xPos, yPos, paint);
                        } else if (FaceState.GAME_OVER == face) {
                            if (CellType.BOMB == type) {
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                                canvas.drawBitmap(tiles.getQuestionBitmap(), xPos, yPos, paint);
                            }
                        }
                        break;
                    }
                    case FLAG: {
                        if (FaceState.NORMAL == face) {
                            canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                            canvas.drawBitmap(tiles.getFlagBitmap(), xPos, yPos, paint);
                        } else if (FaceState.GAME_OVER == face) {
                            if (CellType.BOMB == type) {
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                                canvas.drawBitmap(tiles.getFlagBitmap(), xPos, yPos, paint);
                            } else {
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                                canvas.drawBitmap(tiles.getNoMarkBitmap(), xPos, yPos, paint);
                            }
                        }
                        break;
                    }
                    case MASK: {
                        if (FaceState.NORMAL == face) {
                            // In NORMAL the mask is drawn after any mine, so hidden bombs stay
                            // covered.
                            if (CellType.BOMB == type) {
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                            }

                            canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                        } else if (FaceState.GAME_OVER == face) {
                            if (CellType.BOMB == type) {
                                canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                            } else {
                                canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                            }
                        } else if (FaceState.GAME_CLEAR == face) {
                            if (CellType.BOMB == type) {
                                canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                                canvas.drawBitmap(tiles.getMineBitmap(), xPos, yPos, paint);
                            } else {
                                canvas.drawBitmap(tiles.getMaskBitmap(), xPos, yPos, paint);
                            }
                        }
                        break;
                    }
                    case UNMASK: {
                        if (CellType.BOMB == type) {
                            canvas.drawBitmap(tiles.getExplosionBitmap(), xPos, yPos, paint);
                        } else if (CellType.COUNTER == type) {
                            // indexOfColor's result picks the number tile; getCountBitmap has
                            // tiles only for 1 to 8.
                            int count = CellColors.indexOfColor(value);

                            canvas.drawBitmap(tiles.getCountBitmap(count), xPos, yPos, paint);
                        } else if (CellType.VACANT == type) {
                            canvas.drawBitmap(tiles.getVacantBitmap(), xPos, yPos, paint);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
        }
        //
        // Draw cursor
        //
        canvas.drawBitmap(tiles.getCursorBitmap(),
                cursorX * width, cursorY * height, paint
        );
        //
        // Place the game board on a black background with the measurements of the device.
        //
        layoutCanvas.drawColor(Color.BLACK);
        // Half of each leftover goes before the board, e.g. offsetX 4 places it at x = 2; the
        // remaining margin stays black.
        layoutCanvas.drawBitmap(field, offsetX / 2, offsetY / 2, paint);

        return layoutBitmap;
    }

    public void stopTimer() {
        // Stops only the thread; the stopwatch and state are left alone so resumeTimer can
        // continue the round.
        if (timer != null) {
            timer.halt();
            timer = null;
        }
    }

    /**
     * Starts the timer again after stopTimer while a game is under way; the stopwatch keeps its
     * time.
     */
    public void resumeTimer() {
        // Does nothing before the first input or after game over, because state must be
        // GAME_STARTED.
        if (GameState.GAME_STARTED == state && !isTimerRunning()) {
            timer = new ClockThread(this);
            timer.start();
        }
    }

    public void openAtCursor() {
        // Only toggles the mark on the cursor cell via minefield; a redraw follows only when
        // toggleMark returns true.
        if (GameState.ALREADY_GAME_OVER != state) {
            if (!isTimerRunning()) {
                startGame();
            }
            //
            // Toggle the mark on the cell under the cursor
            //
            if (minefield.toggleMark(cursorX, cursorY)) {
                redrawFace(FaceState.NORMAL);
            }
        }
    }

    public void redraw() {
        // ClockThread's entry point: renders again with the last face, so the panel clock
        // advances.
        redrawFace(face);
    }

    /**
     * Starts the timer on the first input, then opens the cell under the cursor; ignored once
     * the game is over.
     */
    public void revealCursor() {
        if (GameState.ALREADY_GAME_OVER != state) {
            if (!isTimerRunning()) {
                startGame();
            }
            openCell(cursorX, cursorY);
        }
    }

    /**
     * Positions and text sizes are fixed values divided by SoundConfig.sizeDivisor using integer
     * division. With a divisor of 4, the top text size is 130 / 4 = 32.
     */
    public Bitmap renderPanel() {
        Bitmap image;
        final int divisor = SoundConfig.sizeDivisor;
        //
        // Setup drawing areas with dimensions for the phone
        //
        image = Bitmap.createBitmap(
                layout.panelWidth, layout.panelHeight, BITMAP_CONFIG
        );
        Canvas canvas = new Canvas(image);
        //
        // Set background for the panel
        //
        canvas.drawColor(Color.GRAY);

        //
        // Prepare paint for drawing text on bitmap
        //
        Paint t;
        //
        // Set standard font for info panel
        //
        t = new Paint();
        t.setColor(Color.WHITE);
        t.setAntiAlias(true);
        t.setTypeface(Typeface.MONOSPACE);
        float xBase = 0.0f;
        //
        // Set the text sizes for the panel
        //
        float topSize = 130 / divisor;
        float bottomSize = 90 / divisor;
        //
        // Load the bitmaps with scaling for phone
        //
        Bitmap bombBitmap = tiles.getScaledMinesBitmap();
        Bitmap clockBitmap = tiles.getScaledClockBitmap();
        Bitmap dimBitmap = tiles.getScaledMaskBitmap();
        //
        // Draw the field size (column x rows)
        //
        String fieldSize = columns + "x" + rows;
        t.setTextSize(bottomSize);
        // With divisor 4 the size icon sits at (7, 32) and the size text baseline at 22 + 11 + 25
        // = 58, starting at the mines icon width.
        canvas.drawBitmap(dimBitmap, 30 / divisor, 30 / divisor + 100 / divisor, panelPaint);
        canvas.drawText(fieldSize, bombBitmap.getWidth(), bottomSize + bottomSize / 2 + 100 / divisor, t);

        //
        // Draw the remaining mine count (mine total minus mines flagged)
        //
        String mineCount = "" + (this.mineTotal - countFlags());
        t.setTextSize(topSize);
        canvas.drawBitmap(bombBitmap, xBase, 350 / divisor, panelPaint);
        // drawText positions by baseline, so adding topSize puts the text baseline one text size
        // below the icon top.
        canvas.drawText(mineCount, bombBitmap.getWidth(), 350 / divisor + topSize, t);

        //
        // Set current time to 0 in the case the timer isn't running
        //
        long time = getElapsed() / 1000;

        // timer is null before the first input, after stopTimer and after game over, so the panel
        // then reads 000.
        if (!isTimerRunning()) {
            time = 0;
        }
        //
        // Limit the timer to a maximum of 3 characters
        //
        if (time > 999) {
            time = 999;
        }
        //
        // Format the elapsed time
        //
        String mineTime = String.format("%1$03d", time);
        t.setTextSize(topSize);
        canvas.drawBitmap(clockBitmap, 0f, 600 / divisor, panelPaint);
        canvas.drawText(mineTime, clockBitmap.getWidth(), 600 / divisor + topSize, t);

        return image;
    }

    public int countFlags() {
        // Scans every cell on each panel render; the count feeds the remaining-mine figure.
        int flags = 0;

        for (int y = 0; y < rows; ++y) {
            for (int x = 0; x < columns; ++x) {
                CellState cellState = minefield.getCell(x, y).state;

                if (CellState.FLAG == cellState) {
                    flags++;
                }
            }
        }
        return flags;
    }

    public void restartClock() {
        // Zeroes the stopwatch and starts it, so a new round's time begins at zero.
        resetClock();
        startClock();
    }

    public void resetClock() {
        clock.stop();
        clock.reset();
    }

    public void startClock() {
        clock.start();
    }

    public void stopClock() {
        clock.stop();
    }

    public long getElapsed() {
        return clock.getElapsedMillis();
    }
}
