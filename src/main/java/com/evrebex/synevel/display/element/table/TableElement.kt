/*
 * Implements a table element that keeps its grid in a TableBean (elementBean), draws it, and binds
 * other board elements into its cells. setSaveInfo fills elementBean from persisted data
 * multiplied by scaledDensity, and getSaveInfo writes it back multiplied by deScaledDensity. Edits
 * from gestures, line drags, the selection frame, two-finger expand or the add/remove calls change
 * elementBean first and then request a layout. onMeasure then sizes the view from
 * elementBean.width/height, and onLayout refreshes the TableSelectHit. Row and column edits take
 * getRotatePoints before the change and call switchPivot after it, so the rotated top-left corner
 * stays in place. mTargetRow/mTargetColumn are set by isContain and read by drawing, onBind and
 * the containerBackground setter.
 */
package com.evrebex.synevel.display.element.table

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.RectF
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import com.evrebex.dss.util.isDebug
import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.R
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.IContainer
import com.evrebex.synevel.display.element.ink.gesture.GestureOutputBean
import com.evrebex.synevel.display.element.ink.gesture.GestureType
import com.evrebex.synevel.display.element.ink.gesture.IInkWriteGesture
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.select.TransformDirection
import com.evrebex.synevel.display.element.select.TransformState
import com.evrebex.synevel.display.element.table.bean.Cell
import com.evrebex.synevel.display.element.table.bean.Row
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.display.element.table.presenter.bind.BindPresenter
import com.evrebex.synevel.display.element.table.presenter.bind.ScaleResultBean
import com.evrebex.synevel.display.undoredo.bean.ContainerBean
import com.evrebex.synevel.display.undoredo.bean.TableContainerBean
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.display.utils.ViewUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.converter.ItemConverter
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ColorBrush
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.CellSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.RowSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TableSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.element.TableSkinSaveInfo
import java.util.Collections
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * 表格元素，绑定逻辑交给 [BindPresenter]
 */
class TableElement : ElementView<TableSaveInfo>, IContainer, IInkWriteGesture {

    companion object {
        private const val TAG = "TableElement"
        /**
         * Delay in milliseconds: how long an add/remove highlight stays visible, and how long a
         * highlighted removal waits before it runs.
         */
        const val EDIT_ROW_COLUMN_TIME = 400L
        private const val EXPAND_MIN_TIME = 100
        /**
         * Alpha fraction that updateElementColor applies to the header fill; 0.2 * 255 gives 51
         * (0x33).
         */
        private const val TABLE_HEAD_COLOR_ALPHA = 0.2

        /**
         * Colour resource ids; the instance fields below resolve them to ARGB ints once per view
         * through ContextCompat.getColor.
         */
        @ColorRes
        val ADD_COLOR: Int = R.color.table_element_add_color

        @ColorRes
        val ADD_LINE_COLOR: Int = R.color.table_element_add_line_color

        @ColorRes
        val REMOVE_COLOR: Int = R.color.table_element_remove_color

        @ColorRes
        val REMOVE_LINE_COLOR: Int = R.color.table_element_remove_line_color

        /**
         * 表头背景色
         */
        @ColorRes
        val TABLE_HEAD_COLOR: Int = R.color.table_element_head_color
    }

    override var container: IContainer? = null

    /**
     * 新增行列操作背景色
     */
    @ColorInt
    val addBgColor = ContextCompat.getColor(context, ADD_COLOR)

    /**
     * 新增行列操作格子线颜色
     */
    @ColorInt
    val addLineColor = ContextCompat.getColor(context, ADD_LINE_COLOR)

    /**
     * 删除行列操作背景色
     */
    @ColorInt
    val removeBgColor = ContextCompat.getColor(context, REMOVE_COLOR)

    /**
     * 删除行列操作格子线颜色
     */
    @ColorInt
    val removeLineColor = ContextCompat.getColor(context, REMOVE_LINE_COLOR)

    /**
     * Resolved header colour; it seeds both tableHeaderBackground and mTableHeadPaint.
     */
    @ColorInt
    val tableHeadColor = ContextCompat.getColor(context, TABLE_HEAD_COLOR)

    /**
     * Elements bound to this container; isChangeLocationByCenterLine checks only whether this set
     * is empty.
     */
    override var boundElements: MutableSet<ElementView<*>> = mutableSetOf()

    /**
     * setSaveInfo clears this list and appends the id list of every cell in row/column order, so
     * it mirrors the ids loaded from the last save info.
     */
    override var selectedElementsID: ArrayList<String>? = ArrayList()

    /**
     * Every read builds a new snapshot from the current position, pivot, rounded size, stroke
     * colour and a clone of elementBean. Assigning this property, as restoreElementAndBindElement
     * does, stores into the backing field, but the getter never reads that field.
     */
    override var containerBean: ContainerBean = TableContainerBean()
        get() {
            return TableContainerBean().apply {
                x = this@TableElement.x
                y = this@TableElement.y
                pivotX = this@TableElement.pivotX
                pivotY = this@TableElement.pivotY
                // Width and height are rounded to Int here, e.g. 120.6 becomes 121. restoreElement
                // converts them back to Double, so a fractional size does not survive a restore.
                width = elementBean.width.roundToInt()
                height = elementBean.height.roundToInt()

                NLog.d(TAG, "get bean x: $x,  y: $y, width: $width, height: $height")
                strokeColor = ColorBrush().apply {
                    color = elementBean.skin.stroke.color
                }
                tableBean = elementBean.clone()
            }
        }

    override var lastContainerBean: ContainerBean = ContainerBean()

    /**
     * 当前编辑的行
     */
    var currentEditRow = -1
        set(value) {
            // Plain store with no redraw; the redraw comes from the editCellBackground setter,
            // which is why callers set this index before changing editCellBackground.
            field = value
        }

    /**
     * 当前编辑的列
     */
    var currentEditColumn = -1
        set(value) {
            // Same as currentEditRow: drawCanvas reads this index on the next redraw, and -1
            // matches no column.
            field = value
        }

    /**
     * 目标格子背景色
     */
    @setparam:ColorInt
    override var containerBackground: Int = 0
        set(value) {
            NLog.d(
                TAG,
                "mPreTargetRow: $mPreTargetRow, mTargetRow: $mTargetRow, mPreTargetColumn: $mPreTargetColumn, mTargetColumn: $mTargetColumn"
            )
            // Redraws when isContain has moved the target cell since its previous hit, or when the
            // colour itself changed. This keeps repeated sets with the same cell and colour from
            // invalidating on every move.
            if (mPreTargetRow != mTargetRow || mPreTargetColumn != mTargetColumn || value != field) {
                field = value
                mCellBackgroundPaint.color = field
                postInvalidate()
            }
        }

    /**
     * 新增或删除时的表格背景色
     */
    var editCellBackground: Int = 0
        set(value) {
            if (field != value) {
                field = value
                mEditCellBackgroundPaint.color = field
                // Only an exact match with addBgColor picks the add line colour; every other
                // value, including Color.TRANSPARENT after a flash, selects removeLineColor.
                mEditCellLinePaint.color = if(addBgColor == field) addLineColor else removeLineColor
                // On API level N exactly, the parent view is invalidated instead of this view; on
                // every other level this view invalidates itself.
                if (Build.VERSION_CODES.N == Build.VERSION.SDK_INT) {
                    (parent as? View)?.postInvalidate()
                } else {
                    postInvalidate()
                }
            }
        }

    /**
     * 表格核心数据
     */
    var elementBean: TableBean = TableBean()

    var hasHorizontalHeader = false
        set(value) {
            // The flag is copied into elementBean only on a real change. Because the field starts
            // false, the init block's assignment of true always reaches the bean.
            if (field != value) {
                field = value
                elementBean.hasHorizontalHeader = field
            }
        }

    /**
     * 表头背景色
     */
    @setparam:ColorInt
    var tableHeaderBackground: Int = tableHeadColor
        set(value) {
            // The paint and an existing skin.headerFill are updated together. A null headerFill
            // stays null, so the colour is not persisted in that case.
            if (field != value) {
                field = value
                mTableHeadPaint.color = field
                elementBean.skin.headerFill?.let {
                    // Stored as "#" plus the hex ARGB, e.g. 0x33FFFFFF becomes "#33ffffff", the
                    // form Color.parseColor reads back in setSaveInfo.
                    it.color = "#" + Integer.toHexString(field)
                }
            }
        }

