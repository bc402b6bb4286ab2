/*
 * Callback for a dialog's two buttons; onPositive receives a caller-supplied string.
 */
package com.evrebex.synevel.ui.listener

interface OnDialogClickListener{
    /**
     * 点击确认按钮
     */
    fun onPositive(params:String?)

    /**
     * 点击取消按钮
     */
    fun onNegative()
}
