/*
 * An image view that draws a stroked rectangular border over its image when isChecked is true. The
 * border is drawn after the normal image drawing, so it sits on top of the picture.
 */
package com.jalnovo.document.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.ImageView

import com.evrebex.dss.util.DisplayUtil

class CheckedImageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ImageView(context, attrs, defStyleAttr) {
    /**
     * Created on first draw with a 2.67dp stroke in screen pixels.
     */
    private val mPaint by lazy {
        Paint().apply {
            color = Color.argb(255, 3, 141, 255)
            strokeWidth = DisplayUtil.dp2pxFloat(context, 2.67f)
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
    }
    /**
     * A plain field, so a change shows only at the next draw.
     */
    var isChecked = false

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawBounds(canvas)
    }

    private fun drawBounds(canvas: Canvas) {
        if (!isChecked) return

        // Inset by half the stroke because the stroke is centred on the edge, e.g. an 8px stroke
        // on a 100x100 view gives the rectangle 4,4 to 96,96 and stays fully inside.
        val left = mPaint.strokeWidth / 2
        val top = mPaint.strokeWidth / 2
        val right = width - mPaint.strokeWidth / 2
        val bottom = height - mPaint.strokeWidth / 2
        canvas.drawRect(left, top, right, bottom, mPaint)
    }
}
