/*
 * Turns a stream of touch points with pressure into a variable-width ink stroke, built as filled
 * outlines on Android Paths. startWrite clears state and stamps a circle at the first point. Each
 * continueWrite either records the first pair of edge points or appends one quadratic-Bezier band
 * between the previous and new point. endWrite finishes the stroke with a cap or a tapered tail.
 * Two BezierPoint edges and the last two accepted points are shared across calls, with -1 meaning
 * unset, so calls must run as startWrite, any number of continueWrite, then endWrite.
 */
package com.evrebex.synevel.display.element.ink.builder

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import android.graphics.Path.Direction.CCW
import com.evrebex.dss.util.isDebug
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ink.util.BezierPoint
import com.evrebex.synevel.display.element.ink.util.MathUtil
import com.evrebex.synevel.display.element.ink.util.PointPair
import com.evrebex.synevel.log.NLog
import com.syviza.commons.util.UIUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

class BrushPathBuilder(val context: Context) : IInkPathBuilder {
    private lateinit var mPath: Path
    private lateinit var mCurrentPath: Path
    private val mBezierPoint1 = BezierPoint()
    private val mBezierPoint2 = BezierPoint()
    /**
     * Last accepted point; -1 until startWrite runs moveToCurPoint.
     */
    private var mPrevX = -1F
    private var mPrevY = -1F
    /**
     * Point accepted before mPrevX/mPrevY, giving the previous segment's direction for control
     * points and end extension.
     */
    private var mPPrevX = -1F
    private var mPPrevY = -1F
    private var mPreviousPressure = -1F
    /**
     * Half-width at the last accepted point, used as the start radius of the next band.
     */
    private var mPrevRadius = -1F
    private var mStrokeThickness = 1F
    private var mStrokeColor = Color.BLACK
    /**
     * Scratch pairs that MathUtil calls overwrite and the same method reads right away.
     */
    private val mPointPairTempA: PointPair = PointPair()
    private val mPointPairTempB: PointPair = PointPair()
    /**
     * Movement threshold of 2dp in pixels; a point closer than this on both axes counts as no
     * move.
     */
    private val MIN_DISTANCE_OF_VALID_MOVE = UIUtils.dpToPx(context, 2f)
    private var mDebug = false

    /**
     * 是否需要延长最后一个点
     */
    var isNeedExtendEndPoint = true

    /**
     * reset must come after the Path fields are assigned, because it clears them; moveToCurPoint
     * then leaves mPPrevX/mPPrevY at -1.
     */
    override fun startWrite(
        path: Path,
        currentPath: Path,
        color: Int,
        thickness: Float,
        mxPoint: MXPoint
    ): Boolean {
        NLog.d(TAG, "startWrite")
        mPath = path
        mCurrentPath = currentPath
        mStrokeColor = color
        mStrokeThickness = thickness
        reset()
        addStartPathCircle(mxPoint)
        moveToCurPoint(mxPoint)
        return true
    }


    /**
     * Returns false and leaves the history untouched for short moves, so tiny steps are measured
     * against the last accepted point rather than chained.
     */
    override fun continueWrite(mxPoint: MXPoint): Boolean {
        var x = mxPoint.x
        var y = mxPoint.y
        val p = mxPoint.pressure
        if(!isValidateMove(x, y)) {
            return false
        }

        var tmpX = x
        var tmpY = y

        // d is the new segment and u the previous one; length is the product of their magnitudes,
        // so dot/length is the cosine of the turn angle.
        var dx = x - mPrevX
        var dy = y - mPrevY
        var ux = mPrevX - mPPrevX
        var uy = mPrevY - mPPrevY
        var length = sqrt((ux * ux + uy * uy).toDouble()).toFloat() * sqrt(
            (dx * dx + dy * dy).toDouble()
        ).toFloat()

        // 接近0 说明两个点一样
        // 两段方向几乎相反时，微调终点以防止线段错乱
        while (length < 0.00001f || getDegrees(
                (ux * dx + uy * dy).toDouble(),
                length.toDouble()
            ) > 179
        ) {
            // Each pass nudges the point by (0.2, 0.02) until the segments are non-degenerate and
            // the turn is at most 179 degrees.
            x += 0.2f
            y += 0.02f
            dx = x - mPrevX
            dy = y - mPrevY
            ux = mPrevX - mPPrevX
            uy = mPrevY - mPPrevY
            length = sqrt((ux * ux + uy * uy).toDouble()).toFloat() * sqrt(
                (dx * dx + dy * dy).toDouble()
            ).toFloat()
            // 偏移过大时停止调整
            if(abs(tmpX - x) > 20 || abs(tmpY - y) > 20) {
                x = tmpX + 0.5f
                y = tmpY + 0.05f
                break
            }
        }

        // The first accepted move only fixes the two start edge points; later moves draw a band
        // using the radius at the new pressure.
        if (hasStartPoint()) {
            addBezierLine(x, y, calculateRadius(p))
        } else {
            calStartPoint(x, y)
        }
        // History stores the unadjusted point, so nudges never accumulate across calls.
        moveToCurPoint(mxPoint)
        return true
    }


