/*
 * Runs two startup steps on resume: it initialises the statistics SDK with the context, then hands
 * the mirror setting saved in TempPersistent to the media engine for the local video preview. It
 * reports the high priority level and does nothing on pause.
 */
package com.evrebex.captain.fenranor.service.app

import android.content.Context
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.service.ServicePriorityLevelHigh
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.utils.statistics.StatisticsSDKProxy
import java.util.concurrent.ScheduledExecutorService

/**
 * 启动时初始化统计SDK，并把保存的本地预览镜像设置交给媒体引擎
 */
class SdkInitService(
    private val mContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mTempPersistent: TempPersistent,
    private val mMediaEngine: IMediaEngine
) : SimpleService(serviceThread, workerThread) {

    override fun priority(): Int = ServicePriorityLevelHigh

    override fun onResumed() {
        StatisticsSDKProxy.initStatisticsSDK(mContext)
        mMediaEngine.enableLocalVideoMirroringPreview(mTempPersistent.mirrorConfigEnable)
    }

    override fun onPaused(exitCode: Int) {}
}
