/*
 * Declares the contract between the app and a media engine: engine setup and teardown, local and
 * remote video views, desktop sharing, audio and video control, device lists, and call statistics.
 * Most commands are asynchronous and report their outcome through a callback that takes a MaxRet
 * or a Boolean, rather than through a return value. Events from the engine go the other way,
 * through four nested observer interfaces. Each observer type has its own add and remove methods,
 * so callers can register and unregister listeners for video, content, device and audio events
 * separately.
 */
package com.evrebex.captain.fenranor.lib.maxme.media

import android.content.Context
import android.content.Intent
import android.view.SurfaceView
import com.evrebex.captain.fenranor.model.media.StatisticsInfo
import com.fenranor.maxme.model.MaxCameraInfo
import com.fenranor.maxme.model.MaxCameraStateReason
import com.fenranor.maxme.model.MaxContentExperience
import com.fenranor.maxme.model.MaxDeviceInfo
import com.fenranor.maxme.model.MaxResolution
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxViewStretch
import java.util.HashMap

interface IMediaEngine {

    fun initEngine()

    fun deInitEngine()

    fun initVideoRendererContext(renderer: SurfaceView, isLocal: Boolean)

    fun releaseVideoRendererContext(renderer: SurfaceView)

    /**
     * The caller supplies the viewId here. By contrast, addRemoteDesktopVideo and addActiveVideo
     * hand their view id back through the callback.
     */
    fun addLocalVideo(surfaceView: SurfaceView, viewId: Int, callBack: (ret: MaxRet) -> Unit)

    fun removeLocalVideo(viewId: Int, callBack: (ret: MaxRet) -> Unit)

    /**
     * The callback defaults to null, so callers may omit it. This also applies to
     * setVideoOutputStretch and updateVideoUser.
     */
    fun setLocalPreviewResolution(resolution: MaxResolution, callBack: ((ret: MaxRet) -> Unit)? = null)

    fun addRemoteVideo(surfaceView: SurfaceView, uid: String, streamIndex: Int, resolution: MaxResolution, callBack: (ret: MaxRet) -> Unit)

    fun removeRemoteVideo(uid: String, viewId: Int, streamIndex: Int, callBack: (ret: MaxRet) -> Unit)

    /**
     * The callback is the only way the caller learns the view id of the new view. Keep it for the
     * matching remove call.
     */
    fun addRemoteDesktopVideo(surfaceView: SurfaceView, callBack: (ret: MaxRet, viewId: Int) -> Unit)

    fun removeRemoteDesktopVideo(activeId: Int, callBack: (ret: MaxRet) -> Unit)

    /**
     * Unlike the other add methods, this callback reports success as a Boolean instead of a
     * MaxRet. It also returns the view id.
     */
    fun addActiveVideo(surfaceView: SurfaceView, resolution: MaxResolution, callback: (ret: Boolean, viewId: Int) -> Unit)

    fun removeActiveVideo(activeId: Int, callBack: (ret: MaxRet) -> Unit)

    fun muteAllSpeaker(callBack: (ret: MaxRet) -> Unit)

    fun muteSpeaker(uid: String, callBack: (ret: MaxRet) -> Unit)

    fun unmuteAllSpeaker(callBack: (ret: MaxRet) -> Unit)

    fun unmuteSpeaker(uid: String, callBack: (ret: MaxRet) -> Unit)

    /**
     * Reports its result as a Boolean rather than a MaxRet, as openLocalAudio also does.
     */
    fun openLocalVideo(open: Boolean, callBack: (ret: Boolean) -> Unit)

    /**
     * Takes one stretch mode for horizontal layout and one for portrait layout. Both apply to the
     * given canvas width and height.
     */
    fun setVideoOutputStretch(uid: String, enable: Boolean, horizontal: MaxViewStretch, portrait: MaxViewStretch, canvasW: Int, canvasH: Int, callBack: ((ret: MaxRet) -> Unit)? = null)

    fun selectCamera(index: Int, callBack: (ret: MaxRet) -> Unit)

    fun addContentEventListener(listener: IContentObserver)

    fun removeContentEventListener(listener: IContentObserver)

    fun setDesktopExperienceMode(mode: MaxContentExperience)

    fun setMediaProjectionPermissionResultData(data: Intent)

    fun startDesktopSharePublish(callBack: (ret: MaxRet) -> Unit)

    fun stopDesktopSharePublish()

    fun toggleDesktopDump(roomCode: String, activeId: Int, open: Boolean)

    fun enableActiveVideoWithSelf(enable: Boolean)

    /**
     * These list methods return results synchronously as String arrays, unlike most calls in this
     * interface. The same holds for listMicrophones and listSpeakers.
     */
    fun listCameras(): Array<String>

    fun tryOpenCamera(): Boolean

    fun closeCamera(): Boolean

    fun addAudioEventListener(listener: IAudioObserver)

    fun addDeviceEventListener(listener: IDeviceObserver)

    fun addVideoEventListener(listener: IVideoObserver)

    fun openOtherAudio(uid: String, open: Boolean, callBack: (ret: MaxRet) -> Unit)

    fun clearStatistics()

