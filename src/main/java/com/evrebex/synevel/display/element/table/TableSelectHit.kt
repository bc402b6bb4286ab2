/*
 * Tests whether a rotated table is hit by a tap or by a lasso selection path. notifyDataChange
 * turns the column widths and row heights into grid-line segments, rotates them about the table
 * centre, and caches them in mTempPath as thin stroke rectangles. isCircleHit intersects that
 * cached path, so notifyDataChange must run first and again whenever the table moves, resizes or
 * rotates. isPointHit uses no cached state and rebuilds rotated cell bounds on each call.
 */
package com.evrebex.synevel.display.element.table

import android.graphics.Matrix
import android.graphics.Path
import android.graphics.RectF
import com.evrebex.synevel.display.element.select.PathRelation
import com.evrebex.synevel.display.element.table.bean.TableBean
import com.evrebex.synevel.display.utils.PathMeasure
import com.evrebex.synevel.display.utils.TransformUtil
import com.evrebex.synevel.display.utils.getRelationship
import com.evrebex.synevel.log.NLog
import kotlin.LazyThreadSafetyMode

class TableSelectHit {

    /**
     * Rebuilt by each notifyDataChange call and reused for points, bounds and path. These lazy
     * initializers take no lock, so the fields assume use from one thread.
     */
    private val mTempMatrix by lazy(LazyThreadSafetyMode.NONE) { Matrix() }
    /**
     * Rotated grid-line endpoints, four floats per segment.
     */
    private val mRealDisplayPoints by lazy(LazyThreadSafetyMode.NONE) { mutableListOf<Float>() }
    private val mTempPath by lazy(LazyThreadSafetyMode.NONE) { Path() }
    /**
     * Rotated box around the outer left and right grid lines.
     */
    private val mRotationBounds by lazy(LazyThreadSafetyMode.NONE) { RectF() }

    companion object {
        private const val TAG = "TableSelectHit"
    }

    /**
     * Segments are stored as x1, y1, x2, y2. Example: x=10, y=20, height 40 and column widths 50
     * and 30 give vertical lines at x=10, 60 and 90, each running from y=20 to y=60. Only the
     * first and last of these also go into boundsPoints.
     */
    fun notifyDataChange(rotation: Float, x: Float, y: Float, tableBean: TableBean) {
        val points = mutableListOf<Float>()
        val boundsPoints = mutableListOf<Float>()
        val columnSize = tableBean.columnWidths.size
        if (columnSize > 0) {
            var width = 0f
            // The inclusive range yields n+1 lines for n columns, the extra one closing the right
            // edge, so width only advances while a column remains.
            for (columnNum in 0..columnSize) {
                points.apply {
                    add(x + width)
                    add(y)
                    add(x + width)
                    add(y + tableBean.height.toFloat())
                }
                if (columnNum == 0 || columnNum == columnSize) {
                    boundsPoints.apply {
                        add(x + width)
                        add(y)
                        add(x + width)
                        add(y + tableBean.height.toFloat())
                    }
                }
                if (columnNum < columnSize) {
                    width += tableBean.columnWidths[columnNum].toFloat()
                }
            }
        }
        val rowSize = tableBean.rows.size
        if (rowSize > 0) {
            var height = 0f
            // As with columns, n rows yield n+1 horizontal lines spanning the full table width.
            for (rowNum in 0..rowSize) {
                points.apply {
                    add(x)
                    add(y + height)
                    add(x + tableBean.width.toFloat())
                    add(y + height)
                }
                if (rowNum < rowSize) {
                    height += tableBean.rows[rowNum].height.toFloat()
                }
            }
        }
        val pts = points.toFloatArray()
        mTempMatrix.setRotate(rotation, x + tableBean.width.toFloat() / 2, y + tableBean.height.toFloat() / 2)
        mTempMatrix.mapPoints(pts)
        mRotationBounds.set(TransformUtil.arrayToRectF(boundsPoints.toFloatArray()))
        mTempMatrix.mapRect(mRotationBounds)
        mRealDisplayPoints.clear()
        mRealDisplayPoints.addAll(pts.toMutableList())

        mTempPath.reset()
        // Reads the unrotated points and rotates the finished path afterwards, so each stroke
        // rectangle is built axis-aligned. Equal y values mark a horizontal line, which is
        // thickened downward by the stroke; otherwise the line is thickened rightward.
        for (index in 0..mRealDisplayPoints.size - 4 step 4) {
            var x1 = points[index]
            var y1 = points[index + 1]
            var x2 = points[index + 2]
            var y2 = points[index + 3]
            if (points[index + 1] == points[index + 3]) {
                y2 += tableBean.skin.strokeThickness.toFloat()
            } else {
                x2 += tableBean.skin.strokeThickness.toFloat()
            }
            mTempPath.addRect(x1, y1, x2, y2, Path.Direction.CW)
        }
        mTempPath.transform(mTempMatrix)
    }

