/*
 * A color picker that draws a palette bitmap scaled into a square and a tracker circle in the
 * selected color. A touch moves the tracker, clamped inside the square less a padding. The
 * tracker's position is scaled into bitmap pixels to read the color, and the listener is notified.
 * Lifting the finger saves the tracker position and color through PreferenceManager. onSizeChanged
 * rebuilds the square and then restores the saved state, so that state can only be restored once a
 * size is known.
 */
package com.syviza.commons.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.syviza.commons.ui.R;

public class PenColorPanelView extends View {
	private Bitmap mColorBitmap;
	private float PALETTE_CIRCLE_TRACKER_RADIUS = 10;
	private Paint mTrackerPaint;
	private float mDrawingOffset;
	private Rect mDrawingRect;
	private Rect mColorRect;
	private Point mTrackerPoint;

	private static final int BORDER_WIDTH_PX = 1;
	private static final int COLOR_PADDING = 4;
	
	private int mLastSelectedColor;
	/**
	 * Color used for the top-left default position and whenever a saved position is rejected.
	 */
	private int mTrackerPointMinXYColor;
	private OnPanelColorChangedListener mOnPanelColorChangedListener;
	public PenColorPanelView(Context context) {
		super(context);
		init(context);
	}

	public PenColorPanelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public PenColorPanelView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	private void init(Context context) {
		mColorBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.pen_color_panel);
		mDrawingOffset = calculateRequiredOffset();
		mTrackerPaint = new Paint();
		mTrackerPaint.setStyle(Paint.Style.FILL);
		mTrackerPaint.setStrokeWidth(2);
		mTrackerPaint.setAntiAlias(true);

		// Initialize the trackerpoint to a known location (will be moved)
		mTrackerPoint = new Point();
		// Extract the starting mLastSelectedColor
		mTrackerPointMinXYColor = getContext().getResources().getColor(
				R.color.pen_color_palette_default);
		mLastSelectedColor = mTrackerPointMinXYColor;

