/*
 * Right-side variant of the shared trigger presenter: it reports isRightSide as true and uses its
 * own log tag. All other behaviour comes from BaseToolMenuTriggerPresenterImp with the given
 * MenuInfo.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.BaseToolMenuTriggerPresenterImp

class ToolMenuRightTriggerPresenter(mMenuInfo: MenuInfo) :
    BaseToolMenuTriggerPresenterImp<IToolMenuRightTrigger>(
        mMenuInfo
    ) {
    override val isRightSide: Boolean
        get() = true
    override val TAG: String
        get() = ToolMenuRightTriggerPresenter.TAG

    companion object {
        private const val TAG = "ToolMenuRightTriggerPresenter"
    }
}
