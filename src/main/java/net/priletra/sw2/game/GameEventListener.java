/*
 * Receives callbacks from MinesGame: each new board image becomes the screen background and is
 * redrawn at once, while a result goes to GameOverRunnable one second later on the screen's
 * handler.
 */
package net.priletra.sw2.game;

import android.graphics.Bitmap;

import net.priletra.sw2.game2.GameListener;
import net.priletra.sw2.game2.GameResult;

class GameEventListener implements GameListener {
    final GameScreen screen;

    GameEventListener(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void onImage(Bitmap bitmap) {
        screen.setBackground(bitmap);
        screen.refresh();
    }

    @Override
    public void onResult(GameResult result) {
        screen.getHandler().postDelayed(new GameOverRunnable(this, result), 1000);
    }
}
