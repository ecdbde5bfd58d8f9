/*
 * Base class for drawable, touchable screen elements. It holds a fixed size, a clip rectangle set
 * by the screen, normal and pressed colors, borders and images, press and long-press listeners, a
 * layer number and the current touch state. Subclasses implement draw by reading these through the
 * getters, while Screen hit-tests against the clip rectangle and only draws and notifies widgets
 * on layer 0. Images loaded from resources are decoded and stretched to the widget's size.
 */
package net.priletra.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import net.priletra.widget.core.layout.Position;

public abstract class Widget {

	protected final int kind;
	private final Position size;
	/**
	 * Spans from the origin to the widget size and is used as the source area when images are
	 * drawn.
	 */
	private final Rect bounds;
	/**
	 * Null until setClipRect is called; drawing and hit tests both read it.
	 */
	private Rect clipRect;
	private Integer normalBorderColor;
	/**
	 * Stroke width for the normal state; the pressed state has its own pressedBorderWidth.
	 */
	private Float borderWidth;
	private Integer normalColor;
	private Bitmap normalImage;
	private Integer pressedColor;
	private Integer pressedBorderColor;
	private Float pressedBorderWidth;
	private Bitmap pressedImage;
	private Context context;
	/**
	 * Defaults to 0, the only layer Screen draws and dispatches to.
	 */
	private int layer;
	private PressListener pressListener;
	private LongPressListener longPressListener;
	private long touchTime = 0;
	/**
	 * Starts at NOTHING; Screen moves it through the touch states.
	 */
	private TouchState state = TouchState.NOTHING;

	public Widget(Context context, Position size) {
		kind = 1;
		this.size = size;
		bounds = new Rect(0, 0,
				size.x,
				size.y);
		this.context = context;
	}

	/**
	 * decodeResource gives null for a resource it cannot decode, and scaleBitmap passes that null
	 * through, which clears the image.
	 */
	Bitmap loadScaledBitmap(int resId) {
		return scaleBitmap(BitmapFactory.decodeResource(context.getResources(),
				resId));
	}

	/**
	 * The same stretching as Screen.scaleBitmap, but to the widget size. Example: a 64 by 64 image
	 * on a 32 by 16 widget scales by 0.5 horizontally and 0.25 vertically.
	 */
	Bitmap scaleBitmap(Bitmap bitmap) {
		if (bitmap == null)
			return null;

		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = size.x;
		int newHeight = size.y;

		if (width != newWidth || height != newHeight) {
			float scaleWidth;
			float scaleHeight;

			Bitmap scaled = Bitmap.createBitmap(newWidth, newHeight,
					BitmapDefaults.bitmapConfig);
			scaleWidth = ((float) newWidth) / width;
			scaleHeight = ((float) newHeight) / height;

			Matrix matrix = new Matrix();
			Paint paint = new Paint();
			Canvas canvas = new Canvas(scaled);
			matrix.reset();
			matrix.postScale(scaleWidth, scaleHeight);
			canvas.drawBitmap(bitmap, matrix, paint);
			bitmap = scaled;
		}

		return bitmap;
	}

	public Rect getBounds() {
		return bounds;
	}

	/**
	 * Keeps the given Rect object, so changing it later moves both the widget's hit area and where
	 * it is drawn.
	 */
	public Widget setClipRect(Rect newClipRect) {
		clipRect = newClipRect;
		return this;
	}

	public abstract void draw(Canvas canvas);

	public void setBorderWidth(Float borderWidth) {
		this.borderWidth = borderWidth;
	}

	public void setNormalColor(Integer normalColor) {
		this.normalColor = normalColor;
	}

	public void setState(TouchState state) {
		this.state = state;
	}

	public void setPressListener(PressListener pressListener) {
		this.pressListener = pressListener;
	}

	/**
	 * Any layer other than 0 keeps the widget out of Screen's drawFrame and out of its release
	 * dispatch.
	 */
	public Widget setLayer(int layer) {
		this.layer = layer;
		return this;
	}

	protected TouchState getState() {
		return state;
	}

	public void setNormalImage(Bitmap normalImage) {
		this.normalImage = normalImage;
	}

	public void setNormalBorderColor(Integer normalBorderColor) {
		this.normalBorderColor = normalBorderColor;
	}

	public Rect getClipRect() {
		return clipRect;
	}

	public void setNormalImageResource(int resId) {
		setNormalImage(loadScaledBitmap(resId));
	}

	public void setPressedImage(Bitmap pressedImage) {
		this.pressedImage = pressedImage;
	}

	public void setPressedColor(Integer pressedColor) {
		this.pressedColor = pressedColor;
	}

	public Position getSize() {
		return size;
	}

	public void setPressedImageResource(int resId) {
		setPressedImage(loadScaledBitmap(resId));
	}

	public int getLayer() {
		return layer;
	}

	public PressListener getPressListener() {
		return pressListener;
	}
	
	public LongPressListener getLongPressListener() {
		return longPressListener;
	}

	public Integer getNormalColor() {
		return normalColor;
	}

	public Integer getNormalBorderColor() {
		return normalBorderColor;
	}

	public Float getBorderWidth() {
		return borderWidth;
	}

	public Bitmap getNormalImage() {
		return normalImage;
	}

	public Integer getPressedColor() {
		return pressedColor;
	}

	public Integer getPressedBorderColor() {
		return pressedBorderColor;
	}

	public Bitmap getPressedImage() {
		return pressedImage;
	}

	public Float getPressedBorderWidth() {
		return pressedBorderWidth;
	}

}
