/*
 * Holds one board's dimensions, mine count and name; field initializers run first, so constructor
 * arguments always replace the 9, 9, 1 defaults.
 */
package net.priletra.sw2.game.stats;

public class GameDefine {

    public GameDefine(int width, int height, int mineCount, String name) {
        super();

        this.width = width;
        this.height = height;
        this.mineCount = mineCount;
        this.name = name;
    }

    public int width = 9;
    public int height = 9;
    public int mineCount = 1;
    public String name;
}
