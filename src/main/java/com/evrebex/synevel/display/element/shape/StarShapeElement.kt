/*
 * Serves as the base for star shapes: it builds an outline of alternating outer tips and inner
 * vertices, then shifts the outline so its bounds start at zero. Subclasses call createStarPoints
 * from their keyPoints initializer. Stars keep no adjust values, so getAdjusts gives null and
 * setAdjusts does nothing.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import com.evrebex.synevel.display.minus
import com.evrebex.synevel.display.plus
import com.evrebex.synevel.display.times
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

abstract class StarShapeElement(context: Context) : PresetShapeElement(context) {
    companion object {
        private const val TAG = "StarShapeElement"
    }

    /**
     * Serves as both the center coordinate and the outer radius in subclasses, and it is set
     * during base construction, before their initializers run.
     */
    protected var defaultRadius: Float = 75f

    init {
        paint.apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
        }
    }

    /**
     * Returns 2 * starCount points, with outer tips at even indices and inner vertices at odd
     * ones. The first point is straight above the center.
     */
    protected fun createStarPoints(center: PointF, radius: Int, starCount: Int): ArrayList<PointF> {
        var points = Array(2 * starCount) { PointF(0f, 0f) }
        points[0] = PointF(center.x, center.y - radius)

        points[1] = rotateTheta(points[0], center, 180.0 / starCount)

        // Pull the first inner vertex towards the center
        points[1].x =
            (center.x + (points[1].x - center.x) * (radius * sin(PI / 10) / sin(PI * 7 / 10)) / radius).toFloat()
        points[1].y =
            (center.y + (points[1].y - center.y) * (radius * sin(PI / 10) / sin(PI * 7 / 10)) / radius).toFloat()

        // Each new pair is the previous pair turned by 360 / starCount degrees, so every inner
        // vertex keeps the pulled-in distance.
        for (i in 1 until starCount) {
            points[2 * i] = rotateTheta(points[2 * i - 2], center, 360.0 / starCount)
            points[2 * i + 1] = rotateTheta(points[2 * i - 1], center, 360.0 / starCount)
        }
        // Each inner vertex is then pushed out by 1.2, so 28.6 becomes about 34.4.
        for (i in 1..starCount) {
            var temp = points[2 * i - 1].minus(center)
            temp = temp.times(1.2f)
            points[2 * i - 1] = temp.plus(center)
        }
        offsetPts(points)
        return ArrayList(points.toList())
    }

    private fun offsetPts(pts: Array<PointF>) {
        val path = Path()
        for (i in 0..pts.size - 1) {
            if (i == 0) {
                path.moveTo(pts[i].x, pts[i].y)
            } else {
                path.lineTo(pts[i].x, pts[i].y)
            }
        }
        if (pts.size > 2) {
            path.close()
        }
        val pathBounds = getPathBounds(path)
        pts.forEach { it.offset(-pathBounds.left, -pathBounds.top) }
    }

    /**
     * Rotates pt about c by theta degrees. With the y axis pointing down, positive angles turn
     * clockwise on screen.
     */
    private fun rotateTheta(pt: PointF, c: PointF, theta: Double): PointF {
        val rx =
            c.x + (pt.x - c.x) * cos(theta * PI / 180) - (pt.y - c.y) * sin(theta * PI / 180)
        val ry =
            c.y + (pt.x - c.x) * sin(theta * PI / 180) + (pt.y - c.y) * cos(theta * PI / 180)
        return PointF(rx.toFloat(), ry.toFloat())
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
    }
}
