/*
 * Draws the circular eraser cursor into a width-by-height canvas and returns the circle as a
 * Region. The layers are a translucent dark outer ring, a white ring and a light fill, then two
 * white rounded bars with darker insets on either side of the centre. Paint, path and region are
 * created lazily and reused, so every call returns the same Region object, and the next render
 * overwrites it.
 */
package com.evrebex.synevel.business.eraser

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Region
import com.evrebex.synevel.graphics.eraser.IEraserRender
import kotlin.math.roundToInt

class CircleEraserRender: IEraserRender {
    private val mPaint by lazy {
        Paint().apply {
            isAntiAlias = true
        }
    }

    private val mCirclePath by lazy {
        Path()
    }

    private val mRegion by lazy {
        Region()
    }

    private val mRoundRectColor = Color.parseColor("#D1CFCD")
    private val mColorStroke = Color.parseColor("#4D000000")
    private val mColorCircle = Color.parseColor("#F2EEEB")

    override fun render(canvas: Canvas, width: Int, height: Int): Region {
        // Radius is half the width rounded to whole pixels, e.g. width 61 gives 30.5, rounded to
        // 31; height only bounds the region, so the drawing assumes a square canvas.
        val radius = (width / 2.toFloat()).roundToInt().toFloat()
        mPaint.color = mColorStroke
        // Ring thickness is radius/30 rounded, which is 0 for radius 14 or less, so the rings and
        // bar insets then disappear.
        val strokeWidth = (radius / 30).roundToInt().toFloat()
        canvas.drawCircle(radius, radius, radius, mPaint)
        mPaint.color = Color.WHITE
        canvas.drawCircle(radius, radius, radius - strokeWidth, mPaint)
        mPaint.color = mColorCircle
        canvas.drawCircle(radius, radius, radius - strokeWidth * 2, mPaint)
        // Each bar is eight rings wide and as tall as the radius, centred vertically: with radius
        // 60 and stroke 2, both bars span y 30 to 90, the left bar x 40 to 56 and the right bar x
        // 64 to 80.
        val rectWidth = strokeWidth * 8
        val rectHeight = radius

        val startY: Float = radius - rectHeight / 2
        val endY: Float = startY + rectHeight

        val left = radius - strokeWidth * 2 - rectWidth
        val right = radius + strokeWidth * 2


        val rectLeft = left
        val rectTop = startY
        val rectRight = left + rectWidth
        val rectBottom = endY
        mPaint.color = Color.WHITE
        canvas.drawRoundRect(rectLeft, rectTop, rectRight, rectBottom, radius,  radius, mPaint)
        canvas.drawRoundRect(right, rectTop, right + rectWidth, rectBottom, radius, radius, mPaint)
        val rectStrokeWidth = strokeWidth
        mPaint.color = mRoundRectColor
        // The darker fill of each bar is inset by one ring on every side.
        canvas.drawRoundRect(rectLeft + rectStrokeWidth, rectTop + rectStrokeWidth, rectRight - rectStrokeWidth, rectBottom - rectStrokeWidth, radius, radius, mPaint)
        canvas.drawRoundRect(right + rectStrokeWidth, rectTop + rectStrokeWidth, right + rectWidth - rectStrokeWidth, rectBottom - rectStrokeWidth, radius, radius, mPaint)
        mCirclePath.reset()
        mCirclePath.addCircle(radius, radius, radius, Path.Direction.CW)
        // The region covers the full outer circle, clipped to the canvas bounds.
        mRegion.setPath(mCirclePath, Region(0, 0, width, height))
        return mRegion
    }
}
