/*
 * Checks for a newer app version, downloads its package into the app's files directory, verifies
 * it against the expected MD5 and installs it on request. A check runs on each return to the
 * foreground unless a download is running, or when called by hand. A found update starts the
 * download at once and, when it is not silent, also queues an update alert. Progress, state and
 * error codes go to OTAInfo, and the verified path and version code are kept in TempPersistent so
 * that installApk can find the package later.
 */
package com.evrebex.captain.fenranor.service.app.ota

import android.app.Activity
import android.content.Context
import android.os.Environment
import android.os.StatFs
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.model.app.AlertInfo
import com.evrebex.captain.fenranor.model.app.AppInfo
import com.evrebex.captain.fenranor.model.deviceconfig.DeviceConfigInfo
import com.evrebex.captain.fenranor.model.ota.OTAInfo
import com.evrebex.captain.fenranor.model.server.ServerInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.utils.InstallUtil
import com.evrebex.captain.fenranor.utils.Md5Util
import com.evrebex.myou.update.MengYouUpdateAgent
import com.evrebex.myou.update.MengYouUpdateListener
import com.evrebex.myou.update.model.Update
import com.liulishuo.filedownloader.BaseDownloadTask
import com.liulishuo.filedownloader.FileDownloadListener
import com.liulishuo.filedownloader.FileDownloader
import com.synevel.logger.AppLogger
import io.reactivex.Observable
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.ScheduledExecutorService
import javax.inject.Provider

/**
 * 应用升级: 检查新版本，静默下载安装包(MD5校验)，安装
 */
class OTAServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    singleThread: ScheduledExecutorService,
    private val mServerInfo: ServerInfo,
    private val mOTAInfo: OTAInfo,
    private val mAppInfo: AppInfo,
    private val mTempPersistent: TempPersistent,
    private val mIsAppActiveObservable: Observable<Boolean>,
    private val mAlertInfo: AlertInfo,
    private val mDeviceConfigInfo: DeviceConfigInfo,
    private val mActivityProvider: Provider<WeakReference<Activity>>,
    private val mContext: Context
) : ReactiveService(serviceThread, workerThread, singleThread), IOTAService {

    override fun onResumed() {
        // 回到前台时检查一次
        addBinder(mIsAppActiveObservable.distinctUntilChanged().filter { it }) {
            if (mOTAInfo.downloadState != OTAInfo.DownLoadState.DOWNLOADING) {
                checkUpdate(false)
            }
        }
    }

    override fun onPaused(exitCode: Int) {}

    /**
     * Runs on the worker thread. The second value of mIsCheckingUpdate is true only for a manual
     * check that finds no update or fails: a manual check with nothing new ends as (false, true),
     * an automatic one as (false, false).
     */
    override fun checkUpdate(isManual: Boolean) {
        runOnWorkerThread {
            AppLogger.infoWithTag(TAG, "checkUpdate isManual: $isManual server: ${mServerInfo.serverUrl}")
            mOTAInfo.mIsCheckingUpdate = Pair(true, false)
            MengYouUpdateAgent.setUpdateListener(object : MengYouUpdateListener() {
                override fun onUpdateReturned(updateStatus: Int, update: Update?) {
                    // An update object that reports no update is treated like no update at all.
                    val newUpdate = if (update != null && update.hasUpdate) update else null
                    AppLogger.infoWithTag(TAG, "onUpdateReturned status: $updateStatus update: $newUpdate")
                    mOTAInfo.mUpdateInfo = newUpdate
                    mOTAInfo.mIsCheckingUpdate = Pair(false, isManual && newUpdate == null)
                    if (newUpdate != null) {
                        downloadSilently(newUpdate)
                        // 非静默的新版本弹出升级窗口（OTAUpdateFragment）：下载中可打开下载进度，下载好后可安装
                        if (!newUpdate.isSilentDownload) {
                            mAlertInfo.addAlert(AlertConfig().withAlertStyle(AlertConfig.AlertStyle.OTA_UPDATE)
                                .withPriority(AlertConfig.PRIORITY_OTA_UPDATE))
                        }
                    }
                }

                override fun onUpdateError(updateStatus: Int) {
                    AppLogger.errorWithTag(TAG, "onUpdateError status: $updateStatus")
                    mOTAInfo.mIsCheckingUpdate = Pair(false, isManual)
                }
            })
            // 升级窗口由应用自己弹出，不用更新SDK的弹窗
            MengYouUpdateAgent.setUpdateAutoPopup(mContext, false)
            // The listener and the popup setting are applied before the request is sent.
            MengYouUpdateAgent.update(mContext)
        }
    }

    /**
     * Does nothing without a URL or while a download runs. The state is set to DOWNLOADING before
     * the task starts, so a second call made meanwhile returns at once. SUCCESS or FAILURE lifts
     * this guard, so a later update can download again.
     */
    override fun downloadSilently(update: Update?) {
        if (update == null || update.downloadUrl.isNullOrEmpty()) return
        if (mOTAInfo.downloadState == OTAInfo.DownLoadState.DOWNLOADING) return
        mOTAInfo.downloadState = OTAInfo.DownLoadState.DOWNLOADING
        mOTAInfo.mDownLoadProgress = 0
        FileDownloader.setup(mContext)
        // The same file name is reused each time, and setForceReDownload makes the download run
        // again even when a file is already there.
        val path = File(mContext.filesDir, APK_NAME).absolutePath
        FileDownloader.getImpl().create(update.downloadUrl)
            .setPath(path)
            .setForceReDownload(true)
            .setListener(object : FileDownloadListener() {
                override fun pending(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun progress(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {
                    // Multiplying as Long avoids Int overflow: 150,000,000 of 300,000,000 bytes
                    // gives 15,000,000,000 / 300,000,000 = 50. A total of zero or less leaves the
                    // progress unchanged.
                    if (totalBytes > 0) mOTAInfo.mDownLoadProgress = (soFarBytes * 100L / totalBytes).toInt()
                }

                override fun completed(task: BaseDownloadTask?) {
                    val md5 = Md5Util.getFileMd5(File(path))
                    // Digests are compared ignoring case, and an update with no expected MD5
                    // accepts any file.
                    if (update.fileMd5.isNullOrEmpty() || update.fileMd5.equals(md5, true)) {
                        // The path and version are stored before the state flips, so anything
                        // reacting to SUCCESS can already read them.
                        mTempPersistent.otaDownloadApkPath = path
                        mTempPersistent.otaVersionCode = update.versionCode
                        mOTAInfo.mDownLoadProgress = 100
                        mOTAInfo.downloadState = OTAInfo.DownLoadState.SUCCESS
                    } else {
                        AppLogger.errorWithTag(TAG, "apk md5 mismatch: $md5")
                        // The error code is written before the FAILURE state, so both agree when
                        // the state is observed.
                        mOTAInfo.downloadErrorCode = ERROR_MD5
                        mOTAInfo.downloadState = OTAInfo.DownLoadState.FAILURE
                    }
                }

                override fun paused(task: BaseDownloadTask?, soFarBytes: Int, totalBytes: Int) {}

                override fun error(task: BaseDownloadTask?, e: Throwable?) {
                    AppLogger.errorWithTag(TAG, "download error: $e")
                    mOTAInfo.downloadErrorCode = ERROR_DOWNLOAD
                    mOTAInfo.downloadState = OTAInfo.DownLoadState.FAILURE
                }

                override fun warn(task: BaseDownloadTask?) {}
            }).start()
    }

    override fun checkIsShowSpaceFullTip() {
        val stat = StatFs(Environment.getDataDirectory().path)
        // Warns only when the data partition has less than MIN_FREE_SPACE available.
        if (stat.availableBytes < MIN_FREE_SPACE) {
            mAlertInfo.addAlert(AlertConfig().apply {
                alertStyle = AlertConfig.AlertStyle.TITLE
                title = mContext.getString(R.string.text_tip)
                subContent = mContext.getString(R.string.ota_space_full_tip)
                confirmBtnContent = mContext.getString(R.string.text_known)
            })
        }
    }

    override fun installApk(reStartApp: Boolean, restartTime: Long) {
        val path = mTempPersistent.otaDownloadApkPath
        // Needs a stored path whose file still exists; otherwise it only logs.
        if (path.isEmpty() || !File(path).exists()) {
            AppLogger.errorWithTag(TAG, "installApk no apk downloaded")
            return
        }
        // isInstalling stays true until InstallUtil calls back. The current activity may be null
        // by the time the weak reference is read.
        mOTAInfo.isInstalling = true
        InstallUtil.installApp(mContext, mActivityProvider.get().get(), path, reStartApp, restartTime) {
            mOTAInfo.isInstalling = false
        }
    }

    companion object {
        private const val TAG = "OTAServiceImp"
        private const val APK_NAME = "ota_update.apk"
        /**
         * 200 MiB, that is 209,715,200 bytes.
         */
        private const val MIN_FREE_SPACE = 200L * 1024 * 1024
        /**
         * Values written to OTAInfo.downloadErrorCode: 1 for a failed transfer, 2 for an MD5
         * mismatch.
         */
        private const val ERROR_DOWNLOAD = 1
        private const val ERROR_MD5 = 2
    }
}
