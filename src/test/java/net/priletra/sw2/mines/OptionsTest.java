/*
 * Drives the game's options menu through a Host and checks what each tap opens, by the type of the
 * top screen, by pixels of the last frame and by private fields read with Host.field. options()
 * taps the board point that opens the options, and the button points used below are taken from the
 * 220x176 frame. The tests cover going back to the game, the confirmation before a new game,
 * choosing a level that LevelPreferences keeps across a stop and restart, the statistics text, and
 * which screens the back key closes.
 */
package net.priletra.sw2.mines;

import static net.priletra.sw2.framework.ExtensionBase.KEYCODE_BACK;
import static net.priletra.sw2.framework.ExtensionBase.KEYCODE_OPTIONS;
import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import net.priletra.sw2.framework.ExtensionBase;
import net.priletra.sw2.game.ConfirmDialog;
import net.priletra.sw2.game.GameResultDialog;
import net.priletra.sw2.game.GameScreen;
import net.priletra.sw2.game.LevelPreferences;
import net.priletra.sw2.game.LevelSettingScreen;
import net.priletra.sw2.game.OptionScreen;
import net.priletra.sw2.game.StatisticsDialog;
import net.priletra.sw2.game.stats.GameRecorder;
import net.priletra.sw2.game2.CellState;
import net.priletra.sw2.game2.GameState;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OptionsTest {

	/**
	 * ARGB colours expected at the sampled pixels: the options button's fill, and the level image
	 * for each of the three levels.
	 */
	static final int OPTION_BUTTON = 0xFF3949AB, BEGINNER = 0xFF388E3C, INTERMEDIATE = 0xFFF57C00,
			EXPERT = 0xFFC62828;

	@Rule
	public final Host host = new Host();

	/**
	 * Reads the private running flag of the game's clock object; the first test shows it false
	 * while the options are open and true again after returning.
	 */
	boolean clockRunning() {
		return (Boolean) Host.field(Host.field(host.game(), "clock"), "running");
	}

	void options() {
		host.tap(100, 50);
	}

	/**
	 * The level screen shows the chosen level's colour at 45,55.
	 */
	int levelImage() {
		return host.lastFrame().getPixel(45, 55);
	}

	@Test
	public void aTapOnTheBoardOpensTheOptionsAndATapOutsideTheirButtonsGoesBackToTheGame() {
		host.start();
		host.swipe(SWIPE_DIRECTION_RIGHT);
		host.tap(200, 150);
		assertTrue(host.top() instanceof GameScreen);

		options();
		assertTrue(host.top() instanceof OptionScreen);
		assertEquals(OPTION_BUTTON, host.lastFrame().getPixel(60, 25));
		assertFalse(clockRunning());

		// 20,20 lies outside the option buttons, so the tap closes the options and the clock runs
		// again.
		host.tap(20, 20);
		assertTrue(host.top() instanceof GameScreen);
		assertTrue(clockRunning());
	}

	@Test
	public void aNewGameAsksFirstWhileAGameIsUnderWay() {
		host.start();
		// The options key flags the cursor's cell 0,0, which puts the game under way, so the new
		// game below asks first.
		host.key(KEYCODE_OPTIONS);
		options();
		// 110,39 is the new-game button.
		host.tap(110, 39);
		assertTrue(host.top() instanceof ConfirmDialog);

		// 150,130 declines: the game goes on as it was, flag and all.
		host.tap(150, 130);
		assertTrue(host.top() instanceof GameScreen);
		assertEquals(CellState.FLAG, host.state(0, 0));
		assertEquals(GameState.GAME_STARTED, host.game().getState());

		options();
		host.tap(110, 39);
		// 60,130 confirms: cell 0,0 is masked again and the game is back to not started.
		host.tap(60, 130);
		assertTrue(host.top() instanceof GameScreen);
		assertEquals(CellState.MASK, host.state(0, 0));
		assertEquals(GameState.GAME_NOT_STARTED, host.game().getState());
	}

	@Test
	public void theLevelScreenStepsThroughTheLevelsAndItsOkSavesTheLevelForTheNextGames() {
		host.start();
		options();
		// 110,88 opens the level screen.
		host.tap(110, 88);
		assertTrue(host.top() instanceof LevelSettingScreen);
		assertEquals(BEGINNER, levelImage());
		// 200,80 steps forward and 20,80 steps back; two steps back from intermediate reach
		// expert, so the steps wrap around the three levels.
		host.tap(200, 80);
		assertEquals(INTERMEDIATE, levelImage());
		host.tap(20, 80);
		host.tap(20, 80);
		assertEquals(EXPERT, levelImage());
		// 160,142 leaves the level screen, and the saved level is still 9x9_10 although expert was
		// shown.
		host.tap(160, 142);
		assertTrue(host.top() instanceof GameScreen);
		assertEquals("9x9_10", LevelPreferences.getSavedLevel());

		// The swipe puts a game under way, so the OK at 58,142 below asks for confirmation first.
		host.swipe(SWIPE_DIRECTION_RIGHT);
		options();
		host.tap(110, 88);
		host.tap(200, 80);
		host.tap(58, 142);
		assertTrue(host.top() instanceof ConfirmDialog);
		host.tap(60, 130);
		// The confirmed new game uses the 16-column board of the saved 16x16_40 level.
		assertEquals(16, Host.field(host.game(), "columns"));
		assertEquals("16x16_40", LevelPreferences.getSavedLevel());

		// After a pause, a stop request and a new start, the game again has 16 columns, read from
		// the saved level.
		host.send(ExtensionBase.PAUSE_INTENT);
		host.send(ExtensionBase.STOP_REQUEST_INTENT);
		host.start();
		assertEquals(16, Host.field(host.game(), "columns"));
	}

	@Test
	public void statisticsShowEachLevelsWinsLossesAndBestTime() {
		// Results are recorded in the app's files folder before the start, so the statistics
		// screen finds them.
		GameRecorder recorder = new GameRecorder(host.app.getFilesDir().getAbsolutePath());
		recorder.recordResult("9x9_10", "Beginner", true, 42);
		recorder.recordResult("9x9_10", "Beginner", false, 7);
		recorder.recordResult("16x16_40", "Intermediate", false, 7);
		host.start();
		options();
		// 110,137 opens the statistics.
		host.tap(110, 137);

		assertTrue(host.top() instanceof StatisticsDialog);
		// Three lines per level, beginner first: wins, losses, best time of a won game. Beginner
		// shows 1, 1, 42(s), because the lost 7-second game gives no time; intermediate shows 0,
		// 1, "-"; the third level shows 0, 0, "-".
		assertEquals("  1\n  1\n 42(s)\n  0\n  1\n   -\n  0\n  0\n   -\n", host.texts());
		// 110,150 closes the statistics.
		host.tap(110, 150);
		assertTrue(host.top() instanceof GameScreen);
	}

	@Test
	public void theBackKeyClosesEveryScreenButTheResultDialogAndTheGame() {
		host.start();
		// Each entry is a tap point. 20,20 only opens the options, which the back key then closes;
		// 110,88 and 110,137 first open the level and statistics screens, which the back key
		// closes in turn.
		for (int[] button : new int[][] { { 20, 20 }, { 110, 88 }, { 110, 137 } }) {
			options();
			if (button[1] != 20) {
				host.tap(button[0], button[1]);
			}
			host.key(KEYCODE_BACK);
			assertTrue(host.top() instanceof GameScreen);
		}
		host.swipe(SWIPE_DIRECTION_RIGHT);
		options();
		host.tap(110, 39);
		// Back on the confirm dialog returns to the game and keeps it under way.
		host.key(KEYCODE_BACK);
		assertTrue(host.top() instanceof GameScreen);
		assertEquals(GameState.GAME_STARTED, host.game().getState());

		// Back on the game screen leaves it on top.
		host.key(KEYCODE_BACK);
		assertTrue(host.top() instanceof GameScreen);

		// With the board from GamePlayTest.ONE_OPEN_WINS, the taps and waits below end at the
		// result dialog, and the back key leaves that dialog on top.
		host.plant(GamePlayTest.ONE_OPEN_WINS);
		host.tap(200, 150);
		host.idle(1000);
		host.tap(110, 40);
		host.idle(700);
		host.key(KEYCODE_BACK);
		assertTrue(host.top() instanceof GameResultDialog);
	}
}
