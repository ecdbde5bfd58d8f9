/*
 * Touch phases of a widget; Screen sets PRESS, LONG_PRESS and NOTHING, and TextWidget overlays
 * only for PRESS and LONG_PRESS.
 */
package net.priletra.widget;

public enum TouchState {
	PRESS,
	RELEASE,
	LONG_PRESS,
	NOTHING;
}
