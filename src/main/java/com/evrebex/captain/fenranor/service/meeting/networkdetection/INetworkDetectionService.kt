/*
 * Contract for a service that starts and stops network detection on request.
 */
package com.evrebex.captain.fenranor.service.meeting.networkdetection

import com.evrebex.captain.fenranor.service.IService

/**
 * description：网络检测Service
 *
 */
interface INetworkDetectionService : IService {
    fun startNetworkDetection()
    fun stopNetworkDetection()
}
