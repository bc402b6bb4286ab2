/*
 * Groups a start, middle and end edge point. clear resets all three to null, and scale resizes
 * them in place by a matrix's scale factors.
 */
package com.syviza.libeasinote.geometry;

import android.graphics.Matrix;

public class PointTriad {
    public EdgePoint startPoint;
    public EdgePoint endPoint;
    public EdgePoint midPoint;

    public PointTriad() {
    }

    public void clear() {
        startPoint = null;
        endPoint = null;
        midPoint = null;
    }

    @Override
    public String toString() {
        return startPoint.toString() + midPoint.toString() + endPoint.toString();
    }

    /**
     * Only the MSCALE_X and MSCALE_Y entries apply, so translation and skew have no effect. A
     * factor of 2 maps (3,4) to (6,8), and null points are skipped.
     */
    public void scale(Matrix transformMatrix) {
        float[] floats = new float[9];
        transformMatrix.getValues(floats);
        if (startPoint != null) {
            startPoint.x *= floats[Matrix.MSCALE_X];
            startPoint.y *= floats[Matrix.MSCALE_Y];
        }
        if (endPoint != null) {
            endPoint.x *= floats[Matrix.MSCALE_X];
            endPoint.y *= floats[Matrix.MSCALE_Y];
        }
        if (midPoint != null) {
            midPoint.x *= floats[Matrix.MSCALE_X];
            midPoint.y *= floats[Matrix.MSCALE_Y];
        }
    }
}
