/*
 * Keeps elements bound to table cells moving with the table when an operation, a new row or
 * column, or a moved cell edge shifts them. Shifts come from two sources: comparing positions
 * taken before an operation with the locations cells record afterwards, or row/column and edge
 * offsets that moveBindElements turns into one translation per cell in the table's rotated frame.
 * Every move goes through moveBindElement, which only acts on PencilInkElement instances. Every
 * translation is built in a single scratch Matrix that each step overwrites.
 */
package com.evrebex.synevel.display.element.table.presenter.bind

import android.graphics.Matrix
import android.graphics.PointF
import android.graphics.RectF

import androidx.collection.ArrayMap

import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.ink.PencilInkElement
import com.evrebex.synevel.display.element.table.bean.Cell
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.display.element.table.util.Util
import com.evrebex.synevel.display.undoredo.bean.TableContainerBean
import com.evrebex.synevel.log.NLog

import kotlin.LazyThreadSafetyMode

/**
 * 绑定元素的位置跟随类
 */
class BindElementsTransform(private val mTableBean: TableBean) {

    /**
     * Shared scratch matrix that every move resets with setTranslate or setRotate before use. NONE
     * lazy mode does no locking, so calls must not overlap across threads.
     */
    private val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) {
        Matrix()
    }

    /**
     * 此方法用于更新绑定元素的位置
     */
    fun updateBindElementLocation(containerBean: TableContainerBean) {
        // 保存操作之前的绑定元素位置
        val oldLocationMap = ArrayMap<Any, PointF>()
        // First pass reads the current table, meaning the state before containerBean is applied.
        mTableBean.rows.forEach { row ->
            row.cells?.forEach { cell ->
                val size = cell.getSelectedElementsSize()
                if (size > 0) {
                    for (i in 0 until size) {
                        val element = cell.getSelectedElement(i)
                        // Elements named in either boundElements or unboundElements are left out,
                        // so the second pass never moves them.
                        if (element != null && !containerBean.boundElements.contains(element)
                            && !containerBean.unboundElements.contains(element)  // 进这里if表示这个元素不在本次操作范围内
                        ) {
                            // Keyed by id rather than by instance so the second pass can match
                            // elements read from containerBean.tableBean.
                            oldLocationMap[element.id] = PointF(element.x, element.y)
                        }
                    }
                }
            }
        }
        // 对比操作后的绑定元素位置，修正元素位置
        containerBean.tableBean?.rows?.forEach { row ->
            row.cells?.forEach { cell ->
                val size = cell.getSelectedElementsSize()
                if (size > 0) {
                    for (i in 0 until size) {
                        val element = cell.getSelectedElement(i)
                        if (element != null) {
                            // oldLocationMap存的是元素操作前的位置，locationInfo是单元格记录的元素新位置
                            // 两者之差就是元素要移动的dx,dy
                            val oldLocationInfo = oldLocationMap[element.id]
                            // No entry means the element was excluded above or was not in the
                            // current table, so it stays put.
                            if (oldLocationInfo != null) {
                                val locationInfo = cell.getSelectedElementsLocation(element.id)
                                NLog.d(
                                    TAG,
                                    "updateBindElementLocation element.id: " + element.id + ", locationInfo: " + locationInfo
                                )
                                // Example: old position (100, 50) and recorded location (130, 50)
                                // give dx 30 and dy 0, so the element moves 30 right.
                                if (locationInfo != null) {
                                    val dx = locationInfo.x - oldLocationInfo.x
                                    val dy = locationInfo.y - oldLocationInfo.y
                                    NLog.d(
                                        TAG,
                                        "updateBindElementLocation element.id: " + element.id + ", locationInfo.x: " + locationInfo.x
                                                + ", element.x: " + element.x
                                                + ", locationInfo.y: " + locationInfo.y
                                                + ", oldLocationInfo.y: " + oldLocationInfo.y
                                                + ", dx: " + dx + ", dy: " + dy
                                    )
                                    // A zero delta skips the onSelect/exitSelect round trip
                                    // entirely.
                                    if (dx != 0f || dy != 0f) {
                                        mTempMatrix.setTranslate(dx, dy)
                                        moveBindElement(element, mTempMatrix)
                                    }
                                }
                            }

                        }
                    }
                }
            }
        }

    }

    /**
     * 新增行时绑定的墨迹元素跟随移动
     * @param row 上面多了一行
     */
    fun moveBindElementsByAddRow(row: Int) {
        val rows = mTableBean.rows.count()
        // An index at or past the row count has no rows below it to shift.
        if (row >= rows) {
            return
        }
        val columns = mTableBean.columnWidths.count()
        // 获取下移动的距离
        val currentCellBounds = mTableBean.getBounds(row, 0)
        // The shift is the height of the first cell in this row, measured in the rotated frame.
        // For example, with 5 rows and row 2, rows 3 and 4 move down by that height.
        val currentCellBoundsInRotateCoordinate = mTableBean.getCellBoundsInRotateCoordinate(currentCellBounds)
        // 只影响row之后的行中的元素
        moveBindElements(row + 1, rows, 0, columns, "bottom", currentCellBoundsInRotateCoordinate.height())
    }

    /**
     * 新增列时绑定的墨迹元素跟随移动
     * @param column 左边多了一列
     */
    fun moveBindElementsByAddColumn(column: Int) {
        val columns = mTableBean.columnWidths.count()
        if (column >= columns) {
            return
        }
        // Every row is scanned, but only columns after column are shifted, by the width of cell
        // (0, column).
        val rows = mTableBean.rows.count()
        // 获取右移动的距离
        val currentCellBounds = mTableBean.getBounds(0, column)
        val currentCellBoundsInRotateCoordinate = mTableBean.getCellBoundsInRotateCoordinate(currentCellBounds)
        // 只影响column之后的列中的元素
        moveBindElements(0, rows, column + 1, columns, "right", currentCellBoundsInRotateCoordinate.width())
    }

    /**
     * 根据offsetBounds，判断绑定元素是否需要移动，移动多少
     * offsetBounds中，左、上、右、下，值为0说明该边没有变化
     * @param rowNum 选中单元格的行
     * @param columnNum 选中单元格的列
     * @param offsetBounds 各边的偏移量
     */
    fun moveBindElements(rowNum: Int, columnNum: Int, offsetBounds: RectF) {
        val row = mTableBean.rows.count()
        val column = mTableBean.columnWidths.count()
        // Each non-zero side is handled on its own, so a change to two sides shifts two groups of
        // cells. The cell at (rowNum, columnNum) falls in none of the ranges and never moves.
        if (offsetBounds.left != 0f) {
            // 左边变化，影响所有行中columnNum之前的列
            moveBindElements(0, row, 0, columnNum, "left", offsetBounds.left)
        }
        if (offsetBounds.top != 0f) {
            // 上边变化，影响rowNum之前的行
            moveBindElements(0, rowNum, 0, column, "top", offsetBounds.top)
        }
        // Ranges are half-open, so columnNum + 1 equal to the column count gives an empty loop.
        if (offsetBounds.right != 0f) {
            // 右边变化，影响columnNum之后的列
            moveBindElements(0, row, columnNum + 1, column, "right", offsetBounds.right)
        }
        if (offsetBounds.bottom != 0f) {
            // 下边变化，影响rowNum之后的行
            moveBindElements(rowNum + 1, row, 0, column, "bottom", offsetBounds.bottom)
        }
    }

    /**
     * @param direction 移动方向
     * @param offset 要移动的偏移量
     */
    fun moveBindElements(
        startRowNum: Int, endRowNum: Int, startColumnNum: Int, endColumnNum: Int,
        direction: String,
        offset: Float
    ) {
        NLog.d(
            TAG,
            "moveBindElements startRowNum: " + startRowNum + ", endRowNum: " + endRowNum
                    + ", startColumnNum: " + startColumnNum + ", endColumnNum: " + endColumnNum
                    + ", direction: " + direction + ", offset: " + offset
        )
        // -1 in any bound means no range, and nothing moves.
        if (startRowNum == -1 || endRowNum == -1 || startColumnNum == -1 || endColumnNum == -1) {
            return
        }
        var elementBounds: RectF?
        val angle = mTableBean.rotation
        // Every start is inclusive and every end exclusive.
        for (i in startRowNum until endRowNum) {
            val row = mTableBean.rows[i]
            for (j in startColumnNum until endColumnNum) {
                val cell: Cell? = row.cells?.get(j)
                elementBounds = cell?.getSelectedElementBounds()
                if (cell == null || elementBounds == null || elementBounds.isEmpty) {
                    continue
                }
                // The shift is applied in the table's rotated frame, so "bottom" follows the
                // rotated table's down direction rather than the screen's.
                val ebProxy =
                    Util.getBoundsInRotateCoordinate(elementBounds, angle)

                // "left" and "top" subtract the offset. A positive offset therefore moves elements
                // left or up. Any other direction string leaves the rectangle unchanged.
                when (direction) {
                    "right" -> {
                        ebProxy.left += offset
                        ebProxy.right += offset
                    }

                    "left" -> {
                        ebProxy.left -= offset
                        ebProxy.right -= offset
                    }

                    "bottom" -> {
                        ebProxy.top += offset
                        ebProxy.bottom += offset
                    }

                    "top" -> {
                        ebProxy.top -= offset
                        ebProxy.bottom -= offset
                    }

                    else -> {}
                }
                // Four corners clockwise from top-left, then the center in slots 8 and 9.
                val points = FloatArray(10)
                points[0] = ebProxy.left
                points[1] = ebProxy.top
                points[2] = ebProxy.left + ebProxy.width()
                points[3] = ebProxy.top
                points[4] = ebProxy.left + ebProxy.width()
                points[5] = ebProxy.top + ebProxy.height()
                points[6] = ebProxy.left
                points[7] = ebProxy.top + ebProxy.height()
                points[8] = ebProxy.left + ebProxy.width() / 2
                points[9] = ebProxy.top + ebProxy.height() / 2
                // 先旋转到屏幕坐标系
                mTempMatrix.setRotate(angle)
                // After this call, slots 8 and 9 hold the center in screen coordinates, which
                // become the pivot for the next rotation.
                mTempMatrix.mapPoints(points)
                // 然后以旋转后的中心点再旋转回表格坐标系
                mTempMatrix.setRotate(-angle, points[8], points[9])
                // Rotating by angle about the origin and back by -angle about the mapped center is
                // a pure translation by the center's screen position minus its rotated-frame
                // position. At angle 0 both steps leave the points unchanged.
                mTempMatrix.mapPoints(points)
                // 偏移量为变换后的左上角与原边界左上角之差
                val dx = points[0] - elementBounds.left
                val dy = points[1] - elementBounds.top
                // One translation is shared by every selected element in this cell, so they all
                // keep their relative layout.
                mTempMatrix.setTranslate(dx, dy)
                // 遍历这个cell中所有的元素
                val selectedElementsSize = cell.getSelectedElementsSize()
                // The matrix is set once per cell before this loop, and moveBindElement receives
                // it unchanged for each element.
                if (selectedElementsSize > 0) {
                    for (k in 0 until selectedElementsSize) {
                        val ei = cell.getSelectedElement(k)
                        if (ei != null) {
                            moveBindElement(ei, mTempMatrix)
                        }
                    }
                }
            }
        }
    }

    /**
     * 移动跟随元素
     *
     * @param element 元素
     * @param matrix 移动矩阵变换
     */
    private fun moveBindElement(element: ElementView<*>, matrix: Matrix) {
        // Other element types are ignored. The same matrix is passed to onSelect and then
        // exitSelect, in that order.
        if (element is PencilInkElement) {
            element.onSelect(matrix)
            element.exitSelect(matrix)
        }
    }

    /**
     * Tag for the NLog.d debug lines above.
     */
    companion object {
        private const val TAG = "BindElementsTransform"
    }
}
