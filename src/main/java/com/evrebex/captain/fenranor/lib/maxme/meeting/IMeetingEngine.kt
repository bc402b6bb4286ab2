/*
 * Declares the contract for a meeting engine built on the maxme SDK. It covers engine and SDK
 * setup, authentication, joining and leaving, host and role actions, recording, network checks and
 * meeting options. Many actions return nothing and report their outcome later through a Kotlin
 * function callback. Events arrive through nested observer interfaces, and each one is registered
 * and removed through its own add/remove pair on the engine. Nested enums and data classes carry
 * the state handed to those observers, and the constant holders name the string keys and integer
 * codes found in option maps, permission lists and role info.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.lib.maxme.MaxMEResult
import com.evrebex.captain.fenranor.model.banner.BannerResult
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomJoinSessionFailInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomLeaveInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData
import com.fenranor.maxme.model.MaxConfiguration
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMediaType
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxRoomInfo

/**
 * Callback result types differ by action: most hand back a MaxRet, the join calls hand back a
 * MaxMEResult, and leaveMeeting, dismissMeeting, cancelJoinConference and setNickname hand back a
 * bare Int. Callers must therefore read each outcome by the type its own callback declares.
 */
interface IMeetingEngine {
    /**
     * Takes no parameters and is declared apart from init(url, metrics); deInitEngine below is its
     * parameterless counterpart.
     */
    fun initEngine()

    fun deInitEngine()

    /**
     * SDK 初始化
     * @param metrics 服务标识位
     */
    fun init(url: String, metrics: String)

    /**
     * 会话鉴权，结果通过 callback 返回
     * @param token 用户 token
     * @param nickName 用户名（昵称）
     */
    fun authenticate(token: String, nickName: String, callback: (ret: MaxRet) -> Unit)

    /**
     * 更新 token
     */
    fun updateToken(token: String, callback: (ret: MaxRet) -> Unit)

    /**
     * 加入会议
     * @param meetingNum 需要加入的会议号
     * @param muteVideo 是否静音视频
     * @param muteAudio 是否静音音频
     */
    fun joinMeeting(
        meetingNum: String,
        ticket: String = "",
        password: String = "",
        muteVideo: Boolean,
        muteAudio: Boolean,
        callback: (meetingRet: MaxMEResult) -> Unit
    )

    /**
     * 创建并立刻加入会议
     * @param muteVideo 是否静音视频
     * @param muteAudio 是否静音音频
     */
    fun createAndJoinMeeting(
        muteVideo: Boolean,
        muteAudio: Boolean, callback: (meetingRet: MaxMEResult) -> Unit
    )

    /**
     * 离开会议
     */
    fun leaveMeeting(callback: (leaveRet: Int) -> Unit)

    /**
     * 解散会议
     */
    fun dismissMeeting(callback: (leaveRet: Int) -> Unit)

    /**
     * 请求取消入会
     */
    fun cancelJoinConference(callback: (cancelRet: Int) -> Unit)


    /**
     * 将会议中某个用户移除会议
     * @param uid 被移除用户的 uid
     * @param notAllowJoin 是否禁止该用户再次加入
     */
    fun removeParticipant(uid: String, notAllowJoin: Boolean, callback: (ret: MaxRet) -> Unit)


    /**
     * 转移角色
     * @param uid 目标用户 uid
     */
    fun transferRole(uid: String, callback: (ret: MaxRet) -> Unit)

    /**
     * 修改昵称
     * @param nickname 用户的昵称
     * @param callback 操作结果
     */
    fun setNickname(nickname: String, callback: (leaveRet: Int) -> Unit)

    /**
     * 停止云录制
     */
    fun stopCloudRecord(callback: (ret: MaxRet) -> Unit)

    /**
     * 开启云录制
     */
    fun startCloudRecord(callback: (ret: MaxRet) -> Unit)

    /**
     * 将用户设置为主持人或收回主持人
     */
    fun setHost(uid: String, isSetHost: Boolean, callback: (ret: MaxRet) -> Unit)

    /**
     * 设置或取消主会场
     * @param uid: 操作对象的uid
     * @param isMainVenue: true 设置为主会场;  false 取消主会场标记
     * @param callback: 设置结果回调
     */
    fun setMainVenue(
        uid: String,
        isMainVenue: Boolean,
        callback: (ret: MaxRet) -> Unit
    )

    /**
     * 关闭指定用户视频
     */
    fun turnOffRemoteCamera(uid: String, callback: (ret: MaxRet) -> Unit)