    /**
     * 边线颜色
     */
    @get:ColorInt
    var strokeColor: Int
        get() {
            // mPaint is the single source of the stroke colour; the setter mirrors it into the
            // skin so save info and the paint agree.
            return mPaint.color
        }
        set(value) {
            mPaint.color = value
            elementBean.skin.stroke.color = "#" + Integer.toHexString(value)
        }

    /**
     * 边线厚度
     */
    var strokeThickness: Float
        get() = mPaint.strokeWidth
        set(value) {
            // The grid paint and the edit-line paint share one width, so the add/remove outline
            // covers the normal lines exactly.
            mPaint.strokeWidth = value
            mEditCellLinePaint.strokeWidth = value
            // skin.strokeThickness also sets the half-width offset in drawCanvas and feeds the
            // size floor in setSaveInfo.
            elementBean.skin.strokeThickness = value.toDouble()
        }

    /**
     * Created on first use with the elementBean instance current at that moment. copy() swaps in
     * its cloned bean before anything touches this presenter on the new element.
     */
    private val mBindPresenter: BindPresenter by lazy(LazyThreadSafetyMode.NONE) { BindPresenter(elementBean, this) }

    /**
     * 拖动线覆盖线留出的padding
     */
    private val mDragLineWithLineMinPadding = ViewUtil.dpToPx(context, 12f)

    /**
     * Grid line paint; the strokeColor and strokeThickness properties read and write it directly.
     */
    private var mPaint = Paint()

    /**
     * 目标格子背景画笔，非操作行列的格子
     */
    private var mCellBackgroundPaint = Paint()

    /**
     * 操作行列格子背景画笔
     */
    private var mEditCellBackgroundPaint = Paint()

