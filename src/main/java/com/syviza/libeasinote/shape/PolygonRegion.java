/*
 * Copies the polygon vertices into parallel coordinate arrays and applies the even-odd rule: each
 * edge that crosses a horizontal ray to the left of the point flips the result.
 */
package com.syviza.libeasinote.shape;

import com.syviza.easinoteio.element.Point;

// This class tests whether a point is in a given polygon
public class PolygonRegion {
    private float[] xs;
    private float[] ys;
    private int count;

    public PolygonRegion(Point[] vertices){
        count = vertices.length;
        this.xs = new float[count];
        this.ys = new float[count];

        for(int i = 0; i < count; i++){
            this.xs[i] = vertices[i].mX;
            this.ys[i] = vertices[i].mY;
        }
    }

    public boolean contains(float x, float y) {
        int i;
        int j;
        boolean result = false;
        // j trails i, so the first pass tests the closing edge from the last vertex to the first;
        // zero vertices return false.
        for (i = 0, j = count - 1; i < count; j = i++) {
            if ((ys[i] < y && ys[j] >= y) || (ys[j] < y && ys[i] >= y)) {
                if (xs[i] + (y - ys[i]) / (ys[j] - ys[i]) * (xs[j] - xs[i]) < x) {
                    result = !result;
                }
            }
        }
        return result;
    }

}
