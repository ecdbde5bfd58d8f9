/*
 * Owns the game screen's overlay widget and the result waiting behind it. showOverlay must run
 * before updateOverlay, because overlayView stays null until then. GameOverRunnable later stores a
 * result and shows a win or lose image, and a press on the overlay hands that result back to the
 * screen.
 */
package net.priletra.sw2.game;

import net.priletra.sw2.game2.GameResult;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;

class GameOverlay {
    final GameScreen screen;
    GameResult pendingResult;
    TextWidget overlayView;
    GameOverlay(GameScreen screen) {
        this.screen = screen;
        overlayView = null;
    }

    final void showOverlay() {
        overlayView = new TextWidget(screen.getContext(), new Position(200, 150));
        overlayView.setPressListener(new OverlayClickListener(this));
        overlayView.setLayer(8);
        screen.addWidget(overlayView, Alignment.ALIGN_CENTER_X, Alignment.FRACTION_2_OF_3);
    }

    public void updateOverlay(int imageId, int layerId) {
        // The image changes only when layer 0 is asked for with a nonzero id, so updateOverlay(0,
        // 8) just moves the widget to layer 8.
        if (layerId == 0 && imageId != 0) {
            overlayView.setNormalImageResource(imageId);
        }
        overlayView.setLayer(layerId);
    }

    public void setPendingResult(GameResult result) {
        pendingResult = result;
    }
}
