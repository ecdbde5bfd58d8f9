/*
 * Displays win, loss and best-time figures for three fixed game keys, read from a GameRecorder
 * rooted in the app's files directory. onCreate draws a background and title, then calls drawStats
 * once per row at fixed y positions. It finishes with an OK button whose handler calls
 * closeDialog.
 */
package net.priletra.sw2.game;

import android.content.Intent;
import android.graphics.Color;

import net.priletra.sw2.game.stats.GameData;
import net.priletra.sw2.game.stats.GameRecorder;
import net.priletra.sw2.mines.R;
import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;
import net.priletra.tools.floodfill.ColorParser;

public class StatisticsDialog extends Screen {

	private final GameRecorder statistics;
	
	public StatisticsDialog(ScreenParams screenParams) {
		super(screenParams);

    	// One recorder is created per dialog instance from the absolute path of the app's private
    	// files directory.
    	String baseDir = getContext().getFilesDir().getAbsolutePath();

    	statistics = new GameRecorder(baseDir);
	}

	/**
	 * Adds three labels in fixed columns at x 86, 136 and 175, each raised 5 pixels above y, and
	 * each given the near-full-screen size of resultPos. Losses are played minus won; for example,
	 * 10 played and 4 won shows 6.
	 */
	private void drawStats(int y, GameData data) {
		Position resultPos = new Position(getSize().x - 20, getSize().y - 20);

		int wins = data.totalWonCount;
		int losses = data.gamesPlayedCount - data.totalWonCount;
		long best = data.bestTime;

		// Width 3 right-aligns counts of up to three digits; for example, 7 becomes "  7" and a
		// best time of 42 becomes " 42(s)".
		String output1 = String.format("%1$3d", wins);
		String output2 = String.format("%1$3d", losses);
		String output3 = String.format("%1$3d(s)", best);

		// Long.MAX_VALUE means no best time is recorded, so a dash is shown instead, padded to
		// line up with the numbers.
		if (best == Long.MAX_VALUE) {
			output3 = "   -";
		}
		
		TextWidget label;

		label = new TextWidget(getContext(), resultPos);
		label.setAlignment(net.priletra.widget.Alignment.LEFT_TOP);
		label.setText(output1);
		label.setTextColor(Color.WHITE);
		label.setTextSize(16);
		addWidget(label, 86, y-5);
		
		label = new TextWidget(getContext(), resultPos);
		label.setAlignment(net.priletra.widget.Alignment.LEFT_TOP);
		label.setText(output2);
		label.setTextColor(Color.WHITE);
		label.setTextSize(16);
		addWidget(label, 136, y-5);

		label = new TextWidget(getContext(), resultPos);
		label.setAlignment(net.priletra.widget.Alignment.LEFT_TOP);
		label.setText(output3);
		label.setTextColor(Color.WHITE);
		label.setTextSize(16);
		addWidget(label, 175, y-5);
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
	protected boolean onTouchUp(int x, int y) {
		return true;
	}
	
	@Override
	protected boolean onBackPressed() {
		return super.onBackPressed();
	}

	@Override
	protected boolean onMenuPressed() {
		return super.onMenuPressed();
	}	

	@Override
	public void onCreate() {
		setBackgroundResource(R.drawable.mines_stats_bg);

		TextWidget title = new TextWidget(getContext(), new Position(200, 40));
		title.setNormalImageResource(R.drawable.mines_screen_title_statistics);
		addWidget(title, Alignment.ALIGN_CENTER_X,
				Alignment.FRACTION_1_OF_4);
		
		// Row positions are fixed pixel offsets, not derived from the screen size.
		int y = 65;
		drawStats(y, statistics.getGameData("9x9_10"));
		
		y = 87;
		drawStats(y, statistics.getGameData("16x16_40"));

		y = 112;
		drawStats(y, statistics.getGameData("20x20_80"));

		TextWidget okButton = new TextWidget(getContext(), new Position(90, 40));
		okButton.setNormalImageResource(R.drawable.mines_btn_ok);
		okButton.setPressedColor(ColorParser.parseColor("#AA66ccff"));
		okButton.setPressListener(new StatisticsOkHandler(this));
		addWidget(okButton, Alignment.ALIGN_CENTER_X, Alignment.FRACTION_4_OF_4);	
	}

	public void closeDialog() {
		close();
	}
}
