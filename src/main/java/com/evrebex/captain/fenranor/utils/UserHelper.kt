/*
 * Finds members of the current meeting and maps SDK role values to the integer codes used by the
 * meeting engine's RoleInfo. Organizer maps to 1 and host to 2, the two codes isHost accepts.
 */
package com.evrebex.captain.fenranor.utils

import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.fenranor.maxme.model.MaxRole
import com.fenranor.maxme.model.MaxRoleReason
import com.fenranor.maxme.model.MaxRoleType

object UserHelper {
    /**
     * Returns false when no meeting is active or the uid is not in the member list.
     */
    fun isHost(uid: String): Boolean {
        val member = findMember(uid)
        member?.let {
            // 2 = host, 1 = organizer
            return it.role.type == 2 || it.role.type == 1
        }
        return false
    }

    fun findMember(uid: String?): MeetingMember? {
        // Returns null if there is no meeting, no info, no list, or no member with a matching uid.
        return DaggerGraph.meeting?.meetingInfo?.memberList?.find { it.uid == uid }
    }

    fun tranceRole(maxRole: MaxRole): IMeetingEngine.RoleInfo {
        return IMeetingEngine.RoleInfo(
            tranceRoleType(maxRole.type),
            tranceRoleReason(maxRole.reason),
            maxRole.updatedTime,
            maxRole.permissions
        )
    }

    private fun tranceRoleType(type: MaxRoleType): Int {
        return when (type) {
            MaxRoleType.ROLE_ORGANIZER -> 1
            MaxRoleType.ROLE_HOST -> 2
            else -> 3
        }
    }

    /**
     * Manual transfer maps to 2, manual set maps to 3, and every other reason maps to 1.
     */
    private fun tranceRoleReason(type: MaxRoleReason): Int {
        return when (type) {
            MaxRoleReason.REASON_MANUAL_TRANSFER -> 2
            MaxRoleReason.REASON_MANUAL_SET -> 3
            else -> 1
        }
    }
}
