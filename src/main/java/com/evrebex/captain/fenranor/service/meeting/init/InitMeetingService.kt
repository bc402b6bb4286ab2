/*
 * Prepares per-meeting state when the meeting service resumes and clears part of it when it
 * pauses. onResumed first tags crash reports with the meeting code. It then routes feedback engine
 * server errors to the shared error-handling service. When the meeting has no main venue uid, it
 * applies the default view mode from the function configuration. Last, it initialises the feedback
 * engine with the feedback base URL and DNS IP. onPaused resets the crash report meeting id, and
 * priority returns a fixed value.
 */
package com.evrebex.captain.fenranor.service.meeting.init

import android.content.Context

import com.evrebex.captain.fenranor.lib.ApiError
import com.evrebex.captain.fenranor.lib.feedback.IFeedbackEngine
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.app.ViewModeInfo
import com.evrebex.captain.fenranor.model.config.FunctionConfig
import com.evrebex.captain.fenranor.model.functionconfig.FunctionConfigModel
import com.evrebex.captain.fenranor.model.meeting.MeetingInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.app.handlererror.IHandlerErrorService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.FunctionConfigHelper

import com.synevel.logger.AppLogger

import java.util.concurrent.ScheduledExecutorService

class InitMeetingService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    @FunctionConfig private val mFunctionConfig: FunctionConfigModel,
    private val mFeedbackEngine: IFeedbackEngine,
    private val mServerInfo: ServerInfo,
    private val mAppInfo: AppInfo,
    private val mUserInfo: UserInfo,
    private val mHandlerErrorService: IHandlerErrorService,
    private val mMeetingInfo: MeetingInfo,
    private val mViewModeInfo: ViewModeInfo
) : ReactiveService(serviceThread, workerThread) {
    companion object {
        private const val TAG = "InitMeetingService"
    }

    /**
     * Logs each server error and forwards the code and ApiError unchanged to IHandlerErrorService.
     * Because it is held in a field, the same function instance is handed to the feedback engine
     * on every resume.
     */
    private var mServerErrorHandler: (Int, ApiError) -> Unit = { code: Int, error: ApiError ->
        AppLogger.verbose(TAG, "mServerErrorHandler code: $code error:$error")
        mHandlerErrorService.handlerServerError(code, error)
    }

    override fun onResumed() {
        AppLogger.info(TAG, "onResumed mainVenue id: ${mMeetingInfo.mainVenueUid}")
        CrashReportUtil.setMeetingId(mContext, mMeetingInfo.meetingCode)
        // 配置错误处理函数
        configErrorHandler()
        // When a main venue uid is present, viewMode is left untouched here.
        if(mMeetingInfo.mainVenueUid.isEmpty()){// 没有主会场 id 时使用配置中的默认视图模式
            val defaultViewMode = FunctionConfigHelper.getViewMode(mFunctionConfig.configuration.default_view_mode)
            AppLogger.info(TAG, "setDefaultViewMode = $defaultViewMode")
            mViewModeInfo.viewMode = defaultViewMode
        }
        // 初始化反馈引擎
        mFeedbackEngine.initFeedbackEngine(mServerInfo.feedbackBaseUrl, mAppInfo.aliDnsIp)
    }

    /**
     * 配置服务错误处理器
     */
    private fun configErrorHandler() {
        mFeedbackEngine.setErrorHandler(mServerErrorHandler)
    }

    override fun onPaused(exitCode: Int) {
        AppLogger.info(TAG, "onPaused exitCode: $exitCode")
        // Replaces the meeting code with a dash, so crash reports raised after the meeting no
        // longer carry this meeting's code.
        CrashReportUtil.setMeetingId(mContext, "-")
    }

    override fun priority(): Int {
        return 562500
    }
}
