/*
 * Draws a row of five filled circles that bounce in a staggered wave, driven by an ObjectAnimator
 * on the "frame" property. The animator calls setFrame, which stores the frame and invalidates the
 * view. onDraw then looks up each circle's vertical offset in a shared table, shifting the lookup
 * by five frames per circle. The animation starts during construction, stops when the view leaves
 * its window, and restarts on reattach only if it was running then.
 */
package com.syviza.commons.ui;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingAnimatorView extends View {
    private float[] mHorizonPosition;
    private float[] mVerticalArray;
    private ObjectAnimator mLoadingAnimation;

    private Paint mPaint;

    private int mPointCount = 5; // 点数
    private int mHorizonDistance = 14;  // 水平方向点之间的距离
    private int mRadius = 8;    // 半径
    private int mVerticleCenter = 48;   // 竖直方向的中心点
    private int mHeight = 68; // viewheight
    private int mFrame = 0;   // 当前帧
    private boolean mResumeOnAttach;

    public LoadingAnimatorView(Context context) {
        super(context);
        init();
    }

    public LoadingAnimatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LoadingAnimatorView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Vertical pixel offsets added to mVerticleCenter, indexed by frame; negative entries lift
        // a circle up. The table length sets both the frame range and the animation duration.
        mVerticalArray = new float[]{0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, -0.4F, -1.8F, -4.0F, -7.0F, -10.8F, -15.2F,
                -20.1F, -25.3F, -30.5F, -35.2F, -38.7F, -40.0F, -38.6F, -34.7F, -28.7F, -21.5F, -14.1F, -7.2F, -1.2F, 3.7F,
                7.5F, 10.0F, 11.5F, 12.0F, 12.9F, 12.5F, 10.5F, 8.4F, 6.5F, 4.8F, 3.4F, 2.2F, 1.2F, 0.5F, 0.1F, 0.0F, 0.0F,
                0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F
        };

        mPaint = new Paint();
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        mHorizonPosition = new float[mPointCount];
        int diameter = mRadius * 2;
        for (int i = 0; i < mPointCount; i++) {
            // Centre x of circle i is the gaps before it plus i and a half diameters; with
            // distance 14 and diameter 16, i=0 gives 8 and i=4 gives 56+72 = 128.
            mHorizonPosition[i] = (float) (i * mHorizonDistance + (i + 0.5) * diameter); // viewwidth = mHorizonPosition[mPointCount - 1] + mRadius
        }
        startAnimation();
    }

    public void setFrame(int frame) {
        mFrame = frame;
        invalidate();
    }

    public int getFrame() {
        return mFrame;
    }

    public void setColor(int pColor) {
        mPaint.setColor(pColor);
    }

    public void startAnimation() {
        stopAnimation();
        // The name "frame" binds by reflection to setFrame/getFrame, so renaming those methods
        // stops the animation; with 60 table entries the duration is 60*1000/60*2 = 2000 ms per
        // pass.
        mLoadingAnimation = ObjectAnimator.ofInt(this, "frame", new int[]{0, mVerticalArray.length - 1});
        // 每帧 1/60 秒, 总时长为帧数时长的两倍
        mLoadingAnimation.setDuration((long) (mVerticalArray.length * 1000f / 60f * 2.0f));
        // The animation repeats until stopAnimation is called.
        mLoadingAnimation.setRepeatCount(ObjectAnimator.INFINITE);
        mLoadingAnimation.start();
    }

    public void stopAnimation() {
        if (mLoadingAnimation != null) {
            // end() jumps to the final frame instead of freezing mid-bounce; nulling the field is
            // what onDetachedFromWindow reads as "not running".
            mLoadingAnimation.end();
            mLoadingAnimation = null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 画出5个小球
        for (int i = 0; i < mPointCount; i++) {
            canvas.drawCircle(mHorizonPosition[i], mVerticleCenter + getYPosition(i), mRadius, mPaint);
        }
    }

    private float getYPosition(int id) {
        int yCount = mVerticalArray.length;
        // Each circle trails the one before it by five frames, and adding yCount keeps the
        // dividend non-negative while id*5 stays below the table length; with 60 entries, frame 3
        // and circle 2 give (3+60-10)%60 = 53.
        int yIndex = (mFrame + yCount - id * 5) % yCount;
        return mVerticalArray[yIndex];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Ignores the measure specs and reports a fixed pixel size: width is the last centre plus
        // one radius (128+8 = 136), and height is 68.
        setMeasuredDimension((int) mHorizonPosition[mPointCount - 1] + mRadius, mHeight);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (mResumeOnAttach) {
            mResumeOnAttach = false;
            startAnimation();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Records whether an animation was running, so reattaching resumes it; a view stopped
        // explicitly stays stopped.
        mResumeOnAttach = mLoadingAnimation != null;
        stopAnimation();
        super.onDetachedFromWindow();
    }
}