    /**
     * Takes a dot product and the product of lengths and returns the angle in degrees, 0 to 180;
     * clamping keeps acos in its domain when rounding pushes the ratio past ±1, e.g. -1.0000001
     * becomes -1, giving 180.
     */
    private fun getDegrees(cX1: Double, cY1: Double): Double {
        var cosVal = cX1 / cY1
        if (cosVal > 0.999999f) {
            cosVal = 1.0
        } else if (cosVal < -0.999999f) {
            cosVal = -1.0
        }
        val rad = Math.acos(cosVal)
        return Math.toDegrees(rad)
    }


    override fun endWrite(mxPoint: MXPoint): Boolean {
        NLog.d(TAG, "endWrite")
        var x = mxPoint.x
        var y = mxPoint.y
        val p = mxPoint.pressure
        val radius = calculateRadius(p)
        // No start pair means no move was accepted after startWrite, so the stroke is one straight
        // quad from the previous point's width to the end width, capped by a circle.
        if (!hasStartPoint()) {
            if (mPrevX == x && mPrevY == y) {
                return false
            }
            MathUtil.calculateStartPair(mPrevX, mPrevY, mPrevRadius, x, y, mPointPairTempA)
            MathUtil.calculateEndPair(mPrevX, mPrevY, x, y, radius, mPointPairTempB)
            // Matching brothers by side keeps the four vertices in order so the quad does not fold
            // into a bow tie.
            val checkCCW = MathUtil.isOnSameSide(
                mPrevX,
                mPrevY,
                x,
                y,
                mPointPairTempA.brother1.x,
                mPointPairTempA.brother1.y,
                mPointPairTempB.brother1.x,
                mPointPairTempB.brother1.y
            )
            if (checkCCW) {
                mCurrentPath.moveTo(mPointPairTempA.brother1.x, mPointPairTempA.brother1.y)
                mCurrentPath.lineTo(mPointPairTempB.brother1.x, mPointPairTempB.brother1.y)
                mCurrentPath.lineTo(mPointPairTempB.brother2.x, mPointPairTempB.brother2.y)
                mCurrentPath.lineTo(mPointPairTempA.brother2.x, mPointPairTempA.brother2.y)
                mCurrentPath.close()
            } else {
                mCurrentPath.moveTo(mPointPairTempA.brother1.x, mPointPairTempA.brother1.y)
                mCurrentPath.lineTo(mPointPairTempB.brother2.x, mPointPairTempB.brother2.y)
                mCurrentPath.lineTo(mPointPairTempB.brother1.x, mPointPairTempB.brother1.y)
                mCurrentPath.lineTo(mPointPairTempA.brother2.x, mPointPairTempA.brother2.y)
                mCurrentPath.close()
            }
            mCurrentPath.addCircle(x, y, radius, CCW)
            mPath.addPath(mCurrentPath)
            return true
        }
        // An end pressure of exactly 1.0 ends with a normal band and a round cap; a repeated point
        // only gets the cap.
        if (p == PRESSURE_OF_DISABLE_BRUSH) {
            if (!isValidate(x, y)) {
                addLastPathCircle()
                return false
            }
            addBezierLine(x, y, radius)
            addLastPathCircle()
        } else {
            if (!isValidateMove(x, y)) {
                // Repeats the last segment, e.g. prev (10,10) and pprev (6,8) give (14,12).
                if (isNeedExtendEndPoint) {
                    x = mPrevX + (mPrevX - mPPrevX)
                    y = mPrevY + (mPrevY - mPPrevY)
                } else {

                    // 将点沿上一段方向进行漂移
                    var deltaX: Float = abs(mPrevX.minus(mPPrevX))
                    // Shifts by the last step, scaled so each axis moves at most about the
                    // threshold: with a threshold of 4 and a step of 12, magnification is 3 and x
                    // moves by 4.
                    var magnification: Float = max(1f, deltaX.div(MIN_DISTANCE_OF_VALID_MOVE))
                    x = x + (mPrevX.minus(mPPrevX)).div(magnification)

                    // y
                    deltaX = abs(mPrevY.minus(mPPrevY))
                    magnification = max(1f, deltaX.div(MIN_DISTANCE_OF_VALID_MOVE))
                    y = y + (mPrevY.minus(mPPrevY)).div(magnification)
                }
            }



            MathUtil.calculateControlPair(
                mPPrevX,
                mPPrevY,
                mPrevX,
                mPrevY,
                x,
                y,
                mPrevRadius,
                mPointPairTempA
            )
            // Both end brothers sit on the end point, so the last band tapers to a tip.
            mPointPairTempB.brother1.x = x
            mPointPairTempB.brother1.y = y
            mPointPairTempB.brother2.x = x
            mPointPairTempB.brother2.y = y
            addBezierLine(x, y, mPointPairTempA, mPointPairTempB)
        }
        return true
    }

