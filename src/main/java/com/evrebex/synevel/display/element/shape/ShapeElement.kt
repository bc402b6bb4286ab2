/*
 * Base for drawable shapes: subclasses supply key points and build a path from them, and this
 * class derives the view's size, position, selection hit-testing and persistence from that path.
 * Key points are in view-local coordinates. drawGeometryPath rebuilds the path from them,
 * getBounds measures it, and notifyKeyPointsChange writes the result into layoutParams and size.
 * onMeasure detects a mismatch between layoutParams and size and rescales the key points to the
 * new layout size. Selection transforms arrive as a matrix in onSelect, which scales the key
 * points, moves and rotates the view, then runs the same notify path.
 */
package com.evrebex.synevel.display.element.shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.PathMeasure
import com.evrebex.synevel.display.utils.getRelationship
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.LineType
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.complex.Geometry
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.ShapeSaveInfo

import java.util.Locale

import kotlin.math.roundToInt

/**
 * 形状元素的基类，根据关键点生成路径并绘制。
 */
abstract class ShapeElement<T : Geometry> constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ElementView<ShapeSaveInfo>(context, attrs, defStyleAttr), IEditableKeyPoint {

    /**
     * When true, drawCanvas paints a ring at each entry of editableKeyPoints over the shape.
     */
    override var isShowEditKeyPoints: Boolean = false

    abstract fun setKeyPoints(points: List<PointF>)

    /**
     * 路径
     */
    protected val path = Path()
    /**
     * 图形画笔
     */
    protected var paint: Paint = Paint()

    /**
     * 边界矩形
     */
    protected var rectF = RectF()

    /**
     * 线型。
     */
    public var lineType: LineType = LineType.None
        set(value) {
            // Every assignment rebuilds pathEffect from scratch, so switching from Dash to another
            // type removes the dashes. The setter does not invalidate the view.
            if (value == LineType.Dash) {
                // 重置虚线间隔
                val dashLength = DisplayUtil.dp2px(context, 5.333f)
                // Dash on-length is about twice the gap, both scaled by density. Other line types
                // clear pathEffect.
                val dashMargin = DisplayUtil.dp2px(context, 2.666f)
                paint.pathEffect = DashPathEffect(floatArrayOf(dashLength.toFloat(), dashMargin.toFloat()), 0f)
            } else {
                paint.pathEffect = null
            }
            field = value
        }

    /**
     * 内边距。
     */
    protected var shapePadding = context.resources.displayMetrics.density * 20f

    /**
     * 形状类型。
     */
    abstract var shapeType: String

    /**
     * 宽高。
     */
    protected abstract var size: Size

    /**
     * 矩形、多边形的角点集合。
     */
    protected abstract var keyPoints: ArrayList<android.graphics.PointF>

    abstract fun getGeometrySaveInfo(): T

    abstract fun setGeometrySaveInfo(geometry: T)

    /**
     * Cleared by setSaveInfo after loading.
     */
    override var selectedElementsID: ArrayList<String>? = ArrayList()

    val density: Float = context.resources.displayMetrics.density
    /** 编辑点画笔 */
    private val mEditableKeyPointPaint = Paint()

    /**
     * 选中的图形，需要编辑的点的颜色
     */
    override var editablePointColor = 0xff038dff.toInt()

    /**
     * Delegates explicitly to the IEditableKeyPoint default implementation.
     */
    override fun setNewKeyPoint(index: Int, pointF: PointF) {
        super<IEditableKeyPoint>.setNewKeyPoint(index, pointF)
    }

    /**
     * Default stroke is 2 px with round joins. The edit-point paint fills, so the rings in
     * drawCanvas are solid discs drawn on top of each other.
     */
    init {
        paint.strokeWidth = 2f
        paint.isAntiAlias = true
        paint.style = Paint.Style.STROKE
        paint.strokeJoin = Paint.Join.ROUND
        mEditableKeyPointPaint.isAntiAlias = true
        mEditableKeyPointPaint.style = Paint.Style.FILL
    }


