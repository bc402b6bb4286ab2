/*
 * Builds a 70 by 70 rectangle whose key points run round from (0,0), so indices 0 and 2 are
 * diagonal corners.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

class SquareShapeElement(context: Context) : RectangleShapeElement(context) {
    override var shapeType: String = ShapeType.SQUARE
    override var size: Size = Size(70f, 70f)
    override var keyPoints: ArrayList<PointF> =
        arrayListOf(PointF(0f, 0f), PointF(0f, 70f), PointF(70f, 70f), PointF(70f, 0f))

    init {
        notifyKeyPointsChange()
    }
}