		setFocusable(true);
		setFocusableInTouchMode(true);
	}
	/**
	 * Calculate the margin left around the palette for the tracker circle:
	 * one and a half times the tracker radius (at least the border width).
	 * 
	 * @return The offset in pixels.
	 */
	private float calculateRequiredOffset() {
		// With a radius of 10, the offset is 15 pixels on each side.
		float offset = Math.max(PALETTE_CIRCLE_TRACKER_RADIUS, 1);
		return offset * 1.5f;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Work out the position and size of the drawing rectangle
		mDrawingRect = new Rect();
		// Provide a little extra room for the tracker
		mDrawingRect.left = (int) mDrawingOffset;
		// For a 300x100 view, the drawing rect spans 15..285 horizontally and 15..85 vertically.
		mDrawingRect.right = (int) (w - mDrawingOffset);
		mDrawingRect.top = (int) mDrawingOffset;
		mDrawingRect.bottom = (int) (h - mDrawingOffset);
		setUpColorRect();
		// Starts the tracker at the square's top-left corner; restoreState may move it.
		mTrackerPoint.x = mColorRect.left;
		mTrackerPoint.y = mColorRect.top;
		// Restore the saved tracker position and color
		restoreState();
	}

	private void setUpColorRect() {
		// Get the square.
		float dimen = mDrawingRect.height() - 2;
		int left = mDrawingRect.left + 1;
		int right = (int) (left + dimen);
		int top = mDrawingRect.top + 1 ;
		int bottom = (int) (top + dimen);
		mColorRect = new Rect(left, top, right, bottom);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mDrawingRect.width() <= 0 || mDrawingRect.height() <= 0) {
			return;
		}
		drawTracker(canvas);
	}

	private void drawTracker(Canvas canvas) {
		// The whole bitmap is scaled into mColorRect.
		Rect r = new Rect(0,0,mColorBitmap.getWidth(),mColorBitmap.getHeight());
		canvas.drawBitmap(mColorBitmap,r,mColorRect,null);
		mTrackerPaint.setColor(mLastSelectedColor);
		mTrackerPaint.setStyle(Paint.Style.FILL);
		// Fills the inner disc in the selected color, one pixel smaller than the white ring drawn
		// next, so the ring outlines it.
		canvas.drawCircle(mTrackerPoint.x, mTrackerPoint.y,
				PALETTE_CIRCLE_TRACKER_RADIUS - BORDER_WIDTH_PX, mTrackerPaint);
		mTrackerPaint.setColor(Color.WHITE);
		mTrackerPaint.setStyle(Paint.Style.STROKE);
		canvas.drawCircle(mTrackerPoint.x, mTrackerPoint.y,
				PALETTE_CIRCLE_TRACKER_RADIUS, mTrackerPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// redraw is never cleared, so every event is consumed and invalidates the view.
		boolean redraw = true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Update the trackerpoint position and redraw
			moveTrackerPoint((int) event.getX(), (int) event.getY());
			break;

		case MotionEvent.ACTION_UP:
			moveTrackerPoint((int) event.getX(), (int) event.getY());
			// Only the finger lift persists state; down and move events update the tracker without
			// saving.
			saveStates();
			break;

		case MotionEvent.ACTION_MOVE:
			moveTrackerPoint((int) event.getX(), (int) event.getY());
			break;

		default:
			break;
		}
		// Force a redraw
		if (redraw) {
			invalidate();
			return true;
		}

		return super.onTouchEvent(event);
	}

	/*
	 * Move (or restrict the movement) of the tracker point depending on its
	 * location.
	 */
	private void moveTrackerPoint( int x, int y) {
		int newX;
		int newY;
		// Insets the square by COLOR_PADDING on each side; with a square of 16..84, the allowed
		// range is 20..80.
		Rect rect = new Rect(mColorRect.left + COLOR_PADDING, mColorRect.top
				+ COLOR_PADDING, mColorRect.right - COLOR_PADDING,
				mColorRect.bottom - COLOR_PADDING);
		// Reset the color center offset
		int xOffset;
		int yOffset;

		// Offsets are measured from the inset rect's left and top edges. With the 20..80 range,
		// x=10 clamps to 20 with offset 4, x=90 clamps to 80 with offset 60, and x=50 gives offset
		// 30.
		if (x < rect.left) {
			newX = rect.left;
			xOffset = COLOR_PADDING;
		} else if (x > rect.right) {
			newX = rect.right;
			xOffset = rect.width();
		} else {
			newX = x;
			xOffset = x - rect.left;
			if (xOffset < COLOR_PADDING) {
				xOffset = COLOR_PADDING;
			}
		}

		if (y < rect.top) {
			newY = rect.top;
			yOffset = COLOR_PADDING;
		} else if (y > rect.bottom) {
			newY = rect.bottom;
			yOffset = rect.height();
		} else {
			newY = y;
			yOffset = y - rect.top;
			if (yOffset < COLOR_PADDING) {
				yOffset = COLOR_PADDING;
			}
		}
		mTrackerPoint.x = newX;
		mTrackerPoint.y = newY;
		// get mLastSelectedColor by position.
		getColor(xOffset, yOffset);
	}

	/**
	 * get mLastSelectedColor by position.
	 */
	public void getColor(int x, int y) {
		int TEMP_BACKGROUND_COLOR = 0;
		int sWidth = mColorBitmap.getWidth();
		int sHeight = mColorBitmap.getHeight();
		// Scales the offset from square pixels to bitmap pixels. With a 200-pixel-wide bitmap, a
		// 68-pixel square and x=30, this gives 200/68*30 = 88.2, truncated to 88.
		int x1 = (int)(sWidth*1.0f/mColorRect.width()*x);
		int y1 = (int)(sHeight*1.0f/mColorRect.height()*y);
		// Clamping keeps getPixel inside the bitmap when the offset reaches the square's full
		// width or height.
		x1 = Math.min(x1, sWidth - 1);
		y1 = Math.min(y1, sHeight - 1);

		int pixel = mColorBitmap.getPixel(x1, y1);
		// A pixel value of 0 (fully transparent) keeps the previous color.
		if (pixel != TEMP_BACKGROUND_COLOR) {
		    mLastSelectedColor = pixel;
		}
		// The listener is notified even when the color did not change.
		if(mOnPanelColorChangedListener != null){
		    mOnPanelColorChangedListener.onPanelColorChanged(mLastSelectedColor);
		}
	}
	public void setOnPanelColorChangedListener(OnPanelColorChangedListener l){
	    mOnPanelColorChangedListener = l;
	}
	
	public void saveStates(){
		saveStates(mTrackerPoint.x,mTrackerPoint.y,mLastSelectedColor);
	}
	public void saveStates(int palettePointX,int palettePointY,int color){
        // Coordinates are stored in view pixels, so they refer to the view size at the time of the
        // save.
        PreferenceManager.getInstance().putInt("color_x", palettePointX);
        PreferenceManager.getInstance().putInt("color_y", palettePointY);
        PreferenceManager.getInstance().putInt("color_value", color);
	}
	public void restoreState(){
		// mColorRect is null until the first onSizeChanged, so calls made earlier do nothing.
		if(mColorRect == null){
		    return;
		}
		int tarColorX = PreferenceManager.getInstance().getInt("color_x", mColorRect.left);
		int tarColorY = PreferenceManager.getInstance().getInt("color_y", mColorRect.top);
		// A saved point left of or above the square falls back to the top-left position and the
		// default color.
		if(tarColorX < mColorRect.left||tarColorY < mColorRect.top){
            mTrackerPoint.x = mColorRect.left;
            mTrackerPoint.y = mColorRect.top;
		    mLastSelectedColor=mTrackerPointMinXYColor;
		}else{
    		mTrackerPoint.x = tarColorX;
    		mTrackerPoint.y = tarColorY;
    		mLastSelectedColor = PreferenceManager.getInstance().getInt("color_value", mTrackerPointMinXYColor);
		}
		if(mOnPanelColorChangedListener != null){
		    mOnPanelColorChangedListener.onPanelColorChanged(mLastSelectedColor);
		}
	}
    public interface OnPanelColorChangedListener{
        public void onPanelColorChanged(int color);
    }
    /** return the tracker's x position in view coordinates */
    public int getPaletteColorX(){
        return mTrackerPoint.x;
    }
    /** return the tracker's y position in view coordinates */
    public int getPaletteColorY(){
        return mTrackerPoint.y;
    }
    public int getPaletteColor(){
        return mLastSelectedColor;
    }
}
