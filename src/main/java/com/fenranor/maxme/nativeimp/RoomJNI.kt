/*
 * Implements the MaxRoom room interface as a single process-wide object, and native methods do
 * nearly all of the work: most members are bare external declarations, and only a few get Kotlin
 * bodies that wrap them. The video wrappers write a log line before and after each native call.
 * Preview add, preview remove and renderer init hold this object's monitor, so they never overlap.
 * Renderers are WebRTC SurfaceViewRenderer views: createVideoRenderer builds one,
 * initVideoRenderer gives it an EGL context from ApiEngineJNI, and releaseVideoRenderer frees it.
 * Microphone unmute also checks the record-audio permission through a Context that setContext
 * supplies, and restarts local audio the first time it finds that permission granted.
 */
package com.fenranor.maxme.nativeimp

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.view.SurfaceView

import com.fenranor.maxme.MaxRoom
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxContentExperience
import com.fenranor.maxme.model.MaxJoinOption
import com.fenranor.maxme.model.MaxMediaPattern
import com.fenranor.maxme.model.MaxMeetVideoCtrl
import com.fenranor.maxme.model.MaxResolution
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxRoomInfo
import com.fenranor.maxme.model.MaxSubscribeItem
import com.fenranor.maxme.model.MaxViewStretch
import com.fenranor.maxme.observer.MaxAudioObserver
import com.fenranor.maxme.observer.MaxBenefitObserver
import com.fenranor.maxme.observer.MaxCloudRecordObserver
import com.fenranor.maxme.observer.MaxContentObserver
import com.fenranor.maxme.observer.MaxLiveObserver
import com.fenranor.maxme.observer.MaxLocalRecordObserver
import com.fenranor.maxme.observer.MaxRoleObserver
import com.fenranor.maxme.observer.MaxRoomObserver
import com.fenranor.maxme.observer.MaxVideoObserver

import java.util.ArrayList

import org.webrtc.SurfaceViewRenderer

/**
 * mContext keeps a Context for the lifetime of this object, which lint flags as a static-field
 * leak; this annotation silences that warning. Whatever Context is given to setContext stays
 * reachable for as long as the process runs.
 */
@SuppressLint("StaticFieldLeak")
object RoomJNI : MaxRoom {

    /**
     * Null until setContext runs. While it is null, audioPrivilege reports false, so
     * unmuteLocalMic never restarts audio.
     */
    private var mContext: Context? = null
    private var TAG = "RoomJNI"

    /**
     * Private native hooks whose Kotlin wrappers below add logging, and locking for the preview
     * pair. Any external call throws UnsatisfiedLinkError if no loaded native library provides it.
     */
    private external fun addVideoPreviewJni(renderView: SurfaceView, viewId: Int): MaxRet
    private external fun removeVideoPreviewJni(viewId: Int): MaxRet
    private external fun subscribeVideoJni(
        uuid: String,
        renderView: SurfaceView,
        viewId: Int,
        resolution: MaxResolution,
        streamIndex: Int
    ): MaxRet

    private external fun unsubscribeVideoJni(uuid: String, viewId: Int): MaxRet
    /**
     * Public native call with no Kotlin wrapper. The callback overload further down calls it and
     * then reads mActiveId.
     */
    external fun subscribeActiveVideo(
        renderView: SurfaceView,
        resolution: MaxResolution
    ): MaxRet
    private external fun unsubscribeActiveVideoJni(renderId: Int): MaxRet
    external fun subscribeActiveContent(renderView: SurfaceView): MaxRet
    private external fun unsubscribeActiveContentJni(activeId: Int): MaxRet

    /**
     * Cached result of the RECORD_AUDIO check. It starts false and only ever turns true; once it
     * is true, unmuteLocalMic stops checking and never restarts audio again.
     */
    private var mAudioPrivilege = false;

