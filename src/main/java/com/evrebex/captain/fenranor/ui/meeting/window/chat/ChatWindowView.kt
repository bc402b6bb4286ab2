/*
 * Content view of the chat window. It inflates the layout and forwards the close button, the
 * notice switch and the back key to the delegate. It also keeps the delegate's unread flag in step
 * with the list's scroll position. initView installs an adapter over the given messages; each
 * later message is announced with onNewMessageInsert, which scrolls to it only when the list was
 * already at the bottom and otherwise reports unread. Scrolling to the bottom by hand clears the
 * unread flag.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.ui.widgets.SwitchButton

/**
 * 会中聊天窗口：消息列表、弹幕通知开关、无消息提示和关闭按钮。
 * 列表未滚到底部时有新消息视为存在未读。
 */
class ChatWindowView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs), IChatWindowView {

    private var mDelegate: IChatWindowOperationDelegate? = null
    private var mAdapter: ChatMessagesAdapter? = null
    /**
     * Set once in init; it shows nothing until initView attaches an adapter.
     */
    private val mRecyclerView: RecyclerView

    init {
        LayoutInflater.from(context).inflate(R.layout.window_meeting_chat, this, true)
        mRecyclerView = findViewById(R.id.chatMessageRecyclerView)
        mRecyclerView.layoutManager = LinearLayoutManager(context)
        findViewById<View>(R.id.windowCloseButtonLayout).setOnClickListener { mDelegate?.onCloseClicked() }
        findViewById<View>(R.id.chatNoticeSwitchButton).setOnClickListener { mDelegate?.onChatNoticeSwitchClicked() }
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // canScrollVertically(1) is false once the list is at its end, which counts as
                // having read everything.
                if (!recyclerView.canScrollVertically(1)) {
                    mDelegate?.onHasUnreadStateChanged(false)
                }
            }
        })
    }


    override fun initView(messages: ArrayList<ChatMessage>) {
        // Later growth is reported only through onNewMessageInsert, with the new total size.
        mAdapter = ChatMessagesAdapter(messages)
        mRecyclerView.adapter = mAdapter
        if (messages.isNotEmpty()) {
            mRecyclerView.scrollToPosition(messages.size - 1)
        }
        // The list starts at the newest message, so nothing counts as unread.
        mDelegate?.onHasUnreadStateChanged(false)
    }

    override fun onChatNoticeSwitchChange(isOpen: Boolean) {
        findViewById<SwitchButton>(R.id.chatNoticeSwitchButton).setChecked(isOpen)
    }

    override fun onNewMessageInsert(count: Int) {
        // Checked before notifying, because the inserted item can itself make the list scrollable
        // and hide whether the user was at the bottom.
        val atBottom = !mRecyclerView.canScrollVertically(1)
        // count is the new total, so count - 1 is the index of the appended message; for example,
        // count 5 inserts at index 4. Only one item is announced per call.
        mAdapter?.notifyItemInserted(count - 1)
        if (atBottom) {
            mRecyclerView.scrollToPosition(count - 1)
        } else {
            mDelegate?.onHasUnreadStateChanged(true)
        }
    }

    override fun onNoticeSwitchTipChange(isShow: Boolean, tip: String, colorRes: Int) {
        val tipView = findViewById<TextView>(R.id.chatNoticeTipTextView)
        tipView.visibility = if (isShow) View.VISIBLE else View.GONE
        if (isShow) {
            tipView.text = tip
            // A colorRes of 0 keeps the tip's current text colour.
            if (colorRes != 0) tipView.setTextColor(ContextCompat.getColor(context, colorRes))
        }
    }

    override fun setNoMessageTipVisible(isVisible: Boolean) {
        findViewById<View>(R.id.noMessageTipTextView).visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    override fun setOperationDelegate(delegate: IChatWindowOperationDelegate) {
        mDelegate = delegate
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // The back key is consumed on both down and up, so it never reaches anything behind this
        // view; close fires once, when the key is released.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.action == KeyEvent.ACTION_UP) mDelegate?.onCloseClicked()
            return true
        }
        return super.dispatchKeyEvent(event)
    }
}
