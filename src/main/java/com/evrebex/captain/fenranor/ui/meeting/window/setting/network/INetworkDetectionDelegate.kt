/*
 * Actions the network settings page forwards when its two buttons are tapped.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.network

interface INetworkDetectionDelegate {
    fun startNetworkDetection()
    fun startQualityMonitor()
}
