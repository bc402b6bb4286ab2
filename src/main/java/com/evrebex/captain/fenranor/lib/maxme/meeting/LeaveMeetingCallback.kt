/*
 * Handles the SDK's reply to leaving the meeting and mirrors the dismiss callback: it clears
 * mInMeeting only on a 0 code and always passes the code on to onData.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxRet

class LeaveMeetingCallback(
    private val meetingEngine: MeetingEngine,
    private val onData: (code: Int) -> Unit
) : MaxCallback {

    override fun callback(ret: MaxRet) {
        AppLogger.infoWithTag(TAG, "leave meeting ret: ${ret.code} msg: ${ret.msg}")
        if (ret.code == 0) {
            meetingEngine.mInMeeting = false
            AppLogger.infoWithTag(TAG, "leave meeting finish")
        }
        onData.invoke(ret.code)
    }

    companion object {
        private const val TAG = "MeetingEngine"
    }
}
