/*
 * Turns a text board definition into a BoardSize by splitting on the underscore and then on the
 * letter x, and parsing each piece as an int.
 */
package net.priletra.sw2.game.settings;

public class GameDefineParser {
    // Parses a definition of the form "<width>x<height>_<mineCount>".
    public static BoardSize parse(String gameDefine) {
        BoardSize result = new BoardSize();

        // For "9x9_10" this gives width 9, height 9 and 10 mines; a missing separator or a
        // non-numeric piece throws.
        String[] parts = gameDefine.split("_");

        String sizeAsString = parts[0];
        String mineCountAsString = parts[1];

        String[] sizeParts = sizeAsString.split("x");
        String widthAsString = sizeParts[0];
        String heightAsString = sizeParts[1];

        int width = Integer.parseInt(widthAsString);
        int height = Integer.parseInt(heightAsString);
        int mineCount = Integer.parseInt(mineCountAsString);

        result.width = width;
        result.height = height;
        result.mineCount = mineCount;

        return result;
    }
}
