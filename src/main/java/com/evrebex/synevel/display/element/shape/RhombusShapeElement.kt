/*
 * Diamond preset shape whose four key points are the edge midpoints of a 110 by 70 box, in the
 * order top, right, bottom, left: (55,0), (110,35), (55,70), (0,35).
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

class RhombusShapeElement(context: Context) : PresetShapeElement(context) {
    override var shapeType: String = "Rhombus"

    override var size: Size = Size(110f, 70f)

    /**
     * Reads size, which must be declared above, because property initializers run in the order
     * they are written.
     */
    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(size.width / 2f, 0f),
        PointF(size.width, size.height / 2f),
        PointF(size.width / 2f, size.height),
        PointF(0f, size.height / 2f)
    )

    init {
        notifyKeyPointsChange()
    }

    /**
     * Lists that do not hold exactly four points are ignored.
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 4) return;
        super.setKeyPoints(points)
    }
    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {

    }
}
