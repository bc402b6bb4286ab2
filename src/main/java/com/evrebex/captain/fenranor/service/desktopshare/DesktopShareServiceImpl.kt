/*
 * Starts publishing a screen share into the meeting once sharing is allowed, and shows an alert or
 * a toast when it cannot. startShareScreenPublish calls preparePublish, which acts only while the
 * meeting is in the ScreenShareStarter state. startPublish then asks the meeting engine to switch
 * to Desktop and handles the outcome in a callback. Each failure path stops the share through the
 * pattern service with isPush false, either directly or when the no-permission alert is cancelled
 * or dismissed.
 */
package com.evrebex.captain.fenranor.service.desktopshare

import android.content.Context
import android.content.Intent

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.meeting.desktopshare.IShareScreenService
import com.evrebex.captain.fenranor.service.meeting.pattern.IMeetingPatternService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class DesktopShareServiceImpl(
    private val mAppContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mShareScreenService: IShareScreenService,
    private val mMeetingPatternService: IMeetingPatternService,
    private val mAlertInfo: AlertInfo,
    private val mMeetingEngine: IMeetingEngine,
    private val mMeetingInfo: MeetingInfo,
    private val mNetInfo: NetInfo
) :
    ReactiveService(serviceThread, workerThread),
    IDesktopShareService {

    companion object {
        private const val TAG = "DesktopShareServiceImpl"
    }

    /**
     * These ReactiveService lifecycle hooks take no action here.
     */
    override fun onResumed() {
    }

    override fun onPaused(exitCode: Int) {
    }

    private fun preparePublish(data: Intent) {
        AppLogger.infoWithTag(
            TAG,
            "preparePublish currentState: ${mMeetingInfo.state}, isOpenShareEnable:${mMeetingInfo.isOpenShareEnable}"
        )
        // In any other state the request is dropped without publishing and without an alert.
        if (mMeetingInfo.state == MeetingInfo.State.ScreenShareStarter) {
            if (mMeetingInfo.isOpenShareEnable) {
                startPublish(data)
            } else {
                showNoPermissionShareDialog()
            }
        }
    }

    private fun startPublish(data: Intent) {
        AppLogger.infoWithTag(TAG, "startPublish start")
        // The lambda runs when the engine reports back, and code 0 needs no further action.
        mMeetingEngine.switchMeetingState(IMeetingEngine.MeetingState.Desktop) { errorResult ->
            AppLogger.infoWithTag(TAG, "startPublish ret: ${errorResult.code}")
            if (errorResult.code != 0) {
                // This specific code gets the same no-permission alert as the pre-check in
                // preparePublish.
                if (errorResult.code == 403111006) {
                    showNoPermissionShareDialog()
                } else {
                    // Other errors stop the share and then show a toast. When the network is
                    // unavailable, the generic publish-failure text is replaced by the no-network
                    // text.
                    mMeetingPatternService.stopShareScreen(isPush = false)
                    var strToastMsg: String = mAppContext.getString(R.string.share_screen_publish_fail)
                    if (!mNetInfo.isNetworkAvailable) {
                        strToastMsg = mAppContext.getString(R.string.net_work_no_work)
                    }
                    CustomToast.showWithIcon(mAppContext, strToastMsg)
                }
            }
        }
    }

    override fun startShareScreenPublish(data: Intent) {
        preparePublish(data)
    }

    private fun showNoPermissionShareDialog() {
        // The cancel click and the dismissal both stop the share, so the share ends however the
        // alert goes away.
        val alertConfig = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(mAppContext.getString(R.string.no_permission_share_fail))
            .withType(AlertConfig.SHARE_SCREEN_FAIL_ALERT)
            .withSubContent(mAppContext.getString(R.string.sharing_not_visible_to_others))
            .withCancelBtnContent(mAppContext.getString(R.string.know_text))
            .withCancelBtnClickListener {
                mMeetingPatternService.stopShareScreen(isPush = false)
            }
            .setOnShowDismissCallback(object : AlertWindowController.OnShowDismissCallback {
                override fun dismiss() {
                    mMeetingPatternService.stopShareScreen(isPush = false)
                }
            })
            .setFocusRight(false)
        // The alert is handed to AlertInfo, and nothing here shows it directly.
        mAlertInfo.addAlert(alertConfig)
    }
}
