package com.syviza.libeasinote.gesture;

import android.graphics.Matrix;

/**
 * This interface is called by {@code TransformGestureDetector} when a transformation
 * is being done. The return value of {@code onTransform} tells the detector whether
 * the matrix is applied to its accumulated transformation.
 */

public interface TransformListener {
    /**
     * Receives only this step. Returning false leaves the detector's total unchanged.
     */
    public boolean onTransform(Matrix transformation);
    public void onTransformEnd(Matrix transformation);
}
