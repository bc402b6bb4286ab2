/*
 * Builds VideoItem objects for the meeting grid from three sources: meeting members, one item per
 * video stream, outgoing call records, and fixed placeholders for the active-video slot and empty
 * slots. Member items keep the member in both tag and member, while call and placeholder items use
 * RoleInfo(3, 1, 0L, empty list) and an empty permission list. createVideoItems builds on
 * createVideoItem.
 */
package com.evrebex.captain.fenranor.ui.meeting.video

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.contacts.CallRecord
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.video.VideoItem

object VideoItemFactory {

    /**
     * uid and userId shared by every active-video placeholder, with or without a call record.
     */
    const val ACTIVE_VIDEO_ID: String = "active_video"

    /**
     * 根据成员返回视频位置信息
     */
    fun createVideoItem(member: MeetingMember, streamIndex: Int = 0): VideoItem {
        // A multi-video member gets a 1-based stream suffix, so stream 0 of a member named A is
        // titled "A[1]". The member's isSelf is passed for two positional arguments.
        val videoItem = VideoItem(
            member.uid,
            member.userId,
            if (member.isMultiVideo()) "${member.name}[${streamIndex + 1}]" else member.name,
            member.role,
            member.permissions,
            member.isSelf,
            member.isVideoEnable,
            member.isAudioEnable,
            member.isSpeakerEnable,
            member.isSelf,
            member.platformType,
            member.avatar,
            streamIndex = streamIndex
        )
        videoItem.tag = member
        videoItem.member = member
        return videoItem
    }

    /**
     * 根据成员返回视频位置信息
     */
    fun createVideoItems(member: MeetingMember):List<VideoItem> {
        val streamList = mutableListOf<VideoItem>()
        val uid = member.uid
        // When the stream set lacks index 0, an item for stream 0 is added first: streams {1, 2}
        // give three items for 0, 1 and 2, streams {0, 1} give two, and an empty set gives only
        // the stream-0 item.
        if (!member.streamInfo.contains(0)) {
            streamList.add(createVideoItem(member))
        }
        // Builds the same fields as createVideoItem for each listed stream, in the set's iteration
        // order.
        member.streamInfo.forEach { streamIndex ->
            val videoItem = VideoItem(
                uid,
                member.userId,
                if (member.isMultiVideo()) "${member.name}[${streamIndex + 1}]" else member.name,
                member.role,
                member.permissions,
                member.isSelf,
                member.isVideoEnable,
                member.isAudioEnable,
                member.isSpeakerEnable,
                member.isSelf,
                member.platformType,
                member.avatar,
                streamIndex = streamIndex
            )
            videoItem.member = member
            videoItem.tag = member
            streamList.add(videoItem)
        }
        return streamList
    }

    /**
     * 根据呼叫记录返回视频位置信息
     */
    fun createCallItem(callRecord: CallRecord): VideoItem {
        // A call item uses toId as both uid and userId, a null callee name becomes "".
        return VideoItem(
            callRecord.toId,
            callRecord.toId,
            callRecord.toUserName ?: "",
            IMeetingEngine.RoleInfo(3, 1, 0L, ArrayList()),
            ArrayList(),
            false,
            false,
            true,
            true,
            false,
            platformType = "board",
            avatar = callRecord.toUserAvatar,
            callState = callRecord.state.state,
            callId = callRecord.id,
            toId = callRecord.toId
        )
    }

    /**
     * 用于占位的恒定VideoItem
     */
    fun createActiveVideoItem(callMember: CallRecord? = null): VideoItem {
        // Without a call record the placeholder has no name or avatar and an empty platformType.
        // With one it takes the callee's name (null becomes ""), avatar, call state, call id and
        // toId, and platformType "board", but keeps ACTIVE_VIDEO_ID as its uid.
        if (callMember == null) {
            return VideoItem(
            ACTIVE_VIDEO_ID,
            ACTIVE_VIDEO_ID,
            "",
            IMeetingEngine.RoleInfo(3, 1, 0L, ArrayList()),
            ArrayList(),
            false,
            true,
            true,
            true,
            false,
            platformType = "",
            avatar = "",
            isActiveVideo = true
        )
        } else {
            return VideoItem(
                ACTIVE_VIDEO_ID,
                ACTIVE_VIDEO_ID,
                callMember.toUserName ?: "",
                IMeetingEngine.RoleInfo(3, 1, 0L, ArrayList()),
                ArrayList(),
                false,
                true,
                true,
                true,
                false,
                platformType = "board",
                avatar = callMember.toUserAvatar,
                callState = callMember.state.state,
                callId = callMember.id,
                toId = callMember.toId,
                isActiveVideo = true
            )
        }
    }

    /**
     * 用于占位的恒定VideoItem
     */
    fun createEmptyVideoItem(): VideoItem {
        // Differs from the call-less active placeholder only in its empty uid and userId, in
        // isActiveVideo being false, and in the seventh and eighth arguments being false;
        // createVideoItem fills those two with isVideoEnable and isAudioEnable.
        return VideoItem(
            "",
            "",
            "",
            IMeetingEngine.RoleInfo(3, 1, 0L, ArrayList()),
            ArrayList(),
            false,
            false,
            false,
            true,
            false,
            platformType = "",
            avatar = "",
            isActiveVideo = false
        )
    }

}
