/*
 * Updates and saves a board's statistics after each game. recordResult loads the stored GameData
 * through GameDataStore, applies the win or loss to streaks, totals and best time, raises the
 * streak records, and saves it back. getGameData only reads.
 */
package net.priletra.sw2.game.stats;

public class GameRecorder {
    private String dataDirectory;

    public GameRecorder(String dataDirectory) {
        super();
        this.dataDirectory = dataDirectory;
    }

    public GameResult recordResult(String gameDefineFileName, String gameName, boolean isWin, long ts) {
        GameResult result = new GameResult();

        GameDataStore dataStore = GameDataStore.forDirectory(this.dataDirectory);

        GameData currentGameData = dataStore.load(gameDefineFileName);

        result.data = currentGameData;
        result.newBestTime = false;

        currentGameData.define = gameDefineFileName;
        currentGameData.gameName = gameName;

        // Streak trace: from fresh data, win, win, loss gives straightWinsCount 1 then 2, then 0
        // with straightLosesCount 1, leaving straightWinsRecord at 2.
        if (isWin) {
            // A smaller ts wins; with the Long.MAX_VALUE default the first win always sets a new
            // best and flags it in the result.
            if (ts < currentGameData.bestTime) {
                currentGameData.bestTime = ts;
                currentGameData.bestTimeRecordedDateTime = System.currentTimeMillis();
                result.newBestTime = true;
            }

            // A win after a loss clears the losing streak; the winning streak was already reset by
            // that loss.
            if (1 == currentGameData.previousPlayWon) {
                currentGameData.straightWinsCount++;
            } else {
                currentGameData.straightWinsCount++;
                currentGameData.straightLosesCount = 0;
            }

            currentGameData.previousPlayWon = 1;
            currentGameData.totalWonCount++;
        } else {
            if (1 == currentGameData.previousPlayWon) {
                currentGameData.straightWinsCount = 0;
                currentGameData.straightLosesCount++;
            } else {
                currentGameData.straightLosesCount++;
            }

            currentGameData.previousPlayWon = 0;
        }

        currentGameData.gamesPlayedCount++;

        if (currentGameData.straightWinsCount > currentGameData.straightWinsRecord) {
            currentGameData.straightWinsRecord = currentGameData.straightWinsCount;
        }

        if (currentGameData.straightLosesCount > currentGameData.straightLosesRecord) {
            currentGameData.straightLosesRecord = currentGameData.straightLosesCount;
        }

        dataStore.save(currentGameData);

        return result;
    }

    public GameData getGameData(String gameDefine) {
        GameDataStore dataStore = GameDataStore.forDirectory(this.dataDirectory);
        return dataStore.load(gameDefine);
    }
}