    /**
     * Clears both Paths and marks every history value and edge as unset with -1.
     */
    private fun reset() {
        mPath.reset()
        mCurrentPath.reset()
        mBezierPoint1.reset()
        mBezierPoint2.reset()
        mPrevX = -1f
        mPrevY = -1f
        mPPrevX = -1f
        mPPrevY = -1f
        mPreviousPressure = -1f
        mPrevRadius = -1f
    }

    /**
     * mCurrentPath was just reset, so only this circle is appended to mPath.
     */
    private fun addStartPathCircle(mxdPoint: MXPoint) {
        val radius = calculateRadius(mxdPoint.pressure)
        mCurrentPath.addCircle(mxdPoint.x, mxdPoint.y, radius, CCW)
        mPath.addPath(mCurrentPath)
    }

    /**
     * Rounds the end by a circle centred between the two edge end points with their distance as
     * diameter; skipped while either edge end is unset.
     */
    private fun addLastPathCircle() {
        if (mBezierPoint1.endPoint.x == -1f || mBezierPoint2.endPoint.x == -1f
            || mBezierPoint1.endPoint.y == -1f || mBezierPoint2.endPoint.y == -1f
        ) {
            return
        }
        val x = (mBezierPoint1.endPoint.x + mBezierPoint2.endPoint.x) / 2
        val y = (mBezierPoint1.endPoint.y + mBezierPoint2.endPoint.y) / 2
        val deltaX = mBezierPoint1.endPoint.x - mBezierPoint2.endPoint.x
        val deltaY = mBezierPoint1.endPoint.y - mBezierPoint2.endPoint.y
        val radius = Math.hypot(deltaX.toDouble(), deltaY.toDouble()).toFloat() / 2
        mCurrentPath.addCircle(x, y, radius, CCW)
        mPath.addPath(mCurrentPath)
    }

    /**
     * Shifts history by one point and stores the radius for that point's pressure.
     */
    private fun moveToCurPoint(mxdPoint: MXPoint) {
        mPPrevX = mPrevX
        mPPrevY = mPrevY
        mPrevX = mxdPoint.x
        mPrevY = mxdPoint.y
        mPrevRadius = calculateRadius(mxdPoint.pressure)
    }

    /**
     * Advances both edges after a band is appended so the next band starts where this one ended.
     */
    private fun moveBezierPoint() {
        mBezierPoint1.moveNext()
        mBezierPoint2.moveNext()
    }

    /**
     * Control pair comes from the last three points at the previous radius; center pair spans
     * previous and new points with both radii.
     */
    private fun addBezierLine(x: Float, y: Float, radius: Float) {
        MathUtil.calculateControlPair(
            mPPrevX,
            mPPrevY,
            mPrevX,
            mPrevY,
            x,
            y,
            mPrevRadius,
            mPointPairTempA
        )
        MathUtil.calculateCenterPair(
            mPrevX, mPrevY, mPrevRadius, x, y, radius,
            mPointPairTempB
        )
        addBezierLine(x, y, mPointPairTempA, mPointPairTempB)
    }

    /**
     * Draws nothing until calStartPoint has set the start pair.
     */
    private fun addBezierLine(
        x: Float,
        y: Float,
        controlPair: PointPair,
        centerPair: PointPair
    ) {
        if (hasStartPoint()) {
            updateBezierPoint(x, y, controlPair, centerPair)
            updatePath()
        }
    }

    /**
     * Gives edge 1 the control brother on the same side of the previous segment as its start, and
     * the end brother on the same side as its control, so the edges never swap and cross.
     */
    private fun updateBezierPoint(x: Float, y: Float, controlPair: PointPair, endPair: PointPair) {
        val startPoint: MXPoint = mBezierPoint1.startPoint
        if (MathUtil.isOnSameSide(
                mPPrevX,
                mPPrevY,
                mPrevX,
                mPrevY,
                startPoint.x,
                startPoint.y,
                controlPair.brother1.x,
                controlPair.brother1.y
            )
        ) {
            mBezierPoint1.setControlPoint(controlPair.brother1)
            mBezierPoint2.setControlPoint(controlPair.brother2)
        } else {
            mBezierPoint1.setControlPoint(controlPair.brother2)
            mBezierPoint2.setControlPoint(controlPair.brother1)
        }
        val controlPoint: MXPoint = mBezierPoint1.controlPoint
        if (MathUtil.isOnSameSide(
                x,
                y,
                mPrevX,
                mPrevY,
                controlPoint.x,
                controlPoint.y,
                endPair.brother1.x,
                endPair.brother1.y
            )
        ) {
            mBezierPoint1.setEndPoint(endPair.brother1)
            mBezierPoint2.setEndPoint(endPair.brother2)
        } else {
            mBezierPoint1.setEndPoint(endPair.brother2)
            mBezierPoint2.setEndPoint(endPair.brother1)
        }
    }

