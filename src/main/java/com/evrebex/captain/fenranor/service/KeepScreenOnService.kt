/*
 * Holds a full wake lock, which keeps the screen on, while this SimpleService is resumed, and
 * releases it when paused.
 */
package com.evrebex.captain.fenranor.service

import android.annotation.SuppressLint
import android.content.Context
import android.os.PowerManager
import java.util.concurrent.ScheduledExecutorService

class KeepScreenOnService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    context: Context
) : SimpleService(serviceThread, workerThread) {
    private val mWakeLock: PowerManager.WakeLock =
        with(context.getSystemService(Context.POWER_SERVICE) as PowerManager) {
            // ON_AFTER_RELEASE keeps the screen lit a little longer after the lock is released.
            newWakeLock(
                PowerManager.FULL_WAKE_LOCK or PowerManager.ON_AFTER_RELEASE,
                MEETING_LOCK
            )
        }

    @SuppressLint("WakelockTimeout")
    override fun onResumed() {
        // The isHeld checks keep a repeated resume from acquiring twice and a pause from releasing
        // a lock that is not held.
        if (!mWakeLock.isHeld)
            mWakeLock.acquire()
    }

    /**
     * 0 is below ServicePriorityLevelLow (250), so ServiceController starts this after services at
     * any named level and stops it before them.
     */
    override fun priority(): Int = 0

    override fun onPaused(exitCode: Int) {
        if (mWakeLock.isHeld)
            mWakeLock.release()
    }

    companion object {
        private const val MEETING_LOCK = "Captain:MEETING_LOCK"
    }
}
