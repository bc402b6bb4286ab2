/*
 * Fetches live broadcast details for a live code and writes progress, error and result into the
 * shared LiveInfo model. The lookup runs through runOnWorkerThread, and fetchLiveInfoState moves
 * from PROCESSING to FAILED or SUCCESS.
 */
package com.evrebex.captain.fenranor.service.user.live

import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.model.live.LiveInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 直播相关的服务
 * @className LiveService
 */
class LiveService(serviceThread: ScheduledExecutorService,
                  workerThread: ScheduledExecutorService,
                  private val mLiveInfo: LiveInfo,
                  private val mUserEngine: IUserEngine) :
    ReactiveService(serviceThread, workerThread), ILiveService {

    companion object {
        private const val TAG = "LiveService"
    }

    override fun onResumed() {
        // 空实现
    }

    override fun onPaused(exitCode: Int) {
        // 空实现
    }

    override fun getLiveInfoByCode(liveCode: String) {
        AppLogger.infoWithTag(TAG, "getLiveInfoByCodo, liveCode = $liveCode")
        runOnWorkerThread {
            // Set to PROCESSING before the blocking call, so observers see the request in flight.
            mLiveInfo.fetchLiveInfoState = NetworkState.PROCESSING
            // The engine reports failures through this callback, which stores the error and sets
            // FAILED; only a non-null return is treated as success.
            val liveInfoResult = mUserEngine.getLiveInfoByCode(liveCode) { _, apiError ->
                mLiveInfo.fetchLiveInfoError = apiError
                mLiveInfo.fetchLiveInfoState = NetworkState.FAILED
            }
            liveInfoResult?.also {
                StatisticsSDKProxy.postEvent("mh_homepage_more_livebroadcast_join_success")
                // The result is stored before the state turns SUCCESS, so a reader reacting to
                // SUCCESS already finds it.
                mLiveInfo.liveInfoResult = it
                mLiveInfo.fetchLiveInfoState = NetworkState.SUCCESS
            }
        }
    }
}
