/*
 * Applies a speaker on/off event for one member, where fromId names the member who made the
 * change. It looks up both the target and the source member in mMeetingInfo. If the target is the
 * local user, it syncs mMeetingConfig.localSpeakerEnable, and it shows a toast only when someone
 * other than the local user made the change. It then stores isOpen on the member record.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.logger.AppLogger

internal class OnAudioSpeakerOpenLambda(
    private val uid: String,
    private val fromId: String,
    private val isOpen: Boolean,
    private val service: MeetingMemberService,
) : () -> Unit {
    override operator fun invoke() {
        AppLogger.info("MeetingMemberService", "on user: $uid open speaker, from $fromId isOpen = $isOpen")

        val member = service.mMeetingInfo.findMember(uid)
        val fromMember = service.mMeetingInfo.findMember(fromId)

        if (member != null) {
            // 本端user发生变化
            if (member.isSelf && fromMember?.isSelf != true) {
                if (service.mMeetingConfig.localSpeakerEnable != isOpen) {
                    service.mMeetingConfig.localSpeakerEnable = isOpen
                }
                // member.isSpeakerEnable still holds the old value here, because it is only
                // overwritten below, so the toast appears only on a real change and only when
                // fromId is non-empty.
                if (member.isSpeakerEnable != isOpen && fromId.isNotEmpty()) {
                    val msgId = if (isOpen) {
                        R.string.tips_speaker_opened
                    } else {
                        R.string.tips_speaker_closed
                    }

                    CustomToast.showWithIcon(
                        service.mContext,
                        service.mContext.getString(msgId),
                        R.drawable.icon_device_laudspeaker_on
                    )
                }
                // 本端操作本人
            } else if (member.isSelf && fromMember?.isSelf != false) {
                // This branch is reached only when the source member is the local user; a source
                // that is missing from the list takes the first branch.
                if (service.mMeetingConfig.localSpeakerEnable != isOpen) {
                    service.mMeetingConfig.localSpeakerEnable = isOpen
                }
            }
            // Stored whether or not the target is the local user.
            member.isSpeakerEnable = isOpen
        } else {
            AppLogger.error("MeetingMemberService", "not found member $uid, ignore update audio")
        }
    }
}
