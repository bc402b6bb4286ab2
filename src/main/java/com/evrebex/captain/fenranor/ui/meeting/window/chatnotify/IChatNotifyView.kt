/*
 * Contract the presenter drives: one message per addNewNotify call, plus a single tap callback.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify

import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.ui.IView

interface IChatNotifyView : IView{
    /**
     * 显示消息通知
     */
    fun addNewNotify(msg: ChatMessage)

    fun setOnNotifyClickListener(cb: () -> Unit)
}
