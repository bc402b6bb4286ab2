/*
 * Callback contract reporting a switch's new checked state to a listener.
 */
package com.evrebex.captain.fenranor.ui.widgets

interface ISwitchButtonChangedListener {
    fun onCheckChanged(isChecked: Boolean)
}
