/*
 * Keeps the shared WaitingRoomInfo and the user state in step with the waiting-room engine.
 * Leaving calls the engine, may show a toast, and sets the user idle; an info update changes the
 * topic only for the matching room. The self-status refresh asks the engine for this member's
 * data, starts a meeting join when the status is 1, and copies the room's topic, code and style
 * into WaitingRoomInfo. Leave and info updates run on the service thread, while the self-status
 * refresh runs on whichever thread calls it.
 */
package com.evrebex.captain.fenranor.service.user.waitingroom_control

import android.app.Activity
import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.waitingroom.IWaitingRoomEngine
import com.evrebex.captain.fenranor.model.pair.PairInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.model.userinfo.UserState
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomInfo
import com.evrebex.captain.fenranor.model.waitingroom.WaitingRoomUpdateInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.synevel.logger.AppLogger
import javax.inject.Provider
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService

class WaitingRoomControlService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mUserInfo: UserInfo,
        private val mPairInfo: PairInfo,
        private val mWaitingRoomEngine: IWaitingRoomEngine,
        private val mCurrentActivityProvider: Provider<WeakReference<Activity>?>,
        internal val mWaitingRoomInfo: WaitingRoomInfo,
        private val mMeetingControlService: IMeetingControlService,
) : ReactiveService(serviceThread, workerThread), IWaitingRoomControlService {

    companion object {
        private const val TAG = "WaitingRoomControlService"
    }

    override fun onResumed() {}

    override fun onPaused(exitCode: Int) {}

    override fun leaveWaitingRoom(reason: Int) {
        AppLogger.info(TAG, "leave waiting room")
        // The engine call, the toast and the state change run in that order on the service thread,
        // not on the caller's thread.
        runOnServiceThread {
            AppLogger.info(TAG, "leave waiting room start")
            mWaitingRoomEngine.leaveWaitingRoom(mWaitingRoomInfo.waitingRoomId, mWaitingRoomInfo.waitingRoomMemberId)

            // Reasons other than 1 and 3 show no toast, but the member still leaves and the user
            // still goes idle.
            when(reason) {
                1 -> {
                    // 被移出等候室
                    val toastStr = mContext.getString(R.string.tip_remove_waiting_room)
                    CustomToast.showWithIcon(mContext, toastStr)
                }
                3 -> {
                    // 会议已解散
                    val toastStr = mContext.getString(R.string.text_meeting_dismissed)
                    CustomToast.showWithIcon(mContext, toastStr)
                }
            }

            // Any state other than IN_WAITTING makes the state observer in
            // WaitingRoomSocketService stop its socket, so leaving here also closes the
            // connection.
            mUserInfo.setUserState(UserState.IDEL)
        }
    }

    override fun updateWaitingRoomInfo(info: WaitingRoomUpdateInfo) {
        AppLogger.info(TAG, "update waiting room info: $info")
        runOnServiceThread {
            // A push that carries another room's id is ignored, so it cannot overwrite the current
            // room's topic.
            if(info.waitingRoomId == mWaitingRoomInfo.waitingRoomId) {
                mWaitingRoomInfo.meetingTopic = info.topic
            }
        }
    }

    override fun updateWaitingRoomSelfStatus() {
        AppLogger.info(TAG, "updateWaitingRoomSelfStatus waitingRoomId: ${mWaitingRoomInfo.waitingRoomId}, memberId: ${mWaitingRoomInfo.waitingRoomMemberId}")
        // Both ids must be non-empty; otherwise nothing is fetched and only an error is logged.
        if(mWaitingRoomInfo.waitingRoomId.isNotEmpty() && mWaitingRoomInfo.waitingRoomMemberId.isNotEmpty()) {
            val memberData = mWaitingRoomEngine.getWaitingRoomMemberData(mWaitingRoomInfo.waitingRoomId, mWaitingRoomInfo.waitingRoomMemberId) {
                // 仍在等候中时收到 404111068，提示已被移出等候室
                if(it == 404111068) {
                    // The state check means the toast and the reset to idle happen only while the
                    // user is still waiting, not after they have already left.
                    if(mUserInfo.getUserState() == UserState.IN_WAITTING) {
                        val toastStr = mContext.getString(R.string.tip_remove_waiting_room)
                        CustomToast.showWithIcon(mContext, toastStr)
                        mUserInfo.setUserState(UserState.IDEL)
                    }
                }
            }
            if (memberData != null) {
                val status = memberData.status
                // The join arguments invert the device flags: with isCameraOpen true and
                // isMicrophoneOpen false, muteVideo is false and muteAudio is true.
                if(status == 1) {
                    // 被允许入会了，需要跳转至会议中
                    mMeetingControlService.join(
                        meetingId = memberData.waitingRoom.code,
                        muteVideo = !mWaitingRoomInfo.isCameraOpen,
                        muteAudio = !mWaitingRoomInfo.isMicrophoneOpen,
                        password = ""
                    )
                }
                // These fields are refreshed whatever the status is, including right after a join
                // has been started.
                mWaitingRoomInfo.meetingTopic = memberData.waitingRoom.topic
                mWaitingRoomInfo.meetingCode = memberData.waitingRoom.code
                mWaitingRoomInfo.title = memberData.waitingRoom.style.title
                mWaitingRoomInfo.iconUrl = memberData.waitingRoom.style.icon
                mWaitingRoomInfo.description = memberData.waitingRoom.style.description
            }

        }
        else {
            AppLogger.error(TAG, "waitingRoomId or waitingMemberId is empty")
        }
    }

}