    /**
     * 操作行列格子线画笔
     */
    private var mEditCellLinePaint = Paint().apply {
        // Outline paint for cells in the row or column being added or removed; editCellBackground
        // chooses its colour.
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    /**
     * 表头画笔配置
     */
    private var mTableHeadPaint = Paint().apply {
        color = tableHeadColor
        isAntiAlias = true
    }

    /**
     * 命中测试器
     */
    private val mSelectHit: TableSelectHit by lazy(LazyThreadSafetyMode.NONE) { TableSelectHit() }

    /**
     * 前一次触发 target Row, 用于计算是否与 target Row 相同，如果相同，则不触发postInvalidate
     */
    private var mPreTargetRow = -1

    /**
     * 前一次触发 target Column, 用于计算是否与 target Column 相同，如果相同，则不触发postInvalidate
     */
    private var mPreTargetColumn = -1

    /**
     * 触发 target Row
     */
    private var mTargetRow = -1

    /**
     * 触发 target Column
     */
    private var mTargetColumn = -1

    /**
     * Listeners receive onAddRow/onRemoveRow/onAddColumn/onRemoveColumn with the isGesture flag.
     */
    private val mOnTableChangeListeners = mutableListOf<OnTableChangeListener>()

    private val mGestureChecker by lazy(LazyThreadSafetyMode.NONE) { GestureChecker() }

    init {
        mPaint.color = Color.WHITE
        mPaint.strokeWidth = 3f
        mPaint.style = Paint.Style.STROKE
        mPaint.isAntiAlias = true

        mCellBackgroundPaint.color = Color.TRANSPARENT
        mCellBackgroundPaint.style = Paint.Style.FILL
        mCellBackgroundPaint.isAntiAlias = true

        mEditCellBackgroundPaint.color = editCellBackground
        mEditCellBackgroundPaint.style = Paint.Style.FILL
        mEditCellBackgroundPaint.isAntiAlias = true

        // 开启 onDraw 绘制
        setWillNotDraw(false)

        // Posted so the rotation matrix and the hit tester use the position and rotation that the
        // creator sets after construction, not the defaults present while the init block runs.
        post {
            mTempMatrix.setRotate(rotation, x + pivotX, y + pivotY)
            mSelectHit.notifyDataChange(rotation, x, y, elementBean)
        }

        // Density and slide are handed to the bean before any sizing call, since initSize and
        // setSaveInfo run later.
        elementBean.density = scaledDensity
        elementBean.slide = slide
        // Tables start with a header row; setSaveInfo and restoreElement may switch it off
        // afterwards.
        hasHorizontalHeader = true
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun bind(
        x: Float,
        y: Float,
        elements: Array<ElementView<*>>,
        type: Int,
        bean: ContainerBean?
    ) {
        // The qualified super call selects IContainer's bind implementation explicitly.
        super<IContainer>.bind(x, y, elements, type, bean)
    }

    override fun unbind(
        x: Float,
        y: Float,
        elements: Array<ElementView<*>>,
        type: Int,
        bean: ContainerBean?,
        callback: (() -> Unit)?
    ) {
        super<IContainer>.unbind(x, y, elements, type, bean, callback)
    }

    /**
     * Unrotated bounds at the view's x/y. Each size is rounded up first, e.g. width 100.2 gives
     * ceil 101.0 and then 101.
     */
    override fun getBounds(): RectF {
        val width = ceil(elementBean.width).roundToInt()
        val height = ceil(elementBean.height).roundToInt()
        return RectF(x, y, x + width, y + height)
    }

    /**
     * The clone gets its own bean, started against the new view. Colour and thickness are set
     * after the clone so their setters write into the clone's skin.
     */
    override fun copy(offsetX: Float, offsetY: Float): ElementView<TableSaveInfo> {
        val tableElement = TableElement(context)
        tableElement.mTargetRow = mTargetRow
        tableElement.mTargetColumn = mTargetColumn
        tableElement.elementBean = elementBean.clone()
        tableElement.elementBean.start(tableElement)
        tableElement.strokeColor = strokeColor
        tableElement.strokeThickness = strokeThickness
        tableElement.x = x + offsetX
        tableElement.y = y + offsetY
        tableElement.pivotX = pivotX
        tableElement.pivotY = pivotY
        tableElement.rotation = rotation
        tableElement.tableHeaderBackground = tableHeaderBackground
        tableElement.hasHorizontalHeader = hasHorizontalHeader
        // Refreshes this element's hit tester; the copy refreshes its own through the post in its
        // init block and through onLayout.
        mSelectHit.notifyDataChange(rotation, x, y, elementBean)
        return tableElement
    }

    override fun isHitGesture(path: Path, points: ArrayList<MXPoint>): GestureOutputBean? {
        var gesture: Pair<String, Int>? = null
        // Both the table and the stroke bounds are moved into a frame aligned with the table's
        // axes, so the edge comparisons below work at any rotation.
        val normalTableBound = getBounds()
        // 转换至旋转坐标系的表格坐标
        val rotateTableBound = getBoundsInRotateCoordinate(normalTableBound)

        val rotatePathBounds = getRotatePathBounds(path)
        // 设置当前旋转矩阵
        mTempMatrix.setRotate(rotation, x + pivotX, y + pivotY)
        // 判定是否为水平手势笔画
        var isRow = false
        // 横向穿过表格的笔画
        if (rotatePathBounds.left < rotateTableBound.left && rotatePathBounds.right > rotateTableBound.right
            && rotatePathBounds.top > rotateTableBound.top && rotatePathBounds.bottom < rotateTableBound.bottom
        ) {
            // A stroke counts as a row gesture only when its bounds reach past both the left and
            // right edges and lie strictly between the top and bottom edges. The vertical case
            // swaps the axes; any other stroke returns null.
            isRow = true
            gesture = mGestureChecker.horizontalWriteGesture(this, points, mTempMatrix)
        }
        // 纵向穿过表格的笔画
        else if (rotatePathBounds.left > rotateTableBound.left && rotatePathBounds.right < rotateTableBound.right
            && rotatePathBounds.top < rotateTableBound.top && rotatePathBounds.bottom > rotateTableBound.bottom
        ) {
            gesture = mGestureChecker.verticalWriteGesture(this, points, mTempMatrix)
        }

        // The checker returns a pair. Its first value "add" means insert, and any other value
        // means delete; its second value is the row or column index the stroke refers to.
        NLog.d(TAG, "isHitGesture type: ${gesture?.first}, num: ${gesture?.second}")

        if (null == gesture) {
            return null
        }

        val resultBean = GestureOutputBean()
        val num = gesture.second
        // 添加行列
        if ("add" == gesture.first) {
            // The snapshot is taken before the table changes, so the output records the state from
            // before the gesture.
            resultBean.containerBean = containerBean
            // 添加行
            if (isRow) {
                // The new row goes below the indexed one, e.g. num 2 inserts at index 3.
                resultBean.type = GestureType.TYPE_HORIZONTAL_ADD
                // 在当前行下面一行新增
                addRow(row = num + 1, changeBackground = true, isGesture = true)
            }
            // 添加列
            else {
                resultBean.type = GestureType.TYPE_VERTICAL_ADD
                // 在当前列右面一列新增
                addColumn(column = num + 1, changeBackground = true, isGesture = true)
            }
        } else {
            resultBean.containerBean = containerBean
            // Collects the elements to delete together with the row or column. With a 1x1 table
            // the table itself is added, since the removal would leave no cells.
            val clearElements = ArrayList<ElementView<*>>()
            // 表格仅剩一格时，表格自身也作为被删除元素
            if (1 == elementBean.rows.size && 1 == elementBean.columnWidths.size) {
                clearElements.add(this)
            }
            if (isRow) {
                resultBean.type = GestureType.TYPE_HORIZONTAL_DELETE
                // 目标元素
                clearElements.addAll(elementBean.findBindElementsByRow(num))
                removeRow(num, true, true)
            } else {
                resultBean.type = GestureType.TYPE_VERTICAL_DELETE
                // 目标元素
                clearElements.addAll(elementBean.findBindElementsByColumn(num))
                removeColumn(num, true, true)
            }
            resultBean.elements = clearElements
        }
        // Reaching this point means a gesture was recognised and applied; the unrecognised case
        // already returned null above.
        resultBean.isSuccess = true
        resultBean.container = this
        return resultBean
    }

    override fun getSaveInfo(): TableSaveInfo {
        // Pixel sizes are multiplied by deScaledDensity and paddings are stored as they are.
        // setSaveInfo multiplies by scaledDensity to restore pixels.
        return TableSaveInfo().also { saveInfo ->

            saveInfo.cellMinWidth = elementBean.cellMinWidth * deScaledDensity
            saveInfo.cellMinHeight = elementBean.cellMinHeight * deScaledDensity
            saveInfo.cellHPadding = elementBean.cellHPadding
            saveInfo.cellVPadding = elementBean.cellVPadding
            saveInfo.cellPadding = elementBean.cellPadding
            saveInfo.hasHorizontalHeader = elementBean.hasHorizontalHeader

            val itemConverter = ItemConverter()
            val preColumnWidthList = ArrayList<Item>()
            elementBean.columnWidths.forEach {
                preColumnWidthList.add(
                    itemConverter.deconvert((it * deScaledDensity).toString())
                )
            }
            saveInfo.columnWidths = preColumnWidthList

            // The base class fills the shared element fields such as position and rotation.
            getElementSaveInfo(saveInfo)

            saveInfo.skin = TableSkinSaveInfo().let { skin ->
                skin.strokeThickness = elementBean.skin.strokeThickness
                // Skin parts are assigned from elementBean.skin, the same skin fields setSaveInfo
                // later assigns back.
                skin.stroke = elementBean.skin.stroke
                skin.dash = elementBean.skin.dash
                skin.headerFontSize = elementBean.skin.headerFontSize
                skin.headerFill = elementBean.skin.headerFill
                skin
            }
            val preRowList = ArrayList<RowSaveInfo>()
            elementBean.rows.forEachIndexed { _, row ->
                val rowSaveInfo = RowSaveInfo()
                // Row heights use the same density conversion as column widths.
                rowSaveInfo.height = row.height * deScaledDensity
                val preCellList = ArrayList<CellSaveInfo>()
                row.cells?.forEachIndexed { _, cell ->
                    val cellSaveInfo = CellSaveInfo()
                    cellSaveInfo.hMerged = cell.hMerged
                    cellSaveInfo.vMerged = cell.vMerged
                    cellSaveInfo.rowSpan = cell.rowSpan
                    cellSaveInfo.columnSpan = cell.columnSpan
                    cellSaveInfo.isErasable = cell.isErasable
                    val preIdList = ArrayList<Item>()
                    // Each cell's selected elements are saved by id; a null id is written as an
                    // empty string.
                    for (i in 0 until cell.getSelectedElementsSize()) {
                        cell.getSelectedElement(i)?.let {
                            preIdList.add(Item(it.id ?: ""))
                        }
                    }
                    cellSaveInfo.selectedElementsID = preIdList
                    preCellList.add(cellSaveInfo)
                }
                rowSaveInfo.cells = preCellList
                preRowList.add(rowSaveInfo)
            }
            saveInfo.rows = preRowList
        }
    }

    override fun setSaveInfo(saveInfo: TableSaveInfo) {
        // The base fields are restored first; everything after this reads or overwrites the
        // elementBean values.
        super.setSaveInfo(saveInfo)
        rotation = saveInfo.rotation.toFloat()
        // Minimum cell sizes come back in pixels, the inverse of getSaveInfo.
        elementBean.cellMinWidth = saveInfo.cellMinWidth * scaledDensity
        elementBean.cellMinHeight = saveInfo.cellMinHeight * scaledDensity
        elementBean.cellHPadding = saveInfo.cellHPadding
        elementBean.cellVPadding = saveInfo.cellVPadding
        elementBean.cellPadding = saveInfo.cellPadding
        // Save data without the flag loads as a table with no header.
        hasHorizontalHeader = saveInfo.hasHorizontalHeader ?: false

        elementBean.skin.strokeThickness = saveInfo.skin.strokeThickness
        elementBean.skin.stroke = saveInfo.skin.stroke
        elementBean.skin.dash = saveInfo.skin.dash
        elementBean.skin.headerFontSize = saveInfo.skin.headerFontSize
        elementBean.skin.headerFill = saveInfo.skin.headerFill

        // Colours are parsed from the skin strings. Color.parseColor throws
        // IllegalArgumentException for strings it cannot read.
        strokeColor = Color.parseColor(elementBean.skin.stroke.color)
        // The header colour is applied only when a header exists; otherwise tableHeaderBackground
        // keeps its current value.
        if (hasHorizontalHeader) {
            elementBean.skin.headerFill?.let {
                tableHeaderBackground = Color.parseColor(it.color)
            }
        }
        // Assigning through the property updates the grid paint, the edit-line paint and the skin
        // at once.
        strokeThickness = elementBean.skin.strokeThickness.toFloat()

        // Widths are rebuilt from scratch; a missing list leaves the table with no columns.
        // preWidthSum collects their total for the size floor below.
        elementBean.columnWidths.clear()
        var preWidthSum = 0.0
        var preHeightSum = 0.0
        saveInfo.columnWidths?.forEachIndexed { _, item ->
            val old = item.value.toDouble() * scaledDensity
            elementBean.columnWidths.add(old)
            preWidthSum += old
        }
        // Cleared here, then refilled with every cell's ids in the loop below.
        selectedElementsID?.clear()
        val preRowList = mutableListOf<Row>()
        saveInfo.rows?.forEachIndexed { _, rowSaveInfo ->
            val row = Row()
            row.height = rowSaveInfo.height * scaledDensity
            preHeightSum += row.height
            // Each row's cell list is a synchronized list built from the save info.
            val preCellList = Collections.synchronizedList(arrayListOf<Cell>())
            rowSaveInfo.cells?.forEachIndexed { _, cellSaveInfo ->
                val idList = arrayListOf<String>()
                cellSaveInfo.selectedElementsID?.forEach() {
                    idList.add(it.value)
                }
                val cell = Cell()
                cell.hMerged = cellSaveInfo.hMerged
                cell.vMerged = cellSaveInfo.vMerged
                cell.rowSpan = cellSaveInfo.rowSpan
                cell.columnSpan = cellSaveInfo.columnSpan
                cell.isErasable = cellSaveInfo.isErasable
                // Cells are given element ids only; restoreBinding later links them to live
                // elements.
                cell.addSelectedElementId(idList)
                preCellList.add(cell)
                selectedElementsID?.addAll(idList)
            }
            row.cells = preCellList
            preRowList.add(row)
        }
        elementBean.rows.clear()
        elementBean.rows.addAll(preRowList)
        // The size is never smaller than the grid plus one stroke. Example: widths 100 and 100 at
        // density 2 give 400, thickness 3 gives ceil(403) = 403, so a saved width of 400 becomes
        // 403.
        elementBean.width = max(saveInfo.width, ceil(strokeThickness + preWidthSum))
        elementBean.height = max(saveInfo.height, ceil(strokeThickness + preHeightSum))
        // The bean is started only after all its fields are loaded.
        elementBean.start(this)
    }

    override fun restoreBinding(vararg elements: ElementView<*>) {
        // The container's own bindings are restored first, then the bean restores the per-cell
        // bindings.
        super<IContainer>.restoreBinding(*elements)
        // 同步恢复格子内的绑定关系
        elementBean.restoreBinding(*elements)
    }

    /**
     * 执行命中测试，判断是否命中表格，并记录命中的格子
     * @param pointF 坐标点
     * @return 当 [excludeEdge] 为 false 时，返回点是否在表格边界内
     * 否则，命中表格行列线时不算包含
     */
    override fun isContain(pointF: PointF, excludeEdge: Boolean): Boolean {
        // 如果不允许多指，直接返回 false
        if (!mBindPresenter.isCanMultiPointer()) return false
        // Works in an unrotated frame: the point is rotated back and tested against the
        // rotated-back bounds. With excludeEdge, a touch on a row or column line, within half a
        // stroke width, is not counted as inside.
        val bounds = getRotateBounds()
        val rotatePoint = getRotatePoint(pointF)
        // The line check takes coordinates relative to the bean origin, not the view.
        val x = rotatePoint.x - elementBean.x
        val y = rotatePoint.y - elementBean.y
        // Falls back to 0 when there is no slide.
        val scale = slide?.getParentContentScale() ?: 0f
        // 触控热区为半个线宽
        val extraClickHot = strokeThickness / 2
        var isContain = false
        // 未命中行列线时，才判定是否在表格边界内
        if (excludeEdge) {
            val inRowColumnLine = elementBean.findPointInRowColumnLine(x, y, extraClickHot, scale)
            if (isDebug()) {
                NLog.d(
                    TAG,
                    "isContain inRowColumnLine: ${inRowColumnLine[0]},${inRowColumnLine[1]}, elementX: ${elementBean.x}, elementY: ${elementBean.y}, pointF: $pointF, bounds = $bounds"
                )
            }
            // A negative value in both slots means the point is on neither a row line nor a column
            // line.
            if (inRowColumnLine[0] < 0 && inRowColumnLine[1] < 0) {
                isContain = bounds.contains(rotatePoint.x, rotatePoint.y)
            }
        } else {
            isContain = bounds.contains(rotatePoint.x, rotatePoint.y)
        }

        if (isContain) {
            // 计算当前执笔落在哪个格子中
            val cellResult = elementBean.findCellContains(pointF.x, pointF.y)
            cellResult?.let {
                // The previous target is kept so the containerBackground setter can tell whether
                // the hovered cell changed.
                mPreTargetRow = mTargetRow
                mPreTargetColumn = mTargetColumn
                mTargetRow = it.row
                mTargetColumn = it.column
            }
        } else {
            // A miss clears both the current and previous target, so the next hit always counts as
            // a change.
            mPreTargetRow = -1
            mPreTargetColumn = -1
            mTargetRow = -1
            mTargetColumn = -1
        }

        NLog.d(
            TAG,
            "isContain mTargetRow: $mTargetRow, mTargetColumn: $mTargetColumn, excludeEdge: $excludeEdge"
        )
        return isContain
    }

    override fun startExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {
        // Two-finger expand is split into start, continue and end; the presenter keeps the pointer
        // state between them.
        mBindPresenter.startExpand(pointerId, x, y, *elements)
    }

    override fun continueExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ) {
        // Each move turns into a ScaleResultBean, which is applied immediately.
        tryScaleUpOrDownView(mBindPresenter.continueExpand(pointerId, x, y, *elements))
    }

    override fun endExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {
        // After a successful end, the pivot is re-centred on the new size. The presenter may then
        // produce further results, and each one is applied and re-centred the same way. The target
        // cell is cleared whatever the result.
        val result = tryScaleUpOrDownView(mBindPresenter.endExpand(pointerId, x, y, *elements))
        NLog.d(TAG, "endExpand pointerId: $pointerId, result: $result")
        if (result) {
            ViewUtil.switchPivot(elementBean.width.toFloat() / 2, elementBean.height.toFloat() / 2, this)
            mBindPresenter.tryMultiPointerExpand {
                tryScaleUpOrDownView(it)
                ViewUtil.switchPivot(elementBean.width.toFloat() / 2, elementBean.height.toFloat() / 2, this)
            }
        }
        mTargetRow = -1
        mTargetColumn = -1
    }

    override fun onBind(elements: List<ElementView<*>>, type: Int, bean: ContainerBean?) {
        NLog.d(TAG, "onBind elements size: ${elements.size}, type: $type")
        // Only type 2 passes the target cell found by the last isContain. Type 4 does nothing,
        // types 5 and 6 restore from the bean, and every other type binds without a target cell.
        when (type) {
            2 -> {
                mBindPresenter.bind(elements, type, mTargetRow, mTargetColumn) {
                    tryScaleUpOrDownView(it)
                    ViewUtil.switchPivot(
                        elementBean.width.toFloat() / 2, elementBean.height.toFloat() / 2, this
                    )
                }
            }

            4 -> {
            }

            5 -> {
                restoreElementAndBindElement(bean)
            }

            6 -> {
                // 没有未绑定元素时才恢复容器状态
                bean?.let {
                    // Type 6 restores only when the bean lists no unbound elements; a null bean
                    // does nothing.
                    if (bean.unboundElements.isEmpty()) {
                        restoreElementAndBindElement(bean)
                    }
                }
            }

            else -> {
                mBindPresenter.bind(elements, type) {
                    tryScaleUpOrDownView(it)
                    ViewUtil.switchPivot(
                        elementBean.width.toFloat() / 2, elementBean.height.toFloat() / 2, this
                    )
                }
            }

        }
    }

    override fun onUnbind(
        elements: List<ElementView<*>>,
        type: Int,
        bean: ContainerBean?,
        callback: (() -> Unit)?
    ) {
        NLog.d(TAG, "onUnbind elements size: ${elements.size}, type: $type")
        // Types 4, 5 and 6 invoke the callback here. Every other type hands the callback to the
        // presenter together with a resize handler.
        when (type) {
            4 -> {
                callback?.invoke()
            }

            5 -> {
                // 没有已绑定元素时才恢复容器状态
                if (bean != null && bean.boundElements.isEmpty()) {
                    restoreElementAndBindElement(bean)
                }
                callback?.invoke()
            }

            6 -> {
                restoreElementAndBindElement(bean)
                callback?.invoke()
            }

            else -> {
                mBindPresenter.unbind(elements, type, callback) {
                    tryScaleUpOrDownView(it)
                    ViewUtil.switchPivot(
                        elementBean.width.toFloat() / 2, elementBean.height.toFloat() / 2, this
                    )
                }
            }
        }
    }

    private fun restoreElementAndBindElement(containerBean: ContainerBean?) {
        // Anything other than a TableContainerBean, including null, is logged and ignored.
        if (containerBean !is TableContainerBean) {
            NLog.e(TAG, "restoreElementAndBindElement containerBean not TableContainerBean return")
            return
        }
        this.containerBean = containerBean
        // 按容器状态更新已绑定元素的位置
        mBindPresenter.bindElementsTransform.updateBindElementLocation(containerBean)
        restoreElement(containerBean)
    }

    /**
     * 按容器状态恢复表格
     */
    private fun restoreElement(containerBean: TableContainerBean) {
        // The view position, pivot and size are taken from the snapshot, so the view returns to
        // the geometry recorded when the snapshot was taken.
        NLog.d(
            TAG,
            "restoreElement containerBean x: ${containerBean.x}, y: ${containerBean.y}, width: ${containerBean.width}, height: ${containerBean.height}"
        )
        this.x = containerBean.x
        this.y = containerBean.y
        this.pivotX = containerBean.pivotX
        this.pivotY = containerBean.pivotY
        elementBean.width = containerBean.width.toDouble()
        elementBean.height = containerBean.height.toDouble()
        containerBean.tableBean?.let { tableBean ->
            hasHorizontalHeader = tableBean.hasHorizontalHeader
            // Saved column widths replace the current ones only when non-empty. Rows, in contrast,
            // are always cleared and refilled with clones whenever a tableBean is present.
            tableBean.columnWidths?.let { columnWidths ->
                if (columnWidths.isNotEmpty()) {
                    elementBean.columnWidths.clear()
                    elementBean.columnWidths.addAll(tableBean.columnWidths)
                }
            }
            elementBean.rows.clear()
            tableBean.rows.forEach {
                elementBean.rows.add(it.clone())
            }
        }

        // Elements listed as unbound are removed from their cells before the bound ones are
        // re-attached against the snapshot's table.
        if (containerBean.unboundElements.isNotEmpty()) {
            elementBean.unbindElementsToCell(
                false,
                containerBean.unboundElements.toList()
            )
        }

        if (containerBean.boundElements.isNotEmpty()) {
            containerBean.tableBean?.let {
                elementBean.normalBindElementsToCell(
                    containerBean.boundElements.toList(),
                    it
                )
            }
        }
        // Restores the stroke colour and also recomputes the header fill from it at 20% alpha.
        updateElementColor(Color.parseColor(containerBean.strokeColor.color))
        requestLayout()
    }

    /**
     * 根据二指扩张的结果 [resultBean] 设置表格的放缩尺寸与位置
     */
    private fun tryScaleUpOrDownView(resultBean: ScaleResultBean?): Boolean {
        // A null result means there is nothing to apply and reports false.
        if (null == resultBean) {
            return false
        }
        // 重新设置 x/y/pivotX/pivotY
        if (resultBean.x != Float.MIN_VALUE && resultBean.y != Float.MIN_VALUE
            && resultBean.pivotX != Float.MIN_VALUE && resultBean.pivotY != Float.MIN_VALUE
        ) {
            // Float.MIN_VALUE in any of the four fields marks "position unchanged"; all four must
            // be real values before any is applied.
            x = resultBean.x
            y = resultBean.y
            pivotX = resultBean.pivotX
            pivotY = resultBean.pivotY
        }
        NLog.d(
            TAG, "tryScaleUpOrDownView resultBean.row: ${resultBean.row}, resultBean.column: ${
                resultBean.column
            }"
        )
        // 调整行高 当传入 row 为 -1 时，则不做改变
        if (resultBean.row != -1) {
            // Row and column sizes are updated without their own relayout, and a single
            // requestLayout follows.
            updateRowHeight(resultBean.row, resultBean.rowHeight, false)
        }
        // 调整列宽 当传入 column 为 -1 时，则不做改变
        if (resultBean.column != -1) {
            updateColumnWidth(resultBean.column, resultBean.columnWidth, false)
        }
        requestLayout()
        // Any non-null result counts as applied, even when it changes nothing.
        return true
    }

