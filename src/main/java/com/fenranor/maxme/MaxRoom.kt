/*
 * Declares what a video-meeting room offers the app: creating, joining and leaving a room, local
 * and remote audio and video control, host and speaking permissions, content sharing, cloud
 * recording, live streaming, video rendering and quality or dump diagnostics. Calls that take a
 * MaxCallback hand their MaxRet result to it instead of returning one. The other calls answer
 * directly with a MaxRet, Boolean, Int or String. The SurfaceView returned by createVideoRenderer
 * has the type that the subscribe, preview and updateVideoUser calls take, and
 * releaseVideoRenderer accepts it back. Room events reach the app through the observers passed to
 * the set…Observer methods.
 */
package com.fenranor.maxme

import android.content.Context
import android.view.SurfaceView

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

/**
 * Any class implementing this interface must supply every abstract member, so adding a method here
 * breaks each implementation until it is written. Users are named by uuid or uid strings. Render
 * links and active streams are named by Int ids. Paired calls share the id parameter that ties
 * them together: addVideoPreview and removeVideoPreview both take viewId, and so do subscribeVideo
 * and unsubscribeVideo. subscribeVideo and unsubscribeVideoByIndex share streamIndex instead.
 */
interface MaxRoom {
    /**
     * Within MaxRoom, only subscribeActiveVideo and subscribeActiveContent take this callback.
     * Both return nothing, so the id of the new subscription arrives here rather than as a return
     * value. It is declared as a plain interface, not a fun interface, so Kotlin callers cannot
     * pass a lambda. They need an object expression such as object : MaxRoom.SubscribeCallback { …
     * }.
     */
    interface SubscribeCallback {
        /**
         * ret carries the outcome of the subscription. activeId is the Int that later calls taking
         * an activeId, such as unsubscribeActiveContent, setContentDumpProperties,
         * getContentDumpStatus or requireActiveVideoInfo, use to refer to that stream.
         */
        fun onSubscribeActiveVideo(ret: MaxRet, activeId: Int)
    }
    // 创建房间
    fun create(option: MaxJoinOption, complete: MaxCallback)

    // 加入房间
    fun join(option: MaxJoinOption, complete: MaxCallback)

    // 取消加入房间
    fun cancelJoin(): MaxRet

    // 离开房间
    fun leave(complete: MaxCallback)

    // 解散房间
    fun dismiss(complete: MaxCallback)

    // 修改昵称
    fun changeNickname(uuid: String, nickname: String,complete: MaxCallback)

    // 静音自己麦克风
    fun muteLocalMic(): Boolean

    // 取消静音自己麦克风
    fun unmuteLocalMic(): Boolean

    // 静音自己扬声器
    fun muteLocalSpeaker(): Boolean

    // 取消静音自己扬声器
    fun unmuteLocalSpeaker(): Boolean

    // 打开本地摄像头
    fun unmuteLocalCamera(): Boolean

    // 调整输出音量
     fun setPlayoutGain(gain:Float): MaxRet

    // 关闭本地摄像头
    fun muteLocalCamera(): Boolean

    // 静音其他人麦克风
    fun muteRemoteMic(uuid: String, complete: MaxCallback)

    // 取消静音其他人麦克风
    fun unmuteRemoteMic(uuid: String, complete: MaxCallback)

    // 转交主持人
    fun transferRole(uuid: String, complete: MaxCallback)

    // 授与主持人权限
    fun appointHost(uuid: String, complete: MaxCallback)

    // 撤销主持人权限
    fun removeHost(uuid: String, complete: MaxCallback)

    // 踢出用户
    fun kickUser(uuid: String, canRejoin: Boolean, complete: MaxCallback)

    // 请求/邀请他人打开摄像头
    fun turnOnRemoteCamera(uuid: String, complete: MaxCallback)

    // 请求/邀请他人关闭摄像头
    fun turnOffRemoteCamera(uuid: String, complete: MaxCallback)

    // 申请发言
    fun requestSpeaking(complete: MaxCallback)

    // 撤销发言申请
    fun revokeSpeakingRequest(complete: MaxCallback)

    // 同意／拒绝打麦请求
    fun replyUnmuteMicRequest(accept: Boolean, complete: MaxCallback)

    // 同意／拒绝开摄像头摄像头
    fun replyTurnOnCameraRequest(accept: Boolean, complete: MaxCallback)

    // 静音某人
    fun muteSpeaker(uid: String, complete: MaxCallback)

