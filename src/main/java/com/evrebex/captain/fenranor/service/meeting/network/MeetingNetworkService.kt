/*
 * Turns media and meeting engine callbacks into meeting state and on-screen warnings. It covers
 * desktop-share instability, per-member signal levels and network-detection progress. onResumed
 * registers this object as a content and net-detection listener. onPaused unregisters it, destroys
 * any looping toast and resets the toast throttle, so the two calls must be paired. Signal updates
 * set networkLevel on the matching member, and for the local member they show a looping
 * bad-network toast at most once per interval. Detection progress is parsed from JSON on the
 * service thread and stored on MeetingInfo with its percent attached.
 */
package com.evrebex.captain.fenranor.service.meeting.network

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.media.NetworkDetectionInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * description：参会网络信号的服务
 *
 */
class MeetingNetworkService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mMediaEngine: IMediaEngine,
        private val mMeetingEngine: IMeetingEngine,
        private val mMeetingInfo: MeetingInfo) : ReactiveService(serviceThread, workerThread),
        IMediaEngine.IContentObserver, IMeetingEngine.INetDetectionObserver {
    companion object {
        private const val TAG = "MeetingNetworkService"
        /**
         * Minimum gap in milliseconds between two bad-network toasts for the local member: 10 *
         * 1000 = 10000.
         */
        private const val NETWORK_BAD_TIP_INTERVAL = 10 * 1000
    }

    /**
     * Handle to the looping toast now shown, kept so that a newer toast or a recovered signal can
     * destroy it.
     */
    private var mLoopToast: CustomToast.Circulator? = null
    /**
     * Epoch milliseconds of the last bad-network toast; 0 means none has been shown since the last
     * pause.
     */
    private var mShowNetworkBadTime = 0L

    override fun onResumed() {
        mMediaEngine.addContentEventListener(this)
        mMeetingEngine.addNetDetectionEventListener(this)
    }

    override fun onPaused(exitCode: Int) {
        mMediaEngine.removeContentEventListener(this)
        mMeetingEngine.removeNetDetectionEventListener(this)
        mLoopToast?.destroy()
        mShowNetworkBadTime = 0L
    }

    override fun onDesktopNetworkUnstable() {
        // Only the screen-share starter and subscriber states get a toast, each with its own
        // message; any other state ignores the event.
        when(mMeetingInfo.state){
            MeetingInfo.State.ScreenShareStarter -> {
                CustomToast.show(mContext, mContext.getString(R.string.starter_desktop_network_bad))
            }
            MeetingInfo.State.ScreenShareSubscriber -> {
                CustomToast.show(mContext, mContext.getString(R.string.subscriber_desktop_network_bad))
            }
            else -> {}
        }
    }

    override fun onNetworkSignalChanged(uid: String, signal: Int) {
        AppLogger.verboseWithTag(TAG, "onNetworkSignalChanged uid: $uid signal: $signal")
        val member = mMeetingInfo.findMember(uid)
        if (member != null) {
            member.networkLevel = signal
            if (member.isSelf) {
                // A signal of 1 or lower counts as bad. For example, with the last toast at
                // t=100000, a bad signal at t=105000 gives 5000 < 10000, so nothing is shown; at
                // t=110000 it gives 10000 >= 10000, so the toast is shown again.
                if (signal <= 1) {
                    //10秒内只提示一次
                    if (mShowNetworkBadTime == 0L ||
                            (System.currentTimeMillis() - mShowNetworkBadTime >= NETWORK_BAD_TIP_INTERVAL)) {
                        mShowNetworkBadTime = System.currentTimeMillis()
                        // Any earlier looping toast is destroyed before the reference is replaced,
                        // so it isn't left running with no handle.
                        mLoopToast?.destroy()
                        mLoopToast = CustomToast.showLoopToast(mContext, mContext.getString(R.string.self_network_bad))
                    }
                } else {
                    // A signal above 1 removes the toast but leaves mShowNetworkBadTime as it is,
                    // so a new bad signal within 10 seconds of the last toast shows nothing.
                    mLoopToast?.destroy()
                }
            }
        } else {
            // A uid with no matching member is only logged; no level is stored.
            AppLogger.errorWithTag(TAG, "not found member($uid), ignore update network signal level")
        }
    }

    override fun onChecking(percent: Int, json: String) {
        // The parse and the write to MeetingInfo both run on the service thread.
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "onChecking percent: $percent json: $json")
            var networkDetectionInfo: NetworkDetectionInfo
            try {
                networkDetectionInfo = Gson().fromJson(json, NetworkDetectionInfo::class.java)
            } catch (e: Exception) {
                AppLogger.errorWithTag(TAG, "onChecking parse error: ${e.message}")
                CrashReportUtil.generateCustomLog(e)
                // Malformed JSON falls back to an empty NetworkDetectionInfo, so the percent still
                // reaches MeetingInfo.
                networkDetectionInfo = NetworkDetectionInfo()
            }
            networkDetectionInfo.percent = percent
            mMeetingInfo.networkDetectionInfo = networkDetectionInfo
        }
    }
}
