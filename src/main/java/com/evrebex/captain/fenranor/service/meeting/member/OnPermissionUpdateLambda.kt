/*
 * Applies a new permission list for one uuid. It writes the list onto that member's record if the
 * member is found and hands it to mMeetingInfo.updateMemberPermissions. It then logs and stores
 * six boolean capabilities on mMeetingInfo, each derived from the list by a RoleUtils check. These
 * flags are written from whichever uuid the event names, since the code does not compare uuid with
 * the local user.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.synevel.logger.AppLogger

internal class OnPermissionUpdateLambda(
    private val uuid: String,
    private val permissions: ArrayList<String>,
    private val service: MeetingMemberService,
) : () -> Unit {
    override fun invoke() {
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate start uuid: $uuid permissions: $permissions"
        )

        // uuidMember is null when no member has this uuid; it is used only for logging.
        val uuidMember =
            service.mMeetingInfo.findMember(uuid)?.apply {
                // The label is needed because inside apply the bare name permissions refers to the
                // member's own property.
                permissions = this@OnPermissionUpdateLambda.permissions
            }
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate start uuid member: $uuidMember"
        )
        // Called even when findMember returned null.
        service.mMeetingInfo.updateMemberPermissions(uuid, permissions)

        // These logs evaluate each RoleUtils check once, and the same checks run again in the
        // assignments below.
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate isOpenWhiteBoardEnable: " +
                    "${RoleUtils.isOpenWhiteBoardEnable(permissions)}"
        )
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate isCloseWhiteBoardEnable: " +
                    "${RoleUtils.isCloseWhiteBoardEnable(permissions)}"
        )
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate isOpenShareEnable: " +
                    "${RoleUtils.isOpenShareEnable(permissions)}"
        )
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate isCloseShareEnable: " +
                    "${RoleUtils.isCloseShareEnable(permissions)}"
        )
        AppLogger.verbose(
            "MeetingMemberService",
            "onPermissionUpdate isMarkEnable: ${RoleUtils.isMarkEnable(permissions)}"
        )

        service.mMeetingInfo.isOpenWhiteBoardEnable = RoleUtils.isOpenWhiteBoardEnable(permissions)
        service.mMeetingInfo.isCloseWhiteBoardEnable = RoleUtils.isCloseWhiteBoardEnable(permissions)
        service.mMeetingInfo.isOpenShareEnable = RoleUtils.isOpenShareEnable(permissions)
        service.mMeetingInfo.isCloseShareEnable = RoleUtils.isCloseShareEnable(permissions)
        service.mMeetingInfo.isMarkEnable = RoleUtils.isMarkEnable(permissions)
        // This flag is derived like the others but has no log line above.
        service.mMeetingInfo.isMarkSetOptionEnable = RoleUtils.isSetMarkOptionEnable(permissions)
    }
}
