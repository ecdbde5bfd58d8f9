/*
 * Runs one minesweeper board. onIntent builds the flag button, creates the MinesGame with its
 * listener and overlay, then starts the saved level. A touch opens the option screen, and onResult
 * routes whichever screen closed, matched by class name and, for confirmations, by dialog id, to a
 * new game, another screen or nothing. Starting over while a game is in progress asks for
 * confirmation first. The game clock stops whenever another screen opens and restarts on every
 * return.
 */
package net.priletra.sw2.game;

import android.content.Intent;

import net.priletra.sw2.game.settings.BoardSize;
import net.priletra.sw2.game.settings.GameDefineParser;
import net.priletra.sw2.game.settings.SoundConfig;
import net.priletra.sw2.game2.Direction;
import net.priletra.sw2.game2.GameResult;
import net.priletra.sw2.game2.GameState;
import net.priletra.sw2.game2.Layout;
import net.priletra.sw2.game2.MinesGame;
import net.priletra.sw2.mines.grid.MineGenerator;
import net.priletra.sw2.game.stats.GameDefine;
import net.priletra.sw2.mines.R;
import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;

public class GameScreen extends Screen {

  /**
   * Created along with the screen, but its widget is only built in onIntent through showOverlay.
   */
  final GameOverlay overlay = new GameOverlay(this);
  /**
   * Read again by newGame, so a level saved by LevelSettingScreen applies to the next game.
   */
  private final LevelSelector levelSetting = new LevelSelector(getContext());
  /**
   * Null until onIntent runs, and most handlers below dereference it.
   */
  MinesGame game;

  public GameScreen(ScreenParams params) {
    super(params);
  }

  /**
   * Called from an overlay press. After 300 ms the overlay moves to layer 8, and after 700 ms the
   * result dialog opens, so the board shows first; when that dialog closes, onResult starts a new
   * game.
   */
  void showGameOver(GameResult result) {
    getHandler().postDelayed(new ShowBoardRunnable(this), 300);
    getHandler().postDelayed(new OpenOptionsRunnable(this, result), 700);
  }

  /**
   * Board size and mine count go to the generator, while the layout's pixel sizes always come from
   * SoundConfig, whatever the level.
   */
  public void startGame(int width,
                        int height,
                        int mineCount,
                        String levelName) {
    MineGenerator mineGenerator = new MineGenerator();
    mineGenerator.placeMines(width, height, mineCount);
    mineGenerator.setName(levelName);

    Layout layout = new Layout();
    layout.width = SoundConfig.boardWidth;
    layout.height = SoundConfig.boardHeight;
    layout.panelWidth = SoundConfig.panelWidth;
    layout.panelHeight = SoundConfig.panelHeight;

    game.start(mineGenerator, layout);
  }

  /**
   * Maps the widget library's direction onto the game's own Direction; every event returns false.
   */
  @Override
  protected boolean onEvent(final net.priletra.widget.core.board.Direction direction) {
    switch (direction) {

      case left:
        game.moveCursor(Direction.LEFT);
        break;
      case right:
        game.moveCursor(Direction.RIGHT);
        break;
      case up:
        game.moveCursor(Direction.UP);
        break;
      case down:
        game.moveCursor(Direction.DOWN);
        break;
    }
    return false;
  }

  @Override
  protected void onIntent(final Intent intent) {
    // The flag button is end-aligned on both axes, and its presses call game.revealCursor through
    // FlagClickListener.
    final TextWidget put_flag = new TextWidget(this.getContext(), new Position(44, 88));
    put_flag.setLayer(0);
    put_flag.setNormalImageResource((R.drawable.mines_put_flag));
    put_flag.setPressedColor(net.priletra.tools.floodfill.ColorParser.parseColor("#AA66ccff"));
    put_flag.setPressListener(new FlagClickListener(this));
    addWidget(
        put_flag,
        Alignment.ALIGN_END_X,
        Alignment.ALIGN_END_Y
    );

    // The listener is attached before newGame starts the game. showOverlay must come before any
    // result arrives, because GameOverRunnable writes to the overlay widget.
    game = new MinesGame(getContext());
    game.setListener(new GameEventListener(this));
    overlay.showOverlay();
    newGame();
  }

  @Override
  protected boolean onTouchUp(final int x, final int y) {
    // Pauses play while the option screen is up; onResult restarts the clock on return.
    game.stopClock();
    startScreenForResult(new OptionScreen(getParams()));

    return true;
  }

