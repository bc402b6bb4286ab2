/*
 * Defers one permission-update callback: a build call captures the arguments in a runnable, and
 * run() later delivers them to the listener set at that time.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.synevel.logger.AppLogger

class ListenerEventRunnable {

    private var mListener: IMeetingEngine.IRoleObserver? = null
    private var mTargetRunnable: Runnable? = null

    fun setRoleEventListener(l: IMeetingEngine.IRoleObserver) {
        this.mListener = l
    }

    fun buildOnPermissionUpdateRunnable(uuid: String, permissions: ArrayList<String>) {
        // Each build replaces the stored runnable, so only the latest update is delivered.
        mTargetRunnable = Runnable {
            // With no listener set, the callback is skipped but the log line still runs.
            mListener?.onPermissionUpdate(uuid, permissions)
            AppLogger.verboseWithTag("MeetingEngine", "buildOnPermissionUpdateRunnable onPermissionUpdate uuid :$uuid permissions: $permissions")
        }
    }

    fun run() {
        mTargetRunnable?.run()
    }

}
