package com.evrebex.captain.fenranor.model.meeting.chat

import androidx.annotation.Keep

/**
 * 会中聊天消息
 * @param username 发送者昵称，空时显示fromId
 */
@Keep
data class ChatMessage(val fromId: String, val username: String?, val content: String, val timestamp: Long)

/**
 * IM文本消息extras: 内层JSON字符串
 */
@Keep
data class MsgExtra(val extras: String)

/**
 * 内层JSON: 发送者昵称
 */
@Keep
data class MsgFromName(val name: String?)
