/*
 * View contract for the "more" home page. It builds its menu items from the presenter's list,
 * shows new-version and company-membership state, and takes a delegate for user actions.
 */
package com.evrebex.captain.fenranor.ui.home.more

import com.evrebex.captain.fenranor.ui.IView
import com.evrebex.captain.fenranor.ui.meeting.window.menu.MenuItemInfo

interface IMoreView : IView {

    /**
     * 初始化更多按钮项
     */
    fun initMoreMenuItems(menuItems: ArrayList<MenuItemInfo>)

    /**
     * 是否有新版本
     */
    fun hasNewVersion(hasNewVersion: Boolean)

    /**
     * 设置代理
     */
    fun setDelegate(delegate: IMoreDelegate)

    /**
     * 是否已加入企业
     *
     * @param hasJoined 是否已加入企业
     */
    fun hasJoinedInCompany(hasJoined: Boolean)

}
