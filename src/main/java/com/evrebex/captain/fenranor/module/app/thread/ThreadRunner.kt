/*
 * Dispatches callables to a worker pool, a service pool, an optional single-thread executor or the
 * Android main thread. The executor-backed calls return the submitted Future, or null when the
 * executor rejects the task, after logging the rejection and passing it to the crash report
 * utility, so callers must handle null. Main-thread calls instead return a ResultFuture bound to a
 * handler on the main looper.
 */
package com.evrebex.captain.fenranor.module.app.thread

import android.os.Handler
import android.os.Looper
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Description: 默认的任务执行器实现
 */
class ThreadRunner(private val serviceThread: ScheduledExecutorService, private val workerThread: ScheduledExecutorService, private val singleThread: ScheduledExecutorService? = null) : IThreadRunner {

    companion object {
        private const val TAG = "ThreadRunner"
    }

    /**
     * Bound to the main looper, so it works even when this runner is built on a thread without its
     * own looper.
     */
    private val mainHandler: Handler = Handler(Looper.getMainLooper())

    override fun <T> runOnWorkerThread(callable: () -> T): Future<T>? {
        var future: Future<T>? = null
        try {
            future = workerThread.submit(callable)
        } catch (e: RejectedExecutionException) {
            AppLogger.errorWithTag(TAG, "worker thread rejected: ${e.message}")
            CrashReportUtil.generateCustomLog(e)
        }
        return future
    }

    override fun <T> runOnServiceThread(callable: () -> T): Future<T>? {
        var future: Future<T>? = null
        try {
            future = serviceThread.submit(callable)
        } catch (e: RejectedExecutionException) {
            AppLogger.errorWithTag(TAG, "service thread rejected: ${e.message}")
            CrashReportUtil.generateCustomLog(e)
        }
        return future
    }

    override fun <T> runOnSingleThread(callable: () -> T): Future<T>? {
        var future: Future<T>? = null
        // Without a single-thread executor the task is never run and null is returned, with
        // nothing logged.
        if (singleThread != null) {
            try {
                future = singleThread.submit(callable)
            } catch (e: RejectedExecutionException) {
                AppLogger.errorWithTag(TAG, "service thread rejected: ${e.message}")
                CrashReportUtil.generateCustomLog(e)
            }
        }
        return future
    }

    override fun <T> runOnUIThread(callable: () -> T): Future<T> {
        return ResultFuture(mainHandler, callable)
    }

    /**
     * Same as the call above, but also hands the delay and its unit to ResultFuture.
     */
    override fun <T> runOnUIThread(callable: () -> T, delay: Long, unit: TimeUnit): Future<T> {
        return ResultFuture(mainHandler, callable, delay, unit)
    }
}
