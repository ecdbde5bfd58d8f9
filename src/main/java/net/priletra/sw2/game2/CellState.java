/*
 * Visibility states a board cell can take, from hidden to revealed or marked.
 */
package net.priletra.sw2.game2;

public enum CellState {
    UNMASK,
    MASK,
    FLAG,
    QUESTION
}
