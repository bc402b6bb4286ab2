/*
 * Builds a six-pointed star with twelve key points at radius 75. init reports the points after the
 * overriding keyPoints has been assigned.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

class SixStarShapeElement(context: Context) : StarShapeElement(context) {
    override var shapeType: String = ShapeType.SIX_STAR
    override var size: Size = Size(60.6f, 75f)
    override var keyPoints: ArrayList<PointF> =
        createStarPoints(PointF(defaultRadius, defaultRadius), defaultRadius.toInt(), 6)

    init {
        notifyKeyPointsChange()
    }

}
