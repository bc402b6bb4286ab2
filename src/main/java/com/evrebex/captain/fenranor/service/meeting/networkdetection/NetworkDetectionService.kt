/*
 * Forwards start and stop requests for network detection to the meeting engine, posting each call
 * onto the service thread.
 */
package com.evrebex.captain.fenranor.service.meeting.networkdetection

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.service.ReactiveService
import java.util.concurrent.ScheduledExecutorService

/**
 * description： 网络检测
 *
 */
class NetworkDetectionService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMeetingEngine: IMeetingEngine
) : ReactiveService(serviceThread, workerThread), INetworkDetectionService {

    override fun onResumed() {}

    override fun onPaused(exitCode: Int) {
        // Pausing always stops detection; resuming doesn't restart it, so a caller must start it
        // again.
        stopNetworkDetection()
    }

    override fun startNetworkDetection() {
        runOnServiceThread {
            mMeetingEngine.startNetworkDetection()
        }
    }

    override fun stopNetworkDetection() {
        runOnServiceThread {
            mMeetingEngine.stopNetworkDetection()
        }
    }
}
