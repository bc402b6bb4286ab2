/*
 * Handles a batch of role changes. For each change whose uid is in memberList, it compares that
 * member's stored role with the new one and may show a toast. When the uid is the local user, it
 * also updates selfIsHost. Only after the loop is the whole batch passed to updateMemberRole. That
 * order matters because the comparisons read the old role still held in memberList.
 */
package com.evrebex.captain.fenranor.service.meeting.member

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast

internal class OnUserRoleUpdateLambda(
    private val roleUpdateInfos: ArrayList<IMeetingEngine.RoleUpdateInfo>,
    private val service: MeetingMemberService,
) : () -> Unit {
    operator override fun invoke() {
        for (roleUpdateInfo in roleUpdateInfos) {
            // A change whose uid is not in memberList gets no toast here, but updateMemberRole
            // still receives it below.
            service.mMeetingInfo.memberList.firstOrNull { roleUpdateInfo.uid == it.uid }
                ?.let { toUpdateMember ->
                    if (roleUpdateInfo.uid == service.mSelfUid.get()) {
                        run {
                            // content stays empty when neither transition below matches, and then
                            // no toast is shown.
                            var content = ""
                            // 自己的状态切换
                            service.mMeetingInfo.selfIsHost = roleUpdateInfo.role.type == 2 ||
                                        roleUpdateInfo.role.type == 1
                            // A change from type 3 to type 2, with reason other than 1, shows the
                            // appointed message and hides the password keyboard window.
                            if (toUpdateMember.role.type == 3 &&
                                roleUpdateInfo.role.reason != 1 &&
                                roleUpdateInfo.role.type == 2
                            ) {
                                content = service.mContext.getString(R.string.text_be_appointed_to_host)
                                service.mMenuInfo.isPwdKeyboardWindowShow = false
                            } else if (toUpdateMember.role.type == 2 &&
                                roleUpdateInfo.role.type == 3 &&
                                roleUpdateInfo.role.reason == 3
                            ) {
                                // Only a change from type 2 to type 3 with reason 3 shows this
                                // message; other reasons stay silent.
                                content = service.mContext.getString(R.string.text_host_be_cancelled)
                            }
                            if (content.isNotEmpty()) {
                                CustomToast.showWithIcon(
                                    service.mContext, content, R.drawable.toast_icon_alert
                                )
                            }
                        }
                    } else {
                        // For another member, only a change from 3 to 2 that the local user did
                        // not issue can toast. Reason 3 and reason 2 pick different messages, and
                        // any other reason shows nothing.
                        if (toUpdateMember.role.type == 3 &&
                            roleUpdateInfo.role.type == 2 &&
                            (roleUpdateInfo.fromUid != service.mSelfUid.get())
                        ) {
                            val name = toUpdateMember.name
                            if (3 == roleUpdateInfo.role.reason) {
                                CustomToast.show(
                                    service.mContext,
                                    service.mContext.getString(R.string.text_has_been_host, name)
                                )
                            } else if (2 == roleUpdateInfo.role.reason) {
                                CustomToast.show(
                                    service.mContext,
                                    service.mContext.getString(R.string.toast_transfer_host_success, name)
                                )
                            }
                        }
                    }
                }
        }
        // Runs once for the whole batch after every comparison above has read the old roles.
        service.mMeetingInfo.updateMemberRole(roleUpdateInfos)
    }
}
