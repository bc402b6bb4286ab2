/*
 * Base for polygon shapes: the shape is kept as a list of key points relative to the element's own
 * origin, drawn as a straight-edged path and closed when there are at least three points.
 * setKeyPoints stores new points and moves the element so the points' path bounds start at its
 * local origin. The remaining helpers are plane geometry over key point lists: merged ink bounds,
 * a matrix-derived offset, segment and edge intersection, a centroid, point-to-segment distance
 * and a ray-casting inside test. getMinBoundsRatio uses isCrossWithGeometry, which uses
 * isCrossWithLine.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Matrix
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF

import com.evrebex.synevel.display.minus
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.Geometry

/**
 * 描述：基于多边形辅助元素基类
 */
abstract class PolygonShapeElement<T : Geometry> (context: Context)
    : ShapeElement<T>(context) {

    private val TAG = "PolygonShapeElement"

    override var container: IContainer? = null

    /**
     * An empty list returns at once and leaves the previous key points and position untouched.
     */
    override fun setKeyPoints(points: List<PointF>) {
        if (points.isEmpty()) return

        keyPoints.clear()
        keyPoints.addAll(points)

        val path = Path()
        drawGeometryPath(path)
        val bounds = getPathBounds(path)
        // The caller's PointF objects are shifted in place. Example: bounds left 30, top 20 turn a
        // point (35,25) into (5,5), while x and y grow by 30 and 20, so the drawing keeps its
        // place on screen.
        points.forEach {
            it.offset(-bounds.left, -bounds.top)
        }
        x += bounds.left
        y += bounds.top
        // The bounds size is truncated to whole pixels, so a width of 40.7 gives a minimum width
        // of 40.
        minimumWidth = bounds.width().toInt()
        minimumHeight = bounds.height().toInt()
        notifyKeyPointsChange()

    }

    override fun onDrawGeometryPath(path: Path) {
        // With no key points the range is empty and nothing is added to the path. With one point
        // it gets only a moveTo, and with two it gets an open line.
        for (i in 0..keyPoints.size - 1) {
            if (i == 0) {
                path.moveTo(keyPoints[0].x, keyPoints[0].y)
            } else {
                path.lineTo(keyPoints[i].x, keyPoints[i].y)
            }
        }
        if (keyPoints.size > 2) {
            //如果能封闭的话必须是三个点以上
            path.close()
        }
    }

    /**
     * 获取笔迹元素的包围盒，包围盒会向外扩张 padding
     */
    protected fun getInkBounds(elements: List<ElementView<*>>, padding: Float): RectF {
        // With elements but no InkElement among them, the result is an empty rect grown by
        // padding, that is (-padding, -padding, padding, padding).
        if (elements.isEmpty()) return RectF()
        // RectF.union on an empty rect copies the first ink bounds, so the merge does not start
        // from (0,0).
        val inkBounds = RectF()
        elements.forEach {
            if (it is InkElement) {
                //将所有的笔迹元素的包围盒合并，避免多个笔迹元素问题
                inkBounds.union(getRotatePathBounds(it.path))
            }
        }
        //这里处理笔迹的宽度问题
        inkBounds.set(
            inkBounds.left - padding,
            inkBounds.top - padding,
            inkBounds.right + padding,
            inkBounds.bottom + padding
        )
        // Example: merged ink (10,10,50,40) with padding 2 returns (8,8,52,42).
        return inkBounds
    }

    /**
     * 获取形状到目标位置的矩阵变化
     * 注意：该方法是将当前元素手否则到目标位置，而不是正常的视图操作
     *
     * @param scaleRatio 缩放比例
     */
    protected fun getTranslation(inkCenter: PointF, shapeCenter: PointF, scaleRatio: Float): PointF {
        // Translates by the centre difference, scales about inkCenter offset by the rotated
        // element location, then rotates about the origin. The offset returned is where (0,0)
        // lands. With scaleRatio 1 and rotation 0 it is just the first translation.
        val resultMatrix = Matrix()
        val translation = inkCenter.minus(shapeCenter)
        val location = getRotatePoint(PointF(x, y))
        resultMatrix.postTranslate(translation.x, translation.y)
        resultMatrix.postScale(
            scaleRatio, scaleRatio, inkCenter.x - location.x,
            inkCenter.y - location.y
        )
        resultMatrix.postRotate(rotation)
        val point = FloatArray(2)
        resultMatrix.mapPoints(point)
        translation.set(point[0], point[1])
        return translation
    }

    /**
     * 计算点矩形区域边线和当前几何区域边线的相交点相对于中心点的放大缩放比例
     *
     * @param scaleRatio 基准缩放比例
     * @return 吸附到边线的缩放比例
     */
    private fun getMinBoundsRatio(
        keyPoints: List<PointF>,
        inkCenter: PointF,
        inkBounds: RectF,
        scaleRatio: Float
    ): Float {
        //矩形区域的四个顶点
        val leftTop = PointF(inkBounds.left, inkBounds.top)
        val rightTop = PointF(inkBounds.right, inkBounds.top)
        val rightBottom = PointF(inkBounds.right, inkBounds.bottom)
        val leftBottom = PointF(inkBounds.left, inkBounds.bottom)
        //所有边线点
        val boundPoints = arrayListOf<PointF>(leftTop, rightTop, rightBottom, leftBottom)
        // Starts from the given ratio and only ever grows. A corner whose segment from inkCenter
        // meets no edge leaves it unchanged.
        var resultRatio = scaleRatio
        for (point in boundPoints) {
            //假设放大点到中点的连线与形状没有交点则必须继续放大【判断是否相交：0-1之间符合要求】
            val crossPoint = PointF()
            if (isCrossWithGeometry(keyPoints, inkCenter, point, crossPoint)) {
                //计算相交点距离中点的比例和当前boundsRatio从谁大，取大的值
                val ratio = inkCenter.minus(point).length() / inkCenter.minus(crossPoint).length()
                if (ratio > resultRatio) {
                    resultRatio = ratio
                }
            }
        }
        return resultRatio
    }


    /**
     * The element moves first. New key points then come from calculateKeyPointsByBounds with the
     * given rect.
     */
    private fun transformShape(translation: PointF, rectF: RectF) {
        x += translation.x
        y += translation.y
        calculateKeyPointsByBounds(rectF)
    }

    /**
     * 根据比例计算点到中心点线上的点
     *
     * @param centerPoint 中心点
     * @param keyPoint    当前点
     * @param ratio       比例
     */
    private fun getPointInLineWithRatio(
        centerPoint: PointF,
        keyPoint: PointF,
        ratio: Float
    ): PointF {
        // A ratio of 0 gives the centre and 1 gives keyPoint. Values above 1 extend past keyPoint
        // along the same ray.
        val pointX = centerPoint.x + (keyPoint.x - centerPoint.x) * ratio
        val pointY = centerPoint.y + (keyPoint.y - centerPoint.y) * ratio
        return PointF(pointX, pointY)
    }

    /**
     * 判断当前几何是否和线段是否有交点
     *
     * @param keyPoints    几何顶点
     * @param centerPointF 中心点
     * @param inkPoint     线段点
     * @param crossPointF  输出的相交点
     */
    private fun isCrossWithGeometry(
        keyPoints: List<PointF>,
        centerPointF: PointF,
        inkPoint: PointF,
        crossPointF: PointF,
    ): Boolean {
        //判断是否经过边缘点
        for (i in 0..keyPoints.size - 1) {
            // The modulo pairs the last vertex with the first, so the closing edge is tested too.
            // The first edge found to cross wins, and crossPointF holds its point.
            if (isCrossWithLine(
                    keyPoints[i], keyPoints[(i + 1) % (keyPoints.size)], centerPointF, inkPoint,
                    crossPointF
                )
            ) return true
        }
        return false
    }

    /**
     * 判断两线段是否相交
     *
     * @param keyPoint1   线段A起点
     * @param keyPoint2   线段A终点
     * @param centerPoint 线段B起点
     * @param inkPoint    线段B终点
     * @param crossPoint  输出的相交点
     */
    private fun isCrossWithLine(
        keyPoint1: PointF, keyPoint2: PointF,
        centerPoint: PointF, inkPoint: PointF,
        crossPoint: PointF
    ): Boolean {
        // denom is the cross product of the two direction vectors. B1/denom is the position along
        // the centre-to-ink segment and B2/denom the position along the key point edge. Both must
        // fall in 0..1 for the segments to meet.
        val denom = (keyPoint2.x - keyPoint1.x) * (inkPoint.y - centerPoint.y) -
                (inkPoint.x - centerPoint.x) * (keyPoint2.y - keyPoint1.y)
        //排除无效区域(两条线段近似平行)
        if (Math.abs(denom) < 0.1) return false
        // Example: edge (0,0)-(2,0) and segment (1,-1)-(1,1) give denom 4, B1 2 and B2 2, so t is
        // 0.5 and the crossing is (1,0).
        val isPositive = denom > 0 //符号是否为正
        //比较两条线段相互跨立, 注意线段两端在线的两侧
        val B1 =
            (keyPoint2.x - keyPoint1.x) * (keyPoint1.y - centerPoint.y) - (keyPoint2.y - keyPoint1.y) * (keyPoint1.x - centerPoint.x)
        // B1 having the opposite sign to denom means the crossing lies before the start of the
        // centre-to-ink segment.
        if (B1 < 0 == isPositive) return false
        val B2 =
            (inkPoint.x - centerPoint.x) * (keyPoint1.y - centerPoint.y) - (inkPoint.y - centerPoint.y) * (keyPoint1.x - centerPoint.x)
        if (B2 < 0 == isPositive) return false
        //判断交点是否落在两条线段内
        return if (Math.abs(B1) > Math.abs(denom) || Math.abs(B2) > Math.abs(denom)) {
            // 交点不在线段上
            false
        } else {
            // 相交: 返回相交点
            val t = B2 / denom
            // t is measured along the key point edge, so the point is placed from keyPoint1.
            crossPoint.x = keyPoint1.x + (keyPoint2.x - keyPoint1.x) * t
            crossPoint.y = keyPoint1.y + (keyPoint2.y - keyPoint1.y) * t
            true
        }
    }

    /**
     *
     * 根据顶点路径计算中心点
     *
     * @param keyPoints 顶点路径
     * @return 中心点
     */
    private fun getCenterOfGravityPoint(keyPoints: List<PointF>): PointF {
        var area = 0.0f //多边形面积
        var Gx = 0.0f
        var Gy = 0.0f // 重心的x、y
        // The loop runs from 1 to size, and i % size wraps the last step back to the first vertex.
        // Each temp is a signed triangle area, and clockwise order flips every sign, which cancels
        // in the division.
        for (i in 1..keyPoints.size) {
            val iLat = keyPoints[i % (keyPoints.size)].x
            val iLng = keyPoints[i % (keyPoints.size)].y
            val nextLat = keyPoints[i - 1].x
            val nextLng = keyPoints[i - 1].y
            val temp = (iLat * nextLng - iLng * nextLat) * 0.5f
            area += temp
            Gx += temp * (iLat + nextLat) / 3.0f
            Gy += temp * (iLng + nextLng) / 3.0f
        }
        // Example: the triangle (0,0),(3,0),(0,3) gives an area of 4.5 in magnitude and a centroid
        // of (1,1).
        Gx /= area
        Gy /= area
        return PointF(Gx, Gy)
    }


    /**
     * 判断当前点是否在要求区域内
     */
    @Suppress("UNUSED")
    private fun isInCorrectArea(keyPoints: List<PointF>, inkPoint: PointF, padding: Float): Boolean {
        // The point passes only if it is at least padding away from every edge, closing edge
        // included. An empty list returns true.
        for (i in 0..keyPoints.size - 1) {
            //计算边线点到边的距离
            if (calculatePointToLine(
                    keyPoints[i],
                    keyPoints[(i + 1) % (keyPoints.size)],
                    inkPoint
                ) < padding
            ) {
                return false
            }
        }
        return true
    }

    /**
     * 计算点到线段的距离
     */
    private fun calculatePointToLine(
        keyPoint1: PointF,
        keyPoint2: PointF,
        inkPoint: PointF
    ): Float {
        val vectorMultiplicationC =
            (keyPoint2.x - keyPoint1.x) * (inkPoint.x - keyPoint1.x) + (keyPoint2.y - keyPoint1.y) * (inkPoint.y - keyPoint1.y)
        // A projection that falls before keyPoint1 gives the distance to keyPoint1. Example:
        // segment (0,0)-(4,0) and point (-1,1) give √2.
        if (vectorMultiplicationC <= 0) {
            return Math.sqrt(((inkPoint.x - keyPoint1.x) * (inkPoint.x - keyPoint1.x) + (inkPoint.y - keyPoint1.y) * (inkPoint.y - keyPoint1.y)).toDouble()).toFloat()
        }
        val vectorMultiplicationD =
            (keyPoint2.x - keyPoint1.x) * (keyPoint2.x - keyPoint1.x) + (keyPoint2.y - keyPoint1.y) * (keyPoint2.y - keyPoint1.y)
        // A projection that falls past keyPoint2 gives the distance to keyPoint2.
        if (vectorMultiplicationC >= vectorMultiplicationD) {
            return Math.sqrt(((inkPoint.x - keyPoint2.x) * (inkPoint.x - keyPoint2.x) + (inkPoint.y - keyPoint2.y) * (inkPoint.y - keyPoint2.y)).toDouble()).toFloat()
        }
        // Example: for point (2,3), C is 8 and D is 16, so delta is 0.5, the foot is (2,0) and the
        // distance is 3.
        val delta = vectorMultiplicationC / vectorMultiplicationD
        val centerPoint = PointF()
        centerPoint.x = keyPoint1.x + delta * (keyPoint2.x - keyPoint1.x)
        centerPoint.y = keyPoint1.y + delta * (keyPoint2.y - keyPoint1.y)
        return Math.sqrt(((inkPoint.x - centerPoint.x) * (inkPoint.x - centerPoint.x) + (inkPoint.y - centerPoint.y) * (inkPoint.y - centerPoint.y)).toDouble()).toFloat()
    }

    /**
     * 判断点是否在图形中间
     */
    private fun isInPolygon(point: PointF, keyPoints: List<PointF>): Boolean {
        // Counts edges crossed by a ray from the point towards +x. An odd count means inside.
        var nCross = 0
        for (i in 0..keyPoints.size - 1) {
            val keyPointI = keyPoints[i]
            val keyPointJ = keyPoints[(i + 1) % (keyPoints.size)]
            // Horizontal edges are skipped because they have no single crossing and would divide
            // by zero below.
            if (keyPointI.y == keyPointJ.y) {
                continue
            }
            if (point.y < Math.min(keyPointI.y, keyPointJ.y)) {
                continue
            }
            // Each edge covers its lower end but not its upper end, so a vertex shared by two
            // edges is counted once. Example: the square (0,0),(4,0),(4,4),(0,4) and point (1,2)
            // cross only the edge at x=4, giving 1, which is inside.
            if (point.y >= Math.max(keyPointI.y, keyPointJ.y)) {
                continue
            }

            val x =
                (point.y - keyPointI.y) * (keyPointJ.x - keyPointI.x) / (keyPointJ.y - keyPointI.y) + keyPointI.x
            if (x > point.x) {
                nCross++
            }
        }
        return nCross % 2 == 1
    }

}
