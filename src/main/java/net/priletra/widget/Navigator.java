/*
 * Keeps screens in a list whose last entry is the top. It hides the screen below when a new one is
 * pushed and shows it again when the top closes. Each input call goes first to the top screen's
 * own handler and then to its fallback. refresh then redraws the top so a frame goes out. The list
 * is changed and read under the navigator's lock, but screen callbacks run outside it.
 */
package net.priletra.widget;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import net.priletra.widget.core.board.Direction;

/**
 * Stack of screens on one display. Only the frames of the visible top screen reach the host's
 * frame listener, and input always goes to the top screen.
 */
public class Navigator implements FrameListener {

	private final List<Screen> stack = new ArrayList<Screen>();
	private final FrameListener host;
	/**
	 * The screen that took the last press; a release reaches only that screen.
	 */
	private Screen pressed;

	public Navigator(FrameListener host) {
		this.host = host;
	}

	synchronized Screen top() {
		return stack.isEmpty() ? null : stack.get(stack.size() - 1);
	}

	/**
	 * Puts the screen on top. It gets the first intent, or its own when none is given.
	 */
	public void push(Screen screen, Intent... intents) {
		Screen below = top();
		Intent intent = intents != null && intents.length > 0 ? intents[0] : null;

		// Hiding the old top first means any frame it draws from now on fails the visibility check
		// in onFrame.
		if (below != null)
			below.setVisible(false);
		synchronized (this) {
			stack.add(screen);
		}
		screen.setNavigator(this);
		screen.setFrameListener(this);
		screen.start();
		screen.onIntent(intent != null ? intent : screen.getIntent());
		// Visibility is set before the first draw, so that frame passes onFrame's check and
		// reaches the host.
		screen.setVisible(true);
		screen.drawFrame();
	}

	public void navigate(Screen screen, Transition transition, Intent intent) {
		push(screen, intent);
	}

	/**
	 * Takes the screen off the stack and hands its intent, naming its class, to the screen below.
	 */
	public void close(Screen screen, CloseMode mode) {
		screen.onClose(mode);
		synchronized (this) {
			stack.remove(screen);
		}
		screen.setVisible(false);

		// The closed screen's own intent is reused as the result, and it gains the extra naming
		// the closed screen's class.
		Intent result = screen.getIntent();
		result.putExtra("INTENT_KEY_PREV_SCREEN_CLAZZ_NAME", screen.getClass().getName());

		Screen below = top();
		if (below != null) {
			// The screen below is shown before onResult, so a frame it draws while handling the
			// result goes out.
			below.setVisible(true);
			below.onResult(result);
		}
		refresh();
	}

	/**
	 * Draws the top screen again, so its frame goes out.
	 */
	public void refresh() {
		Screen top = top();

		if (top != null)
			top.drawFrame();
	}

	@Override
	public void onFrame(Bitmap frame) {
		Screen top = top();

		// The identity check drops frames from any buffer other than the top screen's current one.
		if (top != null && top.isVisible() && top.getBuffer() == frame)
			host.onFrame(frame);
	}

	public void press(int x, int y) {
		Screen top = top();

		// This is recorded even when no screen is open, so the next release is matched against it.
		pressed = top;
		if (top != null && !top.pressAt(x, y))
			top.onTouchDown(x, y);
		refresh();
	}

	public void longPress(int x, int y) {
		Screen top = top();

		if (top != null && !top.longPressAt(x, y))
			top.onLongTouch(x, y);
		refresh();
	}

	public void release(int x, int y) {
		Screen top = top();

		// A release reaches only the screen that took the press. If the press opened another
		// screen on top, the release is dropped. pressed is cleared either way.
		if (top != null && top == pressed && !top.releaseAt())
			top.onTouchUp(x, y);
		pressed = null;
		refresh();
	}

	public void swipe(Direction direction) {
		Screen top = top();

		if (top != null)
			top.onEvent(direction);
		refresh();
	}

	/**
	 * A screen that does not take the back key itself closes, unless it is the last one.
	 */
	public void back() {
		Screen top = top();

		if (top != null && !top.onBackPressed()) {
			// Back never closes the last screen. close refreshes on its own, hence the early
			// return.
			if (stack.size() > 1) {
				top.close();
				return;
			}
		}
		refresh();
	}

	public void menu() {
		Screen top = top();

		if (top != null)
			top.onMenuPressed();
		refresh();
	}
}
