/*
 * Sends a broadcast to other apps whenever the app moves between foreground and background,
 * carrying the new active flag as a boolean extra.
 */
package com.evrebex.captain.fenranor.service.app

import android.content.Context
import android.content.Intent
import com.evrebex.captain.fenranor.service.ReactiveService
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

/**
 * 应用前后台切换时发广播通知系统其他应用
 */
class BroadcastService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mIsAppActiveObservable: Observable<Boolean>
) : ReactiveService(serviceThread, workerThread) {

    override fun onResumed() {
        // distinctUntilChanged drops repeats, so one broadcast goes out per change, plus one for
        // the first value seen after resuming.
        addBinder(mIsAppActiveObservable.distinctUntilChanged()) {
            mContext.sendBroadcast(Intent(ACTION_APP_ACTIVE).putExtra(EXTRA_IS_ACTIVE, it))
        }
    }

    override fun onPaused(exitCode: Int) {}

    companion object {
        const val ACTION_APP_ACTIVE = "com.evrebex.captain.fenranor.ACTION_APP_ACTIVE"
        const val EXTRA_IS_ACTIVE = "isActive"
    }
}
