/*
 * Draws three dots that grow and shrink out of step, and keeps redrawing itself every animation
 * frame while it is visible.
 */
package com.evrebex.synevel.ui.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A loading indicator: three dots whose size pulses in turn while the view is shown.
 */
public class LoadingIndicatorView extends View {
    private static final int DOT_COUNT = 3;
    /**
     * One full pulse of a dot lasts this many milliseconds, and the dots are offset by a third of
     * it.
     */
    private static final long CYCLE_MS = 900;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingIndicatorView(Context context) {
        this(context, null);
    }

    public LoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setColor(0xFFFFFFFF);
    }

    public void setIndicatorColor(int color) {
        mPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float slot = getWidth() / (float) DOT_COUNT;
        float maxRadius = Math.min(slot, getHeight()) / 2f;
        // Wall-clock time modulo the cycle gives the phase, so separate views pulse in step. With
        // now = 150, dot 0 has phase 150/900 ≈ 0.17 and scale 0.4 + 0.6 × sin(0.17π) ≈ 0.7. Dot 1
        // is 300 ms ahead, at phase 0.5 and full scale 1.0.
        long now = System.currentTimeMillis() % CYCLE_MS;
        for (int i = 0; i < DOT_COUNT; i++) {
            float phase = ((now + i * CYCLE_MS / DOT_COUNT) % CYCLE_MS) / (float) CYCLE_MS;
            float scale = 0.4f + 0.6f * (float) Math.abs(Math.sin(Math.PI * phase));
            canvas.drawCircle(slot * i + slot / 2f, getHeight() / 2f, maxRadius * scale, mPaint);
        }
        // Asks for the next frame only while this view itself is VISIBLE, which ends the redraw
        // loop once it is hidden.
        if (getVisibility() == VISIBLE) {
            postInvalidateOnAnimation();
        }
    }
}
