/*
 * Inflates one chat message row into itself and fills its username, content and time text views,
 * shortening long usernames.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import android.view.LayoutInflater
import android.widget.RelativeLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R

class ChatMessageView(context: Context) : RelativeLayout(context) {

    init {
        initView(context)
    }

    fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        inflater.inflate(R.layout.chat_message_item, this)
    }

    fun setUsername(name: String) {
        var username = name
        // A name longer than 12 characters keeps its first 12 and gains "..", so a 15-character
        // name shows as 14 characters; a name of exactly 12 is left unchanged.
        if (username.length > 12) {
            username = username.substring(0, 12)
            username += ".."
        }
        findViewById<TextView>(R.id.messageUsernameTextView).text = username
    }

    fun setContent(content: String) {
        findViewById<TextView>(R.id.messageTextView).text = content
    }

    fun setTime(time: String) {
        findViewById<TextView>(R.id.messageTimeTextView).text = time
    }
}