    /**
     * 边框颜色。
     */
    var strokeColor: Int
        get() = paint.color
        set(value) {
            paint.color = value
            // postInvalidate queues a redraw and may be called from a non-UI thread. Color changes
            // do not affect size, so no relayout is requested.
            postInvalidate()
        }


    /**
     * 边框线条粗细。
     */
    var strokeThickness: Float
        get() = paint.strokeWidth
        set(value) {
            paint.strokeWidth = value
            // Relayout happens only when layoutParams.width already matches size.width, meaning
            // the layout is in sync with the key points. Otherwise the next onMeasure reconciles
            // them.
            if (this.layoutParams.width == size.width.roundToInt()) {
                notifyKeyPointsChange()
            }
        }

    /**
     * bound偏移量，绘制bitmap layer时使用，画笔宽度越大，偏移量越大
     */
    open val boundOffset: Float
        get() = strokeThickness / 2 + 1

    public override fun copy(offsetX: Float, offsetY: Float): ElementView<ShapeSaveInfo> {
        // Reflection requires every subclass to have a public constructor taking only a Context.
        // getConstructor throws NoSuchMethodException otherwise.
        val constructor = javaClass.getConstructor(Context::class.java)
        val element = constructor.newInstance(context) as ShapeElement<T>
        element.apply {
            x = this@ShapeElement.x + offsetX
            y = this@ShapeElement.y + offsetY
            rotation = this@ShapeElement.rotation
            strokeColor = this@ShapeElement.strokeColor
            strokeThickness = this@ShapeElement.strokeThickness
            lineType = this@ShapeElement.lineType
            shapeType = this@ShapeElement.shapeType
            val points = ArrayList<PointF>()
            // New PointF objects are created so the copy never mutates the source shape's key
            // points.
            this@ShapeElement.keyPoints.forEach { keyPoint ->
                points.add(PointF(keyPoint.x, keyPoint.y))
            }
            this.keyPoints = points
            // Rebuilds the copy's path and layout size from the copied key points before the
            // minimum sizes are copied across.
            notifyKeyPointsChange()
            minimumWidth = this@ShapeElement.minimumWidth
            minimumHeight = this@ShapeElement.minimumHeight
        }
        return element
    }

    override fun getSaveInfo(): ShapeSaveInfo {
        val shapeSaveInfo = ShapeSaveInfo()
        getElementSaveInfo(shapeSaveInfo)

        // Lengths are stored multiplied by deScaledDensity. setSaveInfo multiplies them back by
        // scaledDensity.
        shapeSaveInfo.thickness = strokeThickness * deScaledDensity

        shapeSaveInfo.geometry = getGeometrySaveInfo()
        shapeSaveInfo.minWidth = minimumWidth * deScaledDensity.toDouble()
        shapeSaveInfo.minHeight = minimumHeight * deScaledDensity.toDouble()

        shapeSaveInfo.width = layoutParams.width * deScaledDensity.toDouble()
        shapeSaveInfo.height = layoutParams.height * deScaledDensity.toDouble()

        shapeSaveInfo.lineType = lineType
        // The mask with all bits set leaves the color unchanged, and %08X prints all 32 bits
        // including alpha. For example, 0xFFFF0000 becomes "#FFFF0000", which Color.parseColor
        // reads back in setSaveInfo.
        val strColor = String.format("#%08X", strokeColor.and(0x00000000.inv())).uppercase(Locale.getDefault())
        val colorBrush = ColorBrush()
        colorBrush.color = strColor
        shapeSaveInfo.foreground = colorBrush
        shapeSaveInfo.shapeOpacity = alpha.toDouble()
        shapeSaveInfo.shapePadding = shapePadding * deScaledDensity.toDouble()

        return shapeSaveInfo
    }

