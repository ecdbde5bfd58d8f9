/*
 * Wraps an int array indexed as [y][x], with the width taken from the first row. setCell drops
 * writes outside the bounds, so fillRect clips any rectangle to the grid. getCell does no check
 * and throws outside the grid.
 */
package net.priletra.tools.floodfill;

public class Grid
{
    private int[][] cells;
    private final int width, height;
    
    public Grid(int cellsValues[][])
    {
    	int firstRowLength = cellsValues[0].length;
    	
		this.width = firstRowLength;
		this.height = cellsValues.length;
        cells = cellsValues;
    }

    public int getWidth()
    {
        return width;
    }

    public int getCell(int x, int y)
    {
        return cells[y][x];
    }

    public void setCell(int x, int y, int value)
    {
        if ((x >= 0) && (y >= 0) && (x <= width - 1) &&
        		(y <= height - 1))
        {
            cells[y][x] = value;
        }
    }

    public void fillRect(Rect2 rect, int color)
    {
        int x1 = rect.getX();
        int y1 = rect.getY();
        int w = rect.getWidth();
        int h = rect.getHeight();
        int x, y;

        // Example: a 1-high rectangle from x=-1 with width 5 on a 3-wide grid writes only x=0..2.
        y = y1;
        while (y < y1 + h)
        {
            x = x1;

            while (x < x1 + w)
            {
                setCell(x, y, color);
                x += 1;
            }

            y += 1;
        }
    }

    public int getHeight()
    {
        return(height);
    }

    public boolean isInside(int x, int y)
    {
        return((x >= 0) && (y >= 0) && (x <= width - 1) &&
        		(y <= height - 1));
    }
}
