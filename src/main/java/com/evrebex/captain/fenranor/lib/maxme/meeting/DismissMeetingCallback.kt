/*
 * Handles the SDK's reply to dismissing the meeting: a 0 code clears the engine's mInMeeting flag,
 * and the raw code goes to onData either way.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxRet

class DismissMeetingCallback(
    private val meetingEngine: MeetingEngine,
    private val onData: (code: Int) -> Unit
) : MaxCallback {

    override fun callback(ret: MaxRet) {
        AppLogger.infoWithTag(TAG, "dismiss meeting code: ${ret.code} msg: ${ret.msg}")
        if (ret.code == 0) {
            meetingEngine.mInMeeting = false
            AppLogger.infoWithTag(TAG, "dismissMeeting meeting finish")
        }
        onData.invoke(ret.code)
    }

    companion object {
        private const val TAG = "MeetingEngine"
    }
}
