/*
 * Callback that Screen calls for a long-pressed widget; returning true stops the listeners of all
 * remaining widgets in that dispatch.
 */
package net.priletra.widget;

public interface LongPressListener {
	
	public boolean onLongPress(Widget widget);

}
