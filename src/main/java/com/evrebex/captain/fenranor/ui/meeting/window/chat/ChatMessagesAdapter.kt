/*
 * Binds a list of chat messages to RecyclerView rows, creating one ChatMessageView per holder and
 * filling it with sender, text and formatted time. The list is held by reference, so its owner
 * must notify the adapter whenever it changes.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.utils.TimeUtil

class ChatMessagesAdapter(private val mMessages: ArrayList<ChatMessage>) :
        RecyclerView.Adapter<ChatMessagesAdapter.MessageViewHolder>() {

    /**
     * Taken from the parent when a holder is first created and used only for time formatting; it
     * stays null until onCreateViewHolder has run.
     */
    private var mContext: Context? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        mContext = parent.context
        return MessageViewHolder(ChatMessageView(parent.context))
    }

    override fun getItemCount(): Int = mMessages.size

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        val chatMessage = mMessages[position]
        val itemView = holder.itemView as ChatMessageView
        // 若昵称为空，默认为用户id
        itemView.setUsername(chatMessage.username ?: chatMessage.fromId)
        itemView.setContent(chatMessage.content)
        itemView.setTime(TimeUtil.getMessageFormatTime(mContext, chatMessage.timestamp))
    }

    class MessageViewHolder(mItemView: ChatMessageView) :
            RecyclerView.ViewHolder(mItemView)
}
