/*
 * Implements meeting feedback by handing work to the feedback and media engines and recording
 * progress in shared model objects. Feedback submission runs on the worker thread and moves
 * FeedbackInfo.commitFeedbackInfoState from PROCESSING to SUCCESS or FAILED, so whoever reads that
 * model can follow its progress. Audio analysis runs on the service thread. There, the media
 * engine writes a report under the external storage log directory, and its callback starts an
 * audio dump upload keyed by the meeting code. Resume and pause do nothing.
 */
package com.evrebex.captain.fenranor.service.meeting.feedback

import android.os.Environment

import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.feedback.FeedbackCommitInfo
import com.evrebex.captain.fenranor.model.feedback.FeedbackInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.netinfo.NetworkState
import com.evrebex.captain.fenranor.service.ReactiveService

import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class MeetingFeedbackServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mIFeedbackEngine: IFeedbackEngine,
    private val mMediaEngine: IMediaEngine,
    private val mFeedbackInfo: FeedbackInfo,
    private val mLogUploadInfo: LogUploadInfo,
    private val mMeetingInfo: MeetingInfo
): ReactiveService(serviceThread, workerThread), IMeetingFeedbackService {
    companion object {
        private const val TAG = "MeetingFeedbackServiceImp"

        // 音频分析文件存放地址
        private val PATH_AUDIO_ANALYZE_FILE = "${Environment.getExternalStorageDirectory().absolutePath}/Logs/MaxME/"
    }

    override fun onResumed() {

    }

    override fun onPaused(exitCode: Int) {

    }

    override fun commitFeedbackInfo(info: FeedbackCommitInfo) {
        AppLogger.verbose(TAG, "commitFeedbackInfo $info")
        runOnWorkerThread {
            // Set before the engine call returns its result, so the state reads PROCESSING for as
            // long as that call takes.
            mFeedbackInfo.commitFeedbackInfoState = NetworkState.PROCESSING
            val isSuccess = mIFeedbackEngine.commitFeedbackInfo(info)
            if (isSuccess) {
                mFeedbackInfo.commitFeedbackInfoState = NetworkState.SUCCESS
            } else {
                mFeedbackInfo.commitFeedbackInfoState = NetworkState.FAILED
            }
        }
    }

    override fun uploadAudioAnalyzeFile() {
        AppLogger.info(TAG, "uploadAudioAnalyzeFile")
        runOnServiceThread {
            AppLogger.info(TAG, "uploadAudioAnalyzeFile inside")
            // The meeting code is read when the callback runs, not when the upload was requested.
            mMediaEngine.createAudioReportData(PATH_AUDIO_ANALYZE_FILE, {
                mLogUploadInfo.uploadAudioDump(mMeetingInfo.meetingCode)
            })
        }
    }
}
