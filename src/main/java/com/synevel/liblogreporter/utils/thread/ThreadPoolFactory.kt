/*
 * Creates two lazily built scheduled thread pools, a one-thread "service" pool and a "worker" pool
 * sized to the processor count, and exposes each as an RxJava Scheduler. Their threads are named,
 * non-daemon and normal priority, and both uncaught errors and errors thrown inside tasks reach
 * the companion crash handlers. Each instance owns separate pools, while pool numbering in thread
 * names is shared.
 */
package com.synevel.liblogreporter.utils.thread

import io.reactivex.Scheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadFactory
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicReference

class ThreadPoolFactory {

    companion object {
        /**
         * Read at each failure by the lambdas given to the executors, so setting them after the
         * pools exist still works; null drops the error.
         */
        var serviceCrashHandler: ((Throwable) -> Unit)? = null
        var workerCrashHandler: ((Throwable) -> Unit)? = null
    }

    private class MyThreadFactory(
        prefix: String,
        private val exceptionHandler: ((Throwable) -> Unit)? = null
    ) : ThreadFactory {
        private val group: ThreadGroup
        private val threadNumber = AtomicInteger(1)
        private val namePrefix: String

        init {
            val s = System.getSecurityManager()
            group = if (s != null) s.threadGroup else Thread.currentThread().threadGroup
            // poolNumber is shared by all factories, so the first one built names threads
            // MyThreadPool-1-<prefix>-1, -2 and the next starts at MyThreadPool-2.
            namePrefix = "MyThreadPool-" + poolNumber.getAndIncrement() + "-" + prefix + "-"
        }

        override fun newThread(r: Runnable): Thread {
            val t = Thread(group, r, namePrefix + threadNumber.getAndIncrement(), 0)
            // New threads inherit daemon status and priority from the creating thread, so both are
            // reset.
            if (t.isDaemon) t.setDaemon(false)
            if (t.priority != Thread.NORM_PRIORITY) t.priority = Thread.NORM_PRIORITY
            t.setUncaughtExceptionHandler { _, e -> exceptionHandler?.invoke(e) }
            return t
        }

        companion object {
            //线程池序号，用于线程命名
            private val poolNumber = AtomicInteger(1)
        }
    }

    private class MyScheduler(private val mExecutorService: ScheduledExecutorService) : Scheduler() {
        override fun createWorker(): Worker {
            return object : Worker() {
                private val mCompositeDisposable = CompositeDisposable()

                override fun schedule(run: Runnable, delay: Long, unit: TimeUnit): Disposable {
                    // The wrapped task must delete its own Disposable, which exists only after
                    // schedule returns the future, so it reads it through this holder.
                    val holder = AtomicReference<Disposable>()
                    val future = mExecutorService.schedule(Runnable {
                        try {
                            run.run()
                        } finally {
                            holder.get()?.let { mCompositeDisposable.delete(it) }
                        }
                    }, delay, unit)
                    val d = FutureDisposable(future)
                    holder.set(d)
                    mCompositeDisposable.add(d)
                    // Covers a task that finished before being added, which would otherwise stay
                    // in the set.
                    if (future.isDone) {
                        mCompositeDisposable.delete(d)
                    }
                    return d
                }

                /**
                 * Cancels this worker's pending tasks only; the shared executor keeps running.
                 */
                override fun dispose() {
                    mCompositeDisposable.dispose()
                }

                override fun isDisposed(): Boolean {
                    return mCompositeDisposable.isDisposed
                }
            }
        }
    }

    private class MyScheduleThreadPoolExecutor(corePoolSize: Int, name: String, var exceptionHandler: ((Throwable) -> Unit)? = null) : ScheduledThreadPoolExecutor(corePoolSize, MyThreadFactory(name, exceptionHandler)) {

        override fun afterExecute(r: Runnable?, t: Throwable?) {
            super.afterExecute(r, t)
            var c = t
            // Tasks here run wrapped in futures that capture exceptions, so t stays null and the
            // real error is taken from get().
            if (c == null && r is Future<*>) {
                val future = r as Future<*>
                if (future.isDone()) {
                    try {
                        future.get()
                    } catch (ce: CancellationException) {
                        // A cancelled task is not a crash.
                    } catch (ee: ExecutionException) {
                        c = ee.cause
                    } catch (ie: InterruptedException) {
                        // Restores the interrupt flag so later code on this thread still sees it.
                        Thread.currentThread().interrupt()
                    }

                }
            }
            if (c != null) {
                exceptionHandler?.invoke(c)
            }
        }
    }


    val serviceExecutorService: ScheduledExecutorService by lazy {
        // One core thread, so service tasks run one at a time.
        MyScheduleThreadPoolExecutor(1, "service", { serviceCrashHandler?.invoke(it) })
    }
    val workerExecutorService: ScheduledExecutorService by lazy {
        MyScheduleThreadPoolExecutor(Runtime.getRuntime().availableProcessors(), "worker", { workerCrashHandler?.invoke(it) })
    }

    val serviceScheduler: Scheduler by lazy {
        MyScheduler(serviceExecutorService)
    }

    val workerScheduler: Scheduler by lazy {
        MyScheduler(workerExecutorService)
    }
}
