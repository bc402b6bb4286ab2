package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxCameraStateReason
import com.fenranor.maxme.model.MaxNetworkDirection
import com.fenranor.maxme.model.MaxNetworkQuality

/**
 * onVideoFirstFrameReady is overloaded. One form takes only uuid and the other adds streamIndex,
 * and implementers must override both. Per its doc, onVideoUserChanged takes the referenced source
 * as newUser and the remote source as oldUser, so the two arguments are easy to swap. The state in
 * onVideoStatusChanged is a raw Int, where 0 means data is arriving and 1 means none. onVideoMuted
 * and onVideoUnmuted put the operator fields before the target uuid, unlike the audio mute
 * callbacks, which lead with uuid.
 */
interface MaxVideoObserver {
    /**
     * 本地采集视频数据首帧
     * @param width 视频宽
     * @param height 视频高
     */
    fun onCapturerFirstFrameArrived(width: Int, height: Int)

    /**
     * 远端视频首帧接收
     */
    fun onVideoFirstFrameReady(uuid: String)

    /**
     * 远端视频首帧接收
     */
    fun onVideoFirstFrameReady(uuid: String, streamIndex: Int)
    /**
     * 当前显示的激活视频的renderId
     */
    fun onActiveVideoSource(renderId: Int, uuid: String)

    /**
     * 当前激活的视频轨道是否有数据
     */
    fun onActiveVideoEnabled(activeId: Int, uuid: String, enabled: Boolean)

    /**
     * 远端视频源Id、引用的sourceId
     * @param newUser 引用的sourceId
     * @param oldUser 远端视频源Id
     */
    fun onVideoUserChanged(newUser: String, oldUser: String, viewId: Int)

    /**
     * 远端视频源数据流状态
     * @param user 远端视频源Id
     * @param state 远端视频源状态。 0：接收到数据；1：无数据。
     */
    fun onVideoStatusChanged(user: String, viewId: Int, state: Int)

    /**
     * 引用视频首帧触发回调
     */
    fun onActiveVideoFirstFrameReady(renderId: Int)

    /**
     * 本地视频网络状态
     * @param status MaxNetworkQuality 网络质量
     * @param reason MaxNetworkDirection 上行或者下行
     */
    fun onVideoNetStatus(status: MaxNetworkQuality, reason: MaxNetworkDirection)

    /**
     * 收流时远端视频状态
     * @param uuid 远端视频源Id
     * @param status MaxNetworkQuality 网络质量
     * @param reason MaxNetworkDirection 上行或者下行
     */
    fun onVideoQuality(uuid:String, status: MaxNetworkQuality, reason: MaxNetworkDirection)

    /**
     * 远端视频分辨率和码率更新
     */
    fun onVideoFrameSize(uuid:String, newWidth: Int, newHeight: Int)

    /**
     * 激活视频分辨率更新
     */
    fun onActiveVideoFrameSize(renderId: Int, newWidth: Int, newHeight: Int)

    /**
     * 激活视频状态
     * @param status MaxNetworkQuality 网络质量
     * @param reason MaxNetworkDirection 上行或者下行
     */
    fun onActiveVideoQuality(renderId: Int, status: MaxNetworkQuality, reason: MaxNetworkDirection)

    /**
     * 被主持人邀请打开视频
     */
    fun onRequestTurnOnVideo(operationTime: Long, fromUuid: String, fromUserId: String, fromNickname: String, autoAccept: Boolean)

    /**
     * 发起打开摄像头的申请被拒绝
     */
    fun onRejectTurnOnVideo(operationTime: Long, fromUuid: String)

    /**
     * 取消视频
     * @param operatorUuid 管理者uuid
     * @param operatorUserId 管理者userId
     * @param operatorNickname 管理者昵称
     * @param uuid 被取消的用户uuid
     */
    fun onVideoMuted(operatorUuid: String, operatorUserId: String, operatorNickname: String, uuid: String, reason: MaxCameraStateReason)

    /**
     * 恢复视频
     * @param operatorUuid 管理者uuid
     * @param operatorUserId 管理者userId
     * @param operatorNickname 管理者昵称
     * @param uuid 被恢复的用户uuid
     */
    fun onVideoUnmuted(operatorUuid: String, operatorUserId: String, operatorNickname: String, uuid: String, reason: MaxCameraStateReason)
}
