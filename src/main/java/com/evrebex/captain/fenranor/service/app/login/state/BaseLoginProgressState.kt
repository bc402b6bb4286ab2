/*
 * Each login step is a state with a LoginStateType and two entry points, one for app login and one
 * for server URL verification. Each entry point records the type on the service before running the
 * subclass step, so the service always knows which step is running.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl

/**
 *用于继续应用登录流程的状态基类
 */
abstract class BaseLoginProgressState<T>(val type: LoginStateType) {

    // 请求接口并继续应用登录的流程
    fun goOnLoginApp(service: ILoginProgressImpl, param: T) {
        service.setCurLoginStateType(this.type)
        goOnLoginAppImpl(service, param)
    }

    // 请求接口并继续验证新地址的流程
    fun goOnVerifyNewServerUrl(service: ILoginProgressImpl, param: T) {
        service.setCurVerifyStateType(this.type)
        goOnVerifyNewServerUrlImpl(service, param)
    }

    /**
     * T is the input the previous step produced, for example the ClientToken handed to the access
     * token step.
     */
    protected abstract fun goOnLoginAppImpl(service: ILoginProgressImpl, param: T)

    protected abstract fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: T)
}
