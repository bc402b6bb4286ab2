/*
 * Runs device checks when DeviceInfo's check-info stream asks for them and reports each outcome
 * through the contacts service. A start request while the user is in, joining or creating a
 * meeting is reported as status 1 without probing. Otherwise camera, microphones and speakers are
 * probed on an io thread, and the result is stored in DeviceInfo and uploaded as status 2 on the
 * main thread. A second stream built from the creating and joining flags aborts a check still in
 * CHECKING and reports status 4. DeviceInfo.deviceCheckState is the shared progress marker, and
 * one disposable holds the pending check so that a restart, stop or pause drops it.
 */
package com.evrebex.captain.fenranor.service.user.device

import android.content.Context
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.lib.maxme.media.IMediaEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceCheckResult
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceCheckState
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.deviceinfo.ReportCheckResultPayload
import com.evrebex.captain.fenranor.model.netinfo.NetInfo
import com.evrebex.captain.fenranor.model.userinfo.UserInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.user.contacts.IContactsService
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * 设备检测 Service
 */
class DeviceCheckService(
    private val mContext: Context,
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mMediaEngine: IMediaEngine,
    private val mDeviceInfo: DeviceInfo,
    private val mNetInfo: NetInfo,
    private val mUserInfo: UserInfo,
    private val mContactsService: IContactsService,
) : ReactiveService(serviceThread, workerThread) {

    /**
     * The pending check, or null; startDeviceCheck disposes it before replacing it, so a late
     * result from an earlier run cannot overwrite newer state.
     */
    private var mDeviceCheckDisposable: Disposable? = null

    override fun onResumed() {
        mDeviceInfo.deviceCheckInfoObservable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                AppLogger.infoWithTag(TAG, "DeviceCheckService deviceCheckInfo: $it")
                // For example, a start request while isJoining is true uploads status 1 with an
                // empty report and leaves any running check untouched.
                if (it.startUp) {
                    // 开启设备检测
                    if (
                        mUserInfo.isInMeeting ||
                        mUserInfo.isJoining ||
                        mUserInfo.isCreating
                    ) {
                        uploadCheckResult(1)
                    } else {
                        startDeviceCheck()
                    }
                } else {
                    // Stopping disposes the pending check first, so no result is stored after this
                    // toast.
                    stopDeviceCheck()
                    // 关闭设备检测
                    CustomToast.show(mContext, mContext.getString(R.string.device_check_stop))
                }
            }

        // combineLatest emits nothing until both flags have emitted once, then emits on every
        // change of either; the value is true when creating or joining.
        val observable = Observable.combineLatest(
            mUserInfo.isCreatingObservable(),
            mUserInfo.isJoiningObservable()
        ) { creating, joining ->
            creating || joining
        }

        observable
            .observeOn(AndroidSchedulers.mainThread())
            .addBinder {
                // The combined value is not read, so any emission, including both flags false,
                // stops a check still in CHECKING and reports status 4.
                if (mDeviceInfo.deviceCheckState == DeviceCheckState.CHECKING) {
                    stopDeviceCheck()
                    uploadCheckResult(4)
                }
            }
    }

    /**
     * Pausing drops any pending result and leaves the state at STOP.
     */
    override fun onPaused(exitCode: Int) {
        stopDeviceCheck()
    }

    override fun priority(): Int {
        return 250
    }

    /**
     * 响应设备检测回调
     */
    private fun startDeviceCheck() {
        // 取消上一次检测
        mDeviceCheckDisposable?.dispose()

        // Probing runs at subscription on an io thread; delay only holds the result back
        // CHECK_DELAY_TIME seconds, so a stop within that window discards it.
        // Set when startDeviceCheck is called, before probing begins on the io thread.
        mDeviceInfo.deviceCheckState = DeviceCheckState.CHECKING
        // Observable.create emits exactly one result and completes; an exception thrown by an
        // engine call here reaches the error handler below instead of escaping.
        mDeviceCheckDisposable = Observable.create<DeviceCheckResult> {

            // All devices start as failed, and network availability is read when probing runs.
            val checkResult = DeviceCheckResult(
                false, false, false,
                mNetInfo.isNetworkAvailable
            )
            val openCamera = mMediaEngine.tryOpenCamera()

            AppLogger.infoWithTag(TAG, "startDeviceCheck try open camera result: $openCamera")
            checkResult.cameraStatus = openCamera
            // The close result is only logged and does not affect the reported status.
            val closeCamera = mMediaEngine.closeCamera()
            AppLogger.infoWithTag(TAG, "startDeviceCheck try close camera result: $closeCamera")

            // A device kind passes when at least one is listed, so zero microphones gives false.
            val microphonesSize = mMediaEngine.listMicrophones().size
            AppLogger.infoWithTag(TAG, "startDeviceCheck microphonesSize: $microphonesSize")
            checkResult.microphoneStatus = microphonesSize > 0

            val speakersSize = mMediaEngine.listSpeakers().size
            AppLogger.infoWithTag(TAG, "startDeviceCheck speakersSize: $speakersSize")
            checkResult.speakerStatus = speakersSize > 0

            it.onNext(checkResult)
            it.onComplete()
        }.subscribeOn(Schedulers.io())
            .delay(CHECK_DELAY_TIME, TimeUnit.SECONDS)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { checkResult ->
                    // 缓存设备检测结果
                    mDeviceInfo.deviceCheckResult = checkResult
                    // FINISH is set before the upload; only a full pass later resets it to NONE.
                    mDeviceInfo.deviceCheckState = DeviceCheckState.FINISH
                    val checkResultJson = Gson().toJson(checkResult)
                    uploadCheckResult(2, checkResultJson)
                    // 收到检测结果、设备状态全部正常，重置检测状态
                    if (
                        checkResult.cameraStatus &&
                        checkResult.microphoneStatus &&
                        checkResult.speakerStatus
                    ) {
                        // For example, camera and microphone true but speaker false leaves the
                        // state at FINISH, so the failed result stays visible.
                        mDeviceInfo.deviceCheckState = DeviceCheckState.NONE
                    }
                },
                { throwable ->
                    AppLogger.debugWithTag(TAG, throwable.toString())
                    // On error every device is reported as failed and the check is finished.
                    CrashReportUtil.generateCustomLog(throwable)
                    // The network flag is still read fresh, so only the three device statuses are
                    // forced to false.
                    val failedResult = DeviceCheckResult(
                        false, false, false,
                        mNetInfo.isNetworkAvailable
                    )
                    mDeviceInfo.deviceCheckResult = failedResult
                    mDeviceInfo.deviceCheckState = DeviceCheckState.FINISH
                    uploadCheckResult(2, Gson().toJson(failedResult))
                }
            )
    }

    /**
     * 关闭设备检测
     */
    private fun stopDeviceCheck() {
        // The state becomes STOP even when no check was pending, overwriting FINISH or NONE.
        mDeviceInfo.deviceCheckState = DeviceCheckState.STOP
        mDeviceCheckDisposable?.dispose()
        // Clearing the field makes the dispose in the next startDeviceCheck a no-op.
        mDeviceCheckDisposable = null
    }

    /**
     * 上传设备检测结果
     */
    private fun uploadCheckResult(
        checkStatus: Int,
        checkResultJson: String = ""
    ) {
        // The job ids are read at upload time, so they reflect the current check info rather than
        // the values when the check began.
        val (deviceCheckJobId, deviceCheckJobDetailId) = mDeviceInfo.getDeviceCheckInfo()

        AppLogger.infoWithTag(
            TAG,
            "uploadCheckResult deviceCheckJobId: $deviceCheckJobId deviceCheckJobDetailId: $deviceCheckJobDetailId checkStatus: $checkStatus checkResultJson: $checkResultJson"
        )

        // Within this class the status is 1 (user busy), 2 (result, with JSON) or 4 (aborted);
        // statuses 1 and 4 send an empty report.
        mContactsService.uploadDeviceCheckResult(
            deviceCheckJobId,
            deviceCheckJobDetailId,
            ReportCheckResultPayload(
                status = checkStatus,
                reportInformation = checkResultJson
            )
        )
    }

    companion object {
        private const val TAG = "DeviceCheckService"

        /**
         * 收到设备检测回调，延迟 3s 检测设备状态
         */
        private const val CHECK_DELAY_TIME = 3L
    }
}
