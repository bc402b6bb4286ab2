/*
 * Reads the running app's version name and package name from PackageManager, checks whether this
 * app's package owns the top activity of the most recent task, and checks whether a given package
 * is installed. Every method is stateless and takes a Context, and lookup failures in the two
 * getters yield the string "unknow" instead of an exception.
 */
package com.evrebex.captain.fenranor.utils

import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import com.synevel.logger.AppLogger

object PackageUtil {

    private const val TAG = "PackageUtil"
    /**
     * 获取版本号
     *
     * @return 当前应用的版本号
     */
    fun getVersion(context: Context): String {
        // The inner catch logs a missing package, and the outer one turns any other Throwable into
        // the same fallback string.
        return try {
            try {
                val manager: PackageManager = context.packageManager
                val info: PackageInfo =  manager.getPackageInfo(context.packageName, 0)
                info.versionName
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.debugWithTag(TAG, "PackageUtil-> getVersion error:$e")
                // Unlike getPackageName, this failure is also sent to crash reporting.
                CrashReportUtil.generateCustomLog(e)
                "unknow"
            }
        } catch (throwable: Throwable) {
            return "unknow"
        }
    }

    /**
     * 获取包名
     *
     * @return 当前应用包名
     */
    fun getPackageName(context: Context): String {
        return try {
            try {
                val manager: PackageManager = context.packageManager
                val info: PackageInfo =  manager.getPackageInfo(context.packageName, 0)
                info.packageName
            } catch (e: PackageManager.NameNotFoundException) {
                AppLogger.debugWithTag(TAG, "PackageUtil-> name error:$e")
                "unknow"
            }
        } catch (throwable: Throwable) {
            return "unknow"
        }
    }

    /**
     * 校验当前APP是否是已在界面上
     * @return [Boolean]
     */
    fun isAppActive(context: Context): Boolean {
        AppLogger.verboseWithTag(TAG, "isAppActive")
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        @Suppress("DEPRECATION")
        val runningTasks = activityManager.getRunningTasks(1)
        if (runningTasks != null && runningTasks.size > 0) {
            val top = runningTasks[0].topActivity.toString()
            AppLogger.verboseWithTag(TAG, "top:$top")
            // The match is a substring test on the component's string form, such as
            // ComponentInfo{pkg/pkg.MainActivity}, so any top activity whose string contains this
            // package name counts.
            return top.contains(context.packageName)
        }
        return false
    }

    fun isApplicationInstall(context: Context, appPackageName: String): Boolean {
        // Flags 0 request basic package info only, and the scan compares names exactly and
        // case-sensitively, stopping at the first match.
        val pinfo = context.packageManager.getInstalledPackages(0)
        if (pinfo != null && pinfo.isNotEmpty()) {
            for (i in pinfo.indices) {
                var pn = pinfo[i].packageName
                if (appPackageName == pn) {
                    return true
                }
            }
        }
        return false
    }

}
