/*
 * Adapts a ScheduledFuture to RxJava's Disposable: the first dispose() cancels the future with
 * interruption, and later calls do nothing.
 */
package com.synevel.liblogreporter.utils.thread

import io.reactivex.disposables.Disposable

import java.util.concurrent.ScheduledFuture

class FutureDisposable(private val future: ScheduledFuture<*>) : Disposable {
    private var mIsDisposed = false

    override fun dispose() {
        if (!mIsDisposed) {
            mIsDisposed = true
            future.cancel(true)
        }
    }

    override fun isDisposed(): Boolean {
        return mIsDisposed
    }
}
