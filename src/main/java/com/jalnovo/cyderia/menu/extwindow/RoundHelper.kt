/*
 * Rounds a view's corners by keeping a rounded-rectangle path inset by the view's padding and
 * masking already drawn pixels with it. onSizeChanged stores the size in layer and rebuilds
 * clipPath. setRadius only updates mRadii, so refreshRegion must run afterwards for onClipDraw to
 * use the new corners.
 */
package com.jalnovo.cyderia.menu.extwindow

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.os.Build
import android.view.View

class RoundHelper(private val mDefaultRadius: Float) {

    private val mPaint by lazy(LazyThreadSafetyMode.NONE) {
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.WHITE
        }
    }

    /**
     * Eight values, an x and y radius per corner in the order addRoundRect reads; by default only
     * the top corners are rounded.
     */
    private val mRadii = FloatArray(8)

    val clipPath by lazy(LazyThreadSafetyMode.NONE) { Path() }

    val layer by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    var isClipBackground = true

    init {
        initRadii()
    }

    fun onSizeChanged(view: View, w: Int, h: Int) {
        layer.set(0f, 0f, w.toFloat(), h.toFloat())

        refreshRegion(view)
    }

    /**
     * Example: a 100x50 layer with padding 4 on every side gives an inner rect of (4,4,96,46).
     */
    fun refreshRegion(view: View) {
        val w = layer.width().toInt()
        val h = layer.height().toInt()
        val inner = RectF().apply {
            left = view.paddingLeft.toFloat()
            top = view.paddingTop.toFloat()
            right = (w - view.paddingRight).toFloat()
            bottom = (h - view.paddingBottom).toFloat()
        }
        clipPath.reset()
        clipPath.addRoundRect(inner, mRadii, Path.Direction.CW)
    }

    /**
     * The Porter-Duff modes act only on pixels already on the canvas, so this runs after the
     * content is drawn.
     */
    fun onClipDraw(canvas: Canvas) {
        mPaint.color = Color.WHITE
        mPaint.style = Paint.Style.FILL
        // Older versions keep the rounded area; newer ones erase everything outside it
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.O_MR1) {
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
            canvas.drawPath(clipPath, mPaint)
        } else {
            mPaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
            val outerRectangle = Path()
            outerRectangle.addRect(0f, 0f, layer.width(), layer.height(), Path.Direction.CW)
            // DIFFERENCE leaves just the corners and padding band outside the rounded rect, which
            // DST_OUT then clears.
            outerRectangle.op(clipPath, Path.Op.DIFFERENCE)
            canvas.drawPath(outerRectangle, mPaint)
        }
    }

    // Radii pairs are ordered top-left, top-right, bottom-right, bottom-left
    fun setRadius(
        topLeft: Float, topRight: Float,
        bottomLeft: Float, bottomRight: Float
    ) {
        // Each corner gets the same x and y radius, so it is a circular arc; note bottomLeft is
        // stored after bottomRight.
        mRadii[0] = topLeft
        mRadii[1] = topLeft
        mRadii[2] = topRight
        mRadii[3] = topRight
        mRadii[4] = bottomRight
        mRadii[5] = bottomRight
        mRadii[6] = bottomLeft
        mRadii[7] = bottomLeft
    }

    private fun initRadii() {
        mRadii[0] = mDefaultRadius
        mRadii[1] = mDefaultRadius
        mRadii[2] = mDefaultRadius
        mRadii[3] = mDefaultRadius
        mRadii[4] = 0f
        mRadii[5] = 0f
        mRadii[6] = 0f
        mRadii[7] = 0f
    }
}