    /**
     * startPoint2/endPoint2 are edge 2's end/start on purpose, so the outline runs forward along
     * edge 1 and back along edge 2.
     */
    private fun updatePath() {
        val startPoint1: MXPoint = mBezierPoint1.startPoint
        val endPoint1: MXPoint = mBezierPoint1.endPoint
        val startPoint2: MXPoint = mBezierPoint2.endPoint
        val endPoint2: MXPoint = mBezierPoint2.startPoint
        // If the connectors between the edges cross, the vertex order is switched using checkCCW
        // to keep the band from twisting.
        if (MathUtil.isIntersection(startPoint1, endPoint2, startPoint2, endPoint1)) {
            if (MathUtil.checkCCW(endPoint1, startPoint1, startPoint2, endPoint2)) {
                quadTo(endPoint1, startPoint1, startPoint2, endPoint2)
            } else {
                quadTo(startPoint1, endPoint1, endPoint2, startPoint2)
            }
        } else {
            quadTo(startPoint1, endPoint1, startPoint2, endPoint2)
        }
        if (mDebug) {
            NLog.d(TAG, "mBezierPoint1: $mBezierPoint1")
            NLog.d(TAG, "mBezierPoint2: $mBezierPoint2")
        }
        mPath.addPath(mCurrentPath)
        moveBezierPoint()
    }

    /**
     * Resets mCurrentPath so each band is a separate closed shape before it is added to mPath.
     */
    private fun quadTo(
        startPoint1: MXPoint,
        endPoint1: MXPoint,
        startPoint2: MXPoint,
        endPoint2: MXPoint
    ) {
        val controlPoint1: MXPoint = mBezierPoint1.controlPoint
        val controlPoint2: MXPoint = mBezierPoint2.controlPoint
        mCurrentPath.reset()
        mCurrentPath.moveTo(startPoint1.x, startPoint1.y)
        mCurrentPath.quadTo(
            controlPoint1.x,
            controlPoint1.y,
            endPoint1.x,
            endPoint1.y
        )
        mCurrentPath.lineTo(startPoint2.x, startPoint2.y)
        mCurrentPath.quadTo(
            controlPoint2.x,
            controlPoint2.y,
            endPoint2.x,
            endPoint2.y
        )
        mCurrentPath.lineTo(startPoint1.x, startPoint1.y)
        mCurrentPath.close()
    }

    /**
     * Splits the previous point into two edge start points at its radius, oriented toward (x, y).
     */
    private fun calStartPoint(x: Float, y: Float) {
        MathUtil.calculateStartPair(mPrevX, mPrevY, mPrevRadius, x, y, mPointPairTempA)
        mBezierPoint1.setStartPoint(mPointPairTempA.brother1)
        mBezierPoint2.setStartPoint(mPointPairTempA.brother2)
    }

    private fun hasStartPoint(): Boolean {
        return -1f != mBezierPoint1.startPoint.x && -1f != mBezierPoint2.startPoint.x && -1f != mBezierPoint1.startPoint.y && -1f != mBezierPoint2.startPoint.y
    }

    /**
     * A move counts when either axis reaches the threshold.
     */
    private fun isValidateMove(x: Float, y: Float): Boolean {
        val isValidateMove = (abs(x - mPrevX) >= MIN_DISTANCE_OF_VALID_MOVE
                || abs(y - mPrevY) >= MIN_DISTANCE_OF_VALID_MOVE)
        if (!isValidateMove && isDebug()) NLog.d(
            TAG,
            "invalidate move, point(" + x + ", " + y + "), prePoint(" + mPrevX + ", " + mPrevY + "), "
        )
        return isValidateMove
    }

    /**
     * True when the point differs from the previous one beyond float tolerance.
     */
    private fun isValidate(x: Float, y: Float): Boolean {
        return !MathUtil.isFloatEqual(x, mPrevX) || !MathUtil.isFloatEqual(y, mPrevY)
    }

    /**
     * Zero pressure is treated as full width: thickness 8 gives radius 4, and pressure 0.5 gives
     * 2.
     */
    private fun calculateRadius(pressure: Float): Float {
        if (pressure == 0.0f) {
            return mStrokeThickness / 2
        }
        return mStrokeThickness * pressure / 2
    }

    companion object {
        const val TAG = "BrushPathBuilder"
        private const val PRESSURE_OF_DISABLE_BRUSH = 1.0f
    }
}
