/*
 * Geometry helpers for outlining strokes made of round pen points: given circle centres and radii,
 * they find two points on a circle that lie perpendicular to, or along the bisector of, the
 * directions to neighbouring centres. Results go into a caller-supplied FloatArray as x1, y1, x2,
 * y2 or into a PointPair, and the two forms of one method can list the same points in opposite
 * order. Segment tests built on the 2D cross product cover side-of-line, proper crossing and the
 * winding of four points. One cached PointPair, mPointPairTemp, is overwritten on every call to
 * the PointPair form of calculateCenterPair.
 */
package com.evrebex.synevel.display.element.ink.util

import com.evrebex.synevel.display.MXPoint
import kotlin.math.abs
import kotlin.math.acos
import kotlin.math.cos
import kotlin.math.hypot
import kotlin.math.sin
import kotlin.math.sqrt

object MathUtil {
    /**
     * Scratch pair that holds circle A's start pair between the two steps of
     * calculateCenterPair(PointPair).
     */
    private val mPointPairTemp = PointPair()
    /**
     * Writes into result[0..3] the two points on circle A that lie perpendicular to the direction
     * from A to B; result needs at least four slots.
     */
    fun calculateStartPair(
        roundAx: Float, roundAy: Float, roundARadius: Float, roundBx: Float, roundBy: Float,
        result: FloatArray
    ) {
        val len = hypot((roundAx - roundBx).toDouble(), (roundAy - roundBy).toDouble()).toFloat()
        // Coincident centres have no direction, so require throws IllegalArgumentException before
        // any division by zero.
        require(len > 0f) { "roundA($roundAx, $roundAy), roundB($roundBx, $roundBy), len = $len <= 0 " }
        // The names are swapped: dy holds the unit x component of A to B and dx the unit y
        // component, so (dx, -dy) is that direction turned a quarter turn. Example: A=(0,0),
        // B=(10,0), radius 2 gives len 10, dy 1, dx 0 and result (0,-2, 0,2).
        val dy = (roundBx - roundAx) / len
        val dx = (roundBy - roundAy) / len
        result[0] = roundAx + roundARadius * dx
        result[1] = roundAy - roundARadius * dy
        result[2] = roundAx - roundARadius * dx
        result[3] = roundAy + roundARadius * dy
    }

    /**
     * Finds the same two points through the angle of B seen from A, but brother1 is the point a
     * quarter turn counter-clockwise (y-up) and brother2 its reflection through A. For A=(0,0),
     * B=(10,0), radius 2, brother1 is about (0,2) and brother2 (0,-2), the reverse of the
     * FloatArray form. There is no length check: with A equal to B the angle is NaN and so are
     * both points.
     */
    fun calculateStartPair(
        roundAx: Float,
        roundAy: Float,
        roundARadius: Float,
        roundBx: Float,
        roundBy: Float,
        pointPair: PointPair
    ) {
        val angle = calculateAngle(roundAx, roundAy, roundBx, roundBy)
        pointPair.brother1.x =
            (roundARadius * cos(angle + Math.PI / 2)).toFloat() + roundAx
        pointPair.brother1.y =
            (roundARadius * sin(Math.PI / 2 + angle)).toFloat() + roundAy
        pointPair.brother2.x = 2 * roundAx - pointPair.brother1.x
        pointPair.brother2.y = 2 * roundAy - pointPair.brother1.y
    }

    /**
     * Uses the same perpendicular construction on circle B; brother1 takes the place of
     * result[0..1] in the FloatArray forms.
     */
    fun calculateEndPair(
        roundAx: Float, roundAy: Float, roundBx: Float, roundBy: Float, roundBRadius: Float,
        pointPair: PointPair
    ) {
        val len = hypot((roundAx - roundBx).toDouble(), (roundAy - roundBy).toDouble()).toFloat()
        require(len > 0f) { "roundA($roundAx, $roundAy), roundB($roundBx, $roundBy), len = $len <= 0 " }
        val dy = (roundBx - roundAx) / len
        val dx = (roundBy - roundAy) / len
        pointPair.brother1.x = roundBx + roundBRadius * dx
        pointPair.brother1.y = roundBy - roundBRadius * dy
        pointPair.brother2.x = roundBx - roundBRadius * dx
        pointPair.brother2.y = roundBy + roundBRadius * dy
    }

