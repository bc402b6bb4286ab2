/*
 * Defines a rectangular preset shape whose four key points start at the corners of a 100 by 70
 * box, and which can recognise an ink stroke drawn across it. isHitGesture rejects rotated shapes
 * and compares the stroke's path bounds with the shape bounds to choose a horizontal or vertical
 * candidate. It then passes the stroke points to checkHitGesture, which uses
 * calculateIntersectCount to count how often consecutive points cross each of the two opposite
 * edges. Both methods reset the shared mRotateCoordinate matrix with setRotate before they map
 * corners with it. The other private helpers work out clamped edges and a top-left offset
 * correction from old and new bounds and this element's rotation, x, y and size.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.minus
import com.evrebex.synevel.display.plus
import com.evrebex.synevel.display.pointRotateToPoint
import com.evrebex.synevel.display.element.ink.gesture.GestureOutputBean
import com.evrebex.synevel.display.element.ink.gesture.GestureType
import com.evrebex.synevel.display.element.ink.gesture.IInkWriteGesture
import com.evrebex.synevel.display.utils.getContainerLeftTop
import com.evrebex.synevel.display.utils.WhiteboardUtils
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

import kotlin.math.cos
import kotlin.math.sin

/**
 * 矩形
 */
open class RectangleShapeElement(context: Context) : PresetShapeElement(context), IInkWriteGesture {

    companion object {
        private const val TAG = "RectangleShapeElement"
    }

    override var shapeType: String = "Rectangle"

    override var size: Size = Size(100f, 70f)

    /**
     * The corners of the default 100 by 70 size, (0,0), (100,0), (100,70), (0,70), clockwise from
     * the top left. Not read from size: a subclass's size is not set yet while this is built.
     */
    private val defaultKeyPoints = arrayListOf(
        PointF(0f, 0f),
        PointF(100f, 0f),
        PointF(100f, 70f),
        PointF(0f, 70f)
    )
    /**
     * Holds the very list in defaultKeyPoints, so the two stay equal until one is replaced or
     * edited.
     */
    override var keyPoints: ArrayList<PointF> = defaultKeyPoints

    init {
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND

        // Kotlin == compares list contents. When a subclass overrides keyPoints, that override's
        // field is still null while this block runs, so equals(null) is false and the notification
        // is skipped here.
        if (defaultKeyPoints == keyPoints)
            notifyKeyPointsChange()
    }

    /**
     * Returns null for rotated shapes, for stroke bounds that fit neither crossing pattern, and
     * for strokes that do not cross each edge exactly once.
     */
    override fun isHitGesture(
        path: Path,
        points: ArrayList<MXPoint>
    ): GestureOutputBean? {
        // 不支持有角度的图形
        if (rotation != 0f) return null

        val rectBounds: RectF = getBounds()
        // 将图形坐标顺时针旋转弧度(let's rotate!),获取四个点的位置
        mRotateCoordinate.setRotate(rotation, pivotX + x, pivotY + y) // 设置图像的旋转角度为 shape 元素的旋转角度,设置中心点相对控件的旋转位置为元素控件中心
        // mapPoints reads the four floats as two points, top-left and bottom-right. Rotation is 0
        // past the check above, so both mappings leave them unchanged.
        var rectPoints =
            floatArrayOf(rectBounds.left, rectBounds.top, rectBounds.right, rectBounds.bottom)
        mRotateCoordinate.mapPoints(rectPoints)
        mRotateCoordinate.setRotate(-rotation) // 逆顺时针旋转图像(我必须给他掰过来)
        mRotateCoordinate.mapPoints(rectPoints)

        // 旋转后恢复成正立的样子，只有这种情况才先做轮廓识别
        // 思考：如何判断 right left top bottom，可以不一样。但是下一步加的轮廓和场景的判定还是需要 bounds.left top right bottom
        val rect = RectF(
            rectPoints[0],
            rectPoints[1],
            rectPoints[2],
            rectPoints[3]
        )

        val rotatePathBounds = getRotatePathBounds(path)
        var result: Pair<Boolean, Boolean>?
        // 横线穿过左右两边
        if (rotatePathBounds.left < rect.left
            && rotatePathBounds.right > rect.right
            && rotatePathBounds.top > rect.top
            && rotatePathBounds.bottom < rect.bottom
        ) {
            result = checkHitGesture(points, rectBounds, true)
        } else if (rotatePathBounds.left > rect.left  // 竖线穿过上下两边
            && rotatePathBounds.right < rect.right
            && rotatePathBounds.top < rect.top
            && rotatePathBounds.bottom > rect.bottom
        ) {
            // Vertical case: the stroke stays strictly between left and right but reaches above
            // the top and below the bottom.
            result = checkHitGesture(points, rectBounds, false)
        } else {
            result = null
        }

        NLog.d(
            TAG,
            "isHitGesture ========> isHit: ${result?.first}, isHorizontal: ${result?.second}"
        )
        if (result == null) return null

        val resultBean = GestureOutputBean()
        // checkHitGesture returns only Pair(true, ...) or null, so isSuccess is always true here.
        resultBean.isSuccess = result.first
        resultBean.type = if (result.second)
            GestureType.TYPE_HORIZONTAL_ADD // 横线
        else
            GestureType.TYPE_VERTICAL_ADD // 竖线
        return resultBean
    }

