/*
 * A circular status widget: a filled circle with expanding, thinning rings while loading, and at
 * its center either a loading indicator or a success or failure icon. onMeasure derives the inner
 * and outer radii from the measured width and adds the two center children once. An infinite
 * ObjectAnimator on the "Radius" property calls setRadius each frame, which moves all three rings
 * out by a fixed step and wraps any ring past the outer radius back to the inner one. showLoading
 * starts the rings, while showSucceed, showFailed and reset stop them and show the center
 * drawable.
 */
package com.evrebex.synevel.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.evrebex.synevel.ui.indicators.LoadingIndicatorView;

public class RippleLoadingView extends FrameLayout {

    private static final float DEFAULT_STROKE_WIDTH = 2;
    private Paint mPaint;

    private static final String COLOR_INDICATOR = "#CCCCCC";
    private LoadingIndicatorView mLoadingIndicatorView;
    private volatile float mRadius;
    /**
     * MIN_RADIUS is the filled circle's radius and where rings start; MAX_RADIUS is half the
     * width, where rings thin to nothing and wrap.
     */
    private float MIN_RADIUS;
    private float MAX_RADIUS;

    private Drawable mCenterDrawable;
    private Drawable mSucceedDrawable;
    private Drawable mFailedDrawable;
    private ImageView mCenterImageView;

    /**
     * These static values use the system display density and are computed once when the class
     * loads.
     */
    private static final float RIPPLE_PADDING = dip2px(6);
    private static final int RIPPLE_OFFSET = (int) dip2px(2);
    private ObjectAnimator mRippleAnimator;
    private volatile boolean mShowLoading = true;
    private volatile boolean isDrawRipple = true;

    private static final long ANIMATION_DURATION = 3000;
    /**
     * Current radii of the three rings, kept spread between MIN_RADIUS and MAX_RADIUS.
     */
    private float[] mRadiusList = new float[3];
    private float mRadiusDelta = 0;
    private static final float INCREASE_RATE = 0.06f;

    public RippleLoadingView(Context context) {
        this(context, null);
    }

    public RippleLoadingView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RippleLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        // A FrameLayout skips onDraw by default; this turns drawing back on so the circle and
        // rings appear.
        setWillNotDraw(false);
        setMinimumHeight((int) dip2px(50));
        setMinimumWidth((int) dip2px(50));

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
        mPaint.setAntiAlias(true);
        mPaint.setStyle(Paint.Style.STROKE);

        mPaint.setFilterBitmap(true);

        // The property name "Radius" makes the animator call setRadius(float) on each frame.
        mRippleAnimator = ObjectAnimator.ofFloat(RippleLoadingView.this, "Radius", mRadius, MAX_RADIUS);

