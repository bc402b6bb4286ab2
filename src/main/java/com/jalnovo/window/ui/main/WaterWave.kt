/*
 * Draws a ripple that grows from a point until it covers a sized area, then paints a bordered
 * highlight over the whole area. notifySizeChanged supplies the area, start arms the effect from
 * idle, and each draw call renders one step: a growing circle while started, the filled rounded
 * rectangle once completed, and nothing (returning false) while idle. The listener passed to start
 * fires on the draw call in which the circle first reaches the farthest corner. stop, or cancel
 * before completion, returns the state to its defaults so start can run again.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import kotlin.math.sqrt

class WaterWave(context: Context) {

    companion object {
        private const val TAG = "WaterWave"

        /**
         * Base step added to the radius per frame; it is multiplied by a factor that rises each
         * frame, so the growth speeds up.
         */
        private const val DEFAULT_WATER_WAVE_RADIUS_OFFSET = 40

        private const val DEFAULT_WATER_WAVE_RADIUS = 10F
        private const val DEFAULT_RADIUS = 5F
        private const val DEFAULT_BOUNDS_WIDTH = 2F

        /**
         * The wave moves from IDLE to START in start, from START to COMPLETED in
         * drawStartForeground, and back to IDLE only through stop or cancel.
         */
        private const val STATE_IDLE = 0
        private const val STATE_START = 1
        private const val STATE_COMPLETED = 2

        const val DEFAULT_DURATION = 30L
        const val MIN_DURATION = 5L
    }

    interface OnDrawListener {
        fun onDrawComplete()
    }

    private var mState = 0

    private var mCenterX = 0F
    private var mCenterY = 0F
    private var mRadius = DEFAULT_WATER_WAVE_RADIUS
    private var mDuration = DEFAULT_DURATION
    /**
     * Multiplier for the next radius step; it starts at 1, or at 5 when start receives
     * MIN_DURATION, and rises by one each frame.
     */
    private var mRaiseFactor = 1

    private var mWidth = 0
    private var mHeight = 0
    private val mCornerRadius = DisplayUtil.dp2pxFloat(context, DEFAULT_RADIUS)
    private var mBounds = RectF()
    private val mPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.argb(102, 3, 141, 255)
            style = Paint.Style.FILL
        }
    }
    private val mBoundsPaint: Paint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.argb(255, 3, 141, 255)
            style = Paint.Style.STROKE
            strokeWidth = DEFAULT_BOUNDS_WIDTH
        }
    }

    private var mDrawListener: OnDrawListener? = null

    fun notifySizeChanged(width: Int, height: Int) {
        mWidth = width
        mHeight = height
        mBounds.set(0F, 0F, width.toFloat(), height.toFloat())
        NLog.d(TAG, "notifySizeChanged width: $width, height: $height")
    }

    /**
     * Ignored unless idle, so a running or completed wave must be stopped first; the coordinates
     * share the space of the bounds, whose origin is 0,0.
     */
    fun start(startX: Float, startY: Float, duration: Long = DEFAULT_DURATION, listener: OnDrawListener? = null) {
        if (mState != STATE_IDLE) return

        mState = STATE_START
        mCenterX = startX
        mCenterY = startY
        mDuration = duration
        // Only an exact match with MIN_DURATION changes the growth: with factor 5 the radius runs
        // 10, 210, 450, 730 instead of 10, 50, 130, 250, 410.
        if (mDuration == MIN_DURATION) {
            mRaiseFactor = MIN_DURATION.toInt()
        }

        mDrawListener = listener
    }

    fun cancel() {
        // A completed highlight survives cancel; only stop clears it.
        if (mState == STATE_COMPLETED) return

        stop()
    }

    fun stop() {
        mState = STATE_IDLE
        mCenterX = 0F
        mCenterY = 0F
        mDuration = DEFAULT_DURATION
        mRaiseFactor = 1
        mRadius = DEFAULT_WATER_WAVE_RADIUS
    }

    fun draw(canvas: Canvas): Boolean {
        when (mState) {
            STATE_START -> {
                drawStartForeground(canvas)
                // Runs after drawing so the listener fires on the same frame that switched the
                // state to completed; it is then cleared, so it fires once per start.
                notifyDrawCompleted()
            }
            STATE_COMPLETED -> {
                drawCompletedForeground(canvas)
            }
            else -> return false
        }
        return true
    }

    private fun drawStartForeground(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawCircle(mCenterX, mCenterY, mRadius, mPaint)
        canvas.restore()

        // Completion is tested against the radius just drawn, before it grows, so the last circle
        // frame already reaches the farthest corner and the next draw shows the rectangle.
        val completed = checkIfCompleted()
        mRadius += mRaiseFactor * DEFAULT_WATER_WAVE_RADIUS_OFFSET
        mRaiseFactor++
        if (completed) mState = STATE_COMPLETED
    }

    private fun drawCompletedForeground(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
        canvas.drawRoundRect(mBounds, mCornerRadius, mCornerRadius, mPaint)
        // A stroke straddles its path, so the border is shifted in by half the stroke width and
        // shrunk by the full width to stay inside the bounds: with width 200 and stroke 2 the path
        // runs from 1 to 199 and the stroke covers 0 to 200.
        val offset = mBoundsPaint.strokeWidth / 2
        canvas.translate(offset, offset)
        val right = mWidth - mBoundsPaint.strokeWidth
        val bottom = mHeight - mBoundsPaint.strokeWidth
        canvas.drawRoundRect(0F, 0F, right, bottom, mCornerRadius, mCornerRadius, mBoundsPaint)
        canvas.restore()
    }

    private fun notifyDrawCompleted() {
        if (mState == STATE_COMPLETED) {
            mDrawListener?.onDrawComplete()
            mDrawListener = null
        }
    }

    private fun checkIfCompleted(): Boolean {
        val maxRadius = calculateMaxRadius()
        NLog.d(TAG, "checkIfCompleted ========> maxRadius: $maxRadius, mRadius: $mRadius")
        return mRadius >= maxRadius
    }

    // Distance from the wave center to the farthest corner of the bounds
    private fun calculateMaxRadius(): Float {
        // The center's quadrant picks the opposite corner: in a 200 by 100 area, a center at (50,
        // 20) is left of and above the middle, so the corner is (200, 100) and the radius is
        // sqrt(150² + 80²) = 170.
        val widthMid = mWidth / 2F
        val heightMid = mHeight / 2F
        val distance: Float
        if (mCenterX < widthMid) {
            if (mCenterY < heightMid) {
                distance = (mWidth - mCenterX) * (mWidth - mCenterX) + (mHeight - mCenterY) * (mHeight - mCenterY)
            } else {
                distance = (mWidth - mCenterX) * (mWidth - mCenterX) + mCenterY * mCenterY
            }
        } else {
            if (mCenterY < heightMid) {
                distance = mCenterX * mCenterX + (mHeight - mCenterY) * (mHeight - mCenterY)
            } else {
                distance = mCenterX * mCenterX + mCenterY * mCenterY
            }
        }

        return sqrt(distance)
    }

}
