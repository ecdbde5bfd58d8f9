/*
 * Selects which color set RoundedBackground.draw uses: normal or pressed.
 */
package net.priletra.widget;

public enum ShapeState {
	NORMAL,
	PRESSED;
}
