/*
 * Turns the meeting engine's benefit expiry callbacks into state on the shared BenefitInfo and
 * MenuInfo models. While resumed, the service is registered as the engine's benefit observer, and
 * onPaused removes it. Both callbacks act only when UserInfo reports the user is in a meeting.
 * They may call the meeting control service's leaveWhenNotInMeeting, then pick a message and fill
 * the BenefitInfo expiry fields. Last, they clear the network detection and quality monitor flags
 * in MenuInfo.
 */
package com.evrebex.captain.fenranor.service.meeting.benefit

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitDialogType
import com.evrebex.captain.fenranor.model.benefitinfo.BenefitInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.meeting_control.IMeetingControlService
import com.synevel.logger.AppLogger
import java.util.concurrent.ScheduledExecutorService

/**
 * @Description 权益服务
 */
class MeetingBenefitService(
        serviceThread: ScheduledExecutorService,
        workerThread: ScheduledExecutorService,
        private val mContext: Context,
        private val mMeetingEngine: IMeetingEngine,
        private val mBenefitInfo: BenefitInfo,
        private val mMenuInfo: MenuInfo,
        private val mMeetingControlService: IMeetingControlService,
        private val mUserInfo: UserInfo
) : ReactiveService(serviceThread, workerThread), IMeetingEngine.IBenefitObserver {

    override fun onResumed() {
        mMeetingEngine.addBenefitEventListener(this)
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeBenefitEventListener(this)
    }

    /**
     * 权益到期回调
     */
    override fun onBenefitExpired(type: Int, msg: String, isLeaveMeeting: Boolean) {
        // Events that arrive outside a meeting are dropped: no model field changes and no leave
        // call is made.
        if (mUserInfo.isInMeeting) {
            val message: String
            if (isLeaveMeeting) {
                // The leave call runs before any BenefitInfo field is written, so whatever reacts
                // to it still sees the previous expiry state.
                mMeetingControlService.leaveWhenNotInMeeting(1005)
            }
            // Type codes 1 to 6 each select a localized string resource. Any other type, for
            // example 7, shows the engine-supplied msg unchanged.
            message = when (type) {
                1 -> mContext.getString(R.string.qrcode_pro_already_expired)
                2 -> mContext.getString(R.string.end_creator_tip)
                3 -> mContext.getString(R.string.qrcode_employee_already_expired)
                4 -> mContext.getString(R.string.qrcode_control_already_expired)
                5 -> mContext.getString(R.string.qrcode_assistant_already_expired)
                6 -> mContext.getString(R.string.qrcode_relation_already_expired)
                else -> msg
            }
            // benefitExpireCode records whether this event asked to leave: 1 when isLeaveMeeting
            // is true, otherwise 0.
            mBenefitInfo.benefitExpireCode = if (isLeaveMeeting) 1 else 0
            mBenefitInfo.benefitExpireType = BenefitDialogType.OTHER
            mBenefitInfo.benefitErrorCode = 90001
            mBenefitInfo.setBenefitExpireMessage(message)
            mBenefitInfo.showAdmin = false
            // The raw type is stored as well, so the model holds both the code and the text it
            // resolved to.
            mBenefitInfo.benefitExpireMessageType = type
            hideNetworkQualityDialog()
        }
    }

    /**
     * 权益即将到期
     */
    override fun onBenefitWillExpired(type: Int, msg: String, isLeaveMeeting: Boolean) {
        if (mUserInfo.isInMeeting) {
            var message: String
            if (isLeaveMeeting) {
                mMeetingControlService.leaveWhenNotInMeeting(1005)
            }
            // Only type 1 has its own resource here. Every other type, including 2 to 6 that the
            // expired path localizes, uses msg.
            message = if (type == 1) {
                mContext.getString(R.string.qrcode_about_expire)
            } else {
                msg
            }
            mBenefitInfo.benefitExpireCode = if (isLeaveMeeting) 1 else 0
            mBenefitInfo.benefitExpireType = BenefitDialogType.OTHER
            mBenefitInfo.benefitErrorCode = 90001
            mBenefitInfo.setBenefitExpireMessage(message)
            // This path does not write benefitExpireMessageType, so that field keeps whatever
            // value an earlier event left.
            mBenefitInfo.showAdmin = false
            hideNetworkQualityDialog()
        }
    }

    private fun hideNetworkQualityDialog() {
        AppLogger.verboseWithTag(TAG, "hideNetworkQualityDialog")
        // Both MenuInfo flags are cleared on every in-meeting expiry event, whichever callback
        // fired.
        mMenuInfo.showNetworkDetection = false
        mMenuInfo.showQualityMonitor = false
    }

    companion object {
        private const val TAG = "BenefitService"
    }

}
