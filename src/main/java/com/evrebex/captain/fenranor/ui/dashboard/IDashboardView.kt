package com.evrebex.captain.fenranor.ui.dashboard

import com.evrebex.captain.fenranor.ui.IView

/**
 * 启动页 Activity 的 view
 */
interface IDashboardView : IView
