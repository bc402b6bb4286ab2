/*
 * Declares everything the login state objects need from the login service: network requests, flow
 * bookkeeping, event reporting and side effects such as toasts, log upload and a delayed restart.
 * The requests return nothing and report through callbacks. In the states shown, the next state is
 * started inside that callback, so the steps run in order: requestClientToken, then waitToGetSN
 * and requestAccessToken, then requestTerminalInfo. Shared login data sits behind the service: the
 * logging-in server URL, the retry count, the last ApiError and the current login and verify state
 * types.
 */
package com.evrebex.captain.fenranor.service.app.login

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.lib.call.model.CompanyAsset
import com.evrebex.captain.fenranor.model.app.HttpDnsStateType
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo

/**
 * In the callbacks used by the states shown, a non-null result moves to the next step. A null
 * result sends the ApiError, which may itself be null, to error handling.
 */
interface ILoginProgressImpl {

    // 上传日志
    fun uploadLogs(accessToken: AccessToken)

    // 等待获取SN
    fun waitToGetSN(resultCallback: (sn: String) -> Unit)

    // 获取公司terminal基本信息
    fun requestTerminalInfo(loggingInAccessToken: AccessToken, resultCallback: (CompanyAsset?, ApiError?) -> Unit)

    // 从阿里云获取ip地址
    fun getIpHostFromAliYun(resultCallback: (msg: String?, apiError: ApiError?) -> Unit)

    // Auth clientToken
    fun requestClientToken(resultCallback: (ClientToken?, ApiError?) -> Unit)

    // 请求accessToken
    fun requestAccessToken(clientToken: ClientToken, sn: String, resultCallback: (AccessToken?, ApiError?) -> Unit)

    // 验证地址是否可用
    fun verifyNewServerUrl(newServerUrl: String, resultCallback: (clientToken: ClientToken?, apiError: ApiError?) -> Unit)


    // 使用新ip重试登录
    fun retryAppLoginByNewIp(ipHost: String, failCallback: (ApiError) -> Unit)

    // 保存新的服务端地址配置
    fun saveNewServerUrlConfig(serverInfo: LoggingInServerInfo)

    fun retryVerifyNewServerUrlByNewIp(ipHost: String, failCallback: (ApiError) -> Unit)

    // 重试 登录流程 的 请求阶段 计数
    fun getRetryLoginCount(): Int

    fun setRetryLoginCount(count: Int)

    // 获取 正在登录中 的 服务端 地址
    fun getLoggingInServerUrl(): String

    fun isLoggingInSaasServer(): Boolean

    fun getAliDnsIp(): String

    fun clearAllLoggingInData()

    fun isNetworkAvailable(): Boolean

    fun handleVersionInvalidError(apiError: ApiError)

    fun injectUserComponent(accessToken: AccessToken)

    fun postHttpDnsEvent(state: HttpDnsStateType)

    /**
     * Called by BaseLoginProgressState before each login step runs, so this value names the step
     * currently in progress.
     */
    fun setCurLoginStateType(loginState: LoginStateType)

    /**
     * The verify-flow counterpart of setCurLoginStateType, also set before each verify step runs.
     */
    fun setCurVerifyStateType(verifyState: LoginStateType)

    // 显示失败的 Toast
    fun showErrorToast(toastId: Int)

    // 检查并发送应用激活事件
    fun checkAndPostAppActiveEvent()

    // 上报获取token成功事件
    fun postAccessTokenSuccessEvent(userId: String)

    // 上报获取token失败事件
    fun postAccessTokenFailEvent(apiError: ApiError)

    // 更新设备信息store
    fun updateDeviceInfoData(companyAsset: CompanyAsset)

    fun postNetWorkFailEvent()

    // 设置api_error_code
    fun setApiError(apiError: ApiError)

    // 延时重启
    fun restartApp(delayTime: Long)

    // 初始化LoginStartTime
    fun initLoginStartTime()

    // 记录登录上下文到SP
    fun setLoginContextToSP(accessToken: AccessToken)

    // 根据新地址设置auth入参配置
    fun initAuthEngine(serverUrl: String)
}