    fun calculateEndPair(
        roundAx: Float, roundAy: Float, roundBx: Float, roundBy: Float, roundBRadius: Float,
        result: FloatArray
    ) {
        val len = hypot((roundAx - roundBx).toDouble(), (roundAy - roundBy).toDouble()).toFloat()
        require(len > 0f) { "roundA($roundAx, $roundAy), roundB($roundBx, $roundBy), len = $len <= 0 " }
        val dy = (roundBx - roundAx) / len
        val dx = (roundBy - roundAy) / len
        result[0] = roundBx + roundBRadius * dx
        result[1] = roundBy - roundBRadius * dy
        result[2] = roundBx - roundBRadius * dx
        result[3] = roundBy + roundBRadius * dy
    }

    /**
     * Averages the same-side perpendicular points of circles A and B. Example: A=(0,0), radius 2,
     * B=(10,0), radius 4 gives (5,-3) and (5,3).
     */
    fun calculateCenterPair(
        roundAx: Float, roundAy: Float, roundARadius: Float, roundBx: Float,
        roundBy: Float, roundBRadius: Float, result: FloatArray
    ) {
        val len = hypot((roundAx - roundBx).toDouble(), (roundAy - roundBy).toDouble()).toFloat()
        require(len > 0f) { "roundA($roundAx, $roundAy), roundB($roundBx, $roundBy), len = $len <= 0 " }
        val dy = (roundBx - roundAx) / len
        val dx = (roundBy - roundAy) / len
        var cx = (roundAx + roundARadius * dx + (roundBx + roundBRadius * dx)) / 2
        var cy = (roundAy - roundARadius * dy + (roundBy - roundBRadius * dy)) / 2
        result[0] = cx
        result[1] = cy
        cx = (roundAx - roundARadius * dx + (roundBx - roundBRadius * dx)) / 2
        cy = (roundAy + roundARadius * dy + (roundBy + roundBRadius * dy)) / 2
        result[2] = cx
        result[3] = cy
    }

    /**
     * Builds A's pair by angle, scales it onto circle B, then averages matching brothers. With
     * A=(0,0), radius 2, B=(10,0), radius 4, the pairs are (0,2)/(0,-2) and (10,4)/(10,-4), giving
     * (5,3) and (5,-3).
     */
    fun calculateCenterPair(
        ax: Float, ay: Float, radiusA: Float, bx: Float, by: Float, radiusB: Float,
        pointPair: PointPair
    ) {
        // Must run first: fetchEndPointPair reads mPointPairTemp, and the averages below need both
        // pairs.
        calculateStartPair(ax, ay, radiusA, bx, by, mPointPairTemp)
        fetchEndPointPair(ax, ay, radiusA, bx, by, radiusB, mPointPairTemp, pointPair)
        pointPair.brother1.x = (mPointPairTemp.brother1.x + pointPair.brother1.x) / 2
        pointPair.brother1.y = (mPointPairTemp.brother1.y + pointPair.brother1.y) / 2
        pointPair.brother2.x = (mPointPairTemp.brother2.x + pointPair.brother2.x) / 2
        pointPair.brother2.y = (mPointPairTemp.brother2.y + pointPair.brother2.y) / 2
    }

    fun calculateControlPair(
        bx: Float,
        by: Float,
        ax: Float,
        ay: Float,
        ix: Float,
        iy: Float,
        radiusA: Float,
        result: FloatArray
    ) {
        val distAB = dist(ax, ay, bx, by)
        val distAI = dist(ax, ay, ix, iy)
        var dx: Float
        var dy: Float
        //计算dx, dy
        dx = (ix - ax) / distAI + (bx - ax) / distAB
        dy = (iy - ay) / distAI + (by - ay) / distAB
        // A neighbour equal to A gives 0/0; the resulting NaN is replaced by 0, which drops both
        // terms of that sum.
        if (java.lang.Float.isNaN(dx)) dx = 0f
        if (java.lang.Float.isNaN(dy)) dy = 0f

        //以下步骤意在求解控制点坐标
        val distAD = dist(0f, 0f, dx, dy)
        if (distAD == 0f) {
            //尴尬，得出的切点在同一直线上，以下方法无效
            //需要额外求出两个垂直的切线点
            calculateStartPair(ax, ay, radiusA, bx, by, result)
            return
        }
        // Scales the bisector to length radiusA, so E and F sit on circle A on opposite sides of
        // its centre.
        var bex = dx * radiusA / distAD
        var bey = dy * radiusA / distAD
        if (java.lang.Float.isNaN(bex)) bex = 0f
        if (java.lang.Float.isNaN(bey)) bey = 0f
        val ex = ax + bex
        val ey = ay + bey
        val fx = ax - bex
        val fy = ay - bey

        result[0] = ex
        result[1] = ey
        result[2] = fx
        result[3] = fy
    }

