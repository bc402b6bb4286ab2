/*
 * Base for a pen stroke made of pressure-carrying points; subclasses supply the write lifecycle
 * and how points become path. It converts to and from save info by scaling with the density
 * factors, and rebuilds the path after loading. Hit tests use the raw points and selection tests
 * use path, while fillPoints interpolates extra samples between two points spaced too far apart.
 */
package com.evrebex.synevel.display.element.ink

import android.content.Context
import android.graphics.Color
import android.graphics.Path
import com.evrebex.synevel.display.IRenderable
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.utils.PathMeasure
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.StylusPoint
import kotlin.math.sqrt

/**
 * @description: 笔迹元素
 */
abstract class InkElement<T : InkSaveInfo>(context: Context) : ElementView<T>(context),
    IRenderable {
    // 记录涂抹橡皮擦
    abstract var isHasEraser: Boolean

    // 笔迹类型
    abstract var inkType: String

    // 笔迹粗细
    abstract var strokeThickness: Float

    // 笔迹颜色
    abstract var strokeColor: Int

    // 笔迹原始最后点
    abstract var sourceLastPoint: MXPoint

    // 笔迹所属容器
    abstract var inkContainer: IContainer?

    var points: ArrayList<MXPoint> = ArrayList()

    abstract fun startWrite(startPoint: MXPoint)

    abstract fun continueWrite(moveToPoint: MXPoint)

    abstract fun endWrite(endPoint: MXPoint)

    abstract val path: Path

    abstract fun rebuildPath()

    var containerId: String = ""

    /**
     * Any shared area between the selection shape and the stroke path yields INTERSECT, and no
     * shared area yields DISSOCIATE; there is no separate containment result.
     */
    override fun getSelectRelation(path: Path): PathRelation {
        val resultPath = Path()
        resultPath.op(path, this.path, Path.Op.INTERSECT)
        val isEmpty = resultPath.isEmpty
        NLog.d(TAG, "getSelectRelation path isEmpty: $isEmpty")
        return if (isEmpty) {
            PathRelation.DISSOCIATE
        } else {
            PathRelation.INTERSECT
        }
    }

    // 信息转换
    fun getInkSaveInfo(inkSaveInfo: T) {
        // Thickness and coordinates are multiplied by deScaledDensity here and by scaledDensity in
        // setSaveInfo, while pressure is copied unchanged. Points are appended, so an info that
        // already holds points gets more.
        inkSaveInfo.thickness = this.strokeThickness * deScaledDensity
        inkSaveInfo.foreground =
            String.format("#%08X", strokeColor and "00000000".toInt(radix = 16).inv()).uppercase()
        inkSaveInfo.type = inkType
        this.points.forEach {
            val stylusPoint = StylusPoint()
            stylusPoint.x = it.x * deScaledDensity
            stylusPoint.y = it.y * deScaledDensity
            stylusPoint.p = it.pressure
            inkSaveInfo.points.add(stylusPoint)
        }
        inkSaveInfo.containerId = this.containerId
        getElementSaveInfo(inkSaveInfo)
    }

    override fun setSaveInfo(saveInfo: T) {
        super.setSaveInfo(saveInfo)
        this.inkType = saveInfo.type
        this.strokeThickness = saveInfo.thickness * scaledDensity
        this.strokeColor = Color.parseColor(saveInfo.foreground)
        saveInfo.points.forEach {
            val point = MXPoint()
            point.x = it.x * scaledDensity
            point.y = it.y * scaledDensity
            point.pressure = it.p
            this.points.add(point)
        }
        this.containerId = saveInfo.containerId
        // Runs last so the subclass builds path from the fully restored points and thickness; as
        // in getInkSaveInfo, points are appended to any already held.
        rebuildPath()
    }

    override fun isHit(x: Float, y: Float): Boolean {
        // Points are flattened into x, y pairs, and half the stroke thickness serves as the hit
        // tolerance.
        val pointList = FloatArray(points.size * 2)
        points.forEachIndexed { index, point ->
            pointList[index * 2] = point.x
            pointList[index * 2 + 1] = point.y
        }
        val isHit =
            PathMeasure.isPointHitPath(x, y, pointList, strokeThickness / 2)
        return isHit
    }

    companion object {
        const val TAG = "InkElement"

        // 在两点之间按间距插值补点，保证笔迹流畅
        fun fillPoints(
            mxPoint: MXPoint,
            preMXPoint: MXPoint,
            spacing: Int
        ): List<MXPoint>? {
            NLog.d(TAG, "fillPoints, spacing: $spacing")
            val x1 = mxPoint.x
            val y1 = mxPoint.y
            val p1 = mxPoint.pressure
            val x0 = preMXPoint.x
            val y0 = preMXPoint.y
            val p0 = preMXPoint.pressure

            val dist = sqrt(((x0 - x1) * (x0 - x1) + (y0 - y1) * (y0 - y1)).toDouble()).toFloat()
            // Example: previous (0, 0, pressure 0.2), current (25, 0, pressure 0.7), spacing 10
            // gives count 3 and yields (8.33, 0.37), (16.67, 0.53), (25, 0.7). The previous point
            // is excluded, the last equals the current point, and a gap of at most spacing returns
            // null.
            if (dist > spacing) {
                val result: MutableList<MXPoint> = ArrayList()
                val count = (dist / spacing).toInt() + 1
                val vecX = (x1 - x0) / count
                val vecY = (y1 - y0) / count
                val vecP = (p1 - p0) / count
                var x = x0
                var y = y0
                var p = p0
                for (i in 0 until count) {
                    x += vecX
                    y += vecY
                    p += vecP
                    result.add(MXPoint(x, y, p))
                }
                return result
            }
            return null
        }
    }
}
