/*
 * Fetches an encoded invite URL from the server engine on the worker thread and publishes the
 * result into the shared UrlInfo. The fetch state moves to PROCESSING, then to FAILED or SUCCESS.
 * The URL and a shortened expiry are written before SUCCESS is set. Callers return immediately and
 * watch UrlInfo for the outcome. Start and stop only log.
 */
package com.evrebex.captain.fenranor.service.user.invite

import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.server.model.InviteUrlPayload
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.model.url.UrlInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class UrlEncodeService constructor(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mServerEngine: IServerEngine,
    private val mUrlInfo: UrlInfo,
    private val mMeetingInfo: MeetingInfo
) : ReactiveService(serviceThread, workerThread), IUrlEncodeService {

    companion object {
        private const val TAG = "UrlEncodeService"
    }

    override fun onResumed() {
        AppLogger.verboseWithTag(TAG, "UrlEncodeService start")

    }

    override fun onPaused(exitCode: Int) {
        AppLogger.verboseWithTag(TAG, "UrlEncodeService stop")

    }

    override fun getInviteEncodedUrl(payload: InviteUrlPayload) {
        try {
            runOnWorkerThread {
                mUrlInfo.updateFetchInviteUrlState(NetworkState.PROCESSING)
                val ret =
                    mServerEngine.getInviteUrl(payload)
                AppLogger.verboseWithTag(TAG, "get encoded invite url result: $ret")
                ret.run {
                    // On error the state becomes FAILED and the lambda returns early, so the
                    // previously stored URL and expiry stay unchanged.
                    if (hasError) {
                        mUrlInfo.updateFetchInviteUrlState(NetworkState.FAILED)
                        return@runOnWorkerThread
                    }
                    // If there is no error but the result is null, nothing runs here and the state
                    // stays PROCESSING.
                    result?.run {
                        // A null url is stored as an empty string. The expiry is shortened by 60
                        // seconds; for example, an expireIn of 300_000 is stored as 240_000, while
                        // an expireIn below 60_000 becomes negative.
                        mUrlInfo.apply {
                            this.inviteEncodedUrl = url ?: ""
                            // 去除60秒的缓冲
                            inviteEncodedUrlExpireIn = (expireIn - 60_000)
                        }
                        // SUCCESS is set only after the URL and expiry are written, so observers
                        // that react to it read the new values.
                        mUrlInfo.updateFetchInviteUrlState(NetworkState.SUCCESS)
                    }
                }
            }

        } catch (e: Exception) {
            // Exceptions caught here are logged and passed to the crash report as a custom log;
            // the fetch state is not changed.
            AppLogger.debugWithTag(TAG, "run error: $e")
            CrashReportUtil.generateCustomLog(
                e
            )
        }
    }
}
