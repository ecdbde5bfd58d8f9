/*
 * Plays whole games through Host, the simulated watch, and checks the outcome in the PNG frames
 * sent back. Cells are recognised by colours drawn inside them and the cursor by a single pixel;
 * statistics are read from the recorder's files. Swipes move the cursor, the options key cycles
 * marks, and a tap at the open position opens the cell under the cursor. A finished game leads
 * through a result screen to a new game.
 */
package net.priletra.sw2.mines;

import static net.priletra.sw2.framework.ExtensionBase.KEYCODE_OPTIONS;
import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_DOWN;
import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_LEFT;
import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_RIGHT;
import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_UP;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import net.priletra.sw2.game.GameResultDialog;
import net.priletra.sw2.game.GameScreen;
import net.priletra.sw2.game.stats.GameData;
import net.priletra.sw2.game.stats.GameRecorder;
import net.priletra.sw2.game2.CellState;
import net.priletra.sw2.game2.GameState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GamePlayTest {

	/**
	 * These are the colours the game draws; each is compared exactly against single pixels of the
	 * last frame.
	 */
	static final int MASK = 0xFF7D8799, VACANT = 0xFFDFE4EE, COUNT_2 = 0xFF1C8A2E, COUNT_3 = 0xFFD12A2A,
			FLAG = 0xFFE00000, QUESTION = 0xFF0030C0, MINE = 0xFF000000, EXPLOSION = 0xFFFF3B1F,
			YOU_LOSE = 0xFF8E0000, YOU_WIN = 0xFF1B5E20;
	/**
	 * Ten mines: the right column and the cell beside its foot. One open at 0,0 clears the rest.
	 */
	static final String[] ONE_OPEN_WINS = {
		"........M", "........M", "........M", "........M", "........M", "........M", "........M",
		"........M", ".......MM" };

	@Rule
	public final Host host = new Host();

	/**
	 * Each swipe is its own broadcast, followed by its own idle.
	 */
	void swipes(int direction, int count) {
		for (int i = 0; i < count; i++) {
			host.swipe(direction);
		}
	}

	void open() {
		// By cellShows' spacing the board's last cell ends near pixel 170, so this point lies to
		// the right of the board.
		host.tap(200, 150);
	}

	GameData stats() {
		// A new recorder on the app's files directory reads what the game saved.
		return new GameRecorder(host.app.getFilesDir().getAbsolutePath()).getGameData("9x9_10");
	}

	@Test
	public void swipesMoveTheCursorUpToTheEdgesAndTheFirstStartsTheClock() {
		host.start();
		assertEquals(GameState.GAME_NOT_STARTED, host.game().getState());

		// Left and up from the starting cell reach 0,0. This also shows that the first swipe
		// starts the clock.
		host.swipe(SWIPE_DIRECTION_LEFT);
		host.swipe(SWIPE_DIRECTION_UP);
		assertTrue(host.cursorAt(0, 0));
		assertEquals(GameState.GAME_STARTED, host.game().getState());

		// Nine moves each way from 0,0 stop at the edge of the 9 x 9 board, 8,8, rather than
		// wrapping.
		swipes(SWIPE_DIRECTION_RIGHT, 9);
		swipes(SWIPE_DIRECTION_DOWN, 9);
		assertTrue(host.cursorAt(8, 8));
		// One step back in each direction leaves only 7,7 showing the cursor.
		host.swipe(SWIPE_DIRECTION_LEFT);
		host.swipe(SWIPE_DIRECTION_UP);
		assertTrue(host.cursorAt(7, 7));
		assertFalse(host.cursorAt(8, 8));
	}

	@Test
	public void theOpenButtonOpensACountOrAWholeEmptyAreaButNotAFlaggedCell() {
		host.start();
		// Mines fill column 4 plus 8,0, so the left four columns form one empty area.
		host.plant("....M...M", "....M....", "....M....", "....M....", "....M....", "....M....",
				"....M....", "....M....", "....M....");
		// Three steps from 0,0 reach 3,0, which touches the mines at 4,0 and 4,1 and shows a 2
		// without opening 0,0.
		swipes(SWIPE_DIRECTION_RIGHT, 3);
		open();
		assertTrue(host.cellShows(3, 0, COUNT_2));
		assertTrue(host.cellShows(0, 0, MASK));

		swipes(SWIPE_DIRECTION_LEFT, 3);
		// Flag 0,0 and then try to open it: the flag stays and nothing around it opens.
		host.key(KEYCODE_OPTIONS);
		open();
		assertEquals(CellState.FLAG, host.state(0, 0));
		assertTrue(host.cellShows(1, 1, MASK));

		// Two more presses go to question and then none. The open then floods the left area: 1,1
		// and 2,8 are empty, 3,4 shows a 3 from 4,3, 4,4 and 4,5, and 5,0 past the mines stays
		// masked.
		host.key(KEYCODE_OPTIONS);
		host.key(KEYCODE_OPTIONS);
		open();
		assertTrue(host.cellShows(1, 1, VACANT));
		assertTrue(host.cellShows(2, 8, VACANT));
		assertTrue(host.cellShows(3, 4, COUNT_3));
		assertTrue(host.cellShows(5, 0, MASK));
	}

	@Test
	public void theMenuKeyCyclesFlagQuestionAndNoneAndAFlagTakesOneFromTheMineCount() {
		host.start();
		Bitmap before = host.lastFrame();

		host.key(KEYCODE_OPTIONS);
		assertTrue(host.cellShows(0, 0, FLAG));
		// mineTotal minus the flags is 9, so this level holds 10 mines.
		assertEquals(9, (Integer) Host.field(host.game(), "mineTotal") - host.game().countFlags());
		// The mine count panel changes when the flag is set and looks as it did at first once the
		// cycle ends at none.
		assertFalse(samePanelCount(before, host.lastFrame()));

		host.key(KEYCODE_OPTIONS);
		assertTrue(host.cellShows(0, 0, QUESTION));
		assertFalse(host.cellShows(0, 0, FLAG));

		host.key(KEYCODE_OPTIONS);
		assertEquals(CellState.MASK, host.state(0, 0));
		assertTrue(samePanelCount(before, host.lastFrame()));
	}

	static boolean samePanelCount(Bitmap a, Bitmap b) {
		// x from 193 to 219 and y from 35 to 49 of the frame cover the mine count panel.
		for (int x = 193; x < 220; x++) {
			for (int y = 35; y < 50; y++) {
				if (a.getPixel(x, y) != b.getPixel(x, y)) {
					return false;
				}
			}
		}
		return true;
	}

	@Test
	public void openingAMineLosesRecordsTheLossAndTheResultDialogLeadsToANewGame() {
		host.start();
		host.plant(ONE_OPEN_WINS);
		// Eight steps right put the cursor on the mine at 8,0.
		swipes(SWIPE_DIRECTION_RIGHT, 8);
		open();

		// The opened mine shows the explosion colour; the others, such as 8,5, show the plain mine
		// colour.
		assertTrue(host.cellShows(8, 0, EXPLOSION));
		assertTrue(host.cellShows(8, 5, MINE));
		assertEquals(GameState.ALREADY_GAME_OVER, host.game().getState());
		// The timer field is null once the game is over.
		assertNull(Host.field(host.game(), "timer"));
		assertEquals(1, stats().gamesPlayedCount);
		assertEquals(0, stats().totalWonCount);

		// Opening after the loss changes neither the state nor the count of games played.
		open();
		assertEquals(GameState.ALREADY_GAME_OVER, host.game().getState());
		assertEquals(1, stats().gamesPlayedCount);

		// The lose screen appears only after a delay, hence a second of idle before its colour at
		// 20,20 is checked.
		host.idle(1000);
		assertEquals(YOU_LOSE, host.lastFrame().getPixel(20, 20));
		// A tap on the lose screen, followed by more idle time, brings up the result dialog.
		host.tap(110, 40);
		host.idle(700);
		assertTrue(host.top() instanceof GameResultDialog);
		String texts = host.texts();
		// Each text in the dialog ends in its own newline and texts() adds one more, so the
		// message ends with two.
		assertTrue(texts, texts.matches("(?s)You lose!\nLevel: Beginner\nTime: \\d+ s\nGames played: 1\nWon: 0%\n\n"));

		// The tap at 110,88 starts a new game on a fresh GameScreen, with 8,0 masked again.
		host.tap(110, 88);
		assertTrue(host.top() instanceof GameScreen);
		assertEquals(GameState.GAME_NOT_STARTED, host.game().getState());
		assertTrue(host.cellShows(8, 0, MASK));
	}

	@Test
	public void openingTheLastSafeCellWinsAndAFasterSecondWinIsANewBestTime() {
		// A stored 500 s win makes this the second win, the first that can announce a new best
		// time.
		new GameRecorder(host.app.getFilesDir().getAbsolutePath()).recordResult("9x9_10", "Beginner", true, 500);
		host.start();
		host.plant(ONE_OPEN_WINS);
		// The cursor starts on 0,0, so one open clears every safe cell.
		open();

		assertEquals(GameState.ALREADY_GAME_OVER, host.game().getState());
		assertEquals(2, stats().totalWonCount);
		assertTrue(stats().bestTime < 500);
		host.idle(1000);
		assertEquals(YOU_WIN, host.lastFrame().getPixel(20, 20));
		host.tap(110, 40);
		host.idle(700);
		String texts = host.texts();
		assertTrue(texts, texts.startsWith("You win!\nNew best time!\nLevel: Beginner\n"));
		assertTrue(texts, texts.endsWith("Games played: 2\nWon: 100%\n\n"));
	}
}
