/*
 * Callback giving the chosen position, its entry, and whether a tap caused it.
 */
package com.evrebex.captain.fenranor.ui.widgets.spinner

interface OnItemSelectedListener {
    fun onItemSelected(pos: Int, data: SpinnerItemBean, isClick: Boolean)
}
