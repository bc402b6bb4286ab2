/*
 * Callbacks for a table gaining or losing a row or a column. Each one carries the isGesture flag
 * passed by whoever reports the change.
 */
package com.evrebex.synevel.display.element.table

/**
 * 表格行列变化监听器
 */
interface OnTableChangeListener {

    fun onAddRow(isGesture: Boolean)

    fun onRemoveRow(isGesture: Boolean)

    fun onAddColumn(isGesture: Boolean)

    fun onRemoveColumn(isGesture: Boolean)
}
