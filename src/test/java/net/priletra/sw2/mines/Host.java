/*
 * Acts as the watch's host under Robolectric. Every intent carries the host's package name and is
 * followed by an idle, so the whole chain runs before a call returns: the broadcast, the service
 * start it leads to, and the frames sent back. tap, swipe and key build the matching control
 * intents. Reflective field access reaches the game's inner state, both for checks and for
 * planting a board.
 */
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
import java.util.Map;

import net.priletra.sw2.framework.ExtensionBase;
import net.priletra.sw2.framework.Sw2ExtensionService;
import net.priletra.sw2.game.GameScreen;
import net.priletra.sw2.game.PrefsManager;
import net.priletra.sw2.game2.CellState;
import net.priletra.sw2.game2.Layout;
import net.priletra.sw2.game2.MineBoard;
import net.priletra.sw2.game2.MinesGame;
import net.priletra.sw2.mines.grid.MineGenerator;
import net.priletra.widget.Screen;
import net.priletra.widget.TextWidget;
import net.priletra.widget.Widget;
import net.priletra.widget.WidgetSlot;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Plays the watch's host under Robolectric: broadcasts its control intents to the app, runs each
 * service start through the one Sw2ExtensionService, and decodes the frames sent back. As a test's
 * rule, it pauses the game at the end as the watch does, so no clock thread draws into the next test.
 */
public class Host extends ExternalResource {

	/**
	 * Sent as the host package in every intent, so all intents reach one ExtensionBase and all
	 * frames are addressed to this package.
	 */
	public static final String PACKAGE = "net.priletra.sw2.host";

	public final Application app = RuntimeEnvironment.getApplication();
	/**
	 * The service is created directly, not started by the system; idle feeds it the start
	 * requests.
	 */
	public final Sw2ExtensionService service = Robolectric.buildService(Sw2ExtensionService.class).create().get();
	/**
	 * Start ids passed to onStartCommand, counting up from 1.
	 */
	private int starts = 0;
	/**
	 * The index into all display broadcasts up to which newFrames has already returned frames.
	 */
	private int framesSeen = 0;

	public Host() {
		// the preferences holder is process-wide: let it take this test's application
		set(field(PrefsManager.class, "instance"), "preferences", null);
	}

	@Override
	protected void after() {
		// The thread is read before the pause, which may clear the field; the join then waits at
		// most 2 s.
		Thread clock = (Thread) field(game(), "timer");
		send(ExtensionBase.PAUSE_INTENT);
		try {
			if (clock != null)
				clock.join(2000);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	public void send(String action, Object... extras) {
		Intent intent = new Intent(action).putExtra(ExtensionBase.EXTRA_AHA_PACKAGE_NAME, PACKAGE);

		// Extras come as name, value pairs and every value must be an Integer; an odd count fails
		// on the missing value.
		for (int i = 0; i < extras.length; i += 2) {
			intent.putExtra((String) extras[i], (Integer) extras[i + 1]);
		}
		app.sendBroadcast(intent);
		// Idling at once means each send's broadcast, service start and resulting frames are
		// finished before the call returns.
		idle(0);
	}

	/**
	 * Lets the main looper run that long, and runs the service starts that were asked for.
	 */
	public void idle(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
		Intent started;

		// Each started service intent is delivered in order, and the looper drains after each one
		// so the work it posts runs before the next.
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

		// The shadow keeps every broadcast ever sent, so the loop starts at framesSeen to skip
		// those returned earlier.
		for (; framesSeen < frames.size(); framesSeen++) {
			pngs.add(frames.get(framesSeen).getByteArrayExtra(ExtensionBase.EXTRA_DATA));
		}
		return pngs;
	}

	public Bitmap lastFrame() {
		List<Intent> frames = frames();
		// Always the newest frame. With no frame sent yet the index is -1 and the call throws.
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

	private Object extension() {
		// service.extensions maps the host package to its ExtensionBase, whose extension field
		// holds the BaseExtension.
		return field(((Map) field(service, "extensions")).get(PACKAGE), "extension");
	}

	public GameScreen gameScreen() {
		return (GameScreen) field(extension(), "game");
	}

	public MinesGame game() {
		return (MinesGame) field(gameScreen(), "game");
	}

	/**
	 * Replaces the board with the given rows, 'M' for a mine, as a game of the default level.
	 */
	public void plant(String... rows) {
		// The width comes from the first row, so every row must be at least that long.
		int[][] cells = new int[rows.length][rows[0].length()];

		for (int y = 0; y < rows.length; y++) {
			for (int x = 0; x < rows[y].length(); x++) {
				cells[y][x] = rows[y].charAt(x) == 'M' ? 1 : 0;
			}
		}
		MineGenerator mines = new MineGenerator();
		mines.setCells(cells);
		mines.setName("Beginner");
		// The current layout is kept; only the mines and the level name change.
		game().start(mines, (Layout) field(game(), "layout"));
		idle(0);
	}

	public CellState state(int x, int y) {
		return ((MineBoard) field(game(), "minefield")).getCell(x, y).state;
	}

	/**
	 * Whether the last frame shows that colour inside the board's cell x, y.
	 */
	public boolean cellShows(int x, int y, int color) {
		Bitmap frame = lastFrame();

		// Checks the inner part of a 19-pixel cell, skipping 5 pixels at its top-left and 1 at its
		// bottom-right. For x = 3 that is pixels 62 to 74.
		for (int px = 5 + x * 19; px < x * 19 + 18; px++) {
			for (int py = 5 + y * 19; py < y * 19 + 18; py++) {
				if (frame.getPixel(px, py) == color) {
					return true;
				}
			}
		}
		return false;
	}

	public boolean cursorAt(int x, int y) {
		// Samples one pixel 3 in from the cell's corner, which is 155,155 for 8,8.
		return lastFrame().getPixel(3 + x * 19, 3 + y * 19) == 0xFFFFD400;
	}

	/**
	 * The screen on top, and the texts of its widgets, one a line.
	 */
	public Screen top() {
		// The last element of the navigator's stack list is its top screen.
		List stack = (List) field(field(extension(), "navigator"), "stack");
		return (Screen) stack.get(stack.size() - 1);
	}

	public String texts() {
		StringBuilder texts = new StringBuilder();

		for (Object slot : (List) field(top(), "widgets")) {
			Widget widget = ((WidgetSlot) slot).widget;
			// Widgets that are not text, or that have no text, add no line.
			if (widget instanceof TextWidget && ((TextWidget) widget).getText() != null) {
				texts.append(((TextWidget) widget).getText()).append('\n');
			}
		}
		return texts.toString();
	}

	/**
	 * A field of an object (or of a class, for a static one), read as the test needs it.
	 */
	public static Object field(Object owner, String name) {
		try {
			// For a static field the owner is a Class, and Field.get ignores the object it is
			// given.
			return find(owner, name).get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	public static void set(Object owner, String name, Object value) {
		try {
			find(owner, name).set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	private static Field find(Object owner, String name) throws NoSuchFieldException {
		// A Class owner names the type to search. Any other object searches its own class and then
		// each superclass, so private inherited fields are found too.
		Class type = owner instanceof Class ? (Class) owner : owner.getClass();

		while (true) {
			try {
				Field field = type.getDeclaredField(name);
				field.setAccessible(true);
				return field;
			} catch (NoSuchFieldException e) {
				if ((type = type.getSuperclass()) == null) {
					// Once the search passes Object it gives up, and the last lookup's exception
					// propagates; field and set wrap it in an AssertionError.
					throw e;
				}
			}
		}
	}
}
