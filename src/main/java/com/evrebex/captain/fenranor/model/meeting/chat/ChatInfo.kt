/*
 * Keeps a meeting's chat history and publishes it through Rx subjects. Each added message updates
 * a replayed snapshot of the full list and is also emitted on its own. Notifications and the
 * notice-popup switch travel on separate streams. addMessage and getMessageList are synchronized
 * on the instance, so a snapshot never catches a half-finished add.
 */
package com.evrebex.captain.fenranor.model.meeting.chat

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

/**
 * 会中聊天信息
 */
class ChatInfo {
    /**
     * Guarded by the instance lock and never handed out directly, only as copies.
     */
    private val mMessages = ArrayList<ChatMessage>()
    /**
     * A BehaviorSubject, so each new subscriber immediately gets the latest list, which is empty
     * before the first message.
     */
    private val mMessagesSubject = BehaviorSubject.createDefault<List<ChatMessage>>(emptyList())
    /**
     * PublishSubjects emit only to current subscribers; nothing is replayed to late subscribers.
     */
    private val mNewMessageSubject = PublishSubject.create<ChatMessage>()
    private val mNewNotifySubject = PublishSubject.create<ChatMessage>()
    private val mChatNoticeOpenSubject = BehaviorSubject.createDefault(true)

    /**
     * 聊天窗口未显示时收到消息
     */
    var hasUnreadMessage: Boolean = false

    /**
     * 新消息是否弹出通知
     */
    val isChatNoticeOpen: Boolean
        get() = mChatNoticeOpenSubject.value!!

    /**
     * Repeated values are dropped, so setting the same state twice notifies only once.
     */
    val isChatNoticeOpenObservable: Observable<Boolean>
        get() = mChatNoticeOpenSubject.distinctUntilChanged()

    /**
     * 全部消息，每次新增后发出
     */
    val messagesObservable: Observable<List<ChatMessage>>
        get() = mMessagesSubject

    fun setChatNoticeOpen(open: Boolean) {
        mChatNoticeOpenSubject.onNext(open)
    }

    @Synchronized
    fun addMessage(message: ChatMessage) {
        mMessages.add(message)
        // Emits a copy so that later additions do not change a list already delivered.
        mMessagesSubject.onNext(ArrayList(mMessages))
        mNewMessageSubject.onNext(message)
    }

    fun addNotify(message: ChatMessage) {
        mNewNotifySubject.onNext(message)
    }

    @Synchronized
    fun getMessageList(): List<ChatMessage> = ArrayList(mMessages)

    fun onNewMessageObservable(): Observable<ChatMessage> = mNewMessageSubject

    fun onNewNotifyObservable(): Observable<ChatMessage> = mNewNotifySubject

    internal fun provideSelf(): ChatInfo = this
}
