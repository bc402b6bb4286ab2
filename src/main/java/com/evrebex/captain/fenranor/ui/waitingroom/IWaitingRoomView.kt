package com.evrebex.captain.fenranor.ui.waitingroom

import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.ui.IView

/**
 * 等候室页面
 */
interface IWaitingRoomView : IView {
    /**
     * @param isAvailable 网络是否可用
     */
    fun showNetworkState(isAvailable: Boolean, type: NetInfo.NetAccessType)

    /**
     * @param level Wi-Fi 信号级别
     */
    fun updateWifiLevel(level: Int)

    fun updateDeviceName(name: String)
}
