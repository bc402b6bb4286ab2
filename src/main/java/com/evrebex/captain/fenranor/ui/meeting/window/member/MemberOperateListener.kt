/*
 * Adapts the popup's OnCheckListener calls to the member window: each option callback is forwarded
 * unchanged to the window's mOperateDelegate and is dropped when that delegate is null. onDismiss
 * instead restores the more button's background and moves focus back to it.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import android.content.Context
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import com.evrebex.captain.fenranor.R.id
import com.evrebex.synevel.cyderia.R

// 成员监听器
class MemberOperateListener(
    private val view: WindowMeetingMemberView, // 成员视图
    private val context: Context,              // 视图上下文
) : MemberMoreView.OnCheckListener {
    /**
     * 锁定会议点击回调
     */
    override fun onLockMeetingClicked() {
        // mOperateDelegate is read at call time, so a delegate that is set or cleared after this
        // listener is attached takes effect on the next tap.
        view.mOperateDelegate?.onLockMeetingToggle()
    }

    /**
     * 入会自动静音点击回调
     */
    override fun onJoinAutoMuteClicked(value: Int) {
        view.mOperateDelegate?.onJoinAutoMuteToggle(value)
    }

    /**
     * 等候室点击回调
     */
    override fun onWaitingRoomClicked() {
        view.mOperateDelegate?.onWaitingRoomToggle()
    }

    /**
     * 普通成员解除静音点击回调
     */
    override fun onNormalMemberUnmuteClicked() {
        view.mOperateDelegate?.onNormalMemberUnmuteToggle()
    }

    /**
     * 普通成员打开视频点击回调
     */
    override fun onNormalMemberOpenVideoClicked() {
        view.mOperateDelegate?.onNormalMemberOpenVideoClicked()
    }

    /**
     * 普通成员使用白板点击回调
     */
    override fun onNormalMemberCanUseWhiteboardClicked() {
        view.mOperateDelegate?.onNormalMemberCanUseWhiteboardToggle()
    }

    /**
     * 普通成员使用共享点击回调
     */
    override fun onNormalMemberCanUseShareClicked() {
        view.mOperateDelegate?.onNormalMemberCanUseShareToggle()
    }

    /**
     * 普通成员修改昵称点击回调
     */
    override fun onNormalMemberChangeNickNameClicked() {
        view.mOperateDelegate?.onNormalMemberChangeNickNameToggle()
    }

    /**
     * 全体发言点击回调
     */
    override fun onAllSpeakerOperationClick(isAllSpeaking: Boolean) {
        // The flag passes through as given: MemberMoreView sends false for mute-all and true for
        // unmute-all.
        view.mOperateDelegate?.onAllSpeakerOperationClick(isAllSpeaking)
    }

    /**
     * Runs each time the popup closes. It resets the more button's background to bg_more_selector
     * and then gives the button focus, so key navigation continues from there.
     */
    override fun onDismiss() {
        // 重新设置更多选项的背景
        view.findViewById<AppCompatButton>(id.memberWindowMoreBtn).background =
            ContextCompat.getDrawable(context, R.drawable.bg_more_selector)
        view.findViewById<AppCompatButton>(id.memberWindowMoreBtn).requestFocus()
    }
}
