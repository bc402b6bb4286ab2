/*
 * Draws a rounded rectangle between key points 0 and 2, and stores three scale values as two
 * adjust entries that setAdjusts reads back by position.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Path
import android.graphics.RectF
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

class RoundRectangleShapeElement(context: Context) : RectangleShapeElement(context) {
    private val TAG = "RoundRectangle"
    override var shapeType: String = TAG

    private var cornerScale = 1 / 6.0
    private var scaleX = 1 / 3.0
    private var scaleY = 1.2

    /**
     * Key points 0 and 2 are taken as opposite corners, and the corner radius is a fixed 30 on
     * both axes, so it does not follow the shape's size.
     */
    override fun onDrawGeometryPath(path: Path) {
        val radius: Float = 30f
        var rectF = RectF(keyPoints[0].x, keyPoints[0].y, keyPoints[2].x, keyPoints[2].y)
        path.addRoundRect(rectF, radius, radius, Path.Direction.CW)
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        val adjusts = ArrayList<AdjustSaveInfo>()
        adjusts.add(AdjustSaveInfo().apply {
            this.Id = "0"
            this.ScaleX = cornerScale
        })
        adjusts.add(AdjustSaveInfo().apply {
            this.Id = "1"
            this.ScaleX = this@RoundRectangleShapeElement.scaleX
            this.ScaleY = this@RoundRectangleShapeElement.scaleY
        })
        return adjusts
    }

    /**
     * Entries are read by position, not by Id. One entry updates only cornerScale, and an empty
     * list leaves all three values unchanged.
     */
    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
        if (adjusts.size > 0) cornerScale = adjusts[0].ScaleX
        if (adjusts.size > 1) {
            scaleX = adjusts[1].ScaleX
            scaleY = adjusts[1].ScaleY
        }
    }
}
