/*
 * Lets a presenter drive the quality monitor screen. It can push new statistics, register the
 * close callback, and switch focusability and the screen-share section.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo
import com.evrebex.captain.fenranor.ui.IView

interface IQualityMonitorView: IView {
    fun updateNetworkInfoNow(networkQualityInfo: NetworkQualityInfo)
    fun setNetworkQualityDelegate(delegate: INetworkQualityDelegate)
    fun updateFocusableState(enable: Boolean)
    fun showNetworkQualityScreenShare(isShow: Boolean)
}
