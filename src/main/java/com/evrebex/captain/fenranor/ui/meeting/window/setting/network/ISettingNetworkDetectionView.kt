/*
 * View side of the network settings page: it takes network entries with a signal level, and the
 * delegate its buttons call.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.network

import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.ui.IView

interface ISettingNetworkDetectionView : IView {
    fun updateNetworkSignalInfo(signalInfo: ArrayList<NetworkBean>?, signal: Int)
    fun setINetworkDetectionDelegate(delegate: INetworkDetectionDelegate)
}
