/*
 * Connects observables from LogUploadInfo and DeviceInfo to the CStore log reporter agent
 * singleton, which holds all upload state. onResumed queues onResumedInBackground through
 * runOnServiceThread. That method registers one binder per observable, and each binder forwards
 * its value to a matching agent call: init, token, custom parameters, the several upload kinds,
 * crash timestamp saving, or phone number. initCStore runs when initUploadObservable emits true.
 * It sets the token URL and secret code, then calls the agent's init, then adds the base device
 * parameters. Upload requests that carry a non-empty meeting id add a meeting_no parameter before
 * the upload is started.
 */
package com.evrebex.captain.fenranor.service.app.logupload

import android.content.Context
import android.os.Environment
import android.util.Base64
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.lib.auth.AuthEngineImpl
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.VersionUtil
import com.synevel.liblogreporter.cstore.CStoreLogReporterAgent
import com.synevel.liblogreporter.cstore.CustomParam
import com.synevel.liblogreporter.cstore.UploadStatus
import com.synevel.logger.AppLogger
import java.io.File
import java.util.concurrent.ScheduledExecutorService

/**
 * Keeps no mutable fields of its own. Every method looks up the agent again through
 * getCStoreLogAgent().
 */
internal class LogUploadService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mLogUploadInfo: LogUploadInfo,
    private val mAppContext: Context,
    private val mDeviceInfo: DeviceInfo,
    private val serverInfo: ServerInfo
) : ReactiveService(serviceThread, workerThread),
    ILogUploadService {

    companion object {
        private const val TAG = "LogUploadService"
    }

    override fun onResumed() {
        runOnServiceThread { onResumedInBackground() }
    }

    override fun onPaused(exitCode: Int) {
    }

    private fun onResumedInBackground() {
        // filter { it } drops false emissions. Each true emission runs initCStore again.
        addBinder(mLogUploadInfo.initUploadObservable.filter { it }) { initCStore() }
        addBinder(mLogUploadInfo.tokenObservable) { setToken(it) }
        addBinder(mLogUploadInfo.addCustomParamObservable) { addCustomParams(it) }

        // An empty string means no meeting. For "123", CustomParam(meeting_no = "123") is added
        // first and the upload starts after it.
        addBinder(mLogUploadInfo.uploadLastModifiedLogsObservable) {
            if (it.isNotEmpty()) {
                addCustomParams(CustomParam(meeting_no = it))
            }
            uploadLastModifiedLogs()
        }

        addBinder(mLogUploadInfo.uploadAudioDumpObservable) {
            if (it.isNotEmpty()) {
                addCustomParams(CustomParam(meeting_no = it))
            }
            uploadAudioDump()
        }

        addBinder(mLogUploadInfo.uploadCurrentDateBeforeLogsObservable) {
            AppLogger.verboseWithTag(TAG, "uploadCurrentDateBeforeLogsObservable day:$it")
            // The emitted day value goes to the agent unchanged.
            CStoreLogReporterAgent.getCStoreLogAgent().uploadCurrentDateBeforeLogs(it)
        }

        addBinder(mLogUploadInfo.uploadCrashLogObservable.filter { it }) {
            uploadCrashLog()
        }
        addBinder(mLogUploadInfo.saveCrashLogObservable.filter { it }) {
            // A null meeting, null meetingInfo, or null or empty code all become "notInMeeting".
            val meetingCode = DaggerGraph.meeting?.meetingInfo?.meetingCode
            val meetingId = if (meetingCode.isNullOrEmpty()) "notInMeeting" else meetingCode
            saveCrashLog(meetingId)
        }
        // The terminal number is forwarded to the agent's setPhoneNumber.
        addBinder(mDeviceInfo.terminalNumberObservable) {
            CStoreLogReporterAgent.getCStoreLogAgent().setPhoneNumber(it)
        }
    }

    private fun initCStore() {
        // The app logs live under the external storage root, in Logs/<package name>. The SDK logs
        // are in a fixed sibling folder under Logs.
        val appLogPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Logs" + File.separator + mAppContext.packageName
        val sdkLogPath = Environment.getExternalStorageDirectory().absolutePath + File.separator + "Logs" + File.separator + "MaxME"
        val domain = serverInfo.getCurrentDomain()
        AppLogger.infoWithTag(TAG, "init cstore currentDomain: $domain")
        // 未登录时用应用的客户端凭证向同一服务器的 passport 获取上传凭证
        CStoreLogReporterAgent.getCStoreLogAgent().setClientTokenUrl("$domain/")
        // Sends CLIENT_ID followed by a colon, Base64-encoded with NO_WRAP so the result has no
        // line breaks.
        CStoreLogReporterAgent.getCStoreLogAgent().setSecretCode(Base64.encodeToString("${AuthEngineImpl.CLIENT_ID}:".toByteArray(), Base64.NO_WRAP))

        // Runs after the token URL and secret code are set. The uploadPolicy URL and the next
        // argument are built from the same current domain.
        CStoreLogReporterAgent.getCStoreLogAgent().init(
            mAppContext,
            "$domain/mfs/api/space/1000000000000000000/uploadPolicy?acceptUploader=1",
            "1000000000000000000",
            sdkLogPath,
            appLogPath,
            "board"
        )

        // 设置CStore上传参数
        setCStoreParam()
    }

    /**
     * 设置CStore上传参数
     */
    private fun setCStoreParam() {
        // These values come from the device and SDK helpers and are read again on each initCStore
        // call.
        val deviceVersion = DeviceHelper.getDeviceVersion()
        val deviceModel = DeviceHelper.getDeviceModel()
        val terminalNumber = mDeviceInfo.deviceName
        val appVersion = "6.7.2.a38637cd6"
        val sdkVersion = VersionUtil.getSdkVersion()
        // The first two fields are empty strings here. meeting_no is supplied later through
        // named-argument CustomParam calls.
        CStoreLogReporterAgent.getCStoreLogAgent().addCustomParams(
            CustomParam(
                "",
                "",
                terminalNumber,
                deviceModel,
                deviceVersion,
                appVersion,
                sdkVersion
            )
        )
    }

    /**
     * 上传最近修改的日志
     */
    private fun uploadLastModifiedLogs() {
        AppLogger.verboseWithTag(TAG, "uploadLastModifiedLogs")
        // Takes no meeting id. The binder adds any meeting_no before calling this.
        CStoreLogReporterAgent.getCStoreLogAgent().uploadLastModifiedLogs(2000)
    }

    /**
     * 上传AudioDump日志文件
     */
    private fun uploadAudioDump() {
        AppLogger.verboseWithTag(TAG, "uploadAudioDump")
        // Passes the same 2000 argument as the log upload calls.
        CStoreLogReporterAgent.getCStoreLogAgent().uploadAudioDumpFiles(2000)
    }

    /**
     * 上传最近修改的日志
     */
    override fun uploadLastModifiedLogs(meetingId: String, callBack: (UploadStatus) -> Unit) {
        AppLogger.verboseWithTag(
            TAG,
            "uploadLastModifiedLogs with callback meetingId = $meetingId"
        )
        // Follows the same rule as the binder path: a meeting_no is added only when the id is
        // non-empty.
        if (meetingId.isNotEmpty()) {
            addCustomParams(CustomParam(meeting_no = meetingId))
        }
        // The callback goes to the agent. This service never invokes it directly.
        CStoreLogReporterAgent.getCStoreLogAgent().uploadLastModifiedLogs(2000, callback = callBack)
    }

    /**
     * 保存Crash日志
     * @param meetingId 会议号
     */
    private fun saveCrashLog(meetingId: String) {
        // Takes the timestamp at the moment the save event is handled, not when the crash
        // happened.
        val curTimeStamp = System.currentTimeMillis()
        AppLogger.verboseWithTag(
            TAG,
            "saveCrashLog curTimeStamp:$curTimeStamp, meetingId:$meetingId"
        )
        CStoreLogReporterAgent.getCStoreLogAgent().addTimeStampAndMeetingId(curTimeStamp, meetingId)
    }

    /**
     * 上传SharedPreference崩溃日志文件
     */
    private fun uploadCrashLog() {
        AppLogger.verboseWithTag(TAG, "uploadCrashLog")
        // Passes 2000 as a Long, while the other upload calls pass an Int literal.
        CStoreLogReporterAgent.getCStoreLogAgent().uploadSharedPreferenceLogs(2000L)
    }

    private fun setToken(token: String) {
        AppLogger.verboseWithTag(TAG, "setToken")
        CStoreLogReporterAgent.getCStoreLogAgent().setToken(token)
    }

    /**
     * Every meeting_no addition goes through here and is logged. setCStoreParam calls the agent
     * directly instead.
     */
    private fun addCustomParams(customParam: CustomParam) {
        AppLogger.verboseWithTag(TAG, "addCustomParams customParam:$customParam")
        CStoreLogReporterAgent.getCStoreLogAgent().addCustomParams(customParam)
    }
}
