/*
 * Binds element views into table cells and resizes a cell to fit them, and does the reverse on
 * unbind. Pointer gestures report through startExpand, continueExpand and endExpand, which record
 * each pointer's cell in MultiPointerBindCache and grow the target cell at most once per 100 ms
 * while drawing. bind either caches elements per cell while a target pointer is active, for
 * tryMultiPointerExpand to bind later, or binds them straight to the target cell. Every resize
 * goes through scaleTable, which returns a ScaleResultBean for the caller's layoutCallback, and
 * bindElementsTransform then shifts the cell's bound elements by the computed edge offsets.
 */
package com.evrebex.synevel.display.element.table.presenter.bind

import android.graphics.Matrix
import android.graphics.RectF
import android.util.Log
import com.evrebex.dss.util.isDebug
import com.evrebex.synevel.display.MXBoardView
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.InkElement
import com.evrebex.synevel.display.element.table.TableElement
import com.evrebex.synevel.display.element.table.bean.Cell
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.display.element.table.util.Util
import com.evrebex.synevel.log.NLog

/**
 * Holds no table data of its own: mTableBean supplies cell geometry and bindings, and
 * mTableElement supplies the view bounds, rotation and the postDelayed queue used for delayed
 * unbinds.
 */
class BindPresenter(
    private val mTableBean: TableBean,
    private val mTableElement: TableElement
) {

    companion object {
        private const val TAG = "BindPresenter"
        /**
         * Delay in milliseconds before a type 1 unbind runs, and also how long board input is
         * disabled meanwhile.
         */
        private const val UNBIND_DELAY_TIME = 1000L
        /**
         * Minimum gap in milliseconds between two growth steps in continueExpand.
         */
        private const val EXPAND_MIN_TIME = 100
    }

    /**
     * Created on first use without synchronization, so it must stay on one thread; it moves the
     * elements bound to a cell after that cell's edges change.
     */
    val bindElementsTransform by lazy(LazyThreadSafetyMode.NONE) {
        BindElementsTransform(mTableBean)
    }

    private val mMultiPointerBindCache by lazy(LazyThreadSafetyMode.NONE) {
        MultiPointerBindCache()
    }

    /**
     * Time of the target pointer's last growth step; it is 0 after a gesture ends.
     */
    private var mLastExpandTime: Long = 0L

    fun isCanMultiPointer(): Boolean {
        // With no pointer cached, any pointer may start; otherwise the cache's
        // isEnabledMultiPointer flag decides.
        if (mMultiPointerBindCache.pointerIdMapSize() == 0) {
            return true
        }
        return mMultiPointerBindCache.isEnabledMultiPointer
    }

    fun isHasCanNotBindMultiPointer(): Boolean {
        if (mMultiPointerBindCache.isEnabledMultiPointer) {
            return false
        }
        if (mMultiPointerBindCache.pointerIdMapSize() <= 0) {
            return false
        }
        // A lone pointer while a target pointer id is set is a normal single-pointer gesture, not
        // a blocked one.
        if (mMultiPointerBindCache.pointerIdMapSize() == 1 && mMultiPointerBindCache.getTargetPointerId() != -1) {
            return false
        }
        return true
    }

    fun startExpand(pointerId: Int, x: Float, y: Float, vararg elements: ElementView<*>) {
        val cellNumInfo = mTableBean.findCellContains(x, y)
        // A touch outside all cells, or pointer id -1, records nothing for this pointer.
        if (cellNumInfo != null && pointerId != -1) {
            mMultiPointerBindCache.cache(pointerId, cellNumInfo)
        }
        // Only the target pointer starts the clock that continueExpand measures against.
        if (mMultiPointerBindCache.isTargetPointId(pointerId)) {
            mLastExpandTime = System.currentTimeMillis()
        }
        NLog.d(
            TAG,
            "startExpand pointerId: $pointerId, mTargetPointerId: ${mMultiPointerBindCache.getTargetPointerId()}"
        )
    }

    fun continueExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ): ScaleResultBean? {
        if (!mMultiPointerBindCache.isTargetPointId(pointerId)) {
            return null
        }
        // Example: a start at t=1000 and a move at t=1050 give 50, so it returns null; a move at
        // t=1150 gives 150, grows the cell and resets the clock to 1150.
        val intervalExpandTime = System.currentTimeMillis() - mLastExpandTime
        if (isDebug()) {
            NLog.d(TAG, "continueExpand offsetExpandTime: $intervalExpandTime")
        }
        return if (intervalExpandTime > EXPAND_MIN_TIME) {
            mLastExpandTime = System.currentTimeMillis()
            scaleUpTable(getTargetRow(), getTargetColumn())
        } else {
            null
        }
    }

    fun endExpand(
        pointerId: Int,
        x: Float,
        y: Float,
        vararg elements: ElementView<*>
    ): ScaleResultBean? {
        var resultBean: ScaleResultBean? = null
        // Each lifted pointer is dropped; the cell gets one final, unthrottled growth step only
        // when the last pointer leaves.
        mMultiPointerBindCache.remove(pointerId)
        if (mMultiPointerBindCache.pointerIdMapSize() == 0) {
            // Row and column are read before the target pointer id is reset below.
            val row = getTargetRow()
            val column = getTargetColumn()
            resultBean = scaleUpTable(row, column)
            NLog.d(TAG, "endExpand targetRow: $row, targetColumn: $column")
            mLastExpandTime = 0L
            mMultiPointerBindCache.resetTargetPointerId()
        }
        return resultBean
    }

    fun tryMultiPointerExpand(layoutCallback: (ScaleResultBean?) -> Unit) {
        val size = mMultiPointerBindCache.cellNumInfoMapSize()
        NLog.d(TAG, "tryMultiPointerExpand size: $size")
        for (index in 0 until size) {
            // Each cached cell gets its own elements bound and its own layoutCallback call; the
            // cache is emptied afterwards whether or not a cell had elements.
            val cellNumInfo = mMultiPointerBindCache.keyAtCellNumInfoMap(index) ?: continue
            val elements = mMultiPointerBindCache.get(cellNumInfo)
            if (elements != null) {
                mTableBean.quickBindElementsToCell(cellNumInfo.row, cellNumInfo.column, elements)
                layoutCallback(scaleUpTable(cellNumInfo.row, cellNumInfo.column))
            }
        }
        mMultiPointerBindCache.clear()
    }

    fun bind(
        elements: List<ElementView<*>>,
        type: Int,
        layoutCallback: (ScaleResultBean?) -> Unit
    ) {
        // While a target pointer is active, the elements are only cached under the cell they lie
        // in, to be bound later in tryMultiPointerExpand.
        if (mMultiPointerBindCache.getTargetPointerId() != -1) {
            elements.forEach {
                var x: Float = it.x
                var y: Float = it.y
                // Ink is located by its first point instead of the view's x and y.
                if (it is InkElement) {
                    x = it.points[0].x
                    y = it.points[0].y
                }
                val cellNumInfo = mTableBean.findCellContains(x, y)
                if (cellNumInfo == null) {
                    // 找不到目标单元格信息，跳过
                    Log.w(TAG, "bind can not find cell($x, $y)")
                    return@forEach
                }
                mMultiPointerBindCache.cache(cellNumInfo, listOf(it))
            }
            NLog.d(TAG, "bind multi pointer, start to cache, return")
            return
        }
        // With no target cell both indices are -1, so bindElementsToCell falls back to
        // normalBindElementsToCell and scaleUpTable hands null to layoutCallback.
        bind(elements, type, getTargetRow(), getTargetColumn(), layoutCallback)
    }

    /**
     * 绑定元素到表格中
     *
     * @param elements 需要绑定的元素列表
     * @param type     绑定类型
     * @param row      目标单元格的行号
     * @param column   目标单元格的列号
     * @param layoutCallback 布局回调
     */
    fun bind(
        elements: List<ElementView<*>>,
        type: Int,
        row: Int,
        column: Int,
        layoutCallback: (ScaleResultBean?) -> Unit
    ) {
        NLog.d(TAG, "bind elements size: ${elements.size}, row: $row, column: $column")

        // The trailing lambda is tryDelayUnbind's unbindCallback: any of these elements that are
        // already bound are unbound and their cells shrunk first, at once because runAtOnce is
        // true, and only then are they bound to row and column and that cell grown.
        tryDelayUnbind(true, elements, type, layoutCallback) {
            bindElementsToCell(row, column, elements.toList())
            layoutCallback(
                scaleUpTable(row, column).also {
                    NLog.d(TAG, "bind layoutCallback resultBean: $it")
                }
            )
        }
    }

    /**
     * 解绑元素
     *
     * @param elements      需要解绑的元素列表
     * @param type          解绑动作类型
     * @param unbindCallback 需要解绑回调
     * @param layoutCallback 解绑后到布局回调
     */
    fun unbind(
        elements: List<ElementView<*>>,
        type: Int,
        unbindCallback: (() -> Unit)? = null,
        layoutCallback: (ScaleResultBean?) -> Unit
    ) {
        NLog.d(TAG, "unbind elements size: ${elements.size}")
        // runAtOnce stays false here, so a type 1 unbind is delayed by UNBIND_DELAY_TIME.
        tryDelayUnbind(
            elements = elements,
            type = type,
            layoutCallback = layoutCallback,
            unbindCallback = unbindCallback,
        )
    }

    /**
     * 尝试延迟解绑元素
     *
     * @param runAtOnce   是否立即执行解绑
     * @param elements    需要解绑的元素列表
     * @param type        解绑动作类型
     * @param layoutCallback 解绑后到布局回调
     * @param unbindCallback 需要解绑回调
     */
    private fun tryDelayUnbind(
        runAtOnce: Boolean = false,
        elements: List<ElementView<*>>,
        type: Int,
        layoutCallback: (ScaleResultBean?) -> Unit,
        unbindCallback: (() -> Unit)? = null
    ) {
        // Only elements the table already holds are unbound; if there are none, the callback runs
        // straight away so a pending bind still goes ahead.
        val temp = mTableBean.findBindElements(elements)
        NLog.d(
            TAG,
            "tryDelayUnbind runAtOnce: $runAtOnce, type: $type, elements size: ${elements.size}, temp size: ${temp.size}"
        )
        if (temp.isEmpty()) {
            NLog.d(TAG, "tryDelayUnbind temp is empty, return")
            unbindCallback?.invoke()
            return
        }
        if (!runAtOnce && type == 1) {
            // Board input is disabled for the same 1000 ms that the unbind waits.
            tryDisableMXBoardViewTouchEvent(UNBIND_DELAY_TIME)
            mTableElement.postDelayed({
                innerUnbind(temp, layoutCallback)
                unbindCallback?.invoke()
                NLog.d(TAG, "tryDelayUnbind delay 1000ms unbind end, start callback")
            }, UNBIND_DELAY_TIME)
        } else {
            innerUnbind(temp, layoutCallback)
            unbindCallback?.invoke()
        }
    }

    /**
     * 内部解绑
     *
     * @param bindElementList 已经绑定的元素
     * @param layoutCallback   完成回调提供ScaleResultBean
     */
    private fun innerUnbind(
        bindElementList: List<ElementView<*>>,
        layoutCallback: (ScaleResultBean?) -> Unit
    ) {
        // 先解绑，获取需要被缩小的单元格
        val list = mTableBean.unbindElementsToCell(true, bindElementList)
        // 再缩小对应单元格
        scaleDownTable(list, layoutCallback)
    }

    /**
     * 缩放表格
     */
    private fun scaleUpTable(row: Int, column: Int): ScaleResultBean? {
        // 数据校验
        if (row == -1 || column == -1) {
            NLog.e(TAG, "scaleUpTable row: $row, column: $column, return")
            return null
        }
        // Only -1 is rejected up front; a null cells list yields a null result.
        val cell = mTableBean.rows[row].cells?.get(column)
        return if (cell == null) {
            null
        } else {
            // offsetBound holds how far each edge moved outward; the cell's bound elements are
            // shifted by it before the result goes back to the caller.
            return scaleTable(row, column, cell, true)?.apply {
                offsetBound?.let {
                    // 移动单元格中的元素
                    bindElementsTransform.moveBindElements(row, column, it)
                }
            }
        }
    }

    private fun scaleDownTable(
        list: List<TableBean.CellNumInfo>,
        layoutCallback: (ScaleResultBean?) -> Unit
    ) {
        val rows = mTableBean.rows
        val columnWidths = mTableBean.columnWidths
        // Nothing is shrunk while the table has no rows or no column widths.
        if (rows.isNullOrEmpty() || columnWidths.isNullOrEmpty()) {
            return
        }
        list.forEach {
            val cell = mTableBean.rows[it.row].cells?.get(it.column) ?: return@forEach
            val resultBean = scaleTable(it.row, it.column, cell, false) ?: return@forEach
            // Here the layout callback runs before the bound elements are moved, unlike in
            // scaleUpTable, where the move happens first.
            layoutCallback(resultBean)
            bindElementsTransform.moveBindElements(it.row, it.column, resultBean.offsetBound)
        }
    }

    private fun scaleTable(
        row: Int,
        column: Int,
        cell: Cell,
        isExpand: Boolean
    ): ScaleResultBean? {
        if (row == -1 || column == -1) {
            return null
        }
        val normalViewBounds = mTableElement.getBounds()
        val rotateViewBounds =
            Util.getBoundsInRotateCoordinate(normalViewBounds, mTableElement.getRotation())
        val normalCellBounds = mTableBean.getBounds(row, column)
        // Cell and table bounds are both taken in the rotated coordinate space, so their offsets
        // can be compared directly.
        val rotateCellBounds = mTableBean.getCellBoundsInRotateCoordinate(normalCellBounds)

        //获取划过的墨迹边界
        val rotateInkBounds = cell.getSelectedElementRotateBounds(mTableElement.getRotation(), 30f)
        //保证合并结果不小于当前行列大小
        val tempBounds = RectF()
        // Growing starts from the current cell, so the union can only enlarge it; shrinking starts
        // from an empty RectF, so the union takes the bounds from findTargetInkBoundsByShrink.
        if (isExpand) {
            tempBounds.set(rotateCellBounds)
        } else {
            rotateInkBounds.set(
                mTableBean.findTargetInkBoundsByShrink(
                    rotateCellBounds, row, column
                )
            )
        }
        tempBounds.union(rotateInkBounds)
        // Positive offsets mean an edge moved outward. Example: cell (100,100,200,150) and ink
        // (80,90,210,150) give left 20, top 10, right 10, bottom 0, a column width of 130 and a
        // row height of 60.
        val tempLeftOffsetBounds = rotateCellBounds.left - tempBounds.left
        val tempTopOffsetBounds = rotateCellBounds.top - tempBounds.top
        val tempRightOffsetBounds = tempBounds.right - rotateCellBounds.right
        val tempBottomOffsetBounds = tempBounds.bottom - rotateCellBounds.bottom
        // Only the left and top of the table bounds move, by the same offsets; right and bottom
        // stay as they were.
        rotateViewBounds.set(
            rotateViewBounds.left - tempLeftOffsetBounds,
            rotateViewBounds.top - tempTopOffsetBounds,
            rotateViewBounds.right,
            rotateViewBounds.bottom
        )

        // The four corners and the centre are rotated about the origin by the table's rotation in
        // degrees, then rotated back about the rotated centre. The result is the unrotated
        // rectangle placed around the point where the rotated centre lands, and its top-left
        // corner becomes the new x and y.
        val rotationMatrix = Matrix()
        rotationMatrix.setRotate(mTableElement.getRotation())
        val resetMatrix = Matrix()
        // 四个顶点加中心点
        val rectPts = FloatArray(10).apply {
            this[0] = rotateViewBounds.left
            this[1] = rotateViewBounds.top
            this[2] = rotateViewBounds.left + rotateViewBounds.width()
            this[3] = rotateViewBounds.top
            this[4] = rotateViewBounds.left + rotateViewBounds.width()
            this[5] = rotateViewBounds.top + rotateViewBounds.height()
            this[6] = rotateViewBounds.left
            this[7] = rotateViewBounds.top + rotateViewBounds.height()
            this[8] = rotateViewBounds.left + rotateViewBounds.width() / 2f
            this[9] = rotateViewBounds.top + rotateViewBounds.height() / 2f
        }
        rotationMatrix.mapPoints(rectPts)
        // 以旋转后的中心点反向旋转回来
        resetMatrix.setRotate(-mTableElement.getRotation(), rectPts[8], rectPts[9])
        resetMatrix.mapPoints(rectPts)

        var changeLocation = false
        // Growing moves the table only when it grew left or up; shrinking moves it whenever the
        // left or top edge changed in either direction.
        changeLocation = if (isExpand) {
            (tempLeftOffsetBounds > 0 || tempTopOffsetBounds > 0)
        } else {
            (tempLeftOffsetBounds != 0f || tempTopOffsetBounds != 0f)
        }

        return ScaleResultBean().apply {
            // Without a location change, x, y and the pivot are left unset here.
            if (changeLocation) {
                this.x = rectPts[0]
                this.y = rectPts[1]
                // The pivot is half the width and half the height, which is the rectangle's centre
                // relative to its top-left corner.
                this.pivotX = (rectPts[2] - rectPts[0]) / 2
                this.pivotY = (rectPts[5] - rectPts[1]) / 2
            }
            this.row = row
            this.rowHeight = tempBounds.height().toDouble()
            this.column = column
            this.columnWidth = tempBounds.width().toDouble()
            this.offsetBound =
                RectF(
                    tempLeftOffsetBounds,
                    tempTopOffsetBounds,
                    tempRightOffsetBounds,
                    tempBottomOffsetBounds
                )
        }.also {
            NLog.d(TAG, "scaleTable changeLocation: $changeLocation")
        }
    }

    /**
     * 获取目标单元格的行号
     *
     */
    private fun getTargetRow(): Int {
        // -1 means there is no target cell, which scaleUpTable and bindElementsToCell check for.
        return mMultiPointerBindCache.getTargetCellNumInfo()?.row ?: -1
    }

    /**
     * 获取目标单元格的列号
     *
     */
    private fun getTargetColumn(): Int {
        return mMultiPointerBindCache.getTargetCellNumInfo()?.column ?: -1
    }

    /**
     * 绑定元素到单元格
     *
     */
    private fun bindElementsToCell(row: Int, column: Int, elements: List<ElementView<*>>) {
        // With a known cell the elements go straight into it; otherwise normalBindElementsToCell
        // is used with no cell given.
        if (row != -1 && column != -1) {
            mTableBean.quickBindElementsToCell(row, column, elements)
        } else {
            mTableBean.normalBindElementsToCell(elements)
        }
        // The table is marked as source only when something was bound.
        if (elements.isNotEmpty()) {
            mTableBean.isTableSource = true
        }
    }

    private fun tryDisableMXBoardViewTouchEvent(disableTime: Long) {
        (mTableElement.parent?.parent as? MXBoardView)?.disable(disableTime)
    }
}