    /**
     * 开启指定用户视频
     */
    fun turnOnRemoteCamera(uid: String, callback: (ret: MaxRet) -> Unit)

    /**
     * 回复开启摄像头的请求
     * @param accept 是否同意
     */
    fun replyTurnOnCameraRequest(accept: Boolean, callback: (ret: MaxRet) -> Unit)

    /**
     * 获取网络质量数据（json）
     */
    fun getQualityJson(callback: (netDetection: String) -> Unit)


    /**
     * 开启网络检测
     */
    fun startNetworkDetection()

    /**
     * 关闭网络检测
     */
    fun stopNetworkDetection()

    /**
     * 申请成为主持人
     */
    fun applyHost(key: String, callback: (applyRet: MaxRet) -> Unit)

    /**
     * 设置会议选项
     * @param options 选项键值，键见 MeetingOptions
     * @param callback 操作结果
     */
    fun setOptions(options: Map<String, Int>, callback: (applyRet: MaxRet) -> Unit)


    /**
     *  添加会议状态监听
     */
    fun addMeetingEventListener(listener: IMeetingObserver)

    /**
     *  移除会议状态监听
     */
    fun removeMeetingEventListener(listener: IMeetingObserver)

    /**
     *  添加权益过期监听
     */
    fun addBenefitEventListener(listener: IBenefitObserver)

    /**
     *  移除权益过期监听
     */
    fun removeBenefitEventListener(listener: IBenefitObserver)

    /**
     *  添加角色变化监听
     */
    fun addRoleEventListener(listener: IRoleObserver)

    /**
     *  移除角色变化监听
     */
    fun removeRoleEventListener(listener: IRoleObserver)

    /**
     * 请求云录制状态
     */
    fun requestCloudRecordState()

    /**
     * 请求初始成员列表
     */
    fun requestInitMembers(): Array<MaxMember>?

    /**
     * 请求会议初始状态通知
     */
    fun requestMeetingInitStateNotification()

    /**
     * 请求会议视图设置
     */
    fun requestMeetingViewSetting()

    /**
     * 举手，申请发言
     */
    fun requestSpeaking(callback: (applyRet: MaxRet) -> Unit)

    /**
     * 撤下举手
     */
    fun revokeSpeakingRequest(callback: (applyRet: MaxRet) -> Unit)

    /**
     * 允许发言
     */
    fun permitSpeaking(uid: String, callback: (applyRet: MaxRet) -> Unit)

    /**
     * 禁止发言
     */
    fun rejectSpeaking(uid: String, callback: (applyRet: MaxRet) -> Unit)

    /**
     * 获取会议信息
     */
    fun getSdkMeetingInfo(): SDKMeetingInfo

    /**
     * 获取房间信息
     */
    fun getRoomInfo(): MaxRoomInfo

    /**
     * 切换会议状态
     * Video视频
     * Desktop桌面共享
     * Whiteboard白板共享
     */
    fun switchMeetingState(state: MeetingState, callback: (applyRet: MaxRet) -> Unit)

    /**
     * 本地音频dump开关
     */
    fun toggleAudioDumpBackEnd(isOpen: Boolean)

    /**
     * 本地音频dump开关
     */
    fun toggleAudioDumpFrontEnd(isOpen: Boolean)

    /**
     * 获取白板地址
     */
    val whiteboardAddress: String

    /**
     * 结束指定会话
     * @param sessionId 会话 id
     */
    fun dismissOtherMeeting(sessionId: String, callback: (applyRet: MaxRet) -> Unit)

    /**
     * 获取sdk配置
     * @return 会议配置信息
     */
    fun getConfiguration(): MaxConfiguration

    /**
     * Each add has a remove that takes the same observer type, so a caller should keep the
     * registered instance to pass back when unregistering.
     */
    fun addNetDetectionEventListener(listener: INetDetectionObserver)
    fun removeNetDetectionEventListener(listener: INetDetectionObserver)
    fun addCloudRecordEventListener(listener: ICloudRecordObserver)
    fun removeCloudRecordEventListener(listener: ICloudRecordObserver)
    fun addLocalRecordEventListener(listener: ILocalRecordObserver)
    fun removeLocalRecordEventListener(listener: ILocalRecordObserver)
    fun addInviteMemberEventListener(listener: IInviteMemberObserver)
    fun removeInviteMemberEventListener(listener: IInviteMemberObserver)
    fun addWaitingRoomEventListener(listener: IWaitingRoomObserver)
    fun removeWaitingRoomEventListener(listener: IWaitingRoomObserver)
    fun addBannerInfoEventListener(listener: IBannerInfoObserver)
    fun removeBannerInfoEventListener(listener: IBannerInfoObserver)
    /**
     * The unhandled-message pair follows the same add/remove pattern as the observer pairs above
     * it.
     */
    fun addUnHandlerMsgListener(listener: IUnHandlerMsgObserver)
    fun removeUnHandlerMsgListener(listener: IUnHandlerMsgObserver)

