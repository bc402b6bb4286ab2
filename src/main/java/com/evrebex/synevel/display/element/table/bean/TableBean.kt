/*
 * Models a table's grid as a list of column widths and a list of rows, where each row carries a
 * height and one cell per column. The totals width and height are adjusted by every add, remove
 * and update call by the size it inserts, removes or changes. Position, pivot and rotation are
 * read from the view passed to start. findCellContains rotates the query point with
 * Util.getRotatePoint and maps each cell rectangle through getCellBoundsInRotateCoordinate before
 * testing containment. Elements bound to cells later limit how far a grid line may be dragged and
 * how a cell shrinks around its content.
 */
package com.evrebex.synevel.display.element.table.bean

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF
import android.view.View
import com.evrebex.synevel.display.IElementSlide
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.table.util.Util
import com.evrebex.synevel.display.utils.MatrixUtil
import com.evrebex.synevel.log.NLog
import java.util.Collections

class TableBean : Cloneable {
    /**
     * Total width: init sets it to columns times the reported cellMinWidth plus the stroke
     * thickness, and addColumn, removeColumn and updateColumnWidth then shift it by the exact
     * width they add, remove or change; height follows rows the same way.
     */
    var width     /* 表格视图的长度 */ = 0.0
    var height = 0.0

    /** 持有表格可见视图，用来优化操作  */
    private var mView: View? = null

    /**
     * The getter reads the view handed to start and returns 0 before that; x, y, pivotX, pivotY
     * and rotation below follow the same rule, so the value read always comes from the view rather
     * than from an assignment.
     */
    var x: Float = 0f
        get() = if (mView != null) mView!!.x else 0f

    var y: Float = 0f
        get() = if (mView != null) mView!!.y else 0f

    var pivotX: Float = 0f
        get() = if (mView != null) mView!!.pivotX else 0f

    var pivotY: Float = 0f
        get() = if (mView != null) mView!!.pivotY else 0f

    var rotation: Float = 0f
        get() = if (mView != null) mView!!.rotation else 0f

    var slide: IElementSlide? = null

    var isTableSource = true
    /**
     * density and scale multiply the minimum cell sizes on read and divide them on write, so both
     * must be nonzero for those setters to store finite values.
     */
    var density = 1f
    var scale /*缩放比例*/ = 1f

    /**
     * Its strokeThickness is added once to width and height in init and widens every grid-line hit
     * area in getAllRowColumnLineRect.
     */
    var skin = TableSkin()

    /**
     * Entry i is the width of column i, and its size is the column count that addRow uses for new
     * rows. The list is created on first access without locking; each single call on it is
     * synchronized, but iteration and compound steps such as remove-then-add are not atomic.
     */
    val columnWidths: MutableList<Double> by lazy(LazyThreadSafetyMode.NONE) {
        Collections.synchronizedList(ArrayList<Double>())
    }
    /**
     * Each Row holds its height and a cell list whose length addRow, addColumn and removeColumn
     * keep equal to the number of column widths.
     */
    val rows: MutableList<Row> by lazy(LazyThreadSafetyMode.NONE) {
        Collections.synchronizedList(ArrayList<Row>())
    }

    /**
     * double 创建表格时候定义的最小宽度
     */
    var cellMinWidth = 300.0
        get() {
            // The local scale is the slide's content scale (1 without a slide) and shadows the
            // property, which is reached as this.scale.
            var scale = 1.0
            if (slide != null) {
                scale = slide!!.getParentContentScale().toDouble()
            }
            // The stored value is unscaled. For example, stored 300 with scale 1, slide content
            // scale 2 and density 1.5 reads back as 900.
            return field * this.scale * scale * density
        }
        set(cellMinWidth) {
            var scale = 1.0
            if (slide != null) {
                scale = slide!!.getParentContentScale().toDouble()
            }
            // Dividing by the same three factors makes a write followed by a read return the
            // written value while the factors stay unchanged: writing 900 under the factors above
            // stores 300.
            field = cellMinWidth / this.scale / scale / density
        }

    /**
     * double 创建表格时候定义的最小高度[单位]: dp
     */
    var cellMinHeight = 150.0
        get() {
            var scale = 1.0
            if (slide != null) {
                scale = slide!!.getParentContentScale().toDouble()
            }
            // Same conversion as cellMinWidth: stored 150 with all factors 1 reads as 150, and
            // doubling scale alone makes it read as 300 without touching the stored value.
            return field * this.scale * scale * density
        }
        set(cellMinHeight) {
            var scale = 1.0
            if (slide != null) {
                scale = slide!!.getParentContentScale().toDouble()
            }
            field = cellMinHeight / this.scale / scale / density
        }

    /**
     * double 创建表格时候定义的[行]左右Padding值[单位]: dp
     */
    var cellHPadding = 24.0

    /**
     * double 创建表格时候定义的[列]上下Padding值[单位]: dp
     */
    var cellVPadding = 24.0

    /**
     * 变形调整时候，公共的Padding值
     * [单位]: dp
     */
    var cellPadding = 30.0

    var hasHorizontalHeader = false

