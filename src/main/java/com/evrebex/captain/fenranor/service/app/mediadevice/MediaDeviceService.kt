/*
 * Ties the media engine's device events to the local preview. On resume it initializes the
 * engine's device handling and registers itself as the device observer; on pause it unregisters.
 * Only device additions have an effect: each one passes 0 to the local preview's add-video result,
 * while removals and errors are ignored.
 */
package com.evrebex.captain.fenranor.service.app.mediadevice

import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.service.ReactiveService
import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxRet
import java.util.concurrent.ScheduledExecutorService

class MediaDeviceService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mLocalPreview: LocalPreview,
    private val mMediaEngine: IMediaEngine
) : ReactiveService(serviceThread, workerThread), IMediaEngine.IDeviceObserver {
    override fun onPaused(exitCode: Int) {
        // Unregistering here stops the engine from calling back into this service while it is
        // paused; the next resume registers it again.
        mMediaEngine.removeDeviceEventListener(this);
    }

    override fun onResumed() {
        initMaxDeviceObserver()
    }

    private fun initMaxDeviceObserver() {
        // The device layer is initialized before the listener is added, so the observer is
        // attached to an engine that is already set up.
        mMediaEngine.initMaxDevice()
        mMediaEngine.addDeviceEventListener(this)
    }

    override fun onDeviceAdded(device: MaxDeviceInfo) {
        mLocalPreview.updateAddLocalVideoResult(0)
    }

    override fun onDeviceRemoved(device: MaxDeviceInfo) {
    }

    override fun onDeviceError(device: MaxDeviceInfo, errorCode: MaxRet) {
    }
}
