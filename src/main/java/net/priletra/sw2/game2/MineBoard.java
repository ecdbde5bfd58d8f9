/*
 * Holds a minesweeper board as a grid of int values, which CellColors.typeOf sorts into bombs,
 * counters and vacant cells, alongside a StateGrid of per-cell visibility. setGrid must be called
 * first: it adopts the caller's array and resets every state to MASK. open reveals a cell. For a
 * vacant cell it also reveals the connected area by temporarily recolouring that area in the
 * shared grid, and then it checks for a win. toggleMark cycles markers on cells that are still
 * hidden.
 */
package net.priletra.sw2.game2;

import android.graphics.Color;

import net.priletra.sw2.game.CellColors;
import net.priletra.sw2.game.CellType;
import net.priletra.sw2.mines.grid.StateGrid;
import net.priletra.sw2.game.settings.SoundConfig;
import net.priletra.tools.floodfill.FloodFill;

public class MineBoard {
    /**
     * Per-cell visibility, rebuilt by setGrid and indexed the same way as grid.
     */
    private StateGrid states;
    private int width;
    private int height;
    /**
     * Row-major values read as grid[y][x]. This is the caller's own array, and open temporarily
     * rewrites vacant areas in it during a flood fill.
     */
    private int[][] grid;

    /**
     * Offsets (dx, dy) for the cell itself and its eight neighbours. Including {0,0} lets
     * unmaskNeighborsOf reveal each matched cell along with its ring.
     */
    private static final int[][] DIRECTIONS = new int[][] {
        new int[]{0, 0},
        new int[]{0, -1},
        new int[]{0, 1},
        new int[]{-1, 0},
        new int[]{1, 0},
        new int[]{-1, -1},
        new int[]{1, -1},
        new int[]{-1, 1},
        new int[]{1, 1}
    };

    /**
     * Returns the value at (x+dx, y+dy), or -1 when that position is off the board. For example,
     * (0,0) with offset (-1,0) gives sx=-1, so it returns -1.
     */
    private int valueAt(int x, int y, int dx, int dy) {
        int maxX = width - 1;
        int maxY = height - 1;
        int sx = x + dx;
        int sy = y + dy;

        if (sx < 0 || sx > maxX || sy < 0 || sy > maxY) {
            return -1;
        }
        return grid[sy][sx];
    }

