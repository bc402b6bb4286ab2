/*
 * View contract the trigger presenter drives: it gets the click delegate, the open flag and the
 * translucency flag.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger

import com.evrebex.captain.fenranor.ui.IView

/**
 * 工具栏 触发按钮
 */
interface IBaseToolMenuTriggerView : IView {
    fun setDelegate(delegate: IToolMenuTriggerDelegate)
    fun onMenuOpen(isMenuOpen: Boolean)

    fun showTranslucent(isTranslucent: Boolean)
}