    /**
     * Same bisector construction at B between neighbours A and C, with a tolerance check for the
     * cancelling case. It has no NaN replacement, so a neighbour equal to B gives NaN points.
     */
    fun calculateControlPair(
        ax: Float, ay: Float, bx: Float, by: Float, cx: Float, cy: Float, radiusB: Float,
        pointPair: PointPair
    ) {
        val distBA = dist(bx, by, ax, ay)
        val distBC = dist(bx, by, cx, cy)

        //计算dx, dy
        val dx = (cx - bx) / distBC + (ax - bx) / distBA
        val dy = (cy - by) / distBC + (ay - by) / distBA
        //以下步骤意在求解控制点坐标
        val distBD = dist(0f, 0f, dx, dy)
        if (isFloatEqual(distBD, 0f)) {
            //尴尬，得出的切点在同一直线上，以下方法无效
            //需要额外求出两个垂直的切线点
            calculateStartPair(bx, by, radiusB, ax, ay, pointPair)
            return
        }
        val bex = dx * radiusB / distBD
        val bey = dy * radiusB / distBD
        val ex = bx + bex
        val ey = by + bey
        val fx = bx - bex
        val fy = by - bey
        pointPair.brother1.x = ex
        pointPair.brother1.y = ey
        pointPair.brother2.x = fx
        pointPair.brother2.y = fy
    }

    /**
     * 点P1, P2确定一线段, 点P3与P4是否位于线段同侧
     *
     * @param p1x 线段P1点x坐标
     * @param p1y 线段P1点y坐标
     * @param p2x 线段P2点x坐标
     * @param p2y 线段P2点y坐标
     * @param p3x P3点x坐标
     * @param p3y P3点y坐标
     * @param p4x P4点x坐标
     * @param p4y P4点y坐标
     * @return true表示同侧，false表示不同侧
     */
    fun isOnSameSide(
        p1x: Float, p1y: Float, p2x: Float, p2y: Float, p3x: Float, p3y: Float, p4x: Float,
        p4y: Float
    ): Boolean {
        // Both cross products must share a sign; a point lying on the line gives zero, so the
        // result is false.
        return multi(p1x, p1y, p2x, p2y, p3x, p3y) * multi(
            p1x,
            p1y,
            p2x,
            p2y,
            p4x,
            p4y
        ) > 0
    }

    fun isFloatEqual(val1: Float, val2: Float): Boolean {
        // Absolute tolerance: values are equal only when they differ by less than 1e-6.
        return abs(val1 - val2) < 0.000001f
    }

    //计算叉积
    private fun multi(p1x: Float, p1y: Float, p2x: Float, p2y: Float, p3x: Float, p3y: Float): Float {
        // Positive when P3 is left of P1 to P2 with y up, negative when right, zero when
        // collinear; P1=(0,0), P2=(1,0), P3=(0,1) gives 1.
        return (p2x - p1x) * (p3y - p1y) - (p2y - p1y) * (p3x - p1x)
    }

    //求B点相对于A点的弧度
    private fun calculateAngle(
        ax: Float, ay: Float, bx: Float, by: Float
    ): Double {
        val dx = bx - ax
        val dy = by - ay
        val l = sqrt((dx * dx + dy * dy).toDouble())
        // acos covers only 0..pi, so when dy is negative the angle becomes 2pi minus it, giving
        // the full circle. B-A=(0,-1) gives pi/2, then 3pi/2.
        var cosA = dx / l

        //fix Float error
        if (cosA > 1.0) cosA = 1.0
        if (cosA < -1.0) cosA = -1.0

        // standard position, y upwards.
        var angle = acos(cosA)

        // non-standard-position, y downwards.
        if (dy < 0) angle = 2 * Math.PI - angle
        return angle
    }