    /**
     * Scratch matrix reused by every getCellBoundsInRotateCoordinate call, so calls on one
     * instance must not overlap across threads.
     */
    private val mTempMatrix: Matrix by lazy(LazyThreadSafetyMode.NONE) {
        Matrix()
    }

    public override fun clone(): TableBean {
        // The copy gets no view, so its x, y, pivot and rotation read 0 until start is called on
        // it.
        val tableBean = TableBean()
        tableBean.width = width
        tableBean.height = height
        // scale, slide and density are assigned before the minimum sizes because those setters
        // divide by the copy's own factors. With matching factors, the stored values come out
        // equal to this instance's stored values.
        tableBean.scale = scale
        // The slide reference is shared between original and copy, not duplicated.
        tableBean.slide = slide
        tableBean.density = density
        tableBean.cellMinWidth = cellMinWidth
        tableBean.cellMinHeight = cellMinHeight
        tableBean.cellHPadding = cellHPadding
        tableBean.cellVPadding = cellVPadding
        tableBean.cellPadding = cellPadding
        tableBean.hasHorizontalHeader = hasHorizontalHeader
        // The skin and every row are cloned, so later edits to the copy's cells or stroke do not
        // reach this table.
        tableBean.skin = skin.clone()

        val copyColumns: MutableList<Double> =
            Collections.synchronizedList(ArrayList())
        // Widths are Doubles, so copying the list elements gives the copy its own independent
        // sizes.
        for (column in columnWidths) {
            copyColumns.add(column)
        }
        tableBean.columnWidths.clear()
        tableBean.columnWidths.addAll(copyColumns)

        val copyRows: MutableList<Row> =
            Collections.synchronizedList(ArrayList())
        for (row in rows) {
            copyRows.add(row.clone())
        }
        tableBean.rows.clear()
        tableBean.rows.addAll(copyRows)
        return tableBean
    }

    fun start(view: View) {
        // Must be called before position, pivot or rotation matter. Until then the getters return
        // 0, and hit tests treat the table as unrotated at the origin.
        mView = view
    }

    /**
     * A width or height of -1.0 keeps the current minimum; any other value becomes the new minimum
     * through the scaling setter. Rows and columns are appended to the existing lists rather than
     * replacing them.
     */
    fun init(rowSize: Int, columnSize: Int, width: Double = -1.0, height: Double = -1.0) {
        if (width != -1.0) {
            cellMinWidth = width
        }
        if (height != -1.0) {
            cellMinHeight = height
        }
        // The getter value is used here. For example, 3 columns, a reported cellMinWidth of 300
        // and a stroke of 2 give a width of 902.
        this.width = columnSize * cellMinWidth+skin.strokeThickness
        this.height = rowSize * cellMinHeight+skin.strokeThickness

        if (columnSize > 0) {
            for (x in 0 until columnSize) {
                columnWidths.add(cellMinWidth)
            }
        }

        if (rowSize > 0) {
            for (y in 0 until rowSize) {
                // Every row starts at the reported minimum height with columnSize new empty cells.
                val eRow = Row()
                eRow.height = cellMinHeight
                val cells: MutableList<Cell> = Collections.synchronizedList(ArrayList())
                if (columnSize > 0) {
                    for (i in 0 until columnSize) {
                        val cell = Cell()
                        cells.add(cell)
                    }
                }
                eRow.cells = cells
                rows.add(eRow)
            }

        }
    }

    /**
     * Returns null instead of throwing for any out-of-range row or column and for a row whose cell
     * list is null or empty.
     */
    fun getCell(row: Int /*行*/, column: Int /*列*/): Cell? {
        if (rows.isEmpty()) {
            return null
        }
        val rowSize = rows.size
        if (row < 0 || row >= rowSize) {
            return null
        }
        val eRow: Row = rows[row]
        val cells = eRow.cells
        if (cells == null || cells.isEmpty()) {
            return null
        }
        val columnSize = cells.size
        if (column < 0 || column >= columnSize) {
            return null
        }
        return cells[column]
    }

    fun getRowNum(): Int {
        if (rows.isEmpty()) {
            return 0
        }
        return rows.size
    }

    fun getColumnNum(): Int {
        if (columnWidths.isEmpty()) {
            return 0
        }
        return columnWidths.size
    }

    fun addRow(num: Int): Boolean {
        // Inserts a row whose height is the reported cellMinHeight at the moment of the call.
        return addRow(num, cellMinHeight)
    }

    fun addRow(num: Int, rowHeight: Double): Boolean {
        var num = num
        // The index is clamped to 0..rows.size. For example, -5 inserts at the top and 99 on a
        // 3-row table appends at index 3.
        if (num < 0) num = 0 else if (num >= rows.size) num = rows.size
        // A table with no columns refuses new rows and returns false without changing height.
        if (columnWidths.isEmpty()) return false
        val row = Row()
        row.height = rowHeight
        val cells: MutableList<Cell> = Collections.synchronizedList(ArrayList())
        val columnWidth = columnWidths.size
        if (columnWidth > 0) {
            for (i in 0 until columnWidth) {
                val cell = Cell()
                cells.add(cell)
            }
        }
        row.cells = cells
        rows.add(num, row)
        // height grows by exactly the new row's height, so it stays the sum of row heights plus
        // the stroke added in init.
        height += rowHeight
        return true
    }