    /**
     * Has a single abstract method with no default body, so every implementer must supply it; both
     * values arrive as plain strings.
     */
    interface IUnHandlerMsgObserver {
        fun onUnHandlerMsg(behavior: String, displayText: String)
    }

    /**
     * onStopBanner carries no data, so an implementer that needs to know which banner ended must
     * keep the BannerResult from the last onStartBanner.
     */
    interface IBannerInfoObserver {
        fun onStartBanner(bannerResult: BannerResult)
        fun onStopBanner()
    }

    /**
     * All five callbacks are abstract, so an implementer must handle each one even if it only
     * needs some of them.
     */
    interface IWaitingRoomObserver {
        fun onMoveToWaitingRoom(data: WaitingRoomSelfData)
        fun onWaitingRoomMemberJoin(member: WaitingRoomMember)
        fun onWaitingRoomMemberLeave(info: WaitingRoomLeaveInfo)
        /**
         * isEnabled gives the waiting room's new on/off state, and the uid comes with it as a
         * separate string.
         */
        fun onWaitingRoomSwitch(isEnabled: Boolean, uid: String)
        fun onWaitingRoomJoinSessionFail(info: WaitingRoomJoinSessionFailInfo)
    }

    /**
     * All three callbacks are abstract and each receives the full InviterMember rather than only
     * an id.
     */
    interface IInviteMemberObserver {
        fun onMemberAttend(member: InviterMember)
        fun onMemberAbsent(member: InviterMember)
        fun onMemberUpdate(member: InviterMember)
    }

    /**
     * Its one callback is abstract, so every implementer must provide it; uid says whose local
     * recording changed.
     */
    interface ILocalRecordObserver {
        /**
         * 本地录制状态变化
         * @param isOpen 是否开启
         */
        fun onLocalRecordStateChanged(uid: String, isOpen: Boolean)
    }

    /**
     * The method has an empty default body, so an implementer may leave it out. status and reason
     * are raw Ints with no code table declared in this interface.
     */
    interface ICloudRecordObserver {
        /**
         * 云录制状态变化
         * @param operatorUid 操作者 uid
         */
        fun onCloudRecordStatus(status: Int, operatorUid: String, reason: Int) {}
    }

    /**
     * Every callback has an empty default body, so an implementer overrides only what it needs.
     * The connect, disconnect and reconnecting callbacks take a MaxMediaType, so their state is
     * tracked per media type, while onSignalConnected has no type.
     */
    interface INetDetectionObserver {
        /**
         * 网络检测进度
         * @param percent 检测进度
         * @param json 检测数据
         */
        fun onChecking(percent: Int, json: String) {}

        /**
         * level is a bare Int per uid, and no scale for it is declared here.
         */
        fun onNetworkSignalChanged(uid: String, level: Int) {}
        fun onConnect(type: MaxMediaType) {}
        fun onDisconnect(type: MaxMediaType) {}
        fun onReconnecting(type: MaxMediaType) {}
        fun onSignalConnected() {}
    }

    /**
     * 会议事件监听
     */
    interface IMeetingObserver {
        /**
         * 会议被取消
         */
        fun onCancelMeeting() {}

        /**
         *  会议被解散
         */
        fun onDismissMeeting() {}

        /**
         * 被主持人移出会议
         */
        fun onRemovedByHost() {}

        /**
         * 成员信息改变
         * @param users 远端/本端成员数据列表
         */
        fun onUsers(users: Array<MaxMember>) {}

        /**
         * 返回最新的会议状态
         * @param state 会议状态实体类
         */
        fun onMeetingInfoUpdate(state: InitMeetingState) {}

        /**
         * 远端成员姓名变动时触发
         *
         */
        fun onUserNameChanged(uid: String, nickname: String) {}

        /**
         * 布局变动回调
         */
        fun onLayoutChanged(layout: String) {}

