/*
 * Converts six- or eight-digit hex color text, optionally led by one extra character, into an
 * Android color int through this package's Strings helpers. Anything else yields
 * Color.TRANSPARENT.
 */
package net.priletra.widget.core.util;

import android.graphics.Color;

/*
 * Build from "#FFFF0000", or "#80FF0000", or "FF0000" ...
 * Any other length gives 0.
 */
public class ColorParser {
	
	public static int parseColor(String colorString) {
		int result = Color.TRANSPARENT;

		try {
			// Strip the leading character (eventual hash)
			if ((colorString.length() == 7) || (colorString.length() == 9)) {
		        colorString = Strings.takeLast(colorString, colorString.length() - 1);
		    }
		    // Eight digits are alpha, then red, green and blue, so "#FFFF0000" gives opaque red.
		    if (colorString.length() == 8) {
		    	// ARGB/HexString(4)
		    	result = Color.argb(Integer.parseInt(Strings.safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 4, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 6, 2), 16));
		    } else if (colorString.length() == 6) {
		    	// RGB/HexString(3)
		    	result = Color.rgb(Integer.parseInt(Strings.safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 4, 2), 16));
		    }
		} catch (Exception e) {
			// Null input throws on length() and bad hex throws in parseInt; both end here, and the
			// transparent default is returned.
			e.printStackTrace();
		}
		return(result);
	}
}