    // 取消静音某人
    fun unmuteSpeaker(uid: String, complete: MaxCallback)

    // 静音全员
    fun muteAll(joinWithMuted: Boolean, unmuteSelfEnabled: Boolean, complete: MaxCallback)

    // 静音全部扬声器
    fun muteAllSpeaker(complete: MaxCallback)

    // 取消静音全员
    fun unmuteAll(complete: MaxCallback)

    // 取消静音全部扬声器
    fun unmuteAllSpeaker(complete: MaxCallback)

    // 请求授予主持人权限
    fun applyHost(key: String,complete: MaxCallback)

    // 暂停共享
    fun pauseContentShare(complete: MaxCallback)

    // 恢复共享
    fun resumeContentShare(complete: MaxCallback)

    // 获取信令网络状态
    fun getNetworkSignalStrength(): Int

    // 禁音本地音频
    fun disableAudio(): Boolean

    // 取消禁音本地音频
    fun enableAudio(): Boolean

    // 禁音本地视频
    fun disableVideo(): Boolean

    // 取消禁音本地视频
    fun enableVideo(): Boolean

    // 获取本地视频是否是禁音状态
    fun isVideoMuted(): Boolean

    // 获取视频会议质量
    fun getQualityJson(): String

    // 缓存音频Report数据
    fun cacheAudioReportData(savePath: String, complete: MaxCallback)

    // 获取检测的音频发送数据
    fun getAudioSendReport(): String

    // 获取检测的音频接收数据
    fun getAudioReceiveReport(): String

    // 获取视频ActiveId
    fun getActiveId(): Int

    // 获取内容ActiveId
    fun getContentActiveId(): Int

    // mock video数据流
    fun inputNV21Frame(dataArray: ByteArray, width: Int, height: Int, rotation: Int)

    /**
     * Takes the same inputs as inputNV21Frame, but dataArray is read by name as I420. I420 holds a
     * full width×height Y plane followed by separate quarter-size U and V planes, whereas NV21
     * interleaves V and U in one plane. Both layouts need width*height*3/2 bytes, so a 640×480
     * frame is 307200 + 76800 + 76800 = 460800 bytes.
     */
    fun inputI420Frame(dataArray: ByteArray, width: Int, height: Int, rotation: Int)

    // 设置外部状态
    fun setExternalState(state: String): MaxRet

    // 开始AEC dump
    fun startAecDump(path: String, maxBytes: Long)

    // 停止AEC dump
    fun stopAecDump()

    // 开始共享
    fun startContentShare(): MaxRet

    // 关闭共享
    fun stopContentShare(): MaxRet

    // 设置共享体验
    fun setContentShareExperience(mode: MaxContentExperience): MaxRet

    // 是否正在共享
    fun isContentSharing(): Boolean

    // 视频是否开启
    fun isVideoEnabled(): Boolean

    // 重新获取音频焦点
    fun regainAudioDeviceFocus(): Boolean

    // 开始云录制
    fun startCloudRecord(complete: MaxCallback)

    // 停止云录制
    fun stopCloudRecord(complete: MaxCallback)

    // 开始直播
    fun startLiveStream(complete: MaxCallback)

    // 停止直播
    fun stopLiveStream(complete: MaxCallback)

    // 获取视频会议基础信息
    fun getRoomInfo(): MaxRoomInfo

    // 根据会议模式,更新相应的会议状态
    fun updateRoomViewStatus(mediaPattern: MaxMediaPattern, complete: MaxCallback)

    // 替换渲染视图对应的用户
    fun updateVideoUser(newUuid: String, oldUuid: String, renderView: SurfaceView, viewId: Int, resolution: MaxResolution): MaxRet

    // 创建视频渲染视图
    fun createVideoRenderer(pContext: Context, isLocal: Boolean): SurfaceView

    // 初始化视频渲染视图
    fun initVideoRenderer(view: SurfaceView, isLocal:Boolean)

    // 释放视频渲染视图
    fun releaseVideoRenderer(renderer: SurfaceView)

    // 设置视频预览分辨率
    fun setLocalPreviewResolution(resolution: MaxResolution): MaxRet

    // 设置预览镜像
    fun enableLocalVideoPreviewMirror(enable: Boolean): MaxRet

    // 使用预览视图对本地发送视频新建一个渲染链路
    fun addVideoPreview(renderView: SurfaceView, viewId: Int): MaxRet

    // 移除本地发送视频的预览渲染链路
    fun removeVideoPreview(viewId: Int): MaxRet

