/*
 * Holds, for one host, the current BaseExtension and sends its frames back. handleIntent builds
 * the extension by reflection when a start arrives, forwards every intent to it while it exists,
 * and drops it after a stop. onFrame is called by the extension's Navigator; it compresses the
 * bitmap to PNG and broadcasts it to the host package. A subclass only chooses the extension
 * class.
 */
package net.priletra.sw2.framework;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import java.io.ByteArrayOutputStream;

import net.priletra.lib.navigation.extension.BaseExtension;

/**
 * One host's side of the extension. A start creates the extension of getExtensionClass(); every
 * later control intent is handed to it, and each frame it gives back goes to the host as PNG.
 */
public abstract class ExtensionBase implements ExtensionCallback {

	// The host's control API: actions, extras and codes.
	public static final String START_REQUEST_INTENT = "com.sonyericsson.extras.aef.control.START";
	public static final String STOP_REQUEST_INTENT = "com.sonyericsson.extras.aef.control.STOP";
	public static final String PAUSE_INTENT = "com.sonyericsson.extras.aef.control.PAUSE";
	public static final String RESUME_INTENT = "com.sonyericsson.extras.aef.control.RESUME";
	public static final String TOUCH_EVENT_INTENT = "com.sonyericsson.extras.aef.control.TOUCH_EVENT";
	public static final String SWIPE_EVENT_INTENT = "com.sonyericsson.extras.aef.control.SWIPE_EVENT";
	public static final String KEY_EVENT_INTENT = "com.sonyericsson.extras.aef.control.KEY_EVENT";
	public static final String DISPLAY_DATA_INTENT = "com.sonyericsson.extras.aef.control.DISPLAY_DATA";
	public static final String EXTRA_AHA_PACKAGE_NAME = "aha_package_name";
	public static final String EXTRA_AEA_PACKAGE_NAME = "aea_package_name";
	public static final String EXTRA_DATA = "data";
	public static final String EXTRA_TOUCH_ACTION = "action";
	public static final String EXTRA_X_POS = "X";
	public static final String EXTRA_Y_POS = "Y";
	public static final String EXTRA_SWIPE_DIRECTION = "direction";
	public static final String EXTRA_KEY_ACTION = "event_type";
	public static final String EXTRA_KEY_CODE = "key_code";
	public static final int TOUCH_ACTION_PRESS = 0;
	public static final int TOUCH_ACTION_LONGPRESS = 1;
	public static final int TOUCH_ACTION_RELEASE = 2;
	public static final int SWIPE_DIRECTION_UP = 0;
	public static final int SWIPE_DIRECTION_DOWN = 1;
	public static final int SWIPE_DIRECTION_LEFT = 2;
	public static final int SWIPE_DIRECTION_RIGHT = 3;
	public static final int KEY_ACTION_RELEASE = 1;
	public static final int KEYCODE_BACK = 7;
	public static final int KEYCODE_OPTIONS = 8;

	protected final Context context;
	private final String hostAppPackageName;
	/**
	 * Null before the first start and after a stop; intents that arrive then are dropped.
	 */
	private BaseExtension extension;

	public ExtensionBase(Context context, String hostAppPackageName) {
		this.context = context;
		this.hostAppPackageName = hostAppPackageName;
	}

	/**
	 * The class must be a BaseExtension with a public constructor taking Context, String,
	 * ExtensionCallback and Intent, in that order, or the start fails.
	 */
	public abstract Class getExtensionClass();

	public void handleIntent(Intent intent) {
		String action = intent.getAction();

		// A start always builds a new extension and replaces any earlier one. The start intent is
		// then forwarded below, and that is what makes the new extension call onRegister.
		if (START_REQUEST_INTENT.equals(action)) {
			try {
				extension = (BaseExtension) getExtensionClass()
						.getConstructor(Context.class, String.class, ExtensionCallback.class, Intent.class)
						.newInstance(context, hostAppPackageName, this, intent);
			} catch (ReflectiveOperationException e) {
				// Reflective failures, such as a missing constructor or one that throws, come out
				// as an unchecked error.
				throw new IllegalStateException(e);
			}
		}
		if (extension != null) {
			extension.handleIntent(intent);
		}
		// The stop is forwarded before the extension is dropped, so the extension still receives
		// it.
		if (STOP_REQUEST_INTENT.equals(action)) {
			extension = null;
		}
	}

	@Override
	public void onFrame(Bitmap frame) {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// The frame is encoded into memory before the intent is built, so the byte array is
		// complete when it is attached.
		frame.compress(Bitmap.CompressFormat.PNG, 100, png);

		Intent intent = new Intent(DISPLAY_DATA_INTENT);
		intent.putExtra(EXTRA_AEA_PACKAGE_NAME, context.getPackageName());
		intent.putExtra(EXTRA_DATA, png.toByteArray());
		// Delivery is limited to the host's package; the extras name this app and carry the PNG
		// bytes.
		intent.setPackage(hostAppPackageName);
		context.sendBroadcast(intent);
	}
}
