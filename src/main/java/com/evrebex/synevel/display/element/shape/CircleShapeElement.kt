/*
 * Defines a preset circle whose geometry is two key points: point 0 is the centre and the x of
 * point 1 is the radius, not a coordinate. setKeyPoints and calculateKeyPointsByBounds both
 * rebuild keyPoints and then call notifyKeyPointsChange. onDrawGeometryPath turns the points into
 * a clockwise circle path. Adjust values are not supported: reads return null and writes are
 * ignored.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

/**
 * 圆形元素
 *
 */
class CircleShapeElement(context: Context) : PresetShapeElement(context) {
    /**
     * 形状类型
     */
    override var shapeType = "Circle"
    
    protected override var size = Size(100f, 100f)
    // 关键点: 点0位圆心, 点1位扩展点保存1位半径
    protected override var keyPoints: ArrayList<PointF> = arrayListOf(PointF(50f, 50f), PointF(50f, 50f))

    private val TAG = "CircleShapeElement"
    private val scaleMatrix = Matrix()

    init {
        // 初始化圆形
        notifyKeyPointsChange()
    }


    /**
     * 设置关键点：点0为圆心，点1的x为半径，并按路径外接框矫正元素位置和最小尺寸
     */
    override fun setKeyPoints(points: List<PointF>) {
        // Any list other than exactly centre plus radius point is ignored.
        if (points.size != 2) {
            return
        }
        keyPoints.clear()
        keyPoints.addAll(points)
        // 计算路径的最小外接矩形，并矫正圆心和元素位置
        val geometryPath = Path()
        drawGeometryPath(geometryPath)
        val innerTestBounds = getPathBounds(geometryPath)
        // addAll stores the same PointF objects, so offsetting points[0] also moves keyPoints[0]
        // and changes the caller's point. Example: centre (60,70) with radius 50 has bounds
        // starting at (10,20). The centre becomes (50,50), x and y grow by 10 and 20, and the
        // minimum size becomes 100 by 100.
        points[0].offset(-innerTestBounds.left, -innerTestBounds.top)
        x += innerTestBounds.left
        y += innerTestBounds.top
        minimumWidth = innerTestBounds.width().toInt()
        minimumHeight = innerTestBounds.height().toInt()
        notifyKeyPointsChange()
    }

    override fun onDrawGeometryPath(path: Path) {
        path.addCircle(keyPoints[0].x, keyPoints[0].y, keyPoints[1].x, Path.Direction.CW)
        path.close()
    }

    override fun calculateKeyPointsByBounds(newBounds: RectF) {
        val left = 0f
        val top = 0f
        // Stroke thickness is taken off so the stroked circle fits the bounds. Example: 100-wide
        // bounds with stroke 4 give right 96, both points at (48,48) and radius 48, since point
        // 1's x equals the centre x when left is 0.
        val right = newBounds.width() - strokeThickness
        val bottom = newBounds.height() - strokeThickness

        keyPoints = arrayListOf(
            PointF((left + right) * 0.5f, (top + bottom) * 0.5f),
            PointF((left + right) * 0.5f, (top + bottom) * 0.5f))
        notifyKeyPointsChange()
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
        return
    }

    /**
     * 变换图形：按半径重算关键点并平移
     */
    private fun transformShapeElement(translation: PointF, radius: Float) {
        // Builds a square of the diameter, so radius 30 with stroke 2 gives centre and radius 29,
        // then shifts the element.
        calculateKeyPointsByBounds(RectF(
            0f,
            0f,
            radius * 2f,
            radius * 2f))
        x += translation.x
        y += translation.y
    }

    /**
     * 两圆交叉最小圆处理
     */
    private fun getMiddlePointInCrossCircle(
        anchorPoint: PointF,
        anchorRadius: Float,
        referencePoint: PointF,
        referenceRadius: Float,
        pointsDistance: Float
    ): Pair<PointF, Float> {
        // Returns the circle enclosing both circles: radius (d + rA + rR) / 2, centred radius1
        // along the line from anchor toward reference. Example: anchor (0,0) r10 and reference
        // (20,0) r10 with d 20 give centre (10,0) and radius 20. The distance must be non-zero.
        val radius1 = (pointsDistance + referenceRadius - anchorRadius) / 2
        val radius = radius1 + anchorRadius
        val x = radius1 / pointsDistance * (referencePoint.x - anchorPoint.x) + anchorPoint.x
        val y = radius1 / pointsDistance * (referencePoint.y - anchorPoint.y) + anchorPoint.y
        return Pair(PointF(x, y), radius)
    }
}
