/*
 * Drives a voice conference for a collaboration window. Actions from the view go to the state and
 * media models, and their results come back here through the listener methods, which update the
 * view and the collaboration presenter. start has to run first: it wires the view and both
 * listeners, and until then every mView and mCollaborationPresenter call is skipped. Joining takes
 * two steps: joinConference asks the state model to check the room, then
 * onConferenceEnvironmentNormal either joins at once or first asks through a dialog when
 * whiteboard content exists. The member list, conference type, room numbers and mute choice are
 * kept so the retry methods can repeat the last create or join.
 */
package com.jalnovo.cyderia.collaboration.window.conference

import android.content.Context

import com.evrebex.synevel.log.NLog
import com.jalnovo.collaboration.R
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.collaboration.api.bean.ConferenceMember
import com.jalnovo.collaboration.api.bean.RoleType
import com.jalnovo.login.objectbox.User
import com.jalnovo.cyderia.collaboration.utils.MediaUtils
import com.jalnovo.cyderia.collaboration.window.CollaborationContract
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceMediaBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.IConferenceStateBaseModel
import com.jalnovo.cyderia.collaboration.window.conference.api.OnConferenceMediaListener
import com.jalnovo.cyderia.collaboration.window.conference.api.OnConferenceStateListener
import com.jalnovo.cyderia.collaboration.window.conference.api.http.ConferenceError
import com.jalnovo.writing.ui.CommonDialog
import com.fenranor.maxme.model.MaxMediaType

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ConferencePresenter(
    private val mContext: Context,
    private val mConferenceStateModel: IConferenceStateBaseModel,
    private val mConferenceMediaModel: IConferenceMediaBaseModel,
    private val mIsFreeLogin: Boolean = false
) : ConferenceContract.Presenter, OnConferenceStateListener, OnConferenceMediaListener {

    /**
     * The two type values are stored in mConferenceType by createConference and joinConference;
     * retryCreateOrJoinConference reads them to decide which one to repeat.
     */
    companion object {
        private const val TAG: String = "ConferencePresenter"
        //创建会议
        const val TYPE_OF_CREATE_CONFERENCE: Int = 0
        //加入会议
        const val TYPE_OF_JOIN_CONFERENCE: Int = 1
    }

    private var mView: ConferenceContract.View? = null

    private var mCollaborationPresenter: CollaborationContract.Presenter? = null

    /**
     * Kept current by the join, leave and member-changed callbacks, and passed to the view and the
     * collaboration presenter after each change.
     */
    private var mConferenceMemberList: MutableList<ConferenceMember> = mutableListOf()

    /**
     * Stays null until the first create or join gets past the user check; a retry treats every
     * value other than create, including null, as a join.
     */
    private var mConferenceType: Int? = null

    /**
     * Set before the environment check, so realJoinConference can still read the room number when
     * the check reports back.
     */
    private var mCurJoinNum: String? = null

    /**
     * Create always stores false; join stores the caller's choice; while it is null, both retry
     * methods skip the join.
     */
    private var mIsMuteMicrophoneInJoin: Boolean? = null

    private var mUser: User? = null

    /**
     * Becomes true only on create or join success, and false on leave, dismiss, remote dismissal,
     * server disconnect or stop.
     */
    private var mIsInConference: Boolean = false

    private var mClearContentTipsDialog: CommonDialog? = null

    /**
     * Holds the room of the last successful create or join, so retryJoinLastConference can go back
     * to it.
     */
    private var mLastConferenceNumber: String? = null

    override fun start(
        view: ConferenceContract.View?,
        collaborationPresenter: CollaborationContract.Presenter
    ) {
        // The view gets this presenter before the models get their listeners, so it is ready when
        // model callbacks arrive.
        mView = view
        mView?.start(this)
        mConferenceStateModel.setOnConferenceListener(this)
        mConferenceMediaModel.setOnConferenceMediaListener(this)

        mCollaborationPresenter = collaborationPresenter
    }

    override fun onConferenceMemberLeave(memberUid: String) {
        NLog.i(TAG, "onConferenceMemberLeave $memberUid")

        // The loop finds the first member whose uid or memberId matches; the labelled return
        // leaves the run block and ends the forEach early. Removal waits until after the loop, so
        // the list is not changed while it is being iterated.
        var leaveMember: ConferenceMember? = null
        run conferenceMemberLeave@{
            mConferenceMemberList.forEach { member ->
                if (member.uid == memberUid || member.memberId == memberUid) {
                    //通过uid查找到离开的成员，那么从会议成员列表中移除
                    NLog.i(TAG, "用户 ${member.name} (${member.uid}) 离开会议")
                    leaveMember = member
                    return@conferenceMemberLeave
                }
            }
        }
        // If no member matched, nothing is removed and nobody is notified.
        leaveMember?.let {
            mConferenceMemberList.remove(it)
            mView?.updateConferenceMemberView(mConferenceMemberList)

            mView?.showToastTips(it.name, mContext.getString(R.string.coboard_leavecoboard))

            mCollaborationPresenter?.notifyConferenceMemberChanged(mConferenceMemberList)

            mCollaborationPresenter?.notifyMemberLeave(it)
        }
    }

    override fun onCreateConferenceSuccess(isMuteMicrophone: Boolean, conferenceInfo: ConferenceInfo) {
        val roomNum = conferenceInfo.roomNum
        // A creator always gets duration 0 and host rights, because it is a new room.
        mView?.showConferenceView(0, isMuteMicrophone, true, roomNum, mIsFreeLogin)
        mIsMuteMicrophoneInJoin = isMuteMicrophone

        mCollaborationPresenter?.notifyConferenceEnter(conferenceInfo, 0)
        // The media listener is registered again on entry, in the same way as after a successful
        // join.
        mConferenceMediaModel.setOnConferenceMediaListener(this)

        mIsInConference = true
        mLastConferenceNumber = roomNum
    }

    override fun onCreateConferenceFailed(error: ConferenceError) {
        // Shows SERVER_EXCEPTION whatever error value is passed in.
        mView?.showConferenceErrorView(ConferenceError.SERVER_EXCEPTION)
    }

    override fun onJoinConferenceSuccess(
        duration: Long,
        isMuteMicrophone: Boolean,
        conferenceInfo: ConferenceInfo,
        roleType: RoleType
    ) {
        // A temporary host gets the same host view as a host.
        val isHost = roleType == RoleType.HOST || roleType == RoleType.TEMP_HOST
        val roomNum = conferenceInfo.roomNum
        mView?.showConferenceView(duration, isMuteMicrophone, isHost, roomNum, mIsFreeLogin)

        mCollaborationPresenter?.notifyConferenceEnter(conferenceInfo, duration)
        mConferenceMediaModel.setOnConferenceMediaListener(this)

        mIsInConference = true
        mLastConferenceNumber = roomNum
    }

    override fun onRequestError(error: ConferenceError) {
        mView?.showConferenceErrorView(error)
    }

    override fun onConferenceMemberJoin(joinMember: ConferenceMember) {

        mConferenceMemberList.add(joinMember)
        NLog.i(TAG, "用户 ${joinMember.name} 加入会议  --- all member list = $mConferenceMemberList")

        mView?.showToastTips(joinMember.name, mContext.getString(R.string.coboard_join_coboard))
        mView?.updateConferenceMemberView(mConferenceMemberList)
        mCollaborationPresenter?.notifyConferenceMemberChanged(mConferenceMemberList)
    }

    override fun createConference() {
        mView?.showCreatingConferenceView()
        NLog.i(TAG, "创建会议 ")
        // A newly created conference always starts with the microphone open.
        val isMuteSelfMicrophone = false
        mIsMuteMicrophoneInJoin = isMuteSelfMicrophone
        mUser = mCollaborationPresenter?.getUser()
        // Without a user, creation stops here unless free-login mode is on. The creating view
        // stays shown and mConferenceType is not set.
        if (mUser == null && mIsFreeLogin.not()) {
            NLog.e(TAG, "createConference failed because user is null")
            return
        }
        // The microphone state is reset before the model call; the type is recorded after it.
        mConferenceMediaModel.resetMicrophoneState()
        mConferenceStateModel.createConference(isMuteSelfMicrophone, mUser)
        mConferenceType = TYPE_OF_CREATE_CONFERENCE
    }

    override fun configureJoinConference() {
        mView?.showJoinConferencePrepareView()
    }

    override fun openOrMuteMicrophone(isMuted: Boolean) {
        // The model call runs on the IO dispatcher and the result is logged on Main; the view is
        // not told about the result.
        CoroutineScope(Dispatchers.Main).launch {
            val result = withContext(Dispatchers.IO) {
                return@withContext mConferenceMediaModel.openOrMuteMicrophone(isMuted)
            }
            NLog.i(TAG, "muted = $isMuted 是否成功 = $result  ")
        }
    }

    override fun joinConference(isMuteMicrophone: Boolean, roomNum: String) {
        mView?.showJoiningConferenceView()
        mUser = mCollaborationPresenter?.getUser()
        NLog.i(TAG, "加入会议 $roomNum  静音麦克风 $isMuteMicrophone $mUser")

        // Same guard as creation: a null user ends the join unless free-login mode is on, and
        // nothing is stored for a retry.
        if (mUser == null && mIsFreeLogin.not()) {
            NLog.e(TAG, "joinConference failed because user is null")
            return
        }

        mConferenceMediaModel.resetMicrophoneState()
        mConferenceType = TYPE_OF_JOIN_CONFERENCE
        mIsMuteMicrophoneInJoin = isMuteMicrophone
        mCurJoinNum = roomNum

        // This only checks the room. The join itself happens in realJoinConference, after
        // onConferenceEnvironmentNormal.
        mConferenceStateModel.judgeConferenceRoomEnvironment(mUser, roomNum)
    }


    /**
     * Reads the values stored by joinConference; if either is null, it only logs.
     */
    private fun realJoinConference() {
        val isMuteMicrophone = mIsMuteMicrophoneInJoin
        val roomNum = mCurJoinNum
        if (isMuteMicrophone != null && roomNum != null) {
            mConferenceStateModel.joinConference(isMuteMicrophone, mUser, roomNum)
        } else {
            NLog.i(TAG, "realJoinConference: 出现空条件")
        }
    }

    override fun dismissConference() {
        // The view and the collaboration presenter are updated before the model call, without
        // waiting for onDismissConferenceSuccess.
        mView?.showConferenceTypeView()
        mCollaborationPresenter?.notifyConferenceLeave()
        mIsInConference = false
        //解散会议
        mConferenceStateModel.dismissConference()
        NLog.i(TAG, "dismiss conference...")
    }

    override fun leaveConference() {
        mView?.showConferenceTypeView()
        mCollaborationPresenter?.notifyConferenceLeave()
        mIsInConference = false
        mConferenceStateModel.leaveConference()
        NLog.i(TAG, "leave conference...")
    }

    /**
     * For example, with content on the board the user first sees the clear-content dialog; with an
     * empty board the join goes ahead at once.
     */
    override fun onConferenceEnvironmentNormal() {

        val isExist = mConferenceStateModel.isExistWhiteboardContent()

        if (isExist) {
            showClearBoardContentDialog()
        } else {
            realJoinConference()
        }
    }

    override fun onConferenceEnvironmentException(error: ConferenceError) {
        mView?.showConferenceErrorView(error)
    }

    override fun onJoinConferenceFailed(error: ConferenceError) {
        mView?.showConferenceErrorView(error)
    }


    /**
     * Called when the conference ends from elsewhere; unlike dismissConference, it does not call
     * the model.
     */
    override fun onConferenceDismissed() {
        NLog.i(TAG, "解散会议 mView is = $mView")
        mView?.showConferenceDismissedView()
        mCollaborationPresenter?.notifyConferenceLeave()
        mIsInConference = false
    }

    override fun onDismissConferenceSuccess() {
        NLog.i(TAG, "dismiss conference success")
    }

    override fun onLeaveConferenceSuccess() {
        NLog.i(TAG, "leave conference success")
    }


    /**
     * The local volume goes to the first member flagged isSelf. If no member is flagged, the value
     * is dropped.
     */
    override fun onMicrophoneVolumeChanged(volume: Int) {
        run mic@{
            mConferenceMemberList.forEach { member ->
                if (member.isSelf) {
                    val memberUid = member.uid
                    mView?.updateSpeakerVolumeView(memberUid, volume)
                    return@mic
                }
            }
        }
    }

    override fun onSpeakerVolumeChanged(speakerUid: String, volume: Int) {
        mView?.updateSpeakerVolumeView(speakerUid, volume)
    }

    override fun onMicrophoneOccupied(isMuted: Boolean, isOccupied: Boolean) {
        mView?.showMicrophoneOccupiedView(isMuted, isOccupied)
    }

    override fun onMicrophoneStateChanged(memberUid: String, isMuted: Boolean) {
        NLog.d(TAG, "onMicrophoneStateChanged is $memberUid $isMuted")
        mView?.updateMicrophoneStateView(memberUid, isMuted)
    }

    override fun onConferenceMemberChanged(members: List<ConferenceMember>) {

        NLog.i(TAG, "会议成员改变..." + members)

        //更新会议成员的列表
        mConferenceMemberList.clear()
        mConferenceMemberList.addAll(members)

        //通知协作的会议成员变化
        mCollaborationPresenter?.notifyConferenceMemberChanged(mConferenceMemberList)
        mView?.updateConferenceMemberView(mConferenceMemberList)
    }

    override fun onRoleChanged(roleChangedList: Map<String, RoleType>) {

        NLog.i(TAG, "role is changed --> $roleChangedList")
        //更新视图中会议成员的角色
        mView?.updateMemberRoleType(roleChangedList)

        //查找当前主持人的uid
        var hostId: String? = null
        // The first host or temporary host in the map's iteration order wins. For example, {"a":
        // MEMBER, "b": TEMP_HOST} gives hostId "b".
        run hostLoop@{
            roleChangedList.entries.iterator().forEach { memberRole ->
                val uid = memberRole.key
                val role = memberRole.value
                if (role == RoleType.HOST || role == RoleType.TEMP_HOST) {
                    hostId = uid
                    NLog.i(TAG, "host is $hostId")
                    return@hostLoop
                }
            }
        }
        // If no entry in the change set is a host, only the role update above is shown.
        if (hostId == null) {
            return
        }
        //从会议成员列表中找到对应的主持人
        var host: ConferenceMember? = null
        // The host is matched by uid only, unlike the leave handler; if no member matches, no host
        // view appears.
        run conferenceMemberLoop@{
            mConferenceMemberList.forEach { conferenceMember ->
                if (conferenceMember.uid == hostId) {
                    host = conferenceMember
                    return@conferenceMemberLoop
                }
            }
        }
        //找到主持人，展示更新界面
        host?.let {
            NLog.i(TAG, "host is ${it.name}")
            mView?.showHostChangedView(it)
        }

    }

    override fun onInviteTextSelected(isSelected: Boolean) {
        mCollaborationPresenter?.onInviteTextSelected(isSelected)
    }

    override val conferenceType: Int?
        get() = mConferenceType

    /**
     * A create is simply repeated. A join is repeated only when both the room number and the mute
     * choice are set; otherwise nothing happens.
     */
    override fun retryCreateOrJoinConference() {
        val curType = mConferenceType
        if (curType == TYPE_OF_CREATE_CONFERENCE) {
            createConference()
        } else {
            val joinNum = mCurJoinNum
            if (joinNum != null) {
                val isMuteMic = mIsMuteMicrophoneInJoin
                if (isMuteMic != null) {
                    joinConference(isMuteMic, joinNum)
                }
            }
        }
    }

    /**
     * Rejoins the room from the last successful entry, not the room from the last join attempt.
     */
    override fun retryJoinLastConference() {
        NLog.i(TAG, "retry join last conference!")

        val lastNumber = mLastConferenceNumber
        if (lastNumber == null) {
            NLog.i(TAG, "last conference number is null")
            return
        }
        val isMuteMic = mIsMuteMicrophoneInJoin
        if (isMuteMic == null) {
            NLog.i(TAG, "microphone state is null")
            return
        }
        joinConference(isMuteMic, lastNumber)
    }

    override fun onServerConnected(type: MaxMediaType) {
        NLog.i(TAG, "onServerConnected: $type")
        mCollaborationPresenter?.onServerConnected(type)
    }

    override fun onServerReconnecting(type: MaxMediaType) {
        NLog.i(TAG, "server reconnecting... $type")
        mView?.showServerReconnectingTips()

        mCollaborationPresenter?.onServerReconnecting(type)

    }

    override fun onServerDisconnected(type: MaxMediaType) {
        NLog.i(TAG, "server disconnect... $type")
        mView?.showServerDisconnectedView()
        mCollaborationPresenter?.onServerDisconnected(type)

        // Only the flag is cleared; the state model is not asked to leave.
        mIsInConference = false
    }

    override fun stop() {
        NLog.d(TAG, "stop: leaveConference")
        // The view is cleared first, so view calls made by later callbacks, including those after
        // leaveConference, are skipped.
        mView = null
        mClearContentTipsDialog?.dismiss()
        mIsInConference = false
        //退出会议
        mConferenceStateModel.leaveConference()
    }


    override fun isInConference(): Boolean {
        return mIsInConference
    }

    override fun isExistWhiteboardContent(): Boolean {
        return mConferenceStateModel.isExistWhiteboardContent()
    }


    override fun clearWhiteboardContent() {
        mConferenceStateModel.clearWhiteboardContent()
    }

    private fun handleMicrophoneIsAvailable(isMuted: Boolean) {
        // When the microphone is not available, the occupied view is shown with isOccupied true;
        // the muted state is passed through unchanged.
        val micIsAvailability = MediaUtils.validateMicAvailability()
        NLog.i(TAG, "mic is available = $micIsAvailability")
        if (!micIsAvailability) {
            mView?.showMicrophoneOccupiedView(isMuted, true)
        }
    }

    private fun showClearBoardContentDialog() {
        // A second request while the dialog is showing is ignored, so only one dialog exists at a
        // time.
        if (mClearContentTipsDialog?.isShowing == true) {
            return
        }
        // Cancel goes back to the join-prepare view without joining. Continue joins with the
        // stored room and mute choice; this code does not clear the board itself.
        mClearContentTipsDialog = CommonDialog.Builder(mContext)
            .setTitle(R.string.coboard_contentclear)
            .setFirstButton(
                R.string.coboard_cancel,
                R.color.common_dialog_gray_text_color_selector
            ) { dialog, _ ->
                mView?.showJoinConferencePrepareView()
                dialog?.dismiss()
            }
            .setSecondButton(
                R.string.coboard_continue,
                R.color.common_dialog_blue_text_color_selector
            ) { dialog, _ ->
                realJoinConference()
                dialog?.dismiss()
            }
            .create()
        mClearContentTipsDialog?.show()
    }
}