    /**
     * 删除表格的某一行数据
     */
    fun removeRow(num: Int): Boolean {
        if (rows.isEmpty()) return false
        if (num < 0 || num >= rows.size) return false
        // Only rows and height change; column widths stay even when the last row is removed.
        val rm: Row = rows.removeAt(num)
        height -= rm.height
        return true
    }

    /**
     * 添加表格列
     */
    fun addColumn(num: Int): Boolean {
        // Uses the reported cellMinWidth, which includes scale, density and the slide's content
        // scale.
        return addColumn(num, cellMinWidth)
    }

    fun addColumn(num: Int, width: Double): Boolean {
        var num = num
        // Both rows and columns must already exist; otherwise nothing changes and false is
        // returned.
        if (rows.isEmpty()) return false
        if (columnWidths.isEmpty()) return false
        if (num < 0) num = 0 else if (num >= columnWidths.size) num = columnWidths.size
        for (row in rows) {
            val cells = row.cells
            // Rows whose cell list is null or empty get no new cell, so they stay shorter than the
            // column count.
            if (cells != null && !cells.isEmpty()) {
                val cell = Cell()
                cells.add(num, cell)
            }
        }
        columnWidths.add(num, width)
        this.width += width
        return true
    }

    /**
     * 删除表格某一列数据
     */
    fun removeColumn(num: Int): Boolean {
        if (rows.isEmpty()) return false
        if (columnWidths.isEmpty()) return false
        if (num < 0 || num >= columnWidths.size) return false
        for (row in rows) {
            val cells = row.cells
            if (cells != null && !cells.isEmpty()) {
                // Rows with null or empty cell lists are skipped, as in addColumn, which avoids an
                // index error on them.
                cells.removeAt(num)
            }
        }
        val rm: Double = columnWidths.removeAt(num)
        width -= rm
        return true
    }

    fun updateColumnWidth(column: Int, cwidthValue: Double): Boolean {
        if (columnWidths.isEmpty()) return false
        if (column < 0 || column >= columnWidths.size) return false
        // The width is replaced by removing and re-inserting at the same index. For example,
        // changing 100 to 150 adds 50 to width.
        val rm: Double = columnWidths.removeAt(column)
        val diff: Double = cwidthValue - rm
        columnWidths.add(column, cwidthValue)
        width += diff
        return true
    }

    fun updateRowHeight(row: Int, rowHeight: Double): Boolean {
        if (rows.isEmpty()) return false
        if (row < 0 || row >= rows.size) return false
        // height moves by the difference. For example, a row of 50 set to 80 adds 30.
        val oldHeight = rows.get(row).height
        rows.get(row).height = rowHeight
        val diff = rowHeight - oldHeight
        height += diff
        return true
    }

    fun updateColumnWidthAndRowHeightByMatrix(matrix: Matrix) {
        // Only the matrix's x and y scale factors, as read by MatrixUtil, are used here.
        val scaleX = MatrixUtil.getMatrixScaleX(matrix)
        val scaleY = MatrixUtil.getMatrixScaleY(matrix)
        // New widths are gathered first because updateColumnWidth removes and re-inserts entries
        // in columnWidths, which would break an iteration over that same list. For example, [100,
        // 200] with scaleX 1.5 becomes [150, 300] and width grows by 150.
        val tempColumnWidths = ArrayList<Double?>()
        for (width in columnWidths) {
            tempColumnWidths.add(width * scaleX)
        }
        tempColumnWidths.forEachIndexed { idx, value ->
            updateColumnWidth(idx, value!!)
        }
        // map snapshots the heights before any updateRowHeight call, for the same reason.
        rows.map { it.height }.forEachIndexed { idx, value ->
            updateRowHeight(idx, value * scaleY)
        }
        // Only scaleX feeds scale, so cellMinHeight is set again afterwards to follow the vertical
        // factor. Example: scaleX 2 doubles every column
        // width and the reported cellMinWidth.
        val oldMinHeight = cellMinHeight
        // oldMinHeight was read under the old scale. For example, with scale 1, cellMinHeight 150,
        // scaleX 2 and scaleY 3, scale becomes 2 and the setter below stores 450 / 2 = 225.
        scale *= scaleX
        // That stored 225 reads back as 225 × 2 = 450, which is the old minimum times scaleY.
        cellMinHeight = oldMinHeight * scaleY
    }

    /**
     * Returns the cell rectangle in table-local coordinates by summing the widths of the preceding
     * columns and heights of the preceding rows. For example, widths [100, 200] and heights [50,
     * 60] give (1, 1) → left 100, top 50, right 300, bottom 110. Indexes are not range-checked.
     */
    fun getBounds(row: Int, column: Int): RectF {
        val rowHeights: MutableList<Double> = ArrayList()
        for (eRow in rows) {
            rowHeights.add(eRow.height)
        }
        var left = 0f
        var top = 0f
        if (column > 0) {
            for (i in 0 until column) {
                left += columnWidths[i].toFloat()
            }
        }
        if (row > 0) {
            for (i in 0 until row) {
                top += rowHeights[i].toFloat()
            }
        }
        val right = left + columnWidths[column].toFloat()
        val bottom = top + rowHeights[row].toFloat()
        return RectF(left, top, right, bottom)
    }

