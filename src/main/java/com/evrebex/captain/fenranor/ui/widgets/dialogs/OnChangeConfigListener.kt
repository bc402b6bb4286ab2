/*
 * Callback for a new config string list and remaining token seconds.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

interface OnChangeConfigListener {
    fun onChangeVCSConfig(configList: Array<String>)
    fun onChangeExtendTokenLeftTime(leftSeconds: Long)
}
