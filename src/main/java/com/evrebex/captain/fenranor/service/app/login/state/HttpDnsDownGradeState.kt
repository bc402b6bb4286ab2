/*
 * Recovers from an HttpDNS failure by fetching an IP through getIpHostFromAliYun and retrying the
 * interrupted operation against that IP. Both entry points follow the same shape. A null or empty
 * IP goes to CommonErrorState. Otherwise the service retries with the IP, and any error that retry
 * reports also ends in CommonErrorState. Only the login path posts Start, Fail and Success HttpDNS
 * events; the verify path posts none.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.app.HttpDnsStateType
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * httpdns出错后的降级处理：从阿里云获取IP并用新IP重试
 */
object HttpDnsDownGradeState: BaseLoginProgressState<Unit>(LoginStateType.HttpDnsDownGradeState) {

    private const val TAG = "HttpDnsDownGradeState"

    /**
     * 应用登录异常，httpdns降级
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: Unit) {
        // DNS启动-开始 上报
        service.postHttpDnsEvent(HttpDnsStateType.Start)
        service.getIpHostFromAliYun { ip, apiError ->
            AppLogger.infoWithTag(TAG, "goOnLoginApp ip:$ip, apiError:$apiError")
            when {
                ip.isNullOrEmpty() -> {
                    // DNS解析-失败 上报
                    service.postHttpDnsEvent(HttpDnsStateType.Fail)
                    // When the lookup gives no error object, a fallback ApiError with code -300 is
                    // built, so CommonErrorState always receives a non-null error.
                    CommonErrorState.goOnLoginApp(service, apiError ?: ApiError(-300, "get ip from aliYun failed"))
                }
                else -> {
                    // DNS解析-成功 上报
                    service.postHttpDnsEvent(HttpDnsStateType.Success)
                    service.retryAppLoginByNewIp(ip) {
                        // Only a failure of the retry on the new IP is handled here, by passing
                        // its error on to CommonErrorState.
                        CommonErrorState.goOnLoginApp(service, it)
                    }
                }
            }
        }
    }

    /**
     * 验证新的服务器异常，httpdns降级
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: Unit) {
        service.getIpHostFromAliYun { ip, apiError ->
            AppLogger.infoWithTag(TAG, "goOnVerifyNewServerUrl ip:$ip, apiError:$apiError")
            when {
                ip.isNullOrEmpty() -> {
                    CommonErrorState.goOnVerifyNewServerUrl(service, apiError ?: ApiError(-300, "get ip from aliYun failed"))
                }
                else -> {
                    service.retryVerifyNewServerUrlByNewIp(ip) {
                        CommonErrorState.goOnVerifyNewServerUrl(service, it)
                    }
                }
            }
        }
    }

}