    /**
     * Holds the object's monitor across the native call and both log lines, so it cannot
     * interleave with removeVideoPreview or initVideoRenderer on another thread. ret is declared
     * outside the block because synchronized runs the block exactly once, which assigns it.
     */
    override fun addVideoPreview(renderView: SurfaceView, viewId: Int): MaxRet {
        var ret: MaxRet
        synchronized(this) {
            LoggingJNI.d(TAG, "begin to add local preview with id: $viewId, surface view: $renderView")
            ret = addVideoPreviewJni(renderView, viewId)
            LoggingJNI.d(TAG, "end add local preview with id: $viewId, surface view: $renderView")
        }
        return ret
    }

    /**
     * Uses the same lock as addVideoPreview, so a remove waits for any add or renderer init
     * already in progress on another thread.
     */
    override fun removeVideoPreview(viewId: Int): MaxRet {
        var ret: MaxRet
        synchronized(this) {
            LoggingJNI.d(TAG, "begin to remove local preview with id: $viewId")
            ret = removeVideoPreviewJni(viewId)
            LoggingJNI.d(TAG, "end remove local preview with id: $viewId")
        }
        return ret
    }

    /**
     * Only a SurfaceViewRenderer is released, which frees its WebRTC rendering resources. Any
     * other SurfaceView is left untouched and only gets a log line.
     */
    override fun releaseVideoRenderer(renderer: SurfaceView) {
        LoggingJNI.v(TAG, "begin to release video rendere: $renderer")
        if (renderer is SurfaceViewRenderer) {
            renderer.release()
            LoggingJNI.v(TAG, "end release video rendere: $renderer")
        } else {
            LoggingJNI.v(TAG, "failed to release video rendere: $renderer")
        }
    }

    /**
     * isLocal is not used here; the choice between local and remote happens later, in
     * initVideoRenderer.
     */
    override fun createVideoRenderer(pContext: Context, isLocal: Boolean): SurfaceViewRenderer {
        return SurfaceViewRenderer(pContext)
    }

    /**
     * Local views get the local EGL context and remote views get the remote one, both from
     * ApiEngineJNI. The null second argument means no renderer event callbacks are registered.
     * Views that are not a SurfaceViewRenderer are skipped without a log line, and the whole step
     * runs under the object's monitor.
     */
    override fun initVideoRenderer(view: SurfaceView, isLocal: Boolean) {
        synchronized(this) {
            if (view is SurfaceViewRenderer) {
                LoggingJNI.v(TAG, "begin to init video renderer, islocal: $isLocal, view: $view")
                if (isLocal) {
                    view.init(ApiEngineJNI.getLocalEglContext(), null)
                } else {
                    view.init(ApiEngineJNI.getRemoteEglContext(), null)
                }
                LoggingJNI.v(TAG, "init video renderer, islocal:$isLocal, view: $view")
            }
        }
    }

    /**
     * Not synchronized, unlike the preview calls, so it can run at the same time as them on
     * another thread.
     */
    override fun subscribeVideo(
        uuid: String,
        renderView: SurfaceView,
        viewId: Int,
        resolution: MaxResolution,
        streamIndex: Int
    ): MaxRet {
        LoggingJNI.d(
            TAG,
            "begin to subscribe remote video with id: $uuid , surface view: $renderView"
        )
        val ret = subscribeVideoJni(uuid, renderView, viewId, resolution, streamIndex)
        LoggingJNI.d(
            TAG,
            "begin to subscribe remote video with id: $uuid , surface view: $renderView"
        )
        return ret
    }

    /**
     * Starts at -1, and only the private setActiveId writes it, so it stays -1 until that setter
     * runs.
     */
    private var mActiveId: Int = -1
    private fun setActiveId(activeId: Int) {
        mActiveId = activeId
    }

    override fun getActiveId(): Int {
        return mActiveId
    }

