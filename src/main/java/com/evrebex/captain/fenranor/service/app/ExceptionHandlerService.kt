/*
 * Installs crash handling each time the service resumes, using hooks on ThreadPoolFactory for the
 * worker and service pools and a process-wide default uncaught-exception handler. Each path logs
 * the stack trace and sets the crash-log flag on the shared LogUploadInfo. The pool hooks ignore
 * CancellationException, and otherwise they only log and report. The default handler also finishes
 * the current activity's task, passes the throwable to the handler that was installed before it,
 * and then kills the app. onPaused leaves all handlers in place.
 */
package com.evrebex.captain.fenranor.service.app

import android.app.Activity
import android.content.Context
import android.util.Log
import com.evrebex.captain.fenranor.model.logupload.LogUploadInfo
import com.evrebex.captain.fenranor.module.app.thread.ThreadPoolFactory
import com.evrebex.captain.fenranor.service.SimpleService
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.exitKillApp
import com.synevel.logger.AppLogger
import javax.inject.Provider
import java.lang.ref.WeakReference
import java.util.concurrent.CancellationException
import java.util.concurrent.ScheduledExecutorService

class ExceptionHandlerService(private val mContextProvider: Provider<WeakReference<Activity>>,
                              private val mApplicationContext: Context,
                              private val mLogUploadInfo: LogUploadInfo,
                              serviceThread: ScheduledExecutorService,
                              workerThread: ScheduledExecutorService,
) : SimpleService(serviceThread, workerThread) {
    companion object {
        private const val TAG = "ExceptionHandlerService"
    }

    override fun onResumed() {
        setUpThreadPoolExceptionHandler()
        setUpDefaultUncaughtExceptionHandler()
    }

    override fun onPaused(exitCode: Int) {
    }

    override fun priority(): Int {
        return 3750
    }

    private fun setUpThreadPoolExceptionHandler() {
        // The lambda receives the throwable from a failed worker-pool task, and assigning it
        // replaces any hook set earlier.
        ThreadPoolFactory.workerCrashHandler = setWorkerCrashHandler@{
            // Cancelled tasks are not treated as crashes, so the hook returns before anything is
            // logged or flagged.
            if (it is CancellationException) {
                // 任务被取消异常
                return@setWorkerCrashHandler
            }

            AppLogger.errorWithTag(TAG, Log.getStackTraceString(it))

            // The flag is set before the two report calls, so it is already recorded if either of
            // them throws.
            saveCrashLog()
            AppLogger.debug(TAG, it,"some exception throw in worker thread!")
            CrashReportUtil.generateCustomLog(it)
        }

        // Same steps as the worker hook. Only the debug message differs.
        ThreadPoolFactory.serviceCrashHandler = setServiceCrashHandler@{
            if (it is CancellationException) {
                // 任务被取消异常
                return@setServiceCrashHandler
            }


            AppLogger.errorWithTag(TAG, Log.getStackTraceString(it))

            saveCrashLog()
            AppLogger.debug(TAG, it,"some exception throw in service thread! will restart app")
            CrashReportUtil.generateCustomLog(it)
        }
    }

    private fun setUpDefaultUncaughtExceptionHandler() {
        // The current handler is captured before it is replaced so the new one can delegate to it.
        // Reading it after setDefaultUncaughtExceptionHandler would return this handler itself.
        val default = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { t, e ->
            AppLogger.debugWithTag(TAG, "UncaughtExceptionHandler thread: ${t.name}, StackTrace: ${Log.getStackTraceString(e)}")

            saveCrashLog()

            // The Provider yields a WeakReference, and the inner get() is null once the activity
            // has been collected. The else branch covers that case.
            val activity = mContextProvider.get().get()
            AppLogger.debugWithTag(TAG,"UncaughtExceptionHandler activity: $activity")
            if (activity != null) {

                AppLogger.debugWithTag(TAG,"finishing all Activity and kill app")
                // finishAffinity finishes this activity and the activities below it in the same
                // task that share its affinity.
                activity.finishAffinity()
            }else {
                AppLogger.errorWithTag(TAG,"activity is null, can not exit app")
            }

            // The previous handler runs first, and exitKillApp is reached only if that call
            // returns.
            default.uncaughtException(t, e)

            mApplicationContext.exitKillApp()
        }
    }

    /**
     * Only sets the flag on the shared LogUploadInfo. No file is written here.
     */
    private fun saveCrashLog() {
        AppLogger.verboseWithTag(TAG, "saveCrashLog")
        mLogUploadInfo.saveCrashLog = true
    }
}
