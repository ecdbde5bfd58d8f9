/*
 * Callbacks from MinesGame: every rendered frame, and the result when a round ends.
 */
package net.priletra.sw2.game2;

import android.graphics.Bitmap;

public interface GameListener {
    void onImage(Bitmap image);

    void onResult(GameResult result);
}