    /**
     * Reads mActiveId after the native call returns, so the callback receives whatever id is
     * stored at that moment, or -1 if none is. ret is forwarded as returned, without being
     * checked.
     */
    override fun subscribeActiveVideo(
        renderView: SurfaceView,
        resolution: MaxResolution,
        callback: MaxRoom.SubscribeCallback
    ) {
        val ret = subscribeActiveVideo(renderView, resolution)
        callback.onSubscribeActiveVideo(ret, mActiveId)
    }

    /**
     * Logs around the native call in the same way as subscribeVideo, without taking a lock.
     */
    override fun unsubscribeVideo(uuid: String, viewId: Int): MaxRet {
        LoggingJNI.d(TAG, "begin to unsubscribe remote video with id: $uuid")
        val ret = unsubscribeVideoJni(uuid, viewId)
        LoggingJNI.d(TAG, "end unsubscribe remote video with id: $uuid")
        return ret
    }

    /**
     * Takes an id rather than a view; getActiveId returns the id most recently stored by
     * setActiveId.
     */
    override fun unsubscribeActiveVideo(renderId: Int): MaxRet {
        LoggingJNI.d(TAG, "begin to unsubscribe active video with id: $renderId")
        val ret = unsubscribeActiveVideoJni(renderId)
        LoggingJNI.d(TAG, "end to unsubscribe active video with id: $renderId")
        return ret
    }

    fun setContext(context: Context) {
        this.mContext = context
    }

