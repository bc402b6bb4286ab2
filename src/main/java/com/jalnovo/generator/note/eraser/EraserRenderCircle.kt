/*
 * Clears the canvas, then draws a filled circle with a stroked border at its center, reusing one
 * Paint for both passes. It returns a Region covering the circle inscribed in the width×height
 * box. Paint, Path and Region are created once and reused, so each call returns the same Region
 * object, overwritten by the next render.
 */
package com.jalnovo.generator.note.eraser

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Region

import com.evrebex.synevel.graphics.eraser.IEraserRender

import kotlin.math.min

class EraserRenderCircle : IEraserRender {
    var eraserColor = Color.RED
    var borderColor = Color.WHITE
    var borderWidth: Float = 1.33f
        set(value) {
            mPaint.strokeWidth = value
            field = value
        }
    private val mPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint().apply {
            isAntiAlias = true
            strokeWidth = borderWidth
        }
    }

    private val mRegion by lazy(LazyThreadSafetyMode.NONE) {
        Region()
    }

    private val mPath by lazy {
        Path()
    }

    override fun render(canvas: Canvas, width: Int, height: Int): Region {
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
        // Insets by the border on both sides so the stroke, centered on the radius, stays inside
        // the canvas. For example, 100×80 with border 1.33 gives min(97.34, 77.34)/2 = 38.67.
        val radius = min(width - 2f * borderWidth, height - 2f * borderWidth) / 2f
        mPaint.style = Paint.Style.FILL
        mPaint.color = eraserColor
        canvas.drawCircle(width / 2f, height / 2f, radius, mPaint)
        mPaint.style = Paint.Style.STROKE
        mPaint.color = borderColor
        canvas.drawCircle(width / 2f, height / 2f, radius, mPaint)
        mPath.reset()
        // The region uses the full min(width, height)/2 (40 for 100×80), so it reaches past the
        // drawn circle.
        mPath.addCircle(width / 2f, height / 2f, min(width, height) / 2f, Path.Direction.CW)
        // Clipping to the canvas bounds keeps the region inside the rendered area.
        mRegion.setPath(mPath, Region(0, 0, width, height))
        return mRegion
    }
}
