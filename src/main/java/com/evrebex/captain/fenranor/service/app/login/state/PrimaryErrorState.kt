/*
 * Routes authentication errors by ApiError code. Code 403100100 goes to VersionInvalidState. Code
 * -321 goes to HttpDnsDownGradeState when isNeedDownGrade allows, and to CommonErrorState
 * otherwise. Any other code either retries a caller-given state or ends in CommonErrorState.
 * Retries are tracked through the service's retry-login count, which is raised before each retry
 * and reset to 0 once the limit is hit or no retry target exists. The verify-server path never
 * retries.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 异常：鉴权
 */
object PrimaryErrorState: BaseLoginProgressState<ApiError>(LoginStateType.PrimaryErrorState) {

    private const val TAG = "PrimaryErrorState"

    /**
     * 失败重试的最大限制数
     */
    private const val LOGIN_FAIL_RETRY_COUNT_LIMIT = 3

    /**
     * 每次失败重试要等待的毫秒数
     */
    private const val LOGIN_FAIL_RETRY_WAIT_SECOND_MILLIS = 3000L

    /**
     * 应用登录，鉴权相关的错误
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, apiError: ApiError) {
        // No retry target is passed, so for any code other than the two special ones this path
        // resets the retry count and goes straight to CommonErrorState.
        goOnLoginAppAndRetryIfNeed<Any>(service, apiError, false)
    }

    /**
     * 应用登录，鉴权相关的错误(带有重试)
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     * @param failedRetryState 重试哪个函数
     * @param failedRetryParam 重试的数据信息
     */
    fun <R> goOnLoginAppWithRetry(service: ILoginProgressImpl, apiError: ApiError?, failedRetryState: BaseLoginProgressState<R>, failedRetryParam: R) {
        // A null error becomes code -1, which matches neither special code and so takes the retry
        // branch.
        goOnLoginAppAndRetryIfNeed(service, apiError ?: ApiError(-1, ""), true, failedRetryState, failedRetryParam)
    }

    /**
     * 应用登录，鉴权相关的错误(带重试)
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     * @param needSetCurState 是否需要设置状态State
     * @param failedRetryState 重试哪个函数
     * @param failedRetryParam 重试的数据信息
     */
    private fun <R> goOnLoginAppAndRetryIfNeed(service: ILoginProgressImpl,
                                               apiError: ApiError,
                                               needSetCurState: Boolean,
                                               failedRetryState: BaseLoginProgressState<R>? = null,
                                               failedRetryParam: R? = null) {
        // Only the retry entry point records PrimaryErrorState as the current state type on the
        // service.
        if (needSetCurState) {
            service.setCurLoginStateType(LoginStateType.PrimaryErrorState)
        }
        AppLogger.infoWithTag(TAG, "goOnLoginApp apiError: $apiError")
        when (apiError.code) {
            // 版本过低
            403100100 -> {
                VersionInvalidState.goOnLoginApp(service, apiError)
            }
            // httpDns解析不到IP相关链接
            -321 -> {
                val isNeedDownGrade = isNeedDownGrade(service)
                if (isNeedDownGrade) {
                    HttpDnsDownGradeState.goOnLoginApp(service, Unit)
                } else {
                    CommonErrorState.goOnLoginApp(service, apiError)
                }
            }
            else -> {
                val retryCount = service.getRetryLoginCount()
                AppLogger.infoWithTag(TAG, "current retryCount: $retryCount")
                // With a limit of 3, counts 0, 1 and 2 each allow one more retry, storing 1, 2 and
                // 3 in turn. A call that sees 3 resets the count to 0 and reports the error, so
                // one chain gets at most three retries.
                if (retryCount < LOGIN_FAIL_RETRY_COUNT_LIMIT && failedRetryState != null && failedRetryParam != null) {
                    AppLogger.infoWithTag(
                        TAG,
                        "will perform retry after $LOGIN_FAIL_RETRY_WAIT_SECOND_MILLIS seconds millis..."
                    )
                    // The count is stored before sleeping and re-entering the failed state, so a
                    // retry that fails again and comes back here sees the raised value.
                    service.setRetryLoginCount(retryCount + 1)
                    // 等待X毫秒
                    Thread.sleep(LOGIN_FAIL_RETRY_WAIT_SECOND_MILLIS)
                    AppLogger.infoWithTag(TAG, "retry ${failedRetryState.type} now!")
                    failedRetryState.goOnLoginApp(service, failedRetryParam)
                } else {
                    service.setRetryLoginCount(0)
                    CommonErrorState.goOnLoginApp(service, apiError)
                }
            }
        }
    }

    /**
     * 验证新的服务器时出现鉴权接口时调用的异常
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, apiError: ApiError) {
        AppLogger.infoWithTag(TAG, "goOnVerifyNewServerUrl apiError: $apiError")
        // Uses the same routing as login, except that other codes go directly to CommonErrorState
        // with no retry and no change to the count.
        when (apiError.code) {
            // 版本过低
            403100100 -> {
                VersionInvalidState.goOnVerifyNewServerUrl(service, apiError)
            }
            // httpDns解析不到IP相关链接
            -321 -> {
                val isNeedDownGrade = isNeedDownGrade(service)
                if (isNeedDownGrade) {
                    HttpDnsDownGradeState.goOnVerifyNewServerUrl(service, Unit)
                } else {
                    CommonErrorState.goOnVerifyNewServerUrl(service, apiError)
                }
            }
            else -> {
                CommonErrorState.goOnVerifyNewServerUrl(service, apiError)
            }
        }
    }

    private fun isNeedDownGrade(service: ILoginProgressImpl): Boolean {
        val isLoggingInSaas = service.isLoggingInSaasServer()
        val isNetworkAvailable = service.isNetworkAvailable()
        // 是否是默认服务器
        val isFenraNorReleaseHost = service.getLoggingInServerUrl().contains("apis.conference.example")
        val aliDnsIp = service.getAliDnsIp()
        AppLogger.infoWithTag(TAG,
            "isNeedDownGrade isLoggingInSaas:$isLoggingInSaas, isNetworkAvailable:$isNetworkAvailable, isFenraNorReleaseHost:$isFenraNorReleaseHost, aliDnsIp:$aliDnsIp")
        // Downgrade needs all four conditions: the network is available, the login targets the
        // SaaS server, aliDnsIp is empty, and the server URL contains the default host. For
        // example, a non-empty aliDnsIp alone makes this false, so a -321 error ends in
        // CommonErrorState.
        return isNetworkAvailable && isLoggingInSaas && aliDnsIp.isEmpty() && isFenraNorReleaseHost
    }

}
