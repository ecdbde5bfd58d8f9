/*
 * Lets the player choose a level, shown as one of three images, with arrow buttons and then apply
 * or cancel the choice. The constructor reads the saved level, and the arrow listeners change it
 * in memory and refresh the image. applyLevel saves the level, writes a result extra into the
 * intent and closes. GameScreen reads that extra back with getResult.
 */
package net.priletra.sw2.game;

import android.content.Intent;
import android.graphics.Color;

import net.priletra.tools.floodfill.ColorParser;
import net.priletra.sw2.mines.R;
import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;

public class LevelSettingScreen extends Screen {

  private TextWidget levelImage;
  /**
   * Package-visible because the arrow listeners call previousLevel and nextLevel on it directly.
   */
  LevelSelector levelSetting = new LevelSelector(getContext());

  // Cached initial level
  private final int initialLevel;

  public LevelSettingScreen(ScreenParams params) {
    super(params);

    // Loading before taking the index makes initialLevel the saved level, which is the baseline
    // applyLevel compares against.
    levelSetting.loadSavedLevel();
    initialLevel = levelSetting.currentIndex();
  }

  /**
   * A missing or unrecognised value maps to CANCELED, so only the explicit APPLIED string leads
   * GameScreen to consider a new game.
   */
  public static LevelSettingResult getResult(final Intent intent) {
    String levelOption = intent.getStringExtra("LEVEL_SETTING_INTENT_KEY");
    return "LEVEL_SETTING_INTENT_KEY_LEVEL_SETTING_APPLIED".equals(levelOption)
        ? LevelSettingResult.LEVEL_SETTING_APPLIED
        : "LEVEL_SETTING_INTENT_KEY_LEVEL_SETTING_CANCELED".equals(levelOption)
        ? LevelSettingResult.LEVEL_SETTING_CANCELED
        : LevelSettingResult.LEVEL_SETTING_CANCELED;
  }

  /**
   * Requires onCreate to have assigned levelImage. An index outside 0 to 2 leaves the current
   * image unchanged.
   */
  final void refreshLevelImage() {
    switch (levelSetting.currentIndex()) {
      case 0: {
        levelImage.setNormalImageResource(R.drawable.mines_level1);
      }
      break;

      case 1: {
        levelImage.setNormalImageResource(R.drawable.mines_level2);
      }
      break;

      case 2: {
        levelImage.setNormalImageResource(R.drawable.mines_level3);
      }
      break;
    }
  }

  @Override
  protected boolean onEvent(final Direction direction) {
    // The switch is empty, so direction events are ignored and always return false.
    switch (direction) {
    }
    return false;
  }

  @Override
  protected void onIntent(final Intent intent) {

  }

  @Override
  protected boolean onTouchUp(final int x, final int y) {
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
    setBackgroundColor(ColorParser.parseColor("#cccccc"));

    final TextWidget title_view = new TextWidget(getContext(), new Position(200, 40));
    final int titleId = R.drawable.mines_screen_title_game_level;
    title_view.setNormalImageResource(titleId);
    title_view.setTextColor(Color.WHITE);
    title_view.setTextSize(24);
    title_view.setPressListener(new LevelTitleClickListener(this));
    addWidget(title_view, Alignment.ALIGN_CENTER_X, Alignment.FRACTION_1_OF_4);

    levelImage = new TextWidget(this.getContext(), new Position(140, 60));
    // Called right after creation, so the widget starts with the saved level's image.
    refreshLevelImage();
    levelImage.setPressListener(new LevelImageClickListener(this));
    addWidget(levelImage, Alignment.ALIGN_CENTER_X, 50);

    final TextWidget left = new TextWidget(getContext(), new Position(40, 40));
    left.setNormalImageResource(R.drawable.mines_level_screen_left_normal);
    left.setPressedImageResource(R.drawable.mines_level_screen_left_pressed);
    left.setPressListener(new LevelDecreaseListener(this));
    addWidget(left, Alignment.ALIGN_START_X, 60);

    final TextWidget right = new TextWidget(getContext(), new Position(40, 40));
    right.setNormalImageResource(R.drawable.mines_level_screen_right_normal);
    right.setPressedImageResource(R.drawable.mines_level_screen_right_pressed);
    right.setPressListener(new LevelIncreaseListener(this));
    addWidget(right, Alignment.ALIGN_END_X, 60);

    final TextWidget ok_btn = new TextWidget(this.getContext(), new Position(90, 40));
    ok_btn.setNormalImageResource(R.drawable.mines_btn_ok);
    ok_btn.setPressedColor(ColorParser.parseColor("#AA66ccff"));
    ok_btn.setTextSize(24);
    ok_btn.setPressListener(new ApplyLevelListener(this));
    addWidget(
        ok_btn,
        Alignment.FRACTION_1_OF_2,
        Alignment.FRACTION_3_OF_3
    );

    final TextWidget cancel_btn = new TextWidget(this.getContext(), new Position(90, 40));
    cancel_btn.setPressedColor(ColorParser.parseColor("#AA66ccff"));
    cancel_btn.setNormalImageResource(R.drawable.mines_btn_cancel);
    cancel_btn.setTextSize(24);
    cancel_btn.setPressListener(new CancelLevelListener(this));
    addWidget(cancel_btn, Alignment.FRACTION_2_OF_2, Alignment.FRACTION_3_OF_3);
  }

  /**
   * Saves first, then compares with initialLevel. If the screen opened at index 1 and ends at 2,
   * it reports APPLIED. If the player moves away and back to 1, it reports CANCELED, even though
   * the unchanged level is saved. Either way the screen closes.
   */
  public void applyLevel() {
    levelSetting.saveCurrentLevel();
    int current = levelSetting.currentIndex();

    if (initialLevel != current) {
      getIntent().putExtra("LEVEL_SETTING_INTENT_KEY", "LEVEL_SETTING_INTENT_KEY_LEVEL_SETTING_APPLIED");
    }
    else {
      getIntent().putExtra("LEVEL_SETTING_INTENT_KEY", "LEVEL_SETTING_INTENT_KEY_LEVEL_SETTING_CANCELED");
    }
    close();
  }

  /**
   * Writes CANCELED without calling saveCurrentLevel, so arrow changes made on this screen are not
   * saved.
   */
  public void cancelLevel() {
    getIntent().putExtra("LEVEL_SETTING_INTENT_KEY", "LEVEL_SETTING_INTENT_KEY_LEVEL_SETTING_CANCELED");
    close();
  }
}