    /**
     * 根据选择框的变换矩阵更新行列尺寸并重新布局
     */
    override fun onSelect(matrix: Matrix, state: TransformState, direction: TransformDirection?) {
        // The base class handles its part first; this method then resizes rows and columns to
        // match the frame.
        super.onSelect(matrix, state, direction)
        // 复制一份矩阵，避免改动传入的矩阵
        val tempMatrix = Matrix(matrix)
        // 如果没有缩放旋转矩阵状态变化，不做处理
        if (tempMatrix.isIdentity) {
            // An identity matrix means the frame neither scaled nor rotated, so sizes and position
            // are left as they are.
            return
        }
        // 按矩阵更新列宽与行高
        elementBean.updateColumnWidthAndRowHeightByMatrix(tempMatrix)
        // A copy of the matrix is passed on, so the caller's matrix is not changed.
        layout(tempMatrix)
    }

    override fun exitSelect(finalMatrix: Matrix) {

    }

    /**
     * @param path 套索路径
     */
    override fun getSelectRelation(path: Path): PathRelation {
        // Both hit tests use the geometry last passed in through notifyDataChange in init, copy or
        // onLayout.
        return mSelectHit.isCircleHit(path)
    }

    override fun isHit(x: Float, y: Float): Boolean {
        return mSelectHit.isPointHit(x, y, this)
    }

