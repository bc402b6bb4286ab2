/*
 * Ends the app process, optionally after a delay, first going to the home screen or arming a
 * relaunch, and offers small Context and Activity shortcuts; every exit goes through exit, which
 * turns crash reporting off before the kill.
 */
package com.evrebex.captain.fenranor.utils

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.provider.Settings
import kotlin.system.exitProcess

/**
 * 直接结束进程
 */
fun exit(context: Context) {
    CrashReportUtil.onKillProcess(context)
    Process.killProcess(Process.myPid())
    exitProcess(0)
}

/**
 * 延时 [delay] ms 后结束进程
 * @param isReboot 结束后重新拉起应用
 * @param isStartHome 结束前回到系统桌面
 */
fun Context.exitKillApp(isReboot: Boolean = false, isStartHome: Boolean = false, delay: Long = 0) {
    // Only the application context is captured, so the delayed task keeps no Activity alive.
    val context = applicationContext
    Handler(Looper.getMainLooper()).postDelayed({
        if (isStartHome) {
            context.startActivity(
                Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
        if (isReboot) {
            context.packageManager.getLaunchIntentForPackage(context.packageName)?.let {
                // The alarm fires RESTART_DELAY (1000 ms) after the task runs, by which time exit
                // has ended this process, so the launch intent starts a fresh one; without a
                // launch intent only the restart is skipped.
                val pending = PendingIntent.getActivity(context, 0, it, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
                (context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
                    .set(AlarmManager.RTC, System.currentTimeMillis() + RESTART_DELAY, pending)
            }
        }
        exit(context)
    }, delay)
}

private const val RESTART_DELAY = 1000L

/**
 * 设置系统NTP服务器，null 恢复默认
 */
fun Context.putGlobalNtpServerString(server: String?) {
    Settings.Global.putString(contentResolver, "ntp_server", server)
}

fun dimen(context: Context, id: Int): Int = context.resources.getDimensionPixelSize(id)

fun Activity.gotoActivity(cls: Class<*>, finish: Boolean = false) {
    startActivity(Intent(this, cls))
    if (finish) finish()
}
