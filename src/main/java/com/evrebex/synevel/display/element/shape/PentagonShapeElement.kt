/*
 * Defines a 73.6 by 70 pentagon as five vertex key points, starting at the top centre (36.8, 0)
 * and running counterclockwise.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.PointF

/**
 * 五边形
 */
class PentagonShapeElement(context: Context) : RegularPolygonShapeElement(context) {

    override var shapeType: String = "Pentagon"

    override var size: Size = Size(73.6f, 70f)

    override var keyPoints = arrayListOf(PointF(36.8f, 0f), PointF(0f, 26.7f),
            PointF(14f, 70f), PointF(59.5f, 70f), PointF(73.6f, 26.7f))


    /**
     * Runs after the overriding properties are initialised, so the base class is notified with
     * these key points.
     */
    init {
        notifyKeyPointsChange()
    }

}