    /**
     * The parent's constraints are ignored and the size comes from the bean, rounded to the
     * nearest pixel, e.g. 100.4 gives 100.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wSpec = MeasureSpec.makeMeasureSpec(
            elementBean.width.roundToInt(), MeasureSpec.EXACTLY
        )
        val hSpec = MeasureSpec.makeMeasureSpec(
            elementBean.height.roundToInt(), MeasureSpec.EXACTLY
        )
        setMeasuredDimension(wSpec, hSpec)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // No children are laid out; each layout pass only refreshes the hit tester with the
        // current rotation, position and bean.
        mSelectHit.notifyDataChange(rotation, x, y, elementBean)
    }

    override fun onDraw(canvas: Canvas) {
        drawCanvas(canvas)
    }

    private fun drawCanvas(canvas: Canvas) {
        // 偏移半个线宽后再开始绘制
        val translate = (elementBean.skin.strokeThickness / 2).toFloat()

        // Shifts drawing by half a stroke so the outer border's full width falls inside the view,
        // e.g. thickness 4 moves the grid 2 px right and down.
        canvas.translate(translate, translate)
        val rows = elementBean.rows
        val widths = elementBean.columnWidths
        // With no rows or no column widths, nothing is drawn.
        if (!rows.isNullOrEmpty() && !widths.isNullOrEmpty()) {
            // 各行高度
            val rendererRows = arrayListOf<Double>()
            // Row heights are collected once so each cell's getBounds can sum them; a cell with
            // null bounds is skipped.
            rows.forEach {
                rendererRows.add(it.height)
            }
            // 画格子
            rows.forEachIndexed { rowNum, row ->
                row.cells?.forEachIndexed { columnNum, cell ->
                    val bounds =
                        cell.getBounds(rowNum, columnNum, rendererRows, widths) ?: return@forEachIndexed
                    // Drawing order per cell: the target background, then the grid line, then the
                    // translucent header fill over row 0.
                    tryDrawCellBackground(rowNum, columnNum, bounds, canvas)
                    canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, mPaint)
                    if (rowNum == 0 && hasHorizontalHeader) {
                        canvas.drawRect(
                            bounds.left, bounds.top, bounds.right, bounds.bottom, mTableHeadPaint
                        )
                    }
                }
            }

            // 行列操作格子画操作色
            rows.forEachIndexed { rowNum, row ->
                row.cells?.forEachIndexed { columnNum, cell ->
                    val bounds =
                        cell.getBounds(rowNum, columnNum, rendererRows, widths) ?: return@forEachIndexed
                    // This runs as a second pass, so the edit colour and outline sit above every
                    // line from the first pass. A cell matches if either its row or its column is
                    // being edited; with both at -1, no cell matches.
                    if (currentEditRow == rowNum || currentEditColumn == columnNum) {
                        canvas.drawRect(
                            bounds.left,
                            bounds.top,
                            bounds.right,
                            bounds.bottom,
                            mEditCellBackgroundPaint
                        )
                        canvas.drawRect(
                            bounds.left,
                            bounds.top,
                            bounds.right,
                            bounds.bottom,
                            mEditCellLinePaint
                        )
                    }
                }
            }
        }
    }

    // 绘制外阴影
    override fun drawShadowLayer(canvas: Canvas) {
        // The shadow is set on the grid paint only, and cleared after drawing so later normal
        // draws have no shadow.
        mPaint.setShadowLayer(
            ViewUtil.dpToPx(context, 2.67f),
            ViewUtil.dpToPx(context, 6f),
            ViewUtil.dpToPx(context, 6f),
            shadowColor
        )
        drawCanvas(canvas)
        mPaint.clearShadowLayer()
    }

    override fun drawGrayStyle(canvas: Canvas) {
        // 白色边线在灰度样式下改用黑色绘制
        val originColor = mPaint.color
        // Only pure white lines turn black; any other colour keeps its value, and the original is
        // restored afterwards.
        if (mPaint.color == Color.WHITE) {
            mPaint.color = Color.BLACK
        }
        drawCanvas(canvas)
        mPaint.color = originColor
    }

    /**
     * 添加表格数据变化监听器
     */
    fun addOnTableChangeListener(listener: OnTableChangeListener) {
        // Listeners are held in a plain list; adding one twice makes it fire twice.
        mOnTableChangeListeners.add(listener)
    }

    /**
     * 表格删除表格数据变化监听器
     */
    fun removeOnTableChangeListener(listener: OnTableChangeListener) {
        mOnTableChangeListeners.remove(listener)
    }

    private fun tryDrawCellBackground(row: Int, column: Int, bounds: RectF, canvas: Canvas) {
        NLog.d(TAG, "tryDrawCellBackground mTargetRow: $mTargetRow, mTargetColumn: $mTargetColumn")
        // Fills only the cell found by the last isContain; with the target at -1, no cell matches.
        if (row == mTargetRow && column == mTargetColumn) {
            canvas.drawRect(
                bounds.left, bounds.top, bounds.right, bounds.bottom, mCellBackgroundPaint
            )
        }
    }

    /**
     * 初始化表格尺寸
     */
    fun initSize(
        rowSize: Int,
        columnSize: Int,
        cellMinWidth: Double = -1.0,
        cellMinHeight: Double = -1.0
    ) {
        // The bean is started before init, so init runs against a bean already attached to this
        // view. The -1.0 defaults are passed through to the bean unchanged.
        elementBean.start(this)
        elementBean.init(rowSize, columnSize, cellMinWidth, cellMinHeight)
    }

