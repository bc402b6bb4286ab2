/*
 * Draws a straight line with an arrowhead at its end, its start or both, as chosen by lineType,
 * and tests whether a touch or a selection path hits it. setKeyPoints turns two points into a
 * rotation angle plus a local segment from (0,0) to (length,0), so all later geometry is built
 * horizontally. The two wing tips of each arrowhead are kept in reused PointF lists, which
 * getArrowPoints rewrites in place from the key points. onDrawGeometryPath and isSelectByPath both
 * shift their paths down by the lower end wing's y, so the drawing and the hit test stay aligned.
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
import com.evrebex.synevel.display.utils.PathMeasure
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.sin

/**
 * 箭头线  默认只有终点的箭头
 */
class LineArrowShapeElement(context: Context) : PresetShapeElement(context) {

    /**
     * Arrow placement does not come from this identifier; it comes from lineType, which init sets
     * to EndArrow.
     */
    override var shapeType: String = "LineArrowEnd"
    override lateinit var keyPoints: ArrayList<PointF>
    override var size: Size = Size(100f, 0f)

    /**
     * These are the two wing tips of the start arrowhead. The PointF objects are created once in
     * init and afterwards only mutated, never replaced.
     */
    private var startArrowPoints = ArrayList<PointF>(2)
    private val endArrowPoints = ArrayList<PointF>(2)

    /**
     * Each wing leaves the shaft at 30 degrees, so mSinValue is 0.5 and mCosValue is about 0.866.
     */
    private val mRadians = Math.toRadians(30.0)
    private val mSinValue = sin(mRadians)
    private val mCosValue = cos(mRadians)

    /**箭头两翼的长度*/
    private val arrowWidth: Float
        get() = 10 * strokeThickness / 2

    private val arrowHeight: Float
        get() = 5 * strokeThickness / 2


    /**
     * Order matters here: each wing list needs two PointF before getArrowPoints writes through
     * first() and last(), which throw on an empty list.
     */
    init {
        lineType = LineType.EndArrow
        paint.style = Paint.Style.STROKE //矢量画的圈边框而不是填充
        paint.strokeJoin = Paint.Join.MITER
        keyPoints = arrayListOf(PointF(0f, 0f), PointF(100f, 0f))
        startArrowPoints.add(PointF())
        startArrowPoints.add(PointF())
        endArrowPoints.add(PointF())
        endArrowPoints.add(PointF())
        getArrowPoints(keyPoints.first(), keyPoints.last())
        notifyKeyPointsChange()
    }


