/*
 * Draws a horizontal ProgressBar and then writes the current percentage in black 14sp text at the
 * centre of the bar.
 */
package com.syviza.commons.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with the percentage written on it.
 */
public class NumberProgressBar extends ProgressBar {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NumberProgressBar(Context context) {
        this(context, null);
    }

    public NumberProgressBar(Context context, AttributeSet attrs) {
        // Passing progressBarStyleHorizontal as the default style attribute gives the bar its
        // horizontal look. The maximum is then set to 100.
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        mTextPaint.setColor(Color.BLACK);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(14 * context.getResources().getDisplayMetrics().scaledDensity);
        setMax(100);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Integer division rounds down: progress 37 of max 200 gives 3700 / 200 = 18. A max of 0
        // shows 0% instead of dividing by zero.
        int percent = getMax() == 0 ? 0 : getProgress() * 100 / getMax();
        // Ascent is negative and descent positive, so subtracting their mean puts the text's
        // middle on the view's vertical centre.
        float y = getHeight() / 2f - (mTextPaint.descent() + mTextPaint.ascent()) / 2f;
        canvas.drawText(percent + "%", getWidth() / 2f, y, mTextPaint);
    }
}
