/*
 * Widget that paints a background layer and a text string into its clip rectangle. draw first
 * paints the normal fill or image, then, in the PRESS or LONG_PRESS state, overlays the pressed
 * fill or image, optionally as a RoundedBackground. Last it draws the text, either centered in
 * monospace or laid out character by character from the top-left in sans-serif. A text size of 0
 * means the largest whole size from 1 to 199 that fits the clip rectangle with a 10-pixel margin
 * on each side. The clip rectangle has to be set, as Screen.addWidget does, before draw runs.
 */
package net.priletra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Rect;
import android.graphics.Typeface;

import net.priletra.widget.core.layout.Position;

public class TextWidget extends Widget {

	private Alignment alignment = Alignment.CENTER;
	/**
	 * 0 selects automatic fitting through fitTextSize.
	 */
	private float textSize = 0;
	private String text;
	private int textColor = Color.BLACK;
	private boolean backgroundEnabled = false;
	/**
	 * These paints are reused across draws; the text size and typeface on textPaint are set again
	 * in each text draw.
	 */
	private final Paint backgroundPaint = new Paint(), bitmapPaint = new Paint();
	private final Paint textPaint = new Paint();
	/**
	 * These paddings and spacings are read only by drawLeftTop.
	 */
	private int paddingLeft = 0;
	private int paddingRight = 0;
	private int paddingTop = 0;
	private int lineSpacing = 0;
	private int charSpacing = 0;

	public TextWidget(Context context, Position size) {
		super(context, size);
	}

	private void drawCentered(int color, float textSize, String text,
							  Canvas canvas) {
		float x, y, width;
		Rect clipRect = getClipRect();
		width = clipRect.width();
		x = clipRect.left;
		y = clipRect.top;
		textPaint.setColor(color);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.MONOSPACE);

		if (getTextSize() == 0) {
			textPaint.setTextSize(fitTextSize(text));
		} else {
			textPaint.setTextSize(getTextSize());
		}

