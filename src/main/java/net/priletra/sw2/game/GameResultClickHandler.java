/*
 * Closes its GameResultDialog on any press of the summary label and returns false as the press
 * result.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class GameResultClickHandler implements PressListener {

	final GameResultDialog dialog;

	GameResultClickHandler(GameResultDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onPress(Widget item) {

		dialog.close();		
		return false;
	}
	
}
