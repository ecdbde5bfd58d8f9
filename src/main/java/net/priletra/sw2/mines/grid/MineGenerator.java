/*
 * Generates and holds a random mine layout as an int matrix in which 1 marks a mine, and reports
 * its size and mine count. placeMines fills the matrix through createMineMap and setCells.
 * getCellAt, countMines and describe then read that stored matrix, so cells must be set before any
 * of them is called.
 */
package net.priletra.sw2.mines.grid;

import android.graphics.Point;

public class MineGenerator {
    private int[][] cells;
    private int width, height; // actual dimensions in cells
    private String name;

    private static final int[][] PATTERNS_A = new int[][] {
        new int[]{0, 0, 0, 0, 0, 0, 1, 0, 0},
        new int[]{0, 0, 0, 0, 1, 1, 0, 0, 0},
        new int[]{1, 0, 1, 0, 0, 0, 0, 1, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{1, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 1, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 1, 1, 0, 0}
    };

    private static final int[][] PATTERNS_B = new int[][] {
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}
    };

    private static final int[][] PATTERNS_C = new int[][] {
        new int[]{0, 0, 0, 0, 0, 0, 1, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 1, 0, 0, 0, 0},
        new int[]{0, 0, 1, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 1, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 1, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0},
        new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0}
    };

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Math.random lies in [0,1), so each coordinate falls in 0..max-1. With maxWidth 9,
     * 0.999*9=8.99 truncates to 8.
     */
    private Point randomPoint(int maxWidth, int maxHeight) {
        int x = (int) (Math.random() * maxWidth);
        int y = (int) (Math.random() * maxHeight);
        return new Point(x, y);
    }
    
    /**
     * Returns -1 for any position off the matrix instead of throwing.
     */
    public int getCellAt(int x, int y) {
        if (x >= 0 && x <= getWidth() - 1 && y >= 0 && y <= getHeight() - 1) {
            return cells[y][x];
        } else {
            return -1;
        }
    }

    public String getName() {
        return name;
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public MineGenerator placeMines(int width, int height, int mineCount) {
        setCells(createMineMap(width, height, mineCount));
        return this;
    }
    
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Adopts the array itself and takes width from row 0, so the array needs at least one row.
     */
    public void setCells(int[][] cells) {
        this.cells = cells;
        height = this.cells.length;
        width = this.cells[0].length;
    }

    /**
     * Produces a key such as 9x9_10 for a matrix 9 wide and 9 high that holds 10 mines.
     */
    public String describe() {
        int d = countMines();
        return width + "x" + height + "_" + d;
    }

    /**
     * Redraws any point that already holds a mine, so the result holds exactly mineCount distinct
     * mines. mineCount must not exceed width*height, or the retry loop never ends. Only the
     * arguments are used, not the stored cells.
     */
    public int[][] createMineMap(int width, int height, int mineCount) {
        int[][] m = new int[height][width];

        for (int i = 0; i < mineCount; ++i) {
            boolean retry = true;
            do {
                Point r = this.randomPoint(width, height);
                if (m[r.y][r.x] == 1) {
                    // duplicate random coordinates. retry
                } else {
                    m[r.y][r.x] = 1;
                    retry = false;
                }
            } while (retry == true);
        }
        return m;
    }
    
    public int countMines() {
        int count = 0;
        
        for (int y = 0; y < height; ++y) {
            for (int x = 0; x < width; ++x) {
                // Only cells equal to 1 count as mines; any other value is ignored.
                count = (cells[y][x] == 1) ? count + 1 : count;
            }
        }
        
        return count;
    }
    
}
