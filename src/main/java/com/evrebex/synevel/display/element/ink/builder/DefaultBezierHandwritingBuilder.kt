/*
 * Turns a stream of touch points into a smoothed stroke stored on a PencilInkElement, writing its
 * points list, its path for the whole stroke and its currentPath for the newest segment in place.
 * startWrite stores the first point. Each continueWrite adds a point and draws the segment that
 * ends at the point before it. endWrite draws the missing final segment. mPreControlPoints carries
 * each middle point's outgoing control from one call to the next. rebuildPath redraws a whole
 * point list with the same curves.
 */
package com.evrebex.synevel.display.element.ink.builder

import android.graphics.Path
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.log.NLog
import kotlin.math.hypot

/**
 * Default Bezier handwriting builder
 */
class DefaultBezierHandwritingBuilder {
    /**
     * cubicTo compares every later point with points.last(), so this first point must be stored
     * before any continueWrite or endWrite.
     */
    fun startWrite(mxPoint: MXPoint) {
        val x = mxPoint.x
        val y = mxPoint.y
        elementView.points.add(mxPoint)
        elementView.currentPath.moveTo(x, y)
        elementView.path.moveTo(x, y)
    }

    fun continueWrite(mxPoint: MXPoint) {
        cubicTo(mxPoint)
    }

    /**
     * The end point goes through cubicTo like any other point, so a repeat of the last point is
     * dropped; if only one point is stored, nothing more is drawn.
     */
    fun endWrite(mxPoint: MXPoint) {
        cubicTo(mxPoint)
        if (elementView.points.size == 2) {
            val x = mxPoint.x
            val y = mxPoint.y
            elementView.path.lineTo(x, y)
            // 特殊情况需要补充下画一个点的数据
            elementView.currentPath.moveTo(
                elementView.points[0].x,
                elementView.points[0].y
            )
            elementView.currentPath.lineTo(x, y)
        } else if (elementView.points.size >= 3) {
            // Draw the last segment, which cubicTo leaves out because it ends one point behind.
            val tempQ = elementView.points[elementView.points.size - 1]
            val tempP = elementView.points[elementView.points.size - 2]
            elementView.path.moveTo(tempP.x, tempP.y)
            // mPreControlPoints[1] is tempP's outgoing control from the last triplet, so the final
            // quad leaves tempP along the same line the previous curve arrived on.
            elementView.path.quadTo(mPreControlPoints[1].x, mPreControlPoints[1].y, tempQ.x, tempQ.y)
            elementView.currentPath.moveTo(tempP.x, tempP.y)
            elementView.currentPath.quadTo(
                mPreControlPoints[1].x,
                mPreControlPoints[1].y,
                tempQ.x,
                tempQ.y
            )
        }
    }

    /**
     * 贝塞尔三阶控制点数组，Array.size = 2
     */
    private var mPreControlPoints = arrayOf(MXPoint(), MXPoint())

    /**
     *
     * @param path 绘制完整路径的 Path，绘制时高效路径
     */
    fun rebuildPath(path: Path, points: List<MXPoint>) {
        // Fewer than three points leave the path empty, so unlike endWrite a two-point list draws
        // nothing here.
        path.reset()
        val size: Int = points.size
        if (size < MIN_SIZE_OF_POINTS_TO_BUILD_PATH) return
        var i = 0
        // Each pass draws from the triplet's first point to its middle one: five points give
        // segments ending at indices 1, 2 and 3, and the segment to index 4 is drawn after the
        // loop.
        while (i <= size - 3) {
            val pLeft = points[i]
            val pMid = points[i + 1]
            val pRight = points[i + 2]
            val controlPoints = calculateControlPoint(pLeft, pMid, pRight)
            if (i == 0) {
                path.moveTo(pLeft.x, pLeft.y)
                path.quadTo(controlPoints[0].x, controlPoints[0].y, pMid.x, pMid.y)
            } else {
                path.moveTo(pLeft.x, pLeft.y)
                path.cubicTo(
                    mPreControlPoints[1].x, mPreControlPoints[1].y,
                    controlPoints[0].x, controlPoints[0].y, pMid.x, pMid.y
                )
            }
            // This is the same field the live methods read, so calling rebuildPath during a stroke
            // changes the control point the next continueWrite starts from.
            mPreControlPoints = controlPoints
            i++
        }

        // draw last segment
        val tempQ = points[size - 1]
        val tempP = points[size - 2]
        path.moveTo(tempP.x, tempP.y)
        path.quadTo(mPreControlPoints[1].x, mPreControlPoints[1].y, tempQ.x, tempQ.y)
    }

