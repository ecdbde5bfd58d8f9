/*
 * Plain holder passed to onResult with the outcome, whole elapsed seconds, board and stats record.
 */
package net.priletra.sw2.game2;

import net.priletra.sw2.mines.grid.MineGenerator;

public class GameResult {
    public GameResult() {

    }

    public net.priletra.sw2.game.stats.GameResult record;
    public long elapsedSeconds;
    public Outcome outcome;
    public MineGenerator board;
}
