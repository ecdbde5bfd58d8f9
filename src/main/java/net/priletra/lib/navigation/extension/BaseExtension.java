/*
 * Turns the host's control intents into calls on a Navigator of screens. handleIntent sorts each
 * intent by its action. A start calls onRegister so a subclass can push its first screen, and
 * resume and pause go to the hooks a subclass may override. Touches, swipes and key releases
 * become Navigator calls carrying the intent's coordinates, direction or key code. Frames travel
 * the other way: from the top screen, through the Navigator, to the callback given to the
 * constructor.
 */
package net.priletra.lib.navigation.extension;

import android.content.Context;
import android.content.Intent;

import net.priletra.sw2.framework.ExtensionBase;
import net.priletra.sw2.framework.ExtensionCallback;
import net.priletra.widget.Navigator;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Position;

/**
 * An extension on the watch's 220 x 176 display. It owns the navigator of its screens, passes the
 * host's input to it, and the top screen's frames to the callback.
 */
public abstract class BaseExtension {

	private final Context context;
	private final ScreenParams screenParams;
	private final Navigator navigator;

	public BaseExtension(Context context, String hostAppPackageName, ExtensionCallback callback,
			Intent intent) {
		this.context = context;
		screenParams = new ScreenParams(context, new Position(220, 176));
		// The callback becomes the navigator's frame listener, so every frame the visible top
		// screen draws reaches it.
		navigator = new Navigator(callback);
	}

	public Context getContext() {
		return context;
	}

	public ScreenParams getScreenParams() {
		return screenParams;
	}

	/**
	 * Called once, on start, to push the first screen.
	 */
	public abstract void onRegister(Navigator navigator);

	/**
	 * Empty hooks for a subclass to fill; they run when the host sends its resume or pause action.
	 */
	protected void onResume() {
	}

	protected void onPause() {
	}

	public void refreshDisplay() {
		navigator.refresh();
	}

	public void handleIntent(Intent intent) {
		String action = intent.getAction();

		if (ExtensionBase.START_REQUEST_INTENT.equals(action)) {
			onRegister(navigator);
		} else if (ExtensionBase.RESUME_INTENT.equals(action)) {
			onResume();
		} else if (ExtensionBase.PAUSE_INTENT.equals(action)) {
			onPause();
		} else if (ExtensionBase.TOUCH_EVENT_INTENT.equals(action)) {
			// A missing coordinate reads as 0. An absent or unknown touch action reads as -1,
			// matches no case, and the intent is dropped.
			int x = intent.getIntExtra(ExtensionBase.EXTRA_X_POS, 0);
			int y = intent.getIntExtra(ExtensionBase.EXTRA_Y_POS, 0);

			switch (intent.getIntExtra(ExtensionBase.EXTRA_TOUCH_ACTION, -1)) {
			case ExtensionBase.TOUCH_ACTION_PRESS:
				navigator.press(x, y);
				break;
			case ExtensionBase.TOUCH_ACTION_LONGPRESS:
				navigator.longPress(x, y);
				break;
			case ExtensionBase.TOUCH_ACTION_RELEASE:
				navigator.release(x, y);
				break;
			}
		} else if (ExtensionBase.SWIPE_EVENT_INTENT.equals(action)) {
			// A missing or unknown direction reads as -1 and causes no swipe.
			switch (intent.getIntExtra(ExtensionBase.EXTRA_SWIPE_DIRECTION, -1)) {
			case ExtensionBase.SWIPE_DIRECTION_UP:
				navigator.swipe(Direction.up);
				break;
			case ExtensionBase.SWIPE_DIRECTION_DOWN:
				navigator.swipe(Direction.down);
				break;
			case ExtensionBase.SWIPE_DIRECTION_LEFT:
				navigator.swipe(Direction.left);
				break;
			case ExtensionBase.SWIPE_DIRECTION_RIGHT:
				navigator.swipe(Direction.right);
				break;
			}
		} else if (ExtensionBase.KEY_EVENT_INTENT.equals(action)
				&& ExtensionBase.KEY_ACTION_RELEASE == intent.getIntExtra(ExtensionBase.EXTRA_KEY_ACTION, -1)) {
			// Only key releases get this far, so each key is handled once. Codes other than back
			// and options are ignored.
			switch (intent.getIntExtra(ExtensionBase.EXTRA_KEY_CODE, -1)) {
			case ExtensionBase.KEYCODE_BACK:
				navigator.back();
				break;
			case ExtensionBase.KEYCODE_OPTIONS:
				navigator.menu();
				break;
			}
		}
	}
}
