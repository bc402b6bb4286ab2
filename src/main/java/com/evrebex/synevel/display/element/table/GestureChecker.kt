/*
 * Reads a handwritten stroke over a table as an add or delete command for one row or one column.
 * Each method builds the table's outer edge segments, one pair per row or per column. It maps them
 * with the given matrix, then walks the stroke segment by segment and counts crossings on each
 * side. Crossings must alternate between sides and stay on one row or column index. The final
 * counts decide between ADD, DELETE or null.
 */
package com.evrebex.synevel.display.element.table

import android.graphics.Matrix
import android.text.TextUtils

import com.evrebex.synevel.display.MXPoint
import com.evrebex.synevel.display.utils.WhiteboardUtils

class GestureChecker {

    companion object {
        private const val TAG = "TableElement"
        const val ADD: String = "add"
        const val DELETE = "delete"
        private const val TYPE_START_COLUMN: String = "start_column"
        private const val TYPE_END_COLUMN: String = "end_column"
        private const val TYPE_START_ROW: String = "start_row"
        private const val TYPE_END_ROW: String = "end_row"

        /**
         * One crossing of each edge reads as add; three crossings of each edge, in the alternating
         * order checked below, read as delete.
         */
        private const val ADD_INTERSECT_POINT_COUNT = 1
        private const val DELETE_INTERSECT_POINT_COUNT = ADD_INTERSECT_POINT_COUNT * 3
    }

    /**
     * 横向写的手势验证
     */
    fun horizontalWriteGesture(
        tableElement: TableElement,
        points: ArrayList<MXPoint>,
        matrix: Matrix
    ): Pair<String, Int>? {
        // lines holds each row's left edge and newLines its right edge, so index i in both lists
        // is the same row.
        val lines = ArrayList<Line>()
        val newLines = ArrayList<Line>()

        // The left pair walks down x and the right pair walks down x plus the table width; each
        // row adds its height, so rows of 40 and 60 at y 0 give segments 0 to 40 and 40 to 100.
        var tempX = tableElement.x
        var tempY = tableElement.y
        var tempX1 = tableElement.x + tableElement.elementBean.width.toFloat()
        var tempY1 = tableElement.y

        // 组合出表格全部竖线
        tableElement.elementBean.rows.forEachIndexed { index, row ->
            val pts = floatArrayOf(
                tempX,
                tempY,
                tempX,
                tempY + row.height.toFloat(),
                tempX1,
                tempY1,
                tempX1,
                tempY1 + row.height.toFloat()
            )

            // mapPoints rewrites pts in place, so the edges are compared with the stroke points in
            // the matrix's output space.
            matrix.mapPoints(pts)

            val line = Line(TYPE_START_COLUMN, index, pts[0], pts[1], pts[2], pts[3])
            tempY += row.height.toFloat()

            val line1 = Line(TYPE_END_COLUMN, index, pts[4], pts[5], pts[6], pts[7])
            tempY1 += row.height.toFloat()

            lines.add(line)
            newLines.add(line1)
        }

        var leftCount = 0
        var rightCount = 0

        var num = -1
        var direction = ""

        // Each point and its successor form one stroke segment; the last point has none, and a
        // stroke of fewer than two points crosses nothing and yields null.
        for (i in points.indices) {
            if (i == points.size - 1) continue
            val lastX = points[i].x
            val lastY = points[i].y
            val nextX = points[i + 1].x
            val nextY = points[i + 1].y

            lines.forEachIndexed { index, line ->
                if (WhiteboardUtils.isIntersect(lastX, lastY, nextX, nextY, line.startX, line.startY, line.endX, line.endY)) {
                    leftCount++
                    if (TextUtils.isEmpty(direction)) {
                        direction = "left"
                    } else {
                        if (num == -1) {
                            num = line.num
                        }
                        // A later crossing on a different row aborts the gesture.
                        if (num != -1 && num != line.num) {
                            return null
                        }
                        // direction names the side that may not be crossed next, so crossing it
                        // returns null.
                        if ("left" == direction) {
                            return null
                        }
                        // Trace: L sets left; R gives counts 1 and 1, equal, so direction left and
                        // R must follow; R gives 1 and 2, so right; L gives 2 and 2, so right; L
                        // gives 3 and 2, so left; R gives 3 and 3, so L R R L L R passes.
                        direction = if (leftCount >= ADD_INTERSECT_POINT_COUNT
                            && rightCount >= ADD_INTERSECT_POINT_COUNT
                            && leftCount == rightCount) {
                            "right"
                        } else {
                            "left"
                        }
                    }
                }

                val rightLine = newLines[index]
                if (WhiteboardUtils.isIntersect(lastX, lastY, nextX, nextY, rightLine.startX, rightLine.startY, rightLine.endX, rightLine.endY)) {
                    rightCount++
                    if (TextUtils.isEmpty(direction)) {
                        direction = "right"
                    } else {
                        if (num == -1) {
                            num = line.num
                        }
                        if (num != -1 && num != line.num) {
                            return null
                        }
                        if ("right" == direction) {
                            return null
                        }
                        direction = if (leftCount >= ADD_INTERSECT_POINT_COUNT
                            && rightCount >= ADD_INTERSECT_POINT_COUNT
                            && leftCount == rightCount) {
                            "left"
                        } else {
                            "right"
                        }
                    }
                }
            }
        }
        // Counts of 1 and 1 give ADD and 3 and 3 give DELETE, each with the row index in num. Any
        // other pair gives null, including 2 and 2 and a stroke that crossed nothing.
        return when {
            leftCount == ADD_INTERSECT_POINT_COUNT && rightCount == ADD_INTERSECT_POINT_COUNT -> Pair(ADD, num)
            leftCount == DELETE_INTERSECT_POINT_COUNT && rightCount == DELETE_INTERSECT_POINT_COUNT -> Pair(DELETE, num)
            else -> null
        }
    }

