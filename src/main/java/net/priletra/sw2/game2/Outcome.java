/*
 * How a finished round ended, reported in GameResult and passed to the stats recorder.
 */
package net.priletra.sw2.game2;

public enum Outcome {
    GAME_OVER_FAILED, GAME_OVER_CLEAR
}
