/*
 * Creates a TableElement with an optional color, stroke thickness, grid size and position. The
 * defaults of -1, -1f and Float.MIN_VALUE mean the element keeps its own value. Color and
 * thickness are applied before initSize builds the grid, and position after it.
 */
package com.evrebex.synevel.display.element.table

import android.content.Context

/**
 * TableElement Creator
 */
class TableElementGenerator {

    companion object {

        /**
         * Create table element
         * @param x The x-coordinate of the table element
         * @param y The y-coordinate of the table element
         */
        fun createTableElement(
            context: Context,
            x: Float = Float.MIN_VALUE,
            y: Float = Float.MIN_VALUE,
            rowSize: Int = 3,
            columnSize: Int = 3,
            cellMinWidth: Double = -1.0,
            cellMinHeight: Double = -1.0,
            strokeColor: Int = -1,
            strokeThickness: Float = -1f
        ) : TableElement {
            val tableElement = TableElement(context)
            if (strokeColor != -1) tableElement.updateElementColor(strokeColor)
            if (strokeThickness != -1f) tableElement.strokeThickness = strokeThickness
            tableElement.initSize(rowSize, columnSize, cellMinWidth, cellMinHeight)
            // Float.MIN_VALUE is the smallest positive float rather than the most negative, so
            // only that exact value is skipped and every other x is applied.
            if (x != Float.MIN_VALUE) tableElement.x = x
            if (y != Float.MIN_VALUE) tableElement.y = y
            return tableElement
        }
    }

}
