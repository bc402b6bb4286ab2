/*
 * Singleton that gets the note SDK service through the router, binds to it, and forwards its show
 * and dismiss notifications to registered listeners. init must run first: it stores the SDK and
 * makes this object its connection listener. onServiceConnected then installs the shared callback
 * and sets the ready flag, which the observable polls and isNoteGeneratorOpen checks.
 */
package com.jalnovo.cyderia.note

import android.content.Context
import android.graphics.Rect
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.log.NLog
import com.jalnovo.generator.note.GeneratorCallback
import com.jalnovo.note.api.INoteSDK
import io.reactivex.Observable
import java.util.ArrayList
import java.util.Collections

/**
 * 小记管理类
 */
object NoteManager : INoteSDK.OnServiceConnectionListener {
    private const val TAG = "NoteManager"
    /**
     * Milliseconds the observable waits for the service connection before asking for a new bind.
     */
    private const val TIME_OUT = 5000       //超时时间

    private var mNoteSDK: INoteSDK? = null
    /**
     * Written by the connection callbacks and read by the polling loop in getNoteSDKObservable, so
     * it is volatile.
     */
    @Volatile
    private var mIsReady = false            //sdk是否准备好了
    private val mListeners: MutableList<GeneratorCallback> =
        Collections.synchronizedList(ArrayList<GeneratorCallback>())
    private val mCallback: GeneratorCallback = object : GeneratorCallback.GeneratorCallbackStub() {
        // 小记显示通知
        override fun onGenerate(str: String?, x: Float, y: Float, generatorRect: Rect?) {
            // Iterates over a copy taken under the list lock, so a listener can add or remove
            // listeners during dispatch without breaking the loop.
            for (listener in synchronized(mListeners) { ArrayList(mListeners) }) {
                listener.onGenerate(str, x, y, generatorRect)
            }
        }

        // 小记关闭通知
        override fun onDismiss() {
            for (listener in synchronized(mListeners) { ArrayList(mListeners) }) {
                listener.onDismiss()
            }
        }
    }
    /**
     * 是否启用NoteSDK
     */
    var enable = true

    fun getNoteSDKObservable(): Observable<INoteSDK> {
        if (!enable) {
            NLog.i(TAG, "getNoteSDKObservable but disable")
            return Observable.create { emitter ->
                //功能未启用时不绑定服务，直接返回已有的SDK
                mNoteSDK?.let { iNoteSDK -> emitter.onNext(iNoteSDK) }
            }
        }

        return Observable.create { emitter ->
            val startTime = System.currentTimeMillis()
            // Blocks the subscribing thread, checking every 50 ms. After more than 5000 ms without
            // a connection it asks for a new bind and stops waiting.
            while (!mIsReady) {
                Thread.sleep(50)
                if (System.currentTimeMillis() - startTime > TIME_OUT) {
                    NLog.d(TAG, "mNoteSDK TimeOut, bindService again")
                    mNoteSDK?.bindService()
                    break
                }
            }
            // Emits only if an SDK exists, even after a timeout. Nothing is emitted when init
            // found no SDK, and the stream never completes.
            mNoteSDK?.let { iNoteSDK -> emitter.onNext(iNoteSDK) }
        }
    }

    fun init(context: Context) {
        val sdk = ARouter.getInstance().build("/node/service").navigation() as? INoteSDK
        if (sdk == null) {
            NLog.e(TAG, "init: INoteSDK 为空！")
        }
        sdk?.setOnServiceConnectionListener(this)
        // Stored even when disabled, so the disabled observable can still hand it out.
        mNoteSDK = sdk

        if (!enable) {
            NLog.i(TAG, "init but disable")
            return
        }
        sdk?.apply { bindService() }
    }

    fun destroy() {
        mListeners.clear()

        if (!enable) {
            NLog.i(TAG, "destroy but disable")
            return
        }
        mNoteSDK?.apply { unbindService() }
    }

    val isNoteGeneratorOpen: Boolean
        /**
         * 小记是否开启
         */
        get() = mIsReady && mNoteSDK?.isNoteGeneratorOpen() ?: false

    /**
     * 添加小记监听器
     *
     * @param callback listener
     */
    fun addNoteListener(callback: GeneratorCallback) {
        mListeners.add(callback)
    }

    /**
     * 移除小记监听器
     *
     * @param callback listener
     */
    fun removeNoteListener(callback: GeneratorCallback) {
        mListeners.remove(callback)
    }

    override fun onServiceConnected() {
        NLog.d(TAG, "onServiceConnected")
        mNoteSDK?.let { sdk -> sdk.setNoteListener(mCallback) }
        // The flag is set only after the callback is installed, so the observable's waiters never
        // get an SDK without the shared listener.
        mIsReady = true
    }

    override fun onServiceDisconnected() {
        NLog.d(TAG, "onServiceDisconnected")
        mNoteSDK?.let { sdk -> sdk.setNoteListener(null) }
        mIsReady = false
    }
}
