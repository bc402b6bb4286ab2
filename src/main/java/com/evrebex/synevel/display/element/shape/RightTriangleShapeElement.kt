/*
 * Right-triangle preset shape with the right angle at the bottom-left. Its key points (0,0),
 * (0,70) and (70,70) cover the lower-left half of its 70 by 70 default size, and it is drawn as a
 * round-joined stroke with no adjust values.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

/**
 * 直角三角形元素
 */
class RightTriangleShapeElement(context: Context) : PresetShapeElement(context) {
    override var shapeType: String = "RightTriangle"

    // 关键点设置
    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(0f, 0f),
        PointF(0f, 70f),
        PointF(70f, 70f),
    )

    override var size: Size = Size(70f, 70f)

    // 设置一些初始值
    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        // The init block comes after both property initializers, so the three default points are
        // already in place when notifyKeyPointsChange is called.
        notifyKeyPointsChange()
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {

    }

}
