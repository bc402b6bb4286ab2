/*
 * Tears down client state when the user leaves, branching on the user's phase. A pending create or
 * join is aborted by clearing its flag and recording error 1001. An active meeting clears call and
 * gateway data and resets user state. It also stops the foreground service, uploads logs and may
 * rejoin. Whatever the phase, the task then clears reconnect subscriptions and resets the audio
 * reconnecting flag. It also drops the service connection mark and the meeting info.
 */
package com.evrebex.captain.fenranor.service.user.meeting_control

import android.content.Intent

import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.service.ForegroundService
import com.evrebex.captain.fenranor.service.onUserLeaveMeeting
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

internal class LeaveMeetingTask(
  private val exitCode: Int,
  private val service: MeetingControlServiceImp,
  private val isRejoin: Boolean
) : () -> Unit {
  override fun invoke() {
    AppLogger.verboseWithTag(TAG, "onLeaveMeeting inner exitCode = $exitCode")
    AppLogger.infoWithTag(
      TAG, "onLeaveMeeting isCreating:" + service.mUserInfo.isCreating
        + ", isJoining:" + service.mUserInfo.isJoining
        + ", isInMeeting:" + service.mUserInfo.isInMeeting
    )
    // Only one branch runs. Creating is checked before joining, so if both flags are set only
    // createError becomes 1001.
    if (service.mUserInfo.isCreating) {
      service.mUserInfo.isCreating = false
      service.mUserInfo.createError = 1001
    } else if (service.mUserInfo.isJoining) {
      service.mUserInfo.isJoining = false
      service.mUserInfo.joinError = 1001
    } else if (service.mUserInfo.isInMeeting) {
      AppLogger.infoWithTag(
        TAG, "leavingMeeting exitCode = " + exitCode + ", isRejoin = " +
          isRejoin
      )
      // Read before mMeetingInfo is nulled at the end. This value tags the uploaded logs and is
      // also the code passed to join when rejoining.
      val meetingCodeForLog = service.mMeetingInfo?.meetingCode ?: "notInMeeting"
      service.mContactsInfo.thirdPartyGatewayInfo =
        IContactsService.ThirdPartyGatewayInfo(hashMapOf())
      // An exit code of zero or below skips clearing call data and the engine leave, and leaves
      // meetingError unchanged.
      if (exitCode > 0) {
        // 退出会议，清除掉无用的数据
        service.mCallService.clearCallData()
        // 通知sdk退会
        service.mMeetingEngine.leaveMeeting(LeaveMeetingResult)
        service.mUserInfo.meetingError = exitCode
        if (exitCode == 1007) {
          AppLogger.verboseWithTag(TAG, "leave meeting because be removed by host.")
          service.mUserInfo.removedByHost = true
        }
      }
      service.mAlertInfo.clearAlert()
      service.mPairInfo.isShowControllerUnbind = false
      AppLogger.verboseWithTag(
        TAG,
        "set inInMeeting = false, waitingRoomId: " + service.mWaitingRoomInfo.waitingRoomId)
      // An empty waitingRoomId sets the user to IDEL; any other value sets IN_WAITTING.
      val userState = if (service.mWaitingRoomInfo.waitingRoomId.isEmpty()) UserState.IDEL else UserState.IN_WAITTING
      service.mUserInfo.setUserState(userState)
      onUserLeaveMeeting(exitCode, OnUserLeaveMeetingCallback(service))
      AppLogger.verbose("onUserLeaveMeeting after")
      val intent = Intent().apply {
        action = ForegroundService.ACTION_STOP_FOREGROUND
        setClassName(
          service.mAppContext.getPackageName(),
          ForegroundService::class.java.name
        )
      }
      service.mAppContext.startService(intent)
      service.mLogUploadInfo.uploadLastModifiedLogs(meetingCodeForLog)
      // Rejoins that code with the password, mute flags and custom name from mRejoinExtra, passing
      // checkPassword as false.
      if (isRejoin) {
        val rejoinExtra = service.mRejoinExtra
        AppLogger.verboseWithTag(TAG, "hasPassword: " + rejoinExtra.meetingPassword.isNotEmpty())
        AppLogger.verboseWithTag(TAG, "muteCamera: " + rejoinExtra.muteVideo)
        service.join(
          meetingCodeForLog,
          password = rejoinExtra.meetingPassword,
          muteVideo = rejoinExtra.muteVideo,
          muteAudio = rejoinExtra.muteAudio,
          customName = rejoinExtra.customName,
          checkPassword = false
        )
      }
    }
    service.mReconnectDisposable?.clear()
    // Posted to the main thread, so the flag may change only after the rest of this method has
    // run.
    AndroidSchedulers.mainThread().scheduleDirect {
      AppLogger.verboseWithTag(TAG, "onLeaveMeeting and isAudioReconnecting = false")
      service.mUserInfo.isAudioReconnecting = false
    }
    service.mMarkConnectInfo.isServiceConnected = false
    service.mMeetingInfo = null
  }

  companion object {
    private const val TAG = "MeetingControlServiceImp"
  }
}
