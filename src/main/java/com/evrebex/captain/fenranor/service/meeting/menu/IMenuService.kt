/*
 * Lets callers open or close the in-meeting tool menu bar.
 */
package com.evrebex.captain.fenranor.service.meeting.menu

import com.evrebex.captain.fenranor.service.IService

/**
 * 会中工具菜单的显示和隐藏
 */
interface IMenuService : IService {
    fun showMenu()
    fun hideMenu()
}
