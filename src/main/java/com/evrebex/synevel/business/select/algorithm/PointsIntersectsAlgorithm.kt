/*
 * Decides whether a freehand selection stroke hits another stroke given as a polyline. The
 * stroke's straight chord, from its first to its last point, is tested against each segment
 * between consecutive points of the other stroke. If no segment crosses, the selection stroke is
 * treated as a closed polygon through Lasso, and the check asks whether any point of the other
 * stroke lies inside it.
 */
package com.evrebex.synevel.business.select.algorithm

import android.graphics.PointF

class PointsIntersectsAlgorithm<T : PointF> {

    /**
     * 线段与其他线段是否相交,或其他线段是否有点在当前选区内
     * @return true 相交
     */
    fun isIntersects(selectPoints: ArrayList<T>, points: ArrayList<T>): Boolean {
        if (selectPoints.size >= MIN_POINT_COUNT && selectPoints.size >= MIN_POINT_COUNT) {
            // The chord joins only the first and last points, so it stands for the edge that
            // closes the lasso.
            val startPoint = selectPoints[0]
            val endPoint = selectPoints[selectPoints.size - 1]
            return (isIntersectWithSegment(startPoint.x, startPoint.y, endPoint.x, endPoint.y, points)
                    || isIncludePoints(selectPoints, points))
        }
        return false
    }


    /**
     * 线段与其他线段是否相交
     * @return true 相交
     */
    private fun isIntersectWithSegment(
        x1: Float,
        y1: Float,
        x2: Float,
        y2: Float,
        points: ArrayList<T>
    ): Boolean {
        var isIntersect = false
        // Number of segments in the polyline; with fewer than two points there is none and the
        // result stays false.
        val len = points.size - 1
        if (len > 0) {
            var i = 0
            // segment two points
            loop@ while (i < len) {
                // line segment two points
                isIntersect = isIntersect(
                    x1,
                    y1,
                    x2,
                    y2,
                    points[i].x,
                    points[i].y,
                    points[i + 1].x,
                    points[i + 1].y
                )
                if (isIntersect) {
                    break@loop
                } else {
                    i++
                }
            }
        }
        return isIntersect
    }

    /**
     * Parametric segment test: alpha/commonDenominator is the position along the first segment,
     * beta/commonDenominator along the second, and both must lie in [0,1]. For (0,0)-(2,2) against
     * (0,2)-(2,0): alpha = -4, beta = -4 and denominator = -8, so both ratios are 0.5 and the
     * segments cross.
     */
    private fun isIntersect(
        x1: Float, y1: Float,
        x2: Float, y2: Float,
        x3: Float, y3: Float,
        x4: Float, y4: Float
    ): Boolean {
        //x2,y2==x1,y1表示点不是线段
        if ((x1 == x2 && y1 == y2) || (x3 == x4 && y3 == y4)) {
            return false
        }
        val ax = x2 - x1
        val ay = y2 - y1
        val bx = x3 - x4
        val by = y3 - y4
        val cx = x1 - x3
        val cy = y1 - y3
        val alphaNumerator = by * cx - bx * cy
        val commonDenominator = ay * bx - ax * by
        if (commonDenominator > 0) {
            if (alphaNumerator < 0 || alphaNumerator > commonDenominator) {
                return false
            }

        } else if (commonDenominator < 0) {
            if (alphaNumerator > 0 || alphaNumerator < commonDenominator) {
                return false
            }
        }
        val betaNumerator = ax * cy - ay * cx
        if (commonDenominator > 0) {
            if (betaNumerator < 0 || betaNumerator > commonDenominator) {
                return false
            }
        } else if (commonDenominator < 0) {
            if (betaNumerator > 0 || betaNumerator < commonDenominator) {
                return false
            }
        }
        // A zero denominator means parallel or collinear segments; the range checks above were
        // skipped for that case, so it ends here as no intersection.
        return if (commonDenominator == 0f) {
            // 两条线段重合的情况
            false
        } else true
    }

    /**
     * Returns true as soon as one point falls inside the lasso; an empty points list gives false.
     */
    private fun isIncludePoints(selectPoints: ArrayList<T>, points: ArrayList<T>): Boolean {
        val lasso = Lasso(selectPoints)
        for (point in points) {
            if (lasso.contains(point.x, point.y)) {
                return true
            }
        }
        return false
    }

    /**
     * Copies the coordinates into parallel arrays once, so each contains call reads primitives;
     * the last point is joined back to the first implicitly.
     */
    private class Lasso<T : PointF>(points: ArrayList<T>) {

        private val mSize: Int
        private val mPolyX: FloatArray
        private val mPolyY: FloatArray

        init {
            mSize = points.size
            mPolyX = FloatArray(mSize)
            mPolyY = FloatArray(mSize)
            if (mSize > 0) {
                for (i in 0 until mSize) {
                    mPolyX[i] = points[i].x
                    mPolyY[i] = points[i].y
                }
            }
        }

        /**
         * Casts a horizontal ray from the point and toggles the result for every polygon edge
         * it crosses on the left side. An odd number of crossings means the point lies inside
         * the polygon.
         *
         * @param x tar x
         * @param y tar y
         * @return true in polygon otherwise false.
         */
        fun contains(x: Float, y: Float): Boolean {
            var result =
                false
            // j starts at the last vertex, so the first edge checked is the closing edge from the
            // last vertex to the first.
            var j = mSize - 1
            for (i in 0 until mSize) {// j -> i
                // Half-open rule: one end strictly below y and the other at or above it. A vertex
                // shared by two edges counts once, horizontal edges never match, and the division
                // below never divides by zero.
                if ((mPolyY[i] < y && mPolyY[j] >= y)
                    || (mPolyY[j] < y && mPolyY[i] >= y)
                ) {
                    // Interpolates the edge's x at height y; only crossings left of the point
                    // toggle the result.
                    if (mPolyX[i] + (y - mPolyY[i]) / (mPolyY[j] - mPolyY[i]) * (mPolyX[j] - mPolyX[i]) < x) {
                        result = !result
                    }
                }
                j = i
            }
            return result
        }

    }

    companion object {
        private const val MIN_POINT_COUNT = 2
    }
}
