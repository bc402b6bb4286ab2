/*
 * Polls media-engine statistics on its own background thread while the service runs. It attaches
 * each user's figures to the matching meeting member, or to the active video for the "activeVideo"
 * key. Statistics are fetched only while the menu shows them, every 2000 ms, and otherwise the
 * loop waits 5000 ms between checks. onPaused stops the loop through the volatile flag and an
 * interrupt, then clears the engine's statistics. Entries whose fid matches no current member are
 * removed from the engine.
 */
package com.evrebex.captain.fenranor.service

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.media.StatisticsInfo
import com.evrebex.captain.fenranor.model.meeting.ActiveVideo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import javax.inject.Provider
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import kotlin.concurrent.thread

/**
 *
 * StatisticsService
 * 用于获取统计信息
 *
 */
class StatisticsService(serviceThread: ScheduledExecutorService,
                        workerThread: ScheduledExecutorService,
                        private val mMenuInfo: MenuInfo,
                        private val mMeetingMemberList: Provider<CopyOnWriteArrayList<MeetingMember>>,
                        private val mMediaEngine: IMediaEngine) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "StatisticsService"
        /**
         * Intervals are in milliseconds, used both as the sleep length and, divided by 1000, as
         * seconds passed to the engine.
         */
        private const val SIGNAL_INTERVAL_SHORT = 2000
        private const val SIGNAL_INTERVAL_LONG = 5000
    }

    override fun priority(): Int {
        return 0
    }

    /**
     * Written and read only on the polling thread.
     */
    private var mTimeInterval = SIGNAL_INTERVAL_LONG

    /**
     * Volatile so that the write in onPaused, made on another thread, is seen by the polling loop.
     */
    @Volatile
    private var mIsRunning = false

    /**
     * Assigned by the polling thread itself once it starts running, not by onResumed.
     */
    private var mStatisticsThread: Thread? = null

    private var mActiveVideo: ActiveVideo? = null

    override fun onResumed() {
        mIsRunning = true
        thread(start = true) {
            mStatisticsThread = Thread.currentThread()
            AppLogger.infoWithTag(TAG, "run stats thread")
            try {
                // The loop also ends once onPaused nulls the thread reference, and an interrupt
                // during sleep exits through the catch.
                while (mIsRunning && this.mStatisticsThread?.isAlive == true) {
                    // getInfo runs before the interval is updated, so the first fetch after the
                    // display is turned on still passes the old 5000 ms interval, which becomes 5.
                    if (mMenuInfo.isStatisticsShow) getInfo()
                    mTimeInterval = if (mMenuInfo.isStatisticsShow) SIGNAL_INTERVAL_SHORT else SIGNAL_INTERVAL_LONG
                    Thread.sleep(mTimeInterval.toLong())
                }
            } catch (e: InterruptedException) {
                AppLogger.debugWithTag("StatisticsService", "thread interrupted")
                CrashReportUtil.generateCustomLog(e)
            }
        }
    }

    override fun onPaused(exitCode: Int) {
        mIsRunning = false
        // Interrupting wakes the thread from Thread.sleep, so it stops without waiting out the
        // interval.
        mStatisticsThread?.interrupt()
        mStatisticsThread = null
        AppLogger.errorWithTag(TAG, "停止获取统计信息")
        mMediaEngine.clearStatistics()
    }

    fun setActiveVideo(activeVideo: ActiveVideo) {
        this.mActiveVideo = activeVideo
    }

    private fun getInfo() {
        // Integer division: 2000 gives 2 and 5000 gives 5.
        val interval = mTimeInterval / 1000
        // Uses the uid of the first member in the list, so the list must not be empty; only
        // InterruptedException is caught by the loop.
        val info = mMediaEngine.getStatisticsInfo(interval, mMeetingMemberList.get()[0].uid)
        val userStatisticsInfo = HashMap<String, StatisticsInfo.UserStatistics>(info)
        val wasteId = ArrayList<String>()
        for ((fid, statistics) in userStatisticsInfo) {
            // "activeVideo" is a reserved key; it is skipped when no active video has been set.
            if (fid == "activeVideo") {
                val activeVideo = this.mActiveVideo ?: continue
                activeVideo.setUserStatics(statistics)
                continue
            }
            findMeetingMemberWithFid(fid)?.apply {
                userStatics = statistics
            } ?: run {
                AppLogger.errorWithTag(TAG, "Unknown fid: $fid, remove from mUserStaticsList!")
                wasteId.add(fid)
            }
        }
        // 清除废数据
        for (id in wasteId) {
            mMediaEngine.removeStatisticsInfo(id)
        }
    }

    /**
     * 根据fid查找会议成员
     */
    private fun findMeetingMemberWithFid(fid: String): MeetingMember? {
        // The list is fetched through the Provider on each lookup.
        val members = mMeetingMemberList.get() ?: return null
        return members.firstOrNull { member -> member.uid == fid }
    }
}
