/*
 * Given to each screen's constructor. BaseExtension builds one with a size of 220 x 176, and its
 * fields never change.
 */
package net.priletra.widget;

import android.content.Context;

import net.priletra.widget.core.layout.Position;

/**
 * What every screen is built from: the context and the display size.
 */
public class ScreenParams {

	public final Context context;
	public final Position size;

	public ScreenParams(Context context, Position size) {
		this.context = context;
		this.size = size;
	}
}
