/*
 * Prompt screen whose answer travels back through the screen's intent. setMessage and setDialogId
 * are called before the screen is created. onCreate lays out a bordered message box with OK and
 * cancel image buttons, whose handlers store a result string in resultValue and close the screen.
 * onClose then writes resultValue and the dialog id as intent extras, and the static readResult
 * and readDialogId decode them on the receiving side.
 */
package net.priletra.sw2.game;

import android.content.Intent;
import android.graphics.Color;

import net.priletra.sw2.mines.R;
import net.priletra.widget.CloseMode;
import net.priletra.widget.Screen;
import net.priletra.widget.ScreenParams;
import net.priletra.widget.TextWidget;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Position;
import net.priletra.tools.floodfill.ColorParser;

public class ConfirmDialog extends Screen {

	private String message;
	/**
	 * Package-visible so the button handlers can set it; it stays null when the dialog closes
	 * without a button press.
	 */
	String resultValue = null;
	private String dialogId;
	
	
	public ConfirmDialog(ScreenParams screenParams) {
		super(screenParams);
	}

	public static String readDialogId(Intent intent) {
		return intent.getStringExtra("INTENT_CONFIRM_DIALOG_ID");
	}

	/**
	 * Any missing or unrecognised value, including the null written when no button was pressed,
	 * maps to NOT_APPLICABLE.
	 */
	public static ConfirmResult readResult(Intent intent) {
		String confirmResult = intent.getStringExtra("INTENT_CONFIRM_DIALOG_KEY");
		
		return "INTENT_CONFIRM_DIALOG_VALUE_POSITIVE".equals(confirmResult) ? ConfirmResult.POSITIVE : 
			"INTENT_CONFIRM_DIALOG_VALUE_NEGATIVE".equals(confirmResult) ? ConfirmResult.NEGATIVE : 
				"INTENT_CONFIRM_DIALOG_VALUE_NEUTRAL".equals(confirmResult) ? ConfirmResult.NEUTRAL : ConfirmResult.NOT_APPLICABLE;
	}

	public void setDialogId(String dialogId) {
		this.dialogId = dialogId;
	}
	
	@Override
	protected boolean onBackPressed() {
		return false;
	}
		
	@Override
	protected boolean onMenuPressed() {
		return super.onMenuPressed();
	}	
	
	@Override
	protected boolean onEvent(Direction arrow) {
			
		return false;
	}

	/**
	 * The message is only read in onCreate, so it must be set before the screen is created to
	 * appear. Returns this for chaining.
	 */
	public ConfirmDialog setMessage(String text) {
		message = text;
		return this;
	}
	
	@Override
	protected void onIntent(Intent intent) {
	}
	
	@Override
	protected void onClose(CloseMode closeReason) {
		// Runs for every close reason, so both extras are always written, with a null result when
		// no button set one.
		getIntent().putExtra("INTENT_CONFIRM_DIALOG_KEY", resultValue);
		getIntent().putExtra("INTENT_CONFIRM_DIALOG_ID", getDialogId());
	}
	
	@Override
	protected boolean onTouchUp(int x, int y) {
		return false;
	}
	
	@Override
	public void onCreate() {
		
		setPadding(15);
		
		// Sized to the screen minus the 15-pixel padding on each side; for example, a 220x176
		// screen gives a 190x146 box.
		TextWidget label = new TextWidget(getContext(), new Position(getSize().x - 15 * 2, getSize().y - 15 * 2)).setBackgroundEnabled(true);

		label.setNormalColor(ColorParser.parseColor("#E0111111"));
		label.setNormalBorderColor(ColorParser.parseColor("#FFFFFFFF"));
		label.setBorderWidth(2f);
		label.setAlignment(net.priletra.widget.Alignment.LEFT_TOP);
		label.setPadding(5);
		label.setPaddingTop(5);
		label.setLineSpacing(2);
		label.setCharSpacing(2);
		label.setText(message);
		label.setTextColor(Color.WHITE);
		label.setTextSize(12f);

		addWidget(label,
				Alignment.ALIGN_CENTER_X,
				Alignment.ALIGN_CENTER_Y);
		
		// The two 90x40 buttons share the bottom third, the positive one in the left half and the
		// negative one in the right half.
		TextWidget positiveButton = new TextWidget(getContext(), new Position(90, 40));
		positiveButton.setPressedColor(ColorParser.parseColor("#AA66ccff"));
		positiveButton.setNormalImageResource(R.drawable.mines_btn_ok);
		positiveButton.setTextColor(Color.WHITE);
		positiveButton.setTextSize(18);
		positiveButton.setPressListener(new ConfirmPositiveHandler(this));
		addWidget(positiveButton, Alignment.FRACTION_1_OF_2, Alignment.FRACTION_3_OF_3);

		TextWidget negativeButton = new TextWidget(getContext(), new Position(90, 40));
		negativeButton.setPressedColor(ColorParser.parseColor("#AA66ccff"));
		negativeButton.setNormalImageResource(R.drawable.mines_btn_cancel);
		negativeButton.setTextColor(Color.WHITE);
		negativeButton.setTextSize(18);
		negativeButton.setPressListener(new ConfirmNegativeHandler(this));
		addWidget(negativeButton, Alignment.FRACTION_2_OF_2, Alignment.FRACTION_3_OF_3);
	}

	public String getDialogId() {
		return dialogId;
	}
}