    //发起方是点击点，并不是表格框
    fun isPointHit(x: Float, y: Float, tableElement: TableElement): Boolean {
        // 判断是否点击到了某个单元格
        val tableBean = tableElement.elementBean
        val strokeWidth = tableBean.skin.strokeThickness.toFloat()
        val selectPath = PathMeasure.simulationPathByPoint(x, y, strokeWidth)
        // Puts the tap path in the same rotated space as the cell bounds so they can be compared
        // directly.
        val selectRotatePath = tableElement.getRotatePath(selectPath)

        val rows = tableBean.rows
        val columnWidths = tableBean.columnWidths

        val tempPath = Path()

        if (rows.isNullOrEmpty() || columnWidths.isNullOrEmpty()) return false

        // Row heights in the list form that cell.getBounds takes.
        val temp: MutableList<Double> = mutableListOf()
        rows.forEach {
            temp.add(it.height)
        }
        var lastRowFirstCellLeft = 0f
        var lastRowFirstCellTop = 0f

        //获取点击的单元格
        rows.forEachIndexed { rowNum, row ->
            if (row.cells != null) {
                row.cells!!.forEachIndexed { columnNum, cell ->
                    val originalCellBounds = cell.getBounds(rowNum, columnNum, temp, columnWidths)
                        ?: return false
                    val curPathBounds = tableElement.elementBean.getCellBoundsInRotateCoordinate(originalCellBounds)

                    if (rowNum == 0 && columnNum == 0) {
                        lastRowFirstCellLeft = curPathBounds.left
                        lastRowFirstCellTop = curPathBounds.top
                    }
                    // 点在第一行的整体范围内即视为命中
                    if (rowNum == 0 && columnNum == columnWidths.size - 1) {
                        tempPath.reset()
                        tempPath.addRect(RectF(lastRowFirstCellLeft,
                                lastRowFirstCellTop,
                                curPathBounds.right,
                                curPathBounds.bottom
                            ), Path.Direction.CW)
                        val (inFirstRow, onFirstRowEdge) = tempPath.getRelationship(selectRotatePath)
                        if (inFirstRow || onFirstRowEdge) {
                            return true
                        }
                    }

                    // Widens the cell by the stroke on the right and bottom to include its border
                    // lines. Example: cell 0,0,100,40 with stroke 2 becomes 0,0,102,42.
                    curPathBounds.set(
                        curPathBounds.left,
                        curPathBounds.top,
                        curPathBounds.right + strokeWidth,
                        curPathBounds.bottom + strokeWidth
                    )
                    tempPath.reset()
                    tempPath.addRect(curPathBounds, Path.Direction.CW)
                    // Uses only the second value of the pair, the one the first-row check names
                    // the edge result.
                    val (_, relationship) = tempPath.getRelationship(selectRotatePath)
                    if (relationship) {
                        return true
                    } else {
                        // Shrinks from the widened box, so the net offset is only on the left and
                        // top: the example becomes 2,2,100,40.
                        curPathBounds.set(
                            curPathBounds.left + strokeWidth,
                            curPathBounds.top + strokeWidth,
                            curPathBounds.right - strokeWidth,
                            curPathBounds.bottom - strokeWidth
                        )
                        tempPath.reset()
                        tempPath.addRect(curPathBounds, Path.Direction.CW)
                        val (_, relation) = tempPath.getRelationship(selectRotatePath)
                        if (relation) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    /**
     * Before notifyDataChange runs, mTempPath is empty and the result is DISSOCIATE. A selection
     * that overlaps any grid stroke gives INTERSECT. One lying wholly inside a cell without
     * touching a line gives DISSOCIATE.
     */
    fun isCircleHit(path: Path): PathRelation {
        val op = Path()
        // 求路径交集
        op.op(mTempPath, path, Path.Op.INTERSECT)
        val isEmpty = op.isEmpty
        NLog.d(TAG, "getSelectRelation path isEmpty: $isEmpty")
        // 如果交集结果为空，则没有相交，说明元素不在圈选区域内
        return if (isEmpty) {
            PathRelation.DISSOCIATE
        } else {
            PathRelation.INTERSECT
        }
    }
}
