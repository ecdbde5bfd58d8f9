/*
 * Plain holder for a parsed board's width, height and mine count.
 */
package net.priletra.sw2.game.settings;

public class BoardSize {
    public int width;
    public int height;
    public int mineCount;
}
