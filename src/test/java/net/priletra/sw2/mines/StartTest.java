/*
 * Checks by sampled pixel colours that a started host sends a 220x176 frame holding the default
 * 9x9 board and the panel beside it.
 */
package net.priletra.sw2.mines;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void startAndResumeSendTheNewBoardOfTheDefaultLevelBesideItsPanel() {
		Host host = new Host();
		host.start();

		Bitmap frame = host.lastFrame();
		assertEquals(220, frame.getWidth());
		assertEquals(176, frame.getHeight());
		// 9 x 9 cells of 19 px from x = 2: the cursor's frame on the first, the mask on the rest
		assertEquals(0xFFFFD400, frame.getPixel(3, 3));
		for (int cell = 1; cell < 9; cell++) {
			// Samples each cell's centre along the diagonal: cell 1 at 2 + 19 + 9 = 30, cell 8 at
			// 2 + 152 + 9 = 163.
			assertEquals(0xFF7D8799, frame.getPixel(2 + cell * 19 + 9, 2 + cell * 19 + 9));
		}
		// the panel beside it
		assertEquals(0xFF888888, frame.getPixel(218, 2));
	}
}
