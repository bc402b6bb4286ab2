/*
 * Declares callbacks for clicking and checking leaf nodes, approving a check, and supplying two
 * focus ids.
 */
package com.evrebex.captain.fenranor.ui.widgets.treeview

interface TreeNodeDelegate {

    fun onLeafClick(data: TreeExpandNodeBean)

    fun onLeafCheck(data: TreeExpandNodeBean, check: Boolean)

    fun isAllowNodeCheck(data: TreeExpandNodeBean, check: Boolean): Boolean

    fun getRootParentFocusUpId(): Int

    fun getItemFocusLeftId(): Int

}