    /**
     * 根据元素 id 恢复单元格中元素的绑定状态
     */
    fun restoreBinding(vararg elements: ElementView<*>) {
        // For every element, each cell that records its id but does not yet hold that element
        // object gets it added back. Cells that never recorded the id are left unchanged.
        for (element in elements) {
            for (row in rows) {
                val cells = row.cells
                if (cells != null) {
                    for (cell in cells) {
                        val isContained = cell.containsSelectedElementId(element.id)
                        if (isContained && !cell.containsSelectedElement(element)) {
                            cell.addSelectedElement(element)
                        }
                    }
                }
            }
        }
    }

    /**
     * Finds the cell from this table's geometry, but binds into the same indexes of tableBean's
     * rows, which defaults to this table.
     */
    fun normalBindElementsToCell(elements: List<ElementView<*>>, tableBean: TableBean = this) {
        for (element in elements) {
            var tempX = 0f
            var tempY = 0f
            // The anchor point is the first stroke point for ink and the element's x and y for
            // everything else. unbindElementsToCell uses the same rule.
            if (element is InkElement) {
                tempX = element.points[0].x
                tempY = element.points[0].y
            } else {
                tempX = element.x
                tempY = element.y
            }
            val cellInfo = findCellContains(tempX, tempY)
            NLog.d(TAG, "normalBindElementsToCell row: ${cellInfo?.row}, column: ${cellInfo?.column}")
            if (cellInfo != null) {
                val cell = tableBean.rows[cellInfo.row].cells?.get(cellInfo.column)
                // Elements already held by the cell are skipped, so repeated calls do not bind
                // twice.
                if (cell != null && !cell.containsSelectedElement(element)) {
                    cell.addSelectedElement(element)
                }
            }
        }
    }

    fun quickBindElementsToCell(row: Int, column: Int, elements: List<ElementView<*>>, tableBean: TableBean = this) {
        // -1 in either index means "no cell" and nothing is bound. Other indexes are used
        // unchecked.
        if (row != -1 && column != -1) {
            val cell = tableBean.rows[row].cells?.get(column)
            if (cell != null) {
                for (element in elements) {
                    if (!cell.containsSelectedElement(element)) {
                        cell.addSelectedElement(element)
                    }
                }
            }
        }
    }

    /**
     * Returns one CellNumInfo per element that was unbound, listing cells to refresh. The list can
     * repeat a cell when several of the elements were bound to it.
     */
    fun unbindElementsToCell(isNeedFindCell: Boolean = true, elements: List<ElementView<*>>): MutableList<CellNumInfo> {
        val bindCellInfos = mutableListOf<CellNumInfo>()
        for (element in elements) {
            if (isNeedFindCell) {
                var tempX = 0f
                var tempY = 0f
                if (element is InkElement) {
                    tempX = element.points[0].x
                    tempY = element.points[0].y
                } else {
                    tempX = element.x
                    tempY = element.y
                }
                // The cell under the anchor point is tried first. If it does not hold the element,
                // the full scan below removes it from whichever cell does.
                val cellInfo = findCellContains(tempX, tempY)
                if (cellInfo != null) {
                    val eCell = rows[cellInfo.row].cells?.get(cellInfo.column)
                    val remove = eCell?.removeSelectedElement(element)
                    NLog.d(TAG, "unbindElementsToCellByUnbind find remove: $remove")
                    if (remove != null && remove) {
                        bindCellInfos.add(cellInfo)
                        continue
                    }
                }
            }

            val cellInfo = unbindElementsToCell(element)
            if (cellInfo != null) {
                bindCellInfos.add(cellInfo)
            }
        }
        return bindCellInfos
    }

    /**
     * 单独解绑单个元素
     * @return 需要刷新的cell index
     */
    private fun unbindElementsToCell(element: ElementView<*>): CellNumInfo? {
        // Scans row by row. The return inside these inline lambdas leaves the whole method at the
        // first cell that actually removed the element.
        rows.forEachIndexed { rowIdx, row ->
            row.cells?.forEachIndexed {cellIdx, cell ->
                if (cell.containsSelectedElement(element)) {
                    val remove = cell.removeSelectedElement(element)
                    NLog.d(TAG, "unbindElementsToCellByUndo remove: $remove")
                    if (remove) {
                        return CellNumInfo(rowIdx, cellIdx)
                    }
                }
            }
        }
        return null
    }

    /**
     * Shifts the table-local rectangle by the view position, rotates it about the rotated pivot,
     * then rotates it back by -rotation about the origin. The two rotations cancel in direction,
     * so the rectangle stays axis-aligned with left < right and top < bottom. It is only moved to
     * bounds − pivot + R(−rotation)(pivot + position); with rotation 0 that is just bounds plus
     * position.
     */
    fun getCellBoundsInRotateCoordinate(bounds: RectF): RectF {
        mTempMatrix.setRotate(rotation, pivotX + x, pivotY + y)

        var targetPoints: FloatArray = floatArrayOf(
            bounds.left + x,
            bounds.top + y,
            bounds.right + x,
            bounds.bottom + y,
        )
        // Only the two corners are mapped, which is enough because the net transform is a pure
        // shift.
        mTempMatrix.mapPoints(targetPoints)
        mTempMatrix.setRotate(-rotation)
        mTempMatrix.mapPoints(targetPoints)
        return RectF(targetPoints[0], targetPoints[1], targetPoints[2], targetPoints[3])
    }

