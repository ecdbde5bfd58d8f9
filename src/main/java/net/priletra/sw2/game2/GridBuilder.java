/*
 * Converts a MineGenerator layout into a [row][column] grid of CellColors values. Cells the
 * generator reports as 1 become bombColor, and every other cell becomes the allColors entry
 * indexed by how many of its eight neighbours are bombs. buildGrid marks all bombs before it
 * counts any cell.
 */
package net.priletra.sw2.game2;

import net.priletra.sw2.game.CellColors;
import net.priletra.sw2.mines.grid.MineGenerator;

public class GridBuilder {
    private int countAdjacentMines(final int[][] grid,
                                   final int inx, final int iny) {
        int result = 0;

        // A neighbour outside the grid throws an index exception that is swallowed, so edge cells
        // count only in-range neighbours; corner (0,0) effectively checks three cells.
        try {
            if (grid[iny - 1][inx] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny + 1][inx] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny][inx - 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny][inx + 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny - 1][inx - 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny - 1][inx + 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny + 1][inx - 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }

        try {
            if (grid[iny + 1][inx + 1] == CellColors.bombColor) {
                result++;
            }
        } catch (Exception ignored) {
        }
        // The result is between 0 and 8, one for each neighbour checked.
        return result;
    }

    public int[][] buildGrid(final MineGenerator generated) {
        int row;
        int ix;
        int rowCount;
        int col;

        col = generated.getWidth();
        rowCount = generated.getHeight();

        //
        // Allocate space for storing the minefield
        //
        int[][] grid = new int[rowCount][col];
        //
        // Mark each cell as bomb or vacant
        //
        for (row = 0; row < rowCount; row++) {
            for (ix = 0; ix < col; ix++) {
                if (1 == generated.getCellAt(ix, row)) {
                    grid[row][ix] = CellColors.bombColor;
                } else {
                    grid[row][ix] = CellColors.vacantColor;
                }
            }
        }
        //
        // Set all cell counts
        //
        for (row = 0; row < rowCount; row++) {
            // This pass needs the first one complete, or bombs later in row-major order would be
            // missed. Overwriting vacant cells here cannot skew later counts, which compare only
            // against bombColor.
            for (ix = 0; ix < col; ix++) {
                if (grid[row][ix] == CellColors.vacantColor) {
                    int bombs = countAdjacentMines(grid, ix, row);
                    int value;

                    try {
                        // For example, a cell touching two bombs becomes allColors[2]; an index
                        // past the table falls back to 0.
                        value = CellColors.allColors[bombs];
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        value = 0;
                    }

                    grid[row][ix] = value;
                }
            }
        }

        return grid;
    }
}
