/*
 * Draws the current colour as a rounded rectangle filling the view and relays each updateColor
 * call to one listener. updateColor stores the colour, schedules a redraw and then notifies, so
 * onDraw and getColor both read the latest stored value.
 */
package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the colour being picked; every updateColor is passed on to its listener.
 */
public class SwatchView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor = Color.BLACK;
    private HueSatView.OnColorChangeListener mOnColorChangeListener;

    public SwatchView(Context context) {
        this(context, null);
    }

    public SwatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Notifies on every call, even when the colour is unchanged, and only after the field has been
     * set.
     */
    public void updateColor(int color) {
        mColor = color;
        invalidate();
        if (mOnColorChangeListener != null) {
            mOnColorChangeListener.onChange(color);
        }
    }

    public int getColor() {
        return mColor;
    }

    public void setOnColorChangeListener(HueSatView.OnColorChangeListener listener) {
        mOnColorChangeListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        mPaint.setColor(mColor);
        // Corner radius is a quarter of the shorter side: a 120 by 40 view gets radius 10.
        float radius = Math.min(getWidth(), getHeight()) / 4f;
        canvas.drawRoundRect(0, 0, getWidth(), getHeight(), radius, radius, mPaint);
    }
}
