/*
 * Holds pending points for RegionFiller. push inserts at the front and pop takes from the back, so
 * points leave in the order they arrived.
 */
package net.priletra.tools.floodfill;

import android.graphics.Point;

import java.util.ArrayList;
import java.util.List;

public class PointStack
{
    private List<Point> points = new ArrayList<Point>();

    public Point pop()
    {
        Point point;
        // On an empty list this index is -1 and get throws, so check isEmpty first.
        int lastIndex = points.size() - 1;

        // Take the last element (the earliest pushed)
        point = points.get(lastIndex);
        points.remove(lastIndex);
        return point;
    }

    public void push(Point point)
    {
        points.add(0, point);
    }

    public boolean isEmpty()
    {
        return(points.size() <= 0);
    }
}
