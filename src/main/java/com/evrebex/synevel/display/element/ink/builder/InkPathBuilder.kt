/*
 * Smooths a stroke with midpoint quadratic curves written into two caller-owned paths: mPath grows
 * with the whole stroke, and mCurrentPath holds the latest piece. startWrite must come first,
 * because it binds the lateinit paths, clears them and records the first point. continueWrite
 * drops small moves and otherwise uses calStartPoint or addBezierLine, depending on whether
 * mBezierPoint has a start point. endWrite closes the stroke with a straight line to the end
 * point. mUseAddPath is declared false, so mPath is extended directly with the same geometry
 * written to mCurrentPath.
 */
package com.evrebex.synevel.display.element.ink.builder

import android.graphics.Color
import android.graphics.Path
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.util.BezierPointFloat
import com.evrebex.synevel.log.NLog

class InkPathBuilder : IInkPathBuilder {
    private lateinit var mPath: Path
    private lateinit var mCurrentPath: Path
    private var mStrokeColor = Color.BLACK
    private var mStrokeThickness = 0f

    override fun startWrite(
        path: Path,
        currentPath: Path,
        color: Int,
        thickness: Float,
        mxPoint: MXPoint
    ): Boolean {
        if (NLog.getLogLevel() >= 6) {
            NLog.d(TAG, "startWrite")
        }
        mPath = path
        mCurrentPath = currentPath
        mStrokeColor = color
        mStrokeThickness = thickness
        // reset runs after the new paths are bound, so it clears the caller's paths and not those
        // of the previous stroke.
        reset()
        recodePrePoint(mxPoint)
        return true
    }

    override fun continueWrite(mxPoint: MXPoint): Boolean {
        val start = System.currentTimeMillis()
        val x = mxPoint.x
        val y = mxPoint.y
        // A rejected point returns false and leaves mPrevX/mPrevY unchanged, so small steps add up
        // until one lies far enough from the last accepted point.
        if (!isValidateMove(x, y)) {
            return false
        }
        if (mBezierPoint.hasStartPoint()) {
            // quadTo
            addBezierLine(x, y)
        } else {
            // moveTo
            calStartPoint(x, y)
        }
        // The point is recorded only after drawing, because both branches read the old
        // mPrevX/mPrevY.
        recodePrePoint(mxPoint)
        if (NLog.getLogLevel() >= 6) {
            NLog.d(TAG, "continueWrite, use time = " + (System.currentTimeMillis() - start))
        }
        return true
    }

    override fun endWrite(mxPoint: MXPoint): Boolean {
        if (NLog.getLogLevel() >= 6) {
            NLog.d(TAG, "endWrite")
        }
        val startX: Float
        val startY: Float
        // The closing line starts where the curves stopped, at the last midpoint, or at the
        // previous point when no move was accepted.
        if (mBezierPoint.hasStartPoint()) {
            startX = mBezierPoint.startPointX
            startY = mBezierPoint.startPointY
        } else {
            startX = mPrevX
            startY = mPrevY
        }
        // The end point skips the move-size check, and mCurrentPath is not cleared here, so it
        // ends up holding the last piece plus this line.
        mCurrentPath.moveTo(startX, startY)
        mCurrentPath.lineTo(mxPoint.x, mxPoint.y)
        if (mUseAddPath) {
            mPath.addPath(mCurrentPath)
        } else {
            // With no accepted move, mPath has had no moveTo since reset, so it starts at the start
            // point.
            if (!mBezierPoint.hasStartPoint()) {
                mPath.moveTo(startX, startY)
            }
            mPath.lineTo(mxPoint.x, mxPoint.y)
        }
        return true
    }

    /**
     * 重置当前保存的全部路径
     */
    private fun reset() {
        mPath.reset()
        mCurrentPath.reset()
        mBezierPoint.reset()
        mPPrevX = -1f
        mPPrevY = -1f
    }

    /**
     * 判断是否可以有效的移动
     */
    private fun isValidateMove(x: Float, y: Float): Boolean {
        // Either axis alone is enough: from (10,10), the point (12,11) is rejected, but (13,10) is
        // accepted.
        return Math.abs(x - mPrevX) >= MIN_SIZE_OF_VALID_MOVE || Math.abs(y - mPrevY) >= MIN_SIZE_OF_VALID_MOVE
    }

    /**
     * 记录上一个点的位置
     * @param mxPoint
     */
    private fun recodePrePoint(mxPoint: MXPoint) {
        mPPrevX = mPrevX
        mPPrevY = mPrevY
        mPrevX = mxPoint.x
        mPrevY = mxPoint.y
    }

    /**
     * 计算起始点坐标
     */
    private fun calStartPoint(x: Float, y: Float) {
        // The opening piece is straight, running from the recorded point halfway toward the new
        // one; the curves then start at that midpoint.
        mBezierPoint.startPointX = (mPrevX + x) / 2
        mBezierPoint.startPointY = (mPrevY + y) / 2
        mCurrentPath.moveTo(mPrevX, mPrevY)
        mCurrentPath.lineTo(mBezierPoint.startPointX, mBezierPoint.startPointY)
        if (mUseAddPath) {
            mPath.addPath(mCurrentPath)
        } else {
            mPath.moveTo(mPrevX, mPrevY)
            mPath.lineTo(mBezierPoint.startPointX, mBezierPoint.startPointY)
        }
    }

    /**
     * 添加平滑曲线
     */
    private fun addBezierLine(x: Float, y: Float) {
        // The previous point becomes the control and the new midpoint becomes the end: with start
        // (5,0), previous (10,0) and new (10,10), the quad runs from (5,0) through control (10,0)
        // to (10,5).
        mBezierPoint.controlPointX = mPrevX
        mBezierPoint.controlPointY = mPrevY
        mBezierPoint.endPointX = (mPrevX + x) / 2
        mBezierPoint.endPointY = (mPrevY + y) / 2
        mCurrentPath.reset()
        mCurrentPath.moveTo(mBezierPoint.startPointX, mBezierPoint.startPointY)
        mCurrentPath.quadTo(
            mBezierPoint.controlPointX, mBezierPoint.controlPointY,
            mBezierPoint.endPointX, mBezierPoint.endPointY
        )
        if (mUseAddPath) {
            mPath.addPath(mCurrentPath)
        } else {
            mPath.quadTo(
                mBezierPoint.controlPointX, mBezierPoint.controlPointY,
                mBezierPoint.endPointX, mBezierPoint.endPointY
            )
        }
        // The end becomes the next start, so each quad begins where the last one ended, and
        // mPath's current point stays there for endWrite.
        mBezierPoint.startPointX = mBezierPoint.endPointX
        mBezierPoint.startPointY = mBezierPoint.endPointY
    }

    /**
     * These hold -1 until startWrite records the first point.
     */
    private var mPrevX = -1f
    private var mPrevY = -1f
    private var mPPrevX = -1f
    private var mPPrevY = -1f

    private var mBezierPoint = BezierPointFloat()

    private var mUseAddPath = false

    companion object {
        const val TAG = "BrushPathBuilder"

        /**
         * 两坐标间移动的最小距离，小于此距离将忽略
         */
        private const val MIN_SIZE_OF_VALID_MOVE = 3
    }
}
