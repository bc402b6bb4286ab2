/*
 * Copies diagnostic logs from the device to the first mounted removable USB volume, into a new
 * folder named after the current time, and reports the outcome with toasts. exportLogToUDisk
 * checks for the volume and its free space on the calling thread. The worker thread then creates
 * the folder, captures logcat, writes a device-info text built by createDeviceInfo, copies log
 * folders and moves the xbug folder off the USB root. isExportingLog blocks overlapping exports,
 * and showExportResultToast clears it and the looping progress toast whenever a result is shown.
 * onResumed sets the localized folder name, and onPaused cancels the pending delayed toast and the
 * loop toast.
 */
package com.evrebex.captain.fenranor.service.app.udisk

import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.os.storage.StorageVolume
import android.widget.Toast
import androidx.annotation.StringRes
import app.utils.AppUtil2
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.evrebex.captain.fenranor.model.deviceinfo.DeviceInfo
import com.evrebex.captain.fenranor.service.ReactiveService
import com.evrebex.captain.fenranor.service.persistent.TempPersistent
import com.evrebex.captain.fenranor.ui.widgets.toasts.CustomToast
import com.evrebex.captain.fenranor.utils.CrashReportUtil
import com.evrebex.captain.fenranor.utils.DeviceHelper
import com.evrebex.captain.fenranor.utils.FileHelper
import com.evrebex.captain.fenranor.utils.PackageUtil
import com.evrebex.captain.fenranor.utils.ShellUtil
import com.evrebex.captain.fenranor.utils.TimeUtil
import com.evrebex.captain.fenranor.utils.ToastUtil
import com.evrebex.captain.fenranor.utils.VersionUtil
import com.synevel.logger.AppLogger
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.lang.reflect.Field
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class ExportLogServiceImp(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mTempPersistent: TempPersistent,
    private val mDeviceInfo: DeviceInfo,
    private val mContext: Context
) : ReactiveService(serviceThread, workerThread), IExportLogService {

    companion object {
        private const val TAG = "ExportLogServiceImp"

        /**
         * Measured in MiB, because exportLogToUDisk divides the volume's free bytes by 1024 twice
         * before comparing against this value.
         */
        private const val MIN_UDISK_SIZE = 200

        /**
         * Names the xbug folder that the export expects at the USB root. The same name is used for
         * the copy placed inside the export folder.
         */
        private var XBUG_LOG_DIR = "xbug_log"
    }

    /**
     * This default is used only until onResumed replaces it with the localized text_log string
     * formatted with the app name. The name is used for both the root export folder and the
     * fallback under Android/data.
     */
    private var UDISK_LOG_DIR: String = "示例会议日志"

    /**
     * Holds the 10-second timer that shows the final "working" toast on the success path. It is
     * disposed at the start of a new worker run and in onPaused.
     */
    private var delayShowToastDisposable: Disposable? = null

    /**
     * Handle to the repeating "copy started" toast. It is shown after the space check and
     * destroyed by showExportResultToast or onPaused.
     */
    private var mCirculator: CustomToast.Circulator? = null

    /** 防止多次触发日志导出 */
    @Volatile
    private var isExportingLog: Boolean = false


    /**
     * Resolves the folder name from resources here rather than at construction. Any export before
     * the first resume uses the default name.
     */
    override fun onResumed() {
        UDISK_LOG_DIR = mContext.getString(R.string.text_log, AppUtil2.getAppName(mContext))
    }

    override fun onPaused(exitCode: Int) {
        // On the success path only the delayed toast clears the busy flag. If that timer has not
        // fired yet, disposing it would leave the flag set for good, so the flag is cleared here
        // first.
        delayShowToastDisposable?.let { if (!it.isDisposed) isExportingLog = false }
        delayShowToastDisposable?.dispose()
        delayShowToastDisposable = null

        mCirculator?.destroy()
        mCirculator = null
    }

    /**
     * Returns the path of the first volume that is both removable and mounted. It returns an empty
     * string when no volume qualifies or when any reflective lookup fails.
     */
    private fun getUsbPath(): String {

        var usbPath = ""
        val mStorageManager = mContext.getSystemService(Context.STORAGE_SERVICE) as StorageManager
        try {
            // getVolumeList is looked up by reflection, and the removable flag and state are read
            // from StorageVolume's private fields mRemovable and mState.
            val getVolumeList = mStorageManager.javaClass.getMethod("getVolumeList")
            val volumeList = getVolumeList.invoke(mStorageManager) as Array<StorageVolume>

            for (volume in volumeList) {
                // 判断是否是移动设备
                val getRemovable: Field = volume.javaClass.getDeclaredField("mRemovable")
                getRemovable.isAccessible = true
                val isRemovable: Boolean = getRemovable.get(volume) as Boolean

                val getState: Field = volume.javaClass.getDeclaredField("mState")
                getState.isAccessible = true
                // A volume is skipped unless it is removable and its state equals MEDIA_MOUNTED.
                // The break below makes the first matching volume win.
                val isMounted = getState.get(volume) as String == Environment.MEDIA_MOUNTED
                if (!isRemovable || !isMounted) {
                    continue
                }
                val getPath = volume.javaClass.getMethod("getPath")
                val string = getPath.invoke(volume) as String
                AppLogger.verboseWithTag(TAG, "find usb path = $string")
                usbPath = string
                break
            }
        } catch (e: Exception) {
            // usbPath is assigned only just before the break, so an exception during the loop
            // leaves the result empty and the caller reports that no USB drive was found.
            AppLogger.debugWithTag(TAG, "getUsbFileList error $e")
            CrashReportUtil.generateCustomLog(e)
        }
        return usbPath
    }

    /**
     * Runs in stages: duplicate guard, USB lookup, free-space check, progress toast, then file
     * work on the worker thread. Each failure after the flag is set reports through
     * showExportResultToast, which also clears the flag.
     */
    override fun exportLogToUDisk() {
        // 日志导出准备中
        if (isExportingLog) {
            // A second request while an export is pending is dropped without any toast.
            return
        }

        // Set before any check, so every later exit has to go through showExportResultToast or the
        // flag stays set.
        isExportingLog = true

        val usbPath = getUsbPath()
        AppLogger.verboseWithTag(TAG, "usbPath: $usbPath")

        // 未检测到 U 盘
        if (usbPath.isEmpty()) {
            showExportResultToast(R.string.export_log_failed_to_find_udisk)
            return
        }

        val usbFile = File(usbPath)
        // Integer division rounds down. For example, 209,715,199 free bytes gives 199 MiB, which
        // is below MIN_UDISK_SIZE, so the export stops with the "not enough space" toast.
        val freeSpace = usbFile.freeSpace / 1024 / 1024

        AppLogger.verbose("usbFile freeSpace: $freeSpace")
        // U 盘剩余空间不足
        if (freeSpace < MIN_UDISK_SIZE) {
            showExportResultToast(R.string.export_log_failed_udisk_not_enough)
            return
        }

        // 提示开始拷贝日志到 U 盘
        mCirculator = CustomToast.showLoopToast(
            mContext,
            mContext.getString(R.string.tip_start_copy_log_to_udisk),
            Toast.LENGTH_LONG,
            3500L
        )

        runOnWorkerThread {
            // Cancels a delayed toast left over from an earlier export so it cannot fire and clear
            // the flag in the middle of this run.
            delayShowToastDisposable?.dispose()

            // The first attempt creates the time-named folder under the localized log folder at
            // the USB root.
            var curTimeDir = createCurTimeDir(usbPath + File.separator + UDISK_LOG_DIR)

            // 在 U 盘根目录下创建时间目录
            AppLogger.verboseWithTag(TAG, "在U盘根目录新生成日志目录: ${curTimeDir?.absolutePath}")

            // 创建失败
            if (curTimeDir == null) {
                // 尝试往 U 盘专属目录下写
                curTimeDir = createCurTimeDir(
                    usbPath + File.separator + "Android" + File.separator + "data" + File.separator
                            + PackageUtil.getPackageName(mContext)
                            + File.separator + UDISK_LOG_DIR
                )

                AppLogger.verboseWithTag(TAG, "在U盘专属目录新生成日志目录: ${curTimeDir?.absolutePath}")

                // 专属目录依旧失败，提示不支持
                if (curTimeDir == null) {
                    showExportResultToast(R.string.export_unsupport_feature)
                    return@runOnWorkerThread
                }
            }
            try {
                // 保存系统日志
                val cmd =
                    "logcat -f ${curTimeDir.absolutePath}${File.separator}Logcat.txt"
                // logcat -f without -d keeps streaming, so the process is destroyed after 2
                // seconds. Logcat.txt holds whatever was written in that window, and the sleep
                // blocks the worker thread meanwhile.
                val proc = Runtime.getRuntime().exec(cmd)
                Thread.sleep(2000)
                proc.destroy()
            } catch (e: Exception) {
                AppLogger.debugWithTag(TAG, "Export system logcat error ! $e")
                CrashReportUtil.generateCustomLog(e)
            }

            ShellUtil.reset()
            // 打包xbug日志
            ShellUtil.dumpLog("xbug", true, true)

            //获取日志文件
            val srcAppLogPath =
                Environment.getExternalStorageDirectory().absolutePath +
                        File.separator + "Logs" + File.separator + PackageUtil.getPackageName(
                    mContext
                )

            // App logs come from Logs/<package name> on external storage and are copied into a
            // folder named after the package inside the export folder.
            val targetAppLogPath =
                curTimeDir.absolutePath + File.separator + PackageUtil.getPackageName(
                    mContext
                )

            // The second log folder, Logs/MaxME on external storage, is copied into a folder of
            // the same name in the export folder.
            val srcMaxMELogPath =
                Environment.getExternalStorageDirectory().absolutePath +
                        File.separator + "Logs" + File.separator + "MaxME"

            val targetMaxMELogPath =
                curTimeDir.absolutePath + File.separator + "MaxME"

            val targetDeviceInfoFilePath =
                curTimeDir.absolutePath + File.separator + mContext.getString(R.string.device_info_title) + ".txt"

            //写入设备基本信息
            val isAccessDeviceInfoFileOk =
                FileHelper.writeTextToFile(createDeviceInfo(), File(targetDeviceInfoFilePath))
            //拷贝通用日志
            val isAccessAppLogOk = FileHelper.copyDirectory(srcAppLogPath, targetAppLogPath)
            //拷贝MaxME日志
            val isAccessMaxMELogOk = FileHelper.copyDirectory(srcMaxMELogPath, targetMaxMELogPath)
            // All three writes run before any result is checked. When several fail, the toast
            // reports the first failure in this order: device info, app log, then the second log
            // folder.
            if (!isAccessDeviceInfoFileOk) {
                showExportResultToast(R.string.export_log_failed_to_write_deviceinfo)
                return@runOnWorkerThread
            }
            if (!isAccessAppLogOk) {
                showExportResultToast(R.string.export_log_failed_to_get_app_log)
                return@runOnWorkerThread
            }
            if (!isAccessMaxMELogOk) {
                showExportResultToast(R.string.export_log_failed_to_get_maxme_log)
                return@runOnWorkerThread
            }

            //获取xbug日志文件
            val xBugPath =
                getUsbPath() + File.separator +
                        XBUG_LOG_DIR

            // getUsbPath is called again here, so the xbug folder is looked up at the root of
            // whichever volume matches now, not inside curTimeDir.
            val xBugFile = File(xBugPath)
            // The xbug folder is moved into this export's folder, so the root copy is deleted.
            // When it is missing the error toast clears the busy flag and the export ends there.
            if (xBugFile.exists()) {
                val targetXBugPath = curTimeDir.absolutePath + File.separator + XBUG_LOG_DIR
                FileHelper.copyDirectory(xBugPath, targetXBugPath)
                FileHelper.deleteDir(xBugPath)
            } else {
                showExportResultToast(R.string.export_log_failed_to_get_xbug_log)
                return@runOnWorkerThread
            }

            // 10s 后显示提示
            delayShowToastDisposable = Single
                .timer(10 * 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    // This toast is the success path's only call to showExportResultToast. New
                    // export requests are ignored until it fires 10 seconds after the copy
                    // finishes.
                    showExportResultToast(
                        R.string.export_log_working_please_wait
                    )
                    // Disposing after firing makes isDisposed true, so a later onPaused leaves the
                    // already-cleared flag alone.
                    delayShowToastDisposable?.dispose()
                }, Consumer { AppLogger.debugWithTag(TAG, it.toString()) })
        }
    }

    /**
     * Ends an export attempt: it shows the message as an error toast, clears isExportingLog and
     * destroys the looping progress toast.
     */
    private fun showExportResultToast(@StringRes stringId: Int) {
        ToastUtil.showError(mContext, mContext.getString(stringId))

        isExportingLog = false
        mCirculator?.destroy()
        mCirculator = null
    }

    /**
     * Builds newline-separated "label: value" lines with localized labels. Some values come from
     * Build, DeviceHelper and the injected persistent settings, and the rest are fixed text.
     */
    private fun createDeviceInfo() : String {
        val sb = StringBuilder()

        sb.append("${mContext.getString(R.string.system_version_title)}: android ${Build.VERSION.SDK_INT}\n")
        sb.append("${mContext.getString(R.string.system_board_title)}: board\n")
        sb.append("${mContext.getString(R.string.system_fingerprint_title)}: ACME\n")
        sb.append("${mContext.getString(R.string.firmware_version_title)}: ACME\n")
        sb.append("${mContext.getString(R.string.app_version_title)}: com.example.meeting\n")
        sb.append("${mContext.getString(R.string.version_name_title)}: 6.7.2.a38637cd6\n")
        sb.append("${mContext.getString(R.string.app_sdk_version_title)}: ${VersionUtil.getSdkVersion()}\n")

        val brand = DeviceHelper.getDeviceBrand()
        val model = Build.MODEL
        val manufacture = Build.MANUFACTURER

        sb.append("${mContext.getString(R.string.manufacture)}: $manufacture\n")
        sb.append("${mContext.getString(R.string.system_brand_title)}: $brand\n")
        sb.append("${mContext.getString(R.string.system_model_title)}: $model\n")
        sb.append("${mContext.getString(R.string.terminate_name)}: ${DaggerGraph.app.deviceInfo.terminateName}\n")
        sb.append("${mContext.getString(R.string.device_name_title)}: ${mDeviceInfo.deviceName}\n")
        sb.append("${mContext.getString(R.string.terminate_number_title)}: ${DaggerGraph.app.deviceInfo.terminalNumber}\n")

        // The serial number is taken from the logged-in user's info. It falls back to the board
        // serial when there is no user or the field is null.
        val deviceSN = DaggerGraph.user?.userInfo?.deviceSerialNo ?: DeviceHelper.getBoardSnValue()
        sb.append("${mContext.getString(R.string.device_serial_number_title)}: $deviceSN\n")
        sb.append("${mContext.getString(R.string.device_mac_address_title)}: ${DeviceHelper.getMacAddress()}\n")

        sb.append("${mContext.getString(R.string.enable_mic)}: false\n")
        sb.append("${mContext.getString(R.string.enable_speaker)}: true\n")
        sb.append("${mContext.getString(R.string.enable_webcam)}: false\n")
        sb.append("${mContext.getString(R.string.recommend_max_presenter_count)}: 3\n")
        sb.append("${mContext.getString(R.string.recommend_upper_participant_count)}: 3\n")
        sb.append("${mContext.getString(R.string.server_env)}: 生产环境\n")

        sb.append("${mContext.getString(R.string.enable_pri_deploy)}: ${mTempPersistent.isPrivatization}\n")
        sb.append("${mContext.getString(R.string.pri_deploy_ip)}: ${mTempPersistent.privatizationAddress}\n")
        sb.append("${mContext.getString(R.string.pri_deploy_port)}: ${mTempPersistent.privatizationPort}\n")

        return sb.toString()
    }
    // 创建当前时间目录
    //创建文件夹
    private fun createCurTimeDir(path: String): File? {
        // The folder is <path>/<current time formatted by TimeUtil>. Two exports that produce the
        // same formatted time reuse the existing folder, because mkdirs is skipped when it already
        // exists.
        val dir = File(
            path + File.separator + TimeUtil.formatDetailTime(
                mContext,
                System.currentTimeMillis()
            )
        )
        if (!dir.exists()) {
            mContext.getExternalFilesDir(UDISK_LOG_DIR)?.absolutePath
            dir.mkdirs()
        }

        // Returns null when mkdirs could not create the folder, such as on an unwritable USB root.
        // That null makes the caller try the Android/data fallback.
        return if (dir.exists()) dir else null
    }
}
