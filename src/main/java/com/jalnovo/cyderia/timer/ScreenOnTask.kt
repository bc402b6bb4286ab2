/*
 * Keeps the window's screen on for half an hour after init or each reset, then clears the
 * keep-screen-on flag. init must come first; without a window, screenOn and screenOff only log.
 * Each reset cancels the pending timeout and starts a full new period, while stopScreenOnTask
 * cancels it and clears the flag at once.
 */
package com.jalnovo.cyderia.timer

import android.os.Handler
import android.view.Window
import android.view.WindowManager
import com.evrebex.synevel.log.NLog

class ScreenOnTask {
    private val mHandler = Handler()
    private var mWindow: Window? = null

    fun init(window: Window) {
        mWindow = window
        keepScreenOnInTime()
    }

    fun resetScreenOnInTimer() {
        // Removing the pending timeout first leaves only one timer queued, so an older one cannot
        // clear the flag before the new half hour ends.
        mHandler.removeCallbacks(mRunnable)
        keepScreenOnInTime()
    }

    fun stopScreenOnTask() {
        mHandler.removeCallbacks(mRunnable)
        screenOff()
    }

    private fun keepScreenOnInTime() {
        screenOn()
        mHandler.postDelayed(mRunnable, WAKE_TIME)
    }

    private val mRunnable = Runnable {
        NLog.d(TAG, "start time task")
        screenOff()
    }

    private fun screenOn() {
        if (mWindow == null) {
            NLog.d(TAG, "window is null,please invoke init function")
            return
        }
        mWindow!!.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    private fun screenOff() {
        if (mWindow == null) {
            NLog.d(TAG, "window is null,please invoke init function")
            return
        }
        mWindow!!.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    companion object {
        private const val TAG = "ScreenOnTask"

        /**
         * 亮屏时长 半小时
         */
        private const val WAKE_TIME: Long = (60 * 30 * 1000).toLong()
    }
}
