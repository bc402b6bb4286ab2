/*
 * Keeps the meeting's view mode and custom layout in step with engine callbacks and meeting state.
 * On resume it registers as an engine meeting observer and subscribes, on the main thread, to the
 * main-venue and host-status streams, forcing SPEAKER mode when someone else is the main venue.
 * onPaused unregisters the engine listener. Engine layout callbacks carry JSON that wraps a
 * content string; the content is parsed into a CustomLayoutInfo, filtered by product support and
 * written to mViewMode, and empty content switches the custom layout off. View-setting updates are
 * stored in MeetingInfo on the service thread, and mockLayout feeds content straight into the same
 * parser.
 */
package com.evrebex.captain.fenranor.service.meeting.viewmode

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.Cell
import com.evrebex.captain.fenranor.model.app.CustomLayoutData
import com.evrebex.captain.fenranor.model.app.CustomLayoutInfo
import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingUID
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.captain.fenranor.utils.UserHelper
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.utils.PlatformUtils
import javax.inject.Provider
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

class MeetingViewModeService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    @MeetingUID private val mSelfUid: Provider<String>,
    private val mMeetingEngine: IMeetingEngine,
    private val mViewModeInfo: ViewModeInfo,
    private val mAlertInfo: AlertInfo,
    private val mViewMode: ViewModeInfo,
    private val mMeetingInfo: MeetingInfo
) : ReactiveService(serviceThread, workerThread), IMeetingViewModeService, IMeetingEngine.IMeetingObserver {

    override fun onResumed() {
        mMeetingEngine.addMeetingEventListener(this)
        addBinder(mMeetingInfo.getMainVenueUidObservable()
            .observeOn(AndroidSchedulers.mainThread()), { venueUid ->
            AppLogger.verbose(TAG, "mainVenueUidObservable VenueUid: $venueUid ViewMode:${mViewModeInfo.viewMode} mSelfUid: ${mSelfUid.get()} isHost: ${UserHelper.isHost(mSelfUid.get())}", )
            //主会场不是自己时，viewMode 值需重置为 SPEAKER 模式
            if (venueUid.isNotEmpty() && venueUid != mSelfUid.get()) {
                // Checking the type first skips the assignment when SPEAKER is already set, so no
                // new ViewMode is written on every venue emission.
                if (mViewModeInfo.viewMode.type != ViewModeType.SPEAKER) {
                    mViewModeInfo.viewMode = ViewMode(ViewModeType.SPEAKER)
                }
            }
        })

        addBinder(mMeetingInfo.getSelfIsHostObservable().
            observeOn(AndroidSchedulers.mainThread()), {
            // Losing host with a main venue other than self forces SPEAKER mode, even if it is
            // already set. A pending STOP_RECORD_ALERT is popped.
            if(!it){
                // A null or empty main venue means no venue is set, so losing host then leaves the
                // view mode untouched.
                if (!mMeetingInfo.mainVenueUid.isNullOrEmpty() && mMeetingInfo.mainVenueUid != mSelfUid.get()) {
                    mViewModeInfo.viewMode = ViewMode(ViewModeType.SPEAKER)
                }
                if (mAlertInfo.alertConfig.type == AlertConfig.STOP_RECORD_ALERT) {
                    mAlertInfo.popAlert()
                }
            }
        })
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeMeetingEventListener(this)
    }

    override fun onViewSettingUpdate(viewSetting: IMeetingEngine.ViewSetting) {
        AppLogger.info(TAG, "onViewSettingUpdate viewSetting: $viewSetting")
        // The callback may arrive on any engine thread, so the write to MeetingInfo is posted to
        // the service thread.
        runOnServiceThread {
            mMeetingInfo.meetingViewSetting = viewSetting
        }
    }

    override fun onLayoutChanged(layout: String) {
        AppLogger.info(TAG, "onLayoutChanged")
        try {
            // The payload has two levels: an outer CustomLayoutData whose content is itself a JSON
            // string. A null content becomes "" and so closes the custom layout. Any parse failure
            // is only logged, and the view mode is left as it was.
            val customLayData: CustomLayoutData = Gson().fromJson(layout, CustomLayoutData::class.java)
            parseLayoutContent(customLayData.content ?: "")
        } catch (it: Exception) {
            AppLogger.debug("parse error for $layout")
            CrashReportUtil.generateCustomLog(it)
        }
    }

    private fun parseLayoutContent(content: String) {
        AppLogger.verbose(TAG, "parseLayoutContent $content")
        // Empty content resets to a fresh CustomLayoutInfo before clearing the flag, so no stale
        // layout stays behind a closed flag.
        if (content.isEmpty()) {
             AppLogger.info(TAG, "close custom layout, content = $content")
            mViewMode.customLayout = CustomLayoutInfo()
            mViewMode.isOpenCustomLayout = false
            return
        }
        try {
            val customLayout = Gson().fromJson(content, CustomLayoutInfo::class.java)
            val isSupportCustomLayout = isSupportCustomLayout(customLayout)
            AppLogger.info(
                TAG,
                "customLayout: $customLayout, isSupportCustomLayout: $isSupportCustomLayout"
            )
            // An unsupported id is dropped with no state change, so any previously applied custom
            // layout stays open.
            if (isSupportCustomLayout) {
                //画中画模式下，首个 Cell 的分辨率固定为 1080 或者 720
                if (customLayout.id == "Pip") {
                    // 720 applies only when both the series-board and 3399-chip checks hold; a
                    // series board on another chip gets 1080. An empty cells list makes this index
                    // throw, and the catch below logs it without applying the layout.
                    customLayout.cells[0].resolution =
                        if (ProductUtil.isSeriesBoard() && PlatformUtils.is3399Chip()) {
                            720
                        } else {
                            1080
                        }
                    AppLogger.info("CustomLayoutId is pip, first cell resolution is ${customLayout.cells[0].resolution}")
                }
                mViewMode.customLayout = customLayout
                mViewMode.isOpenCustomLayout = true
            }
        } catch (it: Exception) {
            AppLogger.debug("parse layout content error for $content")
            CrashReportUtil.generateCustomLog(it)
        }
    }

    private fun isSupportCustomLayout(layout: CustomLayoutInfo): Boolean {
        // Five ids are supported everywhere. For example, "Grid9" is accepted only on TC or MS
        // series products, and unknown ids such as "Grid5" are rejected.
        return when (layout.id) {
            "Pip", "Grid1", "Grid2", "Grid3", "Grid4" -> {
                true
            }
            "SpeakerLeft", "SpeakerRight", "SpeakerTop", "SpeakerBottom", "Surround1_5", "Grid9" -> {
                 ProductUtil.isSeriesTC() || ProductUtil.isSeriesMS()
            }
            else -> {
                false
            }
        }
    }

    override fun mockLayout(layout: String) {
        // Unlike onLayoutChanged, which parses on the caller's thread, this path parses on the
        // service thread and takes the inner content string directly, with no CustomLayoutData
        // wrapper.
        runOnServiceThread {
            parseLayoutContent(layout)
        }
    }

    companion object {
        private const val TAG = "MeetingViewModeService"
    }
}
