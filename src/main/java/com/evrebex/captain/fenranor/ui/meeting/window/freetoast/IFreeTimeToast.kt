/*
 * The view contract for the toast, letting a presenter attach its delegate.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast

import com.evrebex.captain.fenranor.ui.IView

interface IFreeTimeToast : IView {
    /**
     * 设置代理
     */
    fun setDelegate(delegate: IFreeTimeToastDelegate)
}
