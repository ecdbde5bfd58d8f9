/*
 * Checks through a Host that a pause ends the game's clock thread and clears its timer field, that
 * a resume starts a new live thread, and that a resume sends the current screen's frame once more.
 */
package net.priletra.sw2.mines;

import static net.priletra.sw2.framework.ExtensionBase.SWIPE_DIRECTION_RIGHT;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import net.priletra.sw2.framework.ExtensionBase;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PauseResumeTest {

	@Rule
	public final Host host = new Host();

	@Test
	public void pauseStopsTheClockThreadAndResumeStartsItAgain() throws InterruptedException {
		host.start();
		host.swipe(SWIPE_DIRECTION_RIGHT);
		// The thread is kept before the pause, because the pause sets the field to null.
		Thread clock = (Thread) Host.field(host.game(), "timer");

		host.send(ExtensionBase.PAUSE_INTENT);
		assertNull(Host.field(host.game(), "timer"));
		// Waits up to 2 seconds for the thread to end before checking that it is dead.
		clock.join(2000);
		assertFalse(clock.isAlive());

		host.send(ExtensionBase.RESUME_INTENT);
		assertTrue(((Thread) Host.field(host.game(), "timer")).isAlive());
	}

	@Test
	public void resumeSendsTheCurrentScreenAgain() {
		host.start();
		host.tap(100, 50);
		// Takes the frames sent so far, so that the count below holds only what the resume sent.
		host.newFrames();

		host.send(ExtensionBase.RESUME_INTENT);
		assertEquals(1, host.newFrames().size());
		assertEquals(OptionsTest.OPTION_BUTTON, host.lastFrame().getPixel(60, 25));
	}
}