    /**
     * Reveals every MASK cell that is a matched cell or one of its eight neighbours, where matched
     * means its grid value equals color. FLAG and QUESTION cells keep their state, so player
     * markers survive an area reveal.
     */
    private void unmaskNeighborsOf(int color) {
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                if (color != grid[y][x]) {
                    continue;
                }
                for (int i = 0; i < DIRECTIONS.length; i++) {
                    int dx = DIRECTIONS[i][0];
                    int dy = DIRECTIONS[i][1];
                    int value = valueAt(x, y, dx, dy);
                    int sx = x + dx;
                    int sy = y + dy;

                    // A -1 from valueAt means the offset left the board, so no state is read or
                    // written there.
                    if (value != -1) {
                        CellState state = states.getState(sx, sy);
                        if (CellState.UNMASK == state) {
                            continue;
                        }
                        if (CellState.MASK == state) {
                            states.setState(sx, sy, CellState.UNMASK);
                            continue;
                        }
                        if (CellState.FLAG == state) {
                            continue;
                        }
                        if (CellState.QUESTION == state) {
                            continue;
                        }
                    }
                }
            }
        }
    }

    /**
     * The game is won once the unmasked count equals all cells minus bombs. For a 9x9 board with
     * 10 bombs that is 81-10=71 unmasked cells. Only UNMASK adds to the count; masked and marked
     * cells never do.
     */
    private boolean isGameClear() {
        int bombCount = 0;
        int unmaskCount = 0;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                Cell c = getCell(x, y);
                CellState state = c.state;
                CellType type = CellColors.typeOf(c.value);
                if (CellType.BOMB == type) {
                    bombCount++;
                }

                switch (state) {
                    case UNMASK:
                        unmaskCount++;
                        break;
                    case MASK:
                    case FLAG:
                    case QUESTION:
                }
            }
        }
        int maskCount = height * width - bombCount;
        return unmaskCount == maskCount;
    }

    /**
     * Reads without bounds checking, so callers must pass on-board coordinates.
     */
    private int getValue(int x, int y) {
        return grid[y][x];
    }

    /**
     * Builds a fresh Cell on every call, so changing the returned object does not alter the board.
     */
    public Cell getCell(int x, int y) {
        CellState state = states.getState(x, y);
        int value = grid[y][x];
        Cell cell = new Cell();
        cell.state = state;
        cell.value = value;
        return cell;
    }

    /**
     * Precondition: grid has at least one row, and every row has row 0's length. Any previous
     * states are discarded.
     */
    public void setGrid(int[][] grid) {
        this.grid = grid;
        height = grid.length;
        width = grid[0].length;
        states = new StateGrid(grid);
    }

    /**
     * Toggle a mark within the cell at position x,y
     * (masked -> flagged -> question mark or masked, question mark -> masked)
     *
     * @param x column
     * @param y row
     * @return true if the state of the cell changed
     */
    public boolean toggleMark(int x, int y) {
        CellState state = states.getState(x, y);
        boolean changed = false;
        // Read on every call, so a change to the setting applies from the next toggle.
        boolean marksActivated = SoundConfig.marksActivated;
        
        switch (state) {
            case UNMASK: {
                changed = false;
                break;
            }
            case MASK: {
                states.setState(x, y, CellState.FLAG);
                changed = true;
                break;
            }
            case FLAG: {
                // With marks disabled there is no break, so control falls through into QUESTION
                // and a flag goes straight back to MASK.
                if (marksActivated) {
                    states.setState(x, y, CellState.QUESTION);
                    changed = true;
                    break;
                }
            }
            case QUESTION: {
                states.setState(x, y, CellState.MASK);
                changed = true;
                break;
            }
            default: {
                changed = false;
            }
        }
        return changed;
    }

    /**
     * Open (unmask) a cell at position x,y (masked -> unmasked)
     * Then check result (game over, open successfully, etc.)
     * @param x column
     * @param y row
     */
    public OpenResult open(int x, int y) {
        OpenResult result = OpenResult.UNKNOWN;
        CellState state = states.getState(x, y);
        
        // Only UNMASK and FLAG refuse to open. MASK and QUESTION both reach the default branch, so
        // a question-marked cell can be opened directly.
        switch (state) {
        case UNMASK: {
            result = OpenResult.CANNOT_OPEN;
            break;
        }
        case FLAG: {
            result = OpenResult.CANNOT_OPEN;
            break;
        }
        default: {
            int value = this.getValue(x, y);
            CellType type = CellColors.typeOf(value);
            result = OpenResult.OPEN_SUCCESSFULLY;
            boolean isClear;

            switch (type) {
                case BOMB: {
                    states.setState(x, y, CellState.UNMASK);
                    result = OpenResult.MINES_GAME_OVER;
                    break;
                }
                case COUNTER: {
                    states.setState(x, y, CellState.UNMASK);
                    break;
                }
                case VACANT: {
                    states.setState(x, y, CellState.UNMASK);
                    // FloodFill is built on the board's own grid, so fill and replaceValue change
                    // the very values that getValue and getCell read later.
                    FloodFill ff = new FloodFill(grid);

                    // mark the connected vacant area, reveal its border, then restore the vacant color
                    ff.fill(x, y, Color.GREEN);
                    unmaskNeighborsOf(Color.GREEN);
                    ff.replaceValue(Color.GREEN, CellColors.vacantColor);
                    break;
                }
            }
            // Checked after every open that reaches this branch, including a bomb. A bomb keeps
            // MINES_GAME_OVER even if the win count is met.
            isClear = isGameClear();
            if (isClear && result != OpenResult.MINES_GAME_OVER) {
                result = OpenResult.GAME_CLEAR;
            }
        }
        }
        return result;
    }

}
