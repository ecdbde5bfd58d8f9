/*
 * Shows the end-of-game summary built from a GameResult passed to setGameResult, which must come
 * before onCreate because onCreate reads the field directly. onCreate assembles one
 * newline-separated text: a win or lose line, an optional new-best line, the level, elapsed time,
 * games played, win percentage and, when no new best was set, the stored best time. The text goes
 * into a bordered label that closes the screen when pressed. A header image is placed above it and
 * switches when a new best time is announced.
 */
package net.priletra.sw2.game;

import android.content.Intent;
import android.graphics.Color;

import net.priletra.sw2.game2.GameResult;
import net.priletra.sw2.game2.Outcome;
import net.priletra.sw2.game.stats.GameData;
import net.priletra.sw2.mines.R;
import net.priletra.widget.CloseMode;
import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;
import net.priletra.tools.floodfill.ColorParser;

public class GameResultDialog extends Screen {

	private GameResult gameResult;
	
	public GameResultDialog(ScreenParams screenParams) {
		super(screenParams);
	}

	/**
	 * The field is assigned before the check, so a null argument still overwrites it before the
	 * exception is thrown.
	 */
	public GameResultDialog setGameResult(GameResult gameResult) {
		this.gameResult = gameResult;

		if (this.gameResult == null) {
			throw new RuntimeException("mGameResult is nul");
		}
		
		return this;
	}
	
	@Override
	protected boolean onBackPressed() {
		return true;
	}
		
	@Override
	protected boolean onMenuPressed() {
		return true;
	}	
	
	@Override
	protected boolean onEvent(Direction arrow) {
		switch (arrow) {
			default:
				return false;
		}
	}

	@Override
	protected void onIntent(Intent intent) {
	}

	@Override
	protected void onClose(CloseMode closeReason) {
	}

	@Override
	protected boolean onTouchUp(int x, int y) {
		return false;
	}
	
	@Override
	public void onCreate() {
		setPadding(10);
		
		long elapsedSeconds = gameResult.elapsedSeconds;

		// This nested record is the statistics-side result, a different type from the game2
		// GameResult held in the field.
		net.priletra.sw2.game.stats.GameResult result = gameResult.record;
		boolean newBestTime = result.newBestTime;
		GameData data = result.data;

		StringBuilder message = new StringBuilder();
		int color = Color.WHITE;
		int imageResource = R.drawable.mines_screen_result_game_result;
		
		
		String winningMessage = Outcome.GAME_OVER_CLEAR == gameResult.outcome ? getString(R.string.mines_game_result_you_win_text) : getString(R.string.mines_game_result_you_lose_text);
				
		message.append(winningMessage + "\n");
		
		int gamesPlayed = data.gamesPlayedCount;

		// Requires more than one win, so a first-ever win gets no new-best line, yellow text or
		// best-time header even when flagged.
		if (newBestTime && data.totalWonCount > 1) {
			String newBestTimeText = getString(R.string.mines_game_result_now_best_time);
			message.append(newBestTimeText + "\n");
			color = Color.YELLOW;
			imageResource = R.drawable.mines_screen_result_best_time;
		}
		
		String levelText = getString(R.string.mines_game_result_level, data.gameName);
		message.append(levelText + "\n");
		
		String timeText = getString(R.string.mines_game_result_time, elapsedSeconds);
		message.append(timeText + "\n");
				
		String playedText = getString(R.string.mines_game_result_games_played, gamesPlayed);
		message.append(playedText + "\n");
				
		// Float division followed by an int cast truncates; for example, 2 wins out of 3 games
		// gives 66.66 and shows "66%".
		float percentage = 100.0f * data.totalWonCount / data.gamesPlayedCount;
		String percent = getString(R.string.mines_game_result_percentage, (int)percentage + "%");
		message.append(percent + "\n");
		
		// The best time is listed only when no new best was announced. Long.MAX_VALUE marks that
		// no best time is stored, so that case is skipped.
		if (!newBestTime) {
			long bestTime = data.bestTime;
			if (Long.MAX_VALUE > bestTime) {
				String bestTimeOutput = getString(R.string.mines_game_result_best_time, bestTime + "");
				message.append(bestTimeOutput + "\n");
			}
		}		
		
		// Sized to the screen minus 10 pixels on each side. Its text starts 50 pixels below the
		// top edge, and the header button is added afterwards at the first third vertically.
		TextWidget label = 
				new TextWidget(
                getContext(),
                new Position(getSize().x - 20,
                getSize().y - 20)).setBackgroundEnabled(true);

		label.setNormalColor(ColorParser.parseColor("#E0111111"));
		label.setNormalBorderColor(ColorParser.parseColor("#FFFFFFFF"));
		label.setBorderWidth(2f);
		label.setAlignment(net.priletra.widget.Alignment.LEFT_TOP);
		label.setPadding(5);
		label.setPaddingLeft(10);
		label.setPaddingTop(50);
		label.setLineSpacing(2);
		label.setCharSpacing(2);
		label.setText(message.toString());
		label.setTextColor(color);
		label.setTextSize(12f);

		// Pressing anywhere on the summary closes the dialog.
		label.setPressListener(new GameResultClickHandler(this));
		
		addWidget(label,
				Alignment.ALIGN_CENTER_X,
				Alignment.ALIGN_CENTER_Y);
		
		TextWidget button = new TextWidget(getContext(), new Position(200, 40));
		button.setNormalImageResource(imageResource);
		button.setPressedColor(ColorParser.parseColor("#AA66ccff"));
		addWidget(button, Alignment.ALIGN_CENTER_X, Alignment.FRACTION_1_OF_3);
	}
}
