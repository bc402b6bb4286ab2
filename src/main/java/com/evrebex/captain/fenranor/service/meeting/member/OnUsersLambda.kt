/*
 * Rebuilds the member list from a full array of MaxMembers. Each user is converted to a
 * MeetingMember. A self entry seeds the local audio, video and speaker config, the meeting uid and
 * the host flag. Hands-up members are registered with mMemberInfo. The new list then replaces
 * mMeetingInfo.memberList in one assignment before refreshIsReconnectMemberUpdate runs.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import android.Manifest
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.utils.MaxUtil
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxMember
import java.util.concurrent.CopyOnWriteArrayList

internal class OnUsersLambda(
    private val users: Array<MaxMember>,
    private val service: MeetingMemberService,
) : () -> Unit {
    override fun invoke() {
        val memberList: CopyOnWriteArrayList<MeetingMember> = CopyOnWriteArrayList()
        for (user in users) {
            val member = MaxUtil.transformMaxMemberToMeetingMember(
                user, user.uuid == service.mMeetingInfo.mainVenueUid
            )
            if (member.isSelf) {
                // Audio is enabled only if the server state says so and RECORD_AUDIO is granted;
                // without the permission it is false whatever the server reports.
                service.mMeetingConfig.localAudioEnable = if (PermissionUtil.hasPermission(service.mContext, Manifest.permission.RECORD_AUDIO)) {
                        member.isAudioEnable
                    } else {
                        false
                    }
                // Same gating as audio, using the CAMERA permission.
                service.mMeetingConfig.localVideoEnable = if (PermissionUtil.hasPermission(service.mContext, Manifest.permission.CAMERA)) {
                        member.isVideoEnable
                    } else {
                        false
                    }
                service.mMeetingConfig.localSpeakerEnable = member.isSpeakerEnable
                // These copy the gated values just computed, so a missing permission also shows up
                // in the change state.
                service.mMeetingConfig.changeLocalAudioState = service.mMeetingConfig.localAudioEnable
                service.mMeetingConfig.changeLocalVideoState = service.mMeetingConfig.localVideoEnable
                service.mMeetingInfo.meetingUID = member.uid
                // selfIsHost is true for role type 1 or 2.
                service.mMeetingInfo.selfIsHost = member.role.type == 2 ||
                            member.role.type == 1
                service.mMeetingInfo.updateSelfMemberRole(member.role)
                AppLogger.info(
                    "MeetingMemberService", "localAudioEnable:${
                        service.mMeetingConfig.localAudioEnable
                    }, localVideoEnable:${
                        service.mMeetingConfig.localVideoEnable
                    }, localSpeakerEnable:${
                        service.mMeetingConfig.localSpeakerEnable
                    }, meetingUID:${service.mMeetingInfo.meetingUID}"
                )
            }
            if (member.isHandsUp) {
                // Nothing here removes earlier entries from mMemberInfo; this only adds.
                service.mMemberInfo.addHandsUpMember(member)
            }
            memberList.add(member)
        }
        // The list is built locally and assigned once, so memberList keeps pointing at the
        // previous list until the loop finishes.
        service.mMeetingInfo.memberList = memberList
        // Called after the assignment, so it sees the new list.
        service.mMeetingInfo.refreshIsReconnectMemberUpdate()
    }
}
