/*
 * Exposes the executors and RxJava schedulers of one ThreadPoolFactory; nothing is built until a
 * property is first read, and each property keeps the value it got then.
 */
package com.evrebex.captain.fenranor.module.app.thread

import io.reactivex.Scheduler
import java.util.concurrent.ScheduledExecutorService

/**
 * Description: 线程池组件
 */
class ThreadPoolModule {

    /**
     * Lazily shared by every property below, so all of them read from the same factory.
     */
    private val mThreadPool: ThreadPoolFactory by lazy { ThreadPoolFactory() }

    val serviceExecutorService: ScheduledExecutorService by lazy { mThreadPool.serviceExecutorService }
    val workerExecutorService: ScheduledExecutorService by lazy { mThreadPool.workerExecutorService }
    val singleExecutorService: ScheduledExecutorService by lazy { mThreadPool.singleExecutorService }

    val serviceScheduler: Scheduler by lazy { mThreadPool.serviceScheduler }
    val workerScheduler: Scheduler by lazy { mThreadPool.workerScheduler }

}
