/*
 * Shows a panel nearly the size of the screen, with new-game, level-options and statistics
 * buttons, over the game. Each button gets its own press handler. The public select methods each
 * write a value under OPTION_INTENT_KEY into the screen's intent and close it, and a touch-down on
 * the screen records CANCELED and closes. GameScreen decodes the value with getOptionResult once
 * the screen returns.
 */
package net.priletra.sw2.game;

import android.content.Intent;
import android.graphics.Color;

import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.Alignment;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Position;
import net.priletra.sw2.mines.R;
import net.priletra.tools.floodfill.ColorParser;

public class OptionScreen extends Screen {

  public OptionScreen(ScreenParams params) {
    super(params);
  }

  /**
   * The options value maps to OPEN_LEVEL_SETTING_CLICKED. A missing extra or any unlisted string
   * falls through to CANCELED, the same as an explicit cancel.
   */
  public static GameResultAction getOptionResult(final Intent intent) {
    String optionValue = intent.getStringExtra("OPTION_INTENT_KEY");

    return "OPTION_INTENT_VALUE_NEW_GAME_CLICKED".equals(optionValue)
        ? GameResultAction.NEW_GAME_CLICKED
        : "OPTION_INTENT_VALUE_OPTIONS_CLICKED".equals(optionValue)
        ? GameResultAction.OPEN_LEVEL_SETTING_CLICKED
        : "OPTION_INTENT_VALUE_STATISTICS_CLICKED".equals(optionValue)
        ? GameResultAction.OPEN_STATISTICS_CLICKED
        : "OPTION_INTENT_VALUE_CANCELED".equals(optionValue)
        ? GameResultAction.CANCELED
        : GameResultAction.CANCELED;

  }

  @Override
  protected boolean onTouchDown(final int x, final int y) {
    // The extra is written before close, so the returning intent carries CANCELED explicitly
    // rather than no value.
    getIntent().putExtra("OPTION_INTENT_KEY", "OPTION_INTENT_VALUE_CANCELED");
    close();
    return super.onTouchDown(x, y);
  }

  @Override
  protected boolean onEvent(final Direction direction) {
    return false;
  }

  @Override
  protected void onIntent(final Intent intent) {

  }

  @Override
  protected boolean onTouchUp(final int x, final int y) {
    return super.onTouchUp(x, y);
  }

  /**
   * Empty, because this screen opens no other screen for a result.
   */
  @Override
  public void onResult(final Intent intent) {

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
    // The panel below is 20 smaller than the screen in each dimension, twice this padding of 10.
    setPadding(10);
    // setBackgroundEnabled returns the widget, which lets the call chain straight onto the
    // constructor.
    final TextWidget background = new TextWidget(getContext(), new Position(this.getSize().x - 20, this.getSize().y - 20)).setBackgroundEnabled(true);
    background.setNormalColor(ColorParser.parseColor("#E0111111"));
    background.setNormalBorderColor(ColorParser.parseColor("#FFFFFFFF"));
    background.setBorderWidth(2.0F);
    // This Alignment is net.priletra.widget.Alignment and sets content inside the panel. The
    // placement alignments are written out in full because they come from the layout package,
    // which has a class of the same simple name.
    background.setAlignment(Alignment.LEFT_TOP);
    background.setPadding(5);
    background.setPaddingTop(15);
    background.setLineSpacing(2);
    background.setCharSpacing(2);
    addWidget(
        background,
        net.priletra.widget.core.layout.Alignment.ALIGN_CENTER_X,
        net.priletra.widget.core.layout.Alignment.ALIGN_CENTER_Y
    );

    // The three buttons share size, background image, pressed colour, white text and text size 16,
    // and sit at vertical fractions one, two and three of three.
    final TextWidget newgame_button = new TextWidget(this.getContext(), new Position(110, 40));
    newgame_button.setNormalImageResource(R.drawable.mines_option_background);
    newgame_button.setPressedColor(ColorParser.parseColor("#AA66ccff"));
    newgame_button.setText(getString(R.string.pref_mines_game_new_game));
    newgame_button.setTextColor(Color.WHITE);
    newgame_button.setTextSize(16.0F);
    newgame_button.setPressListener(new NewGameSelectHandler(this));
    addWidget(newgame_button, net.priletra.widget.core.layout.Alignment.ALIGN_CENTER_X, net.priletra.widget.core.layout.Alignment.FRACTION_1_OF_3);

    final TextWidget options_button = new TextWidget(this.getContext(), new Position(110, 40));
    options_button.setPressedColor(ColorParser.parseColor("#AA66ccff"));
    options_button.setText(getString(R.string.pref_mines_game_options));
    options_button.setTextColor(Color.WHITE);
    options_button.setNormalImageResource(R.drawable.mines_option_background);
    options_button.setTextSize(16.0F);
    options_button.setPressListener(new OptionsSelectHandler(this));
    addWidget(options_button, net.priletra.widget.core.layout.Alignment.ALIGN_CENTER_X, net.priletra.widget.core.layout.Alignment.FRACTION_2_OF_3);

    final TextWidget statistics_button = new TextWidget(this.getContext(), new Position(110, 40));
    statistics_button.setPressedColor(ColorParser.parseColor("#AA66ccff"));
    statistics_button.setText(getString(R.string.pref_mines_game_statistics));
    statistics_button.setTextColor(Color.WHITE);
    statistics_button.setNormalImageResource(R.drawable.mines_option_background);
    statistics_button.setTextSize(16.0F);
    statistics_button.setPressListener(new StatisticsSelectHandler(this));
    addWidget(statistics_button, net.priletra.widget.core.layout.Alignment.ALIGN_CENTER_X, net.priletra.widget.core.layout.Alignment.FRACTION_3_OF_3);
  }

  /**
   * Writes its own value under the key that getOptionResult reads, closes the screen and returns
   * false.
   */
  public boolean selectNewGame() {

    getIntent().putExtra("OPTION_INTENT_KEY", "OPTION_INTENT_VALUE_NEW_GAME_CLICKED");
    close();
    return false;
  }

  /**
   * Read by GameScreen as OPEN_LEVEL_SETTING_CLICKED, for which it opens LevelSettingScreen.
   */
  public boolean selectOptions() {
    getIntent().putExtra("OPTION_INTENT_KEY", "OPTION_INTENT_VALUE_OPTIONS_CLICKED");
    close();

    return false;
  }

  /**
   * Read as OPEN_STATISTICS_CLICKED, for which GameScreen opens StatisticsDialog.
   */
  public boolean selectStatistics() {
    getIntent().putExtra("OPTION_INTENT_KEY", "OPTION_INTENT_VALUE_STATISTICS_CLICKED");
    close();

    return false;
  }
}
