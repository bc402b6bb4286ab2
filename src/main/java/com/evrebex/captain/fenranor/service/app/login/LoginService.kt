/*
 * Runs the device login against the auth server and keeps its progress in shared AppInfo fields.
 * loginApp and verifyNewServerUrl record the target server in AppInfo and pass this object to
 * GetClientTokenState, which can then drive the steps through the ILoginProgressImpl methods
 * below: tokens, SN wait, terminal info, user injection and statistics. Server info and URL, start
 * time, retry count, last ApiError, DNS IP and login and verify states all live in AppInfo, so
 * every step reads the values the earlier steps wrote. Login context and privatization settings go
 * to TempPersistent, and terminal data goes to DeviceInfo. The retry-by-new-IP paths reuse the
 * stored server info, so they only work after loginApp or verifyNewServerUrl has stored it.
 */
package com.evrebex.captain.fenranor.service.app.login

import android.content.Context

import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.dagger.base.BaseDispatchingInjector
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.auth.IAuthEngine
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.HttpDnsStateType
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.onUserLogin
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService
import com.evrebex.captain.fenranor.service.app.login.state.GetClientTokenState
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.StringUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.TidConstants
import com.evrebex.captain.fenranor.utils.exitKillApp
import com.evrebex.captain.fenranor.utils.putGlobalNtpServerString
import com.evrebex.captain.fenranor.utils.statistics.StatisticsConfigProxy
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import com.synevel.liblogreporter.cstore.CustomParam
import com.synevel.logger.AppLogger

import io.reactivex.Observable
import io.reactivex.disposables.Disposable

import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * serviceThread and workerThread go to ReactiveService; loginApp runs its body on the service
 * thread and verifyNewServerUrl on the worker thread, so the two entry points do not share a
 * thread.
 */
