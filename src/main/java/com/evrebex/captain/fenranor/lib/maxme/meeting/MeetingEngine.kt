/*
 * Connects the app's IMeetingEngine calls to the MaxRoom and MaxNetDetection SDK objects. App
 * requests such as join, leave, role changes, recording and camera control are handed to
 * runOnServiceThread, and their MaxRet results go back through Kotlin callbacks. The engine also
 * registers itself as the SDK's room, role, recording, benefit and network-detection observer.
 * Each SDK callback is logged, sometimes cached, wrapped in a small action object and sent through
 * the matching notify method to one of ten CopyOnWriteArrayList observer lists. A few values are
 * cached so that listeners who register late can fetch them through the request methods: media
 * pattern, cloud record status, view setting, members and latest permissions. Messages the SDK
 * leaves unhandled are routed by topic string to invite-member, waiting-room, banner or fallback
 * handlers, which parse the body with Gson or JSONObject.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import android.content.Context
import android.os.Build
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.BaseEngine
import com.evrebex.captain.fenranor.lib.maxme.MaxMEResult
import com.evrebex.captain.fenranor.model.banner.BannerResult
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.meeting.InviterMemberInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomJoinSessionFailInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomLeaveInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSelfData
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomSwitch
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.MaxUtil
import com.evrebex.captain.fenranor.utils.UserHelper
import com.evrebex.captain.fenranor.utils.VersionUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxNetDetection
import com.fenranor.maxme.MaxParameters
import com.fenranor.maxme.MaxRoom
import com.fenranor.maxme.model.MaxBenefitInfo
import com.fenranor.maxme.model.MaxBenefitMsgType
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxConfiguration
import com.fenranor.maxme.model.MaxConnectionState
import com.fenranor.maxme.model.MaxDNSConfig
import com.fenranor.maxme.model.MaxJoinOption
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMediaPattern
import com.fenranor.maxme.model.MaxMediaType
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxPerformanceType
import com.fenranor.maxme.model.MaxPlatform
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxRoomInfo
import com.fenranor.maxme.model.MaxViewSetting
import com.fenranor.maxme.model.RoleDetail
import com.fenranor.maxme.observer.MaxBenefitObserver
import com.fenranor.maxme.observer.MaxCloudRecordObserver
import com.fenranor.maxme.observer.MaxLocalRecordObserver
import com.fenranor.maxme.observer.MaxNetDetectionObserver
import com.fenranor.maxme.observer.MaxRoleObserver
import com.fenranor.maxme.observer.MaxRoomObserver
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ScheduledExecutorService
import org.json.JSONObject
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.*
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IBenefitObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IRoleObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.ICloudRecordObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.ILocalRecordObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.INetDetectionObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IInviteMemberObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IWaitingRoomObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IBannerInfoObserver
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.IUnHandlerMsgObserver

private const val TAG = "MeetingEngine"

/**
 *  会议引擎类
 */
