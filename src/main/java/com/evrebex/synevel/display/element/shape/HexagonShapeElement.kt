/*
 * Hexagon preset, 60.6 by 70. Its six vertices start at the top middle, run down the left side at
 * quarter and three-quarter heights, and return up the right side; init announces them.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

/**
 * 六边形
 */
class HexagonShapeElement(context: Context) : RegularPolygonShapeElement(context) {

    override var shapeType: String = "Hexagon"

    override var size: Size = Size(60.6f, 70f)

    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(30.3f, 0f),
        PointF(0f, 17.5f),
        PointF(0f, 52.5f),
        PointF(30.3f, 70f),
        PointF(60.6f, 52.5f),
        PointF(60.6f, 17.5f)
    )

    init {
        notifyKeyPointsChange()
    }
}
