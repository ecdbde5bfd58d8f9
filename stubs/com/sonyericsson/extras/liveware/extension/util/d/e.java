/*
 * Stand-in for the sensor listener of Sony's Smart Extension utilities, under the short name the
 * code calls.
 */
package com.sonyericsson.extras.liveware.extension.util.d;

public interface e {

	void a(d reading);
}