    /**
     * 设置shape的数据。
     */
    override fun setSaveInfo(saveInfo: ShapeSaveInfo) {
        // Runs before the shape fields because the thickness setter and the final rescale read
        // layoutParams and x/y, which the base restore may set.
        super.setSaveInfo(saveInfo)
        strokeThickness = saveInfo.thickness * scaledDensity

        // The cast is unchecked, so a geometry of a different type fails inside the subclass's
        // setGeometrySaveInfo rather than here.
        @Suppress("UNCHECKED_CAST")
        saveInfo.geometry?.let { setGeometrySaveInfo(it as T) }
        lineType = saveInfo.lineType

        val foreground = saveInfo.foreground
        if (foreground is ColorBrush) {
            strokeColor = Color.parseColor(foreground.color)
        }

        alpha = saveInfo.shapeOpacity.toFloat()

        // 内边距最小值为 30
        if (saveInfo.shapePadding < 30) {
            // Also rewrites the passed-in saveInfo, so the clamp persists if that object is saved
            // again.
            saveInfo.shapePadding = 30.0
        }

        // Converted back to pixels after the clamp. A saved 10 becomes 30 * scaledDensity.
        shapePadding = saveInfo.shapePadding.toFloat() * scaledDensity
        // 还原矩形角点
        val bounds = RectF(
            0f, 0f, saveInfo.width.toFloat(), saveInfo.height.toFloat()
        )

        // Minimum sizes are restored before the rescale so they reflect the saved values, not the
        // recomputed layout.
        minimumWidth = (saveInfo.minWidth * scaledDensity).roundToInt()
        minimumHeight = (saveInfo.minHeight * scaledDensity).roundToInt()

        selectedElementsID?.clear()
        // Rescales the restored key points so the shape fills the saved width and height, then
        // lays it out.
        calculateKeyPointsByBounds(bounds)
    }

    /**
     * 控制点变化时需要刷新View，调整画布大小
     */
    protected fun notifyKeyPointsChange() {
        // The path must be rebuilt first because getBounds measures the current path.
        drawGeometryPath(path)
        // 根据关键点生成路径后，重新计算边界，调整图形大小和位置
        val rectF = getBounds()

        // Half the stroke of each side is removed from the padded bounds. With a path 100 px wide
        // and stroke 2 (boundOffset 2), getBounds is 104 wide and the layout width becomes 102.
        layoutParams.width = (rectF.width() - strokeThickness).roundToInt()
        layoutParams.height = (rectF.height() - strokeThickness).roundToInt()

        // 图形大小发生变化，更新大小属性
        size.width = layoutParams.width.toFloat()
        size.height = layoutParams.height.toFloat()

        // 修正位置，绕中心旋转时不修正
        if (transformDirection != TransformDirection.DIRECTION_ROTATE_CENTER) {
            // Lets tryGetFixDisplayLocation adjust x/y for the new size. This is skipped during a
            // centre rotation so the shape does not drift while spinning.
            val reallyPoint = tryGetFixDisplayLocation(this.x, this.y, rectF.width().roundToInt(), rectF.height().roundToInt())
            if (this.x != reallyPoint.x || this.y != reallyPoint.y) {
                this.x = reallyPoint.x
                this.y = reallyPoint.y
            }
        }
        // 刷新整个 ElementView
        requestLayout()
    }

