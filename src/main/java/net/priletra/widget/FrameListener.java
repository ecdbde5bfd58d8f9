/*
 * Navigator implements this to filter frames, and ExtensionBase implements it through
 * ExtensionCallback to send them on.
 */
package net.priletra.widget;

import android.graphics.Bitmap;

/**
 * Receives each frame a screen draws; the bitmap is the screen's own buffer.
 */
public interface FrameListener {

	public void onFrame(Bitmap frame);

}
