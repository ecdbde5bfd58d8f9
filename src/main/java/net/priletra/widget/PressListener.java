package net.priletra.widget;

/**
 * Listener for widget press events.
 */
public interface PressListener {

	/**
	 * Callback fired when a widget is pressed.
	 *
	 * @param widget The pressed widget.
     * @return True to consume event otherwise false, other listeners will continue to receive the event.
	 */
	public boolean onPress(Widget widget);

}
