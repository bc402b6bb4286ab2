/*
 * Applies a meeting state update to shared state on the service. It always records the state
 * owner. In the Desktop state it marks that owner as the screen sharer and decides whether the
 * mark trigger is shown, using isPlatformCanMark on the owner's member record. Any other state
 * hides both the mark trigger and the mark toolbar.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.mark.MarkInfo
import com.evrebex.captain.fenranor.utils.isPlatformCanMark
import com.synevel.logger.AppLogger

// 会议状态更新
internal class OnMeetingInfoUpdateLambda(
    private val state: IMeetingEngine.InitMeetingState,
    private val service: MeetingMemberService,
) : () -> Unit {
    override operator fun invoke() {
        AppLogger.verbose(
            "MeetingMemberService",
            "onMeetingInfoUpdate state: $state in start"
        )

        // Set before the branch, so it changes even when the owner is not in memberList or the
        // state is not Desktop.
        service.mMeetingInfo.stateOwner = state.stateOwner
        if (state.state == IMeetingEngine.MeetingState.Desktop) {
            val stateOwnerMembers = service.mMeetingInfo.memberList
                .filter { it.uid == state.stateOwner }
            // If the owner is not in memberList, the sharer and the mark trigger keep their
            // previous values.
            if (stateOwnerMembers.isNotEmpty()) {
                service.mShareScreenInfo.setSharer(state.stateOwner)
                AppLogger.verbose(
                    "MeetingMemberService",
                    "state owner:${stateOwnerMembers[0].name} ${stateOwnerMembers[0].uid}"
                )
                // 是否有权限标注
                service.mMarkInfo.showMarkTrigger = isPlatformCanMark(stateOwnerMembers[0])
                AppLogger.verbose(
                    "MeetingMemberService",
                    "isPlatformCanMark:${
                        service.mMarkInfo.showMarkTrigger
                    }"
                )
            }
        } else {
            AppLogger.verbose(
                "MeetingMemberService",
                "onMeetingInfoUpdate showMarkToolbar NONE"
            )
            // Both are cleared together, so leaving Desktop closes an open toolbar as well as
            // hiding its trigger.
            service.mMarkInfo.showMarkTrigger = false
            service.mMarkInfo.showMarkToolbar = MarkInfo.MarkSide.NONE
        }
        AppLogger.verbose(
            "MeetingMemberService",
            "onMeetingInfoUpdate state: $state in end"
        )
    }
}
