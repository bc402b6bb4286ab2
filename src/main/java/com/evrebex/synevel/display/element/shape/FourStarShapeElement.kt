/*
 * Four-pointed star preset with shape type "FourPointedStar" and a default size of 73.6 by 70. Its
 * points come from createStarPoints around (defaultRadius, defaultRadius) with a count of 4, and
 * init announces them.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

/**
 * 四角星
 */
class FourStarShapeElement(context: Context) : StarShapeElement(context) {

    override var shapeType: String = "FourPointedStar"

    override var size: Size = Size(73.6f, 70f)

    override var keyPoints: ArrayList<PointF> =
        createStarPoints(PointF(defaultRadius, defaultRadius), defaultRadius.toInt(), 4)

    init {
        notifyKeyPointsChange()
    }
}