    /**
     * Collects every element bound to any cell in the row, in cell order. An element bound to two
     * cells appears twice, and row is not range-checked.
     */
    fun findBindElementsByRow(row: Int): MutableList<ElementView<*>>{
        val bindElements = mutableListOf<ElementView<*>>()
        rows[row].cells?.forEach { cell ->
            cell.getSelectedElementsSize().takeIf { size -> size > 0 }?.let { size ->
                for (idx in 0 until size) {
                    cell.getSelectedElement(idx)?.let { selectedElement ->
                        bindElements.add(selectedElement)
                    }
                }
            }
        }
        return bindElements
    }

    fun findBindElementsByColumn(column: Int): MutableList<ElementView<*>>{
        val bindElements = mutableListOf<ElementView<*>>()

        rows.forEach {
            // Rows whose cell list is null or empty are skipped. The column index itself is not
            // range-checked.
            val cell = it.cells?.takeIf{ size -> size.isNotEmpty() }?.let{ cell -> cell[column] } ?: return@forEach

            cell.getSelectedElementsSize().takeIf { size -> size > 0 }?.let {
                for (idx in 0 until it) {
                    cell.getSelectedElement(idx)?.let { selectedElement ->
                        bindElements.add(selectedElement)
                    }
                }
            }
        }

        return bindElements
    }

    /**
     * Returns each input element once for every cell that holds it, ordered by cell (row by row)
     * and then by input order. Elements bound nowhere are left out.
     */
    fun findBindElements(elements: List<ElementView<*>>): ArrayList<ElementView<*>> {
        val bindElements = arrayListOf<ElementView<*>>()
        rows.forEach { row ->
            row.cells?.forEach { cell ->
                elements.forEach {
                    val contains = cell.containsSelectedElement(it)
                    NLog.d(TAG, "findBindElements contains: $contains, element: $it")
                    if (contains) {
                        bindElements.add(it)
                    }
                }
            }
        }
        return bindElements
    }

    /**
     * 遍历查找在哪个cell中
     */
    fun findCellContains(x: Float, y: Float): CellNumInfo? {
        val inputPoint = PointF(x, y)
        // The point is rotated while the cell rectangles go through
        // getCellBoundsInRotateCoordinate, so both are compared in the same frame.
        val tempPoint = Util.getRotatePoint(inputPoint, rotation)
        if (columnWidths.isEmpty()) {
            return null
        }
        val cellRowHeights = rows.map { it.height }
        rows.forEachIndexed { rNum, row ->
            row.cells?.forEachIndexed { cNum, cell ->
                val cellBounds = cell.getBounds(rNum, cNum, cellRowHeights, columnWidths)
                val rotateCellBounds = getCellBoundsInRotateCoordinate(cellBounds)
                // RectF.contains includes the left and top edges and excludes the right and bottom
                // edges. A point on a shared edge therefore belongs to the right or lower cell,
                // and the first match wins.
                if (rotateCellBounds.contains(tempPoint.x, tempPoint.y)) {
                    return CellNumInfo(rNum, cNum)
                }
            }
        }
        return null
    }

    /**
     * 查找选中行线或者列线
     * @return int 数组，具体含义为 [row, column] row=0 表示第一行线 , column 同理
     * 0 为行，1为列
     */
    fun findPointInRowColumnLine(x: Float, y: Float, extendSize: Float, slideScale: Float): Array<Int> {
        val inputPoint = PointF(x, y)
        val tempPoint = Util.getRotatePoint(inputPoint, rotation)
        val tempX = tempPoint.x
        val tempY = tempPoint.y

        NLog.d(TAG, "input xy: ($tempX,$tempY) scale: $slideScale")

        // The local rows and columns below hold line rectangles and shadow the rows property.
        var lineRects = getAllRowColumnLineRect(extendSize, slideScale)
        var rows = lineRects[0]
        var columns = lineRects[1]

        var rowColumn: Array<Int> = arrayOf(-1, -1)
        rows.forEachIndexed { idx, rect ->
            extendRectF(rect, extendSize)
            val contain = rect.contains(tempX, tempY)
            if (contain) {
                NLog.d(TAG, "row line ${idx} contain")
                // Later matches overwrite earlier ones, so where hit areas overlap, the lower line
                // wins; the same applies to columns further right.
                rowColumn[0] = idx
            }
        }

        columns.forEachIndexed { idx, rect ->
            extendRectF(rect, extendSize)
            val contain = rect.contains(tempX, tempY)
            if (contain) {
                NLog.d(TAG, "column line ${idx} contain")
                rowColumn[1] = idx
            }
        }

        NLog.d(TAG, "row lines: $rows ---- column lines $columns")
        return rowColumn
    }

