package com.fenranor.maxme.observer

import com.fenranor.maxme.model.MaxConnectionState
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMediaPattern
import com.fenranor.maxme.model.MaxMediaType
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxPerformanceType
import com.fenranor.maxme.model.MaxViewSetting
import java.util.ArrayList

/**
 * onUnhandleMessageReceived is the only member with a default body, so implementers may ignore it.
 * Every other callback must be overridden. onMembers arrives before joining the room, so views
 * drawn from it have no media yet. onMultiStreamChanged packs two values into one list, with
 * sizeType at index 0 and streamIndex at index 1. A list shorter than two elements cannot be read
 * this way.
 */
interface MaxRoomObserver {
    /**
     * 房间信息回调，登录成功之后，加入房间之前通知
     *
     * @param members 当前房间人员信息，界面根据子账号Role类型绘制视图，但不连接媒体。
     */
    fun onMembers(members: Array<MaxMember>)

    /**
     * 用户加入回调
     *
     * @param member 用户信息
     */
    fun onUserJoin(member: MaxMember)

    /**
     * 用户离开回调
     *
     * @param uuid  离开用户ID
     * @param reason  用户离开原因
     */
    fun onUserLeave(uuid: String, reason: MaxLeaveReason)

    /**
     * 连接状态，如果会议过程中断网，登录状态直接为掉线。
     *
     * @param status  连接状态
     */
    fun onSignalConnectionState(status: MaxConnectionState)

    /**
     * 扩展状态更新
     *
     * @param uuid  用户id
     * @param preState  之前的扩展字段值
     * @param curState  当前扩展字段值
     */
    fun onExtStateUpdate(uuid: String, preState: String, curState: String)

    /**
     * 异常时回调
     *
     * @param code 错误码
     * @param details 错误信息
     */

    fun onError(code: Int, details: String)

    /**
     * 结束回调
     */
    fun onEndUp()

    /**
     * 模式切换
     * @param setting 当前模式
     */
    fun onModeSettingUpdate(setting: MaxViewSetting)

    /**
     * 单流模式切换
     * @param uuid
     * @param multiStreamInfo [sizeType, streamIndex]
     */
    fun onMultiStreamChanged(uuid: String, multiStreamInfo: ArrayList<Int>)

    /**
     * 布局更新切换回调（用于旧布局切换）
     */
    fun onLayoutChanged(layout: String)

    /**
     * 发送虚拟厅更新消息时，设置后接收到消息返回的虚拟厅名字和密码
     * @param name 虚拟厅名字
     * @param password 虚拟厅密码
     */
    fun onVirtualRoomUpdate(name: String, password: String)

    /**
     * signal is expected in 0 to 5 inclusive. The Int type does not enforce this, so clamp it
     * before using it as an index into a six-entry table.
     */
    fun onNetworkSignal(uuid: String, signal: Int)// [0, 5]

    /**
     * The state is reported per MaxMediaType, so audio and video connections can be in different
     * states at the same time.
     */
    fun onMediaConnectionState(type: MaxMediaType, status: MaxConnectionState)

    /**
     * 切换视频\音频模式
     * @param pattern MaxMediaPattern 媒体模式
     * @param uuid 用户id
     */
    fun onMediaPattern(pattern: MaxMediaPattern, uuid: String)

    /**
     * 设备性能不足
     * @param type MaxPerformanceType 错误提示类型
     */
    fun onDevicePerformancePoor(type: MaxPerformanceType)

    /**
     * 未处理的消息，默认不做处理
     */
    fun onUnhandleMessageReceived(topic: String, bodyJson: String) {}
}
