/*
 * Press listener that delegates to its OptionScreen's selectNewGame and returns that method's
 * result.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class NewGameSelectHandler implements PressListener {

	final OptionScreen owner;
	
	NewGameSelectHandler(OptionScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPress(Widget item) {
		return owner.selectNewGame();
	}
}
