/*
 * Runs after the one-second delay set by GameEventListener and stores the result on the overlay,
 * so that a later overlay press can pass it on to GameScreen.showGameOver.
 */
package net.priletra.sw2.game;

import net.priletra.sw2.game2.GameResult;
import net.priletra.sw2.game2.Outcome;
import net.priletra.sw2.mines.R;

class GameOverRunnable implements Runnable {
    final GameEventListener callback;
    private final GameResult result;

    GameOverRunnable(GameEventListener callback, GameResult result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public void run() {
        Outcome outcome = result.outcome;
        callback.screen.overlay.setPendingResult(result);
        // Only the two game-over outcomes change the overlay; any other outcome is stored but
        // nothing is redrawn.
        if (Outcome.GAME_OVER_FAILED == outcome) {
            // Layer 0 is the only layer for which updateOverlay swaps the image.
            callback.screen.overlay.updateOverlay(R.drawable.mines_gameover_you_lose, 0);
            callback.screen.refresh();
        } else if (Outcome.GAME_OVER_CLEAR == outcome) {
            callback.screen.overlay.updateOverlay(R.drawable.mines_gameover_you_win, 0);
            callback.screen.refresh();
        }
    }
}
