/*
 * Base for Runnable background tasks, which share a cancel flag, a result code and a way to
 * deliver callbacks on the main thread. Other threads call cancel to set the volatile flag, and
 * subclasses poll it during run.
 */
package com.evrebex.synevel.business.storage.task

import android.os.Handler
import android.os.Looper
import android.text.TextUtils

/**
 * 任务基类
 */
abstract class BaseTask : Runnable {

    // 是否取消
    @Volatile
    internal var mIsCanceled = false

    // 取消监听
    internal var mOnCancelListener: OnCancelListener? = null

    // 执行结果
    var result: Int = RESULT_CODE_FAILURE
        /**
         * Starts as failure; only code in the same module can change it.
         */
        internal set

    // 是否允许在主线程回调
    var isEnableRunOnMain = true

    /**
     * Bound to the main looper, so posted blocks run on the UI thread whichever thread built the
     * task.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    open interface OnCancelListener {
        fun onCancel()
    }

    fun cancel() {
        mIsCanceled = true
    }

    fun cancel(onCancelListener: OnCancelListener) {
        // The listener is stored before the volatile flag is written, so a thread that sees the
        // flag as true also sees this listener.
        mOnCancelListener = onCancelListener;
        mIsCanceled = true
    }

    protected fun runOnUIMain(block: () -> Unit) {
        if (isEnableRunOnMain) {
            // On the main thread the block runs at once; from any other thread it is posted and
            // runs later.
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                block()
            } else {
                mHandler.post {
                    block()
                }
            }
        } else {
            // With main-thread delivery turned off, the block runs on the calling thread.
            block()
        }
    }

    protected fun checkPath(path: String, message: String) {
        if (TextUtils.isEmpty(path)) {
            throw IllegalArgumentException(message)
        }
    }

    /**
     * 检测任务是否被取消
     */
    protected fun checkIsCancel(onTaskListener: OnTaskListener<*>): Boolean {
        // Returns true at once, but the cancel callbacks may run later if they were posted to the
        // main thread.
        if (mIsCanceled) {
            runOnUIMain {
                mOnCancelListener?.onCancel()
                onTaskListener.onCancel()
            }
            return true
        }
        return false
    }

    companion object {
        val RESULT_CODE_SUCCESS = 0
        val RESULT_CODE_FAILURE = -1
        val RESULT_CODE_CANCEL = -2
    }


}
