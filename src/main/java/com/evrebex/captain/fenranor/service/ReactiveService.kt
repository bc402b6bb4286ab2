/*
 * A SimpleService that mixes in IReactiveBinder by delegating to a new ReactiveBinder. It calls
 * init on every resume and unbind on every pause, each after the superclass hook.
 */
package com.evrebex.captain.fenranor.service

import com.evrebex.captain.fenranor.utils.rx.IReactiveBinder
import com.evrebex.captain.fenranor.utils.rx.ReactiveBinder
import java.util.concurrent.ScheduledExecutorService

abstract class ReactiveService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    singleThread: ScheduledExecutorService? = null
) : SimpleService(serviceThread, workerThread, singleThread), IReactiveBinder by ReactiveBinder() {
    override fun willResumed() {
        super.willResumed()
        init()
    }

    override fun willPaused(exitCode: Int) {
        super.willPaused(exitCode)
        unbind()
    }
}
