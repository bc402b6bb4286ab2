/*
 * Runs when the service resumes and connects six server engines to the backend. It first gives all
 * six engines one shared server-error callback. It then initializes each engine with the same base
 * URL, taken from the current domain, and a DNS IP from the app info. Engines therefore have a
 * handler in place before they are initialized. Pausing only logs the exit code; handlers and
 * engines stay as they are.
 */
package com.evrebex.captain.fenranor.service.user.init

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.call.ICallEngine
import com.evrebex.captain.fenranor.lib.company.ICompanyEngine
import com.evrebex.captain.fenranor.lib.room.IRoomEngine
import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.lib.user.IUserEngine
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService
import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class InitUserService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mCallSDK: ICallEngine,
    private val mUserEngine: IUserEngine,
    private val mRoomEngine: IRoomEngine,
    private val mWaitingRoomEngine: IWaitingRoomEngine,
    private val mServerEngine: IServerEngine,
    private val mCompanyEngine: ICompanyEngine,
    private val mServerInfo: ServerInfo,
    private val mAppInfo: AppInfo,
    private val mHandlerErrorService: IHandlerErrorService
) : ReactiveService(serviceThread, workerThread) {
    override fun priority(): Int {
        return 562500
    }

    companion object {
        private const val TAG = "InitUserService"
    }



    /**
     * A single instance is registered on every engine, so server errors from any of them are
     * logged at verbose level and forwarded with their code to handlerServerError.
     */
    private var mServerErrorHandler = { code: Int, error: ApiError ->
        AppLogger.verboseWithTag(TAG, "mServerErrorHandler code: $code error:$error")
        mHandlerErrorService.handlerServerError(code, error)
    }

    override fun onResumed() {
        // Handlers are registered before initialization so that no engine starts without an error
        // callback.
        configErrorHandler()
        initEngine()
    }

    private fun initEngine() {
        // The domain is read once, so all six engines receive the same base URL even if the
        // current domain changes partway through.
        val serverBaseURL = mServerInfo.getCurrentDomain()
        mCallSDK.initCallEngine(serverBaseURL, mAppInfo.aliDnsIp)
        mUserEngine.initUserEngine(serverBaseURL, mAppInfo.aliDnsIp)
        mRoomEngine.initRoomEngine(serverBaseURL, mAppInfo.aliDnsIp)
        mWaitingRoomEngine.initWaitingRoomEngine(serverBaseURL, mAppInfo.aliDnsIp)
        mServerEngine.initServerEngine(serverBaseURL, mAppInfo.aliDnsIp)
        mCompanyEngine.initCompanyEngine(serverBaseURL, mAppInfo.aliDnsIp)
    }

    private fun configErrorHandler() {
        mCallSDK.setErrorHandler(mServerErrorHandler)
        mRoomEngine.setErrorHandler(mServerErrorHandler)
        mUserEngine.setErrorHandler(mServerErrorHandler)
        mServerEngine.setErrorHandler(mServerErrorHandler)
        mCompanyEngine.setErrorHandler(mServerErrorHandler)
        mWaitingRoomEngine.setErrorHandler(mServerErrorHandler)
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.infoWithTag(TAG, "onPaused exitCode: $exitCode")

    }
}
