/*
 * Registers itself as the toast's delegate when bound. Closing only clears the toast flag in the
 * shared MenuInfo, and the presenter itself removes no view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.freetoast

import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

/**
 * 空闲时间提示协调器
 */
class FreeTimeToastPresenter(private val mMenuInfo: MenuInfo) : ReactivePresenter<IFreeTimeToast>(), IFreeTimeToastDelegate {

    private var mView: IFreeTimeToast? = null

    override fun onBind(view: IFreeTimeToast) {
        mView = view
        view.setDelegate(this)
    }

    /**
     * The stored view and the delegate registration are left in place.
     */
    override fun onUnbind(view: IFreeTimeToast) {

    }

    /**
     * 关闭窗口事件
     */
    override fun onCloseWindow() {
        AppLogger.verboseWithTag(TAG, "close")
        mMenuInfo.isShowFreeTimeToast = false
    }

    companion object {
        private const val TAG = "FreeTimeToastPresenter"
    }
}
