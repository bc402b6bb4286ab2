/*
 * Applies user media settings. Each toggle writes MediaConfig on the service thread and, in a
 * separate task, saves the same flag to TempPersistent on the worker thread. AEC and AGC also
 * update the meeting engine configuration directly, while self-active and mirroring reach the
 * media engine through binders registered in onResumed. Camera and preview calls go straight to
 * the media engine.
 */
package com.evrebex.captain.fenranor.service.user.mediasetting

import android.view.SurfaceView
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.media.localPreview.LocalPreview
import com.evrebex.captain.fenranor.model.media.mediaconfig.MediaConfig
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

class MediaSettingService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMediaConfig: MediaConfig,
    private val mMediaEngine: IMediaEngine,
    private val mMeetingEngine: IMeetingEngine,
    private val mLocalPreview: LocalPreview,
    private val mTempPersistent: TempPersistent
) : ReactiveService(serviceThread, workerThread), IMediaSettingService {

    companion object {
        private const val TAG = "MediaSettingService"
    }

    /**
     * Does nothing; exitCode is ignored.
     */
    override fun onPaused(exitCode: Int) {
    }

    /**
     * Calls the engine on the caller's thread rather than the service thread, and passes the
     * callback only the result's code, dropping its message.
     */
    override fun selectCamera(index: Int, callback: (Int) -> Unit) {
        mMediaEngine.selectCamera(index) {
            callback(it.code)
        }
    }

    /**
     * Config and meeting engine change together in one service-thread task; the persisted copy is
     * written by an independent worker task, so the two may finish in either order.
     */
    override fun enableAudioAec(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.setAudioAecEnable(enable)
            mMeetingEngine.getConfiguration().enableAec(enable)
        }

        runOnWorkerThread {
            mTempPersistent.audioAecEnable = enable
        }
    }

    /**
     * Unlike AEC and AGC, this touches no engine, only MediaConfig and the persisted flag.
     */
    override fun enableNoisySuppression(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.isNoiseSuppressionEnable = enable
        }

        runOnWorkerThread {
            mTempPersistent.noisySuppressionEnable = enable
        }
    }

    override fun enableAudioAgc(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.setAudioAgcEnable(enable)
            mMeetingEngine.getConfiguration().enableAgc(enable)
        }

        runOnWorkerThread {
            mTempPersistent.audioAgcEnable = enable
        }
    }


    override fun enableHighPassFilter(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.isAudioHighPassEnable = enable
        }

        runOnWorkerThread {
            mTempPersistent.audioHighPassEnable = enable
        }
    }

    override fun enableIntelligibilityEnhancer(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.isAudioIntelEnhancerEnable = enable
        }

        runOnWorkerThread {
            mTempPersistent.audioIntelEnhancerEnable = enable
        }
    }

    override fun enableLevelControl(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.isLevelControlEnable = enable
        }

        runOnWorkerThread {
            mTempPersistent.audioLevelControlEnable = enable
        }
    }

    /**
     * The engine is not called here; enableActiveVideoWithSelf runs from the binder on
     * getSelfActiveEnabledObservable set up in onResumed.
     */
    override fun enableSelfActive(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.setSelfActiveEnabled(enable)
        }
        runOnWorkerThread {
            mTempPersistent.selfActiveEnable = enable
        }
    }

    override fun enableMirrorConfig(enable: Boolean) {
        runOnServiceThread {
            mMediaConfig.setMirrorConfigEnabled(enable)
        }
        runOnWorkerThread {
            mTempPersistent.mirrorConfigEnable = enable
        }
    }

    override fun onResumed() {
        // Example: as a screen-share subscriber with 2 members the value is skipped, and with 3 it
        // is applied; a null member list counts as 0 and skips, while a null meeting fails the
        // state check and applies.
        addBinder(mMediaConfig.getSelfActiveEnabledObservable()) { enable ->
            // While subscribed to a screen share with at most two members, leave self-active video untouched
            if (DaggerGraph.meeting?.meetingInfo?.state == MeetingInfo.State.ScreenShareSubscriber &&
                DaggerGraph.meeting?.meetingInfo?.memberList?.size ?: 0 <= 2
            ) {
                return@addBinder
            }
            mMediaEngine.enableActiveVideoWithSelf(enable)
        }

        // Every emitted value is logged and forwarded unchanged.
        addBinder(mMediaConfig.getMirrorConfigEnabledObservable()) { enable ->
            AppLogger.infoWithTag(TAG, "service enableLocalVideoMirroringPreview $enable")
            mMediaEngine.enableLocalVideoMirroringPreview(enable)
        }
    }

    override fun addLocalVideoPreview(surfaceView: SurfaceView) {
        // The view's hashCode serves as its id, so removeLocalVideoPreview must get that same
        // value; the add result code goes to LocalPreview.
        mMediaEngine.addLocalVideo(surfaceView, surfaceView.hashCode()) {
            mLocalPreview.updateAddLocalVideoResult(it.code)
        }
    }

    override fun removeLocalVideoPreview(viewId: Int) {
        // Unlike adding, the removal result is only logged, not reported to LocalPreview or any
        // caller.
        mMediaEngine.removeLocalVideo(viewId) {
            AppLogger.infoWithTag(TAG, "remove local video preview viewId: $viewId result: ${it.code} msg: ${it.msg}")
        }
    }
}
