/*
 * Checks the text GameResultDialog builds from a result: the outcome line, a best-time
 * announcement, the level, the time, games played, the win percentage, and for a loss the stored
 * best time. Each case pushes a fresh dialog onto one shared navigator whose frame listener
 * discards every frame.
 */
package net.priletra.sw2.game;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import net.priletra.sw2.game.stats.GameData;
import net.priletra.sw2.game2.GameResult;
import net.priletra.sw2.game2.Outcome;
import net.priletra.widget.FrameListener;
import net.priletra.widget.Navigator;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.WidgetSlot;
import net.priletra.widget.core.layout.Position;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResultRulesTest {

	final ScreenParams params = new ScreenParams(RuntimeEnvironment.getApplication(), new Position(220, 176));
	final Navigator navigator = new Navigator(new FrameListener() {
		public void onFrame(Bitmap frame) {
		}
	});

	String message(Outcome outcome, boolean newBestTime, int won, int played, long bestTime) {
		GameResult result = new GameResult();
		result.outcome = outcome;
		// 61 seconds appears as "Time: 61 s" in every expected text.
		result.elapsedSeconds = 61;
		result.record = new net.priletra.sw2.game.stats.GameResult();
		result.record.newBestTime = newBestTime;
		result.record.data = new GameData("9x9_10");
		result.record.data.gameName = "Beginner";
		result.record.data.totalWonCount = won;
		result.record.data.gamesPlayedCount = played;
		result.record.data.bestTime = bestTime;
		GameResultDialog dialog = new GameResultDialog(params).setGameResult(result);
		// Pushing runs the dialog's start and first draw before its widgets are read.
		navigator.push(dialog);
		// The private widgets list is read by reflection; its first slot holds the message.
		java.util.List widgets = (java.util.List) net.priletra.sw2.mines.Host.field(dialog, "widgets");
		return ((TextWidget) ((WidgetSlot) widgets.get(0)).widget).getText();
	}

	@Test
	public void theResultAnnouncesABestTimeFromTheSecondWinAndShowsAStoredOneOtherwise() {
		// One win in one game gives 100% and no announcement, even though newBestTime is set, so a
		// first win is never called a new best.
		assertEquals("You win!\nLevel: Beginner\nTime: 61 s\nGames played: 1\nWon: 100%\n",
				message(Outcome.GAME_OVER_CLEAR, true, 1, 1, 61));
		// Three wins in eight games shows 37%, so the 37.5 is rounded down.
		assertEquals("You win!\nNew best time!\nLevel: Beginner\nTime: 61 s\nGames played: 8\nWon: 37%\n",
				message(Outcome.GAME_OVER_CLEAR, true, 3, 8, 61));
		// A loss adds the stored best time, 40 s here, and announces no new best.
		assertEquals("You lose!\nLevel: Beginner\nTime: 61 s\nGames played: 8\nWon: 37%\nBest time: 40 s\n",
				message(Outcome.GAME_OVER_FAILED, false, 3, 8, 40));
	}

}
