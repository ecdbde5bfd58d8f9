/*
 * Text placement choices read by TextWidget.draw: centered, or laid out from the top-left corner.
 */
package net.priletra.widget;

public enum Alignment {
	CENTER, LEFT_TOP;
}
