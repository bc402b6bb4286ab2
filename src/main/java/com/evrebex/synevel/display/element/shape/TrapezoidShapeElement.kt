/*
 * Defines a preset trapezoid outline inside a 100 by 70 box from four key points, with the two
 * short top corners at x 25 and 75. It draws as a stroke with round joins and has no adjustment
 * handles, since getAdjusts returns null and setAdjusts ignores its input.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

/**
 * 梯形元素
 */
class TrapezoidShapeElement(context: Context) :
    PresetShapeElement(context) {
    override var shapeType: String = "Trapezoid"

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
    }

    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(75f, 0f),
        PointF(25f, 0f),
        PointF(0f, 70f),
        PointF(100f, 70f)
    )
    override var size: Size = Size(100f, 70f)

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block sees
     * the key points and size above already set.
     */
    init {
        notifyKeyPointsChange()
    }
}
