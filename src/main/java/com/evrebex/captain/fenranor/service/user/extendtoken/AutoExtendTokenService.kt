/*
 * Keeps the user's access token renewed before it expires. Each non-empty token from mUserInfo
 * schedules one timer set four days before expires_in. When the timer fires, extendToken checks
 * the current token and tries to extend it with the refresh token. On success,
 * saveAndUpdateAccessToken stores the new token and passes it to the meeting engine. On failure,
 * mExtendTokenFail is set and the service requests a fresh client token and then a fresh access
 * token; if that also fails, it is retried when the network returns or when
 * checkGetTokenIfExtendFail is called. onResumed subscribes and starts checking, and onPaused
 * cancels the pending timer and clears the flag.
 */
package com.evrebex.captain.fenranor.service.user.extendtoken

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.auth.IAuthEngine
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.netinfo.IsNetworkAvailable
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class AutoExtendTokenService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        @IsNetworkAvailable private val mNetAvailable: Observable<Boolean>,
        private val mDeviceInfo: DeviceInfo,
        private val mUserInfo: UserInfo,
        private val mTempPersistent: TempPersistent,
        private val mAuthEngine: IAuthEngine,
        private val mMeetingEngine: IMeetingEngine,
        private val mServerEngine: IServerEngine,
        private val mCallEngine: ICallEngine)
    : ReactiveService(serviceThread, workerThread), IAutoExtendTokenService {
    /**
     * EXTEND_TOKEN_BEFORE_SECOND is 345600 seconds, so a token with expires_in 604800 is extended
     * after 259200 seconds, three days.
     */
    companion object {
        private const val TAG = "AutoExtendTokenService"
        // 过期前4天获取新的Token
        private const val EXTEND_TOKEN_BEFORE_SECOND = 4 * 24 * 60 * 60
    }

    /**
     * Holds the single pending renewal timer; it is read and replaced only inside
     * synchronized(this), so a new schedule or a pause never leaves two timers running.
     */
    private var mDelayAuthDisposable: Disposable? = null
    // 是否续约token失败，有获取accessToken
    @Volatile
    var mExtendTokenFail: Boolean = false

    override fun onResumed() {
        AppLogger.verboseWithTag(TAG, "AutoExtendTokenService onResumed")
        // 监听网络变化，跳过初始值
        mNetAvailable.skip(1)
                .addBinder { isNetworkOK ->
                    if (isNetworkOK) {
                        // A restored network triggers a request only when the last renewal attempt
                        // failed; otherwise it does nothing.
                        if (mExtendTokenFail) {
                            AppLogger.infoWithTag(TAG, "network is OK now, retry get accessToken")
                            requestTokenToExtend()
                        }
                    }
                }
        // Runs after the network subscription is set up, and from then on every new token
        // reschedules renewal.
        startCheck()
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.verboseWithTag(TAG, "AutoExtendTokenService onPaused")
        synchronized(this) {
            // Cancels the pending timer so extendToken cannot fire while the service is paused.
            mDelayAuthDisposable?.dispose()
            mDelayAuthDisposable = null;
        }
        // Clears the flag so a failure from before the pause does not trigger a fresh-token
        // request later.
        mExtendTokenFail = false
    }


    /**
     * 开始检查是否需要续约Token
     */
    private fun startCheck(){
        // Empty tokens are filtered out, so clearing the token schedules nothing, and the handler
        // runs on the io scheduler.
        mUserInfo.accessTokenObservable
                .filter { it.access_token.isNotEmpty() }
                .observeOn(Schedulers.io())
        .addBinder {
            // 每次获取token都重新获取
            mExtendTokenFail = false
            // A new token resets the failure flag and replaces any pending timer; if expires_in is
            // below 345600, the computed delay is negative.
            val expireSec = it.expires_in
            //获取4天前
            val delaySec = expireSec - EXTEND_TOKEN_BEFORE_SECOND

            AppLogger.infoWithTag(TAG, "accessToken change, will expire in $expireSec second")
            startDelayToExtend(delaySec)
        }
    }

    /**
     * 开始等待这么多久之后续token
     * @param delaySec 过多少秒后开始续token
     */
    private fun startDelayToExtend(delaySec: Long){
        AppLogger.infoWithTag(TAG, "delay $delaySec second to extend token")
        synchronized(this) {
            // Disposes the previous timer first, so only the latest schedule fires, for example
            // when a back-door call overrides the token-driven timer.
            mDelayAuthDisposable?.dispose()
            mDelayAuthDisposable =
                    Single.timer(delaySec, TimeUnit.SECONDS)
                            .subscribe({
                                mDelayAuthDisposable?.dispose()
                                extendToken()
                            },
                                      {
                                          AppLogger.debugWithTag(TAG, it.toString())
                                          // Timer errors are only logged and reported; no renewal
                                          // runs and the failure flag is left unchanged.
                                          CrashReportUtil.generateCustomLog(it)
                                      })
        }
    }

    /**
     * CGI后门专用，用于刷新token也过期S时间
     * @param leftSeconds 剩余到期的时长（单位:s）
     */
    override fun updateExtendLeftTimeByBackDoor(leftSeconds: Long) {
        AppLogger.infoWithTag(TAG, "change extend left time by backdoor, will expire in $leftSeconds second")
        // Unlike startCheck, leftSeconds is used directly as the delay, with no four-day margin
        // subtracted.
        startDelayToExtend(leftSeconds)
    }

    /**
     * 如果续约失败就重新请求token
     */
    override fun checkGetTokenIfExtendFail() {
        AppLogger.infoWithTag(TAG, "checkGetTokenIfExtendFail, mExtendTokenFail:$mExtendTokenFail")
        // Makes requests only after a recorded failure; otherwise this call does nothing.
        if (mExtendTokenFail){
            requestTokenToExtend()
        }
    }

    /**
     * 重新请求token进行续约
     * 流程：重新获取clientToken、accessToken
     */
    private fun requestTokenToExtend() {
        AppLogger.infoWithTag(TAG, "requestTokenToExtend")
        runOnWorkerThread {
            // A client token must be obtained before an access token can be requested. The
            // ApiError values are ignored, and any null result sets the failure flag so that a
            // network recovery or checkGetTokenIfExtendFail retries.
            requestClientToken { clientToken,_ ->
                if (clientToken != null) {
                    requestAccessToken(clientToken) { accessToken,_ ->
                        if (accessToken != null) {
                            AppLogger.infoWithTag(TAG, "request token to extend success!")
                            saveAndUpdateAccessToken(accessToken)
                        } else {
                            AppLogger.errorWithTag(TAG, "request accessToken fail")
                            mExtendTokenFail = true
                        }
                    }
                } else {
                    AppLogger.errorWithTag(TAG, "request clientToken fail")
                    mExtendTokenFail = true
                }
            }
        }
    }

    /**
     * 请求clientToken
     */
    private fun requestClientToken(resultCallback: (ClientToken?, ApiError?) -> Unit){
        AppLogger.infoWithTag(TAG,"requestClientToken")
        mAuthEngine.getClientToken { clientToken, apiError ->
            resultCallback.invoke(clientToken,apiError)
        }
    }

    /**
     * 请求accessToken
     * clientToken成功时才触发
     */
    private fun requestAccessToken(clientToken: ClientToken,
                                   resultCallback: (AccessToken?, ApiError?) -> Unit) {
        AppLogger.verboseWithTag(TAG, "requestAccessToken, loginContext:${mTempPersistent.loginContext}, sn:${mDeviceInfo.deviceSN}")
        // The access token request combines the persisted login context, the client token and the
        // device serial number.
        mAuthEngine.getAccessToken(mTempPersistent.loginContext, clientToken,
                mDeviceInfo.deviceSN) { accessToken, apiError ->
            resultCallback.invoke(accessToken,apiError)
        }
    }

    /**
     * 保存新的AccessToken
     */
    private fun saveNewAccessToken(accessToken: AccessToken) {
        mUserInfo.accessToken = accessToken
    }

    private fun updateMeetingEngineAccessToken(accessToken: AccessToken) {
        AppLogger.infoWithTag(TAG, "update meeting engine token by new accessToken")
        // The meeting engine gets only the token string, and its result is logged, not checked.
        mMeetingEngine.updateToken(accessToken.access_token) {
            AppLogger.infoWithTag(TAG, "update meeting engine result ret: ${it.code} msg: ${it.msg}")
        }
    }

    /**
     * 通过accessToken续约
     */
    private fun extendToken() {
        AppLogger.infoWithTag(TAG, "extendToken")
        // 开始续约token，首先校验一下accessToken
        runOnWorkerThread {
            // Verification runs synchronously on the worker; a negative code means the stored
            // token is unusable, so extension is skipped.
            val verifyErrorCode = mAuthEngine.verifyAccessToken(mUserInfo.accessToken.access_token)
            if (verifyErrorCode < 0) {
                AppLogger.errorWithTag(TAG, "verify accessToken fail")
                mExtendTokenFail = true
                // The flag was set on the line before, so this call goes straight to requesting a
                // new client token and access token.
                checkGetTokenIfExtendFail()
            } else {
                val newAccessToken =
                        mAuthEngine.extendToken(mUserInfo.accessToken.access_token, mUserInfo.accessToken.refresh_token)

                // A null result from extendToken counts as failure and falls back to requesting
                // fresh tokens.
                if (newAccessToken != null) {
                    AppLogger.infoWithTag(TAG, "extend token success!")
                    saveAndUpdateAccessToken(newAccessToken)
                }else{
                    AppLogger.errorWithTag(TAG, "extend token fail")
                    mExtendTokenFail = true
                    checkGetTokenIfExtendFail()
                }
            }
        }
    }

    /**
     * 保存并更新accessToken
     */
    fun saveAndUpdateAccessToken(accessToken: AccessToken){
        // Clears the flag before storing the token in mUserInfo and passing it to the meeting
        // engine; both renewal paths finish here.
        mExtendTokenFail = false
        saveNewAccessToken(accessToken)
        updateMeetingEngineAccessToken(accessToken)
    }
}
