/*
 * Base class for a screen that keeps a full-size ARGB bitmap buffer, places widgets on it,
 * hit-tests touches against them and hands each drawn frame to a FrameListener. Subclasses build
 * their content in onCreate, which start runs once; addWidget computes each widget's clip
 * rectangle inside the padded screen area. Touch goes in steps: pressAt or longPressAt marks hit
 * TextWidgets, and releaseAt collects the marked widgets and calls their listeners. drawFrame
 * repaints the background color, background bitmap and layer-0 widgets into the buffer. Navigation
 * and close are passed to a Navigator, which close needs to have been set.
 */
package net.priletra.widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.os.Handler;

import java.util.ArrayList;
import java.util.List;

import net.priletra.widget.core.board.Board;
import net.priletra.widget.core.board.Direction;
import net.priletra.widget.core.layout.Alignment;
import net.priletra.widget.core.layout.Placement;
import net.priletra.widget.core.layout.Position;

public abstract class Screen {

	/**
	 * Always 1 for every screen.
	 */
	protected final int kind;
	/**
	 * Created with no Looper argument, so it is bound to the thread that constructs the screen.
	 */
	final Handler handler = new Handler();
	private final ScreenParams params;
	private final Position size;
	private final Paint backgroundPaint = new Paint();
	/**
	 * Sized once from the params to size.x by size.y; it is never reallocated, so the screen size
	 * is fixed for the object's life.
	 */
	private final Bitmap buffer;
	private final List<WidgetSlot> widgets = new ArrayList<WidgetSlot>();
	private Context context;
	private com.sonyericsson.extras.liveware.extension.util.a.k stringResolver;
	private Intent intent;
	private Bitmap background = null;
	private Integer backgroundColor = null;
	private boolean started = false;
	private boolean visible = false;
	private Navigator navigator;
	private FrameListener frameListener;
	private final Board dispatcher = new DefaultDispatcher(this);
	/**
	 * Reused scratch lists: collectReleasedWidgets fills them and dispatchPending empties them, so
	 * they are empty between releases.
	 */
	private final List<Widget> pressedWidgets = new ArrayList<Widget>();
	private final List<Widget> longPressedWidgets = new ArrayList<Widget>();
	/**
	 * Padding only shrinks the area addWidget aligns widgets in; it does not affect how the
	 * background is drawn.
	 */
	private float paddingLeft = 0;
	private float paddingTop = 0;
	private float paddingRight = 0;
	private float paddingBottom = 0;

	public Screen(ScreenParams screenParams) {
		kind = 1;
		params = screenParams;
		size = screenParams.size;
		buffer = Bitmap.createBitmap(size.x, size.y,
				BitmapDefaults.bitmapConfig);
		context = screenParams.context;
		stringResolver = new com.sonyericsson.extras.liveware.extension.util.a.k(screenParams.context);
	}

	/**
	 * Reads the extra directly from the given intent; getStringExtra gives null when it is absent.
	 */
	public static String getPreviousScreenClassName(final Intent intent) {
		return intent.getStringExtra("INTENT_KEY_PREV_SCREEN_CLAZZ_NAME");
	}

	/**
	 * Calls the listeners of widgets collected for PRESS or LONG_PRESS; any other state is not
	 * accepted. Each widget gets its press listener, and after a long press its long-press
	 * listener, until one returns true.
	 */
	private void dispatchPending(final TouchState state) {
		final List<Widget> widgets;
		int i, l;
		boolean consumed;

		if (TouchState.PRESS == state) {
			widgets = pressedWidgets;
		} else if (TouchState.LONG_PRESS == state) {
			widgets = longPressedWidgets;
		} else {
			widgets = null;
		}
		l = widgets.size();
		consumed = false;

		// Topmost widgets first; a listener returning true stops the dispatch
		for (i = 0; i < l; i ++) {
			// l - i - 1 walks the list backward: with three widgets the indexes are 2, 1, then 0.
			Widget widget = widgets.get(l - i - 1);
			PressListener pressListener;
			final LongPressListener longPressListener;

			pressListener = widget.getPressListener();
			if (pressListener != null) {
				// Once consumed, later widgets' listeners are skipped, but the loop still runs to
				// the end.
				if (!consumed && pressListener.onPress(widget)) {
					consumed = true;
				}
			}

			longPressListener = widget.getLongPressListener();
			// A PRESS dispatch never calls long-press listeners; a LONG_PRESS dispatch calls each
			// widget's press listener first, then its long-press listener.
			if (longPressListener != null && TouchState.LONG_PRESS == state) {
				if (!consumed && longPressListener.onLongPress(widget)) {
					consumed = true;
				}
			}
		}

		widgets.clear();
	}

