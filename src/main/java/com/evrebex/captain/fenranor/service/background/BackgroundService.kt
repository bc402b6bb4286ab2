/*
 * Android service that relaunches the dashboard activity when it is started with the restart flag
 * and the app is not active. BootCompleteReceiver starts it with RESTART_APP set to true. Clients
 * cannot bind to it, so it works only as a started service.
 */
package com.evrebex.captain.fenranor.service.background

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.os.IBinder

import com.evrebex.captain.fenranor.utils.PackageUtil
import com.synevel.logger.AppLogger

class BackgroundService : Service() {

    companion object {
        private const val TAG = "BackgroundService"
    }

    /**
     * Returning null refuses every bind request.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return null
    }

    /**
     * Relaunches the dashboard when a restart is requested and the app is not active.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        AppLogger.verboseWithTag(TAG, "BackgroundService onStartCommand intent: $intent")
        // A null intent or a missing extra both give false, so no launch happens.
        val restartApp = intent?.getBooleanExtra(RESTART_APP, false) ?: false
        AppLogger.infoWithTag(TAG, "BackgroundService onStartCommand restartApp: $restartApp isAppActive: ${PackageUtil.isAppActive(this)}")
        if (restartApp && !PackageUtil.isAppActive(this)) {
            val launchIntent = Intent("android.intent.action.MAIN").apply {
                component = ComponentName(
                    packageName,
                    "com.evrebex.captain.fenranor.ui.dashboard.DashboardActivity"
                )
                // FLAG_ACTIVITY_NEW_TASK is needed because a Service context has no task of its
                // own to start an activity in.
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            AppLogger.infoWithTag(TAG, "restartApp: $restartApp")
            startActivity(launchIntent)
        }
        // Returns the default start mode from Service, and nothing here stops the service after
        // the launch.
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onCreate() {
        super.onCreate()
        AppLogger.infoWithTag(TAG, "BackgroundService create")
    }

    override fun onDestroy() {
        super.onDestroy()
        AppLogger.infoWithTag(TAG, "BackgroundService destroy")
    }
}
