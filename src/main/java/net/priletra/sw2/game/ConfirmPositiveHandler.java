/*
 * OK-button listener that records the positive result string on its dialog and closes it, so
 * onClose writes that value out.
 */
package net.priletra.sw2.game;

import net.priletra.widget.PressListener;
import net.priletra.widget.Widget;

class ConfirmPositiveHandler implements PressListener {

	final ConfirmDialog dialog;

	ConfirmPositiveHandler(ConfirmDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public boolean onPress(Widget item) {

		dialog.resultValue = "INTENT_CONFIRM_DIALOG_VALUE_POSITIVE";
		dialog.close();			
		return false;
	}
	
}
