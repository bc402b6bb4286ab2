/*
 * List entry; selection matches on id, and a focus id of 0 is ignored.
 */
package com.evrebex.captain.fenranor.ui.widgets.spinner

data class SpinnerItemBean(var id: Int, var name: String, var isChecked: Boolean) {
    var nextFocusLeftId = 0
    var nextFocusRightId = 0
}
