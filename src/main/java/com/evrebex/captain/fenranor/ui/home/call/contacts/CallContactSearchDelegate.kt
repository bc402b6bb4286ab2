/*
 * Lists the callbacks from the contact search popup that the page uses to check limits, mirror
 * selections into its lists and start calls.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import com.evrebex.captain.fenranor.ui.widgets.treeview.TreeExpandNodeBean

interface CallContactSearchDelegate {

    /**
     * 键盘收起
     */
    fun onKeyboardDismiss()

    /**
     * 条目点击
     */
    fun onItemCall(data: ICallContactSelectBean)

    /**
     * 条目选中回调
     */
    fun onItemSelect(data: ICallContactSelectBean, check: Boolean)

    /**
     * 条目选中校验
     */
    fun isAllowItemSelect(data: TreeExpandNodeBean, check: Boolean): Boolean
}
