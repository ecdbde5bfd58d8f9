/*
 * Opens the GameResultDialog for the finished game 700 ms after an overlay press, as scheduled by
 * GameScreen.showGameOver. Any exception while building or starting the dialog is printed and
 * dropped, and the game screen stays as it is.
 */
package net.priletra.sw2.game;

import net.priletra.sw2.game2.GameResult;

class OpenOptionsRunnable implements Runnable {
    final GameScreen screen;
    private final GameResult result;

    OpenOptionsRunnable(GameScreen screen, GameResult result) {
        this.screen = screen;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            GameResultDialog dialog = new GameResultDialog(screen.getParams());
            dialog.setGameResult(result);
            screen.startScreenForResult(dialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
