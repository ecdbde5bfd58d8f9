/*
 * Stand-in for a sensor reading of Sony's Smart Extension utilities, under the short name the
 * code calls.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public class d {

	private final float[] values;
	private final long timestamp;
	private final int accuracy;

	public d(float[] values, long timestamp, int accuracy) {
		this.values = values;
		this.timestamp = timestamp;
		this.accuracy = accuracy;
	}

	public float[] a() {
		return values;
	}

	public long b() {
		return timestamp;
	}

	public int c() {
		return accuracy;
	}
}
