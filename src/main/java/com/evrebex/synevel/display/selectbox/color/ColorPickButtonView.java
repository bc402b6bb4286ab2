package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour button: a dot of its colour, ringed when selected.
 */
public class ColorPickButtonView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mButtonColor = Color.BLACK;

    public ColorPickButtonView(Context context) {
        this(context, null);
    }

    public ColorPickButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int size = (int) (32 * getResources().getDisplayMetrics().density);
        setMinimumWidth(size);
        setMinimumHeight(size);
    }

    public void setButtonColor(int color) {
        mButtonColor = color;
        invalidate();
    }

    public int getButtonColor() {
        return mButtonColor;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = Math.min(getWidth(), getHeight()) / 2f;
        mPaint.setColor(mButtonColor);
        mPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, isSelected() ? radius * 0.6f : radius * 0.8f, mPaint);
        if (isSelected()) {
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(radius * 0.15f);
            canvas.drawCircle(cx, cy, radius * 0.9f, mPaint);
        }
    }
}
