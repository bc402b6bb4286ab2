/*
 * Handles the keyboard window's callbacks. On bind it registers itself as the view's delegate.
 * Closing the window only clears MenuInfo's keyboard-window flag. A password is sent as a DTMF
 * proxy request for the current session, on behalf of the local member.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.user.call.CallService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.logger.AppLogger

class KeyboardWindowPresenterImp(
        private val mContext: Context,
        private val mMenuInfo: MenuInfo,
        private val mCallService: CallService,
        private val mMeetingInfo: MeetingInfo,
        private val mNetInfo: NetInfo)
    : ReactivePresenter<IKeyboardWindowView>(), IKeyboardDelegate {
    companion object {
        private const val TAG = "KeyboardWindowPresenter"
    }

    override fun onBind(view: IKeyboardWindowView) {
        view.setDelegate(this)
    }

    override fun onUnbind(view: IKeyboardWindowView) {
    }

    override fun onCloseClicked() {
        mMenuInfo.isKeyboardWindowShow = false
    }

    override fun sendDtmfPassword(password: String) {
        AppLogger.verboseWithTag(TAG, "sendDtmfPassword")
        // Without a network, the user sees an error toast and nothing is sent.
        if(!mNetInfo.isNetworkAvailable) {
            CustomToast.showWithIcon(mContext, mContext.getString(R.string.text_net_error))
            return
        }

        // The local member is the first entry in memberList whose isSelf is true; if there is
        // none, the password is dropped with no message.
        var user = mMeetingInfo.memberList.find { it.isSelf }
        if (user != null) {
            mCallService.dtmfProxyRequest(mMeetingInfo.sessionId, password, user.uid)
        }
    }
}
