/*
 * Handles incoming ReceiveMcMessage objects by switching on the numeric body type and parsing the
 * JSON body data with Gson into small model classes. Parsed values are written into the shared
 * MemberInfo and ViewModeInfo objects given at construction. MeetingInfo and DisplayInfo are only
 * read, to find members and to decide whether a view change is allowed. Type 10000, and any view
 * change that is refused, are answered through the injected send service with
 * sendMeetingSettingInfo. Parse errors are caught and logged, so a malformed body changes no
 * state, and unknown types are ignored.
 */
package com.evrebex.captain.fenranor.service.meeting.pair

import com.evrebex.captain.fenranor.lib.server.model.ReceiveMcMessage
import com.evrebex.captain.fenranor.model.app.ViewMode
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.pair.MemberTopInfo
import com.evrebex.captain.fenranor.model.pair.PageActionInfo
import com.evrebex.captain.fenranor.model.pair.ScreenSwitchInfo
import com.evrebex.captain.fenranor.model.pair.ScreenViewMode
import com.evrebex.captain.fenranor.model.pair.SelectInfo
import com.evrebex.captain.fenranor.model.pair.SwitchInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class MeetingMcReceiveMsgService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMemberInfo: MemberInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mDisplayInfo: DisplayInfo,
    private val mMcSendMessageService: IMeetingMcSendMsgService,
    private val mViewModeInfo: ViewModeInfo
) : ReactiveService(serviceThread, workerThread), IMeetingMcReceiveMsgService {

    override fun onResumed() {
    }

    override fun onPaused(exitCode: Int) {
    }

    /**
     * Only body.type picks the branch, and body.data is the JSON payload passed to each handler.
     * Types 10017 and 10024 share the ScreenSwitchInfo shape but set different ViewModeInfo flags.
     */
    override fun onReceiveMessage(msg: ReceiveMcMessage) {
        when (msg.body.type) {
            10000 -> {
                mMcSendMessageService.sendMeetingSettingInfo()
            }
            10016 -> {
                handleViewChange(msg.body.data)
            }
            10017 -> {
                parseScreenSwitchInfo(msg.body.data)?.let {
                    mViewModeInfo.isAutoLoopVideo = it.isOpen
                }
            }
            10024 -> {
                parseScreenSwitchInfo(msg.body.data)?.let {
                    mViewModeInfo.isOnlyShowCameraOpen = it.isOpen
                }
            }

            10019 -> {
                parseSwitchInfo(msg.body.data)?.let {
                    mMemberInfo.isMemberFilter = it.isOpen
                }
            }

            10020 -> {
                handleTopMember(msg.body.data)
            }

            10021->{
                handlePageActionInfo(msg.body.data)
            }

            else -> {
            }
        }
    }

    private fun handlePageActionInfo(body: String){
        try {
            val info = Gson().fromJson(body, PageActionInfo::class.java)
            // Only screen 0 is acted on, so page actions for any other screen are dropped.
            if(info.screen == 0){
                mViewModeInfo.notifyPageControl(info.action)
            }
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleSwitchInfo parse error: $e")
        }
    }

    /**
     * Returns null instead of throwing when Gson rejects the body, so the caller's ?.let skips the
     * update.
     */
    private fun parseSwitchInfo(body: String): SwitchInfo? {
        return try {
            Gson().fromJson(body, SwitchInfo::class.java)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleSwitchInfo parse error: $e")
            null
        }
    }

    private fun parseScreenSwitchInfo(body: String): ScreenSwitchInfo? {
        return try {
            Gson().fromJson(body, ScreenSwitchInfo::class.java)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleScreenSwitchInfo parse error: $e")
            null
        }
    }

    private fun parseSelectInfo(body: String): SelectInfo? {
        return try {
            Gson().fromJson(body, SelectInfo::class.java)
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleSelectInfo parse error: $e")
            null
        }
    }

    private fun handleTopMember(body: String) {
        try {
            val topMember = Gson().fromJson(body, MemberTopInfo::class.java)
            // A uid that MeetingInfo cannot find ends the handler, so pin or unpin requests for
            // unknown members change nothing.
            val item = mMeetingInfo.findMember(topMember.uid)
                ?: return

            if (topMember.isTop) {
                // The pin is stored with the current wall-clock time in milliseconds.
                mMemberInfo.addTopMember(item.uid, System.currentTimeMillis())
            } else {
                mMemberInfo.removeTopMember(item.uid)
            }
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleTopMember parse error: $e")
        }

    }

    private fun handleViewChange(body: String) {
        try {
            val screenViewMode = Gson().fromJson(body, ScreenViewMode::class.java)
            // Requests for screens other than 0 are ignored. If canChangeViewModel returns
            // anything but 0, the requested mode is not applied and the current settings are sent
            // back instead.
            if (screenViewMode.screen == 0) {
                if (canChangeViewModel() == 0) {
                    // A viewMode other than "speaker" or "gallery" leaves the view unchanged and
                    // sends no reply.
                    if (screenViewMode.viewMode == "speaker") {
                        mViewModeInfo.viewMode = ViewMode(ViewModeType.SPEAKER)
                    } else if (screenViewMode.viewMode == "gallery") {
                        val gallerySize = getGallerySize(screenViewMode.mode)
                        mViewModeInfo.viewMode = ViewMode(ViewModeType.GALLERY, gallerySize)
                    }
                }else{
                    mMcSendMessageService.sendMeetingSettingInfo()
                }
            }
        } catch (e: Exception) {
            AppLogger.errorWithTag(TAG, "handleViewChange parse error: $e")
        }
    }

    /**
     * Any mode that is not listed falls back to 4. For example, "twenty" gives a 4-tile gallery.
     */
    private fun getGallerySize(mode: String): Int = when (mode) {
        "four" -> 4
        "nine" -> 9
        "sixteen" -> 16
        else -> 4
    }

    /**
     * Returns 0 when the change is allowed. Returns -2 when a custom layout is open on a single
     * display, and this is checked first, so it blocks even the host. Returns -1 when self is not
     * the host and a different uid holds the main venue. An empty mainVenueUid lets any member
     * change the view.
     */
    private fun canChangeViewModel(): Int {
        val mainVenueUid = mMeetingInfo.mainVenueUid
        AppLogger.infoWithTag(TAG, "canChangeViewModel mainVenueUid: $mainVenueUid uid: ${mMeetingInfo.meetingUID} ")
        if (mViewModeInfo.isOpenCustomLayout && !mDisplayInfo.isDoubleDisplay) {
            return -2
        }
        if (mMeetingInfo.selfIsHost) {
            return 0
        }
        if(!mMeetingInfo.selfIsHost && (mMeetingInfo.meetingUID == mainVenueUid || mainVenueUid.isEmpty()))
        {
            return 0
        }
        return -1
    }


    companion object {
        private const val TAG = "MeetingMcReceiveMsgService"
    }
}