	/**
	 * Resets every widget in the given touch state back to NOTHING and records the layer-0 ones,
	 * in add order, in the matching pending list; widgets on other layers are reset without ever
	 * getting their listeners called.
	 */
	private void collectReleasedWidgets(TouchState state) {
		List<Widget> list;
		int i, l;

		if (TouchState.PRESS == state) {
			list = pressedWidgets;
		} else if (TouchState.LONG_PRESS == state) {
			list = longPressedWidgets;
		} else {
			list = null;
		}

		list.clear();
		l = widgets.size();

		for (i = 0; i < l; i++) {
			Widget widget = widgets.get(i).widget;

			if (state == widget.getState()) {
				widget.setState(TouchState.NOTHING);

				if (widget.getLayer() == 0)
					list.add(widget);
			}
		}
	}

	/**
	 * Tests the point against every widget that has a press listener and returns true if any was
	 * hit. Only a hit TextWidget is marked PRESS, so only TextWidgets reach their listeners on
	 * release; overlapping hits are all marked, and a miss does not reset a widget's state.
	 */
	final boolean pressAt(final int x, final int y) {
		boolean pressable = false;

		for (final WidgetSlot slot : widgets) {
			Widget widget = slot.widget;

			if (widget.getPressListener() != null) {
				boolean isHit = widget.getClipRect().contains(x, y);

				if (isHit) {
					pressable = true;

					if (widget instanceof TextWidget) {
						if (isHit)
							widget.setState(TouchState.PRESS);
						else
							widget.setState(TouchState.NOTHING);
					}
				}
			}
		}

		return pressable;
	}

	/**
	 * Same as pressAt but needs a long-press listener; a hit TextWidget is overwritten to
	 * LONG_PRESS even if it was already in PRESS.
	 */
	final boolean longPressAt(final int x, final int y) {
		boolean longPressable = false;

		for (final WidgetSlot slot : widgets) {
			Widget widget = slot.widget;

			if (widget.getLongPressListener() != null) {
				boolean isHit = widget.getClipRect().contains(x, y);

				if (isHit) {
					longPressable = true;

					if (widget instanceof TextWidget) {
						if (isHit)
							widget.setState(TouchState.LONG_PRESS);
						else
							widget.setState(TouchState.NOTHING);
					}
				}
			}
		}

		return longPressable;
	}

	public Handler getHandler() {
		return handler;
	}

	public String getString(int resourceId, Object... params) {
		return stringResolver.a(resourceId, params);
	}

