/*
 * Exposes the service and worker executors and RxJava schedulers of one lazily built
 * ThreadPoolFactory, so every getter below draws from the same factory instance.
 */
package com.evrebex.captain.fenranor.module.user.thread

import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolFactory
import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

class UserThreadPoolModule {
    /**
     * Built on first access of any property below; each property then caches its own lookup.
     */
    private val mThreadPool by lazy {
        ThreadPoolFactory()
    }
    val serviceExecutorService: ScheduledExecutorService by lazy {
        mThreadPool.serviceExecutorService
    }
    val workerExecutorService: ScheduledExecutorService by lazy {
        mThreadPool.workerExecutorService
    }
    val serviceScheduler: Scheduler by lazy {
        mThreadPool.serviceScheduler
    }
    val workerScheduler: Scheduler by lazy {
        mThreadPool.workerScheduler
    }
}
