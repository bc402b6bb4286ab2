/*
 * First step of both flows. Each builds the auth URL by passing the service's logging-in server
 * URL to LoggingInServerInfo.getAuthUrl. Login records the start time, configures the auth engine
 * with that URL and requests a ClientToken. Success goes to GetAccessTokenState; failure goes to
 * PrimaryErrorState's retry path with this step and the same server info. Verification checks the
 * URL by fetching a client token. Success moves to VerifiedInitDataState with the server info, and
 * failure goes to PrimaryErrorState's verify step.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 获取ClientToken
 */
object GetClientTokenState : BaseLoginProgressState<LoggingInServerInfo>(LoginStateType.GetClientTokenState) {

    private const val TAG = "GetClientTokenState"

    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: LoggingInServerInfo) {
        val loggingInServerUrl = service.getLoggingInServerUrl()
        // 初始化打点事件LoginStartTime
        service.initLoginStartTime()

        // Runs before requestClientToken so the auth setup points at the server being logged in to
        // before any token is requested.
        service.initAuthEngine(param.getAuthUrl(loggingInServerUrl))
        service.requestClientToken { clientToken, apiError ->
            AppLogger.verboseWithTag(TAG, "requestClientToken result, hasClientToken: ${clientToken != null}, apiError:$apiError")
            if (clientToken != null) {
                GetAccessTokenState.goOnLoginApp(service, clientToken)
            } else {
                PrimaryErrorState.goOnLoginAppWithRetry(service, apiError, this, param)
            }
        }
    }

    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: LoggingInServerInfo) {
        val loggingInServerUrl = service.getLoggingInServerUrl()
        service.verifyNewServerUrl(param.getAuthUrl(loggingInServerUrl)) { clientToken, apiError ->
            AppLogger.verboseWithTag(TAG, "verifyNewServerUrl result, hasClientToken: ${clientToken != null}, apiError:$apiError")
            if (clientToken != null) {
                VerifiedInitDataState.goOnVerifyNewServerUrl(service, param)
            } else {
                // A null error becomes code -1 with a fixed message, so the verify error step
                // always receives an ApiError.
                PrimaryErrorState.goOnVerifyNewServerUrl(service, param = apiError ?: ApiError(-1, "verify url by getting clientToken failed"))
            }
        }
    }

}
