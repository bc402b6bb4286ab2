/*
 * Runs an Android foreground service that shows an ongoing "meeting in progress" notification and
 * can shut the whole app down. onStartCommand looks at the intent action. The start action creates
 * a notification channel on Android O and later, builds the notification and promotes the service
 * to the foreground. The stop action removes the notification and stops the service. When the user
 * removes the app's task, the overlay views in CaptainApplication.mViews are removed, the service
 * stops, a crash-report hook runs and the process exits.
 */
package com.evrebex.captain.fenranor.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.IBinder
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import com.evrebex.captain.fenranor.CaptainApplication
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import kotlin.system.exitProcess

class ForegroundService : Service() {
    /**
     * 获取Builder
     */
    private fun getConfNotificationCompatBuilder(channelId: String) =
        NotificationCompat.Builder(this, channelId)

    /**
     * 开始/停止服务
     */
    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        // Both checks ignore case. An action that matches neither constant leaves the service
        // unchanged.
        val action = intent.action!!
        when {
            ACTION_START_FOREGROUND.equals(action, ignoreCase = true) -> showConfNotification()
            ACTION_STOP_FOREGROUND.equals(action, ignoreCase = true) -> {
                stopForeground(true)
                stopSelf()
            }
        }
        // START_NOT_STICKY means the system does not recreate the service if it kills it.
        return START_NOT_STICKY
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(channelID: String, channelNAME: String): String {
        val channel = NotificationChannel(
            channelID,
            channelNAME,
            NotificationManager.IMPORTANCE_NONE
        )
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        val service = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        service.createNotificationChannel(channel)
        return channelID
    }

    private fun showConfNotification() {
        // Channels exist only from Android O. createNotificationChannel returns the id it was
        // given, so that id goes to the builder.
        val channelId = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) "" else {
            createNotificationChannel("captain_service", "Captain Background Service")
        }
        getConfNotificationCompatBuilder(channelId)
            .setSmallIcon(R.drawable.ic_call_inactive_phone)
            .setColor(resources.getColor(android.R.color.holo_orange_light))
            .setContentTitle("远程会议")
            .setContentText("会议中")
            .setOnlyAlertOnce(true)
            .setContentIntent(null)
            .build()
            .let {
                // The same ONGOING_NOTIFICATION_ID is used each time, so a repeated start action
                // replaces the notification instead of adding one.
                startForeground(ONGOING_NOTIFICATION_ID, it)
            }
    }

    override fun onBind(pIntent: Intent): IBinder? = null

    override fun onTaskRemoved(rootIntent: Intent?) {
        super.onTaskRemoved(rootIntent)
        // The window views are removed and the crash hook runs before exitProcess, because no code
        // after that call runs.
        removeFloatWindows()
        stopForeground(true)
        stopSelf()
        CrashReportUtil.onKillProcess(this)
        exitProcess(0)
    }

    companion object {
        /**
         * Each action string is the class name plus a suffix, e.g.
         * "...service.ForegroundService.ACTION_START_FOREGROUND".
         */
        val ACTION_START_FOREGROUND = ForegroundService::class.java.name + ".ACTION_START_FOREGROUND"

        val ACTION_STOP_FOREGROUND = ForegroundService::class.java.name + ".ACTION_STOP_FOREGROUND"

        const val ONGOING_NOTIFICATION_ID = 4
    }

    /**
     * 移除所有的[Window]
     */
    private fun removeFloatWindows() {
        val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
        CaptainApplication.mViews.forEach { windowManager.removeViewImmediate(it) }
    }
}
