/*
 * Turns a custom call-key broadcast into bringing the app's launch activity forward. Only a key-up
 * with the expected action does anything. The work is moved to the main thread, where the receiver
 * reads the top activity of the most recent task and walks the running processes. The entry
 * matching this app's package goes to handleCallEvent. That method uses its importance, whether
 * DaggerGraph.meeting is set, and the top activity to decide whether to launch.
 */
package com.evrebex.captain.fenranor.service.keyevent

import android.app.ActivityManager
import android.app.ActivityManager.RunningAppProcessInfo
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.PackageUtil
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers

class CallKeyEventBroadCastReceiver : BroadcastReceiver() {
    /**
     * Action and extra keys matched against incoming intents; only type UP leads to any work.
     */
    private val ACTION_FENRANOR_CALL = "com.evrebex.Fenranor.call"
    private val TYPE = "type"
    private val DOWN = "down"
    private val UP = "up"

    companion object {
        private const val TAG = "CallKeyEventBroadCastRe"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        AppLogger.verboseWithTag(TAG, "CallKeyEventBroadCastReceiver $intent")
        // A null intent or action compares unequal, so the broadcast is ignored.
        if (intent?.action.equals(ACTION_FENRANOR_CALL)) {
            val type = intent?.getStringExtra(TYPE)
            AppLogger.verboseWithTag(TAG, "CallKeyEventBroadCastReceiver $type")
            if (type != null && type == UP) {
                // Single.just(true) hops onto the main thread; any exception thrown inside the
                // subscriber is routed to the error consumer below.
                Single.just(true)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        val am = context?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager?
                        val runnings = am!!.getRunningAppProcesses()
                        // The top component of the most recent task, later matched with substring
                        // checks.
                        val topActivity: String = am.getRunningTasks(1)[0].topActivity.toString()
                        AppLogger.verboseWithTag(TAG, "CallKeyEventBroadCastReceiver topActivity :$topActivity meeting: ${DaggerGraph.meeting == null}")
                        for (running in runnings) {
                            val processName = running.processName
                            // Only a process whose name exactly equals the package name is passed
                            // on, so differently named processes of the app are skipped.
                            if (processName == PackageUtil.getPackageName(context!!)) {
                                AppLogger.verboseWithTag(TAG, "CallKeyEventBroadCastReceiver importance :${running.importance}")
                                handleCallEvent(context, running.importance, topActivity)
                            }
                        }
                    }, {
                        AppLogger.debugWithTag(TAG, it.toString())
                        CrashReportUtil.generateCustomLog(it)
                    })
            }
        }
    }

    private fun handleCallEvent(context: Context?, importance: Int, topActivity: String) {
        // Foreground, service and cached launch only with no meeting and HomeActivity not on top;
        // foreground-service launches only during a meeting without screen share on top; other
        // importances do nothing.
        when (importance) {
            // 应用在前台
            RunningAppProcessInfo.IMPORTANCE_FOREGROUND,
            // 应用运行着服务
            RunningAppProcessInfo.IMPORTANCE_SERVICE,
            // 应用处于后台
            RunningAppProcessInfo.IMPORTANCE_CACHED -> {
                if (DaggerGraph.meeting == null && !topActivity.contains("com.evrebex.captain.fenranor.ui.home.HomeActivity")) {
                    context?.startActivity(context?.packageManager?.getLaunchIntentForPackage("com.evrebex.captain.fenranor"))
                }
            }
            // 应用运行着前台服务
            RunningAppProcessInfo.IMPORTANCE_FOREGROUND_SERVICE -> {
                if (DaggerGraph.meeting != null && !topActivity.contains("com.synevel.screenshare.server")) {
                    context?.startActivity(context?.packageManager?.getLaunchIntentForPackage("com.evrebex.captain.fenranor"))
                }
            }
            else -> {
            }
        }
    }
}
