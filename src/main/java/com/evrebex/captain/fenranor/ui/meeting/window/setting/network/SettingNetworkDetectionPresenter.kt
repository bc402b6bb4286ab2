/*
 * Feeds the network settings page from the meeting model and turns its button taps into menu
 * state. onBind subscribes to the meeting's network quality stream, delivers each emission on the
 * Android main thread to updateNetworkSignalInfo, and registers this presenter as the page's
 * delegate. The two start methods then clear the in-meeting settings flag on MenuInfo and raise
 * the flag for the chosen screen.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.setting.network

import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

class SettingNetworkDetectionPresenter(
    private val mMeetingInfo: MeetingInfo,
    private val mMenuInfo: MenuInfo
) : ReactivePresenter<ISettingNetworkDetectionView>(),
    INetworkDetectionDelegate {
    override fun onBind(viewSetting: ISettingNetworkDetectionView) {
        AppLogger.verboseWithTag(TAG, "onBind")
        // observeOn moves each update to the main thread, since the page writes directly to its
        // views.
        addBinder(mMeetingInfo.getNetworkQualityInfoObservable().observeOn(AndroidSchedulers.mainThread())) {
            AppLogger.verboseWithTag(TAG, "networkQualityInfoObservable: $it")
            viewSetting.updateNetworkSignalInfo(it.Network, it.signal)
        }
        viewSetting.setINetworkDetectionDelegate(this)
    }

    override fun onUnbind(viewSetting: ISettingNetworkDetectionView) {
        AppLogger.verboseWithTag(TAG, "onUnbind")
    }

    override fun startNetworkDetection() {
        AppLogger.verboseWithTag(TAG, "startNetworkDetection")
        mMenuInfo.isInMeetingSettingShow = false
        mMenuInfo.showNetworkDetection = true
    }

    override fun startQualityMonitor() {
        AppLogger.verboseWithTag(TAG, "startQualityMonitor")
        mMenuInfo.isInMeetingSettingShow = false
        mMenuInfo.showQualityMonitor = true
    }

    companion object {
        private const val TAG = "SettingNetworkDetection"
    }

}