        mSucceedDrawable = getResources().getDrawable(R.drawable.x3wb_ic_save_success);
        mFailedDrawable = getResources().getDrawable(R.drawable.x3wb_ic_save_fail);
        mCenterDrawable = new ColorDrawable(Color.TRANSPARENT);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        initRadius();
        addImage();
    }

    private void initRadius() {
        // width / 2 is integer division. For example, width 100 px at density 2 gives padding
        // 6*2+0.5 = 12.5, so MIN = 37.5, MAX = 50, and the rings start at 37.5, 41.67 and 45.83.
        MIN_RADIUS = getMeasuredWidth() / 2 - RIPPLE_PADDING;
        MAX_RADIUS = getMeasuredWidth() / 2 ;
        mRadius = MIN_RADIUS;
        for (int i = 0; i < mRadiusList.length; i++) {
            mRadiusList[i] = MIN_RADIUS + i * (MAX_RADIUS - MIN_RADIUS) / mRadiusList.length;
        }
    }

    private void addImage() {
        // Runs on every measure pass, but the children are created only once, sized 1.6 times the
        // MIN_RADIUS of that first pass; for example, MIN 37.5 gives 60 px squares.
        if (mCenterImageView == null) {
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)(MIN_RADIUS * 1.6), (int)(MIN_RADIUS * 1.6));
            lp.gravity = Gravity.CENTER;
            mCenterImageView = new ImageView(getContext());
            mCenterImageView.setImageDrawable(mCenterDrawable);

            addView(mCenterImageView, lp);

            LayoutInflater inflater = LayoutInflater.from(getContext());
            mLoadingIndicatorView = (LoadingIndicatorView) inflater.inflate(R.layout.x3wb_layout_indicator_view, null);
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams((int)(MIN_RADIUS * 1.6), (int)(MIN_RADIUS * 1.6));
            lp1.gravity = Gravity.CENTER;
            addView(mLoadingIndicatorView, lp1);
            mLoadingIndicatorView.setIndicatorColor(Color.parseColor(COLOR_INDICATOR));
            // Applies whichever state was requested before the first measure.
            if (mShowLoading) {
                mLoadingIndicatorView.setVisibility(View.VISIBLE);
                mCenterImageView.setVisibility(View.GONE);
            } else {
                mLoadingIndicatorView.setVisibility(View.GONE);
                mCenterImageView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void ensureAnimators() {
        // Repeats forever, so it runs until stopRipple, reset or detachment cancels it.
        mRippleAnimator.setRepeatCount(ObjectAnimator.INFINITE);
        mRippleAnimator.setDuration(ANIMATION_DURATION);
        mRippleAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mRippleAnimator.start();

        isDrawRipple = true;
    }


    public void showLoading() {
        mShowLoading = true;
        if (mLoadingIndicatorView != null) {
            mLoadingIndicatorView.setVisibility(View.VISIBLE);
            mCenterImageView.setVisibility(View.GONE);
        }
        startRipple();
    }

    public void showFailed() {
        mShowLoading = false;
        // The failure icon reaches the image view only through stopRipple, called at the end.
        mCenterDrawable = mFailedDrawable;
        if (mLoadingIndicatorView != null) {
            mLoadingIndicatorView.setVisibility(View.GONE);
            mCenterImageView.setVisibility(View.VISIBLE);
        }
        stopRipple();
    }

    public void showSucceed() {
        mShowLoading = false;
        mCenterDrawable = mSucceedDrawable;
        if (mLoadingIndicatorView != null) {
            mCenterImageView.setVisibility(View.VISIBLE);
            mLoadingIndicatorView.setVisibility(View.GONE);
        }
        stopRipple();
    }

    public void reset() {
        stopRipple();
    }

    public void setCenterImage(int resId) {
        // Takes effect at the next startRipple or stopRipple, which push mCenterDrawable into the
        // image view.
        mCenterDrawable = getResources().getDrawable(resId);
    }

    public void startRipple() {
        if (!isDrawRipple) {
            isDrawRipple = true;
        }
        ensureAnimators();
        if (mCenterImageView != null) {
            mCenterImageView.setImageDrawable(mCenterDrawable);
        }
    }

    public void stopRipple() {
        if (mRippleAnimator != null) {
            // Cancelling stops the per-frame setRadius calls, and postInvalidate then redraws once
            // without rings, leaving only the filled circle.
            mRippleAnimator.cancel();
        }
        isDrawRipple = false;
        if (mCenterImageView != null) {
            mCenterImageView.clearAnimation();
            mCenterImageView.setImageDrawable(mCenterDrawable);
        }
        postInvalidate();
    }

    public float getRadius() {
        return mRadius;
    }

    public void setRadius(float radius) {
        // Each frame moves mRadius and every ring out by the fixed INCREASE_RATE of 0.06 px,
        // whatever value the animator passes, so ring speed follows the frame rate.
        mRadiusDelta = INCREASE_RATE;
        mRadius += INCREASE_RATE;
        updateRadius();
        postInvalidate();
    }

    private void updateRadius() {
        for (int i = 0; i < mRadiusList.length; i++) {
            mRadiusList[i] += mRadiusDelta;
            // A ring beyond MAX_RADIUS restarts at MIN_RADIUS, so the three rings keep cycling
            // outward.
            if (mRadiusList[i] > MAX_RADIUS) {
                mRadiusList[i] = MIN_RADIUS;
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // 画中间的实心圆
        mPaint.setStyle(Paint.Style.FILL);
        // The paint stays white; the same paint draws this filled disc and the stroked rings
        // below, switching style on each draw.
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, MIN_RADIUS, mPaint);

        if (isDrawRipple) {
            // 画外部空心圆
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(DEFAULT_STROKE_WIDTH);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, MIN_RADIUS, mPaint);
            for (int i = 0; i < mRadiusList.length; i++) {
                // 动态改变圆圈的宽度，越来越细
                float fraction = (mRadiusList[i] - MIN_RADIUS) / (MAX_RADIUS - MIN_RADIUS);
                mPaint.setStrokeWidth((1 - fraction) * DEFAULT_STROKE_WIDTH);

                // 画圆圈
                canvas.drawCircle(getWidth() / 2, getHeight() / 2, mRadiusList[i], mPaint);
            }
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the infinite animator so it no longer calls setRadius after the view leaves its
        // window.
        mRippleAnimator.cancel();
    }

    private static float dip2px(float dip) {
        float scale = Resources.getSystem().getDisplayMetrics().density;
        // Adding 0.5 makes the later (int) casts round to nearest; for example, 2 dp at density
        // 1.3 gives 3.1, cast to 3 instead of 2.
        return dip * scale + 0.5f;

    }
}
