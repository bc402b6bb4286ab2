package com.evrebex.synevel.display.selectbox.color;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A round colour button: a dot of its colour (or its bitmap), ringed when selected.
 */
public class ColorPickButtonView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    private int mButtonColor = Color.BLACK;
    /** Radius of the dot in px; below 0 it follows the view's size. */
    private float mButtonRadius = -1f;
    /** A thin light ring at the dot's edge, so a dark dot shows on a dark bar. */
    private boolean mExtraEdgeCircle;
    /** Selection shown as a ring around the dot at its full size, instead of shrinking the dot. */
    private boolean mShowEdgeStyle;
    /** Colour of the selection ring; null draws it in the button colour. */
    private Integer mSelectedCircleColor;
    private Bitmap mButtonBitmap;
    private Bitmap mButtonSelectedBitmap;

    public ColorPickButtonView(Context context) {
        this(context, null);
    }

    public ColorPickButtonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorPickButtonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mDensity = getResources().getDisplayMetrics().density;
        int size = (int) (32 * mDensity);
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

    public void setButtonRadius(float radius) {
        mButtonRadius = radius;
        invalidate();
    }

    public void setButtonRadius(int radius) {
        setButtonRadius((float) radius);
    }

    public void setExtraEdgeCircle(boolean extraEdgeCircle) {
        mExtraEdgeCircle = extraEdgeCircle;
        invalidate();
    }

    public void setShowEdgeStyle(boolean showEdgeStyle) {
        mShowEdgeStyle = showEdgeStyle;
        invalidate();
    }

    public void setSelectedCircleColor(int color) {
        mSelectedCircleColor = color;
        invalidate();
    }

    public void setButtonBitmap(Bitmap bitmap) {
        mButtonBitmap = bitmap;
        invalidate();
    }

    public void setButtonSelectedBitmap(Bitmap bitmap) {
        mButtonSelectedBitmap = bitmap;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float radius = mButtonRadius >= 0 ? mButtonRadius : Math.min(getWidth(), getHeight()) / 2f * 0.8f;
        float ringWidth = 2 * mDensity;
        float dotRadius = isSelected() && !mShowEdgeStyle ? radius * 0.75f : radius;
        Bitmap bitmap = isSelected() && mButtonSelectedBitmap != null ? mButtonSelectedBitmap : mButtonBitmap;
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() / 2f, mPaint);
        } else {
            mPaint.setColor(mButtonColor);
            mPaint.setStyle(Paint.Style.FILL);
            canvas.drawCircle(cx, cy, dotRadius, mPaint);
        }
        mPaint.setStyle(Paint.Style.STROKE);
        if (mExtraEdgeCircle) {
            mPaint.setColor(Color.LTGRAY);
            mPaint.setStrokeWidth(mDensity);
            canvas.drawCircle(cx, cy, dotRadius, mPaint);
        }
        if (isSelected()) {
            mPaint.setColor(mSelectedCircleColor != null ? mSelectedCircleColor : mButtonColor);
            mPaint.setStrokeWidth(ringWidth);
            canvas.drawCircle(cx, cy, mShowEdgeStyle ? radius + ringWidth * 1.5f : radius, mPaint);
        }
    }
}
