/*
 * Maps board pixel colours to cell kinds. typeOf checks for the bomb colour first, then the vacant
 * colour, then the counter colours in allColors. indexOfColor gives a colour's position in that
 * same table. Every lookup is a linear scan over the nine-entry table.
 */
package net.priletra.sw2.game;

import android.graphics.Color;

import net.priletra.tools.floodfill.ColorParser;

public class CellColors {

	/**
	 * allColors copies these values when the class is initialised, so reassigning a colour field
	 * afterwards does not change any lookup.
	 */
	public static int vacantColor = 0;
	public static int bombColor = Color.YELLOW;
	public static int counterColor1 = ColorParser.parseColor("3f350c");
	public static int counterColor2 = ColorParser.parseColor("3c0a5b");
	public static int counterColor3 = ColorParser.parseColor("2b4019");
	public static int counterColor4 = ColorParser.parseColor("7a0101");
	public static int counterColor5 = ColorParser.parseColor("000185");
	public static int counterColor6 = ColorParser.parseColor("a80508");
	public static int counterColor7 = ColorParser.parseColor("206800");
	public static int counterColor8 = ColorParser.parseColor("4050be");

	// Index 0 is the vacant colour; all following entries are counter colours.
	public static final int[] allColors = {
		vacantColor,
		counterColor8,
		counterColor7,
		counterColor6,
		counterColor5,
		counterColor4,
		counterColor3,
		counterColor2,
		counterColor1,
	};
	
	/**
	 * Returns 0 both for the vacant colour and for any colour not in the table, so a 0 result
	 * alone cannot tell them apart. Counter colours are stored in reverse order: counterColor8 is
	 * index 1 and counterColor1 is index 8.
	 */
	public static int indexOfColor(int color) {

		for (int index = 0; index < allColors.length; ++index) {
			if (allColors[index] == color) {
				return index;
			}
		}
		
		return 0;	
	}
	
	/**
	 * Bomb is tested first, so a colour that equals both the bomb colour and a counter colour is
	 * reported as BOMB.
	 */
	public static CellType typeOf(int color) {
		return bombColor == color ? CellType.BOMB : 
			vacantColor == color ? CellType.VACANT : 
				isCounterColor(color) ? CellType.COUNTER : CellType.UNKNOWN;		
	}
	
	public static boolean isCounterColor(int color) {
		
		// Starts at 1 to skip the vacant entry at index 0.
		for (int index = 1; index < allColors.length; ++index) {
			if (color == allColors[index]) {
				return true;
			}
		}
		
		return false;
	}
	
}
