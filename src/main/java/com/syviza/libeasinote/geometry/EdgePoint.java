package com.syviza.libeasinote.geometry;

import android.graphics.PointF;

/**
 * A point on the left or right edge of a stroke.
 */
public class EdgePoint extends PointF {
    public EdgePoint() {
    }

    public EdgePoint(float x, float y) {
        super(x, y);
    }
}
