package com.evrebex.synevel.business.select.render

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.graphics.Rect
import android.view.MotionEvent
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.eraser.circle.IPencilInkRender
import com.evrebex.synevel.business.eraser.circle.PencilInkRender
import com.evrebex.synevel.display.MXPoint

/**
 * 圈选渲染器: draws the lasso of the circle select with the dashed stroke and fill of
 * [PencilInkRender], and keeps its canvas path and touch points for the select algorithm.
 * Events come in canvas coordinates.
 */
class CircleSelectRender(private val mxBoard: MXBoard) : IPencilInkRender {

    private var mInkRender = PencilInkRender(mxBoard)

    private val mPoints = ArrayList<MXPoint>()

    var strokeColor: Int = Color.argb(255, 41, 161, 238)
        set(value) {
            field = value
            mInkRender.setStrokeColor(value)
        }

    override fun onRender(canvas: Canvas): Rect = mInkRender.onRender(canvas)

    override fun startWrite(event: MotionEvent) {
        mPoints.clear()
        mPoints.add(MXPoint(event.x, event.y))
        mInkRender.startWrite(event)
    }

    override fun continueWrite(event: MotionEvent) {
        val last = mPoints.lastOrNull()
        if (last == null || last.x != event.x || last.y != event.y) {
            mPoints.add(MXPoint(event.x, event.y))
        }
        mInkRender.continueWrite(event)
    }

    override fun endWrite(event: MotionEvent) {
        mPoints.add(MXPoint(event.x, event.y))
        mInkRender.endWrite(event)
    }

    fun getCanvasPath(): Path = mInkRender.getPath()

    fun getPoints(): ArrayList<MXPoint> = ArrayList(mPoints)

    /**
     * Drops the lasso; with [isClearRender] the drawn lasso is also cleared from the render view.
     */
    fun reset(isClearRender: Boolean = true) {
        mPoints.clear()
        mInkRender = PencilInkRender(mxBoard).apply { setStrokeColor(strokeColor) }
        if (isClearRender) {
            mxBoard.boardView.renderView?.clear()
        }
    }
}
