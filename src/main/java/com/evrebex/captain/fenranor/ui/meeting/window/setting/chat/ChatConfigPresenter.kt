/*
 * Keeps the chat notification setting in ChatInfo and acts as the page's delegate. On bind it
 * gives the view itself as the delegate, along with the stored state. Each switch change is
 * written back to ChatInfo and posted as a statistics event.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.chat

import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger

class ChatConfigPresenter(private val mChatInfo: ChatInfo):ReactivePresenter<IChatConfigView>(),IChatConfigDelegate {

    companion object {
        private const val TAG = "ChatConfigPresenter"
    }

    override fun onBind(view: IChatConfigView) {
        view.setChatConfigDelegate(this)
        view.initChatNotifyMode(mChatInfo.isChatNoticeOpen)
    }

    override fun onUnbind(view: IChatConfigView) {

    }

    override fun onChatNoticeSwitchChanged(isNotify: Boolean) {
        AppLogger.infoWithTag(TAG, "onChatNoticeSwitchChanged isNotify: $isNotify")
        mChatInfo.setChatNoticeOpen(isNotify)
        // The flag is sent as the string "true" or "false" under event_result.
        val param = mapOf("event_result" to if (isNotify) "true" else "false")
        StatisticsSDKProxy.postEvent("mh_inMeeting_setting_video_chatVisible", param)
    }
}
