/*
 * Defines a preset triangle outline whose three key points are the top middle and the two bottom
 * corners of a 100 by 70 box. It draws as a stroke with round joins and has no adjustment handles,
 * because getAdjusts returns null and setAdjusts ignores its input.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

/**
 * 三角形元素
 */
class TriangleShapeElement(context: Context) : PresetShapeElement(context) {
    override var shapeType: String = "Triangle"

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
    }

    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(50f, 0f),
        PointF(0f, 70f),
        PointF(100f, 70f)
    )
    override var size: Size = Size(70f, 70f)

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
    }

    /**
     * Declared after keyPoints and size, so in Kotlin's declaration order those values are set
     * before the change is announced.
     */
    init {
        notifyKeyPointsChange()
    }
}
