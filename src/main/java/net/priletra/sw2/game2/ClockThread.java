/*
 * Background loop that wakes every 250 ms and calls MinesGame.redraw once at least 1000 ms have
 * passed since the game's lastTick, so the panel clock keeps advancing between inputs; MinesGame
 * starts it and stops it with halt().
 */
package net.priletra.sw2.game2;

public class ClockThread extends Thread {

    final MinesGame game;
    //
    // Cleared by halt() to end the loop
    //
    private volatile boolean running = true;

    public ClockThread(final MinesGame g) {
        game = g;
    }

    public void halt() {
        running = false;
    }

    @Override
    public void run() {
        while (running) {
            try {
                Thread.sleep(250);

                // Rechecked after the sleep so that a halt arriving mid-sleep stops the loop
                // without one more redraw.
                if (running) {
                    //
                    // If one second has elapsed, update clock display
                    //
                    long now = System.currentTimeMillis();
                    long diff = now - game.lastTick;

                    if (diff >= 1000) {
                        game.redraw();
                    }
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
