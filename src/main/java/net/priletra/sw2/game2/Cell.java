/*
 * Plain holder pairing one cell's visibility state with its grid value.
 */
package net.priletra.sw2.game2;

public class Cell {
    public CellState state;
    public int value;
}
