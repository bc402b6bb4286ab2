/*
 * Keeps DisplayInfo.isDoubleDisplay in step with whether any presentation display is attached.
 * update recounts the presentation displays and writes the flag. The display listener calls it on
 * each add or remove, and onResumed calls it once before registering, so the flag is right even if
 * no event ever arrives.
 */
package com.evrebex.captain.fenranor.service.app

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Handler
import android.os.Looper
import com.evrebex.captain.fenranor.model.display.DisplayInfo
import com.evrebex.captain.fenranor.service.SimpleService
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * 监听副屏(演示屏)的接入和移除，更新 DisplayInfo.isDoubleDisplay
 */
class DisplayMonitorService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    context: Context,
    private val mDisplayInfo: DisplayInfo
) : SimpleService(serviceThread, workerThread) {

    private val mDisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager

    private val mListener = object : DisplayManager.DisplayListener {
        override fun onDisplayAdded(displayId: Int) = update()
        override fun onDisplayRemoved(displayId: Int) = update()
        override fun onDisplayChanged(displayId: Int) {}
    }

    private fun update() {
        val count = mDisplayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).size
        AppLogger.infoWithTag(TAG, "presentation display count = $count")
        // One or more presentation displays gives true; none gives false.
        mDisplayInfo.isDoubleDisplay = count > 0
    }

    override fun onResumed() {
        update()
        // Callbacks arrive on the main looper, and onPaused unregisters this same listener object.
        mDisplayManager.registerDisplayListener(mListener, Handler(Looper.getMainLooper()))
    }

    override fun onPaused(exitCode: Int) {
        mDisplayManager.unregisterDisplayListener(mListener)
    }

    companion object {
        private const val TAG = "DisplayMonitorService"
    }
}
