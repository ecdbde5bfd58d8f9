/*
 * Colors the region around a seed cell, then grows it into each vacant cell that touches a colored
 * cell in any of eight directions. RegionFiller does a 4-connected scanline pass on a Grid that
 * wraps this same array, so its writes show up here. fill then rescans the whole array and calls
 * itself on each vacant neighbour it finds. replaceValue swaps one value for another in every
 * cell.
 */
package net.priletra.tools.floodfill;

import net.priletra.sw2.game.CellColors;

public class FloodFill {

    private final int[][] directions = new int[][]{
    		{0, -1}, // up
    		{0, 1}, // down
    		{-1, 0}, // left
    		{1, 0}, // right
    		{-1, -1}, // up left
    		{1, -1}, // up right
    		{-1, 1}, // down left
    		{1, 1} // down right
    };
    private final int sentinel = -1;
    private int grid[][];
    private final int rows, cols;

    /**
     * Needs at least one row; the column count comes from the first row.
     */
    public FloodFill(int cells[][]) {
        grid = cells;
        rows = grid.length;
        cols = grid[0].length;
    }

    /**
     * Returns sentinel for a neighbour outside the grid, so edge cells never index out of range.
     */
    private int valueAt(int x, int y, int dx, int dy) {
        int result = sentinel, rightMax = cols - 1, bottomMax = rows - 1,
            xx = dx + x, yy = dy + y;

        if ((xx >= 0) && (xx <= rightMax) && (yy >= 0) && (yy <= bottomMax)) {
            result = grid[yy][xx];
        }
        return(result);
    }

    public void replaceValue(int value, int newValue) {
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (grid[i][j] == value) {
                    grid[i][j] = newValue;
                }
            }
        }
    }

    public void fill(int x, int y, int replacement) {
        // First fill the region around the seed
    	new RegionFiller(new Grid(grid)).floodFill(x, y, replacement);

        // Then fill vacant neighbours of filled cells in all directions
        for (int i = 0; i < rows; i++) {
            for (int j = 0; j < cols; j++) {
                if (replacement == grid[i][j]) {
                    for (int m = 0; m < directions.length; m++) {
                        int dx = directions[m][0], dy = directions[m][1];
                        int val = valueAt(j, i, dx, dy), xx = dx + j, yy = dy + i;

                        if (val == CellColors.vacantColor) {
                            // The nested call repaints that cell's region first and then repeats
                            // the whole scan itself.
                            fill(xx, yy, replacement);
                        }
                    }
                }
            }
        }
    }
}
