/*
 * Checks GameRecorder's per-level statistics and the store behind them. It covers the counts,
 * streaks and best time after a series of results, recovery from bad files, and the round trip of
 * one stored line.
 */
package net.priletra.sw2.game.stats;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class GameRecorderTest {

	@Test
	public void resultsCountGamesWinsStreaksAndTheBestTime() throws Exception {
		String dir = Files.createTempDirectory("stats").toString();
		GameRecorder recorder = new GameRecorder(dir);

		// The sequence is a loss, a win in 30 s, a win in 40 s and a loss. Only the 30 s win sets
		// the best time, which gives 4 played, 2 won, a longest win streak of 2 and a current loss
		// streak of 1.
		assertFalse(recorder.recordResult("9x9_10", "Beginner", false, 12).newBestTime);
		assertTrue(recorder.recordResult("9x9_10", "Beginner", true, 30).newBestTime);
		assertFalse(recorder.recordResult("9x9_10", "Beginner", true, 40).newBestTime);
		GameResult last = recorder.recordResult("9x9_10", "Beginner", false, 5);

		GameData data = recorder.getGameData("9x9_10");
		assertEquals(4, data.gamesPlayedCount);
		assertEquals(2, data.totalWonCount);
		assertEquals(30, data.bestTime);
		assertEquals(2, data.straightWinsRecord);
		assertEquals(0, data.straightWinsCount);
		assertEquals(1, data.straightLosesCount);
		assertEquals(0, data.previousPlayWon);
		// The returned result carries the same data that was stored.
		assertEquals(data.toString(), last.data.toString());
		// Each level is kept in its own file, named after its id.
		assertTrue(new File(dir, "mines_data_9x9_10.txt").isFile());
		// A level never played reports Long.MAX_VALUE as its best time, so any first win beats it.
		assertEquals(Long.MAX_VALUE, recorder.getGameData("16x16_40").bestTime);
	}

	@Test
	public void anEmptyOrMalformedStatsFileStartsFreshAndIsReplaced() throws Exception {
		String dir = Files.createTempDirectory("stats").toString();
		GameRecorder recorder = new GameRecorder(dir);
		// An empty file and a line too short to parse both read as no data, and the next result
		// overwrites them.
		Files.write(new File(dir, "mines_data_9x9_10.txt").toPath(), new byte[0]);
		Files.write(new File(dir, "mines_data_16x16_40.txt").toPath(), "16x16_40,x".getBytes());

		assertEquals(Long.MAX_VALUE, recorder.getGameData("9x9_10").bestTime);
		assertTrue(recorder.recordResult("9x9_10", "Beginner", true, 30).newBestTime);
		assertTrue(recorder.recordResult("16x16_40", "Intermediate", true, 60).newBestTime);
		assertEquals(30, recorder.getGameData("9x9_10").bestTime);
		assertEquals(1, recorder.getGameData("16x16_40").gamesPlayedCount);
	}

	@Test
	public void aStoredLineParsesBackAndAShortOneGivesNull() {
		GameDataStore store = GameDataStore.forDirectory("unused");
		GameData data = new GameData("16x16_40");
		data.gameName = "Intermediate";
		data.bestTime = 77;
		data.gamesPlayedCount = 9;
		data.totalWonCount = 3;
		data.straightLosesRecord = 4;

		// Serializing and then parsing gives back equal data. A line of three fields, or one with
		// a non-numeric third field, gives null.
		assertEquals(data.toString(), store.parse(store.serialize(data)).toString());
		assertNull(store.parse("16x16_40,Intermediate,77"));
		assertNull(store.parse("16x16_40,Intermediate,x,0,9,0,0,0,3,0,4"));
	}
}
