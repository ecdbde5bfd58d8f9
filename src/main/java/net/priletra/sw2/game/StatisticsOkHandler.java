/*
 * OK-button listener that closes its StatisticsDialog through closeDialog and returns false as the
 * press result.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class StatisticsOkHandler implements PressListener {

	final StatisticsDialog dialog;

	StatisticsOkHandler(StatisticsDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onPress(Widget item) {

		dialog.closeDialog();		
		return false;
	}
	
}
