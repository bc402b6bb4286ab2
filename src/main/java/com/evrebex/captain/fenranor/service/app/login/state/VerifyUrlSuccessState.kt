/*
 * Ends a successful server verification by clearing the in-progress login data, logging, and
 * restarting the app with a wait value of 200 ms passed to restartApp. The login path does
 * nothing.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 切换服务器成功
 */
object VerifyUrlSuccessState: BaseLoginProgressState<Unit>(LoginStateType.VerifyUrlSuccessState) {

    private const val TAG = "VerifyUrlSuccessState"

    /**
     * 切换服务器成功后重启应用时传入的等待毫秒数
     */
    private const val WAIT_SAVE_DATA_TIME = 200L

    /**
     * 应用登录，（无操作）
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, param: Unit) {
        // do nothing
    }

    /**
     * 验证新的服务器，切换服务器成功
     * @param service 登录服务回调
     * @param param 无参数
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, param: Unit) {
        // 8. 清除登录过程中的数据
        service.clearAllLoggingInData()
        // Clearing comes before restartApp, so the restart begins with no logging-in data left
        // behind.
        AppLogger.infoWithTag(TAG, "=== verifyNewServerUrl success! ===")
        AppLogger.infoWithTag(TAG, "restart app")
        // 重启应用
        service.restartApp(WAIT_SAVE_DATA_TIME)
    }
}
