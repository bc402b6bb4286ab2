/*
 * Starts a set of IService instances from highest to lowest priority, stops them in the reverse
 * order, and then shuts down both executors.
 */
package com.evrebex.captain.fenranor.service

import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class ServiceController(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    serviceSet: Set<IService>?
) : SimpleService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "ServiceController"
    }

    /**
     * The arguments are swapped, so the sort is descending: priorities 250, 750, 500 become 750,
     * 500, 250. A null set gives a null list, and then resume and pause do nothing.
     */
    private val mOrderService = serviceSet?.sortedWith(kotlin.Comparator { s1, s2 ->
        compareValues(s2.priority(), s1.priority())
    })

    override fun onResumed() {
        mOrderService?.apply {
            AppLogger.verbose(TAG, "services size: $size")
            forEach {
                AppLogger.info(TAG, "will start: $it")
                it.onStart()
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        mOrderService?.apply {
            AppLogger.verbose(TAG, "services size: $size services: $this")
            // reversed() stops lowest priority first, e.g. 250, 500, 750.
            reversed().forEach {
                AppLogger.info(TAG, "will stop with err $exitCode: $it")
                it.onStop(exitCode)
            }
        }?.also {
            // apply returns the list, so this runs only when there is a service list.
            serviceThread.shutdown()
            workerThread.shutdown()
        }
    }
}
