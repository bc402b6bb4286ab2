/*
 * Recognizes a shape from a group of ink strokes with GraphClassifier and builds a matching shape
 * element. predict first finds the lowest element origin and flattens every stroke point, shifted
 * by that origin, into a reused float buffer. It then classifies the buffer and shifts the
 * returned positions back. Finally it maps the numeric shape type to a factory shape name and key
 * points. The new shape takes its stroke color and thickness from the first ink element.
 */
package com.evrebex.synevel.business.recognition.predictor

import android.content.Context
import android.graphics.PointF
import com.evrebex.alphae.GraphClassifier
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.shape.ShapeElement
import com.evrebex.synevel.display.element.shape.ShapeElementFactory
import com.evrebex.synevel.log.NLog

class ShapePredictor(private val mGraphClassifier: GraphClassifier): IPredictor {

    companion object {
        private const val TAG = "PredictShape"
    }

    /**
     * Flattened classifier input, reused across calls and cleared each time inkElementsToArray
     * fills it.
     */
    private val mStrokePoints = ArrayList<Float>()

    override suspend fun predict(context: Context, inkElements: ArrayList<InkElement<*>>) : ElementView<*>? {
        // Rejecting an empty list here means every later first() call has an element.
        if (inkElements.size <= 0) {
            NLog.e(TAG, "inkElements.size <= 0")
            return null
        }
        // X,Y坐标平移到0点再调用识别算法
        val startPintF = getInkElementStartPointF(inkElements)
        NLog.d(TAG, "inkElements.size: ${inkElements.size} " +
                "startPintF: $startPintF")

        // Example: if the lowest element x is -8, every point x moves by +8 before classifying; if
        // it is 12, the start is clamped to 0 and nothing moves.
        inkElementsToArray(inkElements, mStrokePoints,
            -startPintF.x, -startPintF.y)

        val graphResult = mGraphClassifier.classify(mStrokePoints.toFloatArray())

        // 识别出来的X,Y坐标平移回去 (type 0 is the ellipse: only its center is a position)
        if (graphResult.shapeType == 0) {
            if (graphResult.points.size >= 1) {
                graphResult.points[0].x += startPintF.x
                graphResult.points[0].y += startPintF.y
            }
        } else {
            for (point in graphResult.points) {
                point.x += startPintF.x
                point.y += startPintF.y
            }
        }

        var newElement: ShapeElement<*>? = null
        when (graphResult.shapeType) {
            // shape types drawn as free shapes
            2, 3, 4, 5, 21, 22, 23, 24, 34, 41, 42, 51, 52 -> {
                newElement = ShapeElementFactory.createShapeElement("FreeShape", context)
                newElement?.setKeyPoints(graphResult.points)
            }
            // Types 31 and 32 both become a rectangle with the classifier's points unchanged.
            31, 32 -> {
                newElement = ShapeElementFactory.createShapeElement("Rectangle", context)
                newElement?.setKeyPoints(graphResult.points)
            }
            // arrow
            1 -> {
                // A line needs two points, so fewer gives no element; any points after the first
                // two are dropped below.
                if (graphResult.points.size < 2) {
                    NLog.e(TAG, "TYPE_ARROW points error: ${graphResult.points}")
                    return null
                }
                newElement = ShapeElementFactory.createShapeElement("LineArrowEnd", context)
                newElement?.setKeyPoints(graphResult.points.filterIndexed { index, _ -> index < 2 })
            }
            // ellipse: points are center, axis lengths and rotation
            0 -> {
                if (graphResult.points.size < 3) {
                    NLog.e(TAG, "TYPE_ELLIPSE points error: ${graphResult.points}")
                    return null
                }
                // points[1] holds full axis lengths, halved here, and points[2].x is the rotation.
                // Example: center (100, 50) with points[1] (40, 20) gives halves 20 and 10.
                val shortHalfShaft = graphResult.points[1].x / 2
                val longHalfShaft = graphResult.points[1].y / 2
                // Exact float equality only; axes that are nearly equal still take the ellipse
                // branch.
                if (shortHalfShaft == longHalfShaft) {
                    newElement = ShapeElementFactory.createShapeElement("Circle", context)
                    // A circle is keyed by its center and a point holding the two half lengths.
                    newElement?.setKeyPoints(listOf(graphResult.points[0],  PointF(shortHalfShaft, longHalfShaft)))
                } else {
                    newElement = ShapeElementFactory.createShapeElement("Ellipse", context)
                    newElement?.setRotation(graphResult.points[2].x)
                    // These are the corners of the unrotated bounding box, clockwise from top-left
                    // in screen coordinates. For the example above they are (80, 40), (120, 40),
                    // (120, 60) and (80, 60).
                    newElement?.setKeyPoints(listOf(
                        PointF(graphResult.points[0].x - shortHalfShaft, graphResult.points[0].y - longHalfShaft),
                        PointF(graphResult.points[0].x + shortHalfShaft, graphResult.points[0].y - longHalfShaft),
                        PointF(graphResult.points[0].x + shortHalfShaft, graphResult.points[0].y + longHalfShaft),
                        PointF(graphResult.points[0].x - shortHalfShaft, graphResult.points[0].y + longHalfShaft),
                    ))
                }
            }
            33 -> {
                newElement = ShapeElementFactory.createShapeElement("Rhomboid", context)
                newElement?.setKeyPoints(graphResult.points)
            }
            35 -> {
                newElement = ShapeElementFactory.createShapeElement("Rhombus", context)
                newElement?.setKeyPoints(graphResult.points)
            }
        }
        // Any shape type not listed above, or a null from the factory, gives no element.
        if (newElement == null) {
            return null
        }
        // Only the first stroke's style is used, even when the strokes differ.
        newElement.strokeColor = inkElements.first().strokeColor
        newElement.strokeThickness = inkElements.first().strokeThickness
        return newElement
    }

    /**
     * 获取元素中所有墨迹最小的X和最小的Y，如果大于0就是0
     * @param inkElements inkElements 的元素
     * @return PointF 的X,Y必是负数或0
     */
    private fun getInkElementStartPointF(inkElements: ArrayList<InkElement<*>>): PointF {
        var miniX = inkElements.first().x
        var miniY = inkElements.first().y
        for (ele in inkElements) {
            if (ele.x < miniX) {
                miniX = ele.x
            }
            if (ele.y < miniY) {
                miniY = ele.y
            }
        }
        // The clamp means positive origins are never shifted, so only negative coordinates move.
        if (miniX > 0) {
            miniX = 0F
        }
        if (miniY > 0) {
            miniY = 0F
        }
        return PointF(miniX, miniY)
    }

    private fun inkElementsToArray(inkElements: ArrayList<InkElement<*>>,
                           strokePoints: ArrayList<Float>,
                           translateX: Float = 0F,
                           translateY: Float = 0F)
    {
        if (inkElements.isEmpty()) {
            return
        }
        strokePoints.clear()
        // Layout: the stroke count, then each stroke's coordinate count (twice its point count),
        // then all x,y pairs in stroke order. Example: strokes of 3 and 2 points give [2, 6, 4]
        // followed by 10 coordinates, 13 floats in all.
        strokePoints.add(inkElements.size.toFloat())

        for (ele in inkElements) {
            strokePoints.add((ele.points.size * 2).toFloat())
        }

        for (ele in inkElements) {
            for (point in ele.points) {
                strokePoints.add(point.x + translateX)
                strokePoints.add(point.y + translateY)
            }
        }
    }

}