  @Override
  public void onResult(final Intent intent) {
    // Restarts the clock for every returning screen; the branches that open another screen stop it
    // again.
    game.startClock();

    // A null intent skips routing and leaves the current game running.
    if (intent != null) {
      // Closing the result dialog always starts a new game, whatever was chosen there.
      if (GameResultDialog.class.getName().equals(getPreviousScreenClassName(intent))) {
        newGame();
      } else if (OptionScreen.class.getName().equals(getPreviousScreenClassName(intent))) {
        // CANCELED has no case here, so dismissing the option screen just resumes the game.
        GameResultAction option = OptionScreen.getOptionResult(intent);
        switch (option) {
          case NEW_GAME_CLICKED:
            GameState state = game.getState();
            // Only a game in progress needs confirmation; in any other state the new game starts
            // at once.
            if (GameState.GAME_STARTED == state) {
              game.stopClock();
              final ConfirmDialog confirmDialog = new ConfirmDialog(getParams());
              // The dialog id lets the ConfirmDialog branch below tell this request apart from the
              // level-change one.
              confirmDialog.setDialogId("IS_GAME_ABORTION_WHEN_LEVEL_NEW_GAME_SELECTED");
              confirmDialog.setMessage(getString(R.string.mines_game_dialog_message_newgame_force_start_abortion));
              startScreenForResult(confirmDialog);
            } else {
              newGame();
            }
            break;
          case OPEN_LEVEL_SETTING_CLICKED:
            game.stopClock();
            startScreenForResult(new LevelSettingScreen(getParams()));
            break;
          case OPEN_STATISTICS_CLICKED:
            game.stopClock();
            startScreenForResult(new StatisticsDialog(getParams()));
            break;
        }
      } else if (LevelSettingScreen.class.getName().equals(getPreviousScreenClassName(intent))) {
        LevelSettingResult levelOption = LevelSettingScreen.getResult(intent);

        switch (levelOption) {
          // LevelSettingScreen reports APPLIED only when the saved level differs from the one it
          // opened with.
          case LEVEL_SETTING_APPLIED:
            GameState state = game.getState();
            if (GameState.GAME_STARTED == state) {
              game.stopClock();
              final ConfirmDialog confirmDialog = new ConfirmDialog(getParams());
              confirmDialog.setDialogId("IS_GAME_ABORTION_WHEN_LEVEL_CHANGED_CONFIRMATION");
              confirmDialog.setMessage(getString(R.string.mines_game_dialog_message_level_change_abortion));
              startScreenForResult(confirmDialog);
            } else {
              newGame();
            }
            break;

          case LEVEL_SETTING_CANCELED:
            break;
        }
      } else if (ConfirmDialog.class.getName().equals(getPreviousScreenClassName(intent))) {
        // Both confirmations restart the game on POSITIVE and leave it running on NEGATIVE; an
        // unknown id does nothing.
        if ("IS_GAME_ABORTION_WHEN_LEVEL_CHANGED_CONFIRMATION".equals(ConfirmDialog.readDialogId(intent))) {
          ConfirmResult result = ConfirmDialog.readResult(intent);
          switch (result) {
            case POSITIVE:
              newGame();
              break;

            case NEGATIVE:
              break;
          }
        } else if ("IS_GAME_ABORTION_WHEN_LEVEL_NEW_GAME_SELECTED".equals(ConfirmDialog.readDialogId(intent))) {
          ConfirmResult res = ConfirmDialog.readResult(intent);
          switch (res) {
            case POSITIVE:
              newGame();
              break;

            case NEGATIVE:
              break;
          }
        }
      } else if (StatisticsDialog.class.getName().equals(getPreviousScreenClassName(intent))) {
      }
    }
  }

  @Override
  protected boolean onBackPressed() {
    return false;
  }

  @Override
  protected boolean onMenuPressed() {
    // Opens the cell at the cursor, then keeps the base class's menu handling.
    game.openAtCursor();
    return super.onMenuPressed();
  }

  @Override
  public void onCreate() {
  }

  /**
   * Uses stopTimer and resumeTimer, a separate pair from the stopClock and startClock used around
   * other screens.
   */
  public void pauseGame() {
    game.stopTimer();
  }

  public void resumeGame() {
    game.resumeTimer();
  }

  public void newGame() {
    // Reloads the saved level each time, so a choice made on LevelSettingScreen takes effect.
    levelSetting.loadSavedLevel();
    String levelName = levelSetting.currentLabel();
    GameDefine def = null;
    BoardSize boardSize;
    // Indices 0 to 2 each parse a fixed definition string into width, height and mine count, and
    // the selector's label becomes the game's name.
    switch (levelSetting.currentIndex()) {
      case 0: {
        boardSize = GameDefineParser.parse("9x9_10");
        def = new GameDefine(boardSize.width, boardSize.height, boardSize.mineCount, levelName);
      }
      break;

      case 1: {
        boardSize = GameDefineParser.parse("16x16_40");
        def = new GameDefine(boardSize.width, boardSize.height, boardSize.mineCount, levelName);
      }
      break;

      case 2: {
        boardSize = GameDefineParser.parse("20x20_80");
        def = new GameDefine(boardSize.width, boardSize.height, boardSize.mineCount, levelName);
      }
      break;
    }

    startGame(def.width, def.height, def.mineCount, def.name);
  }
}