    /**
     * Builds zero-thickness rectangles for every grid line from the cell bounds. Row lines are the
     * top edge of each row plus the last row's bottom edge, giving rows + 1 entries. Column lines
     * are the left edge of each column plus the last column's right edge, giving columns + 1
     * entries. Either null bound returns an empty list.
     */
    private fun getAllRowColumnLineRect(extendSize: Float = 0f, scale: Float = 1f): List<ArrayList<RectF>> {
        var rowsA = rows
        var cellRowHeights = rowsA.map { it.height }
        var rowLines = arrayListOf<RectF>()
        var columnLines = arrayListOf<RectF>()
        rowsA.forEachIndexed { row, eRow ->
            // 行线矩形
            eRow.cells?.forEachIndexed { column, eCell ->
                if (column == columnWidths.count() - 1) {
                    val leftCell = eCell.getBounds(row, 0, cellRowHeights, columnWidths)
                    val rightCell = eCell.getBounds(row, columnWidths.count() - 1, cellRowHeights, columnWidths)
                    if (leftCell == null || rightCell == null) {
                        return emptyList()
                    }
                    // Setting bottom to the row's bottom minus its height collapses the rectangle
                    // onto the row's top edge.
                    rowLines.add(RectF(
                            leftCell.left,
                            leftCell.top,
                            rightCell.right,
                            rightCell.bottom - eRow.height.toFloat()))

                    if (row == rowsA.count() - 1) {
                        rowLines.add(RectF(
                                leftCell.left,
                                leftCell.top + eRow.height.toFloat(),
                                rightCell.right,
                                rightCell.bottom))
                    }
                }

                // 列线矩形
                if (row == rowsA.count() - 1) {
                    val topCell = eCell.getBounds(0, column, cellRowHeights, columnWidths)
                    val bottomCell = eCell.getBounds(rowsA.count() - 1, column, cellRowHeights, columnWidths)
                    if (topCell == null || bottomCell == null) {
                        return emptyList()
                    }
                    // Subtracting the column width from the right edge collapses the rectangle
                    // onto the column's left edge.
                    columnLines.add(RectF(
                            topCell.left,
                            topCell.top,
                            bottomCell.right - columnWidths[column].toFloat(),
                            bottomCell.bottom
                    ))
                    if (column == columnWidths.count() - 1) {
                        columnLines.add(RectF(
                                topCell.left + columnWidths[column].toFloat(),
                                topCell.top,
                                bottomCell.right,
                                bottomCell.bottom
                        ))
                    }
                }
            }
        }

        // Each line is widened by half of extendSize plus stroke on every side and then scaled
        // about the origin, so the hit area covers the drawn stroke.
        val strokeSize = skin.strokeThickness.toFloat()
        rowLines.forEach { rect ->
            extendRectF(rect, (extendSize + strokeSize), scale)
        }
        columnLines.forEach { rect ->
            extendRectF(rect, (extendSize + strokeSize), scale)
        }

        var lineRects = arrayListOf<ArrayList<RectF>>()
        lineRects.add(0, rowLines)
        lineRects.add(1, columnLines)
        return lineRects
    }

    /**
     * Grows each side by half of extendSize and then multiplies every coordinate by scale, so
     * scaling is about the origin, not the center. For example, left 100, right 200, extendSize 10
     * and scale 2 give left 190 and right 410.
     */
    private fun extendRectF(eRectF: RectF, extendSize: Float, scale: Float = 1f) {
        eRectF.left = (eRectF.left - extendSize / 2) * scale
        eRectF.right = (eRectF.right + extendSize / 2) * scale
        eRectF.top = (eRectF.top - extendSize / 2) * scale
        eRectF.bottom = (eRectF.bottom + extendSize / 2) * scale
    }

    /**
     * Returns how far row line rowLine may move up or down before it reaches bound content or the
     * minimum padding. Directions with no limit return Float.MAX_VALUE: moving the bottom border
     * down and the top border up.
     */
    fun getCanMoveRowLineMaxOffset(rowLine: Int, minRowLinePadding: Float, isUpMove: Boolean): Float {
        var maxMoveOffset = kotlin.Float.MAX_VALUE
        // Defaults mean no extra extension and scale 1, though the stroke widening still applies;
        // the line is then mapped into the rotated frame like a cell.
        val rotateRowLineRect = getAllRowColumnLineRect()[0].let {
            getCellBoundsInRotateCoordinate(it[rowLine])
        }

        if (rowLine == rows.count()) {
            // For the bottom border, only the last row above it can limit movement, and only when
            // moving up.
            val lineUpRowElementBound = findMaxInkHeightBounds(rowLine - 1)
            val lineUpBoundsHeight = lineUpRowElementBound.height()
            val lineUpRowHeight = rows[rowLine - 1].height.toFloat()

            // 上移
            if (isUpMove) {
                val lineWithBindElementsSpace = rotateRowLineRect.top - lineUpRowElementBound.bottom
                maxMoveOffset = getLineMoveMaxOffset(
                        lineUpBoundsHeight, minRowLinePadding, lineUpRowHeight, lineWithBindElementsSpace)
            }
        } else {
            val lineDownElementBound = findMaxInkHeightBounds(rowLine)
            val lineDownBoundsHeight = lineDownElementBound.height()
            val lineDownRowHeight = rows[rowLine].height.toFloat()

            // 下移
            if (!isUpMove) {
                // Moving down is limited by the row below, measured from the line's bottom to the
                // top of that row's content.
                val lineWithBindElementsSpace = lineDownElementBound.top - rotateRowLineRect.bottom
                maxMoveOffset = getLineMoveMaxOffset(
                        lineDownBoundsHeight, minRowLinePadding, lineDownRowHeight, lineWithBindElementsSpace)
            }

            // Any line except the top border also has a row above it, which limits upward moves.
            if (rowLine != 0) {
                val lineUpElementBound = findMaxInkHeightBounds(rowLine - 1)
                val lineUpBoundsHeight = lineUpElementBound.height()
                val lineUpRowHeight = rows[rowLine - 1].height.toFloat()

                // 上移
                if (isUpMove) {
                    val lineWithBindElementsSpace = rotateRowLineRect.top - lineUpElementBound.bottom
                    maxMoveOffset = getLineMoveMaxOffset(
                            lineUpBoundsHeight, minRowLinePadding, lineUpRowHeight, lineWithBindElementsSpace)
                }
            }
        }
        return maxMoveOffset
    }

