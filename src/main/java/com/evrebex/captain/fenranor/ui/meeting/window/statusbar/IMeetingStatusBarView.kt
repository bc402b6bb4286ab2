/*
 * Declares the meeting status bar view contract. Callers push audio, mic level, meeting code,
 * duration, recording, lock, network and status-text updates into it, and register callbacks for
 * network, quality, popup-show and multi-click events. Implementers may skip the methods that have
 * empty default bodies.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.statusbar

import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.ui.IView

/**
 * @Description 会议房间状态栏
 */
interface IMeetingStatusBarView : IView {
    fun updateAudioState(enable: Boolean)
    fun updateMeetingCodeText(meetingCode: String)
    fun updateMeetingInterval(duration: String)
    fun updateMicrophoneLevel(level: Int)
    fun updateRecordingIconVisible(visible: Boolean)
    fun showMeetingLockedIcon(isMeetingLocked: Boolean)
    fun updateNetworkSignalInfo(signal: Int)
    /**
     * This overload takes per-direction network samples together with the signal level, and the
     * list may be null.
     */
    fun updateNetworkSignalInfo(signalInfo: ArrayList<NetworkBean>?, signal: Int)
    fun setNetworkClickCallback(networkClickCallback: (() -> Unit)?)
    fun setQualityClickCallback(qualityClickCallback: (() -> Unit)?)
    fun setMemberCount(content:String) {}
    fun setSubscribeStatusText(text: String) {}
    fun setPublishStatusText(text: String) {}
    fun setWhiteBoardStatusText(text: String) {}
    fun listenStatisticBackdoorClick(callback0: () -> Unit)
    fun listenCustomLayoutBackdoorClick(callback0: () -> Unit)
    fun setNetInfoPopOnShowCallback(netInfoPopOnShowCallback: (() -> Unit)?)
    fun showShareStatusBarLayout(show: Boolean){}
}
