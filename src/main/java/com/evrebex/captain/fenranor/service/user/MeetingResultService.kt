/*
 * Listens to the create-meeting and join-meeting error streams of UserInfo while resumed, and
 * turns each error code into user feedback on the Android main thread. skip(1) drops the first
 * value each stream emits after subscribing, so only later emissions are handled. One code opens
 * an alert that can end the other meeting and create a new one through the meeting-control
 * service. A set of codes is ignored, and every other code shows a toast through joinFail. Join
 * errors are dropped entirely while the user is in the waiting room.
 */
package com.evrebex.captain.fenranor.service.user

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.MeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.statistics.StatisticsHelper
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.call.ICallService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.dimen
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * 会议结果服务，处理创建会议、加入会议的结果
 *
 */
class MeetingResultService constructor(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mUserInfo: UserInfo,
    private val mAlertInfo: AlertInfo,
    private val mContext: Context,
    private val mCallService: ICallService,
    private val mMeetingControlService: IMeetingControlService
) : ReactiveService(serviceThread, workerThread) {

    companion object {
        private const val TAG = "MeetingResultService"
    }

    override fun onResumed() {
        // For create errors, 403103014 opens the existing-meeting alert. The codes -1, 9995,
        // 403111031 and any code in MeetingEngine.BENEFIT_ERRORS are ignored silently. Any other
        // code goes to joinFail together with mUserInfo.joinErrorMsg.
        addBinder(
            mUserInfo.getCreateErrorObservable().skip(1).observeOn(AndroidSchedulers.mainThread())
        ) { errCode ->
            AppLogger.verbose(TAG, "creating meeting error: $errCode")
            when (errCode) {
                403103014 -> onVipRoomExist(errCode)

                -1, 9995,
                in MeetingEngine.BENEFIT_ERRORS, 403111031 -> {}

                else -> {
                    joinFail(errCode, mUserInfo.joinErrorMsg)
                }
            }
        }

        addBinder(
            mUserInfo.getJoinErrorObservable().skip(1).observeOn(AndroidSchedulers.mainThread())
        ) { errCode ->
            AppLogger.verbose(TAG, "join meeting error: $errCode")
            // While the user state is IN_WAITTING, every join error is dropped before its code is
            // examined.
            if (mUserInfo.getUserState() == UserState.IN_WAITTING) {
                AppLogger.info(TAG, "is in waiting room, ignore join error")
                return@addBinder
            }

            // Handled the same way as create errors, except that 403111044 and 403111046 are also
            // ignored here.
            when (errCode) {
                403103014 -> onVipRoomExist(errCode)

                -1, 9995,
                in MeetingEngine.BENEFIT_ERRORS,
                403111031,
                403111044, 403111046 -> { }

                else -> joinFail(errCode, mUserInfo.joinErrorMsg)
            }
        }
    }

    override fun onPaused(exitCode: Int) {

    }

    /**
     * 会议室已有会议时提示弹窗
     */
    private fun onVipRoomExist(code: Int) {
        // Without createJoinExtra no alert is shown, because the extra supplies the room code and
        // remaining count for the text and the session id and publish flag for the confirm action.
        val meetingExtra = mUserInfo.createJoinExtra
        meetingExtra?.let {
            mAlertInfo.addAlert(
                AlertConfig()
                    .withAlertStyle(AlertConfig.AlertStyle.TITLE)
                    .withTitle(mContext.getString(R.string.vip_room_meeting_already))
                    .withSubContent(
                        mContext.getString(
                            R.string.vip_room_meeting_exit_content,
                            meetingExtra.roomCode,
                            meetingExtra.remainNum
                        )
                    )
                    .withCode(code)
                    .setSubTextSize(dimen(mContext, R.dimen.meeting_exists_textsize))
                    .withCancelBtnContent(mContext.getString(R.string.text_cancel))
                    .withConfirmBtnContent(mContext.getString(R.string.vip_room_meeting_finish_button))
                    .withCancelBtnClickListener {
                        // Choosing cancel clears the call data held by the call service.
                        mCallService.clearCallData()
                    }
                    .setConfirmBtnClickListener({
                        // Records the start time on StatisticsHelper when the user confirms,
                        // before the dismiss-and-create request is sent.
                        StatisticsHelper.allEnterMeetingStartTime = System.currentTimeMillis()
                        // Passes the session id and publish flag from the extra, plus the current
                        // value of mUserInfo.isJoinFixedMeetingFail.
                        mMeetingControlService.dismissOtherMeetingAndCreate(
                            meetingExtra.sessionId,
                            meetingExtra.needPublish,
                            mUserInfo.isJoinFixedMeetingFail
                        )
                    })
            )
        }
    }


    private fun joinFail(errorCode: Int, errorMsg: String) {
        // A few codes map to fixed toast texts. 4011000 fills the auth-invalid template with the
        // wrong-password string.
        when (errorCode) {
            403111023 -> {
                CustomToast.showWithIcon(
                    mContext,
                    mContext.getString(R.string.tip_meeting_locked),
                    R.drawable.ic_participants_white_24dp
                )
            }
            404111003 -> {
                CustomToast.showWithIcon(mContext, mContext.getString(R.string.meeting_add_fail_room_already_ended))
            }
            99997 -> CustomToast.showWithIcon(mContext, mContext.getString(R.string.toast_meeting_room_already_destroyed))
            4011000 -> CustomToast.showWithIcon(mContext, String.format(mContext.getString(R.string.auth_invalid_retry_login_tip), mContext.getString(R.string.meeting_join_password_not_correct)))
            403111072 -> CustomToast.showWithIcon(mContext, mContext.getString(R.string.main_complete_info_target))
            else -> {
                // For any other code the server message is shown with the code appended, e.g.
                // errorMsg "Room full" with code 500 gives "Room full(500)". An empty message
                // falls back to the generic join-failed text followed by "(500)".
                val errorTip =
                    if (errorMsg.isEmpty()) mContext.getString(R.string.my_meeting_join_failed) + "($errorCode)"
                    else "$errorMsg($errorCode)"
                CustomToast.showWithIcon(mContext, errorTip)
            }
        }
    }
}