    /**
     * A list of any size other than four is dropped without notice, and the current key points
     * stay.
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 4) return;
        super.setKeyPoints(points)
    }

    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {

    }

    // 获得想要的 left,right
    private fun getMinLeftRight(
        oldBounds: RectF,
        newBounds: RectF
    ): Pair<Float, Float> {
        val left: Float
        val right: Float
        // Widens a new width below minimumWidth. If the old width was more than 0.1 above the
        // minimum, a width under 0.01 becomes the old bounds shrunk evenly to the minimum, and any
        // other short width grows evenly about its own centre. Otherwise the old edges stay.
        // Example with minimum 20 and old bounds 0..100: new 40..50 gives 35..55, and new 50..50
        // gives 40..60.
        if (newBounds.width() < minimumWidth) {
            if (oldBounds.width() - minimumWidth > 0.1) {
                if (newBounds.width() < 0.01) {
                    left = oldBounds.left + (oldBounds.width() - minimumWidth) / 2
                    right = oldBounds.right - (oldBounds.width() - minimumWidth) / 2
                } else {
                    left =
                        newBounds.left - (minimumWidth - newBounds.width()) / 2
                    right =
                        newBounds.right + (minimumWidth - newBounds.width()) / 2
                }
            } else {
                left = oldBounds.left
                right = oldBounds.right
            }
        } else {
            left = newBounds.left
            right = newBounds.right
        }

        return Pair(left, right)
    }

    // 同理获得最小top,bottom
    private fun getMinTopBottom(
        oldBounds: RectF,
        newBounds: RectF
    ): Pair<Float, Float> {
        val top: Float
        val bottom: Float
        // Same rule on the vertical axis. Example with minimum 20: old 0..30 and new 10..15 give
        // 2.5..22.5, while old 0..20.05 is kept because it is not more than 0.1 above the minimum.
        if (newBounds.height() < minimumHeight) {
            if (oldBounds.height() - minimumHeight > 0.1) {
                if (newBounds.height() < 0.01) {
                    top = oldBounds.top + (oldBounds.height() - minimumHeight) / 2
                    bottom = oldBounds.bottom - (oldBounds.height() - minimumHeight) / 2
                } else {
                    top =
                        newBounds.top - (minimumHeight - newBounds.height()) / 2
                    bottom =
                        newBounds.bottom + (minimumHeight - newBounds.height()) / 2
                }
            } else {
                top = oldBounds.top
                bottom = oldBounds.bottom
            }
        } else {
            top = newBounds.top
            bottom = newBounds.bottom
        }
        return Pair(top, bottom)
    }

    // 旋转一定角度之后，位置的变化量
    private fun getLocationTranslateVector(
        bounds: RectF,
        oldBounds: RectF,
        theta: Float
    ): PointF {
        // 当前变化实际的上下左右的变化量
        val offsetTop = bounds.top - oldBounds.top
        val offsetBottom = bounds.bottom - oldBounds.bottom
        val offsetLeft = bounds.left - oldBounds.left
        val offsetRight = bounds.right - oldBounds.right

        // 由top边和left边的变化量求出来的左上角坐标的变化量
        val topPoint =
            PointF(-offsetTop * sin(theta), offsetTop * cos(theta))
        // theta goes into sin and cos, so it is in radians. The top offset moves the corner along
        // (-sin, cos) and the left offset along (cos, sin). With theta 0, offsetTop 5 and
        // offsetLeft 10, the corner vector is (10, 5).
        val leftPoint =
            PointF(offsetLeft * cos(theta), offsetLeft * sin(theta))

        // 旋转之前的中心点坐标
        val oldCenterPoint = PointF(x + width / 2, y + height / 2)

        // 旋转之后的中心点坐标
        val newCenterPoint = PointF(
            oldCenterPoint.x + (-offsetLeft + offsetRight) / 2,
            oldCenterPoint.y + (-offsetTop + offsetBottom) / 2
        )

        // 得到左上角变化量的矢量表示
        val vectorLeftTop: PointF = topPoint + leftPoint

        // 最后确定位置偏移的坐标
        return getLocationOffset(
            oldCenterPoint,
            newCenterPoint,
            vectorLeftTop
        )
    }

    // 得到调整后的位置错误重新复位的位置偏移
    private fun getLocationOffset(
        oldCenterPoint: PointF,
        newCenterPoint: PointF,
        vectorLeftTop: PointF
    ): PointF {
        // 左上角坐标为容器左上角加上偏移量
        val tableLeftTop: PointF = getContainerLeftTop() + vectorLeftTop

        // 就是把该图形点逆时针旋转之后，再重新顺时针旋转回来
        val tempTableLeftTop: PointF =
            tableLeftTop.pointRotateToPoint(oldCenterPoint, -(rotation * Math.PI / 180).toFloat())
        // rotation is in degrees and is converted here, so 90 becomes about 1.571. The gap between
        // the result and tableLeftTop is subtracted from vectorLeftTop.
        val newTableLeftTop: PointF =
            tempTableLeftTop.pointRotateToPoint(newCenterPoint, (rotation * Math.PI / 180).toFloat())

        // 修正图形坐标的偏向量
        return vectorLeftTop - PointF(newTableLeftTop.x - tableLeftTop.x, newTableLeftTop.y - tableLeftTop.y)
    }

    // 路径与一组对边分别各相交一次时视为命中
    private fun checkHitGesture(
        points: ArrayList<MXPoint>,
        bounds: RectF,
        isHorizontal: Boolean,
    ): Pair<Boolean, Boolean>? {
        // A zigzag that crosses the left edge twice gives (2, 1) and so null.
        val intersectCount = calculateIntersectCount(points, bounds, isHorizontal)
        return if (intersectCount.first == 1 && intersectCount.second == 1) Pair(
            true,
            isHorizontal
        ) else null
    }

    /**
     * 计算路径与一组对边分别相交的次数
     * true 表示"左右边"
     * false 表示"上下边"
     * @return 两条边各自的相交次数
     */
    private fun calculateIntersectCount(
        points: ArrayList<MXPoint>,
        bounds: RectF,
        isHorizontal: Boolean
    ): Pair<Int, Int> {
        // 将图形坐标顺时针旋转弧度(let's rotate!),获取四个点的位置
        mRotateCoordinate.setRotate(
            rotation,
            pivotX + x,
            pivotY + y
        ) // 设置图像的旋转角度为 shape 元素的旋转角度,设置中心点相对控件的旋转位置为元素控件中心
        // Holds top-left then bottom-right after mapping. Called from isHitGesture, rotation is 0,
        // so these equal bounds.
        var rectPoints =
            floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom)
        mRotateCoordinate.mapPoints(rectPoints)

