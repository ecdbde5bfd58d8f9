/*
 * Turns hex color text into an Android color int, and returns Color.TRANSPARENT when the length is
 * not 6, 7, 8 or 9 or when any step throws. parseColor uses takeLast to drop the first character
 * of 7- and 9-character input. It then slices two-digit pairs with safeSubstring and reads each
 * pair in base 16.
 */
package net.priletra.tools.floodfill;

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
		        // The first character is dropped whatever it is, so "#80FF0000" becomes "80FF0000"
		        // and is read as argb(0x80, 0xFF, 0x00, 0x00).
		        colorString = takeLast(colorString, colorString.length() - 1);
		    }
		    if (colorString.length() == 8) {
		    	// ARGB/HexString(4)
		    	result = Color.argb(Integer.parseInt(safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(safeSubstring(colorString, 4, 2), 16),
		    			Integer.parseInt(safeSubstring(colorString, 6, 2), 16));
		    } else if (colorString.length() == 6) {
		    	// RGB/HexString(3)
		    	result = Color.rgb(Integer.parseInt(safeSubstring(colorString, 0, 2), 16),
		    			Integer.parseInt(safeSubstring(colorString, 2, 2), 16),
		    			Integer.parseInt(safeSubstring(colorString, 4, 2), 16));
		    }
		} catch (Exception e) {
			// Null input or a pair that is not valid hex lands here, and result keeps its
			// transparent default.
			e.printStackTrace();
		}
		return(result);
	}
	
    public static String takeLast(String string, int length) {
        String result = string;

        if (null != string) {
            int stringLength = string.length();
            
            if (length < stringLength) {
                result = string.substring(stringLength - length, stringLength);
            }
        } else {
            result = "";
        }
        return(result);
    }
    
    public static String safeSubstring(String string, int start, int length)
    {
        String result = "";

        if (null != string) {
        	try {
                // An out-of-range slice gives "", which Integer.parseInt rejects, so parseColor
                // then falls back to transparent.
                result = string.substring(start, start + length);
			} catch (Exception e) {
				// Keep going !
			}
        }
        return(result);
    }
}
