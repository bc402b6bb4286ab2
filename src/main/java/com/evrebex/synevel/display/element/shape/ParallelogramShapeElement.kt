/*
 * Defines a 140 by 60 parallelogram whose top edge is shifted 30 units right of the bottom edge,
 * given as four corners clockwise from the top left.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

/**
 * 平行四边形实现
 */
class ParallelogramShapeElement(context: Context) : PresetShapeElement(context) {
    override var shapeType: String = "Rhomboid"
    override var size: Size = Size(140f, 60f)

    override var keyPoints = arrayListOf(PointF(30f, 0f), PointF(140f, 0f),
            PointF(110f, 60f), PointF(0f, 60f))

    init {
        notifyKeyPointsChange()
    }

    /**
     * Only a full set of four corners reaches the base class; any other count is ignored.
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 4) {
            return
        }
        super.setKeyPoints(points)
    }

    /**
     * The shape has no adjust handles, so this returns null and setAdjusts ignores its input.
     */
    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) { // 无操作
    }
}
