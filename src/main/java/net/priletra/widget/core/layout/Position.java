/*
 * An x/y pair; Alignment reads it as a width and height.
 */
package net.priletra.widget.core.layout;

public class Position {
	
	public int x;
	public int y;
	
	public Position(int x, int y) {
		super();
		this.x = x;
		this.y = y;
	}
}