        /**
         * 房间信息变动回调（roomName房间名称，password密码）
         */
        fun onRoomInfoUpdate(roomName: String, password: String) {}

        /**
         * 视图设置变化
         * @param modeSetting 会议视图设置
         */
        fun onViewSettingUpdate(modeSetting: ViewSetting) {}

        /**
         * 流信息变化
         */
        fun onStreamInfoChange(uid: String, streamInfo: ArrayList<Int>) {}

        /**
         * 有新用户进入会议
         */
        fun onUserJoined(user: MaxMember) {}

        /**
         * 有用户离开会议
         */
        fun onUserLeaved(uid: String, reason: MaxLeaveReason) {}
    }

    /**
     * 权益过期监听
     */
    interface IBenefitObserver {
        /**
         * 权益即将过期
         * @param type 权益类型
         * @param msg 过期提示信息
         * @param isLeaveMeeting 是否离开会议
         */
        fun onBenefitWillExpired(type: Int, msg: String, isLeaveMeeting: Boolean)

        /**
         * 权益已过期
         * @param type 权益类型
         * @param msg 过期提示信息
         * @param isLeaveMeeting 是否离开会议
         */
        fun onBenefitExpired(type: Int, msg: String, isLeaveMeeting: Boolean)
    }

    /**
     * 角色与权限变化监听
     */
    interface IRoleObserver {
        /**
         * 成员角色变化
         * @param roleUpdateInfos 角色更新的数据
         */
        fun onUserRoleUpdate(roleUpdateInfos: ArrayList<RoleUpdateInfo>) {}

        /**
         * @param uid 发起举手的人uid
         */
        fun onUserHandsUp(operationTime: Long, uid: String) {}

        /**
         * @param uid 发起放下举手的人uid
         */
        fun onUserHandsDown(uid: String) {}

        /**
         * 用户被允许发言
         */
        fun onUserPermitSpeaking(uid: String) {}

        /**
         * 用户被拒绝发言
         */
        fun onUserRejectSpeaking(uid: String) {}

        /**
         * 会议设置项变化
         * @param fromUid 操作者 uid
         * @param options 会议设置项Map
         */
        fun onOptionsChanged(fromUid: String, operationTime: Long, options: Map<String, Int>) {}

        /**
         * 移交主会场
         * @param uid 新主会场的uid
         */
        fun onMainVenueChanged(uid: String, fromUid: String) {}

        /**
         * 权限更新回调
         * @param permissions 所有的权限名称
         */
        fun onPermissionUpdate(uuid: String, permissions: ArrayList<String>) {}
    }

    /**
     * 会议场景状态
     */
    enum class MeetingState(val value: Int) {
        /**
         * These Int values are the codes that fromInt maps back to constants.
         */
        Video(0), Desktop(1), Whiteboard(2);

        companion object {
            /**
             * The map is built once from values() and keyed by value; associateBy keeps the last
             * entry for a repeated key, so the codes must stay unique.
             */
            private val map = values().associateBy(MeetingState::value)
            /**
             * Unknown codes fall back to Video instead of throwing. For example, fromInt(1) gives
             * Desktop and fromInt(7) gives Video, so an unrecognised scene is shown as plain
             * video.
             */
            fun fromInt(code: Int) = map[code] ?: Video
        }
    }

    /**
     * 参会者自己的共享状态
     */
    enum class ContentState(val value: Int) {
        /**
         * The Int values are the codes that fromInt below maps back to constants.
         */
        CONTENT_NONE(0),   //没有共享
        CONTENT_PLAY(1),   //共享中
        CONTENT_PAUSE(2);  //暂停共享

        companion object {
            private val map = values().associateBy(ContentState::value)
            /**
             * Unknown codes fall back to CONTENT_NONE, so fromInt(2) gives CONTENT_PAUSE while
             * fromInt(3) gives CONTENT_NONE.
             */
            fun fromInt(code: Int) = map[code] ?: CONTENT_NONE
        }
    }

    /**
     * Keep stops shrinking tools from removing or renaming the class. The fields are var, so a
     * holder can change an instance in place, and anyone else holding the same instance sees that
     * change.
     */
    @Keep
    data class InitMeetingState(
        var state: MeetingState,//当前会议场景状态
        var stateOwner: String //下发共享的参会者id
    )

