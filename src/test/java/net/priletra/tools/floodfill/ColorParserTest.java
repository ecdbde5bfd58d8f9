/*
 * Checks that ColorParser.parseColor keeps the alpha of eight hex digits, gives six digits an
 * opaque FF alpha, accepts either case with or without a leading #, and returns 0 for three
 * digits, a non-hex digit or null.
 */
package net.priletra.tools.floodfill;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorParserTest {

	@Test
	public void sixOrEightHexDigitsWithOrWithoutALeadingCharacterElseTransparent() {
		assertEquals(0x80FF0000, ColorParser.parseColor("#80FF0000"));
		assertEquals(0xFF3F350C, ColorParser.parseColor("3f350c"));
		assertEquals(0xFFCCCCCC, ColorParser.parseColor("#cccccc"));
		assertEquals(0, ColorParser.parseColor("#ccc"));
		assertEquals(0, ColorParser.parseColor("#GG0000"));
		assertEquals(0, ColorParser.parseColor(null));
	}
}
