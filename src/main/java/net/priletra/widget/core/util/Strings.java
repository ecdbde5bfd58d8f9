/*
 * Null-tolerant string helpers used by this package's ColorParser.
 */
package net.priletra.widget.core.util;

public class Strings {

    final String className = Strings.class.getName();
    
    public static String takeLast(String string, int length) {
        String result = string;

        if (null != string) {
            int stringLength = string.length();
            
            // Keeps the last length characters; when length is not below the string's length, the
            // string is returned as it is.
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
                // Example: safeSubstring("FF", 2, 2) asks for indices 2 to 4, throws inside, and
                // yields "".
                result = string.substring(start, start + length);
			} catch (Exception e) {
				// Keep going !
			}
        }
        return(result);
    }

}