    /**
     * 生成路径
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Reaching the branch below means the layout size was changed from outside, for example by
        // the parent, rather than by notifyKeyPointsChange.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // View宽高发生变化即关键点发生变化，需要更新关键点，重新生成路径，重新计算边界
        if (layoutParams.width != size.width.toInt() || layoutParams.height != size.height.toInt()) {
            // Target bounds are padded by boundOffset on every side, so their width is layout
            // width + 2 * boundOffset.
            mTmpBounds.set(
                -boundOffset,
                -boundOffset,
                layoutParams.width + boundOffset,
                layoutParams.height + boundOffset
            )
            calculateKeyPointsByBounds(mTmpBounds)
            // Stores the reconciled size as the expected size. rebuildShapeInfoBySelectMatrix
            // later scales it.
            minimumWidth = size.width.toInt()
            minimumHeight = size.height.toInt()
        }

        drawGeometryPath(path)

        val bounds = getBounds()
        // Measured size is the padded path bounds, which is larger than layoutParams by the stroke
        // width so the stroke is not clipped.
        setMeasuredDimension(bounds.width().roundToInt(), bounds.height().roundToInt())
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCanvas(canvas)
    }

    /**
     * 获取当前图形的(x, y)，宽，高。
     */
    override fun getBounds(): RectF {
        // 右下预留两倍偏移量
        path.computeBounds(rectF, false)
        // Only the right and bottom grow, by 2 * boundOffset, because drawCanvas shifts drawing
        // right and down by boundOffset. The result is offset by x/y, so it is in parent
        // coordinates, not view coordinates.
        val r = RectF(rectF.left, rectF.top, rectF.right + boundOffset * 2, rectF.bottom + boundOffset * 2)
        r.offset(x, y)
        return r
    }

    /**
     * 回调形状线段转折点，生成路径。
     * @param path 形状path
     */
    fun drawGeometryPath(path: Path) {
        // 没有关键点时不生成路径
        if (keyPoints.size < 1) {
            return
        }

        // Cleared here rather than in subclasses, so onDrawGeometryPath always appends to an empty
        // path.
        path.reset()
        onDrawGeometryPath(path)
    }

    /**
     * 生成路径。
     * @param path 形状path
     */
    abstract fun onDrawGeometryPath(path: Path)

    /**
     * 偏移关键点。
     */
    protected open fun refreshKeyPoints() {
        // Replaces each point with a new PointF moved by half the stroke on both axes. For
        // example, with stroke 4, (0,0) becomes (2,2).
        val offsetX = strokeThickness / 2
        val offsetY = strokeThickness / 2
        for (i in 0..keyPoints.size - 1) {
            keyPoints[i] = PointF(keyPoints[i].x + offsetX, keyPoints[i].y + offsetY)
        }
    }

    /**
     * 获取选中旋转后的实际关键点位置。
     */
    fun getRotateKeyPoints(): List<PointF> {
        return getRotateKeyPoints(keyPoints)
    }

    /**
     * 获取旋转后的实际关键点位置。
     * @param keyPoints 关键点集合。
     * return 已根据旋转角度转成了绝对坐标的关键点集合。
     */
    private fun getRotateKeyPoints(keyPoints: List<PointF>): List<PointF> {
        // Converts to parent coordinates, rotates about the bounds centre by the view rotation,
        // then rotates back about the origin. With rotation 0 both matrices are identity and each
        // result is simply the key point plus (x, y).
        val rotateKeyPoints = ArrayList<PointF>()
        val mtx = Matrix()
        val point = getPivotPointByBounds()
        mtx.postRotate(rotation, point.x, point.y)
        // 消除旋转的矩阵，放在循环外防止多次创建
        val mtx2 = Matrix()
        mtx2.postRotate(-rotation)

        for (keyPoint in keyPoints) {
            val mappedPoints = floatArrayOf(keyPoint.x + x, keyPoint.y + y)
            // 获取绕支点旋转后的绝对位置坐标
            mtx.mapPoints(mappedPoints)
            // 消除旋转
            mtx2.mapPoints(mappedPoints)
            rotateKeyPoints.add(PointF(mappedPoints[0], mappedPoints[1]))
        }
        return rotateKeyPoints
    }

    /**
     * 获取旋转后的路径。
     * @param shapePath 路径。
     */
    fun getRotateShapePath(shapePath: Path): Path {
        // Applies the same transform as getRotateKeyPoints to a copy of the path, so the caller's
        // path is left unchanged.
        val newPath = Path(shapePath)
        val mtx: Matrix = Matrix()
        val point = getPivotPointByBounds()
        // 先位移，再绕轴心旋转
        mtx.postTranslate(x, y)
        mtx.postRotate(rotation, point.x, point.y)
        // 再绕原点反向旋转
        mtx.postRotate(-rotation)
        newPath.transform(mtx)
        return newPath
    }

