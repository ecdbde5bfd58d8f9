/*
 * Resolved x and y returned by Alignment.resolvePlacement.
 */
package net.priletra.widget.core.layout;

public class Placement {
	
	public int x;
	public int y;
	
	public Placement(int x, int y) {
		super();
		this.x = x;
		this.y = y;
	}
}
