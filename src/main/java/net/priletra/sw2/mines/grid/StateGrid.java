/*
 * Per-cell visibility matrix sized from an int grid and indexed as state[y][x], with every cell
 * starting as MASK.
 */
package net.priletra.sw2.mines.grid;

import net.priletra.sw2.game2.CellState;

public class StateGrid {
    private CellState[][] state;

    /**
     * Only the grid's dimensions are read, not its values.
     */
    public StateGrid(int[][] grid) {
        int width  = grid[0].length;
        int height = grid.length;
        
        state = new CellState[height][width];
        
        // initialize
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                setState(x, y, CellState.MASK);
            }
        }
    }

    public CellState getState(int x, int y) {
        return state[y][x];
    }
    
    public void setState(int x, int y, CellState s) {
        state[y][x] = s;
    }
}