		FontMetrics fontMetrics = textPaint.getFontMetrics();
		float ascent = fontMetrics.ascent;
		float textWidth = textPaint.measureText(text);
		// Paint ascent is negative, so subtracting half of it puts the baseline below the vertical
		// midpoint. Example: clip height 40 and ascent -20 give a baseline 20 + 10 = 30 below the
		// top; height() / 2 is integer division, so a height of 41 also gives 20.
		float textHeight = ascent;
		y += clipRect.height() / 2 - textHeight / 2;
		// Example: clip width 200 and text width 120 give x = left + 40.
		x += (width - textWidth) / 2;
		canvas.drawText(text, x, y, textPaint);
	}

	/**
	 * Tries sizes 1 through 199 in steps of 1 and returns the last one whose width and
	 * top-to-bottom height fit the clip rectangle less 10 pixels per side. Example: a 100 by 40
	 * clip leaves 80 by 20 of room. If even size 1 does not fit, it still returns 1. textPaint is
	 * left at the first failing size, which is why the callers set the size again with the result.
	 */
	private float fitTextSize(String text) {
		Rect clipRect = getClipRect();
		float width = clipRect.width();
		float height = clipRect.height();
		float maxSize = 200;
		float textSize = 1;
		float padding = 10;

		for (float k = 1; k < maxSize; k += 1) {
			textPaint.setTextSize(k);
			FontMetrics fontMetrics = textPaint.getFontMetrics();
			float top = fontMetrics.top;
			float bottom = fontMetrics.bottom;
			float textWidth = textPaint.measureText(text);
			float textHeight = bottom - top;

			// The search stops at the first size that overflows, so no larger size is tried.
			if (textWidth > width - padding * 2 || textHeight > height
					- padding * 2) {
				break;
			}
			textSize = k;
		}

		return textSize;
	}

	/**
	 * Draws one character at a time and advances by its measured width plus charSpacing. It wraps
	 * to a new line when x comes within one character width of the right padding, or after a
	 * newline character; the newline is itself drawn before the break, and words are split
	 * wherever the width runs out.
	 */
	private void drawLeftTop(int color, float textSize, String text,
			Canvas canvas) {
		float x, y;
		int i, l;
		Rect clipRect = getClipRect();
		x = clipRect.left;
		y = clipRect.top;
		textPaint.setColor(color);
		textPaint.setAntiAlias(true);
		textPaint.setTypeface(Typeface.SANS_SERIF);

		if (getTextSize() == 0) {
			textPaint.setTextSize(fitTextSize(text));
		} else {
			textPaint.setTextSize(getTextSize());
		}

		x += paddingLeft;
		// The first baseline sits paddingTop plus the drawn text size below the top; each new line
		// adds the text size and lineSpacing.
		y += paddingTop + textPaint.getTextSize();
		l = text.length();

		for (i = 0; i < l; i ++) {
			char aChar = text.charAt(i);
			String str = String.valueOf(aChar);
			float aCharWidth = textPaint.measureText(str);
            canvas.drawText(str, x, y, textPaint);
			x += charSpacing + aCharWidth;

			// Example: clip right 200, paddingRight 10 and a character width of 12 wrap once x
			// passes 178.
			if (x > clipRect.right - paddingRight - aCharWidth) {
				x = clipRect.left + paddingLeft;
				y += textPaint.getTextSize() + lineSpacing;
			}
			// A newline that has also triggered the width wrap advances two lines.
			if (aChar == '\n') {
				x = clipRect.left + paddingLeft;
				y += textPaint.getTextSize() + lineSpacing;
			}
		}
	}

	public TextWidget setTextSize(float textSize) {
		this.textSize = textSize;
		return this;
	}

	public TextWidget setText(String text) {
		this.text = text;
		return this;
	}

	public TextWidget setBackgroundEnabled(boolean backgroundEnabled) {
		this.backgroundEnabled = backgroundEnabled;
		return this;
	}

	@Override
	public void draw(Canvas canvas) {
		Integer fillColor = null;
		Integer strokeColor = null;
		Float strokeWidth = null;
		Bitmap image = null;
		Integer longFillColor = null;
		Integer longStrokeColor = null;
		Float longStrokeWidth = null;
		Bitmap longImage = null;
		Integer offFillColor, offStrokeColor;
		Float offStrokeWidth;
		Bitmap offImage;
		RoundedBackground roundedBackground = null;
		Rect clipRect = getClipRect();

		fillColor = getPressedColor();
		strokeColor = getPressedBorderColor();
		strokeWidth = getPressedBorderWidth();
		image = getPressedImage();
		// The long-press values come from the same pressed getters, so both touch states share one
		// look.
		longFillColor = getPressedColor();

		longStrokeColor = getPressedBorderColor();
		longStrokeWidth = getPressedBorderWidth();
		longImage = getPressedImage();
		offFillColor = getNormalColor();
		offStrokeColor = getNormalBorderColor();
		offStrokeWidth = getBorderWidth();
		offImage = getNormalImage();

		// Colors of the rounded background for both states
		if (backgroundEnabled) {
			roundedBackground = new RoundedBackground(clipRect);
			roundedBackground.normalFillColor = offFillColor;
			roundedBackground.normalStrokeColor = offStrokeColor;
			roundedBackground.normalStrokeWidth = offStrokeWidth;
			roundedBackground.pressedFillColor = fillColor;
			roundedBackground.pressedStrokeColor = strokeColor;
			roundedBackground.pressedStrokeWidth = strokeWidth;
		}

		// A null normal color skips the fill even when a normal image is set; with
		// backgroundEnabled the fill is rounded, otherwise a plain rectangle.
		if (offFillColor != null) {
			if (backgroundEnabled) {
				roundedBackground.draw(canvas, ShapeState.NORMAL);
			} else {
				backgroundPaint.setColor(offFillColor);
				canvas.drawRect(clipRect, backgroundPaint);
			}
		}
		// Bitmap off
		if (offImage != null) {
			// The source area is the widget's bounds, 0,0 to its size, drawn into the clip
			// rectangle.
			canvas.drawBitmap(offImage, getBounds(), clipRect, bitmapPaint);
		}
		// PRESS draws the pressed fill if set, otherwise the pressed image; NOTHING and RELEASE
		// draw no overlay.
		switch (getState()) {
		case PRESS:
			if (fillColor != null) {
				if (backgroundEnabled) {
					roundedBackground.draw(canvas, ShapeState.PRESSED);
				} else {
					backgroundPaint.setColor(fillColor);
					canvas.drawRect(clipRect, backgroundPaint);
				}
			} else if (image != null) {
				canvas.drawBitmap(image, getBounds(), clipRect, bitmapPaint);
			}
			break;
		case LONG_PRESS:
			if (longFillColor != null) {
				if (backgroundEnabled) {
					// Long press paints a square-cornered rectangle in both branches, even when
					// backgroundEnabled is set.
					backgroundPaint.setColor(fillColor);
					canvas.drawRect(clipRect, backgroundPaint);
				} else {
					backgroundPaint.setColor(fillColor);
					canvas.drawRect(clipRect, backgroundPaint);
				}
			} else if (longImage != null) {
				canvas.drawBitmap(longImage, getBounds(), clipRect, bitmapPaint);
			}
			break;
		default:
			break;
		}

		String text = getText();

		// Null or empty text skips text drawing, and so does a null alignment.
		if (text != null && !text.equals("")) {
			if (Alignment.CENTER == alignment) {
				drawCentered(getTextColor(), getTextSize(), text, canvas);
			} else if (Alignment.LEFT_TOP == alignment) {
				drawLeftTop(getTextColor(), getTextSize(), text, canvas);
			}
		}
	}

	public void setAlignment(Alignment alignment) {
		this.alignment = alignment;
	}

	public TextWidget setTextColor(int textColor) {
		this.textColor = textColor;
		return this;
	}

	/**
	 * Sets left, right and top only; the text has no bottom padding.
	 */
	public void setPadding(int padding) {
		setPaddingLeft(padding);
		setPaddingRight(padding);
		setPaddingTop(padding);
	}

	public void setPaddingLeft(int paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	public void setPaddingRight(int paddingRight) {
		this.paddingRight = paddingRight;
	}

	public void setPaddingTop(int paddingTop) {
		this.paddingTop = paddingTop;
	}

	public void setLineSpacing(int lineSpacing) {
		this.lineSpacing = lineSpacing;
	}

	public void setCharSpacing(int charSpacing) {
		this.charSpacing = charSpacing;
	}

	public int getTextColor() {
		return textColor;
	}

	public String getText() {
		return text;
	}

	public float getTextSize() {
		return textSize;
	}
}