class MeetingEngine(
    context: Context,
    executorService: ScheduledExecutorService?,
    workerExecutorService: ScheduledExecutorService?
) : BaseEngine(executorService, workerExecutorService),
    IMeetingEngine,
    MaxRoomObserver,
    MaxRoleObserver,
    MaxCloudRecordObserver,
    MaxLocalRecordObserver,
    MaxBenefitObserver,
    MaxNetDetectionObserver {

    /**
     * The topic strings are compared with exact equality in onUnhandleMessageReceived to pick a
     * handler. The three private keys name the fields read from the fallback JSON object in that
     * method's default branch.
     */
    companion object {
        private const val FALLBACK = "fallback"
        private const val BEHAVIOR = "behavior"
        private const val DISPLAY_TEXT = "displayText"

        //banner event key
        const val MEETING_START_BANNER = "meeting.confservice.session.start_banner"
        const val MEETING_STOP_BANNER = "meeting.confservice.session.stop_banner"
        //邀请成员
        const val ON_INVITE_MEMBER_UPDATE = "meeting.confservice.session.member.absent_reason_update"
        const val ON_INVITE_MEMBER_REMOVE = "meeting.confservice.session.member_remove"
        const val ON_INVITE_MEMBER_ATTEND = "meeting.confservice.session.member.attend"
        const val ON_INVITE_MEMBER_ABSENT = "meeting.confservice.session.member.absent"

        //候会室
        const val ON_WAITING_ROOM_SWITCH = "meeting.confservice.waiting_room.switch"
        const val ON_WAITING_ROOM_MEMBER_JOIN = "meeting.confservice.waiting_room.member_join"
        const val ON_WAITING_ROOM_MEMBER_LEAVE = "meeting.confservice.waiting_room.member_leave"
        const val ON_WAITING_ROOM_JOIN_SESSION_FAIL =
            "meeting.confservice.waiting_room.join_session_fail"
        const val ON_MOVE_TO_WAITING_ROOM = "meeting.confservice.scheduler_center.move_to_waiting_room"

        /**
         * This is not a topic. It is the key under which onPermissions stores its replay runnable
         * in mListenersRunnableMap, so each newer permissions update replaces the previous one.
         */
        const val ON_PERMISSION_UPDATE = "onPermissionUpdate"

        val BENEFIT_ERRORS = arrayOf(
            403103006, 403103008, 403103009, 403103014, 403103015, 403103010,
            403103011, 403103012, 403103017
        )
    }

    /**
     * MaxNetDetectionProvider creates this on first access. initEngine uses it to register the
     * observer, and startNetworkDetection and stopNetworkDetection reuse the same instance.
     */
    private val mMaxNetDetection: MaxNetDetection by lazy(MaxNetDetectionProvider)

    /**
     * MaxRoomProvider builds this on first access, and every room call in this class goes to that
     * single instance. It is internal, so other code in the module reaches the same room.
     */
    internal val mMaxRoom: MaxRoom by lazy(MaxRoomProvider)

    //region 参数定义
    private var mInitMeetingState: InitMeetingState? = null

    /**
     * requestMeetingViewSetting replays this when it is non-null. This class only ever assigns
     * null to it, at the start of each create or join, so any non-null value is set from outside
     * these methods.
     */
    var mInitViewSetting: ViewSetting? = null
    /**
     * A value of -1 means no cloud record status has arrived since the last create, join or
     * cancel. onCloudRecordStatus overwrites it, and requestCloudRecordState replays it only when
     * it is not -1.
     */
    private var mInitCloudRecordStatus = -1
    /**
     * Holds the uuid from the latest onMainVenue callback; it stays empty until one arrives.
     */
    var mMainVenueUid = ""
    private val mContext: Context = context


    //监听event暂存
    private val mListenersRunnableMap = HashMap<String, ListenerEventRunnable>()

    /**
     * Each observer list is a CopyOnWriteArrayList, so the notify methods iterate a snapshot while
     * listeners are added or removed from other threads. A listener removed during a dispatch
     * still receives the event that is being delivered.
     */
    private val mMeetingObserverListeners = CopyOnWriteArrayList<IMeetingObserver>()
    private val mBenefitObserverListeners = CopyOnWriteArrayList<IBenefitObserver>()
    private val mRoleObserverListeners = CopyOnWriteArrayList<IRoleObserver>()
    private val mCloudRecordObserverListeners = CopyOnWriteArrayList<ICloudRecordObserver>()
    private val mLocalRecordObserverListeners = CopyOnWriteArrayList<ILocalRecordObserver>()
    private val mNetDetectionObserverListeners = CopyOnWriteArrayList<INetDetectionObserver>()
    private val mInviteMemberObserverListeners = CopyOnWriteArrayList<IInviteMemberObserver>()
    private val mWaitingRoomObserverListeners = CopyOnWriteArrayList<IWaitingRoomObserver>()
    private val mUnHandlerMsgObserverListeners = CopyOnWriteArrayList<IUnHandlerMsgObserver>()
    private val mBannerInfoObserverListeners = CopyOnWriteArrayList<IBannerInfoObserver>()

    /**
     * This flag gates requestInitMembers. This class only sets it to false: after a successful
     * cancel, leave or dismiss, and in onEndUp. It is public, and the join callbacks are given the
     * engine itself.
     */
    var mInMeeting: Boolean = false

    var mIsOpenDSSWhiteboard = false
    /**
     * Holds the last array delivered by onMembers. It starts empty, and requestInitMembers returns
     * this same array while in a meeting.
     */
    private var mMembers = arrayOf<MaxMember>()

    private var mRscHost = ""
    private var mAccessToken = ""
    //endregion 参数定义

    //region 添加、移除Listener操作
    override fun addMeetingEventListener(listener: IMeetingObserver) {
        AppLogger.verboseWithTag("MeetingEngine", "add mMeetingControlListeners: $listener")
        if (!mMeetingObserverListeners.contains(listener)) {
            mMeetingObserverListeners.add(listener)
        }
    }

    /**
     * Besides dropping the listener, this empties the replay map. A role observer added afterwards
     * therefore gets no permissions replay until the next onPermissions call.
     */
    override fun removeMeetingEventListener(listener: IMeetingObserver) {
        if (mMeetingObserverListeners.contains(listener)) {
            mMeetingObserverListeners.remove(listener)
        }
        synchronized(mListenersRunnableMap) { mListenersRunnableMap.clear() }
    }

    override fun addBenefitEventListener(listener: IBenefitObserver) {
        if (!mBenefitObserverListeners.contains(listener)) {
            mBenefitObserverListeners.add(listener)
        }
    }

    override fun removeBenefitEventListener(listener: IBenefitObserver) {
        if (mBenefitObserverListeners.contains(listener)) {
            mBenefitObserverListeners.remove(listener)
        }
    }

    /**
     * Only a newly added role listener gets a replay. Each stored runnable is given this listener
     * and its run() is called directly, on the calling thread and inside the map lock, not through
     * runOnServiceThread as live events are.
     */
    override fun addRoleEventListener(listener: IRoleObserver) {
        if (!mRoleObserverListeners.contains(listener)) {
            mRoleObserverListeners.add(listener)
            synchronized(mListenersRunnableMap) {
                mListenersRunnableMap.forEach { entry: Map.Entry<String, ListenerEventRunnable> ->
                    entry.value.setRoleEventListener(listener)
                    entry.value.run()
                }
            }
        }
    }

    /**
     * Removing a role listener leaves the replay map untouched, unlike removeMeetingEventListener.
     */
    override fun removeRoleEventListener(listener: IRoleObserver) {
        if (mRoleObserverListeners.contains(listener)) {
            mRoleObserverListeners.remove(listener)
        }
    }

    override fun addCloudRecordEventListener(listener: ICloudRecordObserver) {
        if (!mCloudRecordObserverListeners.contains(listener)) {
            mCloudRecordObserverListeners.add(listener)
        }
    }

    override fun removeCloudRecordEventListener(listener: ICloudRecordObserver) {
        if (mCloudRecordObserverListeners.contains(listener)) {
            mCloudRecordObserverListeners.remove(listener)
        }
    }

    override fun addLocalRecordEventListener(listener: ILocalRecordObserver) {
        if (!mLocalRecordObserverListeners.contains(listener)) {
            mLocalRecordObserverListeners.add(listener)
        }
    }

    override fun removeLocalRecordEventListener(listener: ILocalRecordObserver) {
        if (mLocalRecordObserverListeners.contains(listener)) {
            mLocalRecordObserverListeners.remove(listener)
        }
    }

    /**
     * The add and remove calls for network detection are logged at info level, which makes
     * registration order visible in the logs.
     */
    override fun addNetDetectionEventListener(listener: INetDetectionObserver) {
        AppLogger.infoWithTag("MeetingEngine", "addNetDetectionEventListener")
        if (!mNetDetectionObserverListeners.contains(listener)) {
            mNetDetectionObserverListeners.add(listener)
        }
    }

    override fun removeNetDetectionEventListener(listener: INetDetectionObserver) {
        AppLogger.infoWithTag("MeetingEngine", "removeNetDetectionEventListener")
        if (mNetDetectionObserverListeners.contains(listener)) {
            mNetDetectionObserverListeners.remove(listener)
        }
    }

    override fun addInviteMemberEventListener(listener: IInviteMemberObserver) {
        if (!mInviteMemberObserverListeners.contains(listener)) {
            mInviteMemberObserverListeners.add(listener)
        }
    }

    override fun removeInviteMemberEventListener(listener: IInviteMemberObserver) {
        if (mInviteMemberObserverListeners.contains(listener)) {
            mInviteMemberObserverListeners.remove(listener)
        }
    }

    override fun addBannerInfoEventListener(listener: IBannerInfoObserver) {
        if (!mBannerInfoObserverListeners.contains(listener)) {
            mBannerInfoObserverListeners.add(listener)
        }
    }

    override fun removeBannerInfoEventListener(listener: IBannerInfoObserver) {
        if (mBannerInfoObserverListeners.contains(listener)) {
            mBannerInfoObserverListeners.remove(listener)
        }
    }

    override fun addWaitingRoomEventListener(listener: IWaitingRoomObserver) {
        if (!mWaitingRoomObserverListeners.contains(listener)) {
            mWaitingRoomObserverListeners.add(listener)
        }
    }

    override fun removeWaitingRoomEventListener(listener: IWaitingRoomObserver) {
        if (mWaitingRoomObserverListeners.contains(listener)) {
            mWaitingRoomObserverListeners.remove(listener)
        }
    }

    override fun addUnHandlerMsgListener(listener: IUnHandlerMsgObserver) {
        AppLogger.verboseWithTag("MeetingEngine", "addUnHandlerMsgListener: $listener")
        if (!mUnHandlerMsgObserverListeners.contains(listener)) {
            mUnHandlerMsgObserverListeners.add(listener)
        }
    }

    override fun removeUnHandlerMsgListener(listener: IUnHandlerMsgObserver) {
        if (mUnHandlerMsgObserverListeners.contains(listener)) {
            mUnHandlerMsgObserverListeners.remove(listener)
        }
    }

    //endregion

    override val whiteboardAddress: String
        get() =
            //需要获取白板地址通道，由maxme给出
            mMaxRoom.getRoomInfo().dataSrvAddr


    //region impl
    override fun initEngine() {
        AppLogger.infoWithTag("MeetingEngine", "init meeting Engine")
        // The whole setup runs inside the service block. The replay map is cleared first so no
        // stored permissions survive re-initialisation. The engine then registers itself with the
        // room as room, cloud-record, local-record, role and benefit observer, and with the net
        // detector as its observer.
        runOnServiceThread {
            synchronized(mListenersRunnableMap) { mListenersRunnableMap.clear() }
            mMaxRoom.setRoomObserver(this)
            mMaxRoom.setCloudRecordObserver(this)
            mMaxRoom.setLocalRecordObserver(this)
            mMaxRoom.setRoleObserver(this)
            mMaxRoom.setBenefitObserver(this)
            mMaxNetDetection.setNetDetectionObserver(this)
            //设置dns系统解析策略
            val sysDnsConfig = MaxDNSConfig()
            sysDnsConfig.type = MaxDNSConfig.DNSType.System
            //设置dns httpdns解析策略
            val httpDnsConfig = MaxDNSConfig()
            httpDnsConfig.type = MaxDNSConfig.DNSType.HTTPDNS
            httpDnsConfig.httpDNS.vendor = MaxDNSConfig.HTTPDNSVendor.Aliyun
            httpDnsConfig.httpDNS.aliyun.serverIP = "203.107.1.33"
            httpDnsConfig.httpDNS.aliyun.accountID = "<HTTPDNS_ACCOUNT_ID>"
            httpDnsConfig.httpDNS.aliyun.authRequired = false
            AppLogger.infoWithTag(
                "MeetingEngine",
                "http dns server ip: " + httpDnsConfig.httpDNS.aliyun.serverIP
                    .toString() + "  dns account id: " + httpDnsConfig.httpDNS.aliyun.accountID
            )
            // The system entry is stored under key 0 and the HTTP DNS entry under key 1, and
            // MaxApiEngine.setDNSConfig receives both. MaxApiEngine decides how the two keys are
            // used.
            val maps = mapOf(0 to sysDnsConfig, 1 to httpDnsConfig)
            MaxApiEngine.setDNSConfig(maps)
        }
    }

    override fun deInitEngine() {
        AppLogger.infoWithTag("MeetingEngine", "deInit meeting Engine")
    }

    override fun init(url: String, metrics: String) {
        AppLogger.infoWithTag("MeetingEngine", "init url: $url metrics: $metrics")
        // The headers are built on the caller's thread. The client version and device model are
        // read once here, and the same map is later handed to MaxParameters inside the service
        // block.
        val clientVer = VersionUtil.getVersionName()
        val header = HashMap<String, String>()
        header["x-platform-type"] = "board"
        header["x-device-product"] = "SYNEVEL"
        header["x-device-info"] = Build.MODEL
        header["x-client-ver"] = clientVer
        AppLogger.infoWithTag(
            "MeetingEngine",
            "authenticate setHttpHeaders platformType: " + header["x-platform-type"] +
                    " deviceInfo: " + header["x-device-info"] + " deviceProduct: " + header["x-device-product"] +
                    " clientVer: " + header["x-client-ver"] + " "
        )
        // The URL becomes both the SDK server and the stored mRscHost, and the Android hub
        // platform is declared. MaxApiEngine.init then receives the whole parameter set.
        runOnServiceThread {
            mRscHost = url
            val maxParameters = MaxParameters()
            maxParameters.server = url
            maxParameters.metricsSvr = metrics
            maxParameters.platform = MaxPlatform.PLATFORM_ANDROID_HUB
            maxParameters.headers = header
            MaxApiEngine.init(maxParameters)
        }
    }

    override fun authenticate(token: String, nickName: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "authenticate nickName: $nickName")
        // The token is only ever logged as ***, both here and inside the service block.
        AppLogger.verboseWithTag("MeetingEngine", "authenticate token: ***")

        runOnServiceThread {
            AppLogger.verboseWithTag(
                "MeetingEngine",
                "inside authenticate nickName: $nickName token: ***"
            )
            // The token is stored before MaxApiEngine.authenticate is called. That call returns
            // its MaxRet directly, so the caller's callback fires inside the same service block
            // with both the code and the message.
            mAccessToken = token
            val ret = MaxApiEngine.authenticate(token, nickName)
            AppLogger.infoWithTag(
                "MeetingEngine",
                "authenticate result ret: ${ret.code} msg: ${ret.msg}"
            )
            callback.invoke(ret)
        }
    }

    override fun getRoomInfo(): MaxRoomInfo {
        // This reads the room info straight from the room on the caller's thread, without
        // runOnServiceThread.
        return mMaxRoom.getRoomInfo()
    }

    override fun updateToken(token: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "updateToken")
        AppLogger.verboseWithTag("MeetingEngine", "updateToken token: ***")
        // This follows the same shape as authenticate: store the token, call
        // MaxApiEngine.updateToken, and hand its whole MaxRet to the callback.
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside updateToken token: ***")
            mAccessToken = token
            val ret = MaxApiEngine.updateToken(token)
            AppLogger.infoWithTag(
                "MeetingEngine",
                "updateToken result ret: ${ret.code} msg: ${ret.msg}"
            )
            callback.invoke(ret)
        }
    }

    override fun setNickname(nickname: String, callback: (Int) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "setNickname: $nickname")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside setNickname: $nickname")
            // The avatar argument is always an empty string, and the callback receives only the
            // numeric ret.code, not the message.
            val ret = MaxApiEngine.updateNicknameAndAvatar(nickname, "")
            AppLogger.infoWithTag(
                "MeetingEngine",
                "setNickname ret: ${ret.code} msg: ${ret.msg}"
            )
            callback.invoke(ret.code)
        }
    }

    override fun getConfiguration(): MaxConfiguration {
        // The !! makes this throw a NullPointerException whenever MaxApiEngine.configuration()
        // returns null.
        return MaxApiEngine.configuration()!!
    }

    override fun createAndJoinMeeting(
        muteVideo: Boolean,
        muteAudio: Boolean,
        callback: (MaxMEResult) -> Unit
    ) {
        // The cached per-meeting state is reset on the caller's thread before the create is
        // queued. Until the new meeting reports, requestCloudRecordState and
        // requestMeetingViewSetting replay nothing.
        mInitCloudRecordStatus = -1
        mInitViewSetting = null
        AppLogger.infoWithTag(
            "MeetingEngine",
            "=============== begin create and join meeting ==============="
        )
        runOnServiceThread {
            val joinOption = MaxJoinOption()
            joinOption.muteAudio = muteAudio
            joinOption.muteVideo = muteVideo
            AppLogger.infoWithTag(
                "MeetingEngine",
                "createAndJoinMeeting：muteAudio: " + joinOption.muteAudio + " muteVideo: " + joinOption.muteVideo
            )
            // The result reaches the caller through CreateAndJoinMeetingCallback, which receives
            // the engine as well as the caller's callback.
            mMaxRoom.create(joinOption, CreateAndJoinMeetingCallback(this, callback))
        }
    }

    override fun joinMeeting(
        meetingNum: String,
        ticket: String,
        password: String,
        muteVideo: Boolean,
        muteAudio: Boolean,
        callback: (MaxMEResult) -> Unit
    ) {
        // As in createAndJoinMeeting, the cloud record status and view setting are cleared before
        // the join is queued.
        mInitCloudRecordStatus = -1
        mInitViewSetting = null
        AppLogger.infoWithTag("MeetingEngine", "=============== begin join meeting ===============")
        runOnServiceThread {
            val joinOption = MaxJoinOption()
            // meetingNum goes into the option's no field, while ticket and password are passed
            // unchanged. The password appears only as *** in the log below.
            joinOption.apply {
                this.muteVideo = muteVideo
                this.muteAudio = muteAudio
                this.no = meetingNum
                this.ticket = ticket
                this.password = password
            }
            AppLogger.infoWithTag(
                "MeetingEngine",
                "joinMeeting muteVideo: " + joinOption.muteVideo +
                        ", muteAudio: " + joinOption.muteAudio + ", meetingNum: " + joinOption.no +
                        " password: ***"
            )
            // JoinMeetingCallback is given the engine and the caller's callback, and reports the
            // join result.
            mMaxRoom.join(joinOption, JoinMeetingCallback(this, callback))
        }
    }

    override fun cancelJoinConference(callback: (Int) -> Unit) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "=============== begin cancel join meeting ==============="
        )
        // Only the cloud record cache is reset here; the view setting keeps its value.
        mInitCloudRecordStatus = -1
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside cancel join")
            // cancelJoin returns synchronously. Only code 0 clears mInMeeting, and the callback
            // receives the code whether it is 0 or not.
            val ret = mMaxRoom.cancelJoin()
            AppLogger.infoWithTag(
                "MeetingEngine",
                "Cancel join meeting code: " + ret.code + " msg: " + ret.msg
            )
            if (ret.code == 0) {
                mInMeeting = false
                AppLogger.verboseWithTag(
                    "MeetingEngine",
                    "=============== Cancel join meeting success ==============="
                )
            }
            callback.invoke(ret.code)
        }
    }

    override fun leaveMeeting(callback: (Int) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "leave meeting")
        runOnServiceThread {
            AppLogger.infoWithTag("MeetingEngine", "inside leave meeting")
            // leave reports its result through an SDK callback. mInMeeting becomes false only when
            // that code is 0, and the caller gets the raw code in either case.
            mMaxRoom.leave(object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    if (ret.code == 0) {
                        mInMeeting = false
                    }
                    callback.invoke(ret.code)
                }
            })
        }
    }

    override fun dismissMeeting(callback: (Int) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "dismiss meeting")
        runOnServiceThread {
            AppLogger.infoWithTag("MeetingEngine", "inside dismiss meeting")
            // This follows the same pattern as leaveMeeting, but uses dismiss, and mInMeeting is
            // again cleared only on code 0.
            mMaxRoom.dismiss(object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    if (ret.code == 0) {
                        mInMeeting = false
                    }
                    callback.invoke(ret.code)
                }
            })
        }
    }

    override fun dismissOtherMeeting(sessionId: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "dismissOtherMeeting sessionId: $sessionId")
        runOnServiceThread {
            AppLogger.infoWithTag("MeetingEngine", "inside dismissOtherMeeting sessionId: $sessionId")
            // This targets a session by its id and, unlike dismissMeeting, leaves mInMeeting
            // alone; the full MaxRet is forwarded.
            mMaxRoom.dismissSession(sessionId, object : MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "dismissOtherMeeting ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun transferRole(uid: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "transferRole uid: $uid")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside transferRole uid: $uid")
            // The SDK result is logged with the uid and forwarded unchanged, and no local role
            // state is changed here.
            mMaxRoom.transferRole(uid, object : MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "transferRole uid: $uid ret: ${ret.code} message = ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun setMainVenue(uid: String, isMainVenue: Boolean, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "setMainVenue uid: $uid, isMainVenue: $isMainVenue"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                "MeetingEngine",
                "inside setMainVenue uid: $uid, isMainVenue: $isMainVenue"
            )
            // mMainVenueUid is not changed here; only the onMainVenue callback updates it.
            mMaxRoom.setMainVenue(uid, isMainVenue, object : MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "setMainVenue uid: $uid isMainVenue: $isMainVenue code: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun setHost(uid: String, isSetHost: Boolean, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "setHost uid: $uid isHost: $isSetHost")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside setHost uid: $uid isHost: $isSetHost")
            // A single callback object serves both branches. When isSetHost is true the uid is
            // appointed as host, and when it is false the host is removed from that uid.
            val maxCallback = object : MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "setHost uid: $uid isSetHost: $isSetHost code: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            }
            if (isSetHost) {
                mMaxRoom.appointHost(uid, maxCallback)
            } else {
                mMaxRoom.removeHost(uid, maxCallback)
            }
        }

    }

    override fun removeParticipant(uid: String, notAllowJoin: Boolean, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "removeParticipant uid: $uid, not allow to join again: $notAllowJoin"
        )
        runOnServiceThread {
            AppLogger.verboseWithTag(
                "MeetingEngine", "inside removeParticipant uid: $uid, not allow to join again: $notAllowJoin"
            )
            // The flag passed to the SDK is the inverse of notAllowJoin. removeParticipant(uid,
            // true, cb) calls kickUser(uid, false, cb), and notAllowJoin false sends true.
            mMaxRoom.kickUser(uid, !notAllowJoin, object :MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "removeParticipant uid: $uid notAllowJoin: $notAllowJoin ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    /**
     * This and the three speaking methods below share one pattern: call the room method inside the
     * service block, log the result with the uid where there is one, and forward the MaxRet
     * unchanged.
     */
    override fun requestSpeaking(callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "requestSpeaking")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside requestSpeaking")
            mMaxRoom.requestSpeaking(object : MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "requestSpeaking ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun revokeSpeakingRequest(callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "revokeSpeakingRequest")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside revokeSpeakingRequest")
            mMaxRoom.revokeSpeakingRequest(object :MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "revokeSpeakingRequest ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun permitSpeaking(uid: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "permitSpeaking uid: $uid")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside permitSpeaking uid: $uid")
            mMaxRoom.permitSpeaking(uid, object :MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "permitSpeaking uid: $uid ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun rejectSpeaking(uid: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "rejectSpeaking uid: $uid")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside rejectSpeaking uid: $uid")
            mMaxRoom.rejectSpeaking(uid, object :MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "rejectSpeaking uid: $uid ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun setOptions(options: Map<String, Int>, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "setOptions $options")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside setOptions $options")
            // The option map is passed to the room as given and logged in full, both before the
            // call and with its result.
            mMaxRoom.setOptions(options, object :MaxCallback{
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "setOptions $options code: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                    return
                }
            })
        }
    }

    override fun getSdkMeetingInfo(): SDKMeetingInfo {
        // This reads the room info synchronously on the caller's thread and converts it with
        // MaxUtil.transformFromConferenceInfo.
        val conferenceInfo = mMaxRoom.getRoomInfo()
        return MaxUtil.transformFromConferenceInfo(conferenceInfo)
    }

    override fun requestMeetingInitStateNotification() {
        // This replays the last media pattern from onMediaPattern to every meeting observer. If no
        // pattern has arrived since the engine was built, it only writes a log line.
        if (mInitMeetingState != null) {
            AppLogger.infoWithTag(
                "MeetingEngine",
                "Notifying init onMeetingInfoUpdate: state is: $mInitMeetingState out"
            )
            notifyMeetingObserverEvent { iMeetingObserver ->
                AppLogger.infoWithTag("MeetingEngine", "Notifying init onMeetingInfoUpdate: it: $iMeetingObserver")
                iMeetingObserver.onMeetingInfoUpdate(mInitMeetingState!!)
            }
        } else {
            AppLogger.infoWithTag("MeetingEngine", "No init state to be notify...")
        }
    }

    override fun requestInitMembers(): Array<MaxMember>? {
        // Returns the array from the latest onMembers only while mInMeeting is true, and null
        // otherwise. If no onMembers call has arrived yet, the result is the initial empty array.
        if (mInMeeting) {
            return mMembers
        }
        return null
    }


    override fun switchMeetingState(state: MeetingState, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "switch meeting state >>> ${state.name}")
        runOnServiceThread {
                AppLogger.verboseWithTag("MeetingEngine", "inside switch meeting state >>> ${state.name}")
                // MaxMediaPattern.getEnum converts the MeetingState value to the SDK enum. The
                // observers' view of the state changes only when onMediaPattern later reports the
                // new pattern.
                mMaxRoom.updateRoomViewStatus(
                    MaxMediaPattern.getEnum(state.value),
                    object : MaxCallback {
                        override fun callback(ret: MaxRet) {
                            AppLogger.infoWithTag(
                                "MeetingEngine",
                                "switch meeting state >>> ${state.name} ret = ${ret.code} message= ${ret.msg}"
                            )
                            callback.invoke(ret)
                            return
                        }
                    })
        }
    }


    override fun onUserJoin(member: MaxMember) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onUserJoin user name: ${member.nickName} uuid: ${member.uuid} userId: ${member.userId} deviceId: ${member.deviceId}" +
                    " platformType = ${member.platform} osType = ${member.osType}"
        )
        // The joined member is passed through to meeting observers unchanged.
        notifyMeetingObserverEvent(UserJoinedAction(member))
    }

    override fun onUserLeave(uid: String, reason: MaxLeaveReason) {
        AppLogger.infoWithTag("MeetingEngine", "onUserLeave uid: $uid reason : $reason")

        // Only a kick is checked against DaggerGraph.meeting.meetingInfo.meetingUID. A match
        // notifies onRemovedByHost, while a kick of any other uid becomes onUserLeaved. If the
        // meeting or its info is null, the comparison is false and the kick is reported as a
        // normal leave.
        if (reason === MaxLeaveReason.LEAVE_BY_KICK) {
            if (uid == DaggerGraph.meeting?.meetingInfo?.meetingUID) {
                notifyMeetingObserverEvent(RemovedByHostAction)
            } else {
                notifyMeetingObserverEvent(UserLeavedAction(uid, reason))
            }
        } else {
            // Every other leave reason goes through UserLeavedDuplicateAction, which also ends in
            // onUserLeaved with the same uid and reason.
            notifyMeetingObserverEvent(UserLeavedDuplicateAction(uid, reason))
        }
    }

    override fun onMainVenue(
        operationTime: Long,
        uuid: String,
        fromUuid: String,
        fromUserId: String,
        fromNickname: String
    ) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onMainVenueChanged operationTime: $operationTime uuid: $uuid  fromUid: $fromUuid fromUserId: $fromUserId fromNickname: $fromNickname"
        )
        // The uuid is cached before role observers are told. The notification also carries the
        // uuid that made the change.
        mMainVenueUid = uuid
        notifyRoleObserverEvent(MeetingEngineMainVenue(uuid, fromUuid))
    }

    override fun onNickname(uuid: String, nickname: String) {
        AppLogger.infoWithTag("MeetingEngine", "onNickname uid: $uuid, nickname: $nickname")
        notifyMeetingObserverEvent(MeetingEngineNickname(uuid, nickname))
    }

    override fun onOptions(
        operationTime: Long,
        fromUuid: String,
        options: Map<String, Int>
    ) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onOptionChanged fromUid = $fromUuid, operationTime =$operationTime options = $options "
        )
        // The options map is forwarded to role observers unchanged, together with the uid that set
        // it and the operation time.
        notifyRoleObserverEvent(MeetingEngineOptions(fromUuid, operationTime, options))
    }

    /**
     * role 变化
     * 角色变更(主会场、主持人、发言人，同场关系等)
     */
    override fun onRole(roleDetails: Array<RoleDetail>) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onRoleUpdated roleArgument size: ${roleDetails.size}"
        )
        // Each RoleDetail becomes a RoleUpdateInfo holding its uuid, its fromUuid and the role
        // converted by UserHelper.tranceRole. An empty array still notifies role observers, with
        // an empty list.
        val roleUpdateInfos= ArrayList<RoleUpdateInfo>()
        if (roleDetails.isNotEmpty()) {
            roleDetails.forEach { roleArgument: RoleDetail ->
                AppLogger.verboseWithTag(
                    "MeetingEngine",
                    "onRoleUpdated id: " + roleArgument.uuid + "  type: " + roleArgument.role.type + " reason: " + roleArgument.role.reason
                )
                val role = UserHelper.tranceRole(roleArgument.role)
                roleUpdateInfos.add(
                    RoleUpdateInfo(
                        roleArgument.uuid,
                        roleArgument.fromUuid,
                        role
                    )
                )
            }
        }

        notifyRoleObserverEvent(MeetingEngineRole(roleUpdateInfos))
    }

    override fun onPermissions(uuid: String, permissions: ArrayList<String>) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onPermissions uuid: " + uuid + " size: " + permissions.size + " permissions: " + permissions + " "
        )
        // The permissions are stored for replay before live role observers are notified. A role
        // observer added later therefore receives this latest set through addRoleEventListener.
        val observerEvent: ListenerEventRunnable = ListenerEventRunnable()
        observerEvent.buildOnPermissionUpdateRunnable(uuid, permissions)
        synchronized(mListenersRunnableMap) { mListenersRunnableMap[ON_PERMISSION_UPDATE] = observerEvent }
        notifyRoleObserverEvent(MeetingEnginePermissions(uuid, permissions))
    }

    override fun onMembers(memberList: Array<MaxMember>) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "on user list update called, list size : ${memberList.size}"
        )
        // The array is cached before observers are notified, so a requestInitMembers call made
        // from their handler sees this list.
        mMembers = memberList
        notifyMeetingObserverEvent(MeetingEngineMembers(memberList))
    }

    /**
     * 视图设置更新回调
     */
    override fun onModeSettingUpdate(setting: MaxViewSetting) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onModeSettingUpdate enableWatermark: ${setting.enableWatermark} viewState: ${setting.viewState} name: ${setting.nickName}"
        )
        // The action receives the engine itself along with the new setting.
        notifyMeetingObserverEvent(MeetingEngineModeSettingUpdate(setting, this))
    }

    override fun requestMeetingViewSetting() {
        AppLogger.infoWithTag("MeetingEngine", "requestMeetingViewSetting")
        // The property is read into a local because a mutable property cannot be smart-cast. When
        // no setting is cached, nothing is sent.
        val viewSetting = mInitViewSetting
        if (viewSetting != null) {
            notifyMeetingObserverEvent(ViewSettingUpdateAction(viewSetting))
        }
    }

    override fun onNetworkSignal(uuid: String, signal: Int) {
        AppLogger.verboseWithTag("MeetingEngine", "onNetworkSignal uuid: $uuid signal: $signal")
        // Signal reports go to network-detection observers, not meeting observers, and are logged
        // only at verbose level.
        notifyNetDetectionObserverEvent(MeetingEngineNetworkSignal(uuid, signal))
    }

    override fun onEndUp() {
        AppLogger.infoWithTag("MeetingEngine", "onEndUp")
        // mInMeeting is cleared before observers hear of the end, so a requestInitMembers call
        // made from their handler returns null.
        mInMeeting = false
        notifyMeetingObserverEvent(EndUpNotifier)
    }

    override fun onError(code: Int, details: String) {
        AppLogger.infoWithTag("MeetingEngine", "onError code:$code, details: $details")
        // Only this one code is acted on, by parsing details as waiting-room self data; every
        // other code is only logged.
        if (code == 404111007) {
            handleEndpointNotFoundError(details)
        }
    }

    private fun handleEndpointNotFoundError(details: String) {
        try {
            // If Gson cannot parse the details string, the error is logged and no waiting-room
            // event is sent.
            val selfData = Gson().fromJson(details, WaitingRoomSelfData::class.java)
            notifyWaitingRoomObserverEvent(EndpointNotFoundWaitingRoomNotifier(selfData))
        } catch (e: Exception) {
            AppLogger.errorWithTag("MeetingEngine", "handleEndpointNotFoundError parse error $details")
        }
    }

    /**
     * 参会状态信息更新
     */
    override fun onExtStateUpdate(uuid: String, preState: String, curState: String) {
        AppLogger.infoWithTag("MeetingEngine", "onExtStateUpdate uuid: $uuid preState: $preState curState: $curState")
    }

    /**
     * 切换wb、ds
     */
    override fun onMediaPattern(pattern: MaxMediaPattern, uuid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onMediaPattern pattern: $pattern uuid: $uuid")
        // Pattern values 0, 1 and 2 map to Video, Desktop and Whiteboard, and any other value
        // falls back to Video; for example, 3 is reported as Video.
        val transState = when (pattern.value) {
            0 -> MeetingState.Video
            1 -> MeetingState.Desktop
            2 -> MeetingState.Whiteboard
            else -> MeetingState.Video
        }
        // The result is cached for requestMeetingInitStateNotification. Nothing in this class sets
        // it back to null, so the !! reads below and in the replay find a value.
        mInitMeetingState = InitMeetingState(transState, uuid)

        AppLogger.infoWithTag(
            "MeetingEngine",
            "onConferenceUpdated onMeetingInfoUpdate: state is: $mInitMeetingState out"
        )

        notifyMeetingObserverEvent(onMeetingInfoUpdateEvent@{ listener: IMeetingObserver ->
            listener.onMeetingInfoUpdate(mInitMeetingState!!)
        })
    }

    /**
     * 连接状态的回调
     */
    override fun onMediaConnectionState(
        type: MaxMediaType,
        status: MaxConnectionState
    ) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onMediaConnectionState serverType: $type status: $status "
        )
        // A connect is reported for every media type, a disconnect only for audio, and
        // reconnecting for every type. All other states are dropped after logging.
        when (status) {
            MaxConnectionState.CONNECTION_CONNECT -> notifyNetDetectionObserverEvent(MeetingEngineMediaConnected(type))
            MaxConnectionState.CONNECTION_DISCONNECT -> {
                if (type === MaxMediaType.TYPE_AUDIO) {
                    notifyNetDetectionObserverEvent(MeetingEngineMediaDisconnected(type))
                }
            }
            MaxConnectionState.CONNECTION_RECONNECTING -> notifyNetDetectionObserverEvent(MeetingEngineMediaReconnecting(type))
            else -> {}
        }
    }

    override fun onSignalConnectionState(status: MaxConnectionState) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onSignalConnectionState status: $status "
        )
        // Only a successful signal connection reaches observers; every other signal state is only
        // logged.
        if(status === MaxConnectionState.CONNECTION_CONNECT){
            notifyNetDetectionObserverEvent(MeetingEngineSignalConnectionState)
        }
    }

    override fun onBenefitMsg(type: MaxBenefitMsgType, info: MaxBenefitInfo) {
        AppLogger.infoWithTag("MeetingEngine", "onBenefitMsg type: $type")
        when (type) {
            // Invitation failures are shown straight to the user as a toast and never reach
            // benefit observers. Reason type 1 uses the join_expire string with the nickname from
            // info, and any other type shows the reason message as given.
            MaxBenefitMsgType.INVITATION_FAILED -> {
                val reason: MaxBenefitInfo.Reason = info.reason
                if (reason.type == 1) {
                    CustomToast.show(
                        mContext,
                        mContext.getString(R.string.join_expire, info.nickName)
                    )
                } else {
                    CustomToast.show(
                        mContext, reason.message
                    )
                }
            }
            MaxBenefitMsgType.EXPIRED -> {
                AppLogger.infoWithTag(
                    "MeetingEngine",
                    "onBenefitMsg type: $type, reasonType: ${info.reason.type} reasonMsg: ${info.reason.message} isClose: ${info.close}"
                )
                // Expiry and near-expiry both go to benefit observers with the whole info,
                // including its close flag.
                notifyBenefitObserverEvent(BenefitExpiredNotifier(info))
            }

            MaxBenefitMsgType.WILL_EXPIRED -> {
                AppLogger.infoWithTag(
                    "MeetingEngine",
                    "onBenefitMsg type: $type, reasonType: ${info.reason.type} reasonMsg: ${info.reason.message} isClose: ${info.close}"
                )
                notifyBenefitObserverEvent(BenefitWillExpireNotifier(info))
            }
            else -> {
                // Any other benefit type is logged as an error and is not passed on.
                AppLogger.errorWithTag(
                    "MeetingEngine",
                    "onBenefitMsg unexpected type :$type benefitInfo: ${info.reason} isClose: ${info.close}"
                )
            }
        }
    }

    override fun onPermitSpeaking(operationTime: Long, uid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onPermitSpeaking uid: $uid operationTime: $operationTime")
        // Permit, reject and revoke pass only the uid on to role observers, while a speaking
        // request also carries operationTime.
        notifyRoleObserverEvent(MeetingEnginePermitSpeaking(uid))
    }

    override fun onRejectSpeaking(operationTime: Long, uid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onRejectSpeaking uid: $uid operationTime: $operationTime")
        notifyRoleObserverEvent(MeetingEngineRejectSpeaking(uid))
    }

    override fun onRequestSpeaking(operationTime: Long, uid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onRequestSpeaking uid: $uid operationTime: $operationTime")
        notifyRoleObserverEvent(MeetingEngineRequestSpeaking(operationTime, uid))
    }

    override fun onRevokeSpeakingRequest(operationTime: Long, uid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onRevokeSpeakingRequest uid: $uid operationTime: $operationTime")
        notifyRoleObserverEvent(MeetingEngineRevokeSpeakingRequest(uid))
    }

    override fun toggleAudioDumpFrontEnd(isOpen: Boolean) {
        AppLogger.infoWithTag("MeetingEngine", "toggleAudioDumpFrontEnd isOpen: $isOpen")
        MaxApiEngine.configuration()?.enableAudioFrontendDump(isOpen)
        MaxApiEngine.configuration()!!.enableAudioFrontendDump(isOpen)
    }

    override fun toggleAudioDumpBackEnd(isOpen: Boolean) {
        AppLogger.infoWithTag("MeetingEngine", "toggleAudioDumpBackEnd isOpen: $isOpen")
        // The !! throws a NullPointerException if MaxApiEngine.configuration() returns null.
        MaxApiEngine.configuration()!!.enableAudioBackendDump(isOpen)
    }

    override fun startCloudRecord(callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "startCloudRecord")
        runOnServiceThread {
                AppLogger.verboseWithTag("MeetingEngine", "inside startCloudRecord")
                // Starting and stopping cloud recording only forward the SDK result.
                // mInitCloudRecordStatus is changed only by onCloudRecordStatus.
                mMaxRoom.startCloudRecord(object :MaxCallback{
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(
                            "MeetingEngine", "startCloudRecord ret: ${ret.code} msg: ${ret.msg}"
                        )
                        callback.invoke(ret)
                        return
                    }
                })
        }
    }

    override fun stopCloudRecord(callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "stopCloudRecord")
        runOnServiceThread {
                AppLogger.verboseWithTag("MeetingEngine", "inside stopCloudRecord")
                mMaxRoom.stopCloudRecord(object: MaxCallback{
                    override fun callback(ret: MaxRet) {
                        AppLogger.infoWithTag(
                            "MeetingEngine",
                            "stopCloudRecord ret: ${ret.code} msg: ${ret.msg}"
                        )
                        callback.invoke(ret)
                    }
                })
        }
    }

    override fun getQualityJson(callback: (String) -> Unit) {
        runOnServiceThread {
            // The quality JSON is read inside the service block and handed straight to the
            // callback.
            callback.invoke(mMaxRoom.getQualityJson())
        }
    }


    /**
     * 云录制状态回调
     */
    override fun onCloudRecordStatus(status: Int, operatorUid: String, reason: Int) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onCloudRecordStatus status: $status  operatorUid: $operatorUid reason: $reason"
        )
        // The status is cached before observers are notified so requestCloudRecordState can replay
        // it later. The replay keeps only the status, not the operator or reason.
        mInitCloudRecordStatus = status
        notifyCloudRecordObserverEvent(CloudRecordStatusNotifier(status, operatorUid, reason))
    }

    /**
     * 多流信息变化
     */
    override fun onMultiStreamChanged(uuid: String, multiStreamInfo: ArrayList<Int>) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onMultiStreamChanged $uuid, streamInfo: $multiStreamInfo"
        )
        notifyMeetingObserverEvent(MeetingEngineMultiStreamChanged(uuid, multiStreamInfo))
    }

    override fun requestCloudRecordState() {
        AppLogger.infoWithTag("MeetingEngine", "requestCloudRecordState")
        // For example, after onCloudRecordStatus(2, "u1", 5) this sends status 2 with an empty
        // operator uid and reason 0. After a new create or join, before any status arrives, it
        // sends nothing.
        if (mInitCloudRecordStatus != -1) {
            notifyCloudRecordObserverEvent(CloudRecordStatusNotifier(mInitCloudRecordStatus, "", 0))
        }
    }

    override fun onLocalRecordOpen(uuid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onLocalRecordOpen uuid: $uuid")
        // Local record open and close go only to local-record observers, each carrying the uuid
        // that was reported.
        notifyLocalRecordObserverEvent(MeetingEngineLocalRecordOpen(uuid))
    }

    override fun onLocalRecordClosed(uuid: String) {
        AppLogger.infoWithTag("MeetingEngine", "onLocalRecordClosed uuid: $uuid")
        notifyLocalRecordObserverEvent(MeetingEngineLocalRecordClosed(uuid))
    }

    override fun onVirtualRoomUpdate(roomName: String, password: String) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onVirtualRoomUpdate roomName:$roomName password: ***"
        )
        // The password is masked in the log but passed unmasked to observers.
        notifyMeetingObserverEvent(RoomInfoUpdateAction(roomName, password))
    }

    override fun onLayoutChanged(layout: String) {
        AppLogger.infoWithTag("MeetingEngine", "onLayoutChanged: $layout")
        // The layout string is passed to meeting observers as received, with no parsing.
        notifyMeetingObserverEvent(LayoutChangedNotifier(layout))
    }

    override fun startNetworkDetection() {
        AppLogger.infoWithTag("MeetingEngine", "startNetworkDetection")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside startNetworkDetection")
            // Detection runs on the lazily created MaxNetDetection. Its progress reports come back
            // through the observer callbacks, such as onChecking.
            mMaxNetDetection.startCheck()
        }
    }

    override fun stopNetworkDetection() {
        AppLogger.infoWithTag("MeetingEngine", "stopNetworkDetection")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside stopNetworkDetection")
            mMaxNetDetection.stopCheck()
        }
    }

    override fun turnOffRemoteCamera(uid: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "turnOffRemoteCamera uid:$uid")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside turnOffRemoteCamera uid:$uid")
            // Requests to turn a remote camera off or on, and the reply to a camera request, each
            // forward the SDK result unchanged after logging it.
            mMaxRoom.turnOffRemoteCamera(uid, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "turnOffRemoteCamera uid: $uid ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                }
            })
        }
    }

    override fun turnOnRemoteCamera(uid: String, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "turnOnRemoteCamera uid： $uid")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside turnOnRemoteCamera uid： $uid")
            mMaxRoom.turnOnRemoteCamera(uid, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "turnOnRemoteCamera uid: $uid ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                }
            })
        }
    }

    override fun replyTurnOnCameraRequest(accept: Boolean, callback: (MaxRet) -> Unit) {
        AppLogger.infoWithTag("MeetingEngine", "replyTurnOnCameraRequest accept： $accept")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside replyTurnOnCameraRequest accept： $accept")
            mMaxRoom.replyTurnOnCameraRequest(accept, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine",
                        "replyTurnOnCameraRequest accept: $accept ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                }
            })
        }
    }

    override fun applyHost(key: String, callback: (MaxRet) -> Unit) {
        // The key is never logged in clear, only as ***.
        AppLogger.infoWithTag("MeetingEngine", "applyHost key： ***")
        runOnServiceThread {
            AppLogger.verboseWithTag("MeetingEngine", "inside applyHost key： ***")
            mMaxRoom.applyHost(key, object : MaxCallback {
                override fun callback(ret: MaxRet) {
                    AppLogger.infoWithTag(
                        "MeetingEngine", "applyHost key: *** ret: ${ret.code} msg: ${ret.msg}"
                    )
                    callback.invoke(ret)
                }
            })
        }
    }

    override fun onChecking(percent: Int, json: String) {
        AppLogger.infoWithTag("MeetingEngine", "onChecking percent: $percent json: $json")
        // The percent and raw JSON are forwarded to network-detection observers without parsing.
        notifyNetDetectionObserverEvent(CheckingNetDetectionNotifier(percent, json))
    }

    override fun onUnhandleMessageReceived(topic: String, bodyJson: String) {
        AppLogger.infoWithTag(
            "MeetingEngine",
            "onUnhandleMessageReceived topic: $topic bodyJson: $bodyJson"
        )
        // Routing is by exact topic match. Each handled topic returns after dispatch, and anything
        // unmatched is tried as a fallback message.
        when (topic) {
            ON_INVITE_MEMBER_UPDATE -> {
                // An invite-member body that fails to parse comes back as null and is dropped
                // without any notification.
                val absentMember = convertJsonToInviteMember(bodyJson)
                if (absentMember != null) {
                    notifyInviteMemberObserverEvent(InviteMemberUpdateAction(absentMember))
                }
                return
            }

            ON_INVITE_MEMBER_REMOVE -> {
                val removeMember = convertJsonToInviteMember(bodyJson)
                if (removeMember != null) {
                    notifyInviteMemberObserverEvent(MeetingEngineMemberAbsent(removeMember))
                }
                return
            }

            ON_INVITE_MEMBER_ATTEND -> {
                val attendMember = convertJsonToInviteMember(bodyJson)
                if (attendMember != null) {
                    notifyInviteMemberObserverEvent(InviteMemberAttendAction(attendMember))
                }
                return
            }

            ON_INVITE_MEMBER_ABSENT -> {
                val absentMember = convertJsonToInviteMember(bodyJson)
                if (absentMember != null) {
                    notifyInviteMemberObserverEvent(MeetingEngineMemberAbsent(absentMember))
                }
                return
            }

            ON_WAITING_ROOM_SWITCH -> {
                handleWaitingRoomSwitch(bodyJson)
                return
            }

            ON_WAITING_ROOM_MEMBER_JOIN -> {
                handleWaitingRoomMemberJoin(bodyJson)
                return
            }

            ON_WAITING_ROOM_MEMBER_LEAVE -> {
                handleWaitingRoomMemberLeave(bodyJson)
                return
            }

            ON_MOVE_TO_WAITING_ROOM -> {
                handleMoveToWaitingRoom(bodyJson)
                return
            }

            MEETING_START_BANNER -> {
                // The body is parsed into a BannerResult, and one action carrying it is sent to
                // every banner observer.
                val bannerResult: BannerResult = Gson().fromJson(bodyJson, BannerResult::class.java)
                notifyBannerObserverEvent(BannerStartAction(bannerResult))
                return
            }

            MEETING_STOP_BANNER -> {
                // The stop topic ignores its body completely.
                notifyBannerObserverEvent(BannerStopAction)
                return
            }

            ON_WAITING_ROOM_JOIN_SESSION_FAIL -> {
                handleWaitingRoomJoinSessionFail(bodyJson)
                return
            }
            else -> {
                // A body without a fallback object is dropped silently, and a missing behavior or
                // displayText field becomes an empty string. For example,
                // {"fallback":{"behavior":"toast"}} yields UnHandlerMsgAction("toast", ""). Any
                // JSON error, including a fallback that is not an object, is logged at debug level
                // and nothing is sent.
                try{
                    val jsonObject = JSONObject(bodyJson)
                    if (!jsonObject.has(FALLBACK)) {
                        return
                    }
                    val fallBack = jsonObject.getJSONObject(FALLBACK)
                    var behavior = ""
                    if (fallBack.has(BEHAVIOR)) {
                        behavior = fallBack.getString(BEHAVIOR)
                    }
                    var displayText = ""
                    if (fallBack.has(DISPLAY_TEXT)) {
                        displayText = fallBack.getString(DISPLAY_TEXT)
                    }
                    notifyUnHandlerMsgObserverEvent(UnHandlerMsgAction(behavior, displayText))
                }catch (e:Exception) {
                    AppLogger.debug("covert json fail, e: ${e.localizedMessage}")
                }
            }
        }
    }

    private fun handleWaitingRoomSwitch(bodyJson: String) {
        // A null from the converter means the body failed to parse, so no event is sent.
        val wrSwitch = converJsonToWaitingRoomSwitch(bodyJson)
        if (wrSwitch != null) {
            notifyWaitingRoomObserverEvent(WaitingRoomSwitchNotifier(wrSwitch))
        }
    }

    private fun handleWaitingRoomMemberJoin(bodyJson: String) {
        // A parse failure here, and in the next three waiting-room handlers, is logged at debug
        // level with the body, and no observer is told.
        try {
            val member = Gson().fromJson(bodyJson, WaitingRoomMember::class.java)
            notifyWaitingRoomObserverEvent(WaitingRoomMemberJoinNotifier(member))
        } catch (e: Exception) {
            AppLogger.debugWithTag(
                "MeetingEngine", 
                "handleWaitingRoomMemberJoin parse error: ${e.message}, bodyJson: $bodyJson"
            )
        }
    }

    private fun handleWaitingRoomMemberLeave(bodyJson: String) {
        try {
            val leaveInfo = Gson().fromJson(bodyJson, WaitingRoomLeaveInfo::class.java)
            notifyWaitingRoomObserverEvent(WaitingRoomMemberLeaveNotifier(leaveInfo))
        } catch (e: Exception) {
            AppLogger.debugWithTag(
                "MeetingEngine",
                "handleWaitingRoomMemberLeave parse error: ${e.message}, bodyJson: $bodyJson"
            )
        }
    }

    private fun handleWaitingRoomJoinSessionFail(bodyJson: String) {
        try {
            val failInfo = Gson().fromJson(bodyJson, WaitingRoomJoinSessionFailInfo::class.java)
            notifyWaitingRoomObserverEvent(WaitingRoomJoinSessionFailNotifier(failInfo))
        } catch (e: Exception) {
            AppLogger.debugWithTag(
                "MeetingEngine",
                "handleWaitingRoomJoinSessionFail parse error: ${e.message}, bodyJson: $bodyJson"
            )
        }
    }

    private fun handleMoveToWaitingRoom(bodyJson: String) {
        try {
            // The move topic parses the same WaitingRoomSelfData type that onError uses for its
            // handled code, but it notifies with MoveToWaitingRoomNotifier.
            val selfData = Gson().fromJson(bodyJson, WaitingRoomSelfData::class.java)
            notifyWaitingRoomObserverEvent(MoveToWaitingRoomNotifier(selfData))
        } catch (e: Exception) {
            AppLogger.debugWithTag(
                "MeetingEngine",
                "handleMoveToWaitingRoom parse error: ${e.message}, bodyJson: $bodyJson"
            )
        }
    }

    override fun onDevicePerformancePoor(type: MaxPerformanceType) {
        // A poor-performance report is only logged, with its type name.
        AppLogger.infoWithTag("MeetingEngine", "onDevicePerformancePoor type: ${type.name}")
    }

    private fun converJsonToWaitingRoomSwitch(bodyJson: String) : WaitingRoomSwitch? {
        try {
            // Returns null when Gson throws, after logging the error and the body.
            return Gson().fromJson(bodyJson, WaitingRoomSwitch::class.java)
        } catch (e: Exception) {
            AppLogger.debugWithTag(
                "MeetingEngine",
                "convertJsonToWaitingRoomSwitch error: ${e.message} bodyJson: $bodyJson"
            )
        }
        return null
    }

    private fun convertJsonToInviteMember(bodyJson: String): InviterMember? {
        try {
            // The body is a wrapper, and its memberInfo field is the member returned. Any
            // exception during parsing or field access yields null.
            val member = Gson().fromJson(bodyJson, InviterMemberInfo::class.java)
            return member.memberInfo
        } catch (e: Exception) {
            AppLogger.debug("convertJsonToInviteMember error ${e.message} bodyJson: $bodyJson")
        }
        return null
    }
    //endregion

    //region 监听事件通知处理
    private fun notifyMeetingObserverEvent(notifyObserverEvent: (IMeetingObserver) -> Unit) {
        // Dispatch always goes through runOnServiceThread. The list is iterated inside that block,
        // so it reflects the listeners present when the block runs, and the action is invoked once
        // per listener in list order.
        runOnServiceThread {
            mMeetingObserverListeners.forEach { listener ->
                AppLogger.verboseWithTag("MeetingEngine", "notifyMeetingObserverEvent in listener: $listener")
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyBenefitObserverEvent(notifyObserverEvent: (IBenefitObserver) -> Unit) {
        // Each notify method below follows the same pattern, one per observer list, without the
        // per-listener verbose log.
        runOnServiceThread {
            mBenefitObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyRoleObserverEvent(notifyObserverEvent: (IRoleObserver) -> Unit) {
        runOnServiceThread {
            mRoleObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyCloudRecordObserverEvent(notifyObserverEvent: (ICloudRecordObserver) -> Unit) {
        runOnServiceThread {
            mCloudRecordObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyLocalRecordObserverEvent(notifyObserverEvent: (ILocalRecordObserver) -> Unit) {
        runOnServiceThread {
            mLocalRecordObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyNetDetectionObserverEvent(notifyObserverEvent: (INetDetectionObserver) -> Unit) {
        runOnServiceThread {
            mNetDetectionObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyInviteMemberObserverEvent(notifyObserverEvent: (IInviteMemberObserver) -> Unit) {
        runOnServiceThread {
            mInviteMemberObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyWaitingRoomObserverEvent(notifyObserverEvent: (IWaitingRoomObserver) -> Unit) {
        runOnServiceThread {
            mWaitingRoomObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyUnHandlerMsgObserverEvent(notifyObserverEvent: (IUnHandlerMsgObserver) -> Unit) {
        runOnServiceThread {
            mUnHandlerMsgObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }

    private fun notifyBannerObserverEvent(notifyObserverEvent: (IBannerInfoObserver) -> Unit) {
        runOnServiceThread {
            mBannerInfoObserverListeners.forEach { listener ->
                notifyObserverEvent.invoke(listener)
            }
        }
    }
    //endregion 监听事件通知处理
}
