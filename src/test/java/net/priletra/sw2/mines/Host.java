package net.priletra.sw2.mines;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import net.priletra.sw2.framework.ExtensionBase;
import net.priletra.sw2.framework.Sw2ExtensionService;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the watch's host under Robolectric: broadcasts its control intents to the app, runs each
 * service start through the one Sw2ExtensionService, and decodes the frames sent back.
 */
public class Host {

	public static final String PACKAGE = "net.priletra.sw2.host";

	public final Application app = RuntimeEnvironment.getApplication();
	public final Sw2ExtensionService service = Robolectric.buildService(Sw2ExtensionService.class).create().get();
	private int starts = 0;
	private int framesSeen = 0;

	public void send(String action, Object... extras) {
		Intent intent = new Intent(action).putExtra(ExtensionBase.EXTRA_AHA_PACKAGE_NAME, PACKAGE);

		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
		}
		app.sendBroadcast(intent);
		idle(0);
	}

	/**
	 * Lets the main looper run that long, and runs the service starts that were asked for.
	 */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent started;

		while ((started = shadowOf(app).getNextStartedService()) != null) {
			service.onStartCommand(started, 0, ++starts);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	public void start() {
		send(ExtensionBase.START_REQUEST_INTENT);
		send(ExtensionBase.RESUME_INTENT);
	}

	public void touch(int action, int x, int y) {
		send(ExtensionBase.TOUCH_EVENT_INTENT, ExtensionBase.EXTRA_TOUCH_ACTION, action,
				ExtensionBase.EXTRA_X_POS, x, ExtensionBase.EXTRA_Y_POS, y);
	}

	public void tap(int x, int y) {
		touch(ExtensionBase.TOUCH_ACTION_PRESS, x, y);
		touch(ExtensionBase.TOUCH_ACTION_RELEASE, x, y);
	}

	public void swipe(int direction) {
		send(ExtensionBase.SWIPE_EVENT_INTENT, ExtensionBase.EXTRA_SWIPE_DIRECTION, direction);
	}

	public void key(int code) {
		send(ExtensionBase.KEY_EVENT_INTENT, ExtensionBase.EXTRA_KEY_ACTION, ExtensionBase.KEY_ACTION_RELEASE,
				ExtensionBase.EXTRA_KEY_CODE, code);
	}

	/**
	 * The PNG frames sent to the host since the last call, oldest first.
	 */
	public List<byte[]> newFrames() {
		List<Intent> frames = frames();
		List<byte[]> pngs = new ArrayList<byte[]>();

		for (; framesSeen < frames.size(); framesSeen++) {
			pngs.add(frames.get(framesSeen).getByteArrayExtra(ExtensionBase.EXTRA_DATA));
		}
		return pngs;
	}

	public Bitmap lastFrame() {
		List<Intent> frames = frames();
		byte[] png = frames.get(frames.size() - 1).getByteArrayExtra(ExtensionBase.EXTRA_DATA);
		return BitmapFactory.decodeByteArray(png, 0, png.length);
	}

	private List<Intent> frames() {
		List<Intent> frames = new ArrayList<Intent>();

		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (ExtensionBase.DISPLAY_DATA_INTENT.equals(intent.getAction())) {
				frames.add(intent);
			}
		}
		return frames;
	}

	/**
	 * A field of an object, read as the test needs it.
	 */
	public static Object field(Object owner, String name) {
		try {
			Field field = owner.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}
}
