/*
 * Holds one table row, its height and its cells. clone gives a deep copy.
 */
package com.evrebex.synevel.display.element.table.bean

import java.util.ArrayList
import java.util.Collections

class Row : Cloneable {
    var cells: MutableList<Cell>? = null

    var height: Double = 0.0

    /**
     * 原子类型都在 super.clone() 进行了拷贝，实现深拷贝需要自己实现 clone 算法
     */
    public override fun clone(): Row {
        var row: Row
        try {
            row = super.clone() as Row
        } catch (e: CloneNotSupportedException) {
            // should not happen
            row = Row()
            row.height = height
        }

        // Each cell is cloned into a new synchronized list. A row whose cells are null gets an
        // empty list in the copy.
        val newCells: MutableList<Cell> = Collections.synchronizedList(ArrayList())
        cells?.forEach { newCells.add(it.clone()) }
        row.cells = newCells
        return row
    }
}
