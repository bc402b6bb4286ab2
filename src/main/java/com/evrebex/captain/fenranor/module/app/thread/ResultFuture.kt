/*
 * Posts a callable to an Android Handler as soon as it is constructed and exposes the outcome as a
 * Future. A one-shot latch is opened either by the callback after it stores its result or by
 * cancel(). get() blocks on that latch, then throws if the task was cancelled or returns the
 * stored result.
 */
package com.evrebex.captain.fenranor.module.app.thread

import android.os.Handler
import java.util.concurrent.CancellationException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException

/**
 * @ClassName:    ResultFuture
 */
class ResultFuture<T> constructor(private val handler: Handler, callable: () -> T?, delay: Long = 0L, unit: TimeUnit = TimeUnit.MILLISECONDS) : Future<T> {
    private var cancelled: Boolean = false

    private var result: T? = null

    private val lock = CountDownLatch(1)

    // The same Runnable instance is posted and removed, so cancel() can take it off the queue
    private val callback = Runnable {
        this.result = callable()
        lock.countDown()
    }

    init {
        if (delay == 0L) {
            handler.post(callback)
        } else {
            // A delay of 2 in SECONDS becomes 2000 ms here; a delay of 0 in any unit takes the
            // immediate post() branch instead.
            val postDelay = TimeUnit.MILLISECONDS.convert(delay, unit)
            handler.postDelayed(callback, postDelay)
        }
    }

    override fun isDone(): Boolean {
        // Done once the callback has run or cancel() has opened the latch.
        return lock.count == 0L
    }

    /**
     * If the callback is already running, its latch is still closed, so removal has no effect: the
     * latch opens at once and get() throws CancellationException while the callable keeps running.
     */
    override fun cancel(mayInterruptIfRunning: Boolean): Boolean {
        if (lock.count == 0L) {
            return false
        }
        handler.removeCallbacks(callback)
        cancelled = true
        lock.countDown()
        return true
    }

    override fun isCancelled(): Boolean {
        return cancelled
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(): T {
        lock.await()
        if (cancelled) {
            throw CancellationException()
        }
        return result as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun get(timeout: Long, unit: TimeUnit?): T {
        if (!lock.await(timeout, unit)) {
            throw TimeoutException()
        }
        if (cancelled) {
            throw CancellationException()
        }
        return result as T
    }
}
