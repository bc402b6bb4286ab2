/*
 * Draws a select box's fill and outline, optionally as a circle that grows from a start point
 * until it covers the view. start moves an idle wave into STATE_START when needLoadingState is
 * set, or jumps straight to STATE_COMPLETED otherwise. Each start-state draw paints the circle,
 * grows its radius and switches to STATE_COMPLETED once the radius reaches the distance to the far
 * corner. A completed draw fills the bounds only in loading mode and strokes an inset outline, and
 * the listener fires on the first draw after completion. notifySizeChanged must run before drawing
 * so the size and bounds are known, and stop or cancel resets the wave for the next start.
 */
package com.evrebex.synevel.display.selectbox

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.RectF
import androidx.annotation.ColorRes
import com.evrebex.synevel.display.utils.BigDecimalUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import kotlin.LazyThreadSafetyMode
import kotlin.math.sqrt

/**
 * 水波效果绘制
 */
class WaterWave(private val context: Context) {

    /**
     * Holds one of STATE_IDLE, STATE_START or STATE_COMPLETED; draw paints nothing while the wave
     * is idle.
     */
    private var mState = STATE_IDLE

    /**
     * Kept until notifyDrawCompleted fires it once.
     */
    private var mDrawListener: OnDrawListener? = null

    /**
     * 实际开启loading之后，loading才真正生效
     */
    var needLoadingState = false

    private var mWidth = 0
    private var mHeight = 0
    private var mCenterX = 0f
    private var mCenterY = 0f
    /**
     * The current circle radius; it grows on each start-state draw and is reset to the default in
     * stop.
     */
    private var mRadius: Float = DEFAULT_WATER_WAVE_RADIUS
    private var mDuration: Long = DEFAULT_DURATION

    /**
     * Multiplies the radius step and rises by one per draw, so the steps run 40, 80, 120, and
     * after three draws the radius is 10+40+80+120 = 250.
     */
    private var mRaiseFactor: Int = 1

    /**
     * The whole-view rect set in notifySizeChanged, filled on completion only in loading mode.
     */
    private var mBounds = RectF()

