/*
 * Calls the presenter makes on the chat settings page: the starting switch state and the delegate
 * that receives changes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.chat

import com.evrebex.captain.fenranor.ui.IView

interface IChatConfigView : IView {
    /**
     * 初始化聊天开关设置
     */
    fun initChatNotifyMode(isNotify:Boolean)

    /**
     * 设置代理者
     */
    fun setChatConfigDelegate(delegate: IChatConfigDelegate)
}
