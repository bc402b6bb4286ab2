/*
 * Handles one joined MaxMember. It converts the user to a meeting member, flagged when its uuid
 * equals mainVenueUid, and clears any pending call record for that person. It adds the member only
 * if not already listed, then may show a join toast.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.MaxUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxMember

// 成员加入会议

internal class OnUserJoinedLambda(
    private val user: MaxMember,
    private val service: MeetingMemberService,
) : () -> Unit {
    override fun invoke() {
        val member = MaxUtil.transformMaxMemberToMeetingMember(
            user, user.uuid == service.mMeetingInfo.mainVenueUid
        )
        // The call record is matched by openId when one is present, otherwise by userId.
        if (member.openId.isNotEmpty()) {
            service.mContactsInfo.removeCallRecordByToId(member.openId, true)
        } else {
            service.mContactsInfo.removeCallRecordByToId(member.userId, true)
        }
        // The duplicate test depends on MeetingMember's equality, not on uid alone.
        if (!service.mMeetingInfo.memberList.contains(member)) {
            AppLogger.verbose(
                "MeetingMemberService",
                "on user join add ${member.name} member" +
                        ".uid = ${member.uid}, userId = ${member.userId} audio = ${
                            member.isAudioEnable
                        }, video = ${member.isVideoEnable}"
            )
            service.mMeetingInfo.addMember(member)
        } else {
            AppLogger.verbose("MeetingMemberService", "on user join ignore ${member.name}")
        }
        // 入会提示
        if (service.mMeetingInfo.memberList.size <= 10) {
            // The size is read after the add, so for example the join that makes 11 members shows
            // no toast; a duplicate join can still toast.
            CustomToast.show(
                service.mContext, service.mContext.getString(R.string.user_join, member.name)
            )
        }
    }
}
