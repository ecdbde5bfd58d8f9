/*
 * Resolves layout codes into offsets. An x or y value below BASE names an alignment or an
 * even-spacing slot, and any other value passes through unchanged. resolvePlacement reads
 * container and element sizes from Position objects and maps each axis on its own. It uses
 * spacedOffset for the fraction codes.
 */
package net.priletra.widget.core.layout;

public class Alignment {

	/**
	 * All codes sit below this value. Each FRACTION code is BASE minus (100 × count + rank), so
	 * FRACTION_2_OF_3 is BASE - 302.
	 */
	public static int BASE = -10000;
	// Align start, center, end with respect to
	// container size
	public static int ALIGN_START_X = BASE - 1;
	public static int ALIGN_CENTER_X = BASE - 2;
	public static int ALIGN_END_X = BASE - 3;
	public static int ALIGN_START_Y = BASE - 4;
	public static int ALIGN_CENTER_Y = BASE - 5;
	public static int ALIGN_END_Y = BASE - 6;
	// Divide in 2th, returns
	// 1th of 2th
	public static int FRACTION_1_OF_2 = BASE - 201;
	// Or 2th of 2th
	public static int FRACTION_2_OF_2 = BASE - 202;
	// Divide in 3th, returns
	// 1th of 3th
	public static int FRACTION_1_OF_3 = BASE - 301;
	// Or 2th of 3th
	public static int FRACTION_2_OF_3 = BASE - 302;
	// Or 3th of 3th
	public static int FRACTION_3_OF_3 = BASE - 303;
	// Divide in 4th, returns
	// 1th of 4th 
	public static int FRACTION_1_OF_4 = BASE - 401;
	// Or 2th of 4th
	public static int FRACTION_2_OF_4 = BASE - 402;
	// Or 3th of 4th
	public static int FRACTION_3_OF_4 = BASE - 403;
	// Or 4th of 4th
	public static int FRACTION_4_OF_4 = BASE - 404;

	/**
	 * Places the element at slot componentRank among componentTotal equal-sized elements, with
	 * equal gaps between them and at both ends.
	 */
	public int spacedOffset(int containerSize, int elementSize,
			int componentRank, int componentTotal) {
		int spacedOffset;
		// Example: container 100 with three elements of 20 gives (100 - 60) / 4 = 10. Integer
		// division drops the remainder, and the gap goes negative when the elements do not fit.
		int spacing =
				(containerSize - (elementSize * componentTotal)) /
				(componentTotal + 1);
		
		// Continuing the example, rank 2 gives 10 + 1 × (10 + 20) = 40 and rank 3 gives 70, which
		// leaves a gap of 10 before 100.
		spacedOffset = spacing +
				(componentRank - 1) * (spacing + elementSize);
		return spacedOffset;
	}

	public Placement resolvePlacement(Position containerSize,
			Position elementSize,
			int x, int y) {
		int elementWidth = elementSize.x;
		int elementHeight = elementSize.y;
		int containerWidth = containerSize.x;
		int containerHeight = containerSize.y;
		
		// Section x
		if (x < BASE) {
			// A code below BASE that is not listed, such as ALIGN_START_Y passed as x, is returned
			// unchanged.
			if (ALIGN_START_X == x) {
				x = 0;
			} else if (ALIGN_CENTER_X == x) {
				// Example: container 100 and element 30 give (100 - 30) / 2 = 35.
				x = (containerWidth - elementWidth) / 2;
			} else if (ALIGN_END_X == x) {
				x = containerWidth - elementWidth;
			} else if (FRACTION_1_OF_2 == x) {
				x = spacedOffset(containerWidth, elementWidth, 1, 2);
			} else if (FRACTION_2_OF_2 == x) {
				x = spacedOffset(containerWidth, elementWidth, 2, 2);
			} else if (FRACTION_1_OF_3 == x) {
				x = spacedOffset(containerWidth, elementWidth, 1, 3);
			} else if (FRACTION_2_OF_3 == x) {
				x = spacedOffset(containerWidth, elementWidth, 2, 3);
			} else if (FRACTION_3_OF_3 == x) {
				x = spacedOffset(containerWidth, elementWidth, 3, 3);
			} else if (FRACTION_1_OF_4 == x) {
				x = spacedOffset(containerWidth, elementWidth, 1, 4);
			} else if (FRACTION_2_OF_4 == x) {
				x = spacedOffset(containerWidth, elementWidth, 2, 4);
			} else if (FRACTION_3_OF_4 == x) {
				x = spacedOffset(containerWidth, elementWidth, 3, 4);
			} else if (FRACTION_4_OF_4 == x) {
				x = spacedOffset(containerWidth, elementWidth, 4, 4);
			}
		}
		// Section y
		if (y < BASE) {
			// Both axes share the FRACTION codes, while the ALIGN codes have separate X and Y
			// values.
			if (ALIGN_START_Y == y) {
				y = 0;
			} else if (ALIGN_CENTER_Y == y) {
				y = (containerHeight - elementHeight) / 2;
			} else if (ALIGN_END_Y == y) {
				y = containerHeight - elementHeight;
			} else if (FRACTION_1_OF_2 == y) {
				y = spacedOffset(containerHeight, elementHeight, 1, 2);
			} else if (FRACTION_2_OF_2 == y) {
				y = spacedOffset(containerHeight, elementHeight, 2, 2);
			} else if (FRACTION_1_OF_3 == y) {
				y = spacedOffset(containerHeight, elementHeight, 1, 3);
			} else if (FRACTION_2_OF_3 == y) {
				y = spacedOffset(containerHeight, elementHeight, 2, 3);
			} else if (FRACTION_3_OF_3 == y) {
				y = spacedOffset(containerHeight, elementHeight, 3, 3);
			} else if (FRACTION_1_OF_4 == y) {
				y = spacedOffset(containerHeight, elementHeight, 1, 4);
			} else if (FRACTION_2_OF_4 == y) {
				y = spacedOffset(containerHeight, elementHeight, 2, 4);
			} else if (FRACTION_3_OF_4 == y) {
				y = spacedOffset(containerHeight, elementHeight, 3, 4);
			} else if (FRACTION_4_OF_4 == y) {
				y = spacedOffset(containerHeight, elementHeight, 4, 4);
			}
		}
		return(new Placement(x, y));
	}
}
