/*
 * Handles the SDK's reply to joining an existing meeting, with the same steps as the
 * create-and-join callback. On code 0 it converts the room info from the engine's room, copies the
 * whiteboard flag and main venue uid onto the engine, and sets mInMeeting; otherwise it only logs.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.lib.maxme.MaxMEResult
import com.evrebex.captain.fenranor.utils.MaxUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxRet

class JoinMeetingCallback(
    private val meetingEngine: MeetingEngine,
    private val onResult: (result: MaxMEResult) -> Unit
) : MaxCallback {

    override fun callback(ret: MaxRet) {
        AppLogger.infoWithTag(TAG, "joinConferenceWithResult code: ${ret.code} msg: ${ret.msg}")
        var data: IMeetingEngine.SDKMeetingInfo? = null
        if (ret.code == 0) {
            val conferenceInfo = meetingEngine.mMaxRoom.getRoomInfo()
            data = MaxUtil.transformFromConferenceInfo(conferenceInfo)
            meetingEngine.mIsOpenDSSWhiteboard = data.isOpenDSSWhiteboard
            meetingEngine.mMainVenueUid = data.mainVenueUid
            AppLogger.infoWithTag(TAG, "join meeting success info: $data ")
            meetingEngine.mInMeeting = true
        } else {
            AppLogger.errorWithTag(TAG, "join meeting failed ret: ${ret.code} msg: ${ret.msg}")
        }

        // Runs once for either outcome, with null data on failure.
        onResult.invoke(MaxMEResult(ret.code, data, ret.msg, ret.extras))
    }

    companion object {
        private const val TAG = "MeetingEngine"
    }
}
