/*
 * A circular progress ring: a full circle in the unfinished colour, with an arc in the finished
 * colour drawn over it from the top. Colours and stroke thickness come from styled attributes,
 * with defaults, and can be changed in code. onSizeChanged computes the centre, radius and arc
 * rectangle that onDraw then reuses. Setting progress triggers a redraw.
 */
package com.jalnovo.libcommon.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import com.jalnovo.libcommon.R
import com.jalnovo.libcommon.util.dp2px
import kotlin.math.min

class CircleProgressView
@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var mUnfinishedColor = Color.parseColor("#4DEEEEEE")
    private var mFinishedColor = Color.parseColor("#FFEEEEEE")
    public var progress: Int = 0
        set(value) {
            // Clamped to 0..100, so 150 becomes 100 and -5 becomes 0.
            field = if (value < 0) 0 else if (value > 100) 100 else value
            invalidate()
        }
    private var mCenterX: Float = 0f
    private var mCenterY: Float = 0f
    private var mRadius: Float = 0f
    private val mRectF = RectF()
    // The setter copies the value into the paint's stroke width; the init block sets it from
    // attributes, defaulting to 2.67dp.
    private var thickness = 3f
        set(value) {
            field = value
            mPaint.strokeWidth = value
        }

    private val mPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
    }

    private val centerX: Float
        get() = (width - thickness - paddingLeft - paddingRight) / 2
    private val centerY: Float
        get() = (height - thickness - paddingTop - paddingBottom) / 2

    init {
        context.obtainStyledAttributes(attrs, R.styleable.CircleProgressView, 0, defStyleAttr)
            .apply {
                mUnfinishedColor = getColor(
                    R.styleable.CircleProgressView_unfinishedColor,
                    mUnfinishedColor
                )
                mFinishedColor = getColor(
                    R.styleable.CircleProgressView_finishedColor,
                    mFinishedColor
                )
                thickness = getDimension(
                    R.styleable.CircleProgressView_thickness,
                    dp2px(2.67f)
                )
            }
            .recycle()
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        mCenterX = w / 2f
        mCenterY = h / 2f
        // Half the stroke is subtracted so the ring stays inside the view: for a 100x80 view with
        // thickness 4, the radius is 40 - 2 = 38. min(w, h) / 2 is integer division, so an odd
        // side loses half a pixel.
        mRadius = min(w, h) / 2 - (thickness / 2)
        mRectF.left = mCenterX - mRadius
        mRectF.top = mCenterY - mRadius
        mRectF.right = mCenterX + mRadius
        mRectF.bottom = mCenterY + mRadius
    }

    override fun onDraw(canvas: Canvas?) {
        canvas?.run {
            val startAngle = -90F
            // Despite its name this is the sweep angle: progress 25 sweeps 90 degrees clockwise,
            // from 12 o'clock to 3 o'clock.
            val endAngle = progress / 100F * 360f
            mPaint.color = mUnfinishedColor
            drawCircle(mCenterX, mCenterY, mRadius, mPaint)
            mPaint.color = mFinishedColor
            drawArc(mRectF, startAngle, endAngle, false, mPaint)
        }
    }

    // The new colours are used on the next draw; this method does not request one.
    fun setProgressColor(@ColorInt unFinishColor: Int, @ColorInt finishColor: Int) {
        mUnfinishedColor = unFinishColor
        mFinishedColor = finishColor
    }

    // Updates the paint width at once, but the radius and arc rectangle keep their last values
    // until the next size change.
    fun setCircleWidth(width: Float) {
        thickness = width
    }
}
