/*
 * The four orthogonal moves that Board.canMove checks.
 */
package net.priletra.widget.core.board;

public enum Direction {
	
	left,
	right,
	up,
	down
}
