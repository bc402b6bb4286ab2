/*
 * Separate view type for the left trigger, so its presenter can be typed and injected on its own.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.left

import com.evrebex.captain.fenranor.ui.meeting.window.menu.toolmenutrigger.IBaseToolMenuTriggerView

interface IToolMenuLeftTrigger : IBaseToolMenuTriggerView