    /**
     * 按新边界缩放关键点，并更新形状。
     * @param newBounds 变换矩阵后的边界矩形。
     */
    protected open fun calculateKeyPointsByBounds(newBounds: RectF) {
        // Scale ignores the stroke on both sides. With stroke 2, old bounds 104 wide and new
        // bounds 208 wide, scaleX = 206 / 102 ≈ 2.02.
        val oldBound = getBounds()
        // 宽高计算不算上strokeWidth
        val scaleX: Float = (newBounds.width() - strokeThickness) / (oldBound.width() - strokeThickness)
        val scaleY: Float = (newBounds.height() - strokeThickness) / (oldBound.height() - strokeThickness)
        // 移动边界到0,0
        oldBound.offset(-oldBound.left, -oldBound.top)

        // Points are scaled about the local origin (0,0), so shapes whose points start at the
        // origin keep their top-left corner.
        for (i in 0..keyPoints.size - 1) {
            // 乘以缩放比例，得到更新后的关键点
            keyPoints[i].x = keyPoints[i].x * scaleX
            keyPoints[i].y = keyPoints[i].y * scaleY
        }

        // 更新形状内容。
        notifyKeyPointsChange()
    }

    /**
     * 获取图形被选中的关系。
     */
    override fun getSelectRelation(path: Path): PathRelation {
        // Both paths are brought into the same unrotated frame before comparing. The shape path
        // has no stroke width, so a selection touching only the stroke may not register.
        val shapePath = getRotateShapePath(this.path)
        // 选区没有绘制线宽，这个是实际的范围
        var selectPath = getRotatePath(path)
        val relation = shapePath.getRelationship(selectPath)
        NLog.d(TAG, "getSelectRelation relation first: ${relation.first}, second: ${relation.second}")
        // Only the second flag of the relationship decides the result. Containment alone is not
        // reported separately.
        return if (relation.second) PathRelation.INTERSECT else PathRelation.DISSOCIATE
    }

