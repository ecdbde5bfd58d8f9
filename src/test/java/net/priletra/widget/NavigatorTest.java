/*
 * Tests Navigator's stack of screens with Probe screens that log touches, widget presses and
 * results into calls, and a FrameListener that collects in frames every frame reaching the host.
 * tap() presses and releases at the same point. The tests cover which widget listener a release
 * reaches, what a screen receives when the one above it closes, that only the top screen's frames
 * get out, and how the back key pops the stack.
 */
package net.priletra.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

import net.priletra.widget.core.layout.Position;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NavigatorTest {

	/**
	 * The whole log is compared as one string with toString, so the order of entries matters.
	 */
	final List<String> calls = new ArrayList<String>();
	final List<Bitmap> frames = new ArrayList<Bitmap>();
	final Navigator navigator = new Navigator(new FrameListener() {
		public void onFrame(Bitmap frame) {
			frames.add(frame);
		}
	});

	/**
	 * A screen whose touch handlers log and answer false, and whose onBackPressed answers
	 * takesBack, so that a test decides whether the back key is consumed.
	 */
	class Probe extends Screen {
		final String name;
		boolean takesBack;

		Probe(String name) {
			super(new ScreenParams(RuntimeEnvironment.getApplication(), new Position(220, 176)));
			this.name = name;
		}

		public void onCreate() {
		}

		/**
		 * A 100 x 100 widget at 0, 0 on the given layer, whose listener logs and answers consumed.
		 */
		void widget(final String label, int layer, final boolean consumed) {
			// Every widget covers 0,0 to 100,100, so a tap at 50,50 hits all of them and one at
			// 150,150 hits none.
			TextWidget widget = new TextWidget(getContext(), new Position(100, 100));
			widget.setLayer(layer);
			widget.setPressListener(new PressListener() {
				public boolean onPress(Widget pressed) {
					calls.add(label);
					return consumed;
				}
			});
			addWidget(widget, 0, 0);
		}

		protected boolean onTouchDown(int x, int y) {
			calls.add(name + " down");
			return false;
		}

		protected boolean onTouchUp(int x, int y) {
			calls.add(name + " up");
			return false;
		}

		protected boolean onBackPressed() {
			return takesBack;
		}

		public void onResult(Intent intent) {
			calls.add(name + " result from " + getPreviousScreenClassName(intent));
		}
	}

	void tap(int x, int y) {
		navigator.press(x, y);
		navigator.release(x, y);
	}

	@Test
	public void aReleaseCallsTheListenersOfPressedWidgetsTopFirstElseOnTouchUp() {
		Probe screen = new Probe("game");
		screen.widget("lower", 0, false);
		screen.widget("hidden", 8, false);
		screen.widget("upper", 0, true);
		navigator.push(screen);

		tap(50, 50);
		tap(150, 150);
		// At 50,50 the press goes to the widgets, not to onTouchDown; on release "upper", added
		// last, is called first and answers true, so "lower" isn't called and the layer-8 widget
		// isn't collected. At 150,150 no widget is hit, so both touch handlers log.
		assertEquals("[upper, game down, game up]", calls.toString());
	}

	@Test
	public void aHiddenWidgetIsHitButNotCollectedSoTheScreenTakesTheTouchUp() {
		Probe screen = new Probe("game");
		screen.widget("hidden", 8, false);
		navigator.push(screen);

		tap(50, 50);
		// The layer-8 widget takes the press, so onTouchDown isn't called, but its listener isn't
		// called on release, and onTouchUp gets the touch.
		assertEquals("[game up]", calls.toString());
	}

	@Test
	public void closingHandsTheClassNameBelowAndOnlyTheTopScreenReachesTheHost() {
		Probe game = new Probe("game");
		Probe dialog = new Probe("dialog");
		navigator.push(game);
		navigator.push(dialog);
		frames.clear();

		// game lies below dialog, so its refresh sends no frame.
		game.refresh();
		assertEquals(0, frames.size());

		// The press lands on dialog; after dialog closes, the release is logged by neither screen,
		// game's onResult gets the closed screen's class name, and game's buffer is the last frame
		// sent.
		navigator.press(50, 50);
		dialog.close();
		navigator.release(50, 50);
		assertEquals("[dialog down, game result from " + Probe.class.getName() + "]", calls.toString());
		assertSame(game.getBuffer(), frames.get(frames.size() - 1));
	}

	@Test
	public void theBackKeyClosesTheTopScreenUnlessItTakesTheKeyOrIsTheLast() {
		Probe game = new Probe("game");
		Probe dialog = new Probe("dialog");
		navigator.push(game);
		// Back with one screen on the stack leaves it there, as the last assertion also shows.
		navigator.back();
		navigator.push(dialog);
		dialog.takesBack = true;
		// takesBack consumes the key, so dialog stays on top.
		navigator.back();
		assertSame(dialog, navigator.top());

		dialog.takesBack = false;
		navigator.back();
		assertSame(game, navigator.top());
		navigator.back();
		assertSame(game, navigator.top());
	}
}
