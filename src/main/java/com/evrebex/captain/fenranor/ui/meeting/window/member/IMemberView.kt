/*
 * Declares the view contract for the meeting member window, which shows meeting members, invited
 * members and waiting-room members. Each list setter takes the backing ArrayList together with an
 * item delegate, so row actions go back to the caller. setOperateDelegate supplies the handler for
 * window-wide controls. The remaining methods push incremental changes into a view that is already
 * bound, such as per-member audio, speaker, camera and nickname updates, tab counts and permission
 * switches.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.member

import androidx.annotation.Keep

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.meeting.InviterMember
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomMember
import com.evrebex.captain.fenranor.ui.IView

interface IMemberView : IView{

    fun updateInviterList()

    /**
     * This has an empty default body, as does the inviter list setter below, so implementations
     * without an inviter tab can leave both out.
     */
    fun updateInviterMemberTabTitle(num: Int){}

    fun setInviterMemberListData(mHandsUpList: ArrayList<InviterMember>, delegate: IHandsUpItemDelegate){}

    fun updateWaitingRoomTab(num: Int)

    fun setWaitingRoomEnable(enable: Boolean)

    fun setWaitingRoomMemberListData(waitingRoomMembers: ArrayList<WaitingRoomMember>, delegate: IWaitingRoomItemDelegate)

    fun setMemberListData(mMemberList: ArrayList<MemberInfo>, delegate: IMemberItemDelegate)

    fun updateList(role: IMeetingEngine.RoleInfo?)

    fun updateWaitingRoomMemberList()

    fun updateItemAudioState(memberInfo: MemberInfo, isHost: Boolean = false)

    fun updateItemSpeakerState(memberInfo: MemberInfo)

    fun updateItemCameraState(memberInfo: MemberInfo)

    fun setApplyHostEnable(enable: Boolean)

    fun setSpeakerAllOperation(enable: Boolean)

    fun setIsWaitingRoomEnable(isEnable: Boolean)

    fun updateMemberNickname(memberInfo: MemberInfo)

    fun updateMemberTitle(memberNum: Int)

    fun updateMemberFilterButton(isFilter: Boolean)

    fun setIsUnmuteSelfEnable(isBanRemoteUnmute: Boolean)

    fun setIsVideoSelfEnable(isVideoSelfEnable: Boolean)

    fun setOperationLayout(host: Boolean)

    fun initFocus(type: MeetingInfo.MemberListType)

    fun setOperateDelegate(delegate: IOperateDelegate)

    fun onDismiss()

    fun setIsLockMeetingView(isLockMeeting: Boolean)

    fun setNormalMemberCanUseWhiteboard(enable: Boolean)

    fun setNormalMemberCanUseShare(enable: Boolean)

    fun setAllowSelfChangeNickName(enable: Boolean)

    fun setIsShowInviteTab(isShow: Boolean)

    fun setIsShowWaitingRoomTab(isShow: Boolean)

    fun setMemberListType(type: MeetingInfo.MemberListType)

    /**
     * The empty default body makes handling focus by uid optional for implementers.
     */
    fun notifyMemberNextFocusUid(uid: String) {}

    fun setJoinAutoMute(value: Int)

    @Keep
    data class MemberInfo(
        var uid: String,
        var platformType: String,
        var avatar: String?,
        var nickName: String?,
        var isAudioEnable: Boolean,
        var isSpeakerEnable: Boolean,
        var isVideoEnable: Boolean,
        var isSelf: Boolean,
        var isSpeaking: Boolean,
        var role: IMeetingEngine.RoleInfo,
        var permissions: ArrayList<String>,
        var isMainVenue: Boolean = false,
        var isHandsUp: Boolean = false,
        var handsUpTime: Long = 0L,
        var callState: Int = -1,
        // 与会者列表中的下标
        val indexInMeetingMember: Int,
        // 与会者列表置顶显示操作时间
        var topTimestamp: Long = 0L
    ){
    }
}
