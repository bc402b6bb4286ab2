/*
 * Second login step. It waits for the device SN, then exchanges the ClientToken for an
 * AccessToken. On success it reports the user id, checks the app-active event and passes the token
 * to the terminal info step. On failure it reports the error and hands off to PrimaryErrorState's
 * retry path. The verify flow does nothing here.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.auth.model.ClientToken
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 获取AccessToken
 */
object GetAccessTokenState : BaseLoginProgressState<ClientToken>(LoginStateType.GetAccessTokenState) {

    private const val TAG = "GetAccessTokenState"

    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: ClientToken) {
        //需要获取到SN才能去请求accessToken
        service.waitToGetSN { sn ->
            service.requestAccessToken(param, sn) { accessToken, apiError ->
                AppLogger.verboseWithTag(TAG, "requestAccessToken result, sn:$sn hasAccessToken: ${accessToken != null}, apiError:$apiError")
                if (accessToken != null) {
                    service.postAccessTokenSuccessEvent(accessToken.userId)
                    service.checkAndPostAppActiveEvent()
                    GetTerminalInfoState.goOnLoginApp(service, accessToken)
                } else {
                    // A missing error becomes code -1 with an empty message, so the fail event
                    // always has an ApiError. The retry call below still gets the original,
                    // possibly null, apiError.
                    service.postAccessTokenFailEvent(apiError ?: ApiError(-1, ""))
                    // The callbacks have no receiver, so this is the GetAccessTokenState object;
                    // the step and its ClientToken go along with the error.
                    PrimaryErrorState.goOnLoginAppWithRetry(service, apiError, this, param)
                }
            }
        }
    }

    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: ClientToken) {
        // do nothing
    }
}
