/*
 * Mutable per-board statistics record keyed by define. GameDataStore.parse fills it, or it keeps
 * its defaults for a new board, and GameRecorder updates it.
 */
package net.priletra.sw2.game.stats;

public class GameData {
    public GameData(String a_gameDefine) {
        super();
        this.define = a_gameDefine;
    }

    public String define = "";
    public String gameName = "";
    /**
     * Long.MAX_VALUE means no win yet, so any first winning time is smaller and becomes the best.
     */
    public long bestTime = Long.MAX_VALUE;
    public long bestTimeRecordedDateTime = 0L;
    public int gamesPlayedCount = 0;
    /**
     * Used as a flag: 1 if the last recorded game was a win, otherwise 0.
     */
    public int previousPlayWon = 0;
    public int straightWinsCount = 0;
    public int straightLosesCount = 0;
    public int totalWonCount;
    public int straightWinsRecord;
    public int straightLosesRecord;

    @Override
    public String toString() {
        return "MinesGameData [d01_gameDefine=" + this.define + ", d02_gameName=" + this.gameName + ", d03_bestTime="
                + this.bestTime + ", d04_bestTimeRecordedDateTime=" + this.bestTimeRecordedDateTime + ", d05_gamesPlayedCount=" + this.gamesPlayedCount + ", d06_previousPlayWon="
                + this.previousPlayWon + ", d07_straightWinsCount=" + this.straightWinsCount + ", d08_straightLosesCount=" + this.straightLosesCount
                + ", d09_totalWonCount=" + this.totalWonCount + ", d10_straightWinsRecord=" + this.straightWinsRecord + ", d11_straightLosesRecord=" + this.straightLosesRecord + "]";
    }
}
