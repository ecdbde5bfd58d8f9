/*
 * Reads "#AARRGGBB", "#RRGGBB" or the same text without its first character into an Android color
 * int, with the slicing done by Strings. Other lengths, null and bad hex all give
 * Color.TRANSPARENT.
 */
package net.priletra.tools.util;

import android.graphics.Color;

/*
 * Build from "#FFFF0000", or "#80FF0000", or "FF0000" ...
 * Any other length gives 0.
 */
public class ColorParser {
	
	public static int parseColor(String colorString) {
		int result = Color.TRANSPARENT;

		try {
			// Remove the leading character (eventual hash)
			if ((colorString.length() == 7) || (colorString.length() == 9)) {
		        // Any first character is dropped, not only '#', so "x00FF00" reads as pure green.
		        colorString = Strings.takeLast(colorString, colorString.length() - 1);
		    }
		    if (colorString.length() == 8) {
		    	// ARGB-hex-string
		    	result = Color.argb(Integer.parseInt(Strings.safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 4, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 6, 2), 16));
		    } else if (colorString.length() == 6) {
		    	// RGB-hex-string
		    	result = Color.rgb(Integer.parseInt(Strings.safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(Strings.safeSubstring(colorString, 4, 2), 16));
		    }
		} catch (Exception e) {
			// Parse failures, including the "" that Strings.safeSubstring returns for a bad slice,
			// are printed and then ignored.
			e.printStackTrace();
		}
		return(result);
	}
}
