/*
 * View that draws a light gray ring sized to its smaller side and a dark gray disc inside it whose
 * radius is the ring's radius times the percent.
 */
package com.jalnovo.cyderia.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 笔粗预览：在固定大小的圆内画一个按比例缩放的实心圆
 */
class FixedRadiusCircleProgressbar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mFramePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2f
        color = Color.LTGRAY
    }
    private val mFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        color = Color.DKGRAY
    }
    private var mPercent = 0f

    /**
     * @param percent 0..1，超出范围的值按边界处理
     */
    fun setPercent(percent: Float) {
        mPercent = percent.coerceIn(0f, 1f)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val cx = width / 2f
        val cy = height / 2f
        // Subtracting the 2 px stroke keeps the ring inside the view: a 40 by 30 view gives radius
        // 15 - 2 = 13, and percent 0.5 a disc of radius 6.5.
        val radius = min(cx, cy) - mFramePaint.strokeWidth
        canvas.drawCircle(cx, cy, radius, mFramePaint)
        canvas.drawCircle(cx, cy, radius * mPercent, mFillPaint)
    }
}
