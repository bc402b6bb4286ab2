/*
 * Declares a service that toggles the mark button in the sidebar.
 */
package com.evrebex.captain.fenranor.service.app.sidebar

import com.evrebex.captain.fenranor.service.IService

interface ISidebarService : IService {
    /**
     * 显示标注按钮
     */
    fun showMarkInSidebar(show: Boolean)
}
