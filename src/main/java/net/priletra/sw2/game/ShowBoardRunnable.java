/*
 * Runs 300 ms after an overlay press, moves the overlay to layer 8 without changing its image and
 * redraws; exceptions are printed and ignored.
 */
package net.priletra.sw2.game;

class ShowBoardRunnable implements Runnable {
    final GameScreen screen;

    ShowBoardRunnable(GameScreen screen) {
        this.screen = screen;
    }

    @Override
    public void run() {
        try {
            screen.overlay.updateOverlay(0, 8);
            screen.refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
