/*
 * Replaces the process-wide default uncaught exception handler. init saves the context and the
 * handler that was installed before, then installs this object. On a crash it logs the error,
 * calls the application's onTerminate, kills the other processes whose names start with this
 * package name, and then kills its own process. The saved handler is used only when
 * handleException returns false, which happens only for a null throwable.
 */
package com.jalnovo.cyderia

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.common.BaseApplication

object CrashHandler : Thread.UncaughtExceptionHandler {

    private const val TAG = "CrashHandler"

    /**
     * Null if no default handler existed before init; the fallback in uncaughtException then does
     * nothing.
     */
    private var mDefaultHandler: Thread.UncaughtExceptionHandler? = null

    /**
     * Used only by killOtherProcess, to get the ActivityManager and the package name.
     */
    private var mContext: Context? = null

    fun init(context: Context?) {
        mContext = context
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler(this)
        NLog.d(TAG, "Crash:init");
    }

    override fun uncaughtException(thread: Thread, ex: Throwable) {

        if (handleException(ex)) {
            //自己处理逻辑，然后杀死自己所有进程（包括后台）
            Process.killProcess(Process.myPid());
            System.exit(0);
            throw RuntimeException ("System.exit returned normally, while it was supposed to halt JVM.");
        } else {
            //否则按照系统的方式处理
            mDefaultHandler?.uncaughtException(thread, ex);
        }
    }

    private fun handleException(ex: Throwable?): Boolean {
        NLog.e(TAG, ex)
        if (ex == null) {
            return false;
        }

        BaseApplication.getInstance().onTerminate()
        killOtherProcess()
        return true;
    }

    // 杀死其他子进程
    private fun killOtherProcess() {
        NLog.d(TAG, "killOtherProcess")
        val mActivityManager: ActivityManager = mContext?.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val mList = mActivityManager.runningAppProcesses
        val processName = mContext?.packageName
        if (processName != null) {
            for (runningAppProcessInfo in mList) {
                // A process is killed only if its name starts with the package name and is not
                // equal to it. For example, "pkg:remote" is killed, while "pkg" itself is left for
                // the killProcess call in uncaughtException.
                if (runningAppProcessInfo.processName.startsWith(processName)) {
                    if (runningAppProcessInfo.processName != processName) {
                        NLog.d(TAG,"kill: ${runningAppProcessInfo.processName}")
                        Process.killProcess(runningAppProcessInfo.pid)
                    }
                }
            }
        }
    }
}
