/*
 * Drives the feedback screen by turning the selected problems and contact text into a
 * FeedbackCommitInfo, sending it through the feedback service and optionally uploading recent
 * logs. When an audio-related problem is picked, submission pauses behind a confirmation alert
 * whose buttons call commitInfo again with the audio check marked done. The result is not returned
 * directly: onBind observes the commit state in FeedbackInfo and reacts to it, and isCommitting
 * reads the same state.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.feedback

import android.content.Context

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo
import com.evrebex.captain.fenranor.model.feedback.FeedbackInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.meeting.menu.MenuInfo
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.service.meeting.feedback.IMeetingFeedbackService
import com.evrebex.captain.fenranor.ui.ReactivePresenter
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.synevel.logger.AppLogger

import io.reactivex.android.schedulers.AndroidSchedulers

class MeetingFeedbackPresenterImp(private val mContext: Context,
                                  private val mMenuInfo: MenuInfo,
                                  private val mNetInfo: NetInfo,
                                  private val mDeviceInfo: DeviceInfo,
                                  private val mFeedbackInfo: FeedbackInfo,
                                  private val mMeetingInfo: MeetingInfo,
                                  private val mAlertInfo: AlertInfo,
                                  private val mLogUploadInfo: LogUploadInfo,
                                  private val mMeetingFeedbackServiceImp: IMeetingFeedbackService):
        ReactivePresenter<IMeetingFeedbackView>(), IMeetingFeedbackDelegate {

    /**
     * Registers itself as the view's delegate and observes the commit state on the main thread, so
     * toasts and closing run on the UI thread.
     */
    override fun onBind(view: IMeetingFeedbackView) {
        AppLogger.verboseWithTag(TAG, "$TAG onBind")
        view.setDelegate(this)

        addBinder(mFeedbackInfo.getCommitFeedbackInfoStateObservable().observeOn(AndroidSchedulers.mainThread())) { networkSate ->
            AppLogger.verbose("commitFeedbackInfoStateObservable $networkSate")
            // Only SUCCESS and FAILED react; any other state, PROCESSING included, does nothing.
            when (networkSate) {
                NetworkState.SUCCESS -> {
                    CustomToast.showWithIcon(mContext, mContext.getString(R.string.meeting_feedback_thanks_feedback))
                    onCloseWindow()
                }
                NetworkState.FAILED -> {
                    ToastUtil.showRequestError(mContext, mNetInfo.isNetworkAvailable)

                }
                else -> {
                }
            }
        }
    }

    override fun onUnbind(view: IMeetingFeedbackView) {}

    /**
     * Closes by clearing isShowMeetingFeedback on the menu model rather than touching the view,
     * and is also called after a successful commit.
     */
    override fun onCloseWindow() {
        mMenuInfo.isShowMeetingFeedback = false
    }

    override fun commitInfo(problemList: List<String>, connectWay: String, hasCheckAudioUpload: Boolean, isUploadLog: Boolean) {
        // 检查是否选择了音频问题反馈
        if (!hasCheckAudioUpload && hasAudioIssueFeedback(problemList)) {
            // The early return leaves the dialog as the only way forward. Both of its buttons
            // re-enter here with hasCheckAudioUpload true, so the dialog appears at most once per
            // submission.
            showAudioDumpUploadDialog(problemList, connectWay)
            return
        }

        // Builds the description as the access-code text, then each problem preceded by a space,
        // then the terminal name in parentheses; problems [A, B] give "<code text> A B (<label>:
        // <terminal>)". Outside a meeting, the access code falls back to an empty string.
        val problemSb = StringBuilder()
        problemSb.append(mContext.getString(R.string.control_feedback_current_meeting_room_aceesscode, DaggerGraph.meeting?.meetingInfo?.meetingCode?: ""))
        for (problem in problemList) {
            problemSb.append(" ")
            problemSb.append(problem)
        }
        problemSb.append(" (" + mContext.getString(R.string.control_feedback_terminate_name) + ": " + mDeviceInfo.terminateName + ")")
        val appInstance = DaggerGraph.app
        val deviceInfo = appInstance.deviceInfo
        // The terminal number from the app-wide DeviceInfo is the device name, falling back to the
        // serial number when it is empty.
        var deviceName = deviceInfo.terminalNumber
        val deviceSN = deviceInfo.deviceSN
        if (deviceName.isEmpty()) {
            deviceName = deviceSN
        }
        // key_platform 填固定值
        val feedbackCommitInfo = FeedbackCommitInfo(
                mContext.getString(R.string.meeting_feedback_commit_info_title),
                "YOUR_PLATFORM_KEY",
                6,
                problemSb.toString(),
                0,
                deviceName,
                connectWay,
                "6.7.2.a38637cd6",
                mContext.getString(R.string.ml_app_name))

        // Nothing is returned here; the outcome arrives through the commit state observed in
        // onBind.
        mMeetingFeedbackServiceImp.commitFeedbackInfo(feedbackCommitInfo)

        // Log upload is keyed by the injected MeetingInfo's code, not the DaggerGraph meeting used
        // in the description.
        if (isUploadLog) {
            mLogUploadInfo.uploadLastModifiedLogs(mMeetingInfo.meetingCode)
        }
    }

    /**
     * 检查是否选择了音频问题反馈
     */
    private fun hasAudioIssueFeedback(problemList: List<String>): Boolean {
        // Matches by exact equality against localized resource strings, so the list must hold the
        // same text in the current locale; a list of only non-audio problems returns false and
        // commitInfo proceeds.
        return problemList.any { problem ->
            problem == mContext.getString(R.string.cannot_hear_remote_voice) ||
                    problem == mContext.getString(R.string.remote_voice_broken_up) ||
                    problem == mContext.getString(R.string.cannot_play_pc_audio) ||
                    problem == mContext.getString(R.string.pc_sound_not_smooth)
        }
    }

    /**
     * 显示音频Dump上传确认对话框
     */
    private fun showAudioDumpUploadDialog(problemList: List<String>, connectWay: String) {
        // The cancel button submits with log upload. The confirm button submits without log upload
        // and then starts the audio analysis file upload. The alert is handed to
        // AlertInfo.addAlert rather than shown directly.
        val config = AlertConfig()
            .withAlertStyle(AlertConfig.AlertStyle.TITLE)
            .withTitle(mContext.getString(R.string.text_tip))
            .withSubContent(mContext.getString(R.string.tip_audio_issue_feedback))
            .withCancelBtnContent(mContext.getString(R.string.text_not_upload))
            .withCancelBtnClickListener {
                // 选择不上传，继续反馈但不上传音频Dump
                commitInfo(problemList, connectWay, hasCheckAudioUpload = true, isUploadLog = true)
            }
            .withConfirmBtnContent(mContext.getString(R.string.text_confirm_upload))
            .setConfirmBtnClickListener({
                // 选择马上上传，提交反馈并触发音频Dump上传
                commitInfo(problemList, connectWay, hasCheckAudioUpload = true, isUploadLog = false)
                // 触发音频Dump上传
                mMeetingFeedbackServiceImp.uploadAudioAnalyzeFile()
            })
            .setFocusRight(true)
        mAlertInfo.addAlert(config)
    }

    /**
     * True only while the commit state is PROCESSING; SUCCESS, FAILED and any other state give
     * false.
     */
    override fun isCommitting(): Boolean =
        mFeedbackInfo.commitFeedbackInfoState == NetworkState.PROCESSING

    companion object {
        private const val TAG = "MeetingFeedbackPresenterImp"
    }
}
