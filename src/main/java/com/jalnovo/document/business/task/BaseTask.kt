/*
 * Base for cancelable Runnable tasks: cancel() stores an optional listener and raises a volatile
 * flag that subclasses poll.
 */
package com.jalnovo.document.business.task

abstract class BaseTask : Runnable {

    @Volatile
    internal var mIsCanceled: Boolean = false
    internal var mOnCancelListener: OnCancelListener? = null

    fun cancel(onCancelListener: OnCancelListener? = null) {
        mOnCancelListener = onCancelListener
        mIsCanceled = true
    }


    interface OnCancelListener {

        fun onCancel()
    }
}
