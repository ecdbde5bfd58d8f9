/*
 * Round lifecycle: reset by start, begun on first input, ended by loss or clear.
 */
package net.priletra.sw2.game2;

public enum GameState {
    GAME_NOT_STARTED,
    GAME_STARTED,
    ALREADY_GAME_OVER
}
