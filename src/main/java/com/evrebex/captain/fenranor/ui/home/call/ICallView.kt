package com.evrebex.captain.fenranor.ui.home.call

import com.evrebex.captain.fenranor.ui.IView

/**
 * 功能描述：呼叫页面view
 */
interface ICallView : IView {

    /**
     * 显示sip通话界面
     */
    fun showSipCallPage()
}
