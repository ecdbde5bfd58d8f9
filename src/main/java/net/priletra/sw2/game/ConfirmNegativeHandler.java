/*
 * Cancel-button listener that records the negative result string on its dialog and closes it, so
 * onClose writes that value out.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class ConfirmNegativeHandler implements PressListener {

	final ConfirmDialog dialog;

	ConfirmNegativeHandler(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onPress(Widget item) {

		dialog.resultValue = "INTENT_CONFIRM_DIALOG_VALUE_NEGATIVE";
		dialog.close();		
		return false;
	}
	
}
