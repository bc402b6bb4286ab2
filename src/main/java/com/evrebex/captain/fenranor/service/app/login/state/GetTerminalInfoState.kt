/*
 * Third login step. It fetches the company terminal info with the AccessToken. A non-null
 * CompanyAsset is stored as device info, then the same token moves on to LoginInitDataState. A
 * null result sends the error, this step and the token to PrimaryErrorState's retry path. Only the
 * login flow acts here.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 获取Terminal Info，成功后更新设备信息
 */
object GetTerminalInfoState : BaseLoginProgressState<AccessToken>(LoginStateType.GetTerminalInfoState) {

    private const val TAG = "GetTerminalInfoState"

    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: AccessToken) {
        service.requestTerminalInfo(param) { companyAsset, apiError ->
            AppLogger.verboseWithTag(TAG, "requestTerminalInfo result, companyAsset: $companyAsset, apiError:$apiError")
            if (companyAsset != null) {
                // Device info is updated before the next step starts, so LoginInitDataState runs
                // with this asset already stored.
                service.updateDeviceInfoData(companyAsset)
                LoginInitDataState.goOnLoginApp(service, param)
            } else {
                PrimaryErrorState.goOnLoginAppWithRetry(service, apiError, this, param)
            }
        }
    }

    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: AccessToken) {
        // do nothing
    }
}
