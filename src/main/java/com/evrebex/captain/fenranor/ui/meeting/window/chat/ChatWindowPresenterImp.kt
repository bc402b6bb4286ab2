/*
 * Drives the chat window view from the chat model. On bind it subscribes to new messages, the
 * notice switch and the message list, each delivered on the main thread, then loads the current
 * messages into a local list that it hands to the view. User actions reach it through the delegate
 * methods and are written to the menu and chat models, whose observables then update the view.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.chat

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.meeting.chat.ChatInfo
import com.evrebex.captain.fenranor.model.meeting.chat.ChatMessage
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class ChatWindowPresenterImp(private val mContext: Context,
                             private val mMenuInfo: MenuInfo,
                             private val mChatInfo: ChatInfo) :
        ReactivePresenter<IChatWindowView>(), IChatWindowOperationDelegate {

    companion object {
        private const val TAG = "ChatWindowPresenterImp"
    }

    /**
     * Holds only the timer that hides the notice tip; it is created in onBind and disposed in
     * onUnbind, apart from the bindings added through addBinder.
     */
    private var mDisposable: CompositeDisposable? = null

    /**
     * Local copy handed to the view in initView; each new message is appended and the view gets
     * the new size, for example 5 after the fifth message.
     */
    private val mMessages = ArrayList<ChatMessage>()

    override fun onBind(view: IChatWindowView) {
        mDisposable = CompositeDisposable()
        view.setOperationDelegate(this)
        // Pushes the current switch state first, so the view starts in sync before any change
        // arrives.
        view.onChatNoticeSwitchChange(mChatInfo.isChatNoticeOpen)
        // 监测新消息
        val newMessageObservable = mChatInfo.onNewMessageObservable().observeOn(AndroidSchedulers.mainThread())
        addBinder(newMessageObservable) {
            mMessages.add(it)
            view.onNewMessageInsert(mMessages.size)
        }
        val chatNoticeOpenObservable = mChatInfo.isChatNoticeOpenObservable
                .observeOn(AndroidSchedulers.mainThread())
                .skip(1)
        addBinder(chatNoticeOpenObservable) { isChatNoticeOpen ->
            view.onChatNoticeSwitchChange(isChatNoticeOpen)
            val tipString = mContext.getString(if (isChatNoticeOpen)
                R.string.fenranor_chat_notice_open
            else
                R.string.chat_notice_close)

            val tipColor = if (isChatNoticeOpen)
                R.color.green
            else
                R.color.text_main_color
            view.onNoticeSwitchTipChange(true, tipString, tipColor)

            // Clearing cancels a pending hide timer, so two toggles within 3 seconds restart the
            // countdown and the tip hides 3 seconds after the last change.
            mDisposable?.clear()
            mDisposable?.add(Observable.timer(3, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            { view.onNoticeSwitchTipChange(false) },
                            { AppLogger.errorWithTag(TAG, "$it") })
            )
        }
        // 监测是否有消息
        val messagesObservable = mChatInfo.messagesObservable
                .observeOn(AndroidSchedulers.mainThread())
        addBinder(messagesObservable) {
            view.setNoMessageTipVisible(it.isEmpty())
        }
        // Clearing before reloading keeps a rebind from duplicating messages kept from an earlier
        // bind.
        mMessages.clear()
        mMessages.addAll(mChatInfo.getMessageList())
        view.initView(mMessages)
    }

    override fun onUnbind(view: IChatWindowView) {
        // Nulling the field afterwards makes the ?. calls in any later callback do nothing.
        mDisposable?.dispose()
        mDisposable = null
    }

    override fun onCloseClicked() {
        // Closing only writes the menu flag; nothing here hides the view directly.
        mMenuInfo.isChatWindowShow = false
    }

    override fun onChatNoticeSwitchClicked() {
        // Toggles the model rather than the view; the new state returns through the switch
        // observable bound in onBind.
        mChatInfo.setChatNoticeOpen(!mChatInfo.isChatNoticeOpen)
    }

    override fun onHasUnreadStateChanged(hasUnread: Boolean) {
        mChatInfo.hasUnreadMessage = hasUnread
    }
}
