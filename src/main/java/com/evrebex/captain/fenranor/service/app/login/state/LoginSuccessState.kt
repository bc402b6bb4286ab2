package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 登录成功
 */
object LoginSuccessState: BaseLoginProgressState<Unit>(LoginStateType.LoginSuccessState) {

    private const val TAG = "LoginSuccessState"

    /**
     * 应用登录，登录成功
     * （清除登录中的数据、打日志）
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: Unit) {
        // 8. 清除登录过程中的数据
        service.clearAllLoggingInData()
        // This ends the login path. After the in-progress data is cleared, no further state is
        // entered.
        AppLogger.infoWithTag(TAG, "=== login app success ===")
    }

    /**
     * 验证新的服务器，登录成功（无操作）
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: Unit) {
        // do nothing
    }

}
