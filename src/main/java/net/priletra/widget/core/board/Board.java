/*
 * Declares what a game board reports: whether input is enabled, which cells and directions are
 * reachable, completion and blocked cells.
 */
package net.priletra.widget.core.board;

public interface Board{

	boolean isEnabled();
	
	boolean canMoveTo(int column, int line);
	
	boolean canMove(Direction direction);

	boolean isComplete();

	boolean isBlocked(int column, int line);
}
