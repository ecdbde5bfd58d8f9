/*
 * Draws a rounded rectangle with a fixed corner radius of 10 over a given area, with separate fill
 * color, stroke color and stroke width for the normal and pressed states. TextWidget creates one
 * per draw from the widget's clip rectangle, assigns the six package-private state fields
 * directly, and calls draw with the state to show.
 */
package net.priletra.widget;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

public class RoundedBackground {

	private final Paint paint = new Paint();
	private float height = 100;
	private float width = 100;
	private float x = 0;
	private float y = 0;
	private float cornerRadius = 10;
	/**
	 * A null field means that part is not drawn for its state; these fields stay package-private
	 * so TextWidget can assign them without setters.
	 */
	Float normalStrokeWidth = null;
	Integer normalFillColor = null;
	Integer normalStrokeColor = null;
	Float pressedStrokeWidth = null;
	Integer pressedFillColor = null;
	Integer pressedStrokeColor = null;

	/**
	 * Copies the rectangle's position and size, so later changes to clipRect do not move this
	 * background.
	 */
	public RoundedBackground(Rect clipRect) {
		setX(clipRect.left);
		setY(clipRect.top);
		setWidth(clipRect.width());
		setHeight(clipRect.height());
	}

	public void setX(float x) {
		this.x = x;
	}

	public void setY(float y) {
		this.y = y;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public void draw(Canvas canvas, ShapeState shapeState) {
		float right = x + width;
		float bottom = y + height;
		float rx = cornerRadius;
		float ry = cornerRadius;
		RectF rect = new RectF(x, y, right, bottom);
		Integer fillColor;
		Integer strokeColor;
		Float strokeWidth;

		paint.setAntiAlias(true);
		fillColor = null;
		strokeColor = null;
		strokeWidth = null;

		// A null shapeState leaves all three values null, so nothing is drawn.
		if (ShapeState.NORMAL == shapeState) {
			fillColor = normalFillColor;
			strokeColor = normalStrokeColor;
			strokeWidth = normalStrokeWidth;
		} else if (ShapeState.PRESSED == shapeState) {
			fillColor = pressedFillColor;
			strokeColor = pressedStrokeColor;
			strokeWidth = pressedStrokeWidth;
		}

		// Fill
		if (fillColor != null) {
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(fillColor);
			paint.setStrokeWidth(0f);
			canvas.drawRoundRect(rect, rx, ry, paint);
		}
		// Stroke
		if (strokeColor != null) {
			paint.setStyle(Paint.Style.STROKE);
			if (strokeWidth != null) {
				paint.setColor(strokeColor);
				paint.setStrokeWidth(strokeWidth);
			} else {
				// A stroke color without a width paints the outline transparent, so nothing
				// visible is added.
				paint.setColor(Color.TRANSPARENT);
			}
			canvas.drawRoundRect(rect, rx, ry, paint);
		}
	}

}
