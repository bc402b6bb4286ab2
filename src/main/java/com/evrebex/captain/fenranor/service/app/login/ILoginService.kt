/*
 * Entry points of the login flow: logging the app in and verifying a new server address.
 */
package com.evrebex.captain.fenranor.service.app.login

import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import com.evrebex.captain.fenranor.service.IService

interface ILoginService : IService {

    // 登录应用
    fun loginApp()

    // 校验新的serverUrl
    fun verifyNewServerUrl(loggingInServerInfo: LoggingInServerInfo)
}