    fun removeAudioEventListener(listener: IAudioObserver)

    fun removeDeviceEventListener(listener: IDeviceObserver)

    fun removeVideoEventListener(listener: IVideoObserver)

    fun initMaxDevice()

    fun listMicrophones(): Array<String>

    fun listSpeakers(): Array<String>

    /**
     * Builds and returns the SurfaceView used as a renderer. The isLocal flag is the same one
     * initVideoRendererContext takes.
     */
    fun createVideoRenderer(context: Context, isLocal: Boolean): SurfaceView

    fun enableLocalVideoMirroringPreview(enable: Boolean)

    fun changeNickName(uid: String, nickName: String, callBack: (ret: MaxRet) -> Unit)

    fun replyUnmuteMicRequest(accept: Boolean, callBack: (ret: MaxRet) -> Unit)

    fun openLocalAudio(open: Boolean, callBack: (ret: Boolean) -> Unit)

    fun openOtherVideo(uid: String, open: Boolean, callBack: (ret: MaxRet) -> Unit)

    fun rejectVideo(uuid: String, callBack: (ret: MaxRet) -> Unit)

    fun openAllAudio(open: Boolean, joinWithMuted: Boolean, unmuteSelfEnabled: Boolean, callBack: (ret: MaxRet) -> Unit)

    /**
     * Returns a java.util.HashMap keyed by String with per-user statistics, filtered by a time
     * interval and a userId. The map type is mutable.
     */
    fun getStatisticsInfo(timeInterval: Int, userId: String): HashMap<String, StatisticsInfo.UserStatistics>

    fun lockCameraOrientation(isLock: Boolean)

    fun getUsingCameraInfo(callBack: (info: MaxCameraInfo) -> Unit)

    fun removeStatisticsInfo(uid: String)

    fun createAudioReportData(path: String, callBack: (ret: MaxRet) -> Unit)

    /**
     * Moves an existing render view from oldUid to newUid. IVideoObserver.onVideoUserChanged
     * carries the same newUser, oldUser and viewId triple.
     */
    fun updateVideoUser(newUid: String, oldUid: String, render: SurfaceView, viewId: Int, resolution: MaxResolution, callBack: ((ret: MaxRet) -> Unit)? = null)

    fun toggleVideoDump(roomId: String, uuid: String, videoType: Int, streamType: Int, open: Boolean)

    /**
     * Every method has an empty default body. Implementers override only the events they care
     * about.
     */
    interface IVideoObserver{
        fun onVideoUserChanged(newUser: String, oldUser: String, viewId: Int){}

        fun onVideoOpen(uid: String, operatorUuid: String, operatorUserId: String, reason: MaxCameraStateReason, isOpen: Boolean){}

        fun onActiveVideoFirstFrameRender(enabled: Boolean){}

        fun onActiveVideoFrameSizeChanged(activeId: Int, ok: Boolean){}

        fun onActiveVideoUserChanged(uid: String){}

        fun onVideoFrameSizeChanged(uid: String, ok: Boolean){}

        fun onRemoteVideoFirstFrameRender(uid: String, streamIndex: Int, enable: Boolean){}

        fun onActiveVideoEnabled(activeId: Int, uid: String, enabled: Boolean){}

        fun onRejectTurnOnVideo(fromUuid: String){}

        fun onRequestTurnOnVideo(fromUuid: String){}
    }

    /**
     * Desktop-share events. All methods have empty defaults, so a listener may override any
     * subset.
     */
    interface IContentObserver{
        fun onDesktopNetworkUnstable(){}

        fun onDesktopSuspend(suspend: Boolean){}

        fun onDesktopFrameSizeChanged(with: Int, height: Int){}

        fun onDesktopShareFirstFrameRendered() { }
    }

    /**
     * Unlike the other observers, this interface has no default bodies. Every implementer must
     * define all three device callbacks.
     */
    interface IDeviceObserver{
        fun onDeviceAdded(device: MaxDeviceInfo)

        /**
         * The device error is reported with a MaxRet code, the same type that command callbacks
         * use.
         */
        fun onDeviceError(device: MaxDeviceInfo, errorCode: MaxRet)

        fun onDeviceRemoved(device: MaxDeviceInfo)
    }

    /**
     * Audio events with empty defaults. The fromId parameters name the user who triggered the
     * change.
     */
    interface IAudioObserver{
        fun onAudioSpeakerOpen(uid: String, fromId: String, isOpen: Boolean){}

        /**
         * excludeUuids is nullable, so handlers must cope with a null array as well as an empty
         * one.
         */
        fun onAudioSpeakerAllOpen(excludeUuids: Array<String>?, fromId: String, isOpen: Boolean){}

        fun onAudioOpen(uid: String, fromId: String, fromUserId: String, isOpen: Boolean){}

        fun onActiveAudiosChanged (uidArray: Array<String>){}

        fun onAudioAllOpen(fromId: String, fromUserId: String, isOpen: Boolean){}

        fun onSelfVolume(volume: Int){}

        fun onUserVolume(uid: String, volume: Int){}

        fun onAudioUnmuteRequest(fromUuid: String){}

        fun onAudioUnmuteReject(fromUuid: String){}
    }
}
