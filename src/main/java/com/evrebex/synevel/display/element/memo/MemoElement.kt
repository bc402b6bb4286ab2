/*
 * A sticky-note element that paints a rounded rectangle with a fill and a matching border, then
 * draws its child ink and label elements on top in its own coordinate space. Save info goes both
 * ways: getSaveInfo gathers the note's colour, group, user and each child's save info, and
 * setSaveInfo rebuilds children from HardPenInkSaveInfo and LabelSaveInfo entries. During a
 * selection transform, onSelect hands children only the scale part of the matrix and folds
 * rotation, translation and size into the note itself, while exitSelect passes the final scale to
 * children. Hit tests and lasso relations both work against getRotateBounds.
 */
package com.evrebex.synevel.display.element.memo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.label.LabelElement
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.display.utils.getRelationship
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.HardPenInkSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.LabelSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.MemoSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.UserSaveInfo
import kotlin.math.roundToInt

/**
 * 便签元素
 */
class MemoElement @JvmOverloads constructor(mContext: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ElementView<MemoSaveInfo>(mContext, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "MemoElement"

        private const val COLOR_YELLOW = "#FFF8EF9A"
        private const val COLOR_YELLOW_BORDER = "#FFDBD17C"
        private const val COLOR_BLUE = "#FFAEDDED"
        private const val COLOR_BLUE_BORDER = "#FF76A8BD"
        private const val COLOR_ORANGE = "#FFF2C078"
        private const val COLOR_ORANGE_BORDER = "#FFD1A25C"
        private const val COLOR_GREEN = "#FFB5EBCB"
        private const val COLOR_GREEN_BORDER = "#FF91BDA3"
        private const val COLOR_PINK = "#FFFFB7C4"
        private const val COLOR_PINK_BORDER = "#FFD69AA5"
    }

    override var container: IContainer? = null
    // 便签底色
    var backgroundColor: String = COLOR_YELLOW
        set(value) {
            // Color.parseColor throws IllegalArgumentException on a string it cannot parse. The
            // border follows only when the value is exactly one of the five keys in mColorMap; any
            // other colour keeps the previous border.
            backgroundPaint.color = Color.parseColor(value)
            val border = mColorMap[value]
            if (border != null) {
                backgroundBorder = border
            }
            field = value
        }
    var backgroundBorder: String = COLOR_YELLOW_BORDER
        set(value) {
            borderPaint.color = Color.parseColor(value)
            field = value
        }

    // 便签组件
    var elements = ArrayList<ElementView<*>>()
    var groupId: String? = null
    var userInfo: UserSaveInfo? = null

    private var mContext: Context = mContext

    /**
     * Lookup is plain string equality, so a lowercase form of a key gets no border change, even
     * though parseColor accepts it.
     */
    private val mColorMap = mapOf(
        COLOR_YELLOW to COLOR_YELLOW_BORDER,
        COLOR_BLUE to COLOR_BLUE_BORDER,
        COLOR_ORANGE to COLOR_ORANGE_BORDER,
        COLOR_GREEN to COLOR_GREEN_BORDER,
        COLOR_PINK to COLOR_PINK_BORDER,
    )

    /**
     * 背景
     */
    private var backgroundPaint : Paint = Paint()

    /**
     * Its initial colour reads the field value of backgroundBorder, which is declared above, so it
     * is already set here.
     */
    private var borderPaint : Paint = Paint().apply {
        color = Color.parseColor(backgroundBorder)
        strokeWidth = 1f
        isAntiAlias = true
        style = Paint.Style.STROKE
    }

    /**
     * Reused on every isHit call so hit testing allocates no new point.
     */
    private val mHitPoint = PointF()

    /**
     * Property initializers bypass the custom setter, so the fill colour has to be pushed into the
     * paint here.
     */
    init {
        backgroundPaint.color = Color.parseColor(backgroundColor)
    }

    /**
     * Children are copied with zero offset because their x and y are relative to the note's
     * origin, as drawCanvas shows, so only the note itself is shifted.
     */
    override fun copy(offsetX: Float, offsetY: Float): MemoElement {
        NLog.d(TAG, "copy")
        val memo = MemoElement(context)
        memo.layoutParams.width =  layoutParams.width
        memo.layoutParams.height = layoutParams.height
        memo.minimumWidth = minimumWidth
        memo.minimumHeight = minimumHeight
        memo.x = x + offsetX
        memo.y = y + offsetY
        memo.rotation = rotation
        // Goes through the setter, so the copy's border paint follows for the five known colours.
        memo.backgroundColor = backgroundColor
        memo.elements.clear()
        elements.forEach {
            memo.elements.add(it.copy(0f, 0f))
        }
        memo.userInfo = userInfo
        memo.groupId = groupId
        return memo
    }

    /**
     * If MemoSaveInfo.elements is null, the safe call drops every child entry without error.
     */
    override fun getSaveInfo(): MemoSaveInfo {
        val memoSaveInfo = MemoSaveInfo()
        memoSaveInfo.background = backgroundColor
        memoSaveInfo.groupId = groupId
        memoSaveInfo.userInfo = userInfo
        elements.forEach {
            val elementSaveInfo = it.getSaveInfo()
            memoSaveInfo.elements?.add(elementSaveInfo)
        }
        getElementSaveInfo(memoSaveInfo)

        // Width and height fall back to layout size times deScaledDensity only if
        // getElementSaveInfo left them at 0.0. For example, 300 px at 0.5 gives 150.0.
        if (memoSaveInfo.width == 0.0) {
            memoSaveInfo.width = (layoutParams.width * deScaledDensity).toDouble()
        }
        if (memoSaveInfo.height == 0.0) {
            memoSaveInfo.height = (layoutParams.height * deScaledDensity).toDouble()
        }

        return memoSaveInfo
    }

    /**
     * 解析存储信息，恢复到当前视图
     */
    override fun setSaveInfo(saveInfo: MemoSaveInfo) {
        // The base geometry is restored first, then the colour setter also updates the border.
        super.setSaveInfo(saveInfo)
        backgroundColor = saveInfo.background
        groupId = saveInfo.groupId
        userInfo = saveInfo.userInfo
        // With no child entries, colour, group and user are still applied before returning.
        if (saveInfo.elements.isNullOrEmpty()) return
        NLog.d(TAG, "setSaveInfo saveInfo.elements.size:${saveInfo.elements!!.size}")
        saveInfo.elements!!.forEach { info ->
            var view: ElementView<*>? = null
            // Entries of any other save type leave view null and are skipped.
            when (info) {
                is HardPenInkSaveInfo -> {
                    view = PencilInkElement(context)
                    view.setSaveInfo(info)
                }
                is LabelSaveInfo -> {
                    view = LabelElement(context)
                    // The label takes the note's width and height before restoring itself, which
                    // overwrites the values stored in its own entry.
                    info.width = saveInfo.width
                    info.height = saveInfo.height
                    view.setSaveInfo(info)
                }
            }
            view?.let {
                addElement(it)
            }
        }
    }

    /**
     * Appends without checking for duplicates. Drawing and saving follow insertion order.
     */
    fun <T: ElementView<*>> addElement(element: T) {
        this.elements.add(element)
    }

    /**
     * 返回便签组件未曾旋转前的坐标与大小和便签本身越对齐
     */
    override fun getBounds(): RectF {
        // Unrotated rectangle in parent coordinates, sized from layoutParams rather than the
        // measured size.
        val rect = RectF()
        rect.left = x
        rect.right = x + layoutParams.width
        rect.top = y
        rect.bottom = y + layoutParams.height
        // 不做旋转
        return rect
    }

    /**
     * 元素用于绘制的宽高本身就不是原始的，所以需要去掉它的缩放和旋转，暂时不需要考虑平移（所有平移数据都会拿到为0)
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        NLog.d(TAG, "onSelect")
        // An identity matrix changes nothing, so children are not notified either.
        if (matrix.isIdentity) return
        // Children get a pure scale because they live inside the note's frame. The note's own
        // rotation and position already move them.
        val sm = Matrix()
        // 先取出当前矩阵的值
        val sx = MatrixUtil.getMatrixScaleX(matrix)
        val sy = MatrixUtil.getMatrixScaleY(matrix)
        sm.setScale(sx, sy)
        elements.forEach {
            it.onSelect(sm, state, direction)
        }

        rebuildMemoInfo(matrix)
    }

    override fun exitSelect(finalMatrix: Matrix) {
        NLog.d(TAG, "exitSelect")
        val sm = Matrix()
        val sx = MatrixUtil.getMatrixScaleX(finalMatrix)
        val sy = MatrixUtil.getMatrixScaleY(finalMatrix)
        sm.setScale(sx, sy)
        elements.forEach {
            it.exitSelect(sm)
        }
    }

    /**
     * 修改便签组件的宽高、旋转、位置
     */
    private fun rebuildMemoInfo(selectMatrix: Matrix) {
        // Maps the top-left and the centre through the matrix. It then rotates the mapped top-left
        // back by the angle around the mapped centre, which gives the unrotated top-left that View
        // rotation about the centre expects. layoutParams.width / 2 is integer division, so a
        // width of 101 gives 50.
        val angle = MatrixUtil.getMatrixAngle(selectMatrix)
        val sx = MatrixUtil.getMatrixScaleX(selectMatrix)
        val sy = MatrixUtil.getMatrixScaleY(selectMatrix)
        val centerPoint = floatArrayOf(x, y, x + layoutParams.width / 2, y + layoutParams.height / 2)

        selectMatrix.mapPoints(centerPoint)

        val positions = getPositionFromStartToCenter(
            PointF(centerPoint[0], centerPoint[1]),
            PointF(centerPoint[2], centerPoint[3]),
            angle
        )

        x = positions[0]
        y = positions[1]
        rotation += angle

        // Scales are rounded to three decimals so float noise does not resize the note. For
        // example, 1.0004 becomes 1.0. When either scale differs from 1, both sides are multiplied
        // by the raw sx and sy, so width 200 at sx 1.5 becomes 300.
        val s1 = ((sx * 1000).roundToInt() * 0.001f)
        val s2 = ((sy * 1000).roundToInt() * 0.001f)
        if (s1 != 1f || s2 != 1f) {
            layoutParams.width = (layoutParams.width * sx).roundToInt()
            minimumWidth = layoutParams.width
            layoutParams.height = (layoutParams.height * sy).roundToInt()
            minimumHeight = layoutParams.height
        }
    }

    /**
     * 根据旋转中心点获取旋转后的起点
     */
    private fun getPositionFromStartToCenter(location: PointF, pivot: PointF, rotate: Float) : FloatArray {
        // Only the first point, the start position, is mapped. The pivot is used just as the
        // centre of the inverse rotation.
        val arr = floatArrayOf(
            location.x,
            location.y,
        )

        val matrix = Matrix()
        matrix.postRotate(-rotate, pivot.x, pivot.y)
        matrix.mapPoints(arr)
        return arr
    }

    override fun drawGrayStyle(canvas: Canvas) {
        // The gray style draws the same way as the normal view.
        this.draw(canvas)
    }

    /**
     * The point is passed through getRotatePoint and then tested against getRotateBounds, so the
     * note's rotation is taken into account.
     */
    override fun isHit(x: Float, y: Float): Boolean {
        mHitPoint.x = x
        mHitPoint.y = y
        val point = getRotatePoint(mHitPoint)
        return getRotateBounds().contains(point.x, point.y)
    }

    /**
     * 绘制显示选中状态时的阴影
     */
    override fun drawShadowLayer(canvas: Canvas) {
        // The shadow is set only around this one draw and then cleared, so ordinary onDraw passes
        // stay shadow-free.
        backgroundPaint.setShadowLayer(
            8f,
            ViewUtil.dpToPx(context, 6f),
            ViewUtil.dpToPx(context, 6f),
            resources.getColor(R.color.element_shadow_color)
        )

        drawCanvas(canvas)

        backgroundPaint.clearShadowLayer()
    }

    /**
     * 返回目标路径与源路径的关系
     */
    override fun getSelectRelation(path: Path): PathRelation {
        // first is checked before second, so containment wins when both hold.
        val sourcePath = Path()
        sourcePath.addRect(getRotateBounds(), Path.Direction.CCW)
        val relation = sourcePath.getRelationship(getRotatePath(path))
        NLog.d(TAG, "getSelectRelation relation first: ${relation.first}, second: ${relation.second}")

        return when {
            // 选择的路径包含框，选中
            relation.first -> PathRelation.INCLUSION
            // 当选择路径与图形的边相交
            relation.second -> PathRelation.INTERSECT
            else -> PathRelation.DISSOCIATE
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawCanvas(canvas)
    }

    /**
     * Corner radii are 1/75 of each side, so 300 by 150 gives 4 and 2. The fill is drawn before
     * the border so the border stays visible.
     */
    private fun drawCanvas(canvas: Canvas) {
        // canvas默认x轴y轴都已经加了图形左上角的坐标，这里需要减去变回系统默认原点
        canvas.save()
        canvas.translate(-x, -y)
        val rect = getBounds()

        canvas.drawRoundRect(rect, rect.width() / 75, rect.height() / 75, backgroundPaint)
        canvas.drawRoundRect(rect, rect.width() / 75, rect.height() / 75, borderPaint)
        canvas.restore()

        // Children other than InkElement and LabelElement are skipped. Labels draw without a
        // translate, unlike ink.
        elements.forEach {
            canvas.save()
            when (it) {
                is InkElement -> {
                    // 因为ink本身也维护了一份原点，所以需要在这里也修改原点
                    canvas.translate(it.x, it.y)
                    it.draw(canvas)
                }
                is LabelElement -> {
                    it.draw(canvas)
                }
            }
            canvas.restore()
        }
    }
}
