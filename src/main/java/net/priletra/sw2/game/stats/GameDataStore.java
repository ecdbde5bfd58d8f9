/*
 * Persists one GameData per board definition as a single comma-separated line in its own file
 * under a directory. A single shared instance holds that directory; forDirectory sets it and must
 * run before save or load, and each later call redirects every holder of the instance. save
 * serializes the record and rewrites the file, and load reads and parses it, falling back to fresh
 * defaults when the file is absent or unparsable.
 */
package net.priletra.sw2.game.stats;

import java.io.File;

public class GameDataStore {
    private String directory;

    private static GameDataStore instance = new GameDataStore();
    final String separator = ",";

    private GameDataStore() {
        super();
    }

    public static GameDataStore forDirectory(String directory) {
        GameDataStore.instance.setDirectory(directory);

        return GameDataStore.instance;
    }

    private void setDirectory(String directory) {
        this.directory = directory;
    }

    private String getFilePath(String gameDefine) {
        // For directory "stats" and define "9x9_10" this gives "stats/mines_data_9x9_10.txt".
        return this.directory + "/" + "mines_data_" + gameDefine + ".txt";
    }

    public void save(GameData currentGameData) {
        String data = serialize(currentGameData);

        String filePath = this.getFilePath(currentGameData.define);

        // The old file is deleted first, and writeText then writes with append false, so a
        // successful write leaves exactly one record.
        if (FileUtils.exists(filePath)) {
            File f = new File(filePath);
            f.delete();
        }

        FileUtils.writeText(filePath, data, false, "UTF-8");
    }

    public String serialize(GameData currentGameData) {
        // Fields are written in the fixed order that parse reads them, eleven values joined by
        // commas; an unbeaten board stores bestTime as 9223372036854775807. A comma inside
        // gameName adds a word and shifts every later field by one.
        String result = "";
        result += currentGameData.define + separator;
        result += currentGameData.gameName + separator;
        result += currentGameData.bestTime + separator;
        result += currentGameData.bestTimeRecordedDateTime + separator;
        result += currentGameData.gamesPlayedCount + separator;
        result += currentGameData.previousPlayWon + separator;
        result += currentGameData.straightWinsCount + separator;
        result += currentGameData.straightLosesCount + separator;
        result += currentGameData.totalWonCount + separator;
        result += currentGameData.straightWinsRecord + separator;
        result += currentGameData.straightLosesRecord;

        return result;
    }

    public GameData load(String gameDefine) {
        String filePath = this.getFilePath(gameDefine);

        // No file yet means this board was never played, so default stats are returned without
        // touching disk.
        if (!FileUtils.exists(filePath)) {
            return new GameData(gameDefine);
        }

        String data = FileUtils.readText(filePath);

        // parse returns null for a malformed file; fresh stats take its place, and the next save
        // replaces the file.
        GameData gameData = parse(data);
        if (gameData == null) {
            gameData = new GameData(gameDefine);
        }
        return gameData;
    }

    public GameData parse(String data) {
        GameData result = null;

        try {
            // Any missing word or unparsable number throws here and is caught below, so the whole
            // record becomes null instead of a partially filled object.
            String[] words = data.split(separator);

            String a_gameDefine = words[0];
            String a_gameName = words[1];
            String a_bestTime = words[2];
            String a_bestTimeRecordedDateTime = words[3];
            String a_gamesPlayedCount = words[4];
            String a_previousPlayWon = words[5];
            String a_straightWinsCount = words[6];
            String a_straightLosesCount = words[7];
            String a_totalWonCount = words[8];
            String a_straightWinsRecord = words[9];
            String a_straightLosesRecord = words[10];

            result = new GameData(a_gameDefine);
            result.define = a_gameDefine;
            result.gameName = a_gameName;
            result.bestTime = Long.parseLong(a_bestTime);
            result.bestTimeRecordedDateTime = Long.parseLong(a_bestTimeRecordedDateTime);
            result.gamesPlayedCount = Integer.parseInt(a_gamesPlayedCount);
            result.previousPlayWon = Integer.parseInt(a_previousPlayWon);
            result.straightWinsCount = Integer.parseInt(a_straightWinsCount);
            result.straightLosesCount = Integer.parseInt(a_straightLosesCount);
            result.totalWonCount = Integer.parseInt(a_totalWonCount);
            result.straightWinsRecord = Integer.parseInt(a_straightWinsRecord);
            result.straightLosesRecord = Integer.parseInt(a_straightLosesRecord);

        } catch (Exception ex) {
            ex.printStackTrace();
            result = null;
        }

        return result;
    }
}
