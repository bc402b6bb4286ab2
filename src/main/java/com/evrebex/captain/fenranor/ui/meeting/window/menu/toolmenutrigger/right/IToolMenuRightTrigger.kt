package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.right

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.IBaseToolMenuTriggerView

/**
 * 主要是用作标记
 */
interface IToolMenuRightTrigger : IBaseToolMenuTriggerView
