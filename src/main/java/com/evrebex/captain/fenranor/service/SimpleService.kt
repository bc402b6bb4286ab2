/*
 * Gives services a plain start/stop lifecycle and lets them run work on injected executors.
 * onStart and onStop share one running flag, so each change of state runs the subclass hooks once.
 * Start calls willResumed and then onResumed. Stop calls willPaused and then onPaused with the
 * same exit code. Calling onStart while already running, or onStop while stopped, only logs. All
 * run* calls are forwarded to a ThreadRunner built from the same executors.
 */
package com.evrebex.captain.fenranor.service

import com.evrebex.captain.fenranor.module.app.thread.IThreadRunner
import com.evrebex.captain.fenranor.module.app.thread.ThreadRunner
import com.synevel.logger.AppLogger
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SimpleService 表示一类只有启动和停止生命周期的Service
 */
abstract class SimpleService(
    internal val serviceThread: ScheduledExecutorService,
    internal val workerThread: ScheduledExecutorService,
    internal val singleThread: ScheduledExecutorService? = null
) : IService, IThreadRunner {

    companion object {
        private const val TAG = "SimpleService"
    }

    /**
     * Returns the IService default unchanged; subclasses such as StatisticsService override it.
     */
    override fun priority(): Int {
        return super.priority()
    }

    /**
     * 标志当前的Service正在运行
     */
    private val mIsRunning = AtomicBoolean(false)

    override fun isRunning() = mIsRunning.get()


    /**
     * Built at construction from the constructor's executors, so singleThread reaches the runner
     * even when it is null.
     */
    private val threadRunner = ThreadRunner(serviceThread, workerThread, singleThread)


    override fun onStart() {
        AppLogger.verboseWithTag(TAG, "onStart isRunning = ${mIsRunning.get()}, ${this}")
        if (!mIsRunning.get()) {
            AppLogger.verboseWithTag(TAG, "willResume, $this")
            // The flag is set before the hooks, so isRunning() already reports true inside
            // willResumed and onResumed.
            mIsRunning.set(true)
            willResumed()
            onResumed()
        }
    }

    /**
     * 即将resume
     */
    internal open fun willResumed() {}

    /**
     * 当前的Service恢复
     */
    internal abstract fun onResumed()

    override fun onStop(exitCode: Int) {
        AppLogger.verboseWithTag(TAG, "onStop isRunning = ${mIsRunning.get()}, ${this}")
        if (mIsRunning.get()) {
            // The flag is cleared before the hooks, so willPaused and onPaused see isRunning() as
            // false.
            mIsRunning.set(false)
            willPaused(exitCode)
            AppLogger.verboseWithTag(TAG, "onPause, $this")
            onPaused(exitCode)
        }
    }

    /**
     * 即将pause
     */
    internal open fun willPaused(exitCode: Int) {}

    /**
     * 当前的Service暂停
     */
    internal abstract fun onPaused(exitCode: Int)


    /**
     * Each dispatcher below delegates to threadRunner and returns whatever it returns.
     */
    override fun <T> runOnServiceThread(callable: () -> T) = threadRunner.runOnServiceThread(callable)
    override fun <T> runOnWorkerThread(callable: () -> T) = threadRunner.runOnWorkerThread(callable)
    override fun <T> runOnUIThread(callable: () -> T) = threadRunner.runOnUIThread(callable)
    override fun <T> runOnUIThread(callable: () -> T, delay: Long, unit: TimeUnit) =
            threadRunner.runOnUIThread(callable, delay, unit)

    override fun <T> runOnSingleThread(callable: () -> T) = threadRunner.runOnSingleThread(callable)
}
