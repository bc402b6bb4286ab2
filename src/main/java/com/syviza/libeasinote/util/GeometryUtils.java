/*
 * Computes outline points for a stroke of given width. It finds offsets perpendicular to a
 * segment, their averages between two segment ends, a degenerate pair for a single point, and
 * offsets along the angle bisector at a joint.
 */
package com.syviza.libeasinote.util;

import com.syviza.libeasinote.geometry.EdgePoint;
import com.syviza.libeasinote.geometry.PointPair;

/**
 * 几何计算工具集
 */
public class GeometryUtils {
    /**
     * 求给定一条线段(x1,y1),(x2,y2)的半径为r1的圆上的垂线的两个端点P1q,P1r
     *
     * @param x1 线段起点X坐标
     * @param y1 线段起点Y坐标
     * @param r1 圆的半径
     * @param x2 线段终点X坐标
     * @param y2 线段终点Y坐标
     * @return 坐标点对包含<PointL,PointR>两个二维点
     */
    public static PointPair perpendicularPoints(float x1, float y1, float r1, float x2, float y2) {
        /*计算线段的长度*/
        float lineDx = x2 - x1;
        float lineDy = y2 - y1;
        float lineDistance = (float) Math.sqrt(lineDx * lineDx + lineDy * lineDy);
        /*求解圆上的垂线投影的x,y偏移量,与线的属性方向及宽度有关*/
        float L1R1Dx = Math.abs(lineDy) * r1 / lineDistance;
        // The vector (dy, -dx) scaled to length r1 is perpendicular to the segment; absolute
        // values leave the signs to the branch below. A zero-length segment makes both offsets
        // 0/0, which is NaN.
        float L1R1Dy = Math.abs(lineDx) * r1 / lineDistance;

        /*根据线的属性方向，分别计算出左右两个点的坐标*/
        if (lineDx * lineDy < 0)
        {
            // When dx and dy differ in sign, the perpendicular's components share a sign, so both
            // offsets are added or subtracted together; otherwise they take opposite signs.
            EdgePoint startPointL = new EdgePoint();
            startPointL.x = x1 - L1R1Dx;
            startPointL.y = y1 - L1R1Dy;
            EdgePoint startPointR = new EdgePoint();
            startPointR.x = x1 + L1R1Dx;
            startPointR.y = y1 + L1R1Dy;
            return new PointPair(startPointL, startPointR);
        } else
        {
            EdgePoint startPointL = new EdgePoint();
            // Example: (0,0) to (10,0) with r1 2 gives offsets 0 and 2, so left is (0,-2) and
            // right is (0,2).
            startPointL.x = x1 + L1R1Dx;
            startPointL.y = y1 - L1R1Dy;
            EdgePoint startPointR = new EdgePoint();
            startPointR.x = x1 - L1R1Dx;
            startPointR.y = y1 + L1R1Dy;
            return new PointPair(startPointL, startPointR);
        }
    }

    /**
     * 求两个圆心分别在给定点的两个圆之间的公切线点对(x1,y1),(x2,y2)
     *
     * @param x1 第一组两条线中起始线段的起点x坐标
     * @param y1 第一组两条线中起始线段的起点y坐标
     * @param r1 第一组两条线中起始线段的宽度
     * @param x2 第二组两条线中末尾线段的起点x坐标
     * @param y2 第二组两条线中末尾线段的起点y坐标
     * @param r2 第二组两条线中末尾线段的宽度
     * @return 坐标点对包含<PointL,PointR>两个二维点
     */
    public static PointPair tangentPoints(float x1, float y1, float r1, float x2, float y2, float r2) {
        // Reversing the segment negates both dx and dy, which leaves their product's sign and the
        // absolute offsets unchanged. So left at both ends lies on the same side of the line.
        PointPair startPointPair = perpendicularPoints(x1, y1, r1, x2, y2);
        PointPair endPointPair = perpendicularPoints(x2, y2, r2, x1, y1);

        EdgePoint startPointL = startPointPair.left;
        EdgePoint startPointR = startPointPair.right;
        EdgePoint endPointL = endPointPair.left;
        EdgePoint endPointR = endPointPair.right;

        /*计算两条公切线的中点*/
        EdgePoint centerPointL = new EdgePoint();
        // Example: (0,0) with r1 2 and (10,0) with r2 4 give lefts (0,-2) and (10,-4) and rights
        // (0,2) and (10,4), so the results are (5,-3) and (5,3).
        centerPointL.x = (startPointL.x + endPointL.x) / 2;
        centerPointL.y = (startPointL.y + endPointL.y) / 2;
        EdgePoint centerPointR = new EdgePoint();
        centerPointR.x = (startPointR.x + endPointR.x) / 2;
        centerPointR.y = (startPointR.y + endPointR.y) / 2;
        return new PointPair(centerPointL, centerPointR);
    }

    /**
     * 线段只有一个点时(x,y),(x,y)，直接相等，用于替换公切线算法
     *
     * @param x1 第一组两条线中起始线段的起点x坐标
     * @param y1 第一组两条线中起始线段的起点y坐标
     */
    public static PointPair samePointPair(float x1, float y1) {
        EdgePoint centerPointL = new EdgePoint();
        centerPointL.x = x1;
        centerPointL.y = y1;
        EdgePoint centerPointR = new EdgePoint();
        centerPointR.x = x1;
        centerPointR.y = y1;
        return new PointPair(centerPointL, centerPointR);
    }

    /**
     * 沿∠ABC的角平分线方向，求与B点距离为r的两个端点；
     * 若A、B、C共线，则退化为求B点处与AB垂直的两个端点。
     *
     * @param ax 定点A的x坐标
     * @param ay 定点A的y坐标
     * @param bx 定点B的x坐标
     * @param by 定点B的y坐标
     * @param cx 定点C的x坐标
     * @param cy 定点C的y坐标
     * @param r  圆半径
     */
    public static PointPair arcEndpoints(float ax, float ay,
                                          float bx, float by,
                                          float cx, float cy, float r) {
        float ba = distance(bx, by, ax, ay);
        float bc = distance(bx, by, cx, cy);
        // Adding the unit vectors from B toward C and toward A gives the bisector direction. B
        // must differ from A and from C, or dividing by a zero length yields NaN or infinity.
        float ex = (cx - bx) / bc + (ax - bx) / ba;
        float ey = (cy - by) / bc + (ay - by) / ba;
        float d = distance(0, 0, ex, ey);
        // The sum vanishes only when BA and BC point in opposite directions. Collinear points with
        // A and C on the same side of B still take the bisector branch.
        if (nearlyEqual(d, 0)) { // AB 与 BC 在同一条直线上
            return perpendicularPoints(bx, by, r, ax, ay);
        } else {
            ex = ex * r / d;
            ey = ey * r / d;
            // Example: A (2,0), B (0,0), C (0,2) and r 1 give e (1,1) and d about 1.414, so the
            // points are about (0.707,0.707) and (-0.707,-0.707).
            float x = bx + ex;
            float y = by + ey;
            float x2 = bx - ex;
            float y2 = by - ey;
            return new PointPair(new EdgePoint(x, y), new EdgePoint(x2, y2));
        }
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        float dx = x1 - x2;
        float dy = y1 - y2;
        return (float) Math.sqrt(dx * dx + dy * dy);
    }

    public static boolean nearlyEqual(float a, float b) {
        float epsilon = 1e-6f;
        return Math.abs(a - b) < epsilon;
    }
}
