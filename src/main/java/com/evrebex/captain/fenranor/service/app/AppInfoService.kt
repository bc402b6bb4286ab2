/*
 * Fills in runtime fields of the shared AppInfo as a ReactiveService. On resume it records the SDK
 * version and binds to the active stream, re-reading the overlay permission each time the app
 * becomes active. Pausing does nothing in this class.
 */
package com.evrebex.captain.fenranor.service.app

import android.content.Context
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.utils.PermissionUtil
import com.evrebex.captain.fenranor.utils.VersionUtil
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

/**
 * 维护 AppInfo 中运行时才知道的信息: SDK版本，悬浮窗权限(每次回到前台重新读取)
 */
class AppInfoService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mContext: Context,
    private val mInfo: AppInfo,
    private val mActiveObservable: Observable<Boolean>
) : ReactiveService(serviceThread, workerThread) {

    override fun onResumed() {
        mInfo.sdkVersion = VersionUtil.getSdkVersion()
        // Only true values pass the filter, so going inactive does not re-read the permission. The
        // permission is read again on every return to active, since it can change while the app is
        // in the background.
        addBinder(mActiveObservable.filter { it }) {
            mInfo.hasFloatWindowPermission = PermissionUtil.canDrawOberlays(mContext)
            AppLogger.infoWithTag(TAG, "app active, hasFloatWindowPermission = ${mInfo.hasFloatWindowPermission}")
        }
    }

    override fun onPaused(exitCode: Int) {}

    companion object {
        private const val TAG = "AppInfoService"
    }
}
