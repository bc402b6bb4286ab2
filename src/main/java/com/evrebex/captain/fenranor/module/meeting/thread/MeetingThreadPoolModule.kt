/*
 * Hands out meeting executors and RxJava schedulers, each read lazily from one ThreadPoolFactory
 * that is itself created only when the first of them is accessed.
 */
package com.evrebex.captain.fenranor.module.meeting.thread

import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolFactory
import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

class MeetingThreadPoolModule {

    /**
     * Lazy delegates synchronize by default, so concurrent first reads still build just one
     * factory.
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

    val singleExecutorService: ScheduledExecutorService by lazy {
        mThreadPool.singleExecutorService
    }
    val serviceScheduler: Scheduler by lazy {
        mThreadPool.serviceScheduler
    }
    val workerScheduler: Scheduler by lazy {
        mThreadPool.workerScheduler
    }
}
