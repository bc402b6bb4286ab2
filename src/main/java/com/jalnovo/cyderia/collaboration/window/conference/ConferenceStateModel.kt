/*
 * Runs the conference lifecycle for the collaboration window: it fetches a conference token over
 * HTTP, authenticates with MaxApiEngine, then creates, joins, leaves or dismisses a MaxRoom and
 * reports each outcome to one OnConferenceStateListener. Engine setup is lazy in initService and
 * guarded by mHasInit, so init, create and join can all trigger it but only the first call does
 * the work. Coroutine work runs in mMainScope, which init creates, so create and environment
 * checks do nothing before init. joinConference depends on judgeConferenceRoomEnvironment having
 * stored mJoinConferenceToken first. Room and role observers turn SDK events into listener calls,
 * mostly posted to the main thread.
 */
package com.jalnovo.cyderia.collaboration.window.conference

import android.content.Context
import android.os.Handler
import android.os.Looper

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.collaboration.api.util.ConferenceConstant
import com.jalnovo.login.objectbox.User
import com.jalnovo.login.utils.LoginConstant
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceStateBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.OnConferenceStateListener
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceError
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceRepository
import com.jalnovo.cyderia.collaboration.window.conference.api.http.exception.HttpExceptionHandle
import com.jalnovo.cyderia.collaboration.window.conference.bean.ClientToken
import com.jalnovo.cyderia.collaboration.window.conference.bean.ConferenceRoomInfo
import com.jalnovo.cyderia.collaboration.window.conference.bean.ConferenceToken
import com.fenranor.maxme.MaxApiEngine
import com.fenranor.maxme.MaxParameters
import com.fenranor.maxme.MaxRoom
import com.fenranor.maxme.model.MaxConnectionState
import com.fenranor.maxme.model.MaxJoinOption
import com.fenranor.maxme.model.MaxLeaveReason
import com.fenranor.maxme.model.MaxMediaPattern
import com.fenranor.maxme.model.MaxMediaType
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxRet
import com.fenranor.maxme.model.MaxPerformanceType
import com.fenranor.maxme.model.MaxPlatform
import com.fenranor.maxme.model.MaxRoleType
import com.fenranor.maxme.model.MaxRoomInfo
import com.fenranor.maxme.model.RoleDetail
import com.fenranor.maxme.model.MaxViewSetting
import com.fenranor.maxme.observer.MaxRoleObserver
import com.fenranor.maxme.observer.MaxRoomObserver

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * When isFreeLogin is true, the conference token comes from the device serial read through
 * mContext. The nickname is always LoginConstant.DEVICE_NAME and the user's avatar is not passed
 * to the engine.
 */
