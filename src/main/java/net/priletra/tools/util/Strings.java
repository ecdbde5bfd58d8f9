/*
 * String helpers that return "" for null input instead of throwing.
 */
package net.priletra.tools.util;

public class Strings {

    final String className = Strings.class.getName();
    
    public static String takeLast(String string, int length) {
        String result = string;

        if (null != string) {
            int stringLength = string.length();
            
            if (length < stringLength) {
                // takeLast("#FF0000", 6) gives "FF0000"; a length at or above the string's length
                // returns the whole string.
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
                // A start or length past the end makes substring throw; the exception is swallowed
                // and "" comes back.
                result = string.substring(start, start + length);
			} catch (Exception e) {
				// Keep going !
			}
        }
        return(result);
    }

}
