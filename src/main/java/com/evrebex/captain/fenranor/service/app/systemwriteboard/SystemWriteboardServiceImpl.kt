/*
 * Connects to a writing-board SDK service on fifth-generation machines when the service resumes,
 * unbinds it on pause, and forwards enable or disable requests to it. onResumed and onPaused both
 * post their work to the service thread, so bind and unbind run there in call order. enable runs
 * on the caller's thread and does nothing while no SDK instance exists, such as on other machines
 * or before the first resume.
 */
package com.evrebex.captain.fenranor.service.app.systemwriteboard

import android.content.Context
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.evrebex.synevel.write.sdk.IWritingBoardSDK
import com.evrebex.synevel.write.sdk.WritingBoardSDKImpl
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 系统写板服务，5代机 需要绑定写板服务
 *
 */
class SystemWriteboardServiceImpl(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext: Context
) : SimpleService(serviceThread, workerThread), ISystemWriteboardService {

    companion object {
        private const val TAG = "SystemWriteBoardService"
    }

    /**
     * Stays null until initV runs on a fifth-generation machine; each later resume replaces it
     * with a newly bound instance.
     */
    private var writingBoardSDKImpl: WritingBoardSDKImpl? = null

    override fun onResumed() {
        runOnServiceThread { initV() }
    }

    override fun onPaused(exitCode: Int) {
        runOnServiceThread { writingBoardSDKImpl?.unbindService() }
    }

    private fun initV() {
        // On other machines no SDK instance is created, so the unbind in onPaused and the calls in
        // enable are skipped by the safe calls.
        if (!ProductUtil.isFiveGenerationMachine()) {
            return
        }
        AppLogger.infoWithTag(TAG, "init five generation")
        // The connection listener only logs state changes, and bindService is called on the new
        // instance as soon as it is built.
        writingBoardSDKImpl = WritingBoardSDKImpl(
            mAppContext, object : IWritingBoardSDK.OnServiceConnectionListener {

                override fun onServiceDisconnected() {
                    AppLogger.infoWithTag(TAG, "onServiceDisconnected")
                }

                override fun onServiceConnected() {
                    AppLogger.infoWithTag(TAG, "onServiceConnected")
                }
            }
        )
            .apply { bindService() }

    }

    override fun enable(enable: Boolean) {
        AppLogger.infoWithTag(TAG, "enable write board enable: $enable")
        if (enable) {
            writingBoardSDKImpl?.enable()
        } else {
            writingBoardSDKImpl?.disable()
        }
    }
}