    /**
     * topic is the only nullable field. options uses the MeetingOptions keys, and meetingState
     * nests InitMeetingState, so data-class equality compares the whole map and the nested state
     * as well.
     */
    @Keep
    data class SDKMeetingInfo(
        var meetingId: String,          //会议 meetingId
        var meetingUid: String,         //会议真实 id
        var topic: String?,   //会议 topic
        var meetingNumber: String,      //会议 number
        var url: String,                //会议 url
        var createTime: Long,           //会议 创建时间
        var duration: Long,             //会议 持续时间
        var options: Map<String, Int>,  //会议 选项
        var times: Long,
        var meetingState: InitMeetingState,            //会议 状态
        var isRejoin: Boolean,          //是否为重新加入的会议
        var mainVenueUid: String,       //主场 uid
        var password: String,          //会议密码
        var contentState: ContentState, //参会者自己是否正在共享
        var isOpenDSSWhiteboard: Boolean //是否开启 DSS 白板
    )

    /**
     * type 取值见 RoleType
     * reason 取值见 RoleReason
     * permissions 权限列表
     */
    @Keep
    data class RoleInfo(
        var type: Int,              //角色类型
        var reason: Int,           //触发原因
        var updatedTime: Long,      //操作时间
        var permissions: ArrayList<String>  //权限列表
    )

    /**
     * uid names the member whose role changed and fromUid names the member who made the change.
     * The role's type and reason are Ints meant to be read against RoleType and RoleReason.
     */
    @Keep
    data class RoleUpdateInfo(
        var uid: String,            //涉及的操作用户
        var fromUid: String,        //操作发起用户
        var role: RoleInfo    //角色信息
    )

    /**
     * Every field has a default, so ViewSetting() gives a Video view with no watermark and empty
     * id and name strings.
     */
    @Keep
    data class ViewSetting(
        var viewState: MeetingState = MeetingState.Video, //会议当前状态
        var enableWatermark: Boolean = false,       //水印状态
        var endpointId: String = "",
        var userId: String = "",
        var nickName: String = "",
        var sessionId: String = ""
    )

    /**
     * These are plain Int constants rather than an enum, so a RoleInfo.type outside 1 to 3 passes
     * through without any error and code reading it needs an else branch.
     */
    @Keep
    class RoleType {
        companion object {
            const val ORGANIZER = 1
            const val HOST = 2
            const val PARTICIPANT = 3
        }
    }

    /**
     * These are Int codes for RoleInfo.reason; like RoleType, values outside them are not rejected
     * anywhere in this file.
     */
    class RoleReason {
        companion object {
            const val DEFAULT = 1
            const val TRANSFERRED = 2
            const val APPOINTED = 3
        }
    }

    /**
     * A key string with two candidate value strings, compared by text equality.
     */
    @Keep
    class SDKWhiteboardType {
        companion object {
            const val KEY = "whiteboardType"
            const val VALUE_DS = "whiteboardType_ds"
            const val VALUE_DSS = "whiteboardType_dss"
        }
    }

    /**
     * These are the String keys of the Int-valued maps used by setOptions, onOptionsChanged and
     * SDKMeetingInfo.options.
     */
    @Keep
    class MeetingOptions {
        companion object {
            /**
             * Several keys here end in "Enabled", while the like-named RolePermissions strings end
             * in "Enable". The two classes hold different texts under similar names, so the class
             * must always be stated.
             */
            const val WAITING_ROOM_ENABLED = "waitingRoomEnabled"
            const val LOCKED = "locked"
            const val MUTED = "muted"           //会议作为开关使用，值标识为 1 / 0
            const val JOIN_AUTO_MUTE_TYPE = "autoMuteType"      //入会默认开麦的类型
            const val SHARE_OPTION = "shareOption"
            const val MARK_OPTION = "markOption"                    //会议权限设置 标注
            /**
             * This text is identical to RolePermissions.CHANGE_NICK_NAME_ENABLE, so the same
             * string serves both as an option key and as a permission name.
             */
            const val ALLOW_SELF_CHANGE_NICKNAME = "allowSelfChangeNickname"
            const val UNMUTE_SELF_ENABLED = "unmuteSelfEnabled"
            const val WHITE_BOARD_OPTION = "whiteBoardOption"   //会议权限设置  白板共享
            /**
             * This has the same constant name as RolePermissions.TURN_ON_VIDEO_SELF_ENABLE, but
             * the text differs by a trailing "d". Importing both unqualified would clash, and
             * swapping them would never match.
             */
            const val TURN_ON_VIDEO_SELF_ENABLE   = "turnOnVideoSelfEnabled"     //会议权限设置 自己开启视频
        }
    }

