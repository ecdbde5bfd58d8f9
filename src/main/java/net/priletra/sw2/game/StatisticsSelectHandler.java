/*
 * Press listener that delegates to its OptionScreen's selectStatistics and returns that method's
 * result.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class StatisticsSelectHandler implements PressListener {

	final OptionScreen owner;
	
	StatisticsSelectHandler(OptionScreen owner) {
		this.owner = owner;
	}
	
	@Override
	public boolean onPress(Widget item) {
		return owner.selectStatistics();
	}
}
