/*
 * Mirrors the meeting engine's banner start and stop events into the shared BannerInfo model. The
 * service is registered as the engine's banner observer only between onResumed and onPaused. A
 * start sets the show flag and stores the engine's result. A stop clears the flag and stores an
 * empty BannerResult.
 */
package com.evrebex.captain.fenranor.service.meeting.banner

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.banner.BannerInfo
import com.evrebex.captain.fenranor.model.banner.BannerResult
import com.evrebex.captain.fenranor.service.ReactiveService
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * @Description 会议室横幅服务
 */
class MeetingRoomService(serviceThread: ScheduledExecutorService, workerThread: ScheduledExecutorService, private val mMeetingEngine: IMeetingEngine, private val mBannerInfo: BannerInfo) : ReactiveService(serviceThread, workerThread), IMeetingEngine.IBannerInfoObserver {

    /**
     * 初始化订阅服务
     */
    override fun onResumed() {
        mMeetingEngine.addBannerInfoEventListener(this)
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeBannerInfoEventListener(this)
    }

    /**
     * 开启横幅
     */
    override fun onStartBanner(bannerResult: BannerResult) {
        AppLogger.verboseWithTag(TAG, "onStartBanner")
        mBannerInfo.setShowMeetingBanner(true)
        // bannerEnabled is set to true on the incoming object before it is stored, so the stored
        // result is marked enabled whatever the engine sent.
        bannerResult.bannerEnabled = true
        mBannerInfo.setMeetingBannerInfo(bannerResult)
    }

    /**
     * 关闭横幅
     */
    override fun onStopBanner() {
        AppLogger.verboseWithTag(TAG, "onStopBanner")
        mBannerInfo.setShowMeetingBanner(false)
        // A new default BannerResult replaces the previous one, so the last banner's data does not
        // stay in the model after a stop.
        mBannerInfo.setMeetingBannerInfo(BannerResult())
    }

    companion object {
        private const val TAG = "MeetingRoomService"
    }
}