    private val mPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.argb(0x66, 0x03, 0x8d, 0xff)
            style = Paint.Style.FILL
        }
    }

    private val mBoundsPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            color = Color.argb(0xFF, 0x03, 0x8d, 0xff)
            // The stroke width is DEFAULT_BOUNDS_WIDTH in dp, converted to pixels.
            strokeWidth = ViewUtil.dpToPx(context, DEFAULT_BOUNDS_WIDTH)
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.BEVEL
            strokeCap = Paint.Cap.ROUND
        }
    }

    /**
     * 颜色由外部设置
     */
    fun setWaveColor(@ColorRes colorId: Int) {
        mPaint.color = context.resources.getColor(colorId)
    }

    fun getStrokeWidth() = mBoundsPaint.strokeWidth

    fun setStrokeWidth(width: Float) {
        mBoundsPaint.strokeWidth = width
    }

    /**
     * 颜色由外部设置
     */
    fun setLineColor(@ColorRes colorId: Int) {
        mBoundsPaint.color = context.resources.getColor(colorId)
    }

    fun enableDashed() {
        val interval = ViewUtil.dpToPx(context, 4f)
        // Dashes and gaps are each 4dp long, and the phase of 2 shifts where the pattern starts.
        mBoundsPaint.pathEffect = DashPathEffect(floatArrayOf(interval, interval), 2f)
    }

    fun notifySizeChanged(width: Int, height: Int) {
        this.mWidth = width
        this.mHeight = height
        // The bounds always start at the origin because drawing is relative to the view.
        mBounds.set(0f, 0f, width.toFloat(), height.toFloat())
        NLog.d(TAG, "notifySizeChanged width: $width, height: $height")
    }


    /**
     * @param startX 开始绘制显示的x位置
     * @param startY 开始绘制显示的y位置
     * @param duration 水波的频率
     * @param listener 绘制完成时回调
     */
    fun start(
        startX: Float, startY: Float,
        duration: Long = DEFAULT_DURATION,
        listener: OnDrawListener? = null
    ) {
        NLog.d(TAG, "start startX: $startX, startY: $startY, needLoadingState: $needLoadingState")

        // 如果needLoadingState为false，表示需要一次性将所有元素全部绘制完毕
        if (!needLoadingState) {
            // The listener is kept so the first completed draw can still fire it.
            mState = STATE_COMPLETED
            mDrawListener = listener
            return
        }

        // A start while the wave is running or completed is ignored in loading mode; stop or
        // cancel must first return it to idle.
        if (mState == STATE_IDLE) {
            mState = STATE_START
            mCenterX = startX
            mCenterY = startY
            mDuration = duration
            // A duration equal to MIN_DURATION makes the step factor start at 5, so the steps run
            // 200, 240, 280 and so on.
            if (mDuration == MIN_DURATION) {
                mRaiseFactor = mDuration.toInt()
            }
            mDrawListener = listener
        }
    }

    /**
     * A completed wave is left as drawn and false is returned; any other state is reset and true
     * is returned.
     */
    fun cancel(): Boolean {
        if (mState == STATE_COMPLETED) {
            return false
        }

        stop()
        return true
    }

    /**
     * The listener is not cleared here; the next start overwrites it.
     */
    fun stop() {
        mState = STATE_IDLE
        mCenterX = 0f
        mCenterY = 0f
        mDuration = DEFAULT_DURATION
        mRaiseFactor = 1
        mRadius = DEFAULT_WATER_WAVE_RADIUS
    }

    /**
     * x and y are the view's offset and turn the stored start point into view-local coordinates.
     * The method returns true after every start-state draw, including the draw that completes the
     * wave.
     */
    fun draw(canvas: Canvas, x: Float, y: Float): Boolean {
        when (mState) {
            STATE_START -> {
                drawStartForeground(canvas, mCenterX - x, mCenterY - y)
                // This fires the listener only if this frame has just finished the wave.
                notifyDrawCompleted()
                return true
            }
            STATE_COMPLETED -> {
                drawCompletedForeground(canvas)
                notifyDrawCompleted()
                return false
            }
        }

        return false
    }

    /**
     * @param centerX 相对于View坐标系得x坐标
     * @param centerY 相对于View空坐标系的y坐标
     */
    private fun drawStartForeground(canvas: Canvas, centerX: Float, centerY: Float) {
        canvas.save()
        // Turns on anti-aliasing and bitmap filtering for the circle.
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )

        canvas.drawCircle(centerX, centerY, mRadius, mPaint)

        canvas.restore()

        // Completion is judged on the radius just drawn, before it grows, so the covering circle
        // is painted once before the state changes.
        val isCompleted = checkIfCompleted(centerX, centerY)

        // 半径每次按40的倍数递增
        mRadius += DEFAULT_WATER_WAVE_RADIUS_OFFSET * mRaiseFactor
        mRaiseFactor++

        if (isCompleted) {
            mState = STATE_COMPLETED
        }
    }


    private fun drawCompletedForeground(canvas: Canvas) {
        canvas.save()
        canvas.drawFilter = PaintFlagsDrawFilter(
            0,
            Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
        )
        if (needLoadingState) {
            canvas.drawRect(mBounds, mPaint)
        }
        // The outline is inset by half the target thickness so the whole stroke stays inside the
        // view.
        val thickness = getTargetThickness()
        val space = thickness / 2
        canvas.drawRect(
            space, space, mWidth - space,
            mHeight - space, mBoundsPaint
        )
        canvas.restore()
    }

    private fun notifyDrawCompleted() {
        // This fires at most once per start, because the listener is cleared after the call.
        if (mState == STATE_COMPLETED) {
            mDrawListener?.onDrawComplete()
            mDrawListener = null
        }
    }

    private fun checkIfCompleted(centerX: Float, centerY: Float): Boolean {
        // 当前的绘制需要去发散的范围大于总得绘制区域则标记完成
        val maxRadius = calculateMaxRadius(centerX, centerY)
        NLog.d(TAG, "checkIfCompleted maxRadius: $maxRadius, mRadius: $mRadius")
        return mRadius >= maxRadius
    }

    /**
     * x表示距离view左侧的长度
     * y表示距离view顶部的长度
     */
    private fun calculateMaxRadius(x: Float, y: Float): Float {
        // The quadrant test picks the view corner farthest from the point. For example, in a
        // 100x100 view the point (20,30) needs sqrt(80²+70²) ≈ 106.3.
        val midX = mWidth.toFloat() / 2
        val midY = mHeight.toFloat() / 2

        val maxRadius: Float
        if (x < midX) {
            if (y < midY) {
                // draw in first quadrant
                maxRadius = sqrt(
                    (mWidth - x) * (mWidth - x) + (mHeight - y) * (mHeight - y)
                )
            } else {
                // draw in second quadrant
                maxRadius = sqrt(
                    (mWidth - x) * (mWidth - x) + y * y
                )
            }
        } else {
            if (y < midY) {
                // draw in third quadrant
                maxRadius = sqrt(
                    x * x + (mHeight - y) * (mHeight - y)
                )
            } else {
                // draw in fourth quadrant
                maxRadius = sqrt(
                    x * x + y * y
                )
            }
        }

        return maxRadius
    }

    private fun getTargetThickness(): Float {
        // The thickness is never taken below 1 before rounding.
        return BigDecimalUtil.round(Math.max(1f, mBoundsPaint.strokeWidth)).toFloat()
    }

    companion object {
        private const val TAG = "WaterWave"

        private const val STATE_IDLE = 0
        private const val STATE_START = 1
        private const val STATE_COMPLETED = 2

        /**
         * stop restores DEFAULT_DURATION, and MIN_DURATION is the only value that start treats
         * specially.
         */
        const val DEFAULT_DURATION = 30L
        const val MIN_DURATION = 5L

        private const val DEFAULT_WATER_WAVE_RADIUS = 10f
        /**
         * The base radius step, multiplied by mRaiseFactor on each draw.
         */
        private const val DEFAULT_WATER_WAVE_RADIUS_OFFSET = 40
        private const val DEFAULT_BOUNDS_WIDTH = 1.33f
    }

    /**
     * Called once when the drawing reaches its completed state.
     */
    interface OnDrawListener {
        fun onDrawComplete()
    }
}
