/*
 * Gives subclasses two executors for background tasks, a service executor and a worker executor.
 * Each comes from the constructor or, when that argument is null, from a new ThreadPoolModule. The
 * helpers only submit tasks and return their Futures, so callers wait on or cancel them.
 */
package com.evrebex.captain.fenranor.lib.maxme

import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolModule

import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService

open class BaseEngine(
    executorService: ScheduledExecutorService?,
    workerExecutorService: ScheduledExecutorService?
) {
    /**
     * A separate ThreadPoolModule instance is constructed for each null argument.
     */
    private val mExecutorService = executorService ?: ThreadPoolModule().serviceExecutorService
    private val mWorkerExecutorService = workerExecutorService ?: ThreadPoolModule().workerExecutorService

    protected fun runOnServiceThread(runnable: Runnable): Future<*> = mExecutorService.submit(runnable)

    protected fun <T> runOnServiceThread(callable: Callable<T>): Future<T> = mExecutorService.submit(callable)

    protected fun runOnWorkerThread(runnable: Runnable): Future<*> = mWorkerExecutorService.submit(runnable)

    protected fun <T> runOnWorkerThread(callable: Callable<T>): Future<T> = mWorkerExecutorService.submit(callable)

}
