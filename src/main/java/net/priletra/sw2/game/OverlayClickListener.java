/*
 * Turns a press on the game-over overlay into GameScreen.showGameOver with the result that
 * GameOverRunnable stored; before any game has ended, pendingResult is null and that null is
 * passed on.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class OverlayClickListener implements PressListener {
    final GameOverlay overlay;

    OverlayClickListener(GameOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public boolean onPress(Widget widget) {
        overlay.screen.showGameOver(overlay.pendingResult);
        return false;
    }
}
