/*
 * A hard-pen stroke element holding the stroke's points, width and colour. It builds its path from
 * the points through the builder and draws it with a round-capped stroke paint. While writing,
 * start/continue/endWrite feed the builder and track the last source point, and endWrite then
 * sizes the layout to the stroke's bounds. Every edit to the points, whether a selection transform
 * or a copy, ends in rebuildPath, which regenerates path, copies it into currentPath and lays out
 * again. onRender draws currentPath and returns a dirty rectangle, while onDraw and the shadow and
 * gray styles draw the full path.
 */
package com.evrebex.synevel.display.element.ink

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.builder.DefaultBezierHandwritingBuilder
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.mxboard.persistent.saveinfo.base.InkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo

/**
 * 铅笔笔迹: the concrete ink stroke. Its points and path are in content coordinates with the view
 * left at (0, 0), so a stroke is moved, scaled or erased by changing its points. The path of the
 * whole stroke draws the element; currentPath holds the latest segment for the render view.
 */
class PencilInkElement(context: Context) : InkElement<InkSaveInfo>(context) {

    override var isHasEraser: Boolean = false

    override var inkType: String = "HardPenStroke"

    override var strokeThickness: Float = 5f
        set(value) {
            field = value
            // Drawing reads the width and colour only from paint, so each setter pushes its value
            // there.
            paint.strokeWidth = value
        }

    override var strokeColor: Int = Color.BLACK
        set(value) {
            field = value
            paint.color = value
        }

    override var sourceLastPoint: MXPoint = MXPoint()

    override var inkContainer: IContainer? = null

    override var container: IContainer? = null

    override val path: Path = Path()

    val currentPath: Path = Path()

    /**
     * Property initializers run in declaration order, so strokeColor and strokeThickness already
     * hold their initial values when the paint copies them. Their setters do not run for those
     * initial values.
     */
    private val paint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = strokeColor
        strokeWidth = strokeThickness
    }

    private val builder = DefaultBezierHandwritingBuilder().also { it.elementView = this }

    private val renderRect = Rect()

    override fun startWrite(startPoint: MXPoint) {
        builder.startWrite(startPoint)
        sourceLastPoint = startPoint
    }

    override fun continueWrite(moveToPoint: MXPoint) {
        builder.continueWrite(moveToPoint)
        sourceLastPoint = moveToPoint
    }

    override fun endWrite(endPoint: MXPoint) {
        builder.endWrite(endPoint)
        sourceLastPoint = endPoint
        // Only the end of a stroke resizes the layout; start and continue leave it as it was.
        updateLayout()
    }

    override fun rebuildPath() {
        builder.rebuildPath(path, points)
        // Fewer than three points make no curve: a dot or a straight segment stands for them.
        if (points.size in 1..2) {
            // With a single point this is a zero-length line, which the ROUND cap still draws as a
            // dot strokeThickness wide.
            path.moveTo(points[0].x, points[0].y)
            path.lineTo(points.last().x, points.last().y)
        }
        // currentPath becomes a copy of the full path, so after a rebuild onRender redraws the
        // whole stroke.
        currentPath.set(path)
        updateLayout()
    }

    private fun updateLayout() {
        val bounds = getBounds()
        // The layout spans from the origin to the bounds' right and bottom edges, truncated to
        // whole pixels, e.g. a right edge of 120.6 gives a width of 120. A negative edge clamps to
        // 0.
        layoutParams.width = bounds.right.toInt().coerceAtLeast(0)
        layoutParams.height = bounds.bottom.toInt().coerceAtLeast(0)
    }

    /**
     * Draws the latest segment and returns the screen area it covers.
     */
    override fun onRender(canvas: Canvas): Rect {
        canvas.drawPath(currentPath, paint)
        val bounds = RectF()
        currentPath.computeBounds(bounds, false)
        // The rect grows by a full stroke width on each side. roundOut then rounds outward to
        // whole pixels, e.g. left 10.4 becomes 10 and right 20.2 becomes 21.
        bounds.inset(-strokeThickness, -strokeThickness)
        bounds.roundOut(renderRect)
        // The same Rect instance comes back on every call, so a caller that keeps it sees it
        // change on the next render.
        return renderRect
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawPath(path, paint)
    }

    override fun drawShadowLayer(canvas: Canvas) {
        paint.setShadowLayer(
            ViewUtil.dpToPx(context, SHADOW_RADIUS),
            ViewUtil.dpToPx(context, SHADOW_DX),
            ViewUtil.dpToPx(context, SHADOW_DY),
            shadowColor
        )
        canvas.drawPath(path, paint)
        paint.clearShadowLayer()
    }

    override fun drawGrayStyle(canvas: Canvas) {
        val old = paint.color
        // 白色笔迹在灰色样式下不明显
        if (old == Color.WHITE) {
            paint.color = Color.BLACK
        }
        canvas.drawPath(path, paint)
        paint.color = old
    }

    /**
     * The stroke's area: its path grown by half the stroke width.
     */
    override fun getBounds(): RectF {
        val bounds = RectF()
        path.computeBounds(bounds, false)
        // With a width of 5, half is 2.5, so a path spanning x 10 to 50 gives bounds of 7.5 to
        // 52.5 before the offset.
        val half = strokeThickness / 2
        bounds.inset(-half, -half)
        // The offset by the view's x and y places the bounds in the parent's coordinates.
        bounds.offset(x, y)
        return bounds
    }

    /**
     * Applies the selection's transform to the points; the stroke width follows the scale.
     */
    override fun exitSelect(finalMatrix: Matrix) {
        // An identity matrix changes nothing, so the mapping and the rebuild are skipped.
        if (finalMatrix.isIdentity) return
        // mapPoints works on a flat x,y array. The points are packed two floats each, mapped in
        // place, and written back into the same MXPoint objects.
        val pts = FloatArray(points.size * 2)
        points.forEachIndexed { i, p ->
            pts[i * 2] = p.x
            pts[i * 2 + 1] = p.y
        }
        finalMatrix.mapPoints(pts)
        points.forEachIndexed { i, p ->
            p.x = pts[i * 2]
            p.y = pts[i * 2 + 1]
        }
        // The width is multiplied by the value MatrixUtil.getMatrixScaleX returns for the matrix,
        // and the setter carries it into the paint.
        strokeThickness *= MatrixUtil.getMatrixScaleX(finalMatrix)
        rebuildPath()
    }

    override fun copy(offsetX: Float, offsetY: Float): ElementView<InkSaveInfo> {
        // The copy gets new MXPoint objects shifted by the offset with pressure kept, so it shares
        // no points with this stroke. For example, an offset of (20, 0) moves (5, 5) to (25, 5).
        return PencilInkElement(context).also { copy ->
            copy.inkType = inkType
            copy.strokeThickness = strokeThickness
            copy.strokeColor = strokeColor
            copy.isHasEraser = isHasEraser
            copy.containerId = containerId
            points.forEach { p -> copy.points.add(MXPoint(p.x + offsetX, p.y + offsetY, p.pressure)) }
            // An empty source leaves the copy with no points, so its last point is a new MXPoint.
            copy.sourceLastPoint = copy.points.lastOrNull() ?: MXPoint()
            // The copy's path starts empty, and only this call builds it and its layout from the
            // copied points.
            copy.rebuildPath()
        }
    }

    override fun getSaveInfo(): InkSaveInfo {
        val saveInfo = HardPenInkSaveInfo()
        getInkSaveInfo(saveInfo)
        return saveInfo
    }
}
