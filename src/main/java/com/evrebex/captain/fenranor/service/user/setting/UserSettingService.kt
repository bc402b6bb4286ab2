/*
 * Keeps the shared SettingConfigInfo in step with the server's meeting recording clarity setting.
 * While resumed, it watches the device registration state. Becoming registered triggers a fetch of
 * the clarity config, and becoming unregistered removes permission to change HD recording. Server
 * calls go through IServerEngine on the worker thread. Their outcomes are written back into
 * SettingConfigInfo rather than returned, which is how callers see the results.
 */
package com.evrebex.captain.fenranor.service.user.setting

import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.model.setting.SettingConfigInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.synevel.logger.AppLogger
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.ScheduledExecutorService

/**
 * 用户设置service实现类
 *
 */
class UserSettingService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mServerEngine: IServerEngine,
    private val mDeviceInfo: DeviceInfo,
    private val mSettingInfo: SettingConfigInfo
) : ReactiveService(serviceThread, workerThread), IUserSettingService {

    companion object {
        private const val TAG = "UserSettingService"
    }

    override fun onResumed() {
        val observable = mDeviceInfo.isDeviceRegisteredObservable
            .skip(1)
            .observeOn(AndroidSchedulers.mainThread())

        addBinder(observable) { isDeviceRegistered: Boolean ->
            AppLogger.infoWithTag(TAG, "isDeviceRegisteredObservable isDeviceRegistered:$isDeviceRegistered")
            if (isDeviceRegistered) {
                getRecordClarity()
            } else {
                // An unregistered device loses the right to change HD recording, but the stored
                // clarity value is left as it was.
                mSettingInfo.isAllowChangeRecordHd = false
            }
        }
    }

    override fun onPaused(exitCode: Int) {

    }

    override fun setRecordClarity() {
        // 1 为高清, 0 为普通
        val newClarity = if (!mSettingInfo.isRecordHdEnable) 1 else 0
        AppLogger.infoWithTag(TAG, "setRecordClarity newClarity:$newClarity")
        runOnWorkerThread {
            val isSuccess = mServerEngine.setMeetingRecordClarity(newClarity)

            // The stored flag changes only after the server accepts the value; on failure it keeps
            // its old value and recordClarityError records the failure.
            if (isSuccess) {
                mSettingInfo.isRecordHdEnable = (newClarity == 1)
                mSettingInfo.recordClarityError = false
            } else {
                mSettingInfo.recordClarityError = true
            }
        }
    }

    override fun getRecordClarity() {
        AppLogger.infoWithTag(TAG, "getRecordClarity")
        runOnWorkerThread {
            val recordClarityConfig = mServerEngine.getMeetingRecordClarity()
            // A null config from the server leaves every setting unchanged.
            recordClarityConfig?.let {
                // isAllowChangeRecordHd is written only when the server value differs from the
                // stored one.
                if (mSettingInfo.isAllowChangeRecordHd != it.allowHdRecord) {
                    mSettingInfo.isAllowChangeRecordHd = it.allowHdRecord
                }

                // Only a recordClarity of 1 turns HD on; any other value, including 0, stores it
                // as off.
                mSettingInfo.isRecordHdEnable = it.recordClarity == 1
            }
        }
    }
}