    /**
     * 纵向写的手势验证
     */
    fun verticalWriteGesture(
        tableElement: TableElement,
        points: ArrayList<MXPoint>,
        matrix: Matrix
    ): Pair<String, Int>? {
        // lines holds each column's top edge and newLines its bottom edge, taken from the first
        // row's cells and columnWidths. If those cells are null, no edges exist and the result is
        // null.
        val lines = ArrayList<Line>()
        val newLines = ArrayList<Line>()

        // tempX walks along the top at y and tempX1 along the bottom at y plus the table height;
        // each column advances both by its width.
        var tempX = tableElement.x
        var tempY = tableElement.y
        var tempX1 = tableElement.x
        var tempY1 = tableElement.y + tableElement.elementBean.height.toFloat()

        // 组合出表格全部横线
        tableElement.elementBean.rows[0].cells?.forEachIndexed { i, _ ->
            val columnWidth = tableElement.elementBean.columnWidths[i].toFloat()
            val pts = floatArrayOf(
                tempX,
                tempY,
                tempX + columnWidth,
                tempY,
                tempX1,
                tempY1,
                tempX1 + columnWidth,
                tempY1
            )

            matrix.mapPoints(pts)

            val line = Line(TYPE_START_ROW, i, pts[0], pts[1], pts[2], pts[3])
            tempX += columnWidth

            val line1 = Line(TYPE_END_ROW, i, pts[4], pts[5], pts[6], pts[7])
            tempX1 += columnWidth

            lines.add(line)
            newLines.add(line1)
        }

        // Same counting and alternation rules as the horizontal check, using top and bottom in
        // place of left and right, with num as the column index.
        var topCount = 0
        var bottomCount = 0

        var num = -1
        var direction = ""

        // 验证笔迹是否与各条直线相交
        for (i in points.indices) {
            if (i == points.size - 1) continue
            val lastX = points[i].x
            val lastY = points[i].y
            val nextX = points[i + 1].x
            val nextY = points[i + 1].y

            lines.forEachIndexed { index, line ->
                // 验证是否与顶部的直线相交
                if (WhiteboardUtils.isIntersect(lastX, lastY, nextX, nextY, line.startX, line.startY, line.endX, line.endY)) {
                    topCount++
                    if (TextUtils.isEmpty(direction)) {
                        direction = "top"
                    } else {
                        if (num == -1) {
                            num = line.num
                        }
                        if (num != -1 && num != line.num) {
                            return null
                        }
                        if ("top" == direction) {
                            return null
                        }
                        direction = if (topCount >= ADD_INTERSECT_POINT_COUNT
                            && bottomCount >= ADD_INTERSECT_POINT_COUNT
                            && topCount == bottomCount) {
                            "bottom"
                        } else {
                            "top"
                        }
                    }
                }

                // 验证是否与底部的直线相交
                val bottomLine = newLines[index]
                if (WhiteboardUtils.isIntersect(lastX, lastY, nextX, nextY, bottomLine.startX, bottomLine.startY, bottomLine.endX, bottomLine.endY)) {
                    bottomCount++
                    if (TextUtils.isEmpty(direction)) {
                        direction = "bottom"
                    } else {
                        if (num == -1) {
                            num = line.num
                        }
                        if (num != -1 && num != line.num) {
                            return null
                        }
                        if ("bottom" == direction) {
                            return null
                        }
                        direction = if (topCount >= ADD_INTERSECT_POINT_COUNT
                            && bottomCount >= ADD_INTERSECT_POINT_COUNT
                            && topCount == bottomCount) {
                            "top"
                        } else {
                            "bottom"
                        }
                    }
                }
            }
        }
        // A single pass across both edges adds at column num, and three alternating passes delete
        // it.
        return when {
            topCount == ADD_INTERSECT_POINT_COUNT && bottomCount == ADD_INTERSECT_POINT_COUNT -> Pair(ADD, num)
            topCount == DELETE_INTERSECT_POINT_COUNT && bottomCount == DELETE_INTERSECT_POINT_COUNT -> Pair(DELETE, num)
            else -> null
        }
    }


    /**
     * One mapped edge segment. num is the row or column index and is read with the coordinates;
     * type is one of the TYPE constants.
     */
    data class Line(val type: String, val num: Int, val startX: Float, val startY: Float, val endX: Float, val endY: Float)
}