    // 为某个活动视频设置拉伸方式
    fun setActiveVideoStretch(renderId: Int, enable: Boolean, horizontalStretch: MaxViewStretch,
                              portraitStretch: MaxViewStretch, canvasW: Int, canvasH: Int): MaxRet

    // 为某个用户的视频设置拉伸方式
    fun setVideoStretch(uid: String, enable: Boolean, horizontalStretch: MaxViewStretch,
                        portraitStretch: MaxViewStretch, canvasW: Int, canvasH: Int): MaxRet

    // 取消订阅某个活动内容
    fun unsubscribeActiveContent(activeId: Int): MaxRet

    // 取消订阅某个活动视频
    fun unsubscribeActiveVideo(renderId: Int): MaxRet

    // 为某个用户新建一个渲染链路
    fun subscribeVideo(uuid: String, renderView: SurfaceView, viewId: Int, resolution: MaxResolution, streamIndex: Int): MaxRet

    // 为某个用户关闭渲染链路
    fun unsubscribeVideo(uuid: String, viewId: Int): MaxRet

    // 为某个用户关闭渲染链路
    fun unsubscribeVideoByIndex(uuid: String, streamIndex: Int): MaxRet

    // 批量订阅媒体流
    fun subscribeVideos(items: ArrayList<MaxSubscribeItem>): MaxRet

    // 订阅活动视频, 并通过回调返回 activeId
    fun subscribeActiveVideo(renderView: SurfaceView, resolution: MaxResolution, callback: SubscribeCallback)

    // 为活动内容订阅流, 并返回 activeId
    fun subscribeActiveContent(renderView: SurfaceView, callback: SubscribeCallback)

    // 获取视频发送报告
    fun getVideoSendReport(): String

    // 获取视频接收报告
    fun getVideoReceiveReport(): String

    // 设置视频上下行,视频比例参数
    fun setMeetVideoParam(ctrl: MaxMeetVideoCtrl, res: MaxResolution, value: Int): MaxRet

    // 获取视频上下行,视频比例参数
    fun getMeetVideoParam(ctrl: MaxMeetVideoCtrl, res: MaxResolution): MaxRet

    // 请求会议更新对应的会议配置
    fun setOptions(options: Map<String, Int>, complete: MaxCallback)

    // 请求更新对应会议配置,更新本地观摩会议配置
    fun updateModeSetting(mediaPattern: MaxMediaPattern, settings: Map<String, Int>, complete: MaxCallback)

    // 禁止某人说话
    fun rejectSpeaking(uuid: String, complete: MaxCallback)

    // 允许某人说话
    fun permitSpeaking(uuid: String, complete: MaxCallback)

    //设置主会场状态
    fun setMainVenue(uuid: String, isMainVenue:Boolean, complete: MaxCallback)

    //挂断一个分会场
    fun dismissSession(sessionId: String, complete: MaxCallback)

    // 设置视频dump属性
    fun setVideoDumpProperties(roomid:String,uuid:String,videoType:Int, streamType: Int, status: Boolean)

    // 设置共享内容dump属性
    fun setContentDumpProperties(roomid:String,activeId: Int, status: Boolean)

    // 获取视频dump状态
    fun getVideoDumpStatus(uuid: String, streamType: Int): Boolean

    // 获取共享内容dump状态
    fun getContentDumpStatus(activeId: Int): Boolean

    // 请求获取对应的视频数据结构
    fun requireActiveVideoInfo(activeId: Int)

    // 设置房间监听
    fun setRoomObserver(observer: MaxRoomObserver)

    // 设置视频监听
    fun setVideoObserver(observer: MaxVideoObserver)

    // 设置内容分享监听
    fun setContentObserver(observer: MaxContentObserver)

    // 设置声音监听
    fun setAudioObserver(observer: MaxAudioObserver)

    // 设置角色变换监听
    fun setRoleObserver(observer: MaxRoleObserver)

    // 设置活动视频是否包括自己
    fun enableActiveVideoWithSelf(bEnable: Boolean) : MaxRet

    // 直播监听
    fun setLiveObserver(observer: MaxLiveObserver)

    // 本地录屏事件监听
    fun setLocalRecordObserver(observer :MaxLocalRecordObserver)

    // 设置云录制监听
    fun setCloudRecordObserver(observer: MaxCloudRecordObserver)

    // 某些增值事件的监听
    fun setBenefitObserver(observer: MaxBenefitObserver)

}