        var preCount = 0
        var nextCount = 0
        // 逐段判断路径与边是否相交
        for (i in 0..points.size - 1) {
            // Pairs each point with the next one, so n points give n - 1 segments, and empty or
            // one-point input yields (0, 0). A single segment can count against both edges.
            if (i != points.size - 1) {
                val curPoint = points[i]
                val nextPoint = points[i + 1]
                if (isHorizontal) {
                    // Each edge is passed as segment end points. Left is (left, top) to (left,
                    // bottom) and right is (right, top) to (right, bottom). In the other branch,
                    // top and bottom run from left to right at their y values.
                    if (WhiteboardUtils.isIntersect(
                            curPoint.x,
                            curPoint.y,
                            nextPoint.x,
                            nextPoint.y,
                            rectPoints[0],
                            rectPoints[1],
                            rectPoints[0],
                            rectPoints[3]
                        )
                    ) preCount++ // 左边
                    if (WhiteboardUtils.isIntersect(
                            curPoint.x,
                            curPoint.y,
                            nextPoint.x,
                            nextPoint.y,
                            rectPoints[2],
                            rectPoints[1],
                            rectPoints[2],
                            rectPoints[3]
                        )
                    ) nextCount++ // 右边
                } else {
                    if (WhiteboardUtils.isIntersect(
                            curPoint.x,
                            curPoint.y,
                            nextPoint.x,
                            nextPoint.y,
                            rectPoints[0],
                            rectPoints[1],
                            rectPoints[2],
                            rectPoints[1]
                        )
                    ) preCount++ // 上边
                    if (WhiteboardUtils.isIntersect(
                            curPoint.x,
                            curPoint.y,
                            nextPoint.x,
                            nextPoint.y,
                            rectPoints[0],
                            rectPoints[3],
                            rectPoints[2],
                            rectPoints[3]
                        )
                    ) nextCount++ // 下边
                }
            }
        }
        return Pair(preCount, nextCount)
    }
}