    /**
     * These are Int codes 0 to 2; only CLOSE carries an explanation here.
     */
    @Keep
    class JoinAutoMuteState {
        companion object {
            const val CLOSE = 0                     //入会不自动开麦
            const val OPEN = 1
            const val MORE_AUTO_OPEN = 2
        }
    }

    /**
     * The names are matched by exact text against permission lists such as RoleInfo.permissions
     * and onPermissionUpdate's list, so a one-letter difference never matches.
     */
    @Keep
    class RolePermissions {
        companion object {
            const val LOCAL_VIDEO_OPERATION = "localVideoOperationEnable"  // 允许取消关闭本地视频
            const val LOCAL_AUDIO_OPERATION = "localAudioOperationEnable"  // 允许取消关闭本地音频
            const val MUTE_ALL_ENABLE = "muteAllEnable"  // 允许全体静音
            const val MUTE_ALL_SPEAKER_ENABLE = "muteAllSpeakerEnable"  // 静音所有人
            const val UNMUTE_ALL_SPEAKER_ENABLE = "unmuteAllSpeakerEnable"  // 解静音所有人
            const val REMOTE_VIDEO_OPERATION = "remoteVideoOperationEnable"  // 允许取消关闭远程视频
            const val REMOTE_AUDIO_OPERATION = "remoteAudioOperationEnable"  // 允许取消关闭远程音频
            const val CLOSE_SHARE_OPERATION = "closeShareEnable"  // 允许停止共享
            const val MARK_OPERATION = "markEnable"  // 允许使用标注
            const val OPEN_SHARE_OPERATION = "openShareEnable"  // 允许开始共享
            /**
             * MUTE_SELF_SPEAKER_ENABLE, UNMUTE_SELF_ENABLE and UNMUTE_SELF_SPEAKER_ENABLE are
             * three distinct strings and must not be used in place of one another.
             */
            const val MUTE_SELF_SPEAKER_ENABLE = "muteSelfSpeakerEnable"  // 允许静音自己
            const val MUTE_OTHER_SPEAKER_ENABLE = "muteOtherSpeakerEnable"  // 允许静音他人
            const val UNMUTE_SELF_ENABLE  = "unmuteSelfEnable"  // 允许解除静音自己
            const val UNMUTE_OTHER_SPEAKER_ENABLE = "unmuteOtherSpeakerEnable"  // 允许解除静音他人
            const val APPLY_MASTER_ENABLE = "applyMasterEnable"  // 允许申请主持人
            const val TRANSFER_ROLE_ENABLE = "transferRoleEnable"  // 允许转移角色
            const val LOCKED_ENABLE = "lockedEnable"  // 允许锁定会议
            const val UNMUTE_SELF_SPEAKER_ENABLE = "unmuteSelfSpeakerEnable"  // 允许解禁自己发言（无发言权限时）
            /**
             * This string breaks the "…Enable" pattern of its neighbours and equals
             * MeetingOptions.ALLOW_SELF_CHANGE_NICKNAME.
             */
            const val CHANGE_NICK_NAME_ENABLE = "allowSelfChangeNickname"  // 允许更改自己昵称
            const val TURN_ON_VIDEO_SELF_ENABLE = "turnOnVideoSelfEnable"  // 允许开启自己视频
            const val TURN_ON_VIDEO_OTHER_ENABLE = "turnOnVideoOtherEnable"  // 允许开启他人视频
            const val TURN_OFF_VIDEO_SELF_ENABLE = "turnOffVideoSelfEnable"  // 允许关闭自己视频
            const val TURN_OFF_VIDEO_OTHER_ENABLE = "turnOffVideoOtherEnable"  // 允许关闭他人视频
            const val OPEN_WHITE_BOARAD_OPERATION = "openWhiteBoardEnable"  // 允许开启白板
            const val CLOSE_WHITE_BOARAD_OPERATION = "closeWhiteBoardEnable"  // 允许停止白板
            /**
             * This string, unlike most entries here, has no "Enable" suffix.
             */
            const val STICKY_ENDPOINT_ON_TOP = "stickyEndpointOnTop"  // 停留端点置顶
            const val SET_MARK_OPTION_ENABLE = "setMarkOptionEnable"  // 设置标注工具权限是否可用
            /**
             * This differs from MeetingOptions.WAITING_ROOM_ENABLED only by the final "d", both in
             * the constant name and in the string.
             */
            const val WAITING_ROOM_ENABLE = "waitingRoomEnable"  // 允许使用等候室
        }
    }
}
