/*
 * Shows each chat message as a stacked line. The sender name is cut to 12 characters and colored
 * along with the colon, the line fades in, and a 5-second timer removes it again. When the layout
 * is already taller than the configured maximum, the oldest line is dropped first. Taps on any
 * line go to the one callback set through setOnNotifyClickListener.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify

import android.annotation.SuppressLint
import android.content.Context
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ChatNotifyView : LinearLayout, IChatNotifyView {
    private var mOnNotifyClickListener: (() -> Unit)? = null

    override fun sendKeyEvent(keycode: Int) {
        super<IChatNotifyView>.sendKeyEvent(keycode)
    }

    /**
     * Child 0 is the item layout wrapped in a new LinearLayout, and notification lines are added
     * after it.
     */
    constructor(context: Context) : super(context) {
        // 在LinearLayout中inflate布局
        addView(LayoutInflater.from(context).inflate(R.layout.app_toolbar_chat_notify_item, LinearLayout(context)))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // 在LinearLayout中inflate布局
        addView(LayoutInflater.from(context).inflate(R.layout.app_toolbar_chat_notify_item, LinearLayout(context)))
    }

    @SuppressLint("CheckResult")
    override fun addNewNotify(msg: ChatMessage) {
        val view = LayoutInflater.from(context).inflate(R.layout.app_toolbar_chat_nofity_content, null)
        var sendId = msg.username!!
        //截取前12位字符，后面接..
        if (sendId.length > 12) {
            // Example: a 16-character name becomes its first 12 characters plus "..", 14
            // characters in all.
            sendId = sendId.substring(0, 12)
            sendId += ".."
        }
        val sb = sendId + "：" + msg.content

        // The colored span ends at sendId.length + 1, which covers the name and the full-width
        // colon: 0 to 15 for a 14-character name.
        val spannable = SpannableStringBuilder(sb)
        //发送者名称及冒号着色
        spannable.setSpan(ForegroundColorSpan(resources.getColor(R.color.statechange_dot)), 0, sendId.length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        view.findViewById<TextView>(R.id.notifyContent).text = spannable
        view.setOnClickListener {
            ActionLogger.i(TAG, "notify view")
            if(mOnNotifyClickListener != null) {
                mOnNotifyClickListener!!.invoke()
            }
        }

        // height comes from the last layout pass, so the check sees the lines shown before this
        // one is added.
        AppLogger.verboseWithTag(TAG, "chat layout height: $height")
        //超出高度时移除最早的一条消息
        if (height > dimen(context, R.dimen.chat_layout_max_height)) {
            // Index 1 is the oldest notification line, because index 0 holds the item layout added
            // by the constructor.
            removeViewAt(1)
        }
        addView(view)
        val anim = AnimationUtils.loadAnimation(context, R.anim.alpha_in)
        view.startAnimation(anim)

        //延时5秒移除消息
        Observable.timer(5, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // The line may already be gone because of the trimming above, so it is only removed if
            // it is still a child.
            if (indexOfChild(view) != -1) {
                removeView(view)
            }
        }, { e -> AppLogger.error(TAG, e.toString()) })

    }

    override fun setOnNotifyClickListener(cb: () -> Unit) {
        mOnNotifyClickListener = cb
    }

    companion object {
        private val TAG = "ChatNotifyView"
    }
}
