/*
 * Returned by recordResult: the updated stats and whether ts beat the best.
 */
package net.priletra.sw2.game.stats;

public class GameResult {
    public GameData data;
    public boolean newBestTime = false;
}
