/*
 * Cursor moves accepted by MinesGame.moveCursor, each clamped at the board edges.
 */
package net.priletra.sw2.game2;

public enum Direction {
    LEFT, RIGHT, UP, DOWN;
}
