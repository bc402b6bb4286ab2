/*
 * Wraps one lazily created MaxRoom and one MaxDevice behind IMediaEngine, and turns their observer
 * callbacks into events for four listener lists: audio, video, content and device. Most public
 * calls log, queue their work with runOnServiceThread (one uses runOnWorkerThread), call the room
 * or device, and pass the resulting MaxRet or Boolean to the caller's callback. SDK callbacks are
 * wrapped as notifier lambdas, and the notify helpers queue them with runOnServiceThread and hand
 * them to every registered listener. A main-looper Handler holds back "remote frame too small"
 * notices for five seconds, so a large frame that arrives in time cancels them. getStatisticsInfo
 * parses the room's JSON send and receive reports into a per-user map kept between calls.
 * initEngine must run before room observer events arrive, initMaxDevice before device events
 * arrive, and deInitEngine drops any notices still pending.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.SurfaceView
import com.evrebex.captain.fenranor.lib.maxme.BaseEngine
import com.evrebex.captain.fenranor.model.media.StatisticsInfo.UserStatistics
import com.evrebex.captain.fenranor.model.media.update
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.ProductUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxDevice
import com.fenranor.maxme.MaxRoom
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxCameraInfo
import com.fenranor.maxme.model.MaxCameraStateReason
import com.fenranor.maxme.model.MaxContentExperience
import com.fenranor.maxme.model.MaxContentState
import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxNetworkDirection
import com.fenranor.maxme.model.MaxNetworkQuality
import com.fenranor.maxme.model.MaxResolution
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxViewStretch
import com.fenranor.maxme.observer.MaxAudioObserver
import com.fenranor.maxme.observer.MaxContentObserver
import com.fenranor.maxme.observer.MaxDeviceObserver
import com.fenranor.maxme.observer.MaxVideoObserver
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.webrtc.RendererCommon
import org.webrtc.SurfaceViewRenderer

/**
 * The two executors go only to BaseEngine. Every queued step in this class goes through the
 * runOnServiceThread or runOnWorkerThread helpers, which are not declared here. The context
 * constructor parameter is not stored.
 */