    /**
     * 选中图形的状态。
     * @param matrix 矩形位移、缩放等信息的矩阵。
     * @param state 当前[TransformState]状态。
     * @param direction 变化方向[TransformDirection]。
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        NLog.d(TAG, "onSelect matrix: $matrix, state: $state, direction: $direction")
        super.onSelect(matrix, state, direction)
        // Copied so later changes to the caller's matrix do not affect this shape.
        selectMatrix.set(matrix)
        // An identity matrix means nothing moved, so the layout is not rebuilt.
        if (selectMatrix.isIdentity) {
            return
        }

        rebuildShapeInfoBySelectMatrix()
        notifyKeyPointsChange()
    }

    override fun exitSelect(finalMatrix: Matrix) {
        isSelected = false
    }

    private val selectMatrix = Matrix()

    private val debugPaint = Paint()

    private val mBounds = RectF()

    private val mTmpBounds = RectF()

    /**
     * 选中图形之后更新图形的旋转、坐标等信息。
     */
    private fun rebuildShapeInfoBySelectMatrix() {
        // angle 是选区变化带来的角度增加，相对角度
        val angle = MatrixUtil.getMatrixAngle(selectMatrix)

        // Translation values are read only for the log line below; the position comes from mapping
        // points through the matrix.
        val degrees = MatrixUtil.getMatrixTranslateX(selectMatrix)
        val degrees2 = MatrixUtil.getMatrixTranslateY(selectMatrix)

        val scaleX = MatrixUtil.getMatrixScaleX(selectMatrix)
        val scaleY = MatrixUtil.getMatrixScaleY(selectMatrix)

        // 关键点按选区缩放
        for (keyPoint in keyPoints) {
            // Key points are scaled in place. notifyKeyPointsChange in onSelect rebuilds the path
            // from them afterwards.
            keyPoint.apply {
                x *= scaleX
                y *= scaleY
            }
        }

        val floats = FloatArray(4)
        // The path has not been rebuilt yet, so this pivot is the centre of the shape before the
        // scaling above.
        val point = getPivotPointByBounds()
        floats[0] = x
        floats[1] = y
        floats[2] = point.x
        floats[3] = point.y

        NLog.d(
            TAG,
            "selectRotate = $angle, x = $x, y = $y, pivotX = $pivotX, pivotY = $pivotY, width = $width, height = $height, getMatrixTranslateX = $degrees, getMatrixTranslateY = $degrees2, pivotPointF: $point, minimumWidth: $minimumWidth, minimumHeight: $minimumHeight"
        )
        // 将起点和轴心映射到选区变换后的位置
        selectMatrix.mapPoints(floats)
        // The mapped position is rotated back by the added angle about the mapped pivot, because
        // the view applies the rotation itself through the rotation property.
        val newPosList = getPositionFromStartToCenter(PointF(floats[0], floats[1]), PointF(floats[2], floats[3]), angle)


        this.x = newPosList[0]
        this.y = newPosList[1]

        // angle is relative, so it is added to the existing rotation.
        this.rotation = rotation + angle
        // 缩放比例保留三位小数后判断是否发生了缩放
        val roundX = (scaleX * 1000.0f).roundToInt() * 0.001f
        val roundY = (scaleY * 1000.0f).roundToInt() * 0.001f
        if (roundX != 1.0f || roundY != 1.0f) {
            // 缩放的时候需要纠正预期大小，使用minimumWidth和minimumHeight来储存。
            minimumWidth = (minimumWidth * scaleX).roundToInt()
            minimumHeight = (minimumHeight * scaleY).roundToInt()
        }

    }

    /**
     * 获取位置绕轴心反向旋转后的坐标。
     * @param location 位置坐标。
     * @param pivot 轴心点。
     * @param rotate 旋转角度。
     */
    fun getPositionFromStartToCenter(location: PointF, pivot: PointF, rotate: Float): FloatArray {
        // Rotates by the opposite angle about the pivot. For example, (10,0) about (0,0) with
        // rotate 90 gives (0,-10).
        val pts = floatArrayOf(location.x, location.y)
        val mtx = Matrix()
        mtx.postRotate(-rotate, pivot.x, pivot.y)
        mtx.mapPoints(pts)
        return pts
    }

    /**
     * 获取path的边界。
     */
    fun getPathBounds(path: Path): RectF {
        val boundsRectF = RectF()
        // The bounds cover the path's control points, so curves may report a box larger than the
        // drawn stroke.
        path.computeBounds(boundsRectF, false)
        return boundsRectF
    }

    override fun isHit(x: Float, y: Float): Boolean {
        // The tap is turned into a small path sized by the stroke width. It is then tested with
        // the same relationship check used for area selection.
        val shapePath = getRotateShapePath(path)
        // 以点击点生成判定路径，反向旋转后再判定
        val selectPath = getRotatePath(PathMeasure.simulationPathByPoint(x, y, strokeThickness))
        val relation = shapePath.getRelationship(selectPath)
        return relation.second
    }

    /**
     * 绘制图形。
     */
    private fun drawCanvas(canvas: Canvas) {
        canvas.save()
        // The shift by boundOffset keeps the half of the stroke that lies outside the path's top
        // and left edges inside the view.
        canvas.translate(boundOffset, boundOffset)
        canvas.drawPath(path, paint)
        canvas.clipPath(path)
        canvas.restore()

        // 绘制编辑关键点
        if (isShowEditKeyPoints) {
            // Edit points are drawn after restore, so they use view coordinates without the
            // boundOffset shift.
            for (pointF in editableKeyPoints) {
                // 画笔颜色 外框
                mEditableKeyPointPaint.color = Color.WHITE
                // A white disc of 1.3 × stroke under a colored disc of 1 × stroke leaves a white
                // rim 0.3 × stroke wide.
                canvas.drawCircle(pointF.x, pointF.y, strokeThickness * 1.3f, mEditableKeyPointPaint)

                // 圆心
                mEditableKeyPointPaint.color = editablePointColor
                canvas.drawCircle(pointF.x, pointF.y, strokeThickness, mEditableKeyPointPaint)

            }
        }
    }