    // 根据边界最小间距值，计算线段最大可移动距离
    private fun getLineMoveMaxOffset(boundsElementSpace: Float, minSpace: Float, cellSpace: Float, lineWithBindElementBoundSpace: Float): Float {
        var maxMoveOffset: Float
        // 无绑定元素，按照cell最大间距散空计算
        if (boundsElementSpace <= 0 && cellSpace > minSpace) {
            maxMoveOffset = cellSpace - minSpace
            NLog.d(TAG, "没有绑定元素 maxoffset: $maxMoveOffset")
        } else if (cellSpace <= minSpace) {
            maxMoveOffset = 0f
            NLog.d(TAG, "超过允许的最小间距")
        } else {
            // 与绑定元素计算边界散空计算
            maxMoveOffset = if (lineWithBindElementBoundSpace > 0) {
                lineWithBindElementBoundSpace
            } else {
                0f
            }
            NLog.d(TAG, "margin: $lineWithBindElementBoundSpace ==> offset: $maxMoveOffset ")
        }
        return maxMoveOffset
    }

    // 取最小可移动距离 (右/左)
    fun getCanMoveColumnLineOffset(columnLine: Int, minColumnLinePadding: Float, isLeftMove: Boolean): Float {
        var maxMoveOffset = kotlin.Float.MAX_VALUE
        val rotateColumnLineRect = getAllRowColumnLineRect()[1].let {
            getCellBoundsInRotateCoordinate(it[columnLine])
        }

        if (columnLine == columnWidths.count()) {
            val lineLeftElementBound = findMaxInkWidthBounds(columnLine - 1)
            val leftMaxBoundsWidth = lineLeftElementBound.width()
            val leftColumnWidth = columnWidths[columnLine - 1].toFloat()

            // 向左移动
            if (isLeftMove) {
                val lineWithBindElementsSpace = rotateColumnLineRect.left - lineLeftElementBound.right
                maxMoveOffset = getLineMoveMaxOffset(
                        leftMaxBoundsWidth, minColumnLinePadding, leftColumnWidth, lineWithBindElementsSpace)
            }
        } else {
            val lineRightElementBound = findMaxInkWidthBounds(columnLine)
            val rightMaxWidth = lineRightElementBound.width()
            val rightColumnWidth = columnWidths[columnLine].toFloat()

            // 向右移动
            if (!isLeftMove) {
                // Moving right is limited by the column to the right, measured from the line's
                // right edge to that column's content.
                val lineWithBindElementsSpace = lineRightElementBound.left - rotateColumnLineRect.right
                maxMoveOffset = getLineMoveMaxOffset(
                        rightMaxWidth, minColumnLinePadding, rightColumnWidth, lineWithBindElementsSpace)
            }
            if (columnLine != 0) {
                val lineLeftElementBound = findMaxInkWidthBounds(columnLine - 1)
                val leftMaxWidth = lineLeftElementBound.width()
                val leftColumnWidth = columnWidths[columnLine - 1].toFloat()

                // 向左移动
                if (isLeftMove) {
                    val lineWithBindElementBoundSpace = rotateColumnLineRect.left - lineLeftElementBound.right
                    maxMoveOffset = getLineMoveMaxOffset(
                            leftMaxWidth, minColumnLinePadding, leftColumnWidth, lineWithBindElementBoundSpace)
                }
            }
        }
        return maxMoveOffset
    }

