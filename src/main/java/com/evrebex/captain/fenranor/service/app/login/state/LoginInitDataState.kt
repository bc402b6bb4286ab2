/*
 * Finishes a successful login. The returned access token is written to SP, then used to inject
 * user components, then used to upload logs, in that order, and control passes to
 * LoginSuccessState with Unit. The verify-server handler does nothing, so a verify flow routed
 * here goes no further.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.lib.auth.model.AccessToken
import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl

/**
 * 登录成功初始化数据的状态
 */
object LoginInitDataState: BaseLoginProgressState<AccessToken>(LoginStateType.LoginInitDataState) {

    private const val TAG = "LoginInitDataState"

    /**
     * 应用登录，初始化数据
     * @param service 登录服务回调
     * @param accessToken 登录后返回的accessToken信息
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, accessToken: AccessToken) {
        // 4. 将鉴权信息存储SP
        service.setLoginContextToSP(accessToken)
        // 5. 登录完毕初始化其他模块
        service.injectUserComponent(accessToken)
        // 6. 上传日志
        service.uploadLogs(accessToken)
        // 7. 进入登录成功状态
        LoginSuccessState.goOnLoginApp(service, Unit)
    }

    /**
     * 验证新的服务器，初始化数据
     * @param service 登录服务回调
     * @param accessToken 登录后返回的accessToken信息
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, accessToken: AccessToken) {
        // do nothing
    }

}
