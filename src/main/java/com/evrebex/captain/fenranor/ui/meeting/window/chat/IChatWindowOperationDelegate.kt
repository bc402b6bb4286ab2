/*
 * Callbacks the chat window view sends to its driver: close, notice switch and unread state.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

/**
 * 聊天窗口上的操作
 */
interface IChatWindowOperationDelegate {
    fun onCloseClicked()
    fun onChatNoticeSwitchClicked()
    fun onHasUnreadStateChanged(hasUnread: Boolean)
}
