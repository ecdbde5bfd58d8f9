/*
 * Immutable rectangle in cell units: x and y give its top-left cell, width and height count cells,
 * and nothing checks that the sizes are positive.
 */
package net.priletra.tools.floodfill;

/**
 * Rectangle of cells, by its top-left cell and its size in cells.
 */
public class Rect2
{
    private final int x, y, width, height;

    public Rect2(int x, int y, int width, int height)
    {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public int getX()
    {
        return x;
    }

    public int getY()
    {
        return y;
    }

    public int getWidth()
    {
        return width;
    }

    public int getHeight()
    {
        return height;
    }
}
