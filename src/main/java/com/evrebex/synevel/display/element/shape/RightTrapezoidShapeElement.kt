/*
 * Right-trapezoid preset shape drawn as a round-joined stroke. Its key points trace a 50-wide top
 * edge and a 75-wide bottom edge joined by a vertical left side 70 high, filling its 75 by 70
 * default size.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

class RightTrapezoidShapeElement(context: Context) : PresetShapeElement(context) {
    override var shapeType: String = "RightTrapezoid"

    // 关键点设置
    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(50f, 0f),
        PointF(0f, 0f),
        PointF(0f, 70f),
        PointF(75f, 70f)
    )

    override var size: Size = Size(75f, 70f)

    // 设置一些初始值
    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        // This runs after the keyPoints and size initializers, so notifyKeyPointsChange is called
        // with both defaults already set.
        notifyKeyPointsChange()
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {

    }
}
