/*
 * A mutable holder: its public widget field starts null and can be reassigned in place.
 */
package net.priletra.widget;

/**
 * One entry of a screen's widget list.
 */
public class WidgetSlot {
	public Widget widget;
}
