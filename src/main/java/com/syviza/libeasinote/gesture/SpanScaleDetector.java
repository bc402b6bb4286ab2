/*
 * Turns a touch stream into incremental pan-and-zoom matrices, replacing the parent's pointer-id
 * tracking with averages over all pointers. Each event yields a focus (mean pointer position) and
 * a span (spread around it). A move sends the listener a matrix that pans by the focus shift and
 * scales about the focus. Accepted matrices are concatenated into the inherited matrix, which
 * onTransformEnd receives when the stream ends.
 */
package com.syviza.libeasinote.gesture;

import android.graphics.Matrix;
import android.view.MotionEvent;

public class SpanScaleDetector extends TransformGestureDetector {
    private static final String TAG = SpanScaleDetector.class.getSimpleName();
    private float lastFocusX;
    private float lastFocusY;
    private float currentSpan;
    private float previousSpan;
    /**
     * Set by the first move and cleared only on up or cancel, so adding or lifting a finger
     * mid-gesture keeps the accumulated matrix.
     */
    private boolean inProgress = false;
    private boolean pending = false;

    public SpanScaleDetector(TransformListener pListener) {
        super(pListener);

    }

    @Override
    public void onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean streamComplete = action == MotionEvent.ACTION_UP ||
                action == MotionEvent.ACTION_CANCEL;
        if (streamComplete) {
            inProgress = false;
            if(listener != null) listener.onTransformEnd(matrix);
            return;
        }

        boolean configChange = action == MotionEvent.ACTION_POINTER_DOWN ||
                action == MotionEvent.ACTION_POINTER_UP ||
                action == MotionEvent.ACTION_DOWN;

        final boolean pointerUp = action == MotionEvent.ACTION_POINTER_UP;
        // A lifting pointer still appears in its POINTER_UP event, so it is skipped and the
        // divisor is reduced by one; such an event carries at least two pointers, so div stays at
        // least one.
        final int skipIndex = pointerUp ? event.getActionIndex() : -1;

        // Determine focal point
        float sumX = 0, sumY = 0;
        final int count = event.getPointerCount();
        final int div = pointerUp ? count - 1 : count;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;
            sumX += event.getX(i);
            sumY += event.getY(i);
        }
        final float focusX = sumX / div;
        final float focusY = sumY / div;

        // Determine average deviation from focal point
        float devSumX = 0, devSumY = 0;
        for (int i = 0; i < count; i++) {
            if (skipIndex == i) continue;

            devSumX += Math.abs(event.getX(i) - focusX);
            devSumY += Math.abs(event.getY(i) - focusY);
        }
        // Doubling the mean deviation makes a two-pointer span equal the pointers' distance: (0,0)
        // and (300,400) give focus (150,200), devX 300, devY 400, span 500.
        final float devX = devSumX / div * 2;
        final float devY = devSumY / div * 2;
        float span = (float) Math.sqrt(devY * devY + devX * devX);

        final float transHorizontal = focusX - lastFocusX;
        final float transVertical = focusY - lastFocusY;
        lastFocusX = focusX;
        lastFocusY = focusY;

        // Skip deltas between MotionEvents following a configuration change
        if (configChange) {
            if (!inProgress)
                matrix = new Matrix();
            // Resetting both spans on a pointer change makes the next move start at factor 1
            // instead of jumping with the new span.
            currentSpan = span;
            previousSpan = span;
        }

        if (action == MotionEvent.ACTION_MOVE) {
            inProgress = true;
            currentSpan = span;
            float factor = getScaleFactor();
            Matrix scaleMatrix = new Matrix();
            // Focus shifts of at most one unit on both axes are dropped as jitter.
            if(Math.abs(transHorizontal) > 1 || Math.abs(transVertical) > 1)
                scaleMatrix.postTranslate(transHorizontal, transVertical);
            scaleMatrix.postScale(factor, factor, focusX, focusY);
            if (listener != null) {
                final boolean success = listener.onTransform(scaleMatrix);
                // On rejection previousSpan stays, so the next factor covers the whole change
                // since the last accepted move.
                if (success) {
                    matrix.postConcat(scaleMatrix);
                    previousSpan = currentSpan;
                }
            }
        }

    }

    /**
     * Scales linearly with the absolute span change, 1200 units per unit of factor: 600 to 720
     * gives 1.1, 600 to 480 gives 0.9; a zero or negative previous span gives 1.
     */
    public float getScaleFactor() {
        final boolean scalingUp = currentSpan > previousSpan;
        float spanDiff;
        if (previousSpan != 0) {
            spanDiff = Math.abs(currentSpan - previousSpan) / 1200;
        } else {
            spanDiff = 0;
        }
        float scaleFactor;

        if (spanDiff != Float.NaN) {
            if (previousSpan <= 0) {
                scaleFactor = 1.0f;
            } else
                scaleFactor = scalingUp ? 1 + spanDiff : 1 - spanDiff;
        } else {
            scaleFactor = 1.0f;
        }

        return scaleFactor;
    }
}
