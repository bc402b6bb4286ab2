/*
 * Left-side trigger presenter: it fixes isRightSide to false for the shared click and open-state
 * logic and supplies its own log tag.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.BaseToolMenuTriggerPresenterImp

class ToolMenuLeftTriggerPresenter(mMenuInfo: MenuInfo) : BaseToolMenuTriggerPresenterImp<IToolMenuLeftTrigger>(mMenuInfo) {

    override val isRightSide: Boolean
        get() = false


    companion object {
        private const val TAG = "ToolMenuLeftTriggerPresenter"
    }

    /**
     * Exposes the companion constant through the base class's abstract TAG.
     */
    override val TAG: String
        get() = ToolMenuLeftTriggerPresenter.TAG

}
