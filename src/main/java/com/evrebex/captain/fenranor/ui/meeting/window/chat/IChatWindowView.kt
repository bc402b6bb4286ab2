/*
 * Contract for the chat window view: initialise it with the existing messages, then report each
 * appended message by the new total count.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.ui.IView

/**
 * 会中聊天窗口
 */
interface IChatWindowView : IView {
    /**
     * 用已有消息初始化列表，列表之后由 onNewMessageInsert 追加
     */
    fun initView(messages: ArrayList<ChatMessage>)

    fun onChatNoticeSwitchChange(isOpen: Boolean)

    /**
     * @param count 追加新消息后的消息总数
     */
    fun onNewMessageInsert(count: Int)

    /**
     * The defaults let callers hide the tip by passing only isShow.
     */
    fun onNoticeSwitchTipChange(isShow: Boolean, tip: String = "", colorRes: Int = 0)

    fun setNoMessageTipVisible(isVisible: Boolean)

    fun setOperationDelegate(delegate: IChatWindowOperationDelegate)
}
