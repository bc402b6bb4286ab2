/*
 * After a new server is verified, saves its LoggingInServerInfo, blocks the calling thread for
 * WAIT_SAVE_DATA_TIME (200 ms), and then moves to VerifyUrlSuccessState. The login path does
 * nothing here.
 */
package com.evrebex.captain.fenranor.service.app.login.state

import com.evrebex.captain.fenranor.model.app.LoginStateType
import com.evrebex.captain.fenranor.model.config.LoggingInServerInfo
import com.evrebex.captain.fenranor.service.app.login.ILoginProgressImpl
import com.synevel.logger.AppLogger

/**
 * 验证服务器成功后，初始化数据
 */
object VerifiedInitDataState: BaseLoginProgressState<LoggingInServerInfo>(LoginStateType.VerifiedInitDataState) {

    private const val TAG = "VerifiedInitDataState"

    /**
     * 保存服务器配置后等待的毫秒数
     */
    private const val WAIT_SAVE_DATA_TIME = 200L

    /**
     * 应用登录，初始化数据
     * @param service 登录服务回调
     * @param serverInfo 服务器相关信息
     */
    override fun goOnLoginAppImpl(service: ILoginProgressImpl, serverInfo: LoggingInServerInfo) {
        // do nothing
    }

    /**
     * 验证新的服务器，初始化数据
     * @param service 登录服务回调
     * @param serverInfo 服务器相关信息
     */
    override fun goOnVerifyNewServerUrlImpl(service: ILoginProgressImpl, serverInfo: LoggingInServerInfo) {
        // 3. 保存服务器信息
        AppLogger.infoWithTag(TAG, "save server url config")
        service.saveNewServerUrlConfig(serverInfo)
        // 4. 等待数据保存
        Thread.sleep(WAIT_SAVE_DATA_TIME)
        // Because of the sleep, the saved config gets 200 ms before the next state clears the
        // logging-in data and restarts the app.
        VerifyUrlSuccessState.goOnVerifyNewServerUrl(service, Unit)
    }

}
