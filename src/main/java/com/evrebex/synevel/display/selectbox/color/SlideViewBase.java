/*
 * Abstract slider view. The subclass supplies the gradient bitmap, the pointer colour and two
 * callbacks, while this class handles sizing, drawing and touch. The bitmap is rebuilt on each
 * size change and stretched over the view, and a stroked circle as tall as the short side marks
 * the value. A touch maps its position along the long side to a value clamped to 0..1, calls
 * notifyListener on down and move and notifyPickListener on up, then redraws.
 */
package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A slide bar over a gradient bitmap made by the subclass. The value runs from 1 at the start
 * (left or top) to 0 at the end, along the longer side; dragging reports it through notifyListener
 * and, on release, notifyPickListener.
 */
public abstract class SlideViewBase extends View {
    private final Paint mPointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mDst = new Rect();
    private Bitmap mBitmap;
    /**
     * Starts at 1, which puts the pointer at the start of the bar.
     */
    private float mValue = 1f;

    public SlideViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPointerPaint.setStyle(Paint.Style.STROKE);
        mPointerPaint.setStrokeWidth(2f);
    }

    protected abstract void notifyListener(float currentValue);

    protected abstract void notifyPickListener(float currentValue);

    protected abstract int getPointerColor(float currentPos);

    protected abstract Bitmap makeBitmap(int w, int h);

    public void setValue(float value) {
        // Clamps to 0..1, e.g. 1.3 becomes 1. It does not invalidate, so a caller outside touch
        // handling must redraw to show the new value.
        mValue = Math.max(0f, Math.min(1f, value));
    }

    public float getValue() {
        return mValue;
    }

    protected void updateBitmap() {
        // No bitmap is made at zero size. onSizeChanged calls this again once the view has a size.
        if (getWidth() > 0 && getHeight() > 0) {
            mBitmap = makeBitmap(getWidth(), getHeight());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateBitmap();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBitmap != null) {
            mDst.set(0, 0, getWidth(), getHeight());
            canvas.drawBitmap(mBitmap, null, mDst, null);
        }
        // Equal width and height count as vertical.
        boolean horizontal = getWidth() > getHeight();
        // On a 200 by 20 bar, a value of 0.25 puts the pointer centre at x = 150, with a radius of
        // 10.
        float pos = (1 - mValue) * Math.max(getWidth(), getHeight());
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPointerPaint.setColor(getPointerColor(mValue));
        // The circle is centred on the position, so at value 1 or 0 half of it lies past the end
        // of the bar.
        canvas.drawCircle(horizontal ? pos : radius, horizontal ? radius : pos, radius, mPointerPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int length = Math.max(getWidth(), getHeight());
        if (length == 0) {
            // With no size there is no length to divide by, so the touch is not consumed.
            return false;
        }
        float coordinate = getWidth() > getHeight() ? event.getX() : event.getY();
        // A touch at x = 50 on a 200-wide bar gives 1 - 0.25 = 0.75. Touches past either end clamp
        // to 1 or 0.
        setValue(1 - coordinate / length);
        // The value is updated for every action, cancel included, but cancel calls neither
        // callback.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                notifyListener(mValue);
                break;
            case MotionEvent.ACTION_UP:
                notifyPickListener(mValue);
                break;
            default:
                break;
        }
        invalidate();
        // Returning true keeps the rest of the gesture's events coming to this view.
        return true;
    }
}