    fun getCell(row: Int, column: Int): Cell? {
        NLog.d(TAG, "getCell row: $row, column: $column")
        // Index handling is left to the bean.
        return elementBean.getCell(row, column)
    }

    fun getRowNum(): Int {
        elementBean.getRowNum().let {
            NLog.d(TAG, "getRowNum rowNum: $it")
            return it
        }
    }

    fun getColumnNum(): Int {
        elementBean.getColumnNum().let {
            NLog.d(TAG, "getColumnNum columnNum: $it")
            return it
        }
    }

    /**
     * 指定更新列宽
     * [relayout] 为 true 且更新成功时重新布局
     */
    fun updateColumnWidth(column: Int, width: Double, relayout: Boolean = true) {
        // A false result from the bean skips the relayout. Callers that batch several updates pass
        // relayout = false and call requestLayout once.
        val result = elementBean.updateColumnWidth(column, width)
        NLog.d(TAG, "updateColumnWidth column: $column, width: $width, result: $result")
        if (relayout && result) {
            requestLayout()
        }
    }

    /**
     * 指定更新行高
     * [relayout] 为 true 且更新成功时重新布局
     */
    fun updateRowHeight(row: Int, height: Double, relayout: Boolean = true) {
        // Same contract as updateColumnWidth, for one row's height.
        val result = elementBean.updateRowHeight(row, height)
        NLog.d(TAG, "updateRowHeight row: $row, height: $height, result: $result")
        if (relayout && result) {
            requestLayout()
        }
    }

    /**
     * 拖动表格行列线改变表格尺寸
     */
    fun dragTableLineToChangeTableSize(
        dragRowLine: Int, dragColumnLine: Int, offsetX: Float, offsetY: Float
    ) {
        NLog.d(
            TAG,
            "drawRowLine: $dragRowLine, drawColumnLine: $dragColumnLine, offsetX: $offsetX, offsetY: $offsetY"
        )
        if (dragRowLine >= 0) {
            var realOffsetY = offsetY

            //是否能直接进行拖动整体操作 不影响左边或者上边区域的行/列宽
            val canStraightDrag = (dragRowLine == 0 && offsetY < 0) || (dragRowLine != 0 && offsetY > 0)
            // Negative offsetY means the line moves up.
            val isUpMove = offsetY < 0
            NLog.d(TAG, "is up move: $isUpMove")
            if (!canStraightDrag) {
                //不能直接拖动进行整体宽高，找出能拖动的距离
                val maxMoveOffset = elementBean.getCanMoveRowLineMaxOffset(dragRowLine, mDragLineWithLineMinPadding, isUpMove)
                // The shrink must stay under the bean's limit, which is computed with the 12 dp
                // padding. Example: limit 30 and offset -20 is allowed; offset -40 returns at once
                // and skips the column part too.
                val canMove = maxMoveOffset > abs(offsetY)

                NLog.d(TAG, "max $maxMoveOffset offset: $offsetY ==> canMove: $canMove")

                //不可移动
                if (!canMove) return

                realOffsetY = if (isUpMove) -min(abs(offsetY), maxMoveOffset) else min(abs(offsetY), maxMoveOffset)

                NLog.d(TAG, "real offset : $realOffsetY")
            }

            //拖动首条线时同步移动表格位置
            if (dragRowLine == 0) updateViewPos(0.0f, offsetY)

            val updateRow = getChangeRowOrColumnByDragLine(dragRowLine)
            val rowHeight = elementBean.rows[updateRow].height
            // For the top line the view itself moves by the offset, and the row changes by the
            // opposite amount so its bottom stays put. Example: offsetY -10 moves the top up 10
            // and row 0 grows by 10.
            val newHeight = if (dragRowLine == 0) rowHeight - realOffsetY else rowHeight + realOffsetY

            NLog.d(TAG, "updateRow realOffsetY: $realOffsetY")
            updateRowHeight(updateRow, newHeight, false)

            //移动绑定的元素
            val rectF = RectF(0.0f, 0.0f, 0.0f, offsetY)
            // The offset is carried in the rect's bottom field. Bound elements move only for inner
            // lines, since a top-line drag moves the whole view instead.
            if (dragRowLine != 0) {
                mBindPresenter.bindElementsTransform.moveBindElements(updateRow, 0, rectF)
            }
        }

        if (dragColumnLine >= 0) {

            var realOffsetX = offsetX

            // Same rules as the row case, mirrored for columns, with negative offsetX meaning a
            // move to the left.
            val canStraightDrag = (dragColumnLine == 0 && offsetX < 0) || (dragColumnLine != 0 && offsetX > 0)
            val isLeftMove = offsetX < 0
            if (!canStraightDrag) {
                val maxMoveOffset = elementBean.getCanMoveColumnLineOffset(dragColumnLine, mDragLineWithLineMinPadding, isLeftMove)
                val canMove = maxMoveOffset > abs(offsetX)

                if (!canMove) return

                realOffsetX = if (isLeftMove) -min(abs(offsetX), maxMoveOffset) else min(abs(offsetX), maxMoveOffset)
            }

            if (dragColumnLine == 0) updateViewPos(offsetX, 0.0f)


            val updateColumn = getChangeRowOrColumnByDragLine(dragColumnLine)
            val columnWidth = elementBean.columnWidths[updateColumn]
            val newWidth = if (dragColumnLine == 0) columnWidth - realOffsetX else columnWidth + realOffsetX

            updateColumnWidth(updateColumn, newWidth, false)

            // The horizontal offset is carried in the rect's right field.
            val rectF = RectF(0.0f, 0.0f, offsetX, 0.0f)
            if (dragColumnLine != 0) {
                mBindPresenter.bindElementsTransform.moveBindElements(0, updateColumn, rectF)
            }
        }

        // A single layout covers both the row and the column change.
        requestLayout()
    }

    private fun updateViewPos(offsetLeft: Float, offsetTop: Float) {

        // The top-left of the axis-aligned bounds is moved by the offset while the right and
        // bottom edges stay fixed.
        val normalViewBounds = getBounds()
        val rotateViewBounds = getBoundsInRotateCoordinate(normalViewBounds)

        val transBoundLeft = rotateViewBounds.left + offsetLeft
        val transBoundTop = rotateViewBounds.top + offsetTop

        rotateViewBounds.set(transBoundLeft, transBoundTop, rotateViewBounds.right, rotateViewBounds.bottom)

        //进行矩阵变换
        val rotationMatrix = Matrix()
        // The moved rectangle is rotated back into view coordinates, then rotated in reverse about
        // its own rotated centre. This yields the unrotated top-left that a view pivoting on its
        // centre needs.
        rotationMatrix.setRotate(this.rotation)

        val resetMatrix = Matrix()

        //四个顶点的坐标以及中心点
        val rotateViewPts = FloatArray(10)
        //左上角
        rotateViewPts[0] = rotateViewBounds.left
        rotateViewPts[1] = rotateViewBounds.top
        //右上角
        rotateViewPts[2] = rotateViewBounds.left + rotateViewBounds.width()
        rotateViewPts[3] = rotateViewBounds.top
        //右下角
        rotateViewPts[4] = rotateViewBounds.left + rotateViewBounds.width()
        rotateViewPts[5] = rotateViewBounds.top + rotateViewBounds.height()
        //左下角
        rotateViewPts[6] = rotateViewBounds.left
        rotateViewPts[7] = rotateViewBounds.top + rotateViewBounds.height()
        //中心点
        rotateViewPts[8] = rotateViewBounds.left + rotateViewBounds.width() / 2
        rotateViewPts[9] = rotateViewBounds.top + rotateViewBounds.height() / 2
        // Points 0-7 are the four corners clockwise from top-left; points 8-9 are the centre used
        // as the pivot for the reverse rotation.
        rotationMatrix.mapPoints(rotateViewPts)
        resetMatrix.setRotate(-this.rotation, rotateViewPts[8], rotateViewPts[9])
        resetMatrix.mapPoints(rotateViewPts)

        this.x = rotateViewPts[0]
        this.y = rotateViewPts[1]
        // The pivot is half the new size taken from the mapped corners, which keeps the view
        // rotating about its centre.
        this.pivotX = (rotateViewPts[2] - rotateViewPts[0]) / 2f
        this.pivotY = (rotateViewPts[5] - rotateViewPts[1]) / 2f
    }

    /**
     * 共用同一条线，实际逻辑对应前一行(列)
     */
    private fun getChangeRowOrColumnByDragLine(dragLine: Int): Int {
        return if (dragLine == 0) 0 else dragLine - 1
    }