    /**
     * Returns two entries with Ids "0" and "1"; only the second sets ScaleX explicitly, to 1.0.
     */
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
     * Scales each key point by the ScaleX and ScaleY of its matching adjust. Lists shorter than
     * two are ignored, and entries after the second are never read.
     */
    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
        if (adjusts.size < 2) return
        keyPoints[0] = PointF((adjusts[0].ScaleX * keyPoints[0].x).toFloat(),
                (adjusts[0].ScaleY * keyPoints[0].y).toFloat())
        keyPoints[1] = PointF((adjusts[1].ScaleX * keyPoints[1].x).toFloat(),
                (adjusts[1].ScaleY * keyPoints[1].y).toFloat())
    }

    /**
     * Any list that does not hold exactly two absolute points leaves the element unchanged.
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 2) {
            return
        }
        val slopePoint = points.last() - points.first()
        // atan2 gives the angle in radians within -pi..pi. For example, from (0,0) to (0,50) it is
        // pi/2, so rotation becomes 90 and the local segment becomes (0,0)-(50,0).
        val angle = atan2(slopePoint.y, slopePoint.x).toFloat()
        var degrees = Math.toDegrees(angle.toDouble())
        rotation = degrees.toFloat()

        val dis = slopePoint.length()
        keyPoints.clear()
        keyPoints.add(PointF(0f, 0f))
        keyPoints.add(PointF(dis, 0f))
        // The wings must follow the new length before the position is recomputed and observers are
        // notified.
        freshArrowPoints()

        // Computes the midpoint relative to the first point: for (10,10) and (10,60) the pivot is
        // (0,25).
        val temp: PointF = points.last() + points.first()
        val pivotX = temp.x * 0.5f - points[0].x
        val pivotY = temp.y * 0.5f - points[0].y
        val position = getPositionFromStartToCenter(
                PointF(x, y), PointF(pivotX, pivotY), rotation)
        // The offset from getPositionFromStartToCenter is combined with the first point's absolute
        // coordinates to place the element.
        x += (position[0] + points.first().x)
        y += (position[1] + points.first().y)
        notifyKeyPointsChange()
    }

    override val boundOffset: Float
        get() {
            // This equals strokeThickness / 2 / sin 30°, which is one full stroke width; a stroke
            // of 4 gives 4.
            return (strokeThickness / 2 / mSinValue).toFloat()
        }

    /**
     * The wings are rebuilt first so the arrowheads match the current length and stroke.
     */
    override fun onDrawGeometryPath(path: Path) {
        freshArrowPoints()
        val first = keyPoints.first()
        path.moveTo(first.x, first.y)

        val last = keyPoints.last()
        val lineWidth = last.x - first.x
        // A shaft shorter than one wing is stretched to arrowWidth, which is 5 × strokeThickness.
        // last is the same PointF as keyPoints.last(), so the stored key point changes too.
        if (lineWidth < arrowWidth) {
            last.x = first.x + arrowWidth
            keyPoints.last().x = last.x
            freshArrowPoints()
        }
        path.lineTo(last.x, last.y)

        // Any other LineType draws only the shaft and logs an error.
        when (lineType) {
            LineType.EndArrow -> drawEndArrow(path, last)
            LineType.StartArrow -> drawStartArrow(path, first)
            LineType.DoubleArrow -> {
                drawStartArrow(path, first)
                drawEndArrow(path, last)
            }
            else -> {
                NLog.e(TAG, "onDrawGeometryPath: fail lineType = $lineType")
            }
        }
        // Shifts everything down by the lower wing's y. With stroke 2 and the shaft at y 0 that
        // shift is 5, which moves the upper wing from -5 to 0 so nothing lies above the top edge.
        path.offset(0f, endArrowPoints[1].y)
    }

    /**
     * Draws a wing-tip-wing polyline that is left open; with STROKE paint it shows as a V, not a
     * filled triangle.
     */
    private fun drawStartArrow(path: Path, first: PointF) {
        path.moveTo(startArrowPoints.first().x, startArrowPoints.first().y) // 移动到起始位置
        path.lineTo(first.x, first.y)
        path.lineTo(startArrowPoints.last().x, startArrowPoints.last().y)
    }

    private fun drawEndArrow(path: Path, last: PointF) {
        path.moveTo(endArrowPoints[0].x, endArrowPoints[0].y) // 移动到起始位置
        path.lineTo(last.x, last.y)
        path.lineTo(endArrowPoints[1].x, endArrowPoints[1].y)
    }

    /**
     * Moves the key points and the end wings down by half the stroke plus half the gap between the
     * wings. For example, stroke 2 with wings at y -5 and 5 gives (2 + 10) / 2 = 6. The start
     * wings are not moved here; getArrowPoints recomputes them from the key points.
     */
    override fun refreshKeyPoints() {
        val bottom =
            (strokeThickness + endArrowPoints[1].y - endArrowPoints[0].y) / 2 // 下移半个线宽加半个箭头高度
        for (i in 0..keyPoints.size - 1) {
            keyPoints[i] = PointF(keyPoints[i].x, keyPoints[i].y + bottom)
        }

        endArrowPoints[0].y += bottom
        endArrowPoints[1].y += bottom
    }

    /**
     * Stretches only along the shaft. The stroke is removed from both widths, so bounds 102 wide
     * with stroke 2, resized to 202, give a ratio of 200 / 100 = 2 and every x doubles.
     */
    override fun calculateKeyPointsByBounds(newBounds: RectF) {
        val scaleWidthRatio = (newBounds.width() - strokeThickness) /
                (getBounds().width() - strokeThickness)
        keyPoints.forEach { keyPoint -> keyPoint.x *= scaleWidthRatio }
        notifyKeyPointsChange()
    }

    /**
     * Uses the same test as a tap and reports only INTERSECT or DISSOCIATE.
     */
    override fun getSelectRelation(path: Path): PathRelation {
        val isSelect = isSelectByPath(getRotatePath(path))
        NLog.d(TAG, "getSelectRelation isSelect: $isSelect")
        return if (isSelect) PathRelation.INTERSECT else PathRelation.DISSOCIATE
    }

    private fun freshArrowPoints() {
        getArrowPoints(keyPoints.first(), keyPoints.last())
    }

    /**
     * Places each wing arrowWidth away from its tip at 30 degrees. With stroke 2, arrowWidth is
     * 10, so a tip at (100,0) gets end wings at (91.34,-5) and (91.34,5), and the start wings sit
     * at x 8.66. The start wings copy their y values from the end wings, so both key points must
     * share one y.
     */
    private fun getArrowPoints(first: PointF, last: PointF) {
        val offsetX = (arrowWidth * mCosValue).toFloat()
        val offsetY = (arrowWidth * mSinValue).toFloat()
        //起始点
        endArrowPoints.first().x = last.x - offsetX
        endArrowPoints.first().y = last.y - offsetY
        endArrowPoints.last().x = endArrowPoints.first().x
        endArrowPoints.last().y = last.y + offsetY

        startArrowPoints.first().x = first.x + offsetX
        startArrowPoints.first().y = endArrowPoints.first().y
        startArrowPoints.last().x = startArrowPoints.first().x
        startArrowPoints.last().y = endArrowPoints.last().y
    }

    /**
     * Turns the touch point into a small path sized by the stroke width, then runs the selection
     * test on it after getRotatePath.
     */
    override fun isHit(x: Float, y: Float): Boolean {
        val rect = PathMeasure.simulationPathByPoint(x, y, strokeThickness)
        val selectRotatePath = getRotatePath(rect)
        return isSelectByPath(selectRotatePath)
    }

    /**
     * First compares the bounding box of the shaft, shifted exactly as in onDrawGeometryPath, with
     * the selection bounds. RectF.intersect returns true on overlap and also shrinks lineBounds to
     * that overlap.
     */
    private fun isSelectByPath(path: Path): Boolean {
        val selectRotateBounds = getPathBounds(path)

        //矩形区域
        val first = keyPoints.first()
        var line = Path()
        line.moveTo(first.x, first.y)
        val last = keyPoints.last()
        line.lineTo(last.x, last.y)
        line.offset(0f, endArrowPoints[1].y)

        line = getRotateShapePath(line)
        val lineBounds = getPathBounds(line)
        if (lineBounds.intersect(selectRotateBounds)) {
            NLog.d(TAG, "lineBounds:$lineBounds, selectRotateBounds: $selectRotateBounds")
            return true
        }

        //箭头区域
        val arrow = Path()
        if (lineType == LineType.EndArrow || lineType == LineType.DoubleArrow) {
            arrow.moveTo(endArrowPoints[0].x, endArrowPoints[0].y)
            arrow.lineTo(last.x, last.y)
            arrow.lineTo(endArrowPoints[1].x, endArrowPoints[1].y)
            arrow.close()
        }
        if (lineType == LineType.StartArrow || lineType == LineType.DoubleArrow) {
            arrow.moveTo(startArrowPoints[0].x, startArrowPoints[0].y)
            arrow.lineTo(first.x, first.y)
            arrow.lineTo(startArrowPoints[1].x, startArrowPoints[1].y)
            arrow.close()
        }
        arrow.offset(0f, endArrowPoints[1].y)
        arrow.close()

        val rotateEndArrowPath = getRotateShapePath(arrow)
        // Path.op replaces rotateEndArrowPath with the overlap and returns whether the operation
        // succeeded, not whether anything overlaps. The empty-bounds check that follows is what
        // detects a miss.
        val isIntersect = rotateEndArrowPath.op(path, Path.Op.INTERSECT)
        if (isIntersect) {
            val intersectBounds = getPathBounds(rotateEndArrowPath)
            if (intersectBounds.isEmpty) return false

            if (selectRotateBounds == intersectBounds) {
                return false
            }
            NLog.d(TAG, "selectRotateBounds:$selectRotateBounds, "
                    + "intersectBounds: $intersectBounds ")
            return true
        }
        return false
    }


    companion object {
        private const val TAG = "LineEndArrowShape"
    }
}
