/*
 * Tests whether two line segments, each given by its endpoints, touch or cross. It solves for the
 * parameter along each segment where the two lines would meet and checks both lie in [0, 1]. It
 * compares numerators against the shared denominator with sign handling, so it never divides.
 */
package com.evrebex.synevel.display.utils

class WhiteboardUtils {

    companion object {
        /**
         * 判断两条线段是否相交
         */
        fun isIntersect(x1: Float, y1: Float, x2: Float, y2: Float, x3: Float, y3: Float,
                        x4: Float, y4: Float
        ): Boolean {
            // 提前判断线段是否退化为点
            if ((x1 == x2 && y1 == y2) || (x3 == x4 && y3 == y4)) {
                return false
            }
            //线段直线方程参数
            val ax = x2 - x1
            val ay = y2 - y1
            val bx = x3 - x4
            val by = y3 - y4
            val cx = x1 - x3
            val cy = y1 - y3
            val alphaNumerator = by * cx - bx * cy
            // The denominator is the cross product of the two direction vectors; it is zero for
            // parallel or collinear segments.
            val commonDenominator = ay * bx - ax * by
            if (commonDenominator > 0) {
                // The bounds are inclusive, so segments touching only at an endpoint count as
                // intersecting. Example: (0,0)-(2,2) against (0,2)-(2,0) gives a numerator of -4
                // over -8, so alpha is 0.5.
                if (alphaNumerator < 0 || alphaNumerator > commonDenominator) {
                    return false
                }
            } else if (commonDenominator < 0) {
                if (alphaNumerator > 0 || alphaNumerator < commonDenominator) {
                    return false
                }
            }
            // The second segment's parameter uses the same sign rule and comes out 0.5 in the
            // example above.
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
            // 线段平行或共线时视为不相交
            return if (commonDenominator == 0f) {
                false
            } else true
        }
    }
}