internal class LoginService constructor(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppInfo: AppInfo,
    private val mAuthSDK: IAuthEngine,
    private val mTempPersistent: TempPersistent,
    private val mAppContext: Context,
    private val mIsAppActiveObservable: Observable<Boolean>,
    private val mNetInfo: NetInfo,
    private val mDeviceInfo: DeviceInfo,
    private val mLogUploadInfo: LogUploadInfo,
    private val mHandlerErrorService: IHandlerErrorService,
    private val mServerInfo: ServerInfo
) : ReactiveService(serviceThread, workerThread), ILoginService, ILoginProgressImpl {

    /**
     * 等待获取 SN Observable订阅
     */
    private var mWaitToGetSNDisposable: Disposable? = null

    /**
     * 用户 Service 注入器
     */
    private var userInjector: BaseDispatchingInjector? = null

    /**
     * 服务端错误处理
     */
    private var mServerErrorHandler: (code: Int, error: ApiError) -> Unit = { code, error ->
        AppLogger.verboseWithTag(TAG, "mServerErrorHandler code: $code error:$error")
        mHandlerErrorService.handlerServerError(code, error)
    }

    /**
     * The binder is added before the first login attempt, so a network recovery during that
     * attempt can already trigger the background retry.
     */
    override fun onResumed() {
        AppLogger.infoWithTag(TAG, "onResumed")
        addBinders()
        loginApp()
    }

    private fun addBinders() {
        // 网络恢复 & 后台状态 & 登录失败 -> 重新登录
        val networkAvailableObservable =
            mNetInfo.provideNetworkAvailableObservable()
                .skip(1L)
                .filter { it }

        addBinder(networkAvailableObservable) {
            // blockingFirst blocks until the active observable emits. The retry only happens when
            // the app is inactive and the last login ended in CommonErrorState; any other state,
            // or an active app, does nothing here.
            if (!mIsAppActiveObservable.blockingFirst() &&
                mAppInfo.deviceLoginState == LoginStateType.CommonErrorState
            ) {
                AppLogger.infoWithTag(TAG, "retry login app in background")
                loginApp()
            }
        }
    }

    override fun loginApp() {
        runOnServiceThread {
            // Server info is rebuilt from ServerInfo on every call, so a domain change there is
            // picked up on the next attempt.
            val loggingInServerInfo = LoggingInServerInfo(
                mServerInfo.isPrivatization,
                mServerInfo.getCurrentDomain(),
                mServerInfo.authNamespace
            )
            // Both values are stored before the hand-off because getLoggingInServerUrl,
            // requestTerminalInfo and the retry methods read them from AppInfo later.
            mAppInfo.loggingInServerInfo = loggingInServerInfo
            mAppInfo.loggingInServerUrl = loggingInServerInfo.urlWithPort
            AppLogger.infoWithTag(TAG, "=== start loginApp ===")
            AppLogger.infoWithTag(TAG, "loggingInServerInfo: $loggingInServerInfo")

            GetClientTokenState.goOnLoginApp(this, loggingInServerInfo)
        }
    }

    override fun verifyNewServerUrl(loggingInServerInfo: LoggingInServerInfo) {
        runOnWorkerThread {
            // Unlike loginApp, the server info comes from the caller rather than ServerInfo.
            mAppInfo.loggingInServerInfo = loggingInServerInfo
            mAppInfo.loggingInServerUrl = loggingInServerInfo.urlWithPort
            AppLogger.infoWithTag(TAG, "=== start verifyNewServerUrl ===")
            AppLogger.infoWithTag(TAG, "loggingInServerInfo: $loggingInServerInfo")

            GetClientTokenState.goOnVerifyNewServerUrl(this, loggingInServerInfo)
        }
    }

    override fun onPaused(exitCode: Int) {
        // Cancels a pending SN wait so its callback cannot fire after pausing; the field is nulled
        // so a later dispose call is a no-op.
        mWaitToGetSNDisposable?.dispose()
        mWaitToGetSNDisposable = null
    }


    /**
     * 设置当前验证阶段状态
     */
    override fun setCurVerifyStateType(verifyState: LoginStateType) {
        mAppInfo.deviceVerifyState = verifyState
        AppLogger.infoWithTag(TAG, "=== current verify progress state: $verifyState ===")
    }

    /**
     * 设置当前Login阶段状态
     */
    override fun setCurLoginStateType(loginState: LoginStateType) {
        mAppInfo.deviceLoginState = loginState
        AppLogger.infoWithTag(TAG, "=== current login progress state: $loginState ===")
    }

    // region LoginInfo的数据设置
    override fun clearAllLoggingInData() {
        AppLogger.infoWithTag(TAG, "clearAllLoggingInData")
        // The retry count is reset through its setter; aliDnsIp and the login and verify states
        // are left as they are.
        setRetryLoginCount(0)
        mAppInfo.loggingInStartTime = 0L
        mAppInfo.loggingInApiError = null
        mAppInfo.loggingInServerUrl = ""
        mAppInfo.loggingInServerInfo = null
    }

    // endregion

    override fun initAuthEngine(serverUrl: String) {
        AppLogger.verboseWithTag(TAG, "initAuthSDK authUrl: $serverUrl")
        // The current aliDnsIp is passed here, so an IP stored by retryProgressStateByNewIp
        // applies on the next init.
        mAuthSDK.initAuth(serverUrl, mAppInfo.aliDnsIp)
        mAuthSDK.setErrorHandler(mServerErrorHandler)
    }

    override fun requestClientToken(resultCallback: (ClientToken?, ApiError?) -> Unit) {
        mAuthSDK.getClientToken { clientToken, apiError ->
            resultCallback(clientToken, apiError)
        }
    }

    override fun verifyNewServerUrl(
        newServerUrl: String,
        resultCallback: (ClientToken?, ApiError?) -> Unit
    ) {
        mAuthSDK.verifyUrlByGettingClientToken(
            newServerUrl,
            mAppInfo.aliDnsIp
        ) { clientToken, apiError -> resultCallback(clientToken, apiError) }
    }

    override fun waitToGetSN(resultCallback: (String) -> Unit) {
        val waitSNSec = 5L
        if (waitSNSec > 0L) {
            AppLogger.infoWithTag(TAG, "start wait to get SN, wait max time:${waitSNSec}s")

            // Only one SN wait is pending at a time, because any earlier subscription is disposed
            // first.
            mWaitToGetSNDisposable?.dispose()
            // The first true value completes the wait as a success. If no true value arrives
            // within 5 s, timeout raises an error and the error path reports a failure; any other
            // upstream error goes down the same path.
            mWaitToGetSNDisposable = mDeviceInfo.fetchDeviceSNSuccessObservable
                .filter { it }
                .take(1L)
                .timeout(waitSNSec, TimeUnit.SECONDS)
                .subscribe({
                    onWaitSNResult(true, resultCallback)
                }, {
                    onWaitSNResult(false, resultCallback)
                })
        } else {
            AppLogger.infoWithTag(
                TAG,
                "app does not support getting SN, return empty SN ${mDeviceInfo.deviceSN}"
            )
            resultCallback(mDeviceInfo.deviceSN)
        }
    }

    private fun onWaitSNResult(isSuccess: Boolean, resultCallback: (String) -> Unit) {
        mWaitToGetSNDisposable?.dispose()
        if (isSuccess) {
            AppLogger.infoWithTag(
                TAG,
                "wait to get SN success, SN:${mDeviceInfo.deviceSN}"
            )
        } else {
            AppLogger.infoWithTag(TAG, "wait to get SN timeout, SN:${mDeviceInfo.deviceSN}")
        }
        // The callback always gets the current deviceSN, whatever the outcome, so after a timeout
        // it may get a value that was never fetched.
        resultCallback(mDeviceInfo.deviceSN)
    }

    override fun requestAccessToken(
        clientToken: ClientToken,
        SN: String,
        resultCallback: (AccessToken?, ApiError?) -> Unit
    ) {
        // The login context passed here is the one saved by setLoginContextToSP after an earlier
        // success, so each successful login feeds the next request.
        mAuthSDK.getAccessToken(
            mTempPersistent.loginContext,
            clientToken,
            SN
        ) { accessToken, apiError -> resultCallback(accessToken, apiError) }
    }

    override fun postAccessTokenFailEvent(apiError: ApiError) {
        // duration is measured from loggingInStartTime, so initLoginStartTime must run before any
        // login result event is posted.
        StatisticsSDKProxy.postEvent(
            "geek_login_result", mapOf(
                "duration" to (System.currentTimeMillis() - mAppInfo.loggingInStartTime).toString(),
                "event_result" to "fail",
                "fail_reason" to apiError.message,
                "error_code" to apiError.code.toString()
            )
        )
    }

    override fun postNetWorkFailEvent() {
        // A network failure has no ApiError, so a fixed reason and error code -1 are sent in the
        // same event format.
        StatisticsSDKProxy.postEvent(
            "geek_login_result", mapOf(
                "duration" to (System.currentTimeMillis() - mAppInfo.loggingInStartTime).toString(),
                "event_result" to "fail",
                "fail_reason" to "network unavailable",
                "error_code" to "-1"
            )
        )
    }

    /**
     * 登录并拿到token之后提交统计
     */
    override fun postAccessTokenSuccessEvent(userId: String) {
        // 设置通用属性
        StatisticsConfigProxy.addCommonProps(TidConstants.tidKey, userId)
        // Success is reported with error code 0 and an empty fail_reason, keeping the same keys as
        // the failure events.
        StatisticsSDKProxy.postEvent(
            "geek_login_result", mapOf(
                "duration" to (System.currentTimeMillis() - mAppInfo.loggingInStartTime).toString(),
                "event_result" to "success",
                "fail_reason" to "",
                "error_code" to "0"
            )
        )
    }

    override fun postHttpDnsEvent(state: HttpDnsStateType) {
        AppLogger.infoWithTag(TAG, "postHttpDnsEvent state:$state")
        // Only Start, Success and Fail post an event; any other state is logged and ignored.
        when (state) {
            HttpDnsStateType.Start -> {
                StatisticsSDKProxy.postEvent("geek_http_dns_down_grade_start")
            }
            HttpDnsStateType.Success -> {
                StatisticsSDKProxy.postEvent("geek_http_dns_down_grade_success")
            }
            HttpDnsStateType.Fail -> {
                StatisticsSDKProxy.postEvent("geek_http_dns_down_grade_fail")
            }
            else -> { }
        }
    }

    override fun checkAndPostAppActiveEvent() {
        // 检测是否需要更新app active信息，上报“终端成功激活”事件
        if (mDeviceInfo.needUpdateActive) {
            // The flag is cleared before posting, so the active event is sent once per time
            // needUpdateActive is set.
            mDeviceInfo.needUpdateActive = false
            StatisticsSDKProxy.postEvent("mh_basicallyActive")
            AppLogger.verboseWithTag(TAG, "post app active")
        }
    }

    override fun initLoginStartTime() {
        mAppInfo.loggingInStartTime = System.currentTimeMillis()
    }

    override fun requestTerminalInfo(
        loggingInAccessToken: AccessToken,
        resultCallback: (CompanyAsset?, ApiError?) -> Unit
    ) {
        mAuthSDK.getTerminalInfo(
            loggingInAccessToken,
            mAppInfo.loggingInServerUrl,
            mAppInfo.aliDnsIp
        ) { companyAsset, apiError -> resultCallback(companyAsset, apiError) }
    }

    override fun updateDeviceInfoData(companyAsset: CompanyAsset) {
        // The terminal name falls back to deviceName when details or its name is null. The
        // terminal number falls back to an empty string, and that empty value is still passed to
        // CrashReportUtil.
        mDeviceInfo.terminateName = companyAsset.details?.name ?: mDeviceInfo.deviceName
        mDeviceInfo.companyAssets = companyAsset
        mDeviceInfo.terminalNumber = companyAsset.details?.terminalNo ?: ""
        CrashReportUtil.setTerminalNumber(
            mAppContext,
            mDeviceInfo.terminalNumber
        )
    }

    override fun setLoginContextToSP(accessToken: AccessToken) {
        mTempPersistent.loginContext = accessToken.loginContext
    }

    override fun uploadLogs(accessToken: AccessToken) {
        mLogUploadInfo.addCustomParam = CustomParam(user_id = accessToken.userId)
        // BEARER already ends in a space, so this yields "Bearer " followed by the token.
        mLogUploadInfo.token = BEARER + accessToken.access_token
        mLogUploadInfo.uploadCrashLog = true
    }

    override fun injectUserComponent(accessToken: AccessToken) {
        val userInfo = UserInfo(accessToken.userId, mDeviceInfo.terminateName)
        userInfo.accessToken = accessToken
        userInfo.deviceSerialNo = accessToken.deviceSerialNo
        userInfo.deviceId = accessToken.deviceId
        onUserLogin(userInfo) {
            // The injector is kept in userInjector and registered with the application's
            // multiModuleAndroidInjector; the cast requires mAppContext to be a
            // CaptainApplication, or a ClassCastException is thrown.
            val userInjector = BaseDispatchingInjector()
            this@LoginService.userInjector = userInjector
            userInjector.let { injector ->
                it.inject(injector)
                (mAppContext as CaptainApplication).multiModuleAndroidInjector.addInjector(injector)
            }
        }
    }

    override fun handleVersionInvalidError(apiError: ApiError) {
        // Sends the error through the same handler that the auth SDK receives in initAuthEngine,
        // so a version error is handled like any other server error.
        mServerErrorHandler(apiError.code, apiError)
    }

    override fun showErrorToast(toastId: Int) {
        val toastContent = mAppContext.getString(toastId)
        ToastUtil.showError(mAppContext, toastContent)
    }

    override fun restartApp(delayTime: Long) {
        mAppContext.exitKillApp(true, true, delayTime)
    }

    /**
     * 保存新的私有化地址等配置信息
     */
    override fun saveNewServerUrlConfig(serverInfo: LoggingInServerInfo) {
        AppLogger.infoWithTag(TAG, "saveConfig serverInfo = $serverInfo")
        // In the privatization branch the URL, port and flag are saved and the URL becomes the
        // global NTP server. The other branch only clears the flag and the NTP server and leaves
        // the stored address and port in place.
        if (serverInfo.isPrivatization) {
            val serverUrl = serverInfo.url
            val serverPort = serverInfo.port
            AppLogger.infoWithTag(
                TAG,
                "save privatization config, isPrivatization = true, url = ${serverUrl}, port = ${serverPort}"
            )
            mTempPersistent.privatizationAddress = serverUrl
            mTempPersistent.privatizationPort = serverPort
            mTempPersistent.isPrivatization = true
            mAppContext.putGlobalNtpServerString(serverUrl)
        } else {
            AppLogger.infoWithTag(
                TAG,
                "save privatization config, isPrivatization = false"
            )
            mTempPersistent.isPrivatization = false
            mAppContext.putGlobalNtpServerString(null)
        }
    }

    override fun setApiError(apiError: ApiError) {
        // Only the latest error is kept; each call overwrites the previous one.
        mAppInfo.loggingInApiError = apiError
    }

    override fun getRetryLoginCount(): Int = mAppInfo.loggingInRetryCount

    override fun setRetryLoginCount(count: Int) {
            mAppInfo.loggingInRetryCount = count
    }

    override fun isNetworkAvailable(): Boolean = mNetInfo.isNetworkAvailable

    override fun getIpHostFromAliYun(resultCallback: (String?, ApiError?) -> Unit) {
        // The host is the current logging-in URL with its protocol removed by StringUtil, so it
        // depends on loginApp or verifyNewServerUrl having set that URL.
        val ipHost = StringUtil.getUrlWithoutHttpProtocol(getLoggingInServerUrl())
        AppLogger.infoWithTag(TAG, "getIpHostFromAliYun host:$ipHost")
        mAuthSDK.getIpByHostFromAliYun(ipHost) { ipInfo, apiError ->
            var ip: String? = null
            // Only the first returned IP is used. A null ipInfo or an empty list yields a null ip,
            // which is passed on together with apiError.
            if (ipInfo != null && ipInfo.ips.size > 0) {
                ip = ipInfo.ips[0]
            }
            AppLogger.infoWithTag(TAG, "getIpHostFromAliYun ip: $ip, apiError: $apiError")
            resultCallback(ip, apiError)
        }
    }

    override fun retryAppLoginByNewIp(ipHost: String, failCallback: (ApiError) -> Unit) {
        // On success the flow restarts from GetClientTokenState with the stored server info. On
        // failure a missing error is replaced by ApiError(-1, "retry fail") so failCallback always
        // gets a non-null error.
        retryProgressStateByNewIp(ipHost) { loggingInServerInfo: LoggingInServerInfo?, apiError: ApiError? ->
            if (loggingInServerInfo != null) {
                AppLogger.infoWithTag(TAG, "=== retry login app ===")
                GetClientTokenState.goOnLoginApp(this, loggingInServerInfo)
            } else {
                failCallback(apiError ?: ApiError(-1, "retry fail"))
            }
        }
    }

    override fun retryVerifyNewServerUrlByNewIp(ipHost: String, failCallback: (ApiError) -> Unit) {
        // This mirrors retryAppLoginByNewIp but restarts the verify flow instead of the login
        // flow.
        retryProgressStateByNewIp(ipHost) { loggingInServerInfo: LoggingInServerInfo?, apiError: ApiError? ->
            if (loggingInServerInfo != null) {
                AppLogger.infoWithTag(TAG, "=== retry verify new server url ===")
                GetClientTokenState.goOnVerifyNewServerUrl(this, loggingInServerInfo)
            } else {
                failCallback(apiError ?: ApiError(-1, "retry fail"))
            }
        }
    }

    /**
     * 获取到新的 ipHost 后，设置到 [AppInfo.aliDnsIp]，然后执行回调
     */
    private fun retryProgressStateByNewIp(
        ipHost: String,
        doRetryCallback: (LoggingInServerInfo?, ApiError?) -> Unit,
    ) {
        val loggingInServerInfo = mAppInfo.loggingInServerInfo
        if (loggingInServerInfo != null) {
            AppLogger.infoWithTag(TAG, "ipHost:$ipHost, loggingInServerUrl:${getLoggingInServerUrl()}")
            // The new IP is stored before the callback runs, so the restarted flow passes it to
            // initAuth, verifyUrlByGettingClientToken and getTerminalInfo.
            mAppInfo.aliDnsIp = ipHost
            doRetryCallback(loggingInServerInfo, null)
        } else {
            val errorMsg = "retry fail, server info is null"
            AppLogger.errorWithTag(TAG, errorMsg)
            // Without stored server info there is nothing to retry against, so the callback gets
            // null plus an error with code -1.
            doRetryCallback(null, ApiError(-1, errorMsg))
        }
    }

    override fun getLoggingInServerUrl(): String = mAppInfo.loggingInServerUrl

    override fun getAliDnsIp(): String = mAppInfo.aliDnsIp

    override fun isLoggingInSaasServer(): Boolean {
            val loggingInServerInfo = mAppInfo.loggingInServerInfo
            // The comparison with false makes a null server info count as not SaaS; the result is
            // true only when the info exists and isPrivatization is false.
            return loggingInServerInfo?.isPrivatization == false
        }

    companion object {
        private const val BEARER = "Bearer "

        private const val TAG = "LoginService"
    }
}