class ConferenceStateModel(
    private val mContext: Context,
    private val isFreeLogin: Boolean = false
) : IConferenceStateBaseModel {

    companion object {
        private const val TAG = "ConferenceStateModel"
        /**
         * Compared with the code that HttpExceptionHandle returns, and reported to the listener as
         * ConferenceError.USER_TOKEN_ERROR.
         */
        private const val USER_TOKEN_ERROR = 4003000
        private const val SUCCESS_CODE = 0
        /**
         * judgeConferenceRoomEnvironment rejects a room once its member count reaches this value:
         * a count of 4 gives SUPER_MEMBER_NUM_LIMIT, while 3 passes.
         */
        private const val CONFERENCE_LIMIT_MEMBER_COUNT = 4
        /**
         * Used as the engine server address and, with "/metrics" appended, as the metrics server
         * address.
         */
        private val BASE_URL =
            ConferenceConstant.CONFERENCE_CONNECT_BASE_URL
        private const val METRICS_PARAM_VALUE = "metrics"
    }

    /**
     * Set by initService after MaxApiEngine.init and room creation. Only release clears it, so the
     * next initService after a release initializes the engine again and obtains a new room.
     */
    private var mHasInit = false

    /**
     * Null until init runs, so every mMainScope?.launch before then is skipped without any
     * callback.
     */
    private var mMainScope: CoroutineScope? = null
    private var mWhiteboardHook: ICollaborationSDK.IWhiteboardHook? = null

    /**
     * Written only by judgeConferenceRoomEnvironment after a token fetch succeeds. joinConference
     * returns early while it is null and dereferences it with !! afterwards.
     */
    @JvmField
    var mJoinConferenceToken: ConferenceToken? = null

    /**
     * Obtained from MaxApiEngine.room() in initService. Every room call uses ?., so before
     * initialization create, join, leave and dismiss silently do nothing.
     */
    @JvmField
    var mMaxRoom: MaxRoom? = null

    /**
     * Set on the main thread after create or join succeeds. mCurRoomNum below is set only on a
     * successful create.
     */
    @JvmField
    var mMaxRoomInfo: MaxRoomInfo? = null

    @JvmField
    var mCurRoomNum: String? = null

    /**
     * Only one listener is held; setOnConferenceListener replaces it.
     */
    @JvmField
    var mConferenceStateListener: OnConferenceStateListener? = null

    /**
     * Moves listener callbacks from SDK threads onto the main thread. release removes any posts
     * still pending.
     */
    @JvmField
    val mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Registered on the room in initService. Events that only log here never reach the listener.
     */
    private val mRoomObserver: MaxRoomObserver = object : MaxRoomObserver {
        override fun onMediaConnectionState(type: MaxMediaType, status: MaxConnectionState) {
            NLog.i(TAG, "onMediaConnectionState type $type status: $status")
            when(status) {
                // Unlike the reconnecting and disconnect cases below, this listener call is not
                // posted: it runs on whatever thread delivers the SDK callback.
                MaxConnectionState.CONNECTION_CONNECT -> {
                    NLog.i(TAG, "server Connect")
                    mConferenceStateListener?.onServerConnected(type)
                }
                MaxConnectionState.CONNECTION_RECONNECTING -> {
                    NLog.i(TAG, "server reConnecting")
                    mMainHandler.post {mConferenceStateListener?.onServerReconnecting(type)}
                }
                MaxConnectionState.CONNECTION_DISCONNECT -> {
                    NLog.i(TAG, "server disConnect")
                    mMainHandler.post {mConferenceStateListener?.onServerDisconnected(type)}
                }
                else -> {}
            }
        }

        override fun onExtStateUpdate(uuid: String, preState: String, curState: String) {
            NLog.d(TAG, "onExtStateUpdate")
        }

        override fun onVirtualRoomUpdate(name: String, password: String) {
            NLog.d(TAG, "onVirtualRoomUpdate")
        }

        override fun onUnhandleMessageReceived(topic: String, bodyJson: String) {
            super.onUnhandleMessageReceived(topic, bodyJson)
        }

        override fun onUserJoin(member: MaxMember) {
            NLog.i(TAG, "user join! ${member.nickName}")
            // The member is converted on the callback thread, so the posted lambda carries only
            // the finished ConferenceMember.
            val conferenceMember = transformConferenceMember(member)
            mMainHandler.post {mConferenceStateListener?.onConferenceMemberJoin(conferenceMember)}
        }

        override fun onMediaPattern(pattern: MaxMediaPattern, uuid: String) {
            NLog.d(TAG, "onMediaPattern")
        }

        override fun onMembers(members: Array<MaxMember>) {
            NLog.i(TAG, "user list update! $members")
            // The full member array is converted in order and handed over as the complete current
            // list.
            val myMembers = transformConferenceMember(members.toList())
            mMainHandler.post {mConferenceStateListener?.onConferenceMemberChanged(myMembers)}
        }

        override fun onEndUp() {
            NLog.i(TAG, "on conference dismissed!")
            // The SDK's end-up event is reported to the listener as a dismissal.
            mMainHandler.post {mConferenceStateListener?.onConferenceDismissed()}
        }

        override fun onNetworkSignal(uuid: String, signal: Int) {
            NLog.d(TAG, "onNetworkSignal $uuid $signal")
        }

        override fun onSignalConnectionState(status: MaxConnectionState) {
            NLog.d(TAG, "onSignalConnectionState")
        }

        override fun onUserLeave(uuid: String, reason: MaxLeaveReason) {
            NLog.i(TAG, "user leave! $uuid $reason")
            // Only the uuid reaches the listener; the leave reason is logged and dropped.
            mMainHandler.post {mConferenceStateListener?.onConferenceMemberLeave(uuid)}
        }

        override fun onError(code: Int, details: String) {
            // SDK errors are logged only and are not forwarded to the listener.
            NLog.e(TAG, "onError $code $details")
        }

        override fun onModeSettingUpdate(setting: MaxViewSetting) {
            NLog.d(TAG, "onModeSettingUpdate")
        }

        override fun onMultiStreamChanged(uuid: String, multiStreamInfo: ArrayList<Int>) {
            NLog.d(TAG, "onMultiStreamChanged")
        }

        override fun onLayoutChanged(layout: String) {
            NLog.d(TAG, "onLayoutChanged")
        }

        override fun onDevicePerformancePoor(type: MaxPerformanceType) {
            NLog.d(TAG, "onDevicePerformancePoor $type")
        }


    }
    /**
     * Of these callbacks only onRole reaches the listener; the rest only log.
     */
    private val mRoleObserver: MaxRoleObserver = object : MaxRoleObserver {
        override fun onPermissions(uuid: String, permissions: ArrayList<String>) {
            NLog.d(TAG, "onPermissions")
        }

        override fun onNickname(uuid: String, nickname: String) {
            NLog.d(TAG, "onNickname")
        }

        override fun onRevokeSpeakingRequest(operationTime: Long, fromUuid: String) {
            NLog.d(TAG, "onRevokeSpeakingRequest")
        }

        override fun onMainVenue(
            operationTime: Long, uuid: String,
            fromUuid: String, fromUserId: String, fromNickname: String
        ) {
            NLog.d(TAG, "onMainVenue")
        }

        override fun onRequestSpeaking(operationTime: Long, fromUuid: String) {
            NLog.d(TAG, "onRequestSpeaking")
        }

        override fun onPermitSpeaking(operationTime: Long, uuid: String) {
            NLog.d(TAG, "onPermitSpeaking")
        }

        override fun onOptions(operationTime: Long, fromUuid: String, options: Map<String, Int>) {
            NLog.d(TAG, "onOptions")
        }

        override fun onRejectSpeaking(operationTime: Long, uuid: String) {
            NLog.d(TAG, "onRejectSpeaking")
        }

        override fun onRole(roleDetails: Array<RoleDetail>) {
            // The LinkedHashMap is keyed by member uuid and keeps arrival order, and a repeated
            // uuid keeps its last role. For example, ROLE_HOST for "a" and ROLE_ORGANIZER for "b"
            // give {a=HOST, b=TEMP_HOST}.
            val roleChangeList = LinkedHashMap<String, RoleType>()
            NLog.i(TAG, "role changed! $roleDetails")
            for (bean in roleDetails) {
                NLog.i(
                    TAG,
                    "onRole role changed! from uid = ${bean.fromUuid} --> uid = ${bean.uuid}  ==> type = ${bean.role.type}(time = ${bean.role.updatedTime})"
                )
                val memberRole = getRoleType(bean.role.type)
                roleChangeList[bean.uuid] = memberRole
            }
            mMainHandler.post { mConferenceStateListener?.onRoleChanged(roleChangeList) }
        }

    }

    /**
     * The engine is initialized here only when a user is given. Otherwise it waits for the first
     * create or join call, which passes its user to initService.
     */
    override fun init(user: User?) {
        NLog.i(TAG, "init ")
        mMainScope = MainScope()
        if (user != null) {
             initService(user)
        }
    }

    override fun setOnConferenceListener(onConferenceStateListener: OnConferenceStateListener) {
        mConferenceStateListener = onConferenceStateListener
    }

    /**
     * Fetches a conference token, authenticates, then creates a room with video muted. Success
     * arrives on the main thread with the room number; failure goes through
     * handleCreateConferenceException.
     */
    override fun createConference(isMuteSelfMicrophone: Boolean, user: User?) {
        NLog.i(TAG, "创建会议...$user")
        initService(user)
        val userToken = user?.accessToken
        // In free-login mode a null user token is accepted, because the token is then fetched with
        // the device serial.
        if (userToken == null && !isFreeLogin) {
            NLog.e(TAG, "token is null")
            return
        }

        mMainScope?.launch {
            val conferenceInfo = getConferenceToken(userToken)
            val conferenceToken = conferenceInfo?.access_token
            // An HTTP failure has already produced onRequestError through handleHttpException. For
            // example, a throwing getClientToken gives onRequestError, then null here, then
            // onCreateConferenceFailed as well.
            if (conferenceInfo == null || conferenceToken == null) {
                NLog.i(TAG, "会议token is null...$conferenceToken, isFreeLogin = $isFreeLogin")
                mConferenceStateListener?.onCreateConferenceFailed(ConferenceError.USER_TOKEN_ERROR)
                return@launch
            }
            // Authentication runs on the IO dispatcher. create is issued only after it returns,
            // and its result is only logged.
            withContext(Dispatchers.IO) {setMemberInfo(conferenceToken, user)}
            val option = MaxJoinOption()
            option.muteAudio = isMuteSelfMicrophone
            // Video always starts muted; only audio follows isMuteSelfMicrophone.
            option.muteVideo = true
            mMaxRoom?.create(option, object : MaxCallback { override fun callback(it: MaxRet) {
                NLog.i(TAG, "create callback $it")
                if (it.code == SUCCESS_CODE) {
                    // The SDK callback may arrive off the main thread. Posting here means room
                    // info is read and the listener is called on the main thread.
                    mMainHandler.post {
                        val info = mMaxRoom?.getRoomInfo()
                        // When getRoomInfo returns null after a successful create, the listener
                        // gets neither success nor failure.
                        if (info != null) {
                            mMaxRoomInfo = info
                            mCurRoomNum = info.no
                            // 会议创建成功，通知UI层
                            mConferenceStateListener?.onCreateConferenceSuccess(isMuteSelfMicrophone, getConferenceInfo(info, conferenceInfo, user))
                            NLog.i(TAG, "create conference success meeting number : ${info.no} duration : ${info.duration} uuid= ${info.uuid})")
                        }
                    }
                } else {
                    NLog.i(TAG, "create conference is failed fail Code = ${it.code} ${it.desc}")
                    // 创建会议失败
                    handleCreateConferenceException(it.code)
                }
            } })
        }
    }

    /**
     * Combines the room's identifiers and data server with the token's userId and access token.
     * The user name falls back to LoginConstant.DEVICE_NAME when no user is given.
     */
    internal fun getConferenceInfo(info: MaxRoomInfo, conferenceToken: ConferenceToken, user: User?): ConferenceInfo {
        val roomUUid = info.uuid
        val roomId = info.id
        val dataServer = info.dataSrvAddr
        val roomNum = info.no
        val selfUuid = info.selfUuid
        NLog.d(TAG, "getConferenceInfo roomInfo: $info selfUuid: ${info.selfUuid}")
        val userId = conferenceToken.userId
        val userName = user?.userName ?: LoginConstant.DEVICE_NAME
        return ConferenceInfo(
            roomId, roomUUid, roomNum, dataServer, userId, userName, selfUuid, conferenceToken.access_token
        )
    }

    /**
     * Precondition: judgeConferenceRoomEnvironment must have stored mJoinConferenceToken first.
     * Otherwise this logs and returns without notifying the listener.
     */
    override fun joinConference(isMuteSelfMicrophone: Boolean, user: User?, conferenceRoomNum: String) {
        NLog.i(TAG, "join user is $user")
        initService(user)
        if (mJoinConferenceToken == null) {
            NLog.e(TAG, "joinConference :conference token is null,check it!")
            return
        }
        mMainScope?.launch {
            withContext(Dispatchers.IO) {setMemberInfo(mJoinConferenceToken!!.access_token, user)}
            val option = MaxJoinOption()
            option.muteAudio = isMuteSelfMicrophone
            option.muteVideo = true
            // The room number in the option selects the room to join; create leaves it unset.
            option.no = conferenceRoomNum
            mMaxRoom?.join(option, object : MaxCallback { override fun callback(it: MaxRet) {
                NLog.i(TAG, "join meeting $it")
                if (it.code == SUCCESS_CODE) {
                    mMainHandler.post {
                        val info = mMaxRoom?.getRoomInfo()
                        // mMaxRoomInfo is overwritten even with null, unlike the create path,
                        // which stores only non-null info.
                        mMaxRoomInfo = info
                        if (info != null) {
                            val durationTime = info.duration
                            // Every join is reported as JOINER. Later role changes arrive through
                            // mRoleObserver.onRole.
                            val roleType = RoleType.JOINER
                            val conferenceInfo = getConferenceInfo(info, mJoinConferenceToken!!, user)
                            NLog.i(TAG, "join conference success roleType = $roleType number: ${info.no}, roomUUid = ${conferenceInfo.roomUUid} ")
                            mConferenceStateListener?.onJoinConferenceSuccess(durationTime, isMuteSelfMicrophone, conferenceInfo, roleType)
                        }
                    }
                } else {
                    NLog.i(TAG, "join conference is failed fail Code = $it")
                    // 加入会议失败
                    handleJoinConferenceException(it.code)
                }
            } })
        }
    }

    /**
     * Fetches and stores a conference token, queries the rooms matching the number, then reports
     * one of three outcomes: environment exception, member limit, or normal.
     */
    override fun judgeConferenceRoomEnvironment(user: User?, conferenceRoomNum: String) {
        val userToken: String? = user?.accessToken
        if (userToken == null && !isFreeLogin) {
            NLog.i(TAG, "token is null")
            return
        }
        mMainScope?.launch {
            //获取会议token
            val conferenceInfo = getConferenceToken(userToken)
            val conferenceToken = conferenceInfo?.access_token
            if (conferenceToken == null) {
                NLog.i(TAG, "会议token is null...$conferenceToken")
                return@launch
            }
            NLog.i(TAG, "会议token ...")
            mJoinConferenceToken = conferenceInfo

            // 判断会议环境
            val conferenceRoomInfo = getConferenceRoomInfo(conferenceToken, conferenceRoomNum)
            // Null means the HTTP call failed and handleHttpException has already notified the
            // listener, so this returns silently.
            if (conferenceRoomInfo == null) {
                return@launch
            }
            if (conferenceRoomInfo.isEmpty()) {
                NLog.i(TAG, "room info is null... $conferenceRoomNum")
                mConferenceStateListener?.onConferenceEnvironmentException(ConferenceError.ROOM_NUMBER_NOT_EXIST)
                return@launch
            }
            // Stays -1 when no returned entry has exactly this roomCode. -1 is below the limit, so
            // that case reports onConferenceEnvironmentNormal.
            var conferenceMemberCount = -1
            for (info in conferenceRoomInfo) {
                if (info.roomCode == conferenceRoomNum) {
                    conferenceMemberCount = info.membersCount
                    NLog.i(TAG, "会议的人数是 $conferenceMemberCount")
                    break
                }
            }
            if (conferenceMemberCount >= CONFERENCE_LIMIT_MEMBER_COUNT) {
                mConferenceStateListener?.onJoinConferenceFailed(ConferenceError.SUPER_MEMBER_NUM_LIMIT)
                return@launch
            }
            mConferenceStateListener?.onConferenceEnvironmentNormal()
        }
    }

    /**
     * The nickname comes from a three-way choice: free login always uses DEVICE_NAME, otherwise
     * the user's name, falling back to "SYNEVEL" when the user or the name is null. The
     * authenticate result is only logged.
     */
    internal fun setMemberInfo(conferenceToken: String, user: User?) {
        val nickname = if (isFreeLogin) LoginConstant.DEVICE_NAME else user?.userName ?: "SYNEVEL"
        val authenticate = MaxApiEngine.authenticate(conferenceToken, nickname)
        NLog.i(TAG, "MaxApiEngine authenticate $nickname result: $authenticate")
    }

    /**
     * Only a successful leave reaches the listener, from the SDK callback thread; a failed leave
     * is only logged. handleJoinConferenceException also calls this for one SDK code.
     */
    override fun leaveConference() {
        NLog.i(TAG, "leave conference ")
        mMaxRoom?.leave(object : MaxCallback { override fun callback(it: MaxRet) {
            NLog.i(TAG, "leave result = $it")
            if (it.code == SUCCESS_CODE) {
                // 离开会议成功
                mConferenceStateListener?.onLeaveConferenceSuccess()
            }
        } })
    }

    /**
     * Only a successful dismiss reaches the listener, from the SDK callback thread.
     * handleCreateConferenceException also calls this for one SDK code.
     */
    override fun dismissConference() {
        NLog.i(TAG, "dismiss conference ")
        mMaxRoom?.dismiss(object : MaxCallback { override fun callback(it: MaxRet) {
            NLog.i(TAG, "dismiss result = ${it.code} ${it.desc}")
            if (it.code == SUCCESS_CODE) {
                // 解散会议成功
                mConferenceStateListener?.onDismissConferenceSuccess()
            }
        } })
    }

    /**
     * Picks the token source from isFreeLogin: the device serial, or the user's access token
     * exchanged together with a client token.
     */
    private suspend fun getConferenceToken(userToken: String?): ConferenceToken? {
        return if (isFreeLogin) getConferenceTokenBySN() else getConferenceTokenByUser(userToken)
    }

    /**
     * VC账号登录，链接会议
     */
    private suspend fun getConferenceTokenByUser(userToken: String?): ConferenceToken? {
        // Two requests in sequence: first a client token, then the conference token for that
        // client token and the user token. A null at either step ends the chain with null.
        if (userToken == null) {
            return null
        }
        val clientToken =
            getClientToken()?.access_token
        if (clientToken == null) {
            return null
        }
        NLog.i(TAG, "get client token success")
        val conferenceToken = getConferenceTokenByUserToken(clientToken, userToken)
        NLog.i(TAG, "get conference token is null: ${conferenceToken == null}")
        return conferenceToken
    }

    private suspend fun getClientToken(): ClientToken? {
        // Each helper builds a fresh ConferenceRepository. It turns any exception into a listener
        // onRequestError through handleHttpException and returns null, so callers treat null as a
        // failure that has already been reported.
        try {
            val repository = ConferenceRepository()
            return repository.getClientToken()
        } catch (e: Exception) {
            handleHttpException(e)
        }
        return null
    }

    private suspend fun getConferenceRoomInfo(
        conferenceToken: String,
        conferenceRoomNum: String
    ): Array<ConferenceRoomInfo>? {
        try {
            val repository = ConferenceRepository()
            return repository.getConferenceRoomInfo(conferenceToken, conferenceRoomNum)
        } catch (e: Exception) {
            handleHttpException(e)
        }
        return null
    }

    private suspend fun getConferenceTokenByUserToken(clientToken: String, userToken: String): ConferenceToken? {
        try {
            val repository = ConferenceRepository()
            return repository.getConferenceTokenByUserToken(clientToken, userToken)
        } catch (e: Exception) {
            handleHttpException(e)
        }
        return null
    }

    private suspend fun getConferenceTokenBySN(): ConferenceToken? {
        try {
            val repository = ConferenceRepository()
            return repository.getConferenceTokenByUserSn(mContext)
        } catch (e: Exception) {
            handleHttpException(e)
        }
        return null
    }

    /**
     * Sets up the engine once: it configures platform, server, metrics server and an optional
     * avatar, then obtains the room and attaches both observers before any create or join can use
     * it.
     */
    private fun initService(user: User?) {
        if (!mHasInit) {
            val initPara = MaxParameters()
            initPara.platform = MaxPlatform.PLATFORM_ANDROID_MOBILE
            initPara.server = BASE_URL
            initPara.metricsSvr = "$BASE_URL/$METRICS_PARAM_VALUE"
            // An avatar is sent only for account login with a non-null avatar URL. In free-login
            // mode the engine keeps its default.
            if (!isFreeLogin) {
                val avatarUrl = user?.avatarUrl
                if (avatarUrl != null) {
                    initPara.avatar = avatarUrl
                }
            }
            val initRet = MaxApiEngine.init(initPara)
            NLog.i(TAG, "MaxApiEngine init ${initPara.avatar} result: $initRet")
            // The flag is set whatever initRet reports, so a failed init is not retried until
            // release.
            mHasInit = true
            //会议实例
            mMaxRoom = MaxApiEngine.room()
            // 发布观察者
            (mMaxRoom)?.setRoomObserver(mRoomObserver)
            mMaxRoom?.setRoleObserver(mRoleObserver)
        } else {
            NLog.i(TAG, "initService: HasInit")
        }
    }

    /**
     * Maps the engine roles to app roles: organizer becomes TEMP_HOST, host becomes HOST, and
     * every other role becomes JOINER.
     */
    private fun getRoleType(type: MaxRoleType): RoleType {
        NLog.i(TAG, "role type = $type")
        return when (type) {
            MaxRoleType.ROLE_ORGANIZER -> RoleType.TEMP_HOST
            MaxRoleType.ROLE_HOST -> RoleType.HOST
            else -> RoleType.JOINER
        }
    }

    /**
     * Converts each member in turn and keeps the input order; an empty input gives an empty list.
     */
    private fun transformConferenceMember(member: List<MaxMember>): List<ConferenceMember> {
        val members = arrayListOf<ConferenceMember>()
        for (mb in member) {
            val conferenceMember = transformConferenceMember(mb)
            members.add(conferenceMember)
        }
        return members
    }

    /**
     * The ConferenceMember userId is the engine uuid, and realUserId is the engine's userId.
     * isHost is true for both HOST and TEMP_HOST, and mute is the inverse of mb.audio.
     */
    private fun transformConferenceMember(mb: MaxMember): ConferenceMember {
        val userId = mb.uuid
        val userName = mb.nickName
        val roleType = getRoleType(mb.role.type)
        val avatarUrl = mb.avatar
        val isHost = roleType == RoleType.HOST
                || roleType == RoleType.TEMP_HOST
        val realUserId = mb.userId
        val self = mb.self
        val isMicrophoneMute = !mb.audio
        NLog.i(TAG, "uuid = ${mb.uuid} isMuted = $isMicrophoneMute roleType = $roleType")
        return ConferenceMember(userId, userName, roleType, realUserId, avatarUrl, isHost, self, isMicrophoneMute)
    }

    /**
     * Maps the code that HttpExceptionHandle extracts to a listener error. Any code other than the
     * user-token, server and network codes is also reported as NETWORK_EXCEPTION.
     */
    private fun handleHttpException(exception: Exception) {
        val exceptionResult = HttpExceptionHandle
            .handleException(exception)
        val code = exceptionResult.code
        val msg = exceptionResult.message
        NLog.i(TAG, "exceptionResult : error code = " + code + "  error msg = " + msg)
        when (code) {
            USER_TOKEN_ERROR -> mConferenceStateListener?.onRequestError(ConferenceError.USER_TOKEN_ERROR)
            HttpExceptionHandle.ERROR.SERVER_ERROR.code -> mConferenceStateListener?.onRequestError(
                ConferenceError.SERVER_EXCEPTION
            )
            HttpExceptionHandle.ERROR.NETWORK_ERROR.code -> mConferenceStateListener?.onRequestError(
                ConferenceError.NETWORK_EXCEPTION
            )
            else -> {
                NLog.i(TAG, "未知异常 exceptionCode = $code msg = $msg")
                mConferenceStateListener?.onRequestError(ConferenceError.NETWORK_EXCEPTION)
            }
        }
    }

    /**
     * One SDK code maps to ROOM_NUMBER_NOT_EXIST, and another makes the client leave the room
     * without a join-failed callback. Every other code reports SERVER_EXCEPTION.
     */
    internal fun handleJoinConferenceException(exceptionCode: Int) {
        when (exceptionCode) {
            404111003 -> mConferenceStateListener?.onJoinConferenceFailed(ConferenceError.ROOM_NUMBER_NOT_EXIST)
            9997 -> leaveConference()
            else -> mConferenceStateListener?.onJoinConferenceFailed(ConferenceError.SERVER_EXCEPTION)
        }
    }

    internal fun handleCreateConferenceException(exceptionCode: Int) {
        // 解散会议
        NLog.i(TAG, "create conference(sdk) exception $exceptionCode")
        // dismiss is asynchronous and the failure below is posted regardless, so the listener can
        // see the create failure before any dismiss result.
        if (exceptionCode == 9997) {
            dismissConference()
        }
        mMainHandler.post { mConferenceStateListener?.onCreateConferenceFailed(ConferenceError.SERVER_EXCEPTION) }
    }

    /**
     * The hook is stored for whiteboard queries. Without it, isExistWhiteboardContent returns
     * false and clearWhiteboardContent does nothing.
     */
    override fun setOnWhiteboardHook(hook: ICollaborationSDK.IWhiteboardHook) {
        mWhiteboardHook = hook
    }

    override fun isExistWhiteboardContent(): Boolean {
        return mWhiteboardHook?.isExistWhiteboardContent() ?: false
    }

    override fun clearWhiteboardContent() {
        mWhiteboardHook?.clearWhiteboardContent()
    }

    /**
     * Drops pending main-thread posts, cancels the coroutine scope and clears mHasInit. mMaxRoom,
     * the listener and mJoinConferenceToken are kept, and the room is not left. A later launch
     * needs init again, because the cancelled scope is not replaced until then.
     */
    override fun release() {
        NLog.i(TAG, "release...")
        mMainHandler.removeCallbacksAndMessages(null)
        mMainScope?.cancel()
        mHasInit = false
    }
}
