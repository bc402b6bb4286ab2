/*
 * Maps the SDK's room and member models into the app's meeting types. transformFromConferenceInfo
 * builds an SDKMeetingInfo and uses convertMeetingState to turn the room's media pattern into the
 * initial MeetingState. transformMaxMemberToMeetingMember copies a member field by field and
 * supplies a fallback user id. Apart from logging, the functions keep no state.
 */
package com.evrebex.captain.fenranor.utils

import android.text.TextUtils
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.InitMeetingState
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.MeetingState
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine.SDKMeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxMediaPattern
import com.fenranor.maxme.model.MaxMember
import com.fenranor.maxme.model.MaxRoomInfo

/**
 * 会议信息与成员信息的转换工具类
 * @see com.fenranor.maxme.model
 */
object MaxUtil {

    const val TAG = "MaxUtil"

    /**
     *  将 MaxRoomInfo 转换为 SDKMeetingInfo
     * */
    fun transformFromConferenceInfo(roomInfo: MaxRoomInfo): SDKMeetingInfo {
        val initState = InitMeetingState(
            convertMeetingState(roomInfo.mediaPattern),
            roomInfo.owner
        )
      AppLogger.infoWithTag(TAG,"transformFromConferenceInfo options: ${roomInfo.options}")
        // Arguments are positional, so their order must match SDKMeetingInfo's constructor. The
        // fifth, sixth and ninth are fixed at "", 0L and 0L rather than taken from the room. The
        // content state is passed by ordinal, so both enums must keep the same order. The last
        // flag is true only when features holds "whiteboardType" with exactly the value
        // "whiteboardType_dss"; a missing key gives false.
        return SDKMeetingInfo(
            roomInfo.id,
            roomInfo.uuid,
            roomInfo.topic,
            roomInfo.no,
            "",
            0L,
            roomInfo.duration,
            roomInfo.options,
            0L,
            initState,
            roomInfo.isRejoin,
            roomInfo.mainVenue,
            roomInfo.password,
            IMeetingEngine.ContentState.fromInt(roomInfo.contentState.ordinal),
            roomInfo.features["whiteboardType"] == "whiteboardType_dss"
        )
    }

    /**
     *  将 MaxMember 转换为 MeetingMember
     * */
    fun transformMaxMemberToMeetingMember(
        member: MaxMember,
        isMainVenue: Boolean
    ): MeetingMember {
        val role = UserHelper.tranceRole(member.role)
        // userId falls back to deviceId when the member's userId is null or empty, since
        // TextUtils.isEmpty treats both as empty.
        return MeetingMember(
            name = member.nickName,
            uid = member.uuid,
            userId = if (TextUtils.isEmpty(member.userId)) member.deviceId else member.userId,
            audioEnable = member.audio,
            speakerEnable = member.audioSpeaker,
            videoEnable = member.video,
            isSelf = member.self,
            platformType = member.platformType,
            platformOSType = member.osType,
            avatar = member.avatar,
            role = role,
            isLocalRecording = member.localRecord,
            isMainVenue = isMainVenue,
            isHandsUp = member.requestSpeaking,
            handsUpTime = member.requestSpeakingTime,
            permissions = member.permissions,
            streamInfo = member.multiStreamInfo,
            openId =  member.openId
        )
    }

    /**
     * PATTERN_VIEW and every pattern not listed map to Video, so Video is the default state.
     */
    fun convertMeetingState(mediaPattern: MaxMediaPattern) = when (mediaPattern) {
        MaxMediaPattern.PATTERN_VIEW -> MeetingState.Video
        MaxMediaPattern.PATTERN_CONTENT_SHARE -> MeetingState.Desktop
        MaxMediaPattern.PATTERN_WHITEBOARD -> MeetingState.Whiteboard
        else -> MeetingState.Video
    }
}
