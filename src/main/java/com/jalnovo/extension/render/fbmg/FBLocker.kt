/*
 * Couples a frame-buffer lock held through FBManager with redraws of one view, and acts only when
 * PlatformUtil.icName is "972" or "982". lock() runs lockInner at once or posts MSG_LOCK to a
 * Handler on the constructing thread's looper. lockInner sets debug.docomp.en to "1", then a
 * coroutine polls it for "2", takes FBManager's lock and sets it back to "0". unlock() queues
 * MSG_UNLOCK 200 ms ahead, and its handler clears mIsLock, releases FBManager's lock and resets
 * the property. The Handler and the coroutine share mIsLock and both synchronize on this instance
 * around the FBManager calls.
 */
package com.jalnovo.extension.render.fbmg

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import android.view.View
import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.util.SystemPropertyUtil
import com.evrebex.synevel.fb.FBManager
import com.evrebex.synevel.log.NLog
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@SuppressLint("HandlerLeak")
class FBLocker {
    private companion object {
        @Deprecated("deprecated")
        private const val TAG = "FBLocker"

        @Deprecated("deprecated")
        private const val MSG_LOCK = 1001

        @Deprecated("deprecated")
        private const val MSG_UNLOCK = 1002
    }

    /**
     * View that is redrawn around each step; it is null before init() and after release(), and
     * then every redraw is skipped.
     */
    private var mViewForInvalidate: View? = null
    /**
     * Set by lockInner and cleared only when MSG_UNLOCK is handled; the polling coroutine reads it
     * to give up on a lock that was cancelled meanwhile.
     */
    private var mIsLock: Boolean = false
    private val mHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                MSG_LOCK -> {
                    lockInner()
                }

                MSG_UNLOCK -> {
                    // Holding the monitor keeps this reset and unlock() from interleaving with the
                    // coroutine's recheck of mIsLock and its lock() call.
                    val unlock = synchronized(this@FBLocker) {
                        mIsLock = false
                        FBManager.getInstance().lock?.unlock()
                    }
                    SystemPropertyUtil.set("debug.docomp.en", "0")
                    mViewForInvalidate?.postInvalidate()

                    NLog.d(TAG, "handleMessage, unlock = $unlock")
                }
            }
        }
    }

    fun init(viewForInvalidate: View) {
        mViewForInvalidate = viewForInvalidate
    }

    fun release() {
        mViewForInvalidate = null
    }

    fun lock(delayTime: Long = 0L) {
        if (PlatformUtil.icName != "972"
            && PlatformUtil.icName != "982"
        ) {
            return
        }

        // A new lock request cancels any unlock still waiting in its 200 ms window.
        mHandler.removeMessages(MSG_UNLOCK)

        if (delayTime == 0L) {
            // An immediate lock replaces any delayed one still pending.
            mHandler.removeMessages(MSG_LOCK)
            lockInner()
        } else {
            // Delayed requests coalesce, so the first pending delay wins and later ones are
            // dropped.
            if (mHandler.hasMessages(MSG_LOCK)) {
                NLog.d(TAG, "lock, has MSG_LOCK")
                return
            }

            mHandler.sendEmptyMessageDelayed(MSG_LOCK, delayTime)
            NLog.d(TAG, "lock, delayTime = $delayTime")
        }
    }

    fun unlock() {
        // Unlock only drops a pending lock when nothing is locked.
        if (!mIsLock) {
            mHandler.removeMessages(MSG_LOCK)
            return
        }
        if (PlatformUtil.icName != "972"
            && PlatformUtil.icName != "982"
        ) {
            return
        }

            // Repeated unlock calls within the 200 ms window collapse into the one queued message.
            if (mHandler.hasMessages(MSG_UNLOCK)) {
                NLog.d(TAG, "unlock, has MSG_UNLOCK")
                return
            }
            val msg = Message.obtain()
            msg.what = MSG_UNLOCK

            //unlock code: debug.docomp.en  => 0
            mViewForInvalidate?.postInvalidate()

            // Example: unlock() at t=0 while locked queues MSG_UNLOCK for t=200 ms, and a lock()
            // before then removes it and keeps the lock.
            mHandler.sendMessageDelayed(msg, 200);
            NLog.d(TAG, "unlock")

    }

    private fun lockInner() {
        // When already locked, only the view is refreshed and the property handshake is not
        // restarted.
        if (mIsLock) {
            invalidate()
            return
        }

        mIsLock = true
        //lock code: debug.docomp.en  => 1
        SystemPropertyUtil.set("debug.docomp.en", "1")
        mViewForInvalidate?.invalidate()
        GlobalScope.launch {
            val time = System.currentTimeMillis()

            var enabled = ""
            var isTimeOut = false
            // The property is read every 10 ms; if it never reads "2", the first read after 100 ms
            // have passed breaks out with isTimeOut true, and the lock is still taken.
            while (enabled != "2") {
                // Stops waiting if an unlock cleared the flag during polling.
                if (!mIsLock) {
                    return@launch
                }

                delay(10)
                enabled = SystemPropertyUtil.get("debug.docomp.en", "")
                // stop waiting after 100 ms
                isTimeOut = System.currentTimeMillis() - time > 100L
                if (isTimeOut) {
                    break;
                }
            }
            val lock = synchronized(this@FBLocker) {
                // Rechecked under the monitor so that an unlock handled during polling is not
                // undone by taking the lock afterwards.
                if (!mIsLock) {
                    return@launch
                }
                FBManager.getInstance().lock?.lock()
            }

                SystemPropertyUtil.set("debug.docomp.en", "0")
                invalidate()

                NLog.d(TAG, "lockInner, lock = $lock, isTimeOut = $isTimeOut")

        }
    }

    /**
     * Requests one redraw now and another 100 ms later.
     */
    private fun invalidate() {
        mViewForInvalidate?.postInvalidate()
        mViewForInvalidate?.postInvalidateDelayed(100)
    }
}
