/*
 * Fills a circle centred in the view with the colour last passed to setColor. The radius is half
 * the shorter side, so a 20 by 30 px view draws a dot of radius 10 px.
 */
package com.jalnovo.cyderia.mark.toolbar.pen

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.math.min

/**
 * 笔按钮上的当前笔色小圆点
 */
class ColorIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val mPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }

    fun setColor(color: Int) {
        mPaint.color = color
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawCircle(width / 2f, height / 2f, min(width, height) / 2f, mPaint)
    }
}
