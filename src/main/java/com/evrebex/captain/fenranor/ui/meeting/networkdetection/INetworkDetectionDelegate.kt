/*
 * Callbacks from the network detection view, for closing it and for running detection again.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkdetection

interface INetworkDetectionDelegate {
    /**
     * 关闭
     */
    fun close()

    /**
     * 重新检测
     */
    fun retryDetection()
}
