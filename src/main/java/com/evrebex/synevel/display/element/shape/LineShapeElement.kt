/*
 * Draws a plain straight line with no arrowheads and answers selection queries by comparing
 * bounding boxes. setKeyPoints stores the direction in rotation and keeps the segment horizontal
 * in local coordinates, from (0,0) to (length,0). It then moves x and y so the element sits where
 * the two given points were. Resizing and adjusts follow the same rules as the arrow line, but
 * there are no wing points to refresh.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evrebex.synevel.display.minus
import com.evrebex.synevel.display.plus
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

import kotlin.math.atan2

/**
 * 普通线
 */
class LineShapeElement(context: Context) : PresetShapeElement(context) {
    private val TAG = "LineShapeElement"
    override var shapeType: String = "Line"
    override lateinit var keyPoints: ArrayList<PointF>
    override var size: Size = Size(100f, 0f)

    init {
        paint.style = Paint.Style.STROKE //矢量画的圈边框而不是填充
        paint.strokeJoin = Paint.Join.MITER
        lineType = LineType.Normal
        keyPoints = arrayListOf(PointF(0f, 0f), PointF(100f, 0f))
        notifyKeyPointsChange()
    }

    /**
     * Ignores any list that is not exactly two points. For (0,0) to (30,40), rotation becomes
     * about 53.13 degrees and the local segment is (0,0)-(50,0).
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 2) {
            return
        }
        val slopePoint = points.last() - points.first()
        val angle = atan2(slopePoint.y, slopePoint.x).toFloat()
        var degrees = Math.toDegrees(angle.toDouble())
        rotation = degrees.toFloat()

        val dis = slopePoint.length()
        keyPoints.clear()
        keyPoints.add(PointF(0f, 0f))
        keyPoints.add(PointF(dis, 0f))

        // This is the midpoint relative to the first point, used as the pivot for repositioning.
        val temp: PointF = points.last() + points.first()
        val pivotX = temp.x * 0.5f - points[0].x
        val pivotY = temp.y * 0.5f - points[0].y
        val position = getPositionFromStartToCenter(
                PointF(x, y), PointF(pivotX, pivotY), rotation)
        x += (position[0] + points.first().x)
        y += (position[1] + points.first().y)
        notifyKeyPointsChange()
    }

    /**
     * Both bounding boxes come from the passed selection path, one through getRotatePath and one
     * through getRotateShapePath; any overlap counts as INTERSECT.
     */
    override fun getSelectRelation(path: Path): PathRelation {
        val tempPath = getRotatePath(path)
        val bounds = getPathBounds(tempPath)
        val linePath = getRotateShapePath(path)
        val lineBounds = getPathBounds(linePath)
        val isIntersect = lineBounds.intersect(bounds)
        NLog.d(TAG, "getSelectRelation isIntersect: $isIntersect")
        return if (isIntersect) PathRelation.INTERSECT else PathRelation.DISSOCIATE
    }

    /**
     * Scales x by the width ratio with the stroke removed. With stroke 2, a width of 52 resized to
     * 102 gives 100 / 50 = 2, so every x doubles while y stays unchanged.
     */
    override fun calculateKeyPointsByBounds(newBounds: RectF) {
        val scaleWidthRatio = (newBounds.width() - strokeThickness) /
                (getBounds().width() - strokeThickness)
        keyPoints.forEach { keyPoint -> keyPoint.x *= scaleWidthRatio }
        notifyKeyPointsChange()
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        val adjusts = ArrayList<AdjustSaveInfo>()
        AdjustSaveInfo().apply {
            Id = "0"
            adjusts.add(this)
        }

        AdjustSaveInfo().apply {
            Id = "1"
            ScaleX = 1.0
            adjusts.add(this)
        }
        return adjusts
    }

    /**
     * Multiplies each key point by its own adjust's ScaleX and ScaleY; fewer than two adjusts
     * leave the points as they are.
     */
    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
        if (adjusts.size < 2) return
        keyPoints[0] = PointF((adjusts[0].ScaleX * keyPoints[0].x).toFloat(),
                (adjusts[0].ScaleY * keyPoints[0].y).toFloat())
        keyPoints[1] = PointF((adjusts[1].ScaleX * keyPoints[1].x).toFloat(),
                (adjusts[1].ScaleY * keyPoints[1].y).toFloat())
    }
}
