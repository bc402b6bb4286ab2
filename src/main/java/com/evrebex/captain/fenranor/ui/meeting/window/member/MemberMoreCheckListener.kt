/*
 * Bridges the member window's "more" popup to the member window. Each option callback is passed to
 * the view's mOperateDelegate and does nothing while no delegate is set. onDismiss restores the
 * "more" button's default background.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R

/**
 * 把“更多”浮窗的点击转给成员窗口的操作代理；浮窗消失时恢复“更多”按钮的背景。
 */
class MemberMoreCheckListener(
    private val mView: WindowMeetingMemberView,
    private val mContext: Context
) : MemberMoreView.OnCheckListener {

    /**
     * value is passed on unchanged; what it means is left to the delegate.
     */
    override fun onJoinAutoMuteClicked(value: Int) {
        mView.mOperateDelegate?.onJoinAutoMuteToggle(value)
    }

    override fun onNormalMemberUnmuteClicked() {
        mView.mOperateDelegate?.onNormalMemberUnmuteToggle()
    }

    override fun onNormalMemberOpenVideoClicked() {
        mView.mOperateDelegate?.onNormalMemberOpenVideoClicked()
    }

    override fun onNormalMemberChangeNickNameClicked() {
        mView.mOperateDelegate?.onNormalMemberChangeNickNameToggle()
    }

    override fun onLockMeetingClicked() {
        mView.mOperateDelegate?.onLockMeetingToggle()
    }

    override fun onWaitingRoomClicked() {
        mView.mOperateDelegate?.onWaitingRoomToggle()
    }

    override fun onNormalMemberCanUseShareClicked() {
        mView.mOperateDelegate?.onNormalMemberCanUseShareToggle()
    }

    override fun onNormalMemberCanUseWhiteboardClicked() {
        mView.mOperateDelegate?.onNormalMemberCanUseWhiteboardToggle()
    }

    override fun onAllSpeakerOperationClick(isAllSpeaking: Boolean) {
        mView.mOperateDelegate?.onAllSpeakerOperationClick(isAllSpeaking)
    }

    /**
     * Looks the button up on every dismiss and sets a fresh copy of the default drawable from
     * mContext as its background.
     */
    override fun onDismiss() {
        mView.findViewById<AppCompatButton>(R.id.memberWindowMoreBtn).background =
            ContextCompat.getDrawable(mContext, R.drawable.bg_member_window_more_btn)
    }
}
