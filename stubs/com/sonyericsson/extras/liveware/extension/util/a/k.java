/*
 * Stand-in for the string helper of Sony's Smart Extension utilities, under the short name the
 * code calls. Written from its one caller, Screen.getString.
 */
package com.sonyericsson.extras.liveware.extension.util.a;

import android.content.Context;

public class k {

	private final Context context;

	public k(Context context) {
		this.context = context;
	}

	/**
	 * The string resource resId, formatted with args.
	 */
	public String a(int resId, Object... args) {
		return context.getString(resId, args);
	}
}
