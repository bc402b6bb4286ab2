/*
 * Tests whether an eraser touch hits a stroke given as a flat x,y point array. isPointHitPath
 * builds a closed outline around the points in the shared mPath. It walks forward along copies of
 * the points shifted to one diagonal corner, then back along copies shifted to the opposite
 * corner. It then turns that outline into a Region and intersects it with a square around the
 * touch. The matrices and mPath are single instances reused on every call, so the outline must be
 * built right before it is tested. simulationPathByPoint separately makes a square path around one
 * point.
 */
package com.evrebex.synevel.display.utils

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Region
import com.evrebex.synevel.log.NLog

/**
 * 批量传递 Path 的点时用来构建一个 Path 模拟曲线
 */
object PathMeasure {
    private const val TAG = "PathMeasure"

    /**
     * One translation matrix per diagonal corner direction; each is reset and set again on every
     * call, so no value carries over between calls.
     */
    private val mLeftBottomMatrix: Matrix by lazy {
        Matrix()
    }
    private val mRightTopMatrix: Matrix by lazy {
        Matrix()
    }
    private val mRightBottomMatrix: Matrix by lazy {
        Matrix()
    }
    private val mLeftTopMatrix: Matrix by lazy {
        Matrix()
    }
    /**
     * Outline written by createClosePath and read by the hit test; it is reset when the first
     * point is processed.
     */
    private val mPath: Path by lazy {
        Path()
    }

    fun isPointHitPath(x: Float, y: Float, pathPoints: FloatArray, halfWidth: Float): Boolean {
        // The outline padding is 1.5 times the given half width, and the same value sizes the
        // touch square; halfWidth 4 gives 6.
        val eraserWidth = 1.5f * halfWidth
        // Fills mPath, which the private overload below reads, so these two calls must stay in
        // this order.
        createClosePath(pathPoints, eraserWidth)
        val isHit = isPointHitPath(x, y, mPath, eraserWidth)
        NLog.d(TAG, "isPointHitPath ========> isHit: $isHit")
        return isHit
    }

    /**
     * 用来计算一个只包含 pathPoints 在内，但是封闭的 Path 对象
     */
    private fun createClosePath(pathPoints: FloatArray, halfWidth: Float) {
        mRightTopMatrix.reset()
        mLeftBottomMatrix.reset()
        mRightBottomMatrix.reset()
        mLeftTopMatrix.reset()
        //这里创建4个点数和pathPoints相同，但是内容完全是0的float数组
        val dstRightTop = FloatArray(pathPoints.size)
        // mapPoints copies every x,y pair shifted by (halfWidth, -halfWidth), up and right on
        // screen where y grows downward; point (10,10) with 6 becomes (16,4).
        mRightTopMatrix.setTranslate(halfWidth, -halfWidth)
        mRightTopMatrix.mapPoints(dstRightTop, pathPoints)
        val dstLeftBottom = FloatArray(pathPoints.size)
        mLeftBottomMatrix.setTranslate(-halfWidth, halfWidth)
        mLeftBottomMatrix.mapPoints(dstLeftBottom, pathPoints)
        val dstRightBottom = FloatArray(pathPoints.size)
        mRightBottomMatrix.setTranslate(halfWidth, halfWidth)
        mRightBottomMatrix.mapPoints(dstRightBottom, pathPoints)
        val dstLeftTop = FloatArray(pathPoints.size)
        mLeftTopMatrix.setTranslate(-halfWidth, -halfWidth)
        mLeftTopMatrix.mapPoints(dstLeftTop, pathPoints)
        val targetList = mutableListOf<Int>()
        // Stepping by 2 makes index the x slot and index + 1 the y slot of each point.
        for (index in pathPoints.indices step 2) {
            val srcCurrX = pathPoints[index]
            val srcCurrY = pathPoints[index + 1]
            //初始值是矩形的正右上角
            var dstCurrX = dstRightTop[index]
            var dstCurrY = dstRightTop[index + 1]

            if (index > 0) {
                // Angle of the segment between the previous point and this one, used to decide
                // which corner keeps the outline wrapped around the stroke.
                val degress = calculateDegrees(
                    pathPoints[index - 2], pathPoints[index - 1], srcCurrX, srcCurrY
                )
                // 根据当前点与上一点连线，当连线在二四象限时，需要将右上角和右下角的点位置互换
                // 125 < degress < 165 || -65 < degress < -25
                if ((degress > 125 && degress < 165) || (degress > -65 && degress < -25)) {
                    // For segments in these angle ranges, the forward edge uses the lower-right
                    // corner instead. The x index is recorded so that the return edge uses the
                    // matching upper-left corner.
                    dstCurrX = dstRightBottom[index]
                    dstCurrY = dstRightBottom[index + 1]
                    targetList.add(index)
                }
            }
            // The first point starts a fresh outline, discarding the one left from the previous
            // call.
            if (index == 0) {
                mPath.reset()
                mPath.moveTo(dstCurrX, dstCurrY)
            } else {
                mPath.lineTo(dstCurrX, dstCurrY)
            }
        }
        // 反向回到起点，上面换成右下角的点这里对应使用左上角
        for (index1 in (pathPoints.size - 1) downTo 0 step 2) {
            val dstCurrX1: Float
            val dstCurrY1: Float
            // index1 is a y slot, so index1 - 1 is the x slot of the same point, which matches the
            // x indices stored in targetList.
            if (!targetList.isEmpty() && targetList.contains(index1 - 1)) {
                dstCurrX1 = dstLeftTop[index1 - 1]
                dstCurrY1 = dstLeftTop[index1]
            } else {
                dstCurrX1 = dstLeftBottom[index1 - 1]
                dstCurrY1 = dstLeftBottom[index1]
            }
            mPath.lineTo(dstCurrX1, dstCurrY1)
        }
        // Closing links the first point's return corner back to its forward corner, so the outline
        // encloses the whole stroke.
        mPath.close()
    }

