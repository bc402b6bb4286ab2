/*
 * Fetches the device configuration from the server, saves a JSON copy in TempPersistent and copies
 * the OTA, IM, waiting-room, share-marking and experience-room settings into the shared
 * DeviceConfigInfo. onResumed fetches once and arms a timer that refetches shortly after the next
 * midnight. Each firing arms the next timer, so a refresh follows about once a day, and onPaused
 * disposes whichever timer is pending.
 */
package com.evrebex.captain.fenranor.service.user.config

import com.evrebex.captain.fenranor.lib.server.IServerEngine
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.google.gson.Gson
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.Calendar
import java.util.Locale
import java.util.Random
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class DeviceConfigService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mServerEngine: IServerEngine,
    private val mDeviceConfigInfo: DeviceConfigInfo,
    private val mTempPersistent: TempPersistent
) : ReactiveService(serviceThread, workerThread), IDeviceConfigService {

    /**
     * Holds only the most recently armed timer, since each firing replaces it.
     */
    private var mTimer: Disposable? = null

    override fun onResumed() {
        getDeviceConfig()
        setDeviceConfigTimer()
    }

    override fun onPaused(exitCode: Int) {
        mTimer?.dispose()
    }

    /**
     * The fetch runs on the worker thread, and a null result leaves both the saved JSON and
     * DeviceConfigInfo unchanged.
     */
    override fun getDeviceConfig() {
        AppLogger.infoWithTag(TAG, "getDeviceConfig")
        runOnWorkerThread {
            val result = mServerEngine.getDeviceConfig()
            if (result != null) {
                result.value
                mTempPersistent.deviceConfig = Gson().toJson(result.value)
                    .also { AppLogger.infoWithTag(TAG, "save deviceConfig = $it") }
                mDeviceConfigInfo.otaConfig = result.value.ota
                mDeviceConfigInfo.imConfig = result.value.im
                mDeviceConfigInfo.isWaitingRoomEnable = result.value.enableWaitingRoom
                mDeviceConfigInfo.isAndroidShareCanMark = result.value.enableAndroidShareCanMark
                mDeviceConfigInfo.experienceRoomCode = result.value.experienceRoomCode
                // IM is always enabled unless mTempPersistent.isPrivatization is set, in which
                // case the server's imConfig.enable decides.
                mDeviceConfigInfo.isImEnable = if (mTempPersistent.isPrivatization) mDeviceConfigInfo.imConfig.enable else true
            }
        }
    }

    /**
     * 在次日 0 点后加一个随机延时重新拉取设备配置
     */
    private fun setDeviceConfigTimer() {
        // Calendar.getInstance with a locale still uses the default time zone, so the computed
        // midnight is local midnight.
        val now = Calendar.getInstance(Locale.CHINA)
        val tomorrow = Calendar.getInstance(Locale.CHINA)
        tomorrow.add(Calendar.DATE, 1)
        // Seconds and milliseconds are kept from now, so the target is 00:00 plus the current
        // seconds. For example, at 15:20:45 the base delay is 8h40m, which is 31,200,000 ms.
        tomorrow[Calendar.HOUR_OF_DAY] = 0
        tomorrow[Calendar.MINUTE] = 0
        // Adds 10 to 309 seconds, which is 10,000 to 309,000 ms.
        val randomTime = (Random().nextInt(300) + 10) * 1000
        val delayTime: Long = (tomorrow.timeInMillis - now.timeInMillis) + randomTime
        AppLogger.info("setDeviceConfigTime delay = $delayTime randomTime = $randomTime")
        mTimer = Observable.timer(delayTime, TimeUnit.MILLISECONDS).subscribe {
            getDeviceConfig()
            setDeviceConfigTimer()
        }
    }

    companion object {
        private const val TAG = "DeviceConfigService"
    }
}
