/*
 * Declares a one-method callback, usable as a Kotlin lambda, for a confirm button click.
 */
package com.evrebex.captain.fenranor.ui.widgets.listeners

fun interface OnConfirmBtnClickListener {
    /**
     * 确认按钮点击监听
     */
    fun onConfirmClicked()
}
