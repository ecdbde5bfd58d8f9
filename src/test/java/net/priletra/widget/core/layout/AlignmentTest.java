/*
 * Checks that Alignment.resolvePlacement places a 90x40 item in a 220x176 container at the start,
 * centre, end or a fraction of each axis, and takes any other value as a plain offset.
 */
package net.priletra.widget.core.layout;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AlignmentTest {

	static String place(int x, int y) {
		Placement placement = new Alignment().resolvePlacement(new Position(220, 176), new Position(90, 40), x, y);
		return placement.x + "," + placement.y;
	}

	@Test
	public void codesAlignInTheContainerAndOtherValuesStandAsOffsets() {
		assertEquals("0,0", place(Alignment.ALIGN_START_X, Alignment.ALIGN_START_Y));
		// Centre: (220 - 90) / 2 = 65 and (176 - 40) / 2 = 68.
		assertEquals("65,68", place(Alignment.ALIGN_CENTER_X, Alignment.ALIGN_CENTER_Y));
		assertEquals("130,136", place(Alignment.ALIGN_END_X, Alignment.ALIGN_END_Y));
		// The fractions match equal gaps between n items of this size: on x, (220 - 2 * 90) / 3 =
		// 13.3 gives 13 for the first and 13.3 * 2 + 90 = 116 for the second; on y, (176 - 3 * 40)
		// / 4 = 14 gives 14 for the first and 14 * 3 + 2 * 40 = 122 for the third.
		assertEquals("13,122", place(Alignment.FRACTION_1_OF_2, Alignment.FRACTION_3_OF_3));
		assertEquals("116,14", place(Alignment.FRACTION_2_OF_2, Alignment.FRACTION_1_OF_3));
		// Values that are not alignment codes are used as given, negative ones included.
		assertEquals("50,-3", place(50, -3));
	}
}
