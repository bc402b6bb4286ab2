/*
 * Lazily builds scheduled thread pools: a one-thread service pool, a second one-thread pool, and a
 * worker pool sized to the processor count. The service and worker pools are also wrapped as
 * RxJava Schedulers. Threads come from a factory that names them, makes them non-daemon at normal
 * priority and sends uncaught exceptions to a handler. After each task, the executor subclass
 * reads failures out of finished futures so they reach that same handler. Each handler forwards to
 * a companion crash callback that is read at the moment of failure.
 */
package com.evrebex.captain.fenranor.module.app.thread

import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledFuture
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class ThreadPoolFactory {

    /**
     * The lambda reads serviceCrashHandler when a failure occurs, not when the pool is built, so a
     * callback set later still applies and a null one drops the error.
     */
    val serviceExecutorService: ScheduledExecutorService by lazy {
        MyScheduleThreadPoolExecutor(
            1, "service", { serviceCrashHandler?.invoke(it) }
        )
    }
    val singleExecutorService: ScheduledExecutorService by lazy {
        MyScheduleThreadPoolExecutor(
            1, "service", { singleCrashHandler?.invoke(it) }
        )
    }
    /**
     * One core thread per available processor; on an 8-core device the pool keeps 8 threads.
     */
    val workerExecutorService: ScheduledExecutorService by lazy {
        MyScheduleThreadPoolExecutor(
            Runtime.getRuntime().availableProcessors(),
            "worker",
            { workerCrashHandler?.invoke(it) }
        )
    }

    val serviceScheduler: Scheduler by lazy { MyScheduler(serviceExecutorService) }
    val workerScheduler: Scheduler by lazy { MyScheduler(workerExecutorService) }

    /**
     * Each Worker tracks its pending tasks in a CompositeDisposable, so disposing the worker
     * cancels every task still scheduled on the executor.
     */
    internal class MyScheduler(private val mExecutorService: ScheduledExecutorService) : Scheduler() {

        override fun createWorker(): Worker {
            return object : Worker() {
                private val mCompositeDisposable: CompositeDisposable = CompositeDisposable()

                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                    // Captured by dispose(); it stays null until schedule() returns, so a dispose
                    // before then only sets the flag.
                    var future: ScheduledFuture<*>? = null
                    val disposable: Disposable = object : Disposable {
                        private var mIsDisposed = false
                        override fun dispose() {
                            if (!mIsDisposed) {
                                mIsDisposed = true
                                mCompositeDisposable.delete(this)
                                if (future != null) {
                                    future!!.cancel(true)
                                }
                            }
                        }

                        override fun isDisposed(): Boolean {
                            return mIsDisposed
                        }
                    }
                    // add() returns false once the worker is disposed, and the composite then
                    // disposes this disposable itself, so nothing is scheduled.
                    if (!mCompositeDisposable.add(disposable)) {
                        return disposable
                    }
                    try {
                        future = mExecutorService.schedule(
                            Runnable {
                                try {
                                    run.run()
                                } finally {
                                    // Removing in finally keeps the composite from growing with
                                    // tasks that have already run or thrown.
                                    mCompositeDisposable.delete(disposable)
                                }
                            },
                            delay,
                            unit
                        )
                        // Covers a dispose() that ran while schedule() was in progress, before
                        // future was assigned.
                        if (disposable.isDisposed) {
                            future?.cancel(true)
                        }
                    } catch (er: RejectedExecutionException) {
                        mCompositeDisposable.delete(disposable)
                        AppLogger.errorWithTag(TAG, "reject execution $er")
                        CrashReportUtil.generateCustomLog(er)
                    }
                    return disposable
                }

                override fun dispose() {
                    mCompositeDisposable.dispose()
                }

                override fun isDisposed(): Boolean {
                    return mCompositeDisposable.isDisposed
                }
            }
        }
    }

    private class MyThreadFactory(prefix: String, private val exceptionHandler: ((Throwable) -> Unit)? = null) : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String
        override fun newThread(r: Runnable): Thread {
            // Names look like MyThreadPool-2-worker-3: the pool counter is shared by all
            // factories, and the thread counter belongs to each factory.
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            if (t.isDaemon) {
                t.isDaemon = false
            }
            if (t.priority != Thread.NORM_PRIORITY) {
                t.priority = Thread.NORM_PRIORITY
            }
            t.setUncaughtExceptionHandler { _, e -> exceptionHandler?.invoke(e) }
            return t
        }

        companion object {
            private val poolNumber = AtomicInteger(1)
        }

        init {
            val s = System.getSecurityManager()
            group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
            namePrefix = "MyThreadPool-" + poolNumber.getAndIncrement() + "-" + prefix + "-"
        }
    }

    internal class MyScheduleThreadPoolExecutor(corePoolSize: Int, name: String, var exceptionHandler: ((Throwable) -> Unit)? = null) : ScheduledThreadPoolExecutor(
        corePoolSize,
        MyThreadFactory(name, exceptionHandler)
    ) {

        /**
         * A rejected command is logged and reported instead of thrown, so it never runs and the
         * caller gets no exception.
         */
        override fun execute(command: Runnable) {
            try {
                super.execute(command)
            } catch (er: RejectedExecutionException) {
                AppLogger.errorWithTag(TAG, "reject execution $er")
                CrashReportUtil.generateCustomLog(er)
            }
        }

        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)
            var thr: Throwable? = t
            // Scheduled tasks run as futures that capture their own exceptions, so t is null for
            // them and any failure has to be read back through get().
            if (t == null && r is Future<*>) {
                val f = r as Future<*>?
                try {
                    // The isDone check keeps get() from blocking; a periodic task is not done
                    // after each run and is skipped.
                    if (f!!.isDone) f.get()
                } catch (ec: CancellationException) {
                    // A cancelled task is not a failure.
                } catch (ee: ExecutionException) {
                    thr = ee.cause
                } catch (e: InterruptedException) {
                    // Restores the interrupt flag so the pool thread can still observe it.
                    Thread.currentThread().interrupt() // ignore/reset
                } catch (er: RejectedExecutionException) {
                    thr = er
                }
            }

            if (thr != null) {
                exceptionHandler?.invoke(thr)
            }
        }

    }

    companion object {
        private const val TAG = "ThreadPoolFactory"

        /**
         * Shared by every ThreadPoolFactory instance; while null, failures on that pool are not
         * reported.
         */
        var serviceCrashHandler: ((Throwable) -> Unit)? = null
        var singleCrashHandler: ((Throwable) -> Unit)? = null
        var workerCrashHandler: ((Throwable) -> Unit)? = null
    }
}
