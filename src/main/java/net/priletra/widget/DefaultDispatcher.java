/*
 * Answers board questions for a screen from its visibility and size alone. Moves are allowed in
 * every direction while the screen shows, and a cell is blocked only outside its bounds.
 */
package net.priletra.widget;

import net.priletra.widget.core.board.Board;
import net.priletra.widget.core.board.Direction;

/**
 * Board view of a screen: enabled while the screen is visible, and every point of the screen
 * area is open to move to.
 */
public class DefaultDispatcher implements Board {

	private final Screen screen;

	public DefaultDispatcher(Screen screen) {
		this.screen = screen;
	}

	@Override
	public boolean isEnabled() {
		return screen.isVisible();
	}

	@Override
	public boolean canMoveTo(int column, int line) {
		return isEnabled() && !isBlocked(column, line);
	}

	@Override
	public boolean canMove(Direction direction) {
		return isEnabled();
	}

	@Override
	public boolean isComplete() {
		return false;
	}

	@Override
	public boolean isBlocked(int column, int line) {
		// Bounds are half-open: with a size of 220 x 176, (219, 175) is open, while (220, 0) and
		// (-1, 0) are blocked.
		return column < 0 || line < 0 || column >= screen.getSize().x || line >= screen.getSize().y;
	}
}
