/*
 * Holds a uuid and its permission strings and, when invoked with a role observer, forwards them as
 * a permission update.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

/**
 * 权限变更
 */
internal class MeetingEnginePermissions(private val uuid: String, private val permissions: ArrayList<String>) : (IMeetingEngine.IRoleObserver) -> Unit {
    override fun invoke(meetingObserver: IMeetingEngine.IRoleObserver) {
        meetingObserver.onPermissionUpdate(uuid, permissions)
    }
}