    /**
     * 加入新的笔迹点，并用倒数第三、第二个点生成一段曲线加到路径中
     * @param mxPoint 当前笔迹点
     */
    private fun cubicTo(
        mxPoint: MXPoint
    ) {
        val x = mxPoint.x
        val y = mxPoint.y
        val size: Int
        val contralPoints = elementView.points
        // A repeat returns before the reset, so currentPath keeps the previous segment. Dropping
        // repeats also keeps adjacent points distinct, so the distance sum in
        // calculateControlPoint stays positive.
        if (contralPoints.last().x == x && contralPoints.last().y == y) {
            // 与上一个点重复，忽略
            NLog.i(
                TAG, "same point, " +
                        "points.last().x == " + x + " && points.last().y == y == " + y
            )
            return
        }
        elementView.currentPath.reset()
        contralPoints.add(mxPoint)
        size = contralPoints.size
        // Two points cannot shape a curve yet; the segment to the second point is drawn once a
        // third arrives.
        if (size < 3) return

        val pLeft = contralPoints[size - 3]
        val pMid = contralPoints[size - 2]
        val controlPoints: Array<MXPoint> = calculateControlPoint(pLeft, pMid, mxPoint)
        // The first segment has no earlier control point, so it is a quad that uses only the
        // middle point's incoming control.
        if (size == 3) {
            elementView.currentPath.moveTo(pLeft.x, pLeft.y)
            elementView.currentPath.quadTo(
                controlPoints[0].x,
                controlPoints[0].y,
                pMid.x,
                pMid.y
            )
            elementView.path.addPath(elementView.currentPath)
        } else {
            elementView.currentPath.moveTo(pLeft.x, pLeft.y)
            // The previous outgoing control and pLeft's incoming control lie on one line through
            // pLeft, so the joint at pLeft has no corner.
            elementView.currentPath.cubicTo(
                mPreControlPoints[1].x, mPreControlPoints[1].y,
                controlPoints[0].x, controlPoints[0].y, pMid.x, pMid.y
            )
            elementView.path.addPath(elementView.currentPath)
        }
        mPreControlPoints = controlPoints
    }

    /**
     * Moves the line between the midpoints of L-M and M-R so that it passes through pMid, then
     * splits it by the ratio of the side lengths, giving the longer side the longer handle.
     * Example: L(0,0), M(10,0) and R(10,10) give a proportion of 0.5 and controls (7.5,-2.5) and
     * (12.5,2.5).
     */
    private fun calculateControlPoint(
        pLeft: MXPoint,
        pMid: MXPoint,
        pRight: MXPoint
    ): Array<MXPoint> {
        val pMidOfLM = MXPoint()
        val pMidOfMR = MXPoint()
        pMidOfLM.x = (pLeft.x + pMid.x) / 2
        pMidOfLM.y = (pLeft.y + pMid.y) / 2

        pMidOfMR.x = (pMid.x + pRight.x) / 2
        pMidOfMR.y = (pMid.y + pRight.y) / 2

        val lineDX = pMidOfLM.x - pMidOfMR.x
        val lineDY = pMidOfLM.y - pMidOfMR.y

        val distanceLM = hypot(
            (pMid.x - pLeft.x).toDouble(), (pMid.y - pLeft.y)
                .toDouble()
        ).toFloat()
        val distanceMR = hypot(
            (pRight.x - pMid.x).toDouble(), (pRight.y - pMid.y)
                .toDouble()
        ).toFloat()
        val proportion = distanceLM / (distanceLM + distanceMR)

        val controlPoint0 = MXPoint()
        val controlPoint1 = MXPoint()

        controlPoint0.x = pMid.x + lineDX * proportion
        controlPoint0.y = pMid.y + lineDY * proportion
        controlPoint1.x = pMid.x - lineDX * (1 - proportion)
        controlPoint1.y = pMid.y - lineDY * (1 - proportion)
        return arrayOf(controlPoint0, controlPoint1)
    }

    /**
     * This must be assigned before startWrite; reading it earlier throws because it is lateinit.
     */
    lateinit var elementView: PencilInkElement

    companion object {
        /**
         * 绘制三阶贝塞尔曲线使用到的 MXPoint 集合长度至少为 3
         */
        private const val MIN_SIZE_OF_POINTS_TO_BUILD_PATH = 3
        const val TAG = "DefaultBezierHandwritingBuilder"
    }
}
