/*
 * Declares a meeting service that exposes its chat messages as a mutable list.
 */
package com.evrebex.captain.fenranor.service.meeting.chat

import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.service.IService

interface IMeetingChatService: IService {
    fun getChatMessageList(): ArrayList<ChatMessage>
}