    /**
     * 判断 x 、  y 点是否在 path 中
     * @param x 目标 x 坐标
     * @param y 目标 y 坐标
     * @param path 传入的 path
     * @param halfWidth eraser 半径
     * @return 返回是否在包含在其中
     */
    private fun isPointHitPath(x: Float, y: Float, path: Path, halfWidth: Float): Boolean {
        val r = RectF()
        // 将 path 的占用空间大小写入 r 中，这里 true 是精确裁定
        path.computeBounds(r, true)
        // 将这个 path 和这个矩形的相交区域定义为 region
        val region = Region()
        // setPath needs a clip region; the path's own bounds are used, converted to ints.
        region.setPath(path, Region(r.left.toInt(), r.top.toInt(), r.right.toInt(), r.bottom.toInt()))
        // op with INTERSECT keeps only the overlap with the touch square and returns true when
        // that overlap is non-empty, which becomes the hit result.
        return region.op((x - halfWidth).toInt(), (y - halfWidth).toInt(), (x + halfWidth).toInt(), (y + halfWidth).toInt(), Region.Op.INTERSECT)
    }

    /**
     * 用来计算两点连线的倾斜角度
     * @param x1 第一点的 x
     * @param y1 第一点的 y
     * @param x2 第二点的 x
     * @param y2 第二点的 y
     * @return 线段与水平线之间的倾斜角度
     */
    private fun calculateDegrees(x1: Float, y1: Float, x2: Float, y2: Float): Float {
        // atan2 of previous minus current gives -180 to 180 degrees; previous (0,10) and current
        // (10,0) give atan2(10, -10) = 135, which falls in the swapped range.
        return Math.atan2((y1 - y2).toDouble(), (x1 - x2).toDouble()).let { Math.toDegrees(it) }.toFloat()
    }

    /**
     * 根据单个点，模拟出命中的 path
     * @param x 目标 x 坐标
     * @param y 目标 y 坐标
     * @param strokeThickness 橡皮檫尺寸
     */
    fun simulationPathByPoint(x: Float, y: Float, strokeThickness: Float): Path {
        // Builds a clockwise square of side 2.4 times strokeThickness centred on the point;
        // thickness 5 spans x - 6 to x + 6.
        val tmpPath = Path()
        val left = x - strokeThickness * 1.2f
        val top = y - strokeThickness * 1.2f
        val right = x + strokeThickness * 1.2f
        val bottom = y + strokeThickness * 1.2f
        tmpPath.addRect(left, top, right, bottom, Path.Direction.CW)
        return tmpPath
    }

}
