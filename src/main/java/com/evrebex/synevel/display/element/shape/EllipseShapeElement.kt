/*
 * Defines a preset ellipse stored as the four corner key points of its bounding rectangle,
 * starting at 100 by 75. setKeyPoints accepts only four-point lists and hands them to the preset
 * base class. onDrawGeometryPath draws a clockwise oval in the rectangle from point 0 to point 2.
 * The private helpers read point 2 as width and height, treating point 0 as the origin, for
 * scaling, extension and hit-testing. Adjust values are unsupported.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evrebex.synevel.display.minus
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.AdjustSaveInfo

import kotlin.math.pow
import kotlin.math.sqrt

/**
 * 椭圆元素
 *
 */
class EllipseShapeElement(context: Context) : PresetShapeElement(context) {
    private val TAG = "EllipseShapeElement"
    /**
     * 形状类型
     */
    override var shapeType = "Ellipse"

    protected override var size = Size(100f, 75f)
    // 初始位四点数据, 按照矩形坐标点
    protected override var keyPoints: ArrayList<PointF> = arrayListOf(
        PointF(0f, 0f), PointF(100f, 0f), PointF(100f, 75f), PointF(0f, 75f))

    init {
        // 通知关键点变化
        notifyKeyPointsChange()
    }

    override fun setKeyPoints(points: List<PointF>) {
        if (points.size != 4) {
            // 椭圆点组数必须为4个
            return
        }
        super.setKeyPoints(points)
    }

    override fun onDrawGeometryPath(path: Path) {
        // Points 0 and 2 are opposite corners; points 1 and 3 are not read when drawing.
        val rect = RectF(keyPoints[0].x, keyPoints[0].y,
            keyPoints[2].x, keyPoints[2].y)
        path.addOval(rect, Path.Direction.CW)
        path.close()
    }


    override fun getAdjusts(): ArrayList<AdjustSaveInfo>? {
        return null
    }

    override fun setAdjusts(adjusts: ArrayList<AdjustSaveInfo>) {
        return
    }

    /**
     * 变换图形：平移并按新边界重算关键点
     */
    private fun transformShape(translation: PointF, rectF: RectF) {
        x += translation.x
        y += translation.y
        calculateKeyPointsByBounds(rectF)
    }

    /**
     * Measures each corner of inkBounds with getVerticalAxisInEllipse, using bWidth as the x
     * divisor, and divides by half the height. It returns the largest of those ratios and the
     * given ratio, which acts as a floor. Example: centre (50,37.5), height 75, bWidth 1 and
     * corner (50,75) give 37.5 / 37.5 = 1.
     */
    private fun getMinBoundsRatio(
        centerPointF: PointF,
        inkBounds: RectF,
        bWidth: Float,
        ratio: Float): Float {
        var minRatio = ratio
        val bHeight = keyPoints[2].y

        val leftTop = PointF(inkBounds.left, inkBounds.top)
        val rightTop = PointF(inkBounds.right, inkBounds.top)
        val rightBottom = PointF(inkBounds.right, inkBounds.bottom)
        val leftBottom = PointF(inkBounds.left, inkBounds.bottom)
        val boundsPointList = arrayListOf(leftTop, rightTop, rightBottom, leftBottom)
        boundsPointList.forEach {
            val verticalAxis = getVerticalAxisInEllipse(centerPointF, it, bWidth)
            val targetRatio = verticalAxis / (bHeight * 0.5f)
            minRatio = if (targetRatio > minRatio) {
                targetRatio
            } else {
                minRatio
            }
        }

        return minRatio
    }

    /**
     * Pushes roundPoint outward along the ray from the centre by scaleDiff units; centre (0,0),
     * point (3,4) and scaleDiff 5 give (6,8). A point within 0.01 of the centre returns the centre
     * object itself, avoiding division by a near-zero length.
     */
    private fun getPointOnExtensionLine(
        centerPointF: PointF, roundPoint: PointF, scaleDiff: Float): PointF {
        val diffPoint = roundPoint - centerPointF
        val diffLength = diffPoint.length()

        return if (diffLength > 0.01){
            val scaleRate = (scaleDiff / diffLength)
            PointF(
                roundPoint.x + (roundPoint.x - centerPointF.x) * scaleRate,
                roundPoint.y + (roundPoint.y - centerPointF.y) * scaleRate
            )
        } else {
            centerPointF
        }
    }

    /**
     * Returns sqrt(dx²/ratio² + dy²), the y semi-axis of an ellipse through inkPointF whose x
     * semi-axis is ratio times its y semi-axis. Example: dx 4, dy 3 and ratio 2 give sqrt(4 + 9).
     */
    private fun getVerticalAxisInEllipse(
        centerPointF: PointF,
        inkPointF: PointF,
        ratio: Float,
    ): Float {
        val tempRes =
            (inkPointF.x - centerPointF.x).toDouble().pow(2.0).toFloat() / ratio.toDouble().pow(2.0).toFloat() + (inkPointF.y - centerPointF.y).toDouble().pow(2.0).toFloat()
        return sqrt(tempRes)
    }

    private fun isInEllipseShape(
        centerPointF: PointF,
        inkPointF: PointF,
        padding: Float
    ): Boolean {
        val bWidth = keyPoints[2].x
        val bHeight = keyPoints[2].y

        // The point is rotated first so the test runs in the ellipse's unrotated frame.
        val rotatePointF = getRotatePoint(inkPointF)
        // Padding shrinks each semi-axis, but is dropped for an axis it would make zero or
        // negative.
        val paddingAWidth = if (bWidth * 0.5 - padding > 0) bWidth * 0.5 - padding else bWidth * 0.5
        val paddingHeight = if (bHeight * 0.5 - padding > 0) bHeight * 0.5 - padding else bHeight * 0.5

        val xAxisPart = (rotatePointF.x - centerPointF.x).toDouble().pow(2.0).toFloat() / paddingAWidth.pow(2.0)
        val yAxisPart = (rotatePointF.y - centerPointF.y).toDouble().pow(2.0).toFloat() / paddingHeight.pow(2.0)
        // Points exactly on the padded boundary count as inside.
        return xAxisPart + yAxisPart <= 1f
    }
}
