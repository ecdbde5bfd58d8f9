/*
 * Pixel sizes of the board area and the side panel that MinesGame renders into.
 */
package net.priletra.sw2.game2;

public class Layout {
    public int width;
    public int height;
    public int panelWidth;
    public int panelHeight;
    public float scale = 1.0f;
}