    /**
     * 是否需要进行中心点区域新增行列
     * 未绑定时插入行/列 才需要移动一半高度/宽度
     */
    fun isChangeLocationByCenterLine(): Boolean {
        //不是表格资源添加的表格 并且 未绑定元素 新增行/列才需要移动中心位置
        return !elementBean.isTableSource && boundElements.isEmpty()
    }

    /**
     * 尝试在中心区域改变表格位置
     */
    private fun tryChangeLocationInCenterLine(isAddRow: Boolean = true): Boolean {
        // This applies only when the bean is not marked isTableSource and no elements are bound.
        // In that case the table moves back by half of row 0's height or column 0's width, e.g. a
        // 60 px first row lifts y by 30. It then re-centres its pivot; returning true makes
        // callers skip switchPivot and the highlight flash.
        if (isChangeLocationByCenterLine()) {
            if (isAddRow) {
                //移动垂直位置
                val offsetY = elementBean.rows[0].height / 2.0f
                y -= offsetY.toFloat()
            } else {
                //移动水平位置
                val offsetX = elementBean.columnWidths[0] / 2.0f
                x -= offsetX.toFloat()
            }

            pivotX = elementBean.width.toFloat() / 2.0f
            pivotY = elementBean.height.toFloat() / 2.0f

            return true
        }

        return false
    }

    /**
     * 尾部添加一行
     */
    fun addRow(changeBackground: Boolean = true, isGesture: Boolean = false) {
        // Passing the current row count appends after the last row.
        addRow(getRowNum(), changeBackground, isGesture)
    }

    /**
     * 指定 row 添加一行
     */
    fun addRow(row: Int, changeBackground: Boolean = true, isGesture: Boolean = false) {
        // Corner points are captured before the bean changes so switchPivot can keep the rotated
        // top-left in place.
        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.addRow(row)
        NLog.d(TAG, "addRow row: $row, result: $result")
        // Bound elements are shifted only when the bean actually added the row.
        if (result) {
            requestLayout()
            // 同步移动已绑定元素
            mBindPresenter.bindElementsTransform.moveBindElementsByAddRow(row)
        }

        //只在中心位置新增行/列的时候 才移动表格
        val isChange: Boolean = tryChangeLocationInCenterLine(true)

        if (!isChange) {
            // Without the centre shift, the pivot moves so the rotated top-left corner stays fixed
            // as the table grows.
            switchPivot(oldPts)

            if (changeBackground) {
                //保存是修改的行/列
                currentEditRow = row
                //修改行列操作的格子背景色
                editCellBackground = addBgColor

                // The add highlight is cleared after EDIT_ROW_COLUMN_TIME by resetting both the
                // colour and the edited row.
                postDelayed({
                    editCellBackground = Color.TRANSPARENT
                    currentEditRow = -1
                }, EDIT_ROW_COLUMN_TIME)
            }
        }
        // Listeners are notified whatever the bean result was.
        for (listener in mOnTableChangeListeners) {
            listener.onAddRow(isGesture)
        }
    }

    /**
     * 指定新增的 [height] 到指定 [row]
     */
    fun addRow(row: Int, height: Double, changeBackground: Boolean = true) {
        // Same flow as addRow(row), using the given height, but no listeners are notified.
        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.addRow(row, height)
        NLog.d(TAG, "addRow row: $row, height: $height, result: $result")
        if (result) {
            requestLayout()
            // 同步移动已绑定元素
            mBindPresenter.bindElementsTransform.moveBindElementsByAddRow(row)
        }

        //只在中心位置新增行/列的时候 才移动表格
        val isChange: Boolean = tryChangeLocationInCenterLine(true)
        if (!isChange) {
            switchPivot(oldPts)

            if (changeBackground) {
                //保存是修改的行/列
                currentEditRow = row
                //修改行列操作的格子背景色
                editCellBackground = addBgColor
                postDelayed({
                    editCellBackground = Color.TRANSPARENT
                    currentEditRow = -1
                }, EDIT_ROW_COLUMN_TIME)
            }
        }
    }

    /**
     * 移除尾部row
     */
    fun removeRow(changeBackground: Boolean = true, isGesture: Boolean = false) {
        // Removes the last row, whose index is the row count minus one.
        removeRow(getRowNum() - 1, changeBackground, isGesture)
    }

    /**
     * 按下标移除行
     */
    fun removeRow(row: Int, changeBackground: Boolean = true, isGesture: Boolean = false) {
        // With changeBackground, the row is first shown in the remove colour and only removed
        // after EDIT_ROW_COLUMN_TIME. Listeners are told at once, before the deferred removal.
        if (changeBackground) {
            currentEditRow = row

            editCellBackground = removeBgColor
            postDelayed({
                innerRemoveRow(row)

                if (changeBackground) {
                    editCellBackground = Color.TRANSPARENT
                    currentEditRow = -1
                }
            }, EDIT_ROW_COLUMN_TIME)
        } else {
            innerRemoveRow(row)
        }

        for (listener in mOnTableChangeListeners) {
            listener.onRemoveRow(isGesture)
        }
    }

    /**
     * Kept public, as the annotation shows, so a row can be removed at once without a highlight.
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun innerRemoveRow(row: Int) {
        //如果能移除行/列
        if (!canRemoveRow(row)) {
            NLog.i(TAG, "can't remove row")
            return
        }

        // The removed row's height in the axis-aligned frame is measured from its first cell
        // before removal; after removal the bean no longer holds it.
        val normalCellBounds = elementBean.getBounds(row, 0)
        val rotateCellBounds = elementBean.getCellBoundsInRotateCoordinate(normalCellBounds)

        // Corner points are captured before removal so switchPivot can keep the rotated top-left
        // fixed.
        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.removeRow(row)
        NLog.d(TAG, "removeRow row: $row, result: $result")
        if (result) {
            requestLayout()
            // Elements bound to rows from the removed index to the end move up by the removed
            // row's height, e.g. 50 px.
            mBindPresenter.bindElementsTransform.moveBindElements(
                row, elementBean.rows.size, 0, elementBean.columnWidths.size, "bottom", -rotateCellBounds.height()
            )
        }

        switchPivot(oldPts)

        //删除表格表头
        if (row == 0) {
            // Removing row 0 removes the header row, so the flag is cleared in both the view and
            // the bean.
            NLog.d(TAG, "remove table header.")
            //更新标记
            hasHorizontalHeader = false
        }
    }

    /**
     * 尾部添加列
     */
    fun addColumn(changeBackground: Boolean = true, isGesture: Boolean = false) {
        // Passing the current column count appends after the last column.
        addColumn(getColumnNum(), changeBackground, isGesture)
    }

    /**
     * 指定下标(column)添加一列
     */
    fun addColumn(column: Int, changeBackground: Boolean = true, isGesture: Boolean = false) {
        // Column counterpart of addRow(row). The centre shift moves x by half of column 0's width
        // instead of y.
        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.addColumn(column)
        NLog.d(TAG, "addColumn column: $column, result: $result")
        if (result) {
            requestLayout()
            // 同步移动已绑定元素
            mBindPresenter.bindElementsTransform.moveBindElementsByAddColumn(column)
        }

        //只在中心位置新增行/列的时候 才移动表格
        val isChange: Boolean = tryChangeLocationInCenterLine(false)
        if (!isChange) {
            switchPivot(oldPts)

            if (changeBackground) {
                //保存是修改的行/列
                currentEditColumn = column
                //修改行列操作的格子背景色
                editCellBackground = addBgColor

                postDelayed({
                    editCellBackground = Color.TRANSPARENT
                    currentEditColumn = -1
                }, EDIT_ROW_COLUMN_TIME)
            }
        }

        for (listener in mOnTableChangeListeners) {
            listener.onAddColumn(isGesture)
        }
    }

    /**
     * 指定新增的 [width] 到指定 [column]
     */
    fun addColumn(column: Int, width: Double, changeBackground: Boolean = true) {
        // Column counterpart of addRow(row, height); no listeners are notified.
        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.addColumn(column, width)
        NLog.d(TAG, "addColumn column: $column, width: $width, result: $result")
        if (result) {
            requestLayout()

            // 同步移动已绑定元素
            mBindPresenter.bindElementsTransform.moveBindElementsByAddColumn(column)
        }

        //只在中心位置新增行/列的时候 才移动表格
        val isChange: Boolean = tryChangeLocationInCenterLine(false)
        if (!isChange) {
            switchPivot(oldPts)

            if (changeBackground) {
                //保存是修改的行/列
                currentEditColumn = column
                //修改行列操作的格子背景色
                editCellBackground = addBgColor

                postDelayed({
                    editCellBackground = Color.TRANSPARENT
                    currentEditColumn = -1
                }, EDIT_ROW_COLUMN_TIME)
            }
        }
    }

