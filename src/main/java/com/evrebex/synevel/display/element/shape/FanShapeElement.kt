/*
 * Draws an elliptical fan from three key points: edge, center, edge. The path runs from the first
 * edge through the center to the second edge, then along the ellipse inscribed in the box from the
 * origin to twice the center, and closes. Resizing rescales every point around a new center, and
 * dragging an edge projects the drop onto that ellipse.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import com.evrebex.synevel.display.minus
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo
import java.util.Collections
import kotlin.math.atan2
import kotlin.math.sqrt

class FanShapeElement(context: Context) : PresetShapeElement(context) {

    private val TAG = "FanShapeElement"

    override var shapeType: String = "Fan"

    override var size: Size = Size(75f, 75f)

    //初始默认关键点
    override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(75f, 0f), //边
        PointF(75f, 75f), //圆心
        PointF(150f, 75f) //边
    )

    init {
        background = null
        notifyKeyPointsChange()
    }

    override fun onDrawGeometryPath(path: Path) {
        path.moveTo(keyPoints[0].x, keyPoints[0].y)
        path.lineTo(keyPoints[1].x, keyPoints[1].y)
        path.lineTo(keyPoints[2].x, keyPoints[2].y)
        val bispectorLine0 = keyPoints[0] - keyPoints[1]
        val bispectorLine1 = keyPoints[2] - keyPoints[1]
        val oval = RectF(0f, 0f, 2 * keyPoints[1].x, 2 * keyPoints[1].y)
        // Signed angle between the two center-to-edge vectors, taken as atan2 of their cross and
        // dot products: the defaults (0,-75) and (75,0) give 90 degrees, so the sweep is 270.
        val angle = atan2(
            bispectorLine0.x * bispectorLine1.y - bispectorLine0.y * bispectorLine1.x,
            bispectorLine0.x * bispectorLine1.x + bispectorLine0.y * bispectorLine1.y
        )
        val sweepAngle = 360 - Math.toDegrees(angle.toDouble()).toFloat()
        // The start angle runs from the horizontal to the second edge vector, which is 0 degrees
        // by default, so the arc starts on that edge.
        val crossVector0 = PointF(keyPoints[1].x, 0f)
        val startAngle = atan2(
            crossVector0.x * bispectorLine1.y - crossVector0.y * bispectorLine1.x,
            crossVector0.x * bispectorLine1.x + crossVector0.y * bispectorLine1.y
        )
        val startOval = Math.toDegrees(startAngle.toDouble()).toFloat()
        // Positive sweeps turn clockwise on screen, so the default arc passes the bottom and left
        // and ends at (75,0), the first edge point.
        path.arcTo(oval, startOval, sweepAngle)
        path.close()
    }

    override fun calculateKeyPointsByBounds(newBounds: RectF) {
        val newWidth = newBounds.width() - strokeThickness
        val newHeight = newBounds.height() - strokeThickness
        // The factors use the old center, so they are computed before it is overwritten, and they
        // divide by it, so it must be nonzero. A 300 by 200 box without stroke gives factors 2 and
        // 1.333, which move (75,0) and (150,75) to (150,0) and (300,100).
        val factorX = (newWidth * 0.5f) / keyPoints[1].x
        val factorY = (newHeight * 0.5f) / keyPoints[1].y
        keyPoints[0].x *= factorX
        keyPoints[0].y *= factorY
        keyPoints[1].x = newWidth * 0.5f
        keyPoints[1].y = newHeight * 0.5f
        keyPoints[2].x *= factorX
        keyPoints[2].y *= factorY
        notifyKeyPointsChange()
    }

    /**
     * 获取边框的bounds
     */
    override fun getBounds(): RectF {
        // Stroke is added back here because calculateKeyPointsByBounds subtracts it: center
        // (75,75), stroke 2 and position (10,20) give (10,20,162,172).
        rectF.set(0f, 0f, 2 * keyPoints[1].x, 2 * keyPoints[1].y)
        val bounds = RectF(
            rectF.left,
            rectF.top,
            rectF.right + strokeThickness,
            rectF.bottom + strokeThickness
        )
        bounds.offset(x, y)

        return bounds
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? = null

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {

    }

    /**
     * Returns copies of edge points 0 and 2, so changing them does not move the shape.
     */
    override val editableKeyPoints: List<PointF>
        get() {
            val editablePoint0 = PointF() //边
            editablePoint0.set(keyPoints[0])
            val editablePoint1 = PointF()  //边
            editablePoint1.set(keyPoints[2])
            return listOf(editablePoint0, editablePoint1)
        }

    override fun setNewKeyPoint(index: Int, pointF: PointF) {
        if (index < 0 || index >= keyPoints.size) return
        // Projects the dragged point onto the ellipse along the ray from the center, by scaling y so
        // the ellipse becomes a circle. Center (75,75) and a drag to (75,30) give (75,0).
        val ratio = keyPoints[1].x / keyPoints[1].y
        val center = PointF(keyPoints[1].x, keyPoints[1].y * ratio)
        // The line joins the scaled drop and the center, so the first result lies on the ray from
        // the center toward the drop.
        val intersectPoints = getCircleLineIntersectionPoint(
            PointF(pointF.x, pointF.y * ratio),
            center,
            center,
            keyPoints[1].x
        ).map { PointF(it.x, it.y / ratio) }
        // A single tangent point or an empty result leaves the points unchanged.
        if (intersectPoints?.size == 2) {
            keyPoints[index] = intersectPoints[0]
            notifyKeyPointsChange()
        }
    }

    /**
     * 求直线和圆的交点
     * @param pointA 直线上一点
     * @param pointB 直线上一点
     * @param center 圆心
     * @param radius 半径
     */
    private fun getCircleLineIntersectionPoint(
        pointA: PointF,
        pointB: PointF,
        center: PointF,
        radius: Float
    ): List<PointF> {
        // Solves the quadratic for s where A + s(B - A) lies on the circle; the code uses t = -s,
        // so each point is A - t(B - A).
        val baX = (pointB.x - pointA.x).toDouble()
        val baY = (pointB.y - pointA.y).toDouble()
        val caX = (center.x - pointA.x).toDouble()
        val caY = (center.y - pointA.y).toDouble()
        val a = baX * baX + baY * baY
        val bBy2 = baX * caX + baY * caY
        val c = caX * caX + caY * caY - radius * radius
        val pBy2 = bBy2 / a
        val q = c / a
        val disc = pBy2 * pBy2 - q
        if (disc < 0) {
            return emptyList()
        }
        // if disc == 0 ... dealt with later
        val tmpSqrt = sqrt(disc)
        // For A (75,30), B and center (75,75) and radius 75: pBy2 is 1, disc is 2.78, t is 0.667
        // and -2.667, and the points are (75,0) and (75,150).
        val abScalingFactor1 = -pBy2 + tmpSqrt
        val abScalingFactor2 = -pBy2 - tmpSqrt
        val p1 = PointF(
            (pointA.x - baX * abScalingFactor1).toFloat(),
            (pointA.y - baY * abScalingFactor1).toFloat()
        )
        if (disc == 0.0) { // abScalingFactor1 == abScalingFactor2
            return Collections.singletonList(p1)
        }
        val p2 = PointF(
            (pointA.x - baX * abScalingFactor2).toFloat(),
            (pointA.y - baY * abScalingFactor2).toFloat()
        )
        return listOf(p1, p2)
    }
}
