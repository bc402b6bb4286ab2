/*
 * Holds a list of role updates and, when invoked with a role observer, forwards the whole list in
 * one call.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 角色变更
 */
internal class MeetingEngineRole(private val resultList: ArrayList<IMeetingEngine.RoleUpdateInfo>) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onUserRoleUpdate(resultList)
    }
}
