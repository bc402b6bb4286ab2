/*
 * Draws a rounded horizontal progress bar over an optional background bitmap. Each frame is first
 * built in an offscreen bitmap created in onSizeChanged: the background, then a faint full-width
 * mask once progress is set, then a colored rectangle covering progress percent of the width. That
 * result is clipped to a rounded rectangle on screen with SRC_IN. showFailed and showSucceed fill
 * the bar in a status color, and the next setProgress restores the custom or default color.
 */
package com.evrebex.synevel.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.evrebex.synevel.ui.util.DensityUtil;

public class RectProgressView extends View {

    public static int MASK_COLOR = Color.parseColor("#55C73E");
    public static int PROGRESS_COLOR = Color.parseColor("#55C73E");
    public static int ERROR_COLOR = Color.parseColor("#EC6147");
    public static int SUCCEED_COLOR = Color.parseColor("#55C73E");

    private Bitmap mOriginBitmap;
    private Bitmap mBgBitmap;
    private Canvas mCanvas;
    private Paint mPaint;
    private PorterDuffXfermode mXfermode;
    private Rect mFullRect = new Rect();
    private RectF mFullRectF = new RectF();
    private Rect mProgressRect = new Rect();
    /**
     * -1 means no progress yet: no mask is drawn, and the bar's right edge works out negative, so
     * nothing is filled.
     */
    private int mProgress = -1;
    private int mRadius = (int) DensityUtil.dip2px(10);
    private int mProgressColor = PROGRESS_COLOR;
    /**
     * Color that setProgress returns to after showFailed or showSucceed has recolored the bar.
     */
    private int mCustomProgressColor = mProgressColor;

    public RectProgressView(Context context) {
        this(context, null);
    }

    public RectProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RectProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mPaint.setColor(Color.GREEN);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);

        mXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    public void setBgBitmap(Bitmap bitmap) {
        this.mBgBitmap = bitmap;
    }

    public void showFailed() {
        mProgressColor = ERROR_COLOR;
        mProgress = 100;
        postInvalidate();
    }

    public void showSucceed() {
        mProgressColor = SUCCEED_COLOR;
        mProgress = 100;
        postInvalidate();
    }

    public void setProgressColor(int color) {
        // Takes a color resource id, not a color value, and resolves it.
        mProgressColor = getResources().getColor(color);
        mCustomProgressColor = mProgressColor;
    }

    public void setRadius(int mRadius) {
        this.mRadius = mRadius;
    }

    public void setProgress(int mProgress) {
        // A custom color of 0 falls back to PROGRESS_COLOR. Values above 100 are clamped, while
        // lower values are kept as given.
        if (mCustomProgressColor != 0) {
            mProgressColor = mCustomProgressColor;
        } else {
            mProgressColor = PROGRESS_COLOR;
        }
        this.mProgress = mProgress > 100 ? 100 : mProgress;
        postInvalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The offscreen bitmap and its canvas are recreated on every size change, and they must
        // exist before onDraw, which draws into them.
        mOriginBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mCanvas = new Canvas(mOriginBitmap);
        mFullRect.left = 0;
        mFullRect.top = 0;
        mFullRect.right = getMeasuredWidth();
        mFullRect.bottom = getMeasuredHeight();
        mFullRectF.set(mFullRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mOriginBitmap.eraseColor(0);
        if (mBgBitmap != null && !mBgBitmap.isRecycled()) {
            mCanvas.drawBitmap(mBgBitmap, null, mFullRect, mPaint);
        }
        if (mProgress >= 0) {
            mPaint.setColor(MASK_COLOR);
            mPaint.setAlpha(60);
            mCanvas.drawRect(mFullRect, mPaint);
        }
        // Left and top stay 0, so the bar grows from the left edge; for example, width 300 and
        // progress 40 give right = 300*40/100 = 120.
        mProgressRect.right = getMeasuredWidth() * mProgress / 100;
        mProgressRect.bottom = getMeasuredHeight();

        mPaint.setColor(mProgressColor);
        mPaint.setAlpha(200);
        mCanvas.drawRect(mProgressRect, mPaint);
        mPaint.setAlpha(255);

        // The rounded rect is drawn into a fresh layer, and SRC_IN then keeps the offscreen bitmap
        // only where that shape has pixels, cutting the corners to mRadius.
        int sc = canvas.saveLayerAlpha(0, 0, getWidth(), getHeight(), 255, Canvas.ALL_SAVE_FLAG);
        canvas.drawRoundRect(mFullRectF, mRadius, mRadius, mPaint);
        mPaint.setXfermode(mXfermode);

        canvas.drawBitmap(mOriginBitmap, mFullRect, mFullRect, mPaint);
        // The xfermode is cleared before the layer is restored, so later draws with the shared
        // paint composite normally.
        mPaint.setXfermode(null);
        canvas.restoreToCount(sc);
    }

    public int getProgress() {
        return mProgress;
    }
}
