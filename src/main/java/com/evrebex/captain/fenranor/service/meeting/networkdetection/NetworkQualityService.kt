/*
 * While resumed, polls the meeting engine every five seconds for a quality JSON report, parses it
 * into NetworkQualityInfo and publishes it on MeetingInfo. onResumed creates an interval stream on
 * the worker thread and onPaused disposes it, so polling runs only between the two. Each tick asks
 * the engine for the report through a callback. The callback ignores empty replies, falls back to
 * an empty object when parsing fails, and strips null entries from the Network and AV lists before
 * storing.
 */
package com.evrebex.captain.fenranor.service.meeting.networkdetection

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.media.AVBean
import com.evrebex.captain.fenranor.model.media.NetworkBean
import com.evrebex.captain.fenranor.model.media.NetworkQualityInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class NetworkQualityService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMeetingInfo: MeetingInfo,
    private val mMeetingEngine: IMeetingEngine
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG: String = "NetworkQualityService"
        /**
         * Poll period in milliseconds; the first tick also waits this long, because interval emits
         * only after one full period.
         */
        private const val SIGNAL_INTERVAL_LONG = 5000L
    }

    private var getQuailtyJsonDisposable: Disposable? = null

    override fun onResumed() {
        // Disposing any earlier subscription first keeps a repeated resume from running two polls
        // at once.
        getQuailtyJsonDisposable?.dispose()
        getQuailtyJsonDisposable = Observable.interval(SIGNAL_INTERVAL_LONG, TimeUnit.MILLISECONDS, Schedulers.from(workerThread))
            .subscribeOn(Schedulers.from(workerThread))
            .subscribe({
                getQualityJson()
            }, {
                AppLogger.debugWithTag(TAG, it.toString())
                CrashReportUtil.generateCustomLog(it)
            })
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.verboseWithTag(TAG, "onPaused: $exitCode")
        getQuailtyJsonDisposable?.dispose()
        getQuailtyJsonDisposable = null
    }

    override fun priority(): Int {
        return 0
    }

    private fun getQualityJson() {
        mMeetingEngine.getQualityJson { infoJson ->
            if (infoJson.isNotEmpty()) {
                var networkQualityInfo: NetworkQualityInfo = try {
                    Gson().fromJson(infoJson, NetworkQualityInfo::class.java)
                } catch (e: Exception) {
                    AppLogger.debugWithTag(TAG, "getQualityJson  infoJson: $infoJson ,parse error: ${e.message}")
                    CrashReportUtil.generateCustomLog(e)
                    NetworkQualityInfo()
                }

                // JSON nulls can leave null slots in these lists; filterNotNull builds lists
                // without them.
                networkQualityInfo.Network?.let {
                    networkQualityInfo.Network = it.filterNotNull() as ArrayList<NetworkBean>
                }
                networkQualityInfo.AV?.let {
                    networkQualityInfo.AV = it.filterNotNull() as ArrayList<AVBean>
                }

                // The stored info is replaced whole on each non-empty reply; an empty reply keeps
                // the previous value.
                mMeetingInfo.networkQualityInfo = networkQualityInfo
            } else {
                AppLogger.errorWithTag(TAG, "getQualityJson is null or empty, infoJson: $infoJson ")
            }
        }
    }
}
