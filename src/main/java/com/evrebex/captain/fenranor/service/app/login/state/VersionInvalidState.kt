/*
 * Handles the version-invalid error the same way for both login and server verification. The
 * ApiError is stored on the service, logged, and then passed to handleVersionInvalidError.
 * PrimaryErrorState routes code 403100100 here.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 异常：版本不合法
 */
object VersionInvalidState: BaseLoginProgressState<ApiError>(LoginStateType.VersionInvalidState) {

    private const val TAG = "VersionInvalidState"

    /**
     * 应用登录，版本不合法
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, apiError: ApiError) {
        // The error is stored first, so the service already holds it when
        // handleVersionInvalidError is called.
        service.setApiError(apiError)
        AppLogger.infoWithTag(TAG, "loginApp error: $apiError")
        service.handleVersionInvalidError(apiError)
    }

    /**
     * 验证新的服务器，版本不合法
     * @param service 登录服务回调
     * @param apiError 接口调用异常
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, apiError: ApiError) {
        service.setApiError(apiError)
        AppLogger.infoWithTag(TAG, "verifyNewServerUrlImpl error: $apiError")
        service.handleVersionInvalidError(apiError)
    }

}
