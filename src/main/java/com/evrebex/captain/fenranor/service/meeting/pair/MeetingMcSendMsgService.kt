/*
 * Pushes local meeting state from the member and view-mode models to paired controllers as JSON
 * control messages. Each send builds a small payload, serializes it with Gson and passes it to the
 * server engine with a numeric message type. The recipients are the controller ids read from the
 * pair info when the send runs. onResumed subscribes to model changes and then sends one full
 * settings snapshot. Most sends run on the worker thread, while page info goes through the service
 * thread. onPaused does nothing.
 */
package com.evrebex.captain.fenranor.service.meeting.pair

import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.app.ViewModeType
import com.evrebex.captain.fenranor.model.meeting.MemberInfo
import com.evrebex.captain.fenranor.model.pair.PageControlInfo
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.pair.ScreenSwitchInfo
import com.evrebex.captain.fenranor.model.pair.ScreenViewMode
import com.evrebex.captain.fenranor.model.pair.SelectInfo
import com.evrebex.captain.fenranor.model.pair.SupportViewMode
import com.evrebex.captain.fenranor.model.pair.SwitchInfo
import com.evrebex.captain.fenranor.model.pair.SyncMeetingSettingInfo
import com.evrebex.captain.fenranor.model.pair.SyncViewModeInfo
import com.evrebex.captain.fenranor.model.pair.TopMember
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.ArrayList
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class MeetingMcSendMsgService(serviceThread: ScheduledExecutorService,
                              workerThread: ScheduledExecutorService,
                              private val mMemberInfo: MemberInfo,
                              private val mServerEngine: IServerEngine,
                              private val mPairInfo: PairInfo,
                              private val mViewModeInfo: ViewModeInfo) :
    ReactiveService(serviceThread, workerThread),
    IMeetingMcSendMsgService {

    companion object {
        private val TAG = "MeetingMcSendMsgService"
    }

    override fun onResumed() {
        // Member-filter changes go out as type 20019 wrapped in SwitchInfo. Controller ids are
        // read at each emission, and nothing is sent while the list is empty.
        addBinder(mMemberInfo.isMemberFilterObservable()) {
            sendSwitchInfo(20019, it, mPairInfo.getControllerIds())
        }

        addBinder(mMemberInfo.getTopMemberChangeObservable()) {
            sendTopMembers()
        }

        // skip(1) drops the first emission, so only later changes are sent. The starting state
        // reaches controllers through the snapshot from sendMeetingSettingInfo at the end of this
        // method.
        addBinder(mViewModeInfo.viewModeObservable.skip(1)) {
            sendViewModeInfo()
            // Any mode other than gallery also resets the controllers' page state to index 0 of 0,
            // following the mode message.
            if (it.type != ViewModeType.GALLERY) {
                sendPageInfo(Pair(0, 0))
            }
        }

        addBinder(mViewModeInfo.isAutoLoopVideoObservable.skip(1)) {
            sendAutoLoopInfo(it)
        }

        // throttleLast emits only the latest page info in each 500 ms window. A burst of page
        // flips within that window produces a single message carrying the final page.
        addBinder(mViewModeInfo.pageInfoObservable.skip(1).throttleLast(500, TimeUnit.MILLISECONDS)) {
            AppLogger.infoWithTag(TAG, "pageInfoObservable $it")
            sendPageInfo(it)
        }

        addBinder(mViewModeInfo.isOnlyShowCameraOpenObservable.skip(1)) {
            sendScreenSwitchInfo(20024, it, mPairInfo.getControllerIds())
        }
        // Sent after all binders are registered. It gives controllers the mode, supported modes
        // and page info that the skipped first emissions leave out.
        sendMeetingSettingInfo()
    }

    override fun onPaused(exitCode: Int) {
    }

    override fun sendMeetingSettingInfo() {
        AppLogger.infoWithTag(TAG, "sendMeetingSettingInfo")
        runOnWorkerThread {

            // The when covers both ViewModeType values with no else branch. A new enum value will
            // not compile here until it is mapped.
            val layoutType = when (mViewModeInfo.viewMode.type) {
                ViewModeType.SPEAKER -> "speaker"
                ViewModeType.GALLERY -> "gallery"
            }

            // pageInfo is a pair whose first value is the current page index and whose second is
            // the page count.
            val pageControlParam = PageControlInfo(
                viewMode = layoutType,
                pageIndex = mViewModeInfo.pageInfo.first,
                pageAll = mViewModeInfo.pageInfo.second
            )
            val pageControlParams = listOf(pageControlParam)

            val data = SyncMeetingSettingInfo(
                screenViewModes = getScreenViewMode(),
                supportViewModes = getSupportViewMode(),
                pageInfos = pageControlParams
            )
            val dataStr = Gson().toJson(data)
            // Type 21003 carries the full snapshot as one object. Each of its three lists holds a
            // single entry.
            mServerEngine.sendControlMessage(21003, dataStr, mPairInfo.getControllerIds())
        }
    }

    override fun sendTopMembers() {
        AppLogger.infoWithTag(TAG, "sendTopMembers")
        runOnWorkerThread {
            // Each map entry becomes a TopMember built from its key and value. The JSON array
            // follows the map's iteration order.
            val topMembers = mMemberInfo.topMembers.map { TopMember(it.key, it.value) }
            val dataStr = Gson().toJson(topMembers)
            mServerEngine.sendControlMessage(20020, dataStr, mPairInfo.getControllerIds())
        }
    }

    private fun sendSwitchInfo(type: Int, isOpen: Boolean, ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendSwitchInfo, type: $type, isOpen: $isOpen, ids = $ids")
        // With no recipients the call is only logged. The public senders below do not make this
        // check.
        if (ids.isEmpty()) return

        runOnWorkerThread {
            val data = SwitchInfo(isOpen)
            val dataStr = Gson().toJson(data)
            mServerEngine.sendControlMessage(type, dataStr, ids)
        }
    }

    /**
     * Works the same as sendSwitchInfo but wraps the flag in ScreenSwitchInfo. It is used for the
     * only-show-camera-open flag as type 20024.
     */
    private fun sendScreenSwitchInfo(type: Int, isOpen: Boolean, ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendSwitchInfo, type: $type, isOpen: $isOpen, ids = $ids")
        if (ids.isEmpty()) return

        runOnWorkerThread {
            val data = ScreenSwitchInfo(isOpen)
            val dataStr = Gson().toJson(data)
            mServerEngine.sendControlMessage(type, dataStr, ids)
        }
    }

    private fun sendSelectInfo(type: Int, index: Int, ids: List<String>) {
        AppLogger.infoWithTag(TAG, "sendSelectInfo, type: $type, index: $index, ids = $ids")
        if (ids.isEmpty()) return

        runOnWorkerThread {
            // The index is sent as-is inside SelectInfo under the caller's message type.
            val data = SelectInfo(index)
            val dataStr = Gson().toJson(data)
            mServerEngine.sendControlMessage(type, dataStr, ids)
        }
    }

    private fun sendViewModeInfo() {
        AppLogger.infoWithTag(TAG, "sendViewModeInfo")
        runOnWorkerThread {
            val data = SyncViewModeInfo(getScreenViewMode(), getSupportViewMode())
            val dataStr = Gson().toJson(data)
            // Type 20016 carries the current screen mode and the supported modes. They are read
            // when the task runs on the worker thread.
            mServerEngine.sendControlMessage(20016, dataStr, mPairInfo.getControllerIds())
        }
    }

    private fun sendAutoLoopInfo(isAutoLoop: Boolean) {
        AppLogger.infoWithTag(TAG, "sendViewModeInfo")
        runOnWorkerThread {
            // The auto-loop flag reuses the ScreenSwitchInfo payload and is sent as type 20017.
            val data = ScreenSwitchInfo(isAutoLoop)
            val dataStr = Gson().toJson(data)
            mServerEngine.sendControlMessage(20017, dataStr, mPairInfo.getControllerIds())
        }
    }

    private fun sendPageInfo(pageInfo: Pair<Int, Int>) {
        AppLogger.infoWithTag(TAG, "sendPageInfo viewMode: ${mViewModeInfo.viewMode.type} index: ${pageInfo.first}, all: ${pageInfo.second}")
        // The layout name is read when this task runs on the service thread, not when the method
        // is called. After a switch to speaker, the (0,0) reset is labelled "speaker".
        runOnServiceThread {
            val layoutType = when (mViewModeInfo.viewMode.type) {
                ViewModeType.GALLERY -> "gallery"
                ViewModeType.SPEAKER -> "speaker"
            }
            val data = PageControlInfo(layoutType, pageInfo.first, pageInfo.second)
            val dataStr = Gson().toJson(data)
            mServerEngine.sendControlMessage(20021, dataStr, mPairInfo.getControllerIds())
        }
    }

    /**
     * Builds the single entry for screen 0. Speaker mode ignores size. In gallery, size 4 gives
     * "four" and size 9 gives "nine", and any other size, for example 6 or 16, falls through to
     * "sixteen".
     */
    private fun getScreenViewMode(): List<ScreenViewMode> {
        val viewMode = mViewModeInfo.viewMode
        val mode = if (viewMode.type == ViewModeType.SPEAKER) {
            ScreenViewMode(
                screen = 0,
                mode = "speaker",
                viewMode = "speaker"
            )
        } else {
            when (viewMode.size) {
                4 -> ScreenViewMode(
                    screen = 0,
                    mode = "gallery",
                    viewMode = "four"
                )
                9 -> ScreenViewMode(
                    screen = 0,
                    mode = "gallery",
                    viewMode = "nine"
                )
                else -> ScreenViewMode(
                    screen = 0,
                    mode = "gallery",
                    viewMode = "sixteen"
                )
            }
        }
        // Both flags are copied onto whichever entry was chosen, so every mode message carries
        // them.
        mode.isAutoLoopVideo = mViewModeInfo.isAutoLoopVideo
        mode.isOnlyShowCameraOpen = mViewModeInfo.isOnlyShowCameraOpen
        return arrayListOf(mode)
    }

    /**
     * Speaker is always offered. Gallery is offered as "nine" when ProductUtil reports the MS or
     * TC series, and as "four" otherwise.
     */
    private fun getSupportViewMode(): List<SupportViewMode> {
        val supportList = ArrayList<SupportViewMode>()
        supportList.add(SupportViewMode(0, "speaker", arrayListOf("speaker")))
        if (ProductUtil.isSeriesMS() || ProductUtil.isSeriesTC()) {
            supportList.add(SupportViewMode(0, "gallery", arrayListOf("nine")))
        } else {
            supportList.add(SupportViewMode(0, "gallery", arrayListOf("four")))
        }
        return supportList
    }
}
