/*
 * Feeds chat notifications to the bubble view at a limited rate. Incoming messages are queued on
 * the main thread, and a 500 ms ticker takes at most one per tick into the view. Binding also
 * makes a tap on the bubble open the chat window. Unbinding stops the ticker and drops whatever is
 * still queued.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chatnotify

import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.LinkedList
import java.util.concurrent.TimeUnit

/**
 * 弹幕通知的逻辑实现
 */
class ChatNotifyPresenterImp
constructor(private val mMenuInfo: MenuInfo, private val mChatInfo: ChatInfo) : ReactivePresenter<IChatNotifyView>() {
    private var mDisposable: Disposable? = null
    //弹幕消息队列
    private val mMessageQueue = LinkedList<ChatMessage>()
    //频控
    private val mInterval = 500L

    override fun onBind(view: IChatNotifyView) {
        view.setOnNotifyClickListener{
            StatisticsSDKProxy.postEvent("mh_inMeeting_chat_fromBubbleClick")
            mMenuInfo.isChatWindowShow = true
        }

        //监听通知信息，将通知信息写入弹幕消息队列
        addBinder(mChatInfo.onNewNotifyObservable().observeOn(AndroidSchedulers.mainThread())) { msg -> mMessageQueue.offer(msg) }

        //频率控制，每隔mInterval毫秒取出一条消息显示
        mDisposable = Observable.interval(mInterval, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Example: a burst of six messages drains over about three seconds, one every 500 ms,
            // and a tick with an empty queue does nothing.
            if (mMessageQueue.peek() != null) {
                view.addNewNotify(mMessageQueue.poll())
            }
        }, { e -> AppLogger.error(TAG, e.toString()) })
    }

    override fun onUnbind(view: IChatNotifyView) {
        if (mDisposable != null) {
            mDisposable!!.dispose()
        }
        // Clearing here means messages queued but not yet shown are lost and do not appear on the
        // next bind.
        mMessageQueue.clear()
    }

    companion object {
        private val TAG = "ChatNotifyPresenterImp"
    }
}