    /**
     * 收缩操作(拖拽更新cell)的时候，最终执行的推动cell操作，会遵循内容元素中心对齐规则
     * 如果想减少搜索次数，请确保row和column的准确性
     */
    fun findTargetInkBoundsByShrink (rotateCellBounds: RectF, row: Int = 0, column: Int = 0): RectF {
        val targetBounds = RectF(rotateCellBounds)

        // 查找column对应可能存在的outbindElements，获取最大宽度和padding，修正left, right
        var inkMaxBounds: RectF
        var maxBoundsWidth: Float
        var leftDifference = 0f
        var rightDifference = 0f

        inkMaxBounds = findMaxInkWidthBounds(column)
        maxBoundsWidth = inkMaxBounds.width()
        // Adding these differences to the cell edges makes the target edges equal the content's
        // left and right.
        if (maxBoundsWidth - cellMinWidth > 0.1) {
            leftDifference = inkMaxBounds.left - rotateCellBounds.left
            rightDifference = inkMaxBounds.right - rotateCellBounds.right
        } else {
            val containerWidth = columnWidths[column]
            if (containerWidth - cellMinWidth > 0.1) {
                if (maxBoundsWidth <= 0) {
                    // Without content, the cell shrinks evenly. For example, a column of 400 with
                    // a minimum of 300 moves left by +50 and right by −50, leaving a width of 300.
                    leftDifference = ((containerWidth - cellMinWidth) / 2).toFloat()
                    rightDifference = -leftDifference
                } else {
                    // With content, the target spans the minimum width centered on it. For
                    // example, a minimum of 300 and content from 100 to 200 give halfIdeaDiff 100,
                    // so the target runs from 0 to 300.
                    val halfIdeaDiff: Float = (cellMinWidth.toFloat() - maxBoundsWidth) / 2
                    val boundsDiffToLeft: Float = inkMaxBounds.left - rotateCellBounds.left
                    val boundsDiffToRight: Float = rotateCellBounds.right - inkMaxBounds.right
                    leftDifference = (boundsDiffToLeft - halfIdeaDiff)
                    rightDifference = (halfIdeaDiff - boundsDiffToRight)
                }
            }
        }

        var topDifference = 0f
        var bottomDifference = 0f
        inkMaxBounds = findMaxInkHeightBounds(row)
        val maxBoundsHeight = inkMaxBounds.height()
        if (maxBoundsHeight - cellMinHeight > 0.1) {
            topDifference = inkMaxBounds.top - rotateCellBounds.top
            bottomDifference = inkMaxBounds.bottom - rotateCellBounds.bottom
        } else {
            // Row height is compared with the reported cellMinHeight, which includes scale and
            // density, just as column width is compared with cellMinWidth above.
            val containerHeight = rows.get(row).height
            if (containerHeight - cellMinHeight > 0.1) {
                if (maxBoundsHeight <= 0) {
                    topDifference = ((containerHeight - cellMinHeight) / 2).toFloat()
                    bottomDifference = -topDifference
                } else {
                    val halfIdeaDiff: Float = (cellMinHeight.toFloat() - maxBoundsHeight) / 2
                    val boundsDiffToTop: Float = inkMaxBounds.top - rotateCellBounds.top
                    val boundsDiffToBottom: Float = rotateCellBounds.bottom - inkMaxBounds.bottom
                    topDifference = (boundsDiffToTop - halfIdeaDiff)
                    bottomDifference = (halfIdeaDiff - boundsDiffToBottom)
                }
            }
        }

        targetBounds.set(targetBounds.left + leftDifference,
            targetBounds.top + topDifference,
            targetBounds.right + rightDifference,
            targetBounds.bottom + bottomDifference)

        return targetBounds
    }

    /**
     * Union of the rotated bounds of every element bound in the row. Starting from an empty RectF,
     * the first non-empty bounds become the result, and the union stays empty when nothing is
     * bound.
     */
    private fun findMaxInkHeightBounds(rowNum: Int): RectF {
        val targetBounds = RectF()
        val rowCells = rows[rowNum].cells ?: return targetBounds
        if (rowCells.isEmpty()) {
            return targetBounds
        }

        for (cell in rowCells) {
            targetBounds.union(cell.getSelectedElementRotateBounds(rotation, 30f))
        }
        return targetBounds
    }

    /**
     * Same union taken down one column across every row. Rows whose cell list is null are skipped.
     */
    private fun findMaxInkWidthBounds(columnNum: Int): RectF {
        val targetBounds = RectF()
        for (row: Row in rows) {
            val cells = row.cells ?: continue
            val cell = cells[columnNum] ?: continue
            targetBounds.union(cell.getSelectedElementRotateBounds(rotation, 30f))
        }
        return targetBounds
    }

    /**
     * Equality compares row and column only.
     */
    data class CellNumInfo(var row: Int, var column: Int) {
        override fun equals(other: Any?): Boolean {
            return other is CellNumInfo && this.row == other.row && this.column == other.column
        }

        override fun hashCode(): Int {
            // The hash comes from the concatenated digits, so (1, 23) and (12, 3) share a hash.
            // This stays consistent with equals because equal values always produce equal strings.
            return ("" + row + column).hashCode()
        }
    }

    companion object {
        private const val TAG = "TableBean"

        /**
         * Fixed padding value exposed on the companion; the 30f passed to
         * getSelectedElementRotateBounds above is written literally rather than taken from here.
         */
        const val PADDING = 30F

        const val DIRECTION_TOP = "top"
        const val DIRECTION_BOTTOM = "bottom"
        const val DIRECTION_LEFT = "left"
        const val DIRECTION_RIGHT = "right"
    }
}
