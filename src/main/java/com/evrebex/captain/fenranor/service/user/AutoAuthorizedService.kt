/*
 * Waits for the first true value from the network-availability stream after each resume, then
 * authenticates with the meeting engine on the worker thread, using the user's access token and
 * the device's terminal name. On success it sets the nickname to that terminal name and marks the
 * server as authorized. On failure it schedules another attempt with an RxJava timer, and the
 * delays cycle through a fixed list. The authorization flags on the shared ServerInfo are written
 * on the service thread. onPaused cancels any pending retry, deinitializes the engine and clears
 * both flags.
 */
package com.evrebex.captain.fenranor.service.user

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxRet
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 网络可用后向MaxMe服务发起鉴权，失败时按间隔重试
 */
class AutoAuthorizedService constructor(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mMeetingEngine: IMeetingEngine,
        private val mInfo: ServerInfo,
        private val mUserInfo: UserInfo,
        private val mDeviceInfo: DeviceInfo,
        @IsNetworkAvailable private val mNetAvailable: Observable<Boolean>
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "AutoAuthorizedService"
    }

    private var mDelayAuthDisposable: Disposable? = null
    /**
     * Retry delays in seconds. mRetryIndex walks them in order and wraps back to the first after
     * the last, so successive failures wait 1, 2, 4, 8, 16, then 1 again.
     */
    private val mRetryDelayTimeList: ArrayList<Long> = arrayListOf(1, 2, 4, 8, 16)
    private var mRetryIndex = 0

    override fun onResumed() {
        AppLogger.verbose(TAG,"will init to server ${mInfo.rscUrl}")
        // Only true values pass, and take(1) completes the stream after the first one.
        // Authentication therefore starts once per resume even if the network toggles later, and
        // any further attempts come only from the retry timer.
        val observable = mNetAvailable
                .filter {
                    it
                }
                .take(1)
        addBinder(observable) {
            runOnWorkerThread { startAuthMaxMe() }
        }
    }

    override fun onPaused(exitCode: Int) {
        // Disposing the pending timer first stops a scheduled retry from calling authenticate on
        // the engine that is deinitialized below.
        mDelayAuthDisposable?.dispose()
        mDelayAuthDisposable = null
        mMeetingEngine.deInitEngine()
        mInfo.isServerAuthorized = false
        mInfo.isServerAuthorizing = false
    }

    internal fun startAuthMaxMe() {
        AppLogger.info(TAG, "startAuthMaxMe")
        // The flag update is posted to the service thread, so it may land after authenticate has
        // already been called.
        onAuthorizing()
        mMeetingEngine.authenticate(mUserInfo.accessToken.access_token, mDeviceInfo.terminateName) { ret: MaxRet ->
            if (ret.code == 0) {
                mMeetingEngine.setNickname(mDeviceInfo.terminateName) { result ->
                    AppLogger.info(TAG, "set nickName = mDeviceInfo.terminateName result: $result")
                }
                AppLogger.info(TAG, "MaxME authenticate success.")
                onAuthorized()
            } else {
                AppLogger.error(TAG, "MaxME authenticate failed, error : ${ret.code} msg: ${ret.msg}")
                delayRetryAuthMaxMe()
            }
        }
    }

    /**
     * 验证MaxMe服务失败后，延时重新发起验证操作
     * 延时时间取自{@link mRetryDelayTimeList}
     */
    private fun delayRetryAuthMaxMe() {
        val delayTime = mRetryDelayTimeList[mRetryIndex]
        // With the index at 4 (a delay of 16), the index equals size - 1 and resets to 0, so the
        // next failure waits 1 second again.
        mRetryIndex = if (mRetryIndex >= mRetryDelayTimeList.size - 1) 0 else mRetryIndex + 1
        AppLogger.info(TAG, "start delay to retry auth MaxMe after $delayTime seconds")
        mDelayAuthDisposable?.dispose()
        // Single.timer runs on RxJava's computation scheduler by default, so the retried
        // startAuthMaxMe runs there rather than on the worker thread.
        mDelayAuthDisposable = Single
                .timer(delayTime, TimeUnit.SECONDS)
                .subscribe({
                    mDelayAuthDisposable?.dispose()
                    startAuthMaxMe()
                }, {
                    AppLogger.debug(TAG, "$it")
                    CrashReportUtil.generateCustomLog(it)
                })
    }

    private fun onAuthorizing() {
        AppLogger.verbose(TAG,"***************** on server authorizing ***************** ")
        runOnServiceThread {
            AppLogger.info(TAG, "on server authorizing, set isServerAuthorized false")
            mInfo.isServerAuthorized = false
            mInfo.isServerAuthorizing = true
        }
    }

    private fun onAuthorized() {
        AppLogger.verbose(TAG,"***************** on server authorized *****************")
        runOnServiceThread {
            AppLogger.info(TAG, "on server authorized, set isServerAuthorized true")
            mInfo.isServerAuthorized = true
            mInfo.isServerAuthorizing = false
        }
    }
}