class MediaEngine(context: Context, executorService: ScheduledExecutorService?, workerExecutorService: ScheduledExecutorService?
):BaseEngine(executorService,workerExecutorService),
        IMediaEngine, MaxAudioObserver, MaxVideoObserver, MaxContentObserver, MaxDeviceObserver {

    companion object {
        private const val TAG = "MediaEngine"
        /**
         * onVideoFrameSize compares width*height against this value with a strict greater-than. A
         * 320x240 frame (76800) counts as large, while 320x200 (exactly 64000) and 160x120 (19200)
         * count as small.
         */
        private const val VIDEO_MIN_RESOLUTION = 64000

        /**
         * The message codes for mHandler's what field. A posted message also needs the matching
         * Bundle key from below, or the handler ignores it.
         */
        private const val MSG_ACTIVE_VIDEO_SMALL = 1
        private const val MSG_REMOTE_VIDEO_SMALL = 2
        /**
         * The delay in milliseconds that onVideoFrameSize gives sendMessageDelayed before a
         * small-frame notice can reach listeners.
         */
        private const val MSG_DELAY = 5000L
        private const val KEY_ACTIVE_ID = "activeId"
        private const val KEY_REMOTE_ID = "remoteId"
    }

    /**
     * Kotlin's lazy creates the room on first access, through MaxRoomProvider, and then caches it.
     * Whichever call touches it first triggers that creation, on the caller's own thread or in a
     * queued task.
     */
    private val mMaxRoom: MaxRoom by lazy(MaxRoomProvider)
    private val mMaxDevice: MaxDevice by lazy(MaxDeviceProvider)
    /**
     * These are CopyOnWriteArrayLists, so each notify loop iterates over a snapshot. A listener
     * added or removed during dispatch does not change the pass already running.
     */
    private val mAudioEventListeners = CopyOnWriteArrayList<IMediaEngine.IAudioObserver>()
    private val mVideoEventListeners = CopyOnWriteArrayList<IMediaEngine.IVideoObserver>()
    private val mContentEventListeners = CopyOnWriteArrayList<IMediaEngine.IContentObserver>()
    private val mDeviceEventListeners = CopyOnWriteArrayList<IMediaEngine.IDeviceObserver>()
    /**
     * A plain HashMap keyed by uid, the literal "activeVideo", or the caller's userId.
     * getStatisticsInfo returns this same instance, so the caller holds a live view that later
     * statistics calls, removeStatisticsInfo and clearStatistics all change.
     */
    private val mUserStatisticsList = HashMap<String, UserStatistics>()

    /**
     * Reset to false, together with clearing mRemoteVideoSizeSmall, when content sharing starts or
     * a remote desktop view is added.
     */
    private var mActiveVideoSizeSmall:Boolean = false
    /**
     * Bound to the main looper, so handleMessage runs on the main thread when a delayed message
     * comes due. It then passes the event to notifyVideoEngineEvent, which queues it again through
     * runOnServiceThread before any listener sees it.
     */
    private val mHandler = object :Handler(Looper.getMainLooper()){
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_ACTIVE_VIDEO_SMALL -> {
                    val data = msg.data
                    // Bundle.getInt returns 0 for a missing key, so a message without
                    // KEY_ACTIVE_ID, or with the value 0, sends nothing.
                    val activeId = data?.getInt(KEY_ACTIVE_ID) ?: 0
                    if (activeId != 0) {
                        notifyVideoEngineEvent(ActiveVideoFrameSizeChanged(activeId))
                    }
                }

                MSG_REMOTE_VIDEO_SMALL -> {
                    val data = msg.data
                    // Bundle.getString returns null for a missing key, which becomes "" here, so a
                    // message without KEY_REMOTE_ID sends nothing.
                    val remoteId = data?.getString(KEY_REMOTE_ID) ?: ""
                    if (remoteId.isNotEmpty()) {
                        notifyVideoEngineEvent(VideoFrameSizeChanged(remoteId))
                    }
                }
            }
        }
    }

    /**
     * Holds one flag per remote uid. It is true once a small-frame notice has been scheduled,
     * false after a large frame, and absent for a uid whose frame size has not been seen. Entries
     * are only removed in bulk by the two content-share resets.
     */
    private var mRemoteVideoSizeSmall = ConcurrentHashMap<String,Boolean>()

    /**
     * The contains check keeps a listener from being listed twice, so adding the same observer
     * again still gives it one call per event.
     */
    override fun addAudioEventListener(listener: IMediaEngine.IAudioObserver) {
        if (!mAudioEventListeners.contains(listener)) {
            mAudioEventListeners.add(listener)
        }
    }

    /**
     * Removing a listener that was never added leaves the list unchanged.
     */
    override fun removeAudioEventListener(listener: IMediaEngine.IAudioObserver) {
        if (mAudioEventListeners.contains(listener)) {
            mAudioEventListeners.remove(listener)
        }
    }


    /**
     * Video listeners use the same duplicate guard, so repeated registration from a view that is
     * recreated does not lead to double callbacks.
     */
    override fun addVideoEventListener(listener: IMediaEngine.IVideoObserver) {
        if (!mVideoEventListeners.contains(listener)) {
            mVideoEventListeners.add(listener)
        }
    }

    override fun removeVideoEventListener(listener: IMediaEngine.IVideoObserver) {
        if (mVideoEventListeners.contains(listener)) {
            mVideoEventListeners.remove(listener)
        }
    }

    override fun addContentEventListener(listener: IMediaEngine.IContentObserver) {
        if (!mContentEventListeners.contains(listener)) {
            mContentEventListeners.add(listener)
        }
    }

    override fun removeContentEventListener(listener: IMediaEngine.IContentObserver) {
        if (mContentEventListeners.contains(listener)) {
            mContentEventListeners.remove(listener)
        }
    }

    override fun addDeviceEventListener(listener: IMediaEngine.IDeviceObserver) {
        if (!mDeviceEventListeners.contains(listener)) {
            mDeviceEventListeners.add(listener)
        }
    }

    override fun removeDeviceEventListener(listener: IMediaEngine.IDeviceObserver) {
        if (mDeviceEventListeners.contains(listener)) {
            mDeviceEventListeners.remove(listener)
        }
    }

    /**
     * Registration is queued, so this returns before the room has any observer. Device callbacks
     * are not registered here; initMaxDevice sets them up separately.
     */
    override fun initEngine() {
        AppLogger.infoWithTag(TAG,"init media Engine")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside init media Engine")

            mMaxRoom.apply {
                setAudioObserver(this@MediaEngine)
                setVideoObserver(this@MediaEngine)
                setContentObserver(this@MediaEngine)
            }
        }
    }

    /**
     * Removes every pending message of both what codes, so no scheduled small-frame notice fires
     * after this. Observers stay registered on the room, and the listener lists are not cleared.
     */
    override fun deInitEngine() {
        AppLogger.infoWithTag(TAG,"deInit media Engine")
        mHandler.removeCallbacksAndMessages(null)
    }

    /**
     * The Boolean comes straight from the room's unmuteLocalMic or muteLocalMic. callBack runs
     * inside the queued task, not on the thread that called openLocalAudio.
     */
    override fun openLocalAudio(open: Boolean, callBack: (Boolean) -> Unit) {
        AppLogger.infoWithTag(TAG,"openLocalAudio open: $open")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside openLocalAudio open: $open")
            val result = if (open) {
                mMaxRoom.unmuteLocalMic()
            } else {
                mMaxRoom.muteLocalMic()
            }
            AppLogger.infoWithTag(TAG,"openLocalAudio open: $open result: $result ")
            callBack.invoke(result)
        }
    }

    /**
     * The same pattern as openLocalAudio, but it toggles the local camera through
     * unmuteLocalCamera or muteLocalCamera.
     */
    override fun openLocalVideo(open: Boolean, callBack: (Boolean) -> Unit) {
        AppLogger.infoWithTag(TAG, "openLocalVideo open: $open")
        runOnServiceThread {
            AppLogger.infoWithTag(TAG, "inside openLocalVideo open: $open")
            val result = if (open) {
                mMaxRoom.unmuteLocalCamera()
            } else {
                mMaxRoom.muteLocalCamera()
            }
            AppLogger.infoWithTag(TAG,"openLocalVideo open: $open result = $result ")
            callBack.invoke(result)
        }
    }

    /**
     * This is the only call queued with runOnWorkerThread instead of runOnServiceThread. callBack
     * runs wherever the room invokes the MaxCallback, after the report is cached under path.
     */
    override fun createAudioReportData(path: String, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"createAudioReportData path: $path")
        runOnWorkerThread {
            mMaxRoom.cacheAudioReportData(path, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "createAudioReportData ret code: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * The result reaches callBack asynchronously, through the room's MaxCallback, not as a return
     * value of changeNickname.
     */
    override fun changeNickName(uid: String, nickName: String, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"changeNickName uid: $uid, nickName:$nickName")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside changeNickName uid: $uid, nickName:$nickName")
            mMaxRoom.changeNickname(uid, nickName, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG,"changeNickName ret code: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * Calls the device directly on the caller's thread, with no queuing and no result.
     */
    override fun lockCameraOrientation(isLock: Boolean) {
        AppLogger.infoWithTag(TAG, "lockCameraOrientation isLock: $isLock")
        mMaxDevice.lockCameraOrientation(isLock)
    }

    /**
     * switchCamera returns its MaxRet synchronously inside the queued task, and that value goes to
     * callBack unchanged.
     */
    override fun selectCamera(index: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"selectCamera index: $index")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside selectCamera index: $index")
            val ret = mMaxDevice.switchCamera(index)
            AppLogger.infoWithTag(TAG, "selectCamera index: $index code = ${ret.code} msg: ${ret.msg} ")
            callBack(ret)
        }
    }

    /**
     * The camera info is read inside the queued task, and its index and type are logged before
     * callBack receives the object.
     */
    override fun getUsingCameraInfo(callBack: (MaxCameraInfo) -> Unit) {
        AppLogger.infoWithTag(TAG, "getUsingCameraInfo ")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside getUsingCameraInfo in")
            val cameraInfo = mMaxDevice.usingCameraInfo()
            AppLogger.infoWithTag(TAG, "getUsingCameraInfo cameraInfo " +
                    " index: ${cameraInfo.index}  ${cameraInfo.type}")
            callBack(cameraInfo)
        }
    }

    /**
     * The list and camera-open calls below all run directly on the caller's thread and return the
     * device's answer unchanged.
     */
    override fun listCameras(): Array<String> {
        return mMaxDevice.listCameras()
    }

    override fun listMicrophones(): Array<String> {
        return mMaxDevice.listMicrophones()
    }

    override fun listSpeakers(): Array<String> {
        return mMaxDevice.listSpeakers()
    }

    override fun tryOpenCamera(): Boolean {
        return mMaxDevice.tryOpenCamera()
    }

    override fun closeCamera(): Boolean {
        return mMaxDevice.closeCamera()
    }

    /**
     * joinWithMuted and unmuteSelfEnabled only matter when open is false, because muteAll takes
     * them while unmuteAll takes only the completion.
     */
    override fun openAllAudio(
        open: Boolean,
        joinWithMuted: Boolean,
        unmuteSelfEnabled: Boolean,
        callBack: (MaxRet) -> Unit
    ) {
        AppLogger.infoWithTag(
            TAG, "openAllAudio open: $open joinWithMuted: $joinWithMuted unmuteSelfEnabled: $unmuteSelfEnabled"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside openAllAudio in open: $open joinWithMuted: $joinWithMuted unmuteSelfEnabled: " +
                        "$unmuteSelfEnabled"
            )
            val complete = object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "openAllAudio ret code: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            }
            // Both branches share the single completion object, so callBack fires once, with
            // whichever operation ran.
            if (open) mMaxRoom.unmuteAll(complete) else mMaxRoom.muteAll(joinWithMuted, unmuteSelfEnabled, complete)
        }
    }

    /**
     * open chooses between unmuteRemoteMic and muteRemoteMic for the given uid. Each branch wraps
     * callBack in its own MaxCallback.
     */
    override fun openOtherAudio(uid: String, open: Boolean, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"openOtherAudio uid: $uid open: $open")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside openOtherAudio uid: $uid open: $open")
            if (open) {
                mMaxRoom.unmuteRemoteMic(uid, object : MaxCallback {
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(TAG,"mute other audio uid: $uid  ret: ${ret.code} msg: ${ret.msg}")
                        callBack(ret)
                    }
                })
            } else {
                mMaxRoom.muteRemoteMic(uid, object : MaxCallback {
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(TAG,"unmute other audio uid: $uid  ret: ${ret.code} msg: ${ret.msg}")
                        callBack(ret)
                    }
                })
            }
        }
    }

    /**
     * open chooses between turnOnRemoteCamera and turnOffRemoteCamera for uid, and the result
     * comes back through the room's MaxCallback.
     */
    override fun openOtherVideo(uid: String, open: Boolean, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"openOtherVideo uid: $uid open: $open")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside openOtherVideo uid: $uid open: $open")
            if (open) {
                mMaxRoom.turnOnRemoteCamera(uid, object : MaxCallback {
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(TAG,"turnOnRemoteCamera uid: $uid  ret: ${ret.code} msg: ${ret.msg}")
                        callBack(ret)
                    }
                })
            } else {
                mMaxRoom.turnOffRemoteCamera(uid, object : MaxCallback {
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(TAG,"turnOffRemoteCamera uid: $uid  ret: ${ret.code} msg: ${ret.msg}")
                        callBack(ret)
                    }
                })
            }
        }

    }

    /**
     * Mutes the speaker of one uid. The per-uid unmute below and the all-speaker pair after it
     * follow the same queue, call and relay pattern.
     */
    override fun muteSpeaker(uid: String, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            TAG, "muteSpeaker uid: $uid"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside muteSpeaker uid: $uid"
            )
            mMaxRoom.muteSpeaker(uid, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "muteSpeaker ret: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    override fun unmuteSpeaker(uid: String, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            TAG, "unmuteSpeaker uid: $uid"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside unmuteSpeaker uid: $uid"
            )
            mMaxRoom.unmuteSpeaker(uid, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "unmuteSpeaker ret: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * Takes no uid and affects every speaker through the room's muteAllSpeaker.
     */
    override fun muteAllSpeaker(callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            TAG, "muteAllSpeaker"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside muteAllSpeaker"
            )
            mMaxRoom.muteAllSpeaker(object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "muteAllSpeaker ret: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    override fun unmuteAllSpeaker(callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            TAG, "unmuteAllSpeaker"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside unmuteAllSpeaker"
            )
            mMaxRoom.unmuteAllSpeaker(object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "unmuteAllSpeaker ret: ${ret.code} msg: ${ret.msg}")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * accept is passed straight to replyUnmuteMicRequest. The answer goes back through the room,
     * and its MaxRet reaches callBack.
     */
    override fun replyUnmuteMicRequest(accept: Boolean, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"replyUnmuteMicRequest accept: $accept")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside replyUnmuteMicRequest accept: $accept")
            mMaxRoom.replyUnmuteMicRequest(accept, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "replyUnmuteMicRequest accept: $accept result code: ${ret.code} msg: ${ret.msg} ")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * The reply always carries false. uuid appears only in the log lines and is not passed to
     * replyTurnOnCameraRequest.
     */
    override fun rejectVideo(uuid: String, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"rejectVideo uuid: $uuid")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside rejectVideo uuid: $uuid")
            mMaxRoom.replyTurnOnCameraRequest(false, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(TAG, "rejectVideo uuid: $uuid result code: ${ret.code} msg: ${ret.msg} ")
                    callBack(ret)
                }
            })
        }
    }

    /**
     * Queued with no callback and no returned result, so the caller cannot tell whether the dump
     * properties took effect.
     */
    override fun toggleVideoDump(roomId: String, uid: String, videoType: Int, streamType: Int, open: Boolean) {
        AppLogger.infoWithTag(
            TAG,
            "toggleVideoDump: roomId: $roomId, uid: $uid, videoType: $videoType, streamType: $streamType, open: $open"
        )
        runOnServiceThread {
            mMaxRoom.setVideoDumpProperties(roomId, uid, videoType, streamType, open)
        }
    }

    /**
     * Runs on the caller's thread. The clear colour is set only when the room returns a
     * SurfaceViewRenderer; any other SurfaceView is returned as created.
     */
    override fun createVideoRenderer(context: Context, isLocal: Boolean): SurfaceView {
        AppLogger.infoWithTag(TAG,"createVideoRenderer isLocal: $isLocal")
        var surfaceView = mMaxRoom.createVideoRenderer(context, isLocal)
        if (surfaceView is SurfaceViewRenderer) {
            // The RGB components are divided by 255 to give floats in 0..1 (25/255 is about
            // 0.098), and alpha 1.0 makes the clear colour opaque.
            surfaceView.setSurfaceClearColor(25 / 255f, 26 / 255f, 28 / 255f, 1.0f)
        }
        return surfaceView
    }

    /**
     * Runs directly on the caller's thread. Renderers from createVideoRenderer are the ones that
     * get the clear colour.
     */
    override fun initVideoRendererContext(renderer: SurfaceView, isLocal: Boolean) {
        AppLogger.infoWithTag(TAG, "initVideoRendererContext renderer: $renderer isLocal: $isLocal")
        mMaxRoom.initVideoRenderer(renderer, isLocal)
        // Sub-image generation is only set up for the local renderer when
        // ProductUtil.isRemoteControl() holds. In that case renderer must be a
        // SurfaceViewRenderer, or the cast throws ClassCastException.
        if (ProductUtil.isRemoteControl() && isLocal) {
            (renderer as SurfaceViewRenderer).enableSubImageGeneration(RendererCommon.RendererMipmapContext(true,
                1920, 1080))
        }
    }

    /**
     * Moves a view from oldUid to newUid. callback may be null, and then the MaxRet is only
     * logged.
     */
    override fun updateVideoUser(
        newUid: String,
        oldUid: String,
        render: SurfaceView,
        viewId: Int,
        resolution: MaxResolution,
        callback: ((MaxRet) -> Unit)?
    ) {
        AppLogger.infoWithTag(TAG,
            "updateVideoUser newUid: $newUid, oldUid: $oldUid, render: $render, viewId: $viewId, resolution: $resolution")
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside updateVideoUser newUid: $newUid, oldUid: $oldUid, " +
                        "render: $render, viewId: $viewId, resolution: $resolution"
            )
            val ret = mMaxRoom.updateVideoUser(newUid, oldUid, render, viewId, resolution)
            AppLogger.infoWithTag(TAG,"updateVideoUser newUid: $newUid, oldUid: $oldUid, code: ${ret.code}, msg: ${ret.msg}")

            callback?.invoke(ret)
        }
    }

    /**
     * Runs directly on the caller's thread, unlike most calls here, so it is not ordered with
     * respect to queued subscribe or unsubscribe tasks.
     */
    override fun releaseVideoRendererContext(renderer: SurfaceView) {
        AppLogger.infoWithTag(TAG,"releaseVideoRendererContext renderer: $renderer")
        mMaxRoom.releaseVideoRenderer(renderer)
    }

    /**
     * viewId is handed to addVideoPreview. removeLocalVideo later removes the preview by that same
     * viewId.
     */
    override fun addLocalVideo(surfaceView: SurfaceView, viewId: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"addLocalVideo surfaceView: ${surfaceView.hashCode()} viewId: $viewId")
        runOnServiceThread {
            AppLogger.verboseWithTag(
                TAG, "inside addLocalVideo surfaceView: ${surfaceView.hashCode()} viewId: $viewId"
            )
            val ret = mMaxRoom.addVideoPreview(surfaceView, viewId)
            AppLogger.infoWithTag(TAG, "addLocalVideo viewId: $viewId code: ${ret.code} msg: ${ret.msg}")
            callBack(ret)
        }
    }

    override fun removeLocalVideo(viewId: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"removeLocalVideo viewId: $viewId")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside removeLocalVideo viewId: $viewId")
            val ret = mMaxRoom.removeVideoPreview(viewId)
            AppLogger.infoWithTag(TAG,"removeLocalVideo viewId: $viewId ret: ${ret.code} msg: ${ret.msg}")
            callBack(ret)
        }
    }

    /**
     * Registers this object as the device observer, which is the only path by which the onDevice*
     * callbacks, and therefore device listeners, get events.
     */
    override fun initMaxDevice() {
        AppLogger.infoWithTag(TAG,"initMaxDevice")
        runOnServiceThread {
            mMaxDevice.setDeviceObserver(this)
        }
    }

    override fun addRemoteVideo(
        surfaceView: SurfaceView,
        uid: String,
        streamIndex: Int,
        resolution: MaxResolution,
        callBack: (MaxRet) -> Unit
    ) {
        AppLogger.infoWithTag(
            TAG,
            "addRemoteVideo uid: $uid surfaceView: ${surfaceView.hashCode()} resolution: $resolution" +
                    " streamIndex: $streamIndex"
        )
        runOnServiceThread {
            // The view id given to subscribeVideo is the surface's hashCode. removeRemoteVideo
            // passes its viewId straight to unsubscribeVideo, so pairing the two calls takes that
            // same hashCode.
            val ret = mMaxRoom.subscribeVideo(uid, surfaceView, surfaceView.hashCode(), resolution, streamIndex)
            // Only a code of 0 sends the first-frame notice, and it sends false. On failure,
            // listeners hear nothing and only callBack sees the code.
            if (ret.code == 0) {
                notifyVideoEngineEvent { it.onRemoteVideoFirstFrameRender(uid, streamIndex, false) }
            }

            AppLogger.infoWithTag(TAG,"addRemoteVideo uid: $uid ret: ${ret.code} msg: ${ret.msg}")
            callBack(ret)
        }
    }

    override fun setLocalPreviewResolution(resolution: MaxResolution, callBack: ((MaxRet) -> Unit)?) {
        AppLogger.infoWithTag(TAG,"setLocalPreviewResolution resolution: $resolution")
        runOnServiceThread {
            val ret = mMaxRoom.setLocalPreviewResolution(resolution)
            AppLogger.infoWithTag(TAG,"setLocalPreviewResolution preview ret: ${ret.code} msg: ${ret.msg}")
            callBack?.invoke(ret)
        }
    }

    /**
     * streamIndex only goes into the log and the notice. unsubscribeVideo gets just uid and
     * viewId.
     */
    override fun removeRemoteVideo(uid: String, viewId: Int, streamIndex: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.errorWithTag(TAG,"removeRemoteVideo uid: $uid viewId: $viewId, streamIndex: $streamIndex")
        runOnServiceThread {
            val ret = mMaxRoom.unsubscribeVideo(uid, viewId)
            AppLogger.infoWithTag(TAG,"removeRemoteVideo uid: $uid ret: ${ret.code} msg: ${ret.msg}")
            // This notice is sent with false whatever code unsubscribeVideo returned, so listeners
            // reset first-frame state even when the unsubscribe fails.
            notifyVideoEngineEvent {
                it.onRemoteVideoFirstFrameRender(uid, streamIndex, false)
            }
            callBack(ret)
        }
    }

    /**
     * callback receives a Boolean success flag (code 0) and the activeId from the room. That
     * activeId is the value removeActiveVideo expects later.
     */
    override fun addActiveVideo(surfaceView: SurfaceView, resolution: MaxResolution, callback: (Boolean, Int) -> Unit) {
        AppLogger.infoWithTag(TAG,"addActiveVideo surfaceView: ${surfaceView.hashCode()} resolution: $resolution")
        runOnServiceThread {
            // The not-rendered event is queued before the subscribe call starts, so listeners see
            // it before any first-frame event for this subscription.
            notifyVideoEngineEvent(AddActiveVideoFirstFrameNotRendered)
            mMaxRoom.subscribeActiveVideo(surfaceView, resolution, object : MaxRoom.SubscribeCallback {
                override fun onSubscribeActiveVideo(ret: MaxRet, activeId: Int) {
                    AppLogger.infoWithTag(
                        TAG, "addActiveVideo surfaceView: ${surfaceView.hashCode()} " +
                                "resolution: ${resolution} result: ${ret.code} msg: ${ret.msg} activeId: $activeId"
                    )
                    // Any non-zero code becomes false, and activeId is passed on whatever its
                    // value.
                    callback.invoke(ret.code == 0, activeId)
                }
            })
        }
    }

    /**
     * activeId should be the value that addActiveVideo's callback delivered.
     */
    override fun removeActiveVideo(activeId: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"removeActiveVideo activeId: $activeId")
        runOnServiceThread {
            val ret = mMaxRoom.unsubscribeActiveVideo(activeId)
            AppLogger.infoWithTag(TAG,"removeActiveVideo activeId: $activeId result code: ${ret.code} msg: ${ret.msg}")
            callBack(ret)
        }
    }

    /**
     * All arguments go unchanged to setVideoStretch. callBack is optional, and when it is null the
     * result is only logged.
     */
    override fun setVideoOutputStretch(
        uid: String,
        enable: Boolean,
        horizontal: MaxViewStretch,
        portrait: MaxViewStretch,
        canvasW: Int,
        canvasH: Int,
        callBack: ((MaxRet) -> Unit)?
    ) {
        AppLogger.infoWithTag(TAG,"setVideoOutputStretch uid: $uid enable: $enable horizontal: $horizontal" +
                " portrait: $portrait canvasW: $canvasW canvasH: $canvasH")
        runOnServiceThread {
            val ret = mMaxRoom.setVideoStretch(uid, enable, horizontal, portrait, canvasW, canvasH)
            AppLogger.infoWithTag(TAG,"setVideoOutputStretch uid: $uid code: ${ret.code} msg: ${ret.msg}")
            callBack?.invoke(ret)
        }

    }

    /**
     * There is no callback. The room's MaxRet for enableActiveVideoWithSelf is only written to the
     * log.
     */
    override fun enableActiveVideoWithSelf(enable: Boolean) {
        AppLogger.infoWithTag(TAG,"enableActiveVideoWithSelf enable: $enable")

        runOnServiceThread {
            val ret = mMaxRoom.enableActiveVideoWithSelf(enable)
            AppLogger.infoWithTag(
                TAG,
                "enableActiveVideoWithSelf enable: $enable result code: ${ret.code} msg: ${ret.msg}"
            )
        }
    }

    /**
     * The same fire-and-log pattern as enableActiveVideoWithSelf, for mirroring of the local
     * preview.
     */
    override fun enableLocalVideoMirroringPreview(enable: Boolean) {
        AppLogger.infoWithTag(TAG, "enableLocalVideoMirroringPreview $enable")

        runOnServiceThread {
            val ret = mMaxRoom.enableLocalVideoPreviewMirror(enable)
            AppLogger.infoWithTag(TAG,
                "enableLocalVideoMirroringPreview enable: $enable result code: ${ret.code} msg: ${ret.msg}")
        }
    }

    /**
     * Passes the screen-capture permission Intent to the static MaxApiEngine, not to the room
     * instance. It is queued so that it comes before later queued share calls.
     */
    override fun setMediaProjectionPermissionResultData(data: Intent) {
        AppLogger.infoWithTag(TAG, "TAG, setMediaProjectionPermissionResultData ${data.data}")
        runOnServiceThread {
            MaxApiEngine.setMediaProjectionPermissionResultData(data)
        }
    }

    /**
     * The handler messages and size flags are cleared on the caller's thread before
     * startContentShare is queued, so no small-frame notice from before the share can fire
     * afterwards.
     */
    override fun startDesktopSharePublish(callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG,"startDesktopSharePublish")
        mHandler.removeCallbacksAndMessages(null)
        mActiveVideoSizeSmall = false
        mRemoteVideoSizeSmall.clear()

        runOnServiceThread {
            val ret = mMaxRoom.startContentShare()
            AppLogger.infoWithTag(TAG, "startDesktopSharePublish code: ${ret.code} msg: ${ret.msg}")
            callBack.invoke(ret)
        }
    }

    /**
     * The result of stopContentShare is only logged; the caller gets no callback.
     */
    override fun stopDesktopSharePublish() {
        AppLogger.infoWithTag(TAG,"stopDesktopSharePublish")
        runOnServiceThread {
            val ret = mMaxRoom.stopContentShare()
            AppLogger.infoWithTag(TAG,"stopDesktopSharePublish code: ${ret.code} msg: ${ret.msg}")
        }
    }

    /**
     * mode is logged by its ordinal, and the room's result is only logged.
     */
    override fun setDesktopExperienceMode(mode: MaxContentExperience) {
        AppLogger.infoWithTag(TAG,"setDesktopExperienceMode: ${mode.ordinal}")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG,"inside setDesktopExperienceMode: ${mode.ordinal}")
            val ret = mMaxRoom.setContentShareExperience(mode)
            AppLogger.infoWithTag(TAG,"setDesktopExperienceMode code: ${ret.code} msg: ${ret.msg}")
        }
    }

    /**
     * Pending messages are removed on the caller's thread, but the two size flags are reset inside
     * the queued task, just before subscribeActiveContent.
     */
    override fun addRemoteDesktopVideo(surfaceView: SurfaceView, callBack: (MaxRet, Int) -> Unit) {
        AppLogger.infoWithTag(TAG,"addRemoteDesktopVideo surfaceView: ${surfaceView.hashCode()}")
        mHandler.removeCallbacksAndMessages(null)
        runOnServiceThread {
            AppLogger.infoWithTag(TAG,"inside addRemoteDesktopVideo surfaceView: ${surfaceView.hashCode()}")
            mActiveVideoSizeSmall = false
            mRemoteVideoSizeSmall.clear()
            // callBack receives the full MaxRet plus activeId. removeRemoteDesktopVideo needs that
            // activeId to unsubscribe.
            mMaxRoom.subscribeActiveContent(surfaceView, object: MaxRoom.SubscribeCallback {
                override fun onSubscribeActiveVideo(ret: MaxRet, activeId: Int) {
                    AppLogger.infoWithTag(
                        TAG,
                        "addRemoteDesktopVideo surfaceView: ${surfaceView.hashCode()} " +
                                " activeId: $activeId code: ${ret.code} msg: ${ret.msg}"
                    )
                    callBack.invoke(ret, activeId)
                }
            })
        }
    }

    /**
     * activeId should come from addRemoteDesktopVideo's callback. The result of
     * unsubscribeActiveContent goes to callBack unchanged.
     */
    override fun removeRemoteDesktopVideo(activeId: Int, callBack: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(TAG, "removeRemoteDesktopVideo activeId: $activeId")
        runOnServiceThread {
            AppLogger.verboseWithTag(TAG, "inside removeRemoteDesktopVideo activeId: $activeId")
            val ret = mMaxRoom.unsubscribeActiveContent(activeId)
            AppLogger.infoWithTag(TAG, "removeRemoteDesktopVideo " +
                    " activeId: $activeId code: ${ret.code} msg: ${ret.msg}")
            callBack.invoke(ret)
        }
    }

    /**
     * Runs on the caller's thread. It fetches four JSON reports from the room, parses each array,
     * and applies every entry to a UserStatistics item through the imported update extension,
     * using timeInterval.
     */
    override fun getStatisticsInfo(timeInterval : Int, userId: String): HashMap<String, UserStatistics> {

        val videoSendJson = mMaxRoom.getVideoSendReport()
        val videoReceiveJson = mMaxRoom.getVideoReceiveReport()
        val audioSendJson = mMaxRoom.getAudioSendReport()
        val audioReceiveJson = mMaxRoom.getAudioReceiveReport()
        // the SDK gives no desktop reports: no desktop streams
        val desktopReceiveJson = "{\"receivers\": []}"
        val desktopSendJson = "{\"senders\": []}"

        val videoRecArray: JSONArray
        val videoSendArray: JSONArray
        val audioRecArray: JSONArray
        val audioSendArray: JSONArray
        val desktopRecArray: JSONArray
        val desktopSendArray: JSONArray

        // Each report must be a JSON object that contains the named array. If any one of them is
        // malformed, no item is updated.
        try {
            videoRecArray = JSONObject(videoReceiveJson).getJSONArray("receivers")
            videoSendArray = JSONObject(videoSendJson).getJSONArray("senders")
            audioRecArray = JSONObject(audioReceiveJson).getJSONArray("receivers")
            audioSendArray = JSONObject(audioSendJson).getJSONArray("senders")
            desktopRecArray = JSONObject(desktopReceiveJson).getJSONArray("receivers")
            desktopSendArray = JSONObject(desktopSendJson).getJSONArray("senders")
        } catch (e: JSONException) {
            AppLogger.debugWithTag(TAG, "get statistics error : $e")
            CrashReportUtil.generateCustomLog(e)
            return HashMap()
        }
        // One index variable is reused by all six loops and is reset to 0 before each one.
        var index = 0

        // optJSONObject returns null both for the index equal to length() and for entries that are
        // not objects. The null check skips both, so a report with 3 receivers gives 3 updates.
        while (index <= videoRecArray.length()) {
            val tmp = videoRecArray.optJSONObject(index)
            if (tmp != null){
                val uid = tmp.optString("uuid")
                // activeId defaults to 0 when it is missing, and 0 means the entry is not an
                // active-view stream.
                val activeId = tmp.optLong("activeId",0)
                if (!TextUtils.isEmpty(uid)) {
                    val us = getUserStatisticsByUid(uid)
                    us.videoReceiveItem.update(tmp, timeInterval)
                } else if (0L != activeId) {
                    val us = getUserStatisticsByUid("activeVideo")
                    us.videoReceiveItem.update(tmp, timeInterval)
                }
            }
            index++
        }
        index = 0

        // Sender entries are keyed by their uuid only; there is no activeId branch as in the
        // receiver loops.
        while (index <= videoSendArray.length()) {
            val tmp = videoSendArray.optJSONObject(index)
            if (tmp != null) {
                val uid = tmp.optString("uuid")
                if (uid != null) {
                    val us = getUserStatisticsByUid(uid)
                    us.videoSendItem.update(tmp, timeInterval)
                }
            }
            index++
        }
        index = 0

        while (index <= audioSendArray.length()) {
            val tmp = audioSendArray.optJSONObject(index)
            if (tmp != null) {
                val uid = tmp.optString("uuid")
                if(uid != null){
                    val us = getUserStatisticsByUid(uid)
                    us.audioSendItem.update(tmp, timeInterval)
                }
            }
            index++
        }
        index = 0

        // Audio receivers follow the same rules as video receivers, updating audioReceiveItem
        // under the uuid or under "activeVideo".
        while (index <= audioRecArray.length()) {
            val tmp = audioRecArray.optJSONObject(index)
            if (tmp != null) {
                val uid = tmp.optString("uuid")
                val activeId = tmp.optLong("activeId",0)
                if (!TextUtils.isEmpty(uid)){
                    val us = getUserStatisticsByUid(uid)
                    us.audioReceiveItem.update(tmp, timeInterval)
                } else if (0L != activeId) {
                    val us = getUserStatisticsByUid("activeVideo")
                    us.audioReceiveItem.update(tmp, timeInterval)
                }
            }
            index++
        }
        index = 0

        // Desktop receiver entries are credited to the caller's userId argument, not to any field
        // in the entry.
        while(index <= desktopRecArray.length()){
            var tmp = desktopRecArray.optJSONObject(index)
            if (tmp != null) {
                val us = getUserStatisticsByUid(userId)
                us.desktopReceiveItem.update(tmp, timeInterval)
            }
            index++
        }
        index = 0

        while (index <= desktopSendArray.length()){
            val tmp = desktopSendArray.optJSONObject(index)
            if (tmp != null){
                val uid = tmp.optString("uuid")
                if (uid != null){
                    val us = getUserStatisticsByUid(uid)
                    us.desktopSendItem.update(tmp, timeInterval)
                }
            }
            index++
        }
        // The field itself is returned, so callers see later updates and removals through the same
        // map.
        return mUserStatisticsList
    }

    /**
     * Drops one user's accumulated statistics. A uid that is not present leaves the map unchanged.
     */
    override fun removeStatisticsInfo(uid: String) {
        if (mUserStatisticsList.containsKey(uid)){
            mUserStatisticsList.remove(uid)
        }
    }

    /**
     * After this, the next getStatisticsInfo call starts every user from a new UserStatistics.
     */
    override fun clearStatistics() {
        mUserStatisticsList.clear()
    }

    /**
     * Get-or-create: the first lookup of a uid stores a new UserStatistics, so later updates for
     * that uid keep building on the same object.
     */
    private fun getUserStatisticsByUid(uid: String): UserStatistics {
        var result = mUserStatisticsList[uid]
        if (result == null) {
            result = UserStatistics()
            mUserStatisticsList[uid] = result
        }
        return result
    }

    /**
     * Queued with no result, like toggleVideoDump, but keyed by activeId instead of uid and stream
     * type.
     */
    override fun toggleDesktopDump(roomCode: String, activeId: Int, open: Boolean) {
        AppLogger.infoWithTag(TAG,"toggleDesktopDump roomCode: $roomCode activeId: $activeId open: $open")
        runOnServiceThread {
            mMaxRoom.setContentDumpProperties(roomCode, activeId, open)
        }
    }

    /**
     * 通知音频事件
     */
    private fun notifyAudioEngineEvent(notifier: (IMediaEngine.IAudioObserver) -> Unit) {
        // Each notifier runs once per listener inside one queued task. If a notifier throws, the
        // listeners after it in that pass are not called.
        runOnServiceThread {
            for (listener in mAudioEventListeners) {
                notifier.invoke(listener)
            }
        }
    }

    /**
     * 通知视频事件
     */
    private fun notifyVideoEngineEvent(notifier: (IMediaEngine.IVideoObserver) -> Unit) {
        // Called from SDK callbacks, from public methods and from mHandler on the main thread. All
        // of these paths funnel through runOnServiceThread before any listener runs.
        runOnServiceThread {
            for (listener in mVideoEventListeners) {
                notifier.invoke(listener)
            }
        }
    }

    /**
     * 通知共享事件
     */
    private fun notifyContentEngineEvent(notifier: (IMediaEngine.IContentObserver) -> Unit) {
        // The same dispatch pattern as the audio helper, over mContentEventListeners.
        runOnServiceThread {
            for (listener in mContentEventListeners) {
                notifier.invoke(listener)
            }
        }
    }

    /**
     * 通知设备事件
     */
    private fun notifyDeviceEngineEvent(notifier: (IMediaEngine.IDeviceObserver) -> Unit) {
        // Reached only through the onDevice* callbacks, which need initMaxDevice to have
        // registered this observer.
        runOnServiceThread {
            for (listener in mDeviceEventListeners) {
                notifier.invoke(listener)
            }
        }
    }


    /**
     * 音频被禁麦
     */
    override fun onAudioMuted(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioMute uuid: $uuid fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        // fromNickname is only logged. The notifier carries uuid, fromUuid and fromUserId.
        notifyAudioEngineEvent(AudioMuted(uuid, fromUuid, fromUserId))
    }

    /**
     * 音频解禁
     */
    override fun onAudioUnmuted(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioUnmute uuid: $uuid fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        notifyAudioEngineEvent(AudioUnmuted(uuid, fromUuid, fromUserId))
    }

    /**
     * 全员禁麦
     */
    override fun onAudioMutedAll(
        excludedUUIDs: Set<String>,
        fromUuid: String,
        fromUserId: String,
        operatorNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioMutedAll fromUuid: $fromUuid " +
                    " operatorNickname: $operatorNickname"
        )
        // excludedUUIDs and operatorNickname are not passed on, so listeners cannot tell who was
        // exempt from the mute.
        notifyAudioEngineEvent(AudioAllMuted(fromUuid, fromUserId))
    }

    /**
     * 扬声器被禁用
     */
    override fun onAudioSpeakerMute(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioSpeakerMute uuid: $uuid fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        // Only uuid and fromUuid reach listeners; fromUserId and fromNickname stop here.
        notifyAudioEngineEvent(AudioSpeakerMuted(uuid, fromUuid))
    }

    /**
     * 扬声器禁用解除
     */
    override fun onAudioSpeakerUnmute(
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioSpeakerUnmute uuid: $uuid fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        notifyAudioEngineEvent(AudioSpeakerUnmuted(uuid, fromUuid))
    }

    /**
     * 全员禁扬声器
     */
    override fun onAudioSpeakerMuteAll(
        excludeUuids: Array<String>,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioSpeakerMuteAll excludeUuids: $excludeUuids fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        // The excluded uuids are passed on here, unlike in onAudioMutedAll.
        notifyAudioEngineEvent(AudioSpeakerAllMuted(excludeUuids, fromUuid))
    }

    /**
     * 全员扬声器解禁
     */
    override fun onAudioSpeakerUnmuteAll(
        excludeUuids: Array<String>,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            TAG, "onAudioSpeakerUnmuteAll excludeUuids: $excludeUuids fromUuid: $fromUuid fromNickname: $fromNickname"
        )
        notifyAudioEngineEvent(AudioSpeakerAllUnmuted(excludeUuids, fromUuid))
    }


    /**
     * 音频活动变化
     */
    override fun onActiveAudios(uuids: Array<String>) {
        // An empty array is logged and not dispatched, so listeners never receive an empty
        // active-audio list.
        if (uuids.isNotEmpty()) {
            notifyAudioEngineEvent(ActiveAudiosChanged(uuids))
        } else {
            AppLogger.infoWithTag(TAG,"onActiveAudiosChanged uid: null")
        }
    }

    /**
     * 拒绝解禁消息
     */
    override fun onRejectedUnmuteMic(operationTime: Long, fromUuid: String) {
        AppLogger.infoWithTag(TAG, "onRejectedUnmuteMic operationTime: $operationTime fromUuid: $fromUuid")
        // operationTime is only logged. Listeners get the rejecting user's fromUuid.
        notifyAudioEngineEvent(RejectedUnmuteMicNotifier(fromUuid))
    }

    /**
     * 请求解禁消息
     */
    override fun onRequestUnmuteMic(
        operationTime: Long,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String,
        autoAccept: Boolean
    ) {
        AppLogger.infoWithTag(TAG,"onRequestUnmute fromUuid: $fromUuid, fromUserId: $fromUserId " +
                "operationTime: $operationTime fromNickname: $fromNickname autoAccept: $autoAccept")
        // autoAccept, fromUserId and fromNickname are only logged. The notifier carries just
        // fromUuid, and this class does not reply to the request automatically.
        notifyAudioEngineEvent(RequestUnmuteMicNotifier(fromUuid))
    }


    /**
     * 扬声器音量改变
     */
    override fun onSpeakerVolume(uid: String, volume: Int) {
        // Forwarded without logging, unlike most callbacks here.
        notifyAudioEngineEvent(SpeakerVolumeNotifier(uid, volume))
    }

    /**
     * 本地音量变化
     */
    override fun onMicrophoneVolume(volume: Int) {
        notifyAudioEngineEvent(MicrophoneVolumeNotifier(volume))
    }

    /**
     * 活动大窗口视频状态变化
     */
    override fun onActiveVideoEnabled(activeId: Int, uid: String, enabled: Boolean) {
        AppLogger.infoWithTag(TAG,"onActiveVideoEnabled activeId: $activeId " +
                "uid $uid enable: $enabled")
        // Passed to every video listener as an inline lambda with all three arguments unchanged.
        notifyVideoEngineEvent { it.onActiveVideoEnabled(activeId, uid, enabled) }
    }


    /**
     * 活动大窗口首次绘制完成
     */
    override fun onActiveVideoFirstFrameReady(renderId: Int) {
        AppLogger.infoWithTag(TAG,"onActiveVideoFirstFrameReady renderId: $renderId")
        // renderId is only logged. The notice itself carries no id.
        notifyVideoEngineEvent(ActiveVideoFirstFrameRendered)
    }

    /**
     * 活动大窗口的画面分辨率改变
     */
    override fun onActiveVideoFrameSize(renderId: Int, newWidth: Int, newHeight: Int) {
        // The active view's frame size is logged but not checked against VIDEO_MIN_RESOLUTION and
        // not dispatched.
        AppLogger.infoWithTag(TAG,"onActiveVideoFrameSize renderId: $renderId" +
                " newWidth: $newWidth newHeight: $newHeight ")
    }

    override fun onActiveVideoQuality(renderId: Int, status: MaxNetworkQuality, reason: MaxNetworkDirection) {
    }

    /**
     * 活动大窗口的源变化
     */
    override fun onActiveVideoSource(renderId: Int, uuid: String) {
        AppLogger.infoWithTag(TAG,"onActiveVideoSource uuid: $uuid renderId: $renderId")
        // Only the new source uuid reaches listeners; renderId is logged.
        notifyVideoEngineEvent(ActiveVideoUserChanged(uuid))
    }

    override fun onVideoNetStatus(status: MaxNetworkQuality, reason: MaxNetworkDirection) {
    }

    /**
     * Per-user quality changes and status changes below are logged only and reach no listener.
     */
    override fun onVideoQuality(uid: String, quality: MaxNetworkQuality, reason: MaxNetworkDirection) {
        AppLogger.infoWithTag(
            TAG,
            "onVideoQualityChanged uid: $uid quality: ${quality.name} reason: ${reason.name} "
        )
    }

    override fun onVideoStatusChanged(user: String, viewId: Int, state: Int) {
        AppLogger.infoWithTag(
            TAG,
            "onVideoStatusChanged user: $user, viewId: $viewId, state: $state"
        )
    }

    /**
     * 视频解禁
     */
    override fun onVideoUnmuted(operatorUuid: String,
                                operatorUserId: String,
                                operatorNickname: String,
                                uuid: String,
                                reason: MaxCameraStateReason) {
        AppLogger.infoWithTag(
            TAG, "onVideoUnmuted uuid: $uuid operatorUuid: $operatorUuid" +
                    " operatorUserId: $operatorUserId operatorNickname: $operatorNickname"
        )
        // The reason passes through, so listeners can distinguish why the camera state changed.
        notifyVideoEngineEvent(VideoUnmutedNotifier(uuid, operatorUuid, operatorUserId, reason))
    }

    /**
     * 视频窗口绑定的用户发生改变
     */
    override fun onVideoUserChanged(newUser: String, oldUser: String, viewId: Int) {
        AppLogger.infoWithTag(TAG,"onVideoUserChange newUser: $newUser, oldUser: $oldUser, viewId: $viewId")
        notifyVideoEngineEvent { it.onVideoUserChanged(newUser, oldUser, viewId) }
    }

    /**
     * 视频禁用通知
     */
    override fun onVideoMuted(
        operatorUuid: String,
        operatorUserId: String,
        operatorNickname: String,
        uuid: String,
        reason: MaxCameraStateReason
    ) {
        AppLogger.infoWithTag(
            TAG, "onVideoMuted uuid: $uuid operatorUuid: $operatorUuid" +
                    " operatorUserId: $operatorUserId operatorNickname: $operatorNickname"
        )
        notifyVideoEngineEvent(VideoMutedNotifier(uuid, operatorUuid, operatorUserId, reason))
    }

    /**
     * 视频首次绘制完成
     */
    override fun onVideoFirstFrameReady(uuid: String) {
    }

    /**
     * 视频首次绘制完成
     */
    override fun onVideoFirstFrameReady(uuid: String, streamIndex: Int) {
        AppLogger.infoWithTag(
            TAG, "onVideoFirstFrameReady uuid: $uuid, streamIndex: $streamIndex"
        )
        // Only this two-argument overload dispatches a first-frame event. The one-argument
        // overload above does nothing.
        notifyVideoEngineEvent(VideoFirstFrameReadyNotifier(uuid, streamIndex))
    }

    /**
     * 视频分辨率改变
     */
    override fun onVideoFrameSize(uid: String, newWidth: Int, newHeight: Int) {
        AppLogger.infoWithTag(
            TAG,
            "onVideoFrameSizeChanged uid: $uid width: $newWidth, height: $newHeight"
        )

        // For example, uid "a" sends 160x120 (19200, small): its flag is unset, so it becomes true
        // and a notice is scheduled for 5000 ms later. If 640x360 (230400, large) follows within
        // that time, the notice is removed, listeners are told the frame is large, and the flag
        // becomes false.
        val videoSizeOK = newWidth * newHeight > VIDEO_MIN_RESOLUTION
        // A large frame cancels only this uid's pending MSG_REMOTE_VIDEO_SMALL message, matched on
        // the interned uid set as the message object. The large-size notice
        // goes out on every large frame, including repeats for the same uid.
        if (videoSizeOK) { // 当前窗口比较大
            // 窗口已不小，取消尚未发出的窗口太小通知
            mHandler.removeMessages(MSG_REMOTE_VIDEO_SMALL, uid.intern())

            // 不管之前有没有通知过上层窗口太小， 都要通知上层窗口不小了
            notifyVideoEngineEvent(VideoFrameSizeNotifier(uid))
            // 记录上层收到窗口不小的通知
            mRemoteVideoSizeSmall[uid] = false

        } else { // 当前窗口比较小
            // 如果上次检测窗口不小，表示上层没收到窗口太小的通知, 此时重新发起一次窗口太小检测
            if (mRemoteVideoSizeSmall[uid] != true) {
                // 记录当前已经给上层报告了窗口
                mRemoteVideoSizeSmall[uid] = true
                // 延迟给上层发送一个窗口太小通知
                val message = mHandler.obtainMessage(MSG_REMOTE_VIDEO_SMALL)
                // The uid travels in the Bundle so the handler knows whom to report after the 5000
                // ms wait. If a large frame for this uid arrives within that wait, the message is
                // removed and no small notice is sent.
                message.obj = uid.intern()
                val bundle = Bundle()
                bundle.putString(KEY_REMOTE_ID, uid)
                message.data = bundle
                // The handler never resets the flag. After the notice fires, further small frames
                // for this uid post nothing until a large frame sets the flag back to false.
                mHandler.sendMessageDelayed(message, MSG_DELAY)
            }

        }
    }

    /**
     * 共享首次渲染完成
     */
    override fun onContentFirstFrameRender(activeId: Int) {
        AppLogger.infoWithTag(TAG,"onContentFirstFrameRender activeId: $activeId")
        // activeId is only logged. Listeners get a notice without it.
        notifyContentEngineEvent(ContentFirstFrameRendered)
    }


    /**
     * 共享分辨率改变
     */
    override fun onContentFrameSize(activeId: Int, newWidth: Int, newHeight: Int) {
        AppLogger.infoWithTag(
            TAG,
            "onContentFirstFrameRender activeId: $activeId newWidth: $newWidth newHeight: $newHeight"
        )

        // Only the width and height are forwarded; activeId stays in the log.
        notifyContentEngineEvent(ContentFrameSizeChanged(newWidth, newHeight))
    }

    override fun onContentNetwork(type: MaxNetworkDirection) {
        AppLogger.infoWithTag(TAG,"onContentNetwork type: $type")
        // type is only logged. Every direction produces the same unstable-network notice.
        notifyContentEngineEvent(ContentNetworkUnstable)
    }

    override fun onContentShareSuspend(activeId: Int, suspend: Boolean) {
        AppLogger.infoWithTag(TAG,"onContentShareSuspend activeId: $activeId suspend: $suspend")
        // The suspend flag is forwarded, so the same event both pauses and resumes.
        notifyContentEngineEvent(ContentShareSuspended(suspend))
    }

    override fun onContentState(state: MaxContentState) {
        AppLogger.infoWithTag(TAG, "onContentState state: ${state.name}")
        // The state enum is wrapped and forwarded as is.
        notifyContentEngineEvent(ContentState(state))
    }

    override fun onAudioDeviceFocusLost(focusLost: Boolean) {
    }

    override fun onAudioDeviceFocusRegain() {
    }

    override fun onCapturerFirstFrameArrived(width: Int, height: Int) {
    }

    /**
     * 拒绝开启视频消息
     */
    override fun onRejectTurnOnVideo(operationTime: Long, fromUuid: String) {
        AppLogger.infoWithTag(
            TAG,
            "onRejectTurnOnVideo operationTime: $operationTime fromUuid: $fromUuid"
        )
        // operationTime is only logged. Listeners receive the rejecting user's fromUuid.
        notifyVideoEngineEvent { it.onRejectTurnOnVideo(fromUuid) }
    }

    /**
     * 请求开启视频消息
     */
    override fun onRequestTurnOnVideo(
        operationTime: Long,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String,
        autoAccept: Boolean
    ) {
        AppLogger.infoWithTag(TAG,"onRequestTurnOnVideo fromUuid: $fromUuid, " +
                "fromUserId: $fromUserId " +
                "operationTime: $operationTime fromNickname: $fromNickname " +
                "autoAccept: $autoAccept")
        // Only fromUuid reaches listeners; autoAccept and the other fields are logged and go no
        // further.
        notifyVideoEngineEvent { it.onRequestTurnOnVideo(fromUuid) }
    }

    override fun onDeviceAdded(device: MaxDeviceInfo) {
        AppLogger.infoWithTag(TAG,"onDeviceAdded ${device.guid}")
        // The MaxDeviceInfo object is passed to listeners as received.
        notifyDeviceEngineEvent { it.onDeviceAdded(device) }
    }

    override fun onDeviceError(device: MaxDeviceInfo, errorCode: MaxRet) {
        AppLogger.infoWithTag(TAG,"onDeviceError ${device.guid}, errorCode = ${errorCode.code}, msg = ${errorCode.msg}")
        // Both the device and the MaxRet error go to listeners unchanged.
        notifyDeviceEngineEvent { it.onDeviceError(device, errorCode) }
    }

    override fun onDeviceRemoved(device: MaxDeviceInfo) {
        AppLogger.infoWithTag(TAG,"onDeviceRemoved ${device.guid}")
        // Removal events are forwarded the same way as additions.
        notifyDeviceEngineEvent { it.onDeviceRemoved(device) }
    }

}