    private fun fetchEndPointPair(
        ax: Float,
        ay: Float,
        radiusA: Float,
        cx: Float,
        cy: Float,
        radiusC: Float,
        startPointPair: PointPair,
        pointPair: PointPair
    ) {
        // Keeps each start point's offset from A but rescales it by radiusC/radiusA around C; a
        // zero radiusA divides by zero.
        pointPair.brother1.x =
            (startPointPair.brother1.x - ax) * radiusC / radiusA + cx
        pointPair.brother1.y =
            (startPointPair.brother1.y - ay) * radiusC / radiusA + cy
        pointPair.brother2.x =
            (startPointPair.brother2.x - ax) * radiusC / radiusA + cx
        pointPair.brother2.y =
            (startPointPair.brother2.y - ay) * radiusC / radiusA + cy
    }

    //获取两点之间的距离
    private fun dist(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        val dx = x1 - x2
        val dy = y1 - y2
        return hypot(dx.toDouble(), dy.toDouble()).toFloat()
    }

    /**
     * 点P1, P2确定一线段, 点P3与P4确定另一线段, 两线段是否相交
     *
     * @param p1x 线段P1点x坐标
     * @param p1y 线段P1点y坐标
     * @param p2x 线段P2点x坐标
     * @param p2y 线段P2点y坐标
     * @param p3x 线段P3点x坐标
     * @param p3y 线段P3点y坐标
     * @param p4x 线段P4点x坐标
     * @param p4y 线段P4点y坐标
     * @return true表示相交，false表示不相交
     */
    fun isIntersection(
        p1x: Float,
        p1y: Float,
        p2x: Float,
        p2y: Float,
        p3x: Float,
        p3y: Float,
        p4x: Float,
        p4y: Float
    ): Boolean {
        // Counts only proper crossings: each segment's ends must lie strictly on opposite sides of
        // the other, so touching ends or collinear overlap give false. (0,0)-(2,2) against
        // (0,2)-(2,0) gives products -16 and -16, so true.
        return multi(p1x, p1y, p2x, p2y, p3x, p3y) * multi(
            p1x,
            p1y,
            p2x,
            p2y,
            p4x,
            p4y
        ) < 0
                && multi(p3x, p3y, p4x, p4y, p1x, p1y) * multi(p3x, p3y, p4x, p4y, p2x, p2y) < 0
    }

    /**
     * 点P1, P2确定一线段, 点P3与P4确定另一线段, 两线段是否相交
     *
     * @param p1 线段P1点
     * @param p2 线段P2点
     * @param p3 线段P3点
     * @param p4 线段P4点
     * @return true表示相交，false表示不相交
     */
    fun isIntersection(p1: MXPoint, p2: MXPoint, p3: MXPoint, p4: MXPoint): Boolean {
        return isIntersection(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y)
    }

    fun checkCCW(
        p1: MXPoint, p2: MXPoint, p3: MXPoint, p4: MXPoint
    ): Boolean {
        return checkCCW(p1.x, p1.y, p2.x, p2.y, p3.x, p3.y, p4.x, p4.y)
    }

    /**
     * 查找封闭四边形顶点是否是顺时针查找
     */
    fun checkCCW(
        p1x: Float, p1y: Float, p2x: Float, p2y: Float, p3x: Float, p3y: Float,
        p4x: Float, p4y: Float
    ): Boolean {
        // Sums (x2-x1)(y2+y1) over the four edges, which is minus twice the signed area. The
        // square (0,0),(1,0),(1,1),(0,1) sums to -2 and returns false, its reverse order returns
        // true, and a flat shape sums to 0 and returns false.
        return minus(p1x, p1y, p2x, p2y) + minus(p2x, p2y, p3x, p3y) + minus(
            p3x,
            p3y,
            p4x,
            p4y
        ) + minus(p4x, p4y, p1x, p1y) > 0
    }

    private fun minus(p1X: Float, p1Y: Float, p2X: Float, p2Y: Float): Float {
        return (p2X - p1X) * (p2Y + p1Y)
    }
}