	/**
	 * Decode failures are printed and swallowed; a null decode result is ignored by setBackground,
	 * so the screen keeps its previous background.
	 */
	public Screen setBackgroundResource(int resId) {
		try {
			setBackground(loadBitmap(resId));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return this;
	}

	/**
	 * The bitmap is stretched to the screen size; clearing the buffer does not redraw it, so the
	 * change shows on the next drawFrame.
	 */
	public Screen setBackground(Bitmap bitmap) {
		if (bitmap != null) {
			background = scaleBitmap(bitmap);
			clearBuffer();
		}

		return this;
	}

	/**
	 * A null argument is ignored, so this method cannot remove a color once it is set.
	 */
	public Screen setBackgroundColor(Integer backgroundColor) {
		if (backgroundColor != null) {
			this.backgroundColor = backgroundColor;
			clearBuffer();
		}

		return this;
	}

	/**
	 * Aligns the widget inside the screen area minus padding, then shifts it by the left and top
	 * padding, truncating the padding to int. Example: screen 220 by 176, padding 10, widget 100
	 * by 40: alignment works in 200 by 156, and a placement of (50, 58) gives the clip rect (60,
	 * 68, 160, 108). Padding set later does not move widgets already added. Widgets are drawn and
	 * hit-tested in add order.
	 */
	public WidgetSlot addWidget(Widget widget, int horizontal, int vertical) {		
		int left, top, right, bottom;
		final Alignment aligner = new Alignment();
		final Placement placement = aligner.resolvePlacement(
				new Position((int) (size.x - paddingLeft - paddingRight),
						(int) (size.y - paddingTop - paddingBottom)),
						widget.getSize(), horizontal, vertical);
		
		left = placement.x + (int) paddingLeft;
		top = placement.y + (int) paddingTop;
		right = widget.getSize().x + left;
		bottom = widget.getSize().y + top;
		widget.setClipRect(new Rect(
				left, top,
				right, bottom));

		WidgetSlot slot = new WidgetSlot();
		slot.widget = widget;
		widgets.add(slot);

		return slot;
	}

	/**
	 * Set padding on all sides of the screen.
	 * 
	 * @param padding to set for all sides.
	 */
	public void setPadding(float padding) {
		setPaddingLeft(padding);
		setPaddingTop(padding);
		setPaddingRight(padding);
		setPaddingBottom(padding);
	}

	/**
	 * Does nothing when no navigator has been set.
	 */
	public void navigate(Screen screen, Transition transition, final Intent intent) {
		if (navigator != null)
			navigator.navigate(screen, transition, intent);
	}

	/**
	 * Only the first intent is passed on; extra ones are ignored, and passing none gives null.
	 */
	public void startScreenForResult(Screen screen, Intent... intents) {
		Intent intent = null;

		if (intents != null && intents.length > 0)
			intent = intents[0];

		navigate(screen, Transition.OPEN_FOR_RESULT, intent);
	}

	protected void onClose(final CloseMode closeMode) {
	}

	void setNavigator(Navigator navigator) {
		this.navigator = navigator;
	}

	void setFrameListener(FrameListener frameListener) {
		this.frameListener = frameListener;
	}

	void setVisible(boolean visible) {
		this.visible = visible;
	}

	protected boolean onTouchDown(int x, int y) {
		return false;
	}

	protected boolean onTouchUp(int x, int y) {
		return false;
	}

	/**
	 * The release step: collects the widgets left in the PRESS and LONG_PRESS states and calls
	 * their listeners. Returns whether any widget was collected.
	 */
	final boolean releaseAt() {
		// A widget holds one state at a time, so it lands in at most one of the two lists.
		collectReleasedWidgets(TouchState.PRESS);
		collectReleasedWidgets(TouchState.LONG_PRESS);
		// This has to be read before dispatchPending clears both lists.
		boolean released = !pressedWidgets.isEmpty() || !longPressedWidgets.isEmpty();

		// Press listeners of pressed widgets all run before the long-press dispatch starts.
		dispatchPending(TouchState.PRESS);
		dispatchPending(TouchState.LONG_PRESS);
		return released;
	}

	protected boolean onEvent(final Direction direction) {
		return false;
	}

	protected Bitmap loadBitmap(int resId) {
		return BitmapFactory.decodeResource(context.getResources(), resId);
	}

	/**
	 * Returns the bitmap unchanged when it already matches the screen size; otherwise it returns a
	 * new screen-sized copy stretched separately on each axis, without keeping the aspect ratio.
	 * Example: a 110 by 88 image on a 220 by 176 screen scales by 2.0 on both axes.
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

	/**
	 * The started flag makes repeated start calls build the content only once.
	 */
	public void start() {
		if (!started) {
			started = true;
			onCreate();
		}
	}

	public abstract void onCreate();

	/**
	 * @param paddingLeft Padding on the left side of the screen.
	 */
	public void setPaddingLeft(float paddingLeft) {
		this.paddingLeft = paddingLeft;
	}

	protected void onIntent(final Intent intent) {
	}

	protected boolean onLongTouch(int x, int y) {
		return false;
	}

	/**
	 * Return the Intent of this Screen, creating an empty one if none is set.
	 * 
	 * @return The Intent.
     * @see Intent
	 */
	public Intent getIntent() {
		if (intent == null) {
			intent = new Intent();
		}
		return intent;
	}

	/**
	 * @param paddingTop Padding on the top side of the screen.
	 */
	public void setPaddingTop(float paddingTop) {
		this.paddingTop = paddingTop;
	}

	protected void onResume() {
	}

	public void onResult(Intent intent) {
	}

	/**
	 * @param paddingRight Padding on the right side of the screen.
	 */
	public void setPaddingRight(float paddingRight) {
		this.paddingRight = paddingRight;
	}

	boolean isVisible() {
		return visible;
	}

	public Context getContext() {
		return context;
	}

	/**
	 * Set the padding of the bottom side of the screen.
     *
	 * @param paddingBottom Padding for bottom of screen.
	 */
	public void setPaddingBottom(float paddingBottom) {
		this.paddingBottom = paddingBottom;
	}

	/**
	 * Erases the buffer to fully transparent pixels; the background and widgets reappear only
	 * after drawFrame.
	 */
	public void clearBuffer() {
		if (buffer != null) {
			new Canvas(buffer).drawColor(Color.TRANSPARENT,
					PorterDuff.Mode.CLEAR);
		}
	}

	public ScreenParams getParams() {
		return params;
	}

	public Position getSize() {
		// Returns the same Position object the constructor stored in size.
		return params.size;
	}

	public Bitmap getBuffer() {
		return buffer;
	}

	/**
	 * Redraws at once on the calling thread and notifies the frame listener.
	 */
	public void refresh() {
		drawFrame();
	}

	public Board getDispatcher() {
		return dispatcher;
	}

	protected boolean onBackPressed() {
		return false;
	}

	protected boolean onMenuPressed() {
		return false;
	}

	/**
	 * Paint order: clear to transparent, fill the background color, draw the background bitmap at
	 * the origin, then draw the layer-0 widgets in add order so later widgets cover earlier ones.
	 * The listener receives the buffer object itself.
	 */
	void drawFrame() {
		Canvas canvas = new Canvas(buffer);
		canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

		if (backgroundColor != null) {
			backgroundPaint.setColor(backgroundColor);
			backgroundPaint.setStyle(Paint.Style.FILL);
			canvas.drawRect(new Rect(0, 0,
					size.x,
					size.y), backgroundPaint);
		}

		if (background != null) {
			canvas.drawBitmap(background, 0f, 0f, backgroundPaint);
		}

		for (final WidgetSlot slot : widgets) {
			Widget widget = slot.widget;

			if (widget.getLayer() == 0)
				widget.draw(canvas);
		}

		if (frameListener != null) {
			frameListener.onFrame(buffer);
		}
	}

	public void close() {
		navigator.close(this, CloseMode.CLOSE_NORMALLY);
	}
}
