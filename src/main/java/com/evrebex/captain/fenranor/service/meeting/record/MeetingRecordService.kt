/*
 * Tracks a meeting's cloud and local recording state and tells the user when it changes. onResumed
 * registers this object with the engine as both cloud and local record observer, and onPaused
 * removes it, so the callbacks arrive only between those two calls. Start and stop requests pass
 * any nonzero result code to CloudRecordInfo. The error observable bound in onResumed turns codes
 * into alerts or toasts. Status callbacks set CloudRecordInfo.isRecording. Local recording flags
 * on each MeetingMember are updated on the service thread and summed into
 * LocalRecordInfo.isAnyMemberRecording.
 */
package com.evrebex.captain.fenranor.service.meeting.record

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.meeting.IMeetingEngine
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingMember
import com.evrebex.captain.fenranor.model.record.CloudRecordInfo
import com.evrebex.captain.fenranor.model.record.LocalRecordInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.ui.meeting.utils.RoleUtils
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.synevel.logger.AppLogger
import com.fenranor.maxme.model.MaxRet
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * serviceThread and workerThread go to ReactiveService. runOnServiceThread is used below to run
 * member updates on the service thread.
 */
class MeetingRecordService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mMeetingEngine: IMeetingEngine,
    private val mCloudRecordInfo: CloudRecordInfo,
    private val mUserInfo: UserInfo,
    private val mAlertInfo: AlertInfo,
    private val mServerInfo: ServerInfo,
    private val mMeetingInfo: MeetingInfo,
    private val mLocalRecordInfo: LocalRecordInfo
) : ReactiveService(serviceThread, workerThread),
    IMeetingRecordService,
    IMeetingEngine.ICloudRecordObserver,
    IMeetingEngine.ILocalRecordObserver {

    /**
     * The listeners are added and both binders set up before the state request. The request comes
     * last so that its reply reaches this observer.
     */
    override fun onResumed() {
        mMeetingEngine.addCloudRecordEventListener(this)
        mMeetingEngine.addLocalRecordEventListener(this)

        // Errors are shown on the main thread because they raise toasts and alerts. They are
        // dropped while the user is not in the meeting.
        addBinder(mCloudRecordInfo.getRecordChangeStateErrorObservable().observeOn(AndroidSchedulers.mainThread())) {
            if (mUserInfo.isInMeeting) {
                onCloudRecordError(it)
            }
        }

        // Recomputes the aggregate after a reconnect member update (only true values pass) or
        // after a member who was local recording leaves. With two recorders, one leaving still
        // gives true.
        addBinder(
            Observable.merge(
                mMeetingInfo.isReconnectMemberUpdateObservable()
                    .filter { it },
                mMeetingInfo.onMemberLeaveObservable()
                    .filter { it.isLocalRecording }
            )
                .observeOn(AndroidSchedulers.mainThread())
        ) {
            val isAnyMemberRecording = mMeetingInfo.memberList.any { it.isLocalRecording }
            AppLogger.verboseWithTag(TAG, "isAnyMemberRecording:${isAnyMemberRecording}, memberList.size:${mMeetingInfo.memberList.size}")
            mLocalRecordInfo.isAnyMemberRecording = isAnyMemberRecording
        }

        mMeetingEngine.requestCloudRecordState()
    }

    override fun onPaused(exitCode: Int) {
        mMeetingEngine.removeCloudRecordEventListener(this)
        mMeetingEngine.removeLocalRecordEventListener(this)
    }

    /**
     * Only failures are acted on here. A successful request changes nothing directly; isRecording
     * is set only in onCloudRecordStatus.
     */
    override fun toggleCloudRecordState(isStart: Boolean) {
        val callback = { ret: MaxRet ->
            if (ret.code != 0) {
                // The nonzero code is handed to CloudRecordInfo. The binder on its error
                // observable in onResumed is where errors turn into UI.
                mCloudRecordInfo.updateRecordChangeState(ret.code)
            }
        }
        if (isStart) {
            mMeetingEngine.startCloudRecord(callback)
        } else {
            mMeetingEngine.stopCloudRecord(callback)
        }
    }

    /**
     * Four specific codes each pick their own string resources. Three of them use a titled alert
     * through alertInfo and one uses a toast. Any other code shows the generic request-failed
     * toast.
     */
    private fun onCloudRecordError(ret: Int) {
        AppLogger.errorWithTag(TAG, "onCloudRecordError ret: $ret ")
        when (ret) {
            400111041 -> {
                // The wording for this code depends on whether the server is a privatized
                // deployment.
                val subContent = mContext.getString(
                    if (mServerInfo.isPrivatization) {
                        R.string.capture_record_alert_content_time
                    } else {
                        R.string.capture_record_alert_content_time2
                    }
                )
                val title = mContext.getString(R.string.record_no_space_title)
                alertInfo(subContent, title)
            }
            403111040 -> {
                val content = mContext.getString(R.string.record_not_supported)
                CustomToast.showWithIcon(mContext, content)
            }
            403111043 -> {
                val content = mContext.getString(R.string.record_meeting_limit)
                val title = mContext.getString(R.string.record_limit_title)
                alertInfo(content, title)
            }
            403111056 -> {
                val content = mContext.getString(R.string.record_space_empty_no_company)
                val title = mContext.getString(R.string.record_no_space_title)
                alertInfo(content, title)
            }
            else -> {
                val content = mContext.getString(R.string.tip_request_failed)
                CustomToast.showWithIcon(mContext, content)
            }
        }
    }

    /**
     * self is null when the local user is missing from memberList. Then self?.uid never equals
     * operatorUid, so the "other" messages are shown, and the host check fails.
     */
    override fun onCloudRecordStatus(status: Int, operatorUid: String, reason: Int) {
        val self = mMeetingInfo.memberList.firstOrNull { it.isSelf }
        when (status) {
            0 -> {
                // An alert whose config type is STOP_RECORD_ALERT is popped once recording stops.
                if (mAlertInfo.alertConfig.type  == AlertConfig.STOP_RECORD_ALERT) {
                    mAlertInfo.popAlert()
                }

                // When reason is zero, a toast is shown only if the operator is known and
                // recording was on. A repeated stop status while isRecording is already false
                // shows nothing.
                if (reason == 0) {
                    if (operatorUid != "" && mCloudRecordInfo.isRecording) {
                        if (self?.uid == operatorUid) {
                            val content = mContext.getString(R.string.record_stop_toast_self)
                            CustomToast.showWithIcon(mContext, content)
                        } else {
                            val content = mContext.getString(R.string.cloud_record_stop_toast_other)
                            CustomToast.showWithIcon(mContext, content)
                        }
                    }
                } else {
                    // When reason is nonzero, a host gets an alert for the two mapped reasons. An
                    // unmapped reason is only logged, and its empty content suppresses the alert.
                    // Non-hosts always get the generic stop toast.
                    if (self?.role?.let { RoleUtils.isHost(it.type) } == true) {
                        val content = when (reason) {
                            400111041 -> mContext.getString(R.string.capture_record_reason_cd)
                            500111006 -> mContext.getString(R.string.capture_record_reason)
                            else -> {
                                AppLogger.debugWithTag(
                                    TAG,
                                    "onCloudRecordStatus unknown reason: $reason, operator: $operatorUid"
                                )
                                ""
                            }
                        }

                        if (content != "") {
                            alertInfo(content)
                        }
                    } else {
                        val content = mContext.getString(R.string.cloud_record_stop_toast_other)
                        CustomToast.showWithIcon(mContext, content)
                    }
                }

                // This is cleared after the messages because the checks above read the previous
                // value.
                mCloudRecordInfo.isRecording = false
            }
            1 -> {
                // The toast is shown only on a transition from not recording, with a known
                // operator. It differs for self and for others, so a repeated start status is
                // silent.
                if (operatorUid != "" && !mCloudRecordInfo.isRecording) {
                    val content = mContext.getString(
                        if (self?.uid == operatorUid) {
                            R.string.open_cloud_record_tip
                        } else {
                            R.string.cloud_record_start
                        }
                    )
                    CustomToast.showWithIcon(mContext, content)
                }
                mCloudRecordInfo.isRecording = true
            }
            else -> {
                AppLogger.debugWithTag(
                    TAG,
                    "onCloudRecordStatus unknown status: $status, operator: $operatorUid"
                )
            }
        }
    }

    /**
     * Builds a titled alert with a single cancel button and queues it in AlertInfo. The default
     * title and button text are read from resources at each call.
     */
    fun alertInfo(
        content: String,
        title: String = mContext.getString(R.string.text_tip),
        cancelText: String = mContext.getString(R.string.know_text),
        isFocusRight: Boolean = false,
    ) {
        val alertConfig = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(title)
            .withSubContent(content)
            .withCancelBtnContent(cancelText)
            .setFocusRight(isFocusRight)
        mAlertInfo.addAlert(alertConfig)
    }

    /**
     * The callback only logs on its own thread. The member update and count happen on the service
     * thread.
     */
    override fun onLocalRecordStateChanged(uid: String, isOpen: Boolean) {
        AppLogger.infoWithTag(TAG, "onLocalRecordStateChanged uid:${uid}, isOpen:${isOpen}")
        runOnServiceThread {
            // An unknown uid is ignored, and the aggregate flag is not updated either.
            val memberChanged = findMember(uid) ?: return@runOnServiceThread
            memberChanged.isLocalRecording = isOpen
            if (!memberChanged.isSelf) {
                // Counted after this member's flag is set. If A records and B then opens, the
                // count is 2 and no toast appears. Only the first start (count 1) and the last
                // stop (count 0) by another member show one.
                val openLocalRecordCount = mMeetingInfo.memberList.filter { it.isLocalRecording }.size
                val tip = when {
                    isOpen && openLocalRecordCount == 1 -> mContext.getString(R.string.text_local_record_start)
                    !isOpen && openLocalRecordCount == 0 -> mContext.getString(R.string.text_local_record_stop)
                    else -> null
                }
                if (tip != null) {
                    CustomToast.showWithIcon(mContext, tip)
                }
            }
            // Opening means at least this member records, so the list is scanned only on close.
            val isAnyMemberRecording = if (!isOpen) {
                mMeetingInfo.memberList.any { it.isLocalRecording }
            } else true
            AppLogger.verboseWithTag(TAG, "isAnyMemberRecording:$isAnyMemberRecording")
            mLocalRecordInfo.isAnyMemberRecording = isAnyMemberRecording
        }
    }

    /**
     * Returns the first member with a matching uid, or null when none matches.
     */
    private fun findMember(fid: String): MeetingMember? = mMeetingInfo.memberList.firstOrNull { it.uid == fid }

    companion object {
        private const val TAG = "MeetingRecordService"
    }
}
