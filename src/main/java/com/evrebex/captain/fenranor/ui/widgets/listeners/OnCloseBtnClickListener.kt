/*
 * Declares a one-method callback, usable as a Kotlin lambda, for a close button click.
 */
package com.evrebex.captain.fenranor.ui.widgets.listeners

fun interface OnCloseBtnClickListener {
    /**
     * 关闭按钮点击监听
     */
    fun onCloseClicked()
}