    /**
     * Returns false when there is no Context. Otherwise it returns true only when
     * checkCallingOrSelfPermission finds RECORD_AUDIO granted to this process or to the caller of
     * the current IPC.
     */
    private fun audioPrivilege(): Boolean {
        if (mContext == null) {
            return false
        }
        val ret =
            mContext!!.checkCallingOrSelfPermission(Manifest.permission.RECORD_AUDIO)
        return ret == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Muting needs no permission, so it goes straight to native and leaves mAudioPrivilege alone.
     */
    override fun muteLocalMic(): Boolean {
        return muteLocalMicJNI()
    }

    /**
     * The native unmute runs first, and its result is returned whatever the permission check
     * finds. Example: the user grants the microphone after a first unmute; the next unmute sees
     * the grant, sets the flag and calls restartLocalAudio once, and every later unmute skips both
     * steps.
     */
    override fun unmuteLocalMic(): Boolean {
        val ret = unmuteLocalMicJNI()
        if (!mAudioPrivilege) {
            mAudioPrivilege = audioPrivilege();
            if (mAudioPrivilege) {
                restartLocalAudio()
            }
        }
        return ret
    }

    /**
     * Starts at -1, and only the private setContentActiveId writes it.
     */
    private var mContentActiveId : Int = -1
    private fun setContentActiveId(activeId: Int) {
        this.mContentActiveId = activeId
    }
    override fun getContentActiveId(): Int {
        return this.mContentActiveId
    }

    /**
     * Reports through onSubscribeActiveVideo, passing mContentActiveId as read after the native
     * call returns; that value is -1 if nothing was stored.
     */
    override fun subscribeActiveContent(renderView: SurfaceView, callback: MaxRoom.SubscribeCallback) {
        val ret = subscribeActiveContent(renderView)
        callback.onSubscribeActiveVideo(ret, mContentActiveId)
    }

    override fun unsubscribeActiveContent(activeId: Int): MaxRet {
        return unsubscribeActiveContentJni(activeId)
    }

    /**
     * Every member from here on is native with no Kotlin body, so its behaviour, threading and
     * errors come from the native implementation.
     */
    override external fun unsubscribeVideoByIndex(uuid: String, streamIndex: Int): MaxRet

    override external fun subscribeVideos(items: ArrayList<MaxSubscribeItem>): MaxRet

    /**
     * create, join, leave and the other MaxCallback methods report their outcome through the
     * callback instead of a return value. cancelJoin returns a MaxRet directly.
     */
    override external fun create(option: MaxJoinOption, complete: MaxCallback)

    override external fun cancelJoin(): MaxRet

    override external fun getRoomInfo(): MaxRoomInfo

    override external fun join(option: MaxJoinOption, complete: MaxCallback)

    override external fun leave(complete: MaxCallback)

    override external fun dismiss(complete: MaxCallback)

    override external fun dismissSession(sessionId: String, complete: MaxCallback)

    override external fun updateVideoUser(
        newUuid: String,
        oldUuid: String,
        renderView: SurfaceView,
        viewId: Int,
        resolution: MaxResolution
    ): MaxRet

    override external fun updateRoomViewStatus(mediaPattern: MaxMediaPattern, complete: MaxCallback)

    override external fun muteAllSpeaker(complete: MaxCallback)

    override external fun unmuteAllSpeaker(complete: MaxCallback)

    override external fun muteSpeaker(uid: String, complete: MaxCallback)

    override external fun unmuteSpeaker(uid: String, complete: MaxCallback)

    override external fun enableVideo(): Boolean

    override external fun disableVideo(): Boolean

    override external fun enableAudio(): Boolean

    override external fun disableAudio(): Boolean

    override external fun isVideoMuted(): Boolean

    /**
     * Public raw mic hooks. Calling unmuteLocalMicJNI directly skips the permission check and the
     * audio restart that unmuteLocalMic adds.
     */
    external fun muteLocalMicJNI(): Boolean

    external fun unmuteLocalMicJNI(): Boolean

    override external fun muteLocalSpeaker(): Boolean

    override external fun unmuteLocalSpeaker(): Boolean

    /**
     * Called by unmuteLocalMic when the record-audio permission is first found granted.
     */
    external fun restartLocalAudio()

    override external fun setPlayoutGain(gain: Float): MaxRet

    override external fun kickUser(uuid: String, canRejoin: Boolean, complete: MaxCallback)

    override external fun requestSpeaking(complete: MaxCallback)

    override external fun cacheAudioReportData(savePath: String, complete: MaxCallback)

    override external fun requireActiveVideoInfo(activeId: Int)

    override external fun muteAll(joinWithMuted: Boolean, unmuteSelfEnabled: Boolean, complete: MaxCallback)

    override external fun unmuteAll(complete: MaxCallback)

    override external fun transferRole(uuid: String, complete: MaxCallback)

    override external fun rejectSpeaking(uuid: String, complete: MaxCallback)

    override external fun permitSpeaking(uuid: String, complete: MaxCallback)

    override external fun unmuteRemoteMic(uuid: String, complete: MaxCallback)

    override external fun muteRemoteMic(uuid: String, complete: MaxCallback)

    override external fun setMainVenue(uuid: String, isMainVenue: Boolean, complete: MaxCallback)

    override external fun appointHost(uuid: String, complete: MaxCallback)

    override external fun removeHost(uuid: String, complete: MaxCallback)

    override external fun applyHost(key: String, complete: MaxCallback)

    override external fun revokeSpeakingRequest(complete: MaxCallback)

    override external fun changeNickname(uuid: String, nickname: String, complete: MaxCallback)

    /**
     * Raw frames in two pixel layouts, NV21 and I420, with width, height and rotation passed
     * through unchanged.
     */
    override external fun inputNV21Frame(dataArray: ByteArray, width: Int, height: Int, rotation: Int)

    override external fun inputI420Frame(dataArray: ByteArray, width: Int, height: Int, rotation: Int)

    override external fun isVideoEnabled(): Boolean

    override external fun setMeetVideoParam(ctrl: MaxMeetVideoCtrl, res: MaxResolution, value: Int): MaxRet

    override external fun getMeetVideoParam(ctrl: MaxMeetVideoCtrl, res: MaxResolution): MaxRet

    override external fun setOptions(options: Map<String, Int>, complete: MaxCallback)

    override external fun getQualityJson(): String

    override external fun regainAudioDeviceFocus(): Boolean

    /**
     * Each observer kind has its own setter, and none of the observers is stored in a Kotlin field
     * of this object.
     */
    override external fun setRoleObserver(observer: MaxRoleObserver)

    override external fun setRoomObserver(observer: MaxRoomObserver)

    override external fun setVideoObserver(observer: MaxVideoObserver)
    override external fun setAudioObserver(observer: MaxAudioObserver)

    override external fun setContentObserver(observer: MaxContentObserver)

    override external fun setLiveObserver(observer: MaxLiveObserver)

    override external fun setCloudRecordObserver(observer: MaxCloudRecordObserver)

    override external fun setLocalRecordObserver(observer: MaxLocalRecordObserver)

    override external fun setBenefitObserver(observer: MaxBenefitObserver)

    override external fun enableLocalVideoPreviewMirror(enable: Boolean): MaxRet

    override external fun setLocalPreviewResolution(resolution: MaxResolution): MaxRet

    override external fun enableActiveVideoWithSelf(bEnable: Boolean): MaxRet

    /**
     * Active-video stretch is keyed by renderId and the per-user variant below by uid; canvasW and
     * canvasH are passed through unchanged.
     */
    override external fun setActiveVideoStretch(
        renderId: Int,
        enable: Boolean,
        horizontalStretch: MaxViewStretch,
        portraitStretch: MaxViewStretch,
        canvasW: Int,
        canvasH: Int
    ): MaxRet

    override external fun setVideoStretch(
        uid: String,
        enable: Boolean,
        horizontalStretch: MaxViewStretch,
        portraitStretch: MaxViewStretch,
        canvasW: Int,
        canvasH: Int
    ): MaxRet

    override external fun muteLocalCamera(): Boolean

    override external fun unmuteLocalCamera(): Boolean

    override external fun replyTurnOnCameraRequest(accept: Boolean, complete: MaxCallback)

    override external fun turnOnRemoteCamera(uuid: String, complete: MaxCallback)

    override external fun turnOffRemoteCamera(uuid: String, complete: MaxCallback)

    override external fun replyUnmuteMicRequest(accept: Boolean, complete: MaxCallback)

    override external fun updateModeSetting(
        mediaPattern: MaxMediaPattern,
        settings: Map<String, Int>,
        complete: MaxCallback
    )

    override external fun setContentShareExperience(mode: MaxContentExperience): MaxRet

    override external fun isContentSharing(): Boolean

    override external fun setExternalState(state: String): MaxRet

    override external fun startLiveStream(complete: MaxCallback)

    override external fun stopLiveStream(complete: MaxCallback)

    override external fun startCloudRecord(complete: MaxCallback)

    override external fun stopCloudRecord(complete: MaxCallback)

    override external fun setVideoDumpProperties(
        roomid: String,
        uuid: String,
        videoType: Int,
        streamType: Int,
        status: Boolean
    )

    /**
     * The dump status getters take the same keys as their setters, minus roomid: uuid with
     * streamType for video, and activeId for content.
     */
    override external fun getVideoDumpStatus(
        uuid: String,
        streamType: Int
    ): Boolean

    override external fun setContentDumpProperties(
        roomid: String,
        activeId: Int,
        status: Boolean
    )

    override external fun getContentDumpStatus(
        activeId: Int
    ): Boolean

    /**
     * maxBytes is a Long, so sizes beyond the Int range can be passed.
     */
    override external fun startAecDump(path: String, maxBytes: Long)

    override external fun stopAecDump()

    /**
     * These reports come back as Strings, as getQualityJson does.
     */
    override external fun getAudioSendReport(): String

    override external fun getAudioReceiveReport(): String

    override external fun getVideoSendReport(): String

    override external fun getVideoReceiveReport(): String

    override external fun getNetworkSignalStrength(): Int

    override external fun pauseContentShare(complete: MaxCallback)

    override external fun resumeContentShare(complete: MaxCallback)

    /**
     * Start and stop return a MaxRet directly, whereas pause and resume above report through a
     * MaxCallback.
     */
    override external fun startContentShare(): MaxRet
    override external fun stopContentShare(): MaxRet

}
