package com.evrebex.dss.util

import android.app.ActivityManager
import android.content.Context

object PackageUtil {

    /** Task id of this app's first task, or -1. */
    fun getRunningAppTaskId(context: Context): Int {
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return manager.appTasks.firstOrNull()?.taskInfo?.taskId ?: -1
    }
}
