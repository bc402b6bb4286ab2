/*
 * Lets a listener react when a single menu item is clicked.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo

interface OnMenuItemClickListener {
    fun onItemClicked(item: MenuItemInfo)
}
