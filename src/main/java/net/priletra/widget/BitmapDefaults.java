/*
 * Shared 32-bit ARGB bitmap config used by Screen and Widget when they create buffers and scaled
 * bitmaps.
 */
package net.priletra.widget;

import android.graphics.Bitmap;

public class BitmapDefaults {

	public final static Bitmap.Config bitmapConfig = Bitmap.Config.ARGB_8888;

}
