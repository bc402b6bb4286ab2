/*
 * Presenter behind the password keyboard. onBind keeps the view and makes this presenter the
 * view's delegate, and onUnbind drops the view. Closing only clears the keyboard-shown flag in
 * MenuInfo. Sending a password records a statistics event, then applies for host with that
 * password unless the network is unavailable.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.meeting.member.IMeetingMemberOperateService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

/**
 * @Description 弹窗键盘界面功能实现页
 */
class PwdKeyboardWindowPresenterImp(private val mContext: Context, private val mMenuInfo: MenuInfo, private val mNetInfo: NetInfo, private val mMemberOperateService: IMeetingMemberOperateService) : ReactivePresenter<IPwdKeyboardWindowView>(), IPwdKeyboardDelegate {
    private var mView: IPwdKeyboardWindowView? = null

    override fun onBind(view: IPwdKeyboardWindowView) {
        mView = view
        // Registering this presenter lets the view's close and send actions reach onCloseClicked
        // and sendPassword.
        view.setDelegate(this)
    }

    override fun onUnbind(view: IPwdKeyboardWindowView) {
        mView = null
    }

    override fun onCloseClicked() {
        // 关闭弹窗键盘本体窗口
        mMenuInfo.isPwdKeyboardWindowShow = false
    }

    override fun sendPassword(password: String) {
        StatisticsSDKProxy.postEvent("mh_inMeeting_userList_applicationHost_enterPassword_ensure")
        AppLogger.verboseWithTag(TAG, "sendPassword")
        // When offline, a toast reports the network error and no host application is sent; the
        // statistics event above is still posted.
        if (!mNetInfo.isNetworkAvailable) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }
        mMemberOperateService.applyHost(password)
    }

    companion object {
        private const val TAG = "KeyboardWindowPresenter"
    }
}
