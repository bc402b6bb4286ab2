/*
 * Callback the chat settings page uses to report switch changes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.chat

interface IChatConfigDelegate {
    /**
     * 通知聊天消息开关变化
     */
    fun onChatNoticeSwitchChanged(isNotify:Boolean)
}
