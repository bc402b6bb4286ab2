/*
 * Error step that ends a flow. It stores the ApiError on the service and checks connectivity.
 * During login it only posts a network failure event when offline; otherwise it just logs. During
 * verification it always shows a toast: the network-error text when offline and the general
 * access-failure text otherwise.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 通用错误状态：记录错误，无网络时发送网络失败事件或提示
 */
object CommonErrorState : BaseLoginProgressState<ApiError>(LoginStateType.CommonErrorState) {

    private const val TAG = "CommonErrorState"

    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: ApiError) {
        service.setApiError(param)
        val isNetWorkOk = service.isNetworkAvailable()
        AppLogger.infoWithTag(TAG, "isNetWorkOk:$isNetWorkOk, apiError:$param")
        // When the network is up, a login failure ends here with nothing posted beyond the stored
        // error and the log line.
        if (!isNetWorkOk) {
            service.postNetWorkFailEvent()
        }
    }

    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: ApiError) {
        service.setApiError(param)
        val isNetWorkOk = service.isNetworkAvailable()
        AppLogger.infoWithTag(TAG, "isNetWorkOk:$isNetWorkOk, apiError:$param")
        if (!isNetWorkOk) {
            service.showErrorToast(R.string.access_fail_for_network_error)
        } else {
            service.showErrorToast(R.string.access_fail_for_captain)
        }
    }

}