    override fun drawShadowLayer(canvas: Canvas) {
        val radius = ViewUtil.dpToPx(context, 2.67f)
        val offsetX = ViewUtil.dpToPx(context, 6f)
        val offsetY = ViewUtil.dpToPx(context, 6f)

        val color = shadowColor

        // The shadow is set on the shared shape paint, so it is cleared straight after drawing to
        // keep it off normal draws.
        paint.setShadowLayer(radius, offsetX, offsetY, color)
        drawCanvas(canvas)
        paint.clearShadowLayer()
    }

    override fun drawGrayStyle(canvas: Canvas) {
        val old = paint.color
        // Only pure white is swapped, and only for this draw. The original color is restored
        // afterwards.
        if (paint.color == Color.WHITE) {
            // 线条颜色太浅 不明显
            paint.color = Color.BLACK
        }
        drawCanvas(canvas)
        paint.color = old
    }

    /**
     * The base class exposes no edit points, so getSelectedEditablePoint returns null and
     * drawCanvas draws no rings unless a subclass overrides this.
     */
    override val editableKeyPoints: List<PointF>
        get() = emptyList()

    /**
     * 选中图形之后，判断是否点击在编辑关键点上
     */
    override fun getSelectedEditablePoint(pointF: PointF): Pair<Int, PointF>? {
        val editableKeyPoints = editableKeyPoints
        // The tap path uses 2 × stroke and each key-point path uses 4 × stroke, widening the touch
        // target around small points.
        var selectPath = PathMeasure.simulationPathByPoint(pointF.x, pointF.y, 2 * strokeThickness)
        // 容错，扩大选区的测量范围
        selectPath = getRotateShapePath(selectPath)
        val rotateBounds = getRotateBounds()
        for (i in 0..editableKeyPoints.size - 1) {
            // 以编辑关键点的绝对坐标生成判定路径
            val keyPath =
                getRotateShapePath(PathMeasure.simulationPathByPoint(editableKeyPoints[i].x + x, editableKeyPoints[i].y + y, 4 * strokeThickness))
            var relation = keyPath.getRelationship(selectPath)
            // 编辑关键点下标对应的keyPoints下标
            val findIndex = if (i == 0) 0 else i + 1
            // The first hit in list order wins. Editable index 0 maps to key point 0, and any
            // later index i maps to i + 1, so key point 1 is never returned.
            if (relation.second) {
                NLog.d(TAG, "getSelectedEditablePoint: isHit ${relation.second}, keyPointsIndex = $findIndex, editableKeyPoints[index] = ${editableKeyPoints[i]}")
                return Pair(findIndex, editableKeyPoints[i])
            }
        }
        return null
    }

    /**
     * 获取宽高中间的点，作为支点。
     */
    private fun getPivotPointByBounds(): PointF {
        // 用bounds去获取支点
        val bounds = getBounds()
        // The centre includes the extra right/bottom padding from getBounds. With path bounds
        // 0–100 and boundOffset 2, the bounds span 0–104 and the pivot x is x + 52.
        val pivotPoint = PointF(bounds.centerX(), bounds.centerY())
        NLog.d(TAG, "getPivotPointByBounds return $pivotPoint")
        return pivotPoint
    }

    /**
     * 矩形宽高的数据类。
     * @param width 宽。
     * @param height 高。
     */
    data class Size(var width: Float, var height: Float)

    companion object {
        private const val TAG = "ShapeElement"
    }
}
