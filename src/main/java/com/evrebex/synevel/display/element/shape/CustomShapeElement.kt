/*
 * Defines a free-form polygon shape drawn from SVG path key points instead of preset geometry.
 * setGeometrySaveInfo keeps the incoming svgPath and feeds its key points through setKeyPoints,
 * which ignores lists of fewer than three points. While no key points are held, saving returns the
 * stored svgPath unchanged and drawing copies the element's current path instead of rebuilding
 * from points.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Path
import android.graphics.PointF

import com.evrebex.synevel.mxboard.persistent.saveinfo.common.SVGPath
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.CustomGeometry

/**
 *================================================
 *
 * 自由图形，由svg数据的关键点绘制，与预设图形不同
 *
 *================================================
 */
class CustomShapeElement(context: Context) : PolygonShapeElement<CustomGeometry>(context) {

    override var shapeType = "FreeShape"

    protected override var size = Size(0f, 0f)

    protected override var keyPoints: ArrayList<PointF> = ArrayList()

    // 关键点为空时保存使用的路径数据
    private var svgPath = SVGPath()

    override fun setKeyPoints(points: List<PointF>) {
        if (points.size < 3) {
            return
        }
        super.setKeyPoints(points)
    }

    override fun setGeometrySaveInfo(geometry: CustomGeometry) {
        svgPath = geometry.svgPath
        setKeyPoints(geometry.svgPath.getKeyPoints())
    }

    override fun getGeometrySaveInfo(): CustomGeometry {
        val geometry = CustomGeometry()
        geometry.GeometryType = shapeType
        // Points take priority: once a polygon of at least three points exists, the saved path is
        // regenerated from keyPoints, otherwise the loaded svgPath is returned as it came in.
        if (keyPoints.isNotEmpty()) {
            geometry.svgPath.setPathDataByListPoint(keyPoints)
        } else {
            geometry.svgPath = svgPath
        }
        return geometry
    }

    override fun onDrawGeometryPath(path: Path) {
        if (keyPoints.isNotEmpty()) {
            super.onDrawGeometryPath(path)
        } else {
            // With no points, path.set replaces the target with a copy of this element's existing
            // path.
            path.set(this.path)
        }
    }
}
