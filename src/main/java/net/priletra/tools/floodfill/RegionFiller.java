/*
 * Scanline flood fill over a Grid. floodFill takes a point from the PointStack and widens it left
 * and right across cells of the seed's color, then paints that run with fillRect. scanRow then
 * queues one point per matching run on the rows just below and above, within the run's span. Cells
 * that touch only diagonally are not reached.
 */
package net.priletra.tools.floodfill;

import android.graphics.Point;

public class RegionFiller
{
    private Grid grid;

    public RegionFiller(Grid grid)
    {
        this.grid = grid;
    }

    private void scanRow(int start, int end, int y, int sourceColor, PointStack stack)
    {
        int x = start;

        while (x <= end)
        {
            while (x <= end && !(grid.isInside(x, y) && grid.getCell(x, y) == sourceColor))
            {
                x += 1;
            }
            if (end < x)
            {
                return;
            }
            while (x <= end && (!grid.isInside(x, y) || grid.getCell(x, y) == sourceColor))
            {
                x += 1;
            }
            // Example: with start 0, end 6 and source cells at 2..4, the loops stop at 2 and then
            // 5, and (4, y) is pushed.
            stack.push(new Point(x - 1, y));
        }
    }

    public void floodFill(int seedX, int seedY, int newColor)
    {
        int sourceColor, x1;

        if (grid.getCell(seedX, seedY) == newColor)
        {
            return;
        }
        sourceColor = grid.getCell(seedX, seedY);

        PointStack stack = new PointStack();

        stack.push(new Point(seedX, seedY));
        while (!stack.isEmpty())
        {
            Point point = stack.pop();

            // A point queued twice is skipped once its run has been painted.
            if (grid.isInside(point.x, point.y) && grid.getCell(point.x, point.y) == newColor)
            {
                continue;
            }
            x1 = point.x;
            // When a run reaches the left edge x1 ends at -1, and x2 likewise ends at the width on
            // the right. fillRect clips these values, and scanRow counts outside cells as part of
            // a run.
            while (x1 >= 0 && !(grid.isInside(x1 - 1, point.y) && grid.getCell(x1 - 1, point.y) != sourceColor))
            {
                x1 -= 1;
            }
            int x2 = point.x;
            while (x2 < grid.getWidth() && !(grid.isInside(x2 + 1, point.y) && grid.getCell(x2 + 1, point.y) != sourceColor))
            {
                x2 += 1;
            }
            grid.fillRect(new Rect2(x1, point.y, x2 - x1 + 1, 1), newColor);
            if (point.y + 1 < grid.getHeight())
            {
                scanRow(x1, x2, point.y + 1, sourceColor, stack);
            }
            if (point.y - 1 >= 0)
            {
                scanRow(x1, x2, point.y - 1, sourceColor, stack);
            }
        }
    }
}
