/*
 * Turns the SDK's create-and-join result into a MaxMEResult for the caller. On success it reads
 * the joined room's info through the engine's room, stores its whiteboard flag and main venue uid
 * on the engine, then sets mInMeeting. A nonzero code leaves engine state untouched and only logs.
 */
package com.evrebex.captain.fenranor.lib.maxme.meeting

import com.evrebex.captain.fenranor.lib.maxme.MaxMEResult
import com.evrebex.captain.fenranor.utils.MaxUtil
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxCallback
import com.fenranor.maxme.model.MaxRet

class CreateAndJoinMeetingCallback(
    private val meetingEngine: MeetingEngine,
    private val onResult: (result: MaxMEResult) -> Unit
) : MaxCallback {

    override fun callback(ret: MaxRet) {
        AppLogger.infoWithTag(
            TAG, "createAndJoinMeeting result code: ${ret.code} msg: ${ret.msg} extra size: ${ret.extras.size}"
        )

        // Stays null unless the code is 0, so callers must check the code before using the
        // result's data.
        var data: IMeetingEngine.SDKMeetingInfo? = null

        if (ret.code == 0) {
            AppLogger.infoWithTag(TAG, "create & join meeting success ")

            val conferenceInfo = meetingEngine.mMaxRoom.getRoomInfo()
            data = MaxUtil.transformFromConferenceInfo(conferenceInfo)
            meetingEngine.mIsOpenDSSWhiteboard = data.isOpenDSSWhiteboard
            meetingEngine.mMainVenueUid = data.mainVenueUid

            AppLogger.infoWithTag(TAG, "create & join meeting success info: $data ")
            meetingEngine.mInMeeting = true
        } else {
            AppLogger.errorWithTag(TAG, "create & join meeting fail code: ${ret.code} msg: ${ret.msg}")
        }

        // Built and delivered on both paths, with msg and extras passed through unchanged.
        val result = MaxMEResult(ret.code, data, ret.msg, ret.extras)
        onResult.invoke(result)
    }

    companion object {
        private const val TAG = "MeetingEngine"
    }
}