    /**
     * Removes the last column, whose index is the column count minus one.
     */
    fun removeColumn(changeBackground: Boolean = true, isGesture: Boolean = false) {
        removeColumn(getColumnNum() - 1, changeBackground, isGesture)
    }

    /**
     * Same deferred-removal and immediate listener order as removeRow.
     */
    fun removeColumn(column: Int, changeBackground: Boolean = true, isGesture: Boolean = false) {
        if (changeBackground) {
            currentEditColumn = column

            editCellBackground = removeBgColor
            postDelayed({
                innerRemoveColumn(column)

                if (changeBackground) {
                    editCellBackground = Color.TRANSPARENT
                    currentEditColumn = -1
                }
            }, EDIT_ROW_COLUMN_TIME)
        } else {
            innerRemoveColumn(column)
        }

        for (listener in mOnTableChangeListeners) {
            listener.onRemoveColumn(isGesture)
        }
    }

    /**
     * Column counterpart of innerRemoveRow. Bound elements move left by the removed column's
     * width, and the header flag is untouched.
     */
    private fun innerRemoveColumn(column: Int) {
        //如果能移除行/列
        if (!canRemoveColumn(column)) {
            NLog.i(TAG, "can't remove column")
            return
        }

        val normalCellBounds = elementBean.getBounds(0, column)
        val rotateCellBounds = elementBean.getCellBoundsInRotateCoordinate(normalCellBounds)

        val oldPts: FloatArray = getRotatePoints()
        val result: Boolean = elementBean.removeColumn(column)
        NLog.d(TAG, "removeColumn $column(column), result: $result")
        if (result) {
            requestLayout()
            mBindPresenter.bindElementsTransform.moveBindElements(
                0, elementBean.rows.size, column, elementBean.columnWidths.size, "right", -rotateCellBounds.width()
            )
        }

        switchPivot(oldPts)
    }

    /**
     * 获取表格四个顶点及中心点旋转后的坐标
     */
    private fun getRotatePoints(): FloatArray {
        // Order: four corners clockwise from top-left, then the centre. Sizes come from the bean,
        // so calling this before a bean change captures the old geometry.
        val pts: FloatArray = floatArrayOf(
            x,
            y,
            x + elementBean.width.toFloat(),
            y,
            x + elementBean.width.toFloat(),
            y + elementBean.height.toFloat(),
            x,
            y + elementBean.height.toFloat(),
            x + elementBean.width.toFloat() / 2,
            y + elementBean.height.toFloat() / 2
        )
        // Points are rotated about the bean centre only when the table is rotated; otherwise they
        // are returned unrotated.
        if (rotation != 0f) {
            mTempMatrix.setRotate(rotation, x + elementBean.width.toFloat() / 2, y + elementBean.height.toFloat() / 2)
            mTempMatrix.mapPoints(pts)
        }
        return pts
    }

    /**
     * Keeps the old rotated top-left corner fixed after a size change, then re-centres the pivot.
     */
    private fun switchPivot(oldPts: FloatArray) {
        val newPts: FloatArray = getRotatePoints()

        // Both point sets are rotated back to axis-aligned space so they can be compared directly.
        mTempMatrix.setRotate(-rotation)
        mTempMatrix.mapPoints(oldPts)
        mTempMatrix.mapPoints(newPts)
        // The offset that makes the new top-left coincide with the old one is applied to every new
        // point.
        val cx = oldPts[0] - newPts[0]
        val cy = oldPts[1] - newPts[1]

        for (i in newPts.indices step 2) {
            newPts[i] += cx
            newPts[i + 1] += cy
        }

        // The points are rotated forward again, then rotated in reverse about the new centre, to
        // give the unrotated top-left of a view pivoting on its centre. With rotation 0 every step
        // is identity, so x/y stay put and the table grows right and down.
        mTempMatrix.setRotate(rotation)
        mTempMatrix.mapPoints(newPts)

        mTempMatrix.setRotate(-rotation, newPts[8], newPts[9])
        mTempMatrix.mapPoints(newPts)

        pivotX = elementBean.width.toFloat() / 2
        pivotY = elementBean.height.toFloat() / 2
        x = newPts[0]
        y = newPts[1]
        NLog.d(TAG, "switchPivot x: $x, y: $y, pivotX: $pivotX, pivotY: $pivotY")
    }

    /**
     * 按选择框的变换矩阵重新布局表格
     */
    private fun layout(
        matrix: Matrix,
    ) {
        // The rotation angle is read from the frame matrix; it is applied again to the view after
        // the layout.
        val angle = MatrixUtil.getMatrixAngle(matrix)
        var newX: Float
        var newY: Float
        if (matrix.isIdentity) {
            // 矩阵未变换，保留当前位置
            newX = x
            newY = y
        } else {
            // 有发生变换的取矩阵的值还原
            val pts = floatArrayOf(
                x, y, x + pivotX, y + pivotY
            )
            // The top-left and centre are mapped through the frame matrix, then rotated back about
            // the mapped centre to recover the unrotated top-left.
            matrix.mapPoints(pts)

            // 以变换后的中心点反向旋转，得到未旋转时的左上角坐标
            mTempMatrix.setRotate(-angle, pts[2], pts[3])
            mTempMatrix.mapPoints(pts)

            newX = pts[0]
            newY = pts[1]
        }

        // The size is rounded up, matching getBounds.
        val newWidth = ceil(elementBean.width).roundToInt()
        val newHeight = ceil(elementBean.height).roundToInt()
        // 除了中心点旋转，其他情况全部需要卡边
        if (transformDirection != TransformDirection.DIRECTION_ROTATE_CENTER) {
            // Every direction except rotation about the centre is passed through
            // tryGetFixDisplayLocation, which may return a different x/y for the table.
            val points: PointF = tryGetFixDisplayLocation(
                newX, newY, newWidth, newHeight
            )
            if (newX != points.x || newY != points.y) {
                newX = points.x
                newY = points.y
            }
        }
        // 进行元素布局
        ViewUtil.setViewParams(this, newX, newY, newWidth, newHeight, true)
        //重新锁定轴心
        pivotX = newWidth / 2f
        // The pivot is reset to the centre before the angle is re-applied, so the rotation turns
        // about the middle of the new size.
        pivotY = newHeight / 2f
        // 还原旋转角
        if (angle != 0f) {
            ViewUtil.rotateBy(this, angle)
        }
    }

    /**
     * Maps two corners into view coordinates using the current rotation, then rotates them back
     * about the origin. The result lies in an axis-aligned frame where it can be compared with
     * other rectangles treated the same way.
     */
    private fun getBoundsInRotateCoordinate(bounds: RectF): RectF {
        mTempMatrix.setRotate(rotation, pivotX + x, pivotY + y)

        val pts = floatArrayOf(bounds.left, bounds.top, bounds.right, bounds.bottom)
        mTempMatrix.mapPoints(pts)
        mTempMatrix.setRotate(-rotation)
        mTempMatrix.mapPoints(pts)

        return RectF(pts[0], pts[1], pts[2], pts[3])
    }

    /**
     * 更新表格线颜色及表头背景色
     */
    fun updateElementColor(@ColorInt color: Int) {
        // 设置透明度设置表头背景色
        val modifyAlphaColor = ColorUtils.setAlphaComponent(
            color, (TABLE_HEAD_COLOR_ALPHA * 255).toInt()
        )
        // The header gets the stroke colour at 20% alpha, e.g. 0xFF2196F3 gives 0x332196F3, while
        // the lines keep full opacity.
        tableHeaderBackground = modifyAlphaColor
        strokeColor = color
        postInvalidate()
    }

    /**
     * 是否能删除【下标】对应的行
     */
    fun canRemoveRow(row: Int): Boolean {
        // True when the index is below the row count of a non-empty table, e.g. with 3 rows, 2
        // passes and 3 fails.
        if (row < elementBean.rows.size && elementBean.rows.isNotEmpty()) {
            return true
        } else {
            NLog.i(TAG, "can't remove row: $row size: ${elementBean.rows.size}")
        }

        return false
    }

    /**
     * 是否能删除【下标】对应的列
     */
    fun canRemoveColumn(column: Int): Boolean {
        // Same rule as canRemoveRow, checked against the column widths list.
        if (column < elementBean.columnWidths.size && elementBean.columnWidths.isNotEmpty()) {
            return true
        } else {
            NLog.d(TAG, "can't remove column: $column size: ${elementBean.columnWidths.size}")
        }

        return false
    }

}
