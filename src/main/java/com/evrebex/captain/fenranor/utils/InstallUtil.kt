/*
 * Installs an APK over the running app. installApp checks that the file exists, then
 * installAppSilently passes restartApp and restartTime to exitKillApp and runs a `pm install`
 * shell command. If that command fails, it falls back to a PackageInstaller session: create a
 * session, stream the file into it, then commit it with a PendingIntent aimed at
 * InstallResultReceiver, which receives the outcome later. Failures along the fallback path are
 * reported through failCallback. checkStorageSpaceFull is a separate check of free external
 * storage against a gigabyte threshold.
 */
package com.evrebex.captain.fenranor.utils

import android.app.Activity
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.StatFs
import androidx.core.content.FileProvider
import com.evrebex.captain.fenranor.receiver.InstallResultReceiver
import com.synevel.logger.AppLogger
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object InstallUtil {

    private const val TAG = "InstallUtil"

    /**
     * Default threshold for checkStorageSpaceFull, in gigabytes; it is converted to bytes there.
     */
    private const val MIN_SPACE_GB = 2L

    /**
     * 安装应用
     * @param applicationContext applicationContext
     * @param restartApp 静默安装成功是否重启
     * @param apkPath 安装包路径
     * @param restartTime 重启时间
     * @param failCallback 静默安装失败的回调
     */
    fun installApp(
        applicationContext: Context,
        activity: Activity?,
        apkPath: String,
        restartApp: Boolean,
        restartTime: Long = 25000L,
        failCallback: () -> Unit
    ) {
        // Check file exists
        if (apkPath == "" || File(apkPath).exists().not()) {
            // Runs when the path is empty or the file is missing, and returns before exitKillApp
            // or any install attempt.
            failCallback()
            AppLogger.errorWithTag(TAG, "升级文件不存在")
            return
        }


        // The system and launcher flags in this message are fixed text, not values read at
        // runtime.
        AppLogger.infoWithTag(TAG,"installApp, is system app: true is launcher app: false restartApp: $restartApp restartTime: $restartTime apkPath: $apkPath")
        // 可直接完成静默安装
        installAppSilently(applicationContext, apkPath, restartApp, restartTime,failCallback)
    }

    /**
     * 检测存储空间是否即将满
     * @param minGB 最小剩余内存空间
     * @return 是否存储空间已满
     */
    fun checkStorageSpaceFull(minGB: Long = MIN_SPACE_GB): Boolean {
        // The arithmetic is done in Long, so it cannot overflow Int; the default of 2 gives 2 *
        // 1024^3 = 2,147,483,648 bytes.
        val minSpaceSize = minGB * 1024 * 1024 * 1024
        val sdFreeSpace = getSDFreeSpace()
        // True means the free space is below the threshold; an exact match counts as not full.
        val isStorageSpaceFull = sdFreeSpace < minSpaceSize
        AppLogger.infoWithTag(TAG,"sd free space is $sdFreeSpace, minSpaceSize: $minSpaceSize")
        return isStorageSpaceFull
    }

    /**
     * 获取SD卡剩余空间
     * @return Long b byte数
     */
    private fun getSDFreeSpace(): Long {
        // Free bytes are block size times the blocks available to apps on primary external
        // storage.
        val stat = StatFs(Environment.getExternalStorageDirectory().absolutePath)
        return stat.blockSizeLong * stat.availableBlocksLong
    }

    /**
     * 调用底层非公开接口静默安装，并加上adb install进行双保险
     * @param context Context
     * @param apkFilePath APK安装包路径
     * @param restartApp restartApp
     * @param failCallback failCallback
     */
    private fun installAppSilently(
        context: Context,
        apkFilePath: String,
        restartApp: Boolean,
        restartTime: Long,
        failCallback: () -> Unit
    ) {
        // 退出程序
        context.exitKillApp(restartApp, false, restartTime)
        // 执行install命令
        val result = installApkByCmd(context, apkFilePath)
        // The fallback runs only when the shell command reports failure; a successful command ends
        // the method here.
        if (result.not()) {
            AppLogger.infoWithTag(TAG,"installApkByCmd failed, continue to installAppGoogle")
            // install命令失败，采用google建议的静默安装方法
            installAppGoogle(context, apkFilePath, failCallback)
        }
    }

    /**
     * 执行install命令
     */
    private fun installApkByCmd(context: Context, apkFilePath: String): Boolean {
        var result = false
        AppLogger.infoWithTag(TAG,"installApkByCmd $apkFilePath")
        // On API 20 and lower the command omits the installer package and user. Newer builds name
        // this app as installer and target user 0. Here -r replaces the existing install and -d
        // allows a lower version code.
        val commandStr = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT_WATCH) {
            "pm install -r -d $apkFilePath"
        } else {
            "pm install -r -d -i ${context.packageName} --user 0 $apkFilePath"
        }
        val errorResult = ShellUtil.execCommand(commandStr, true, true)
        // Success means exactly exit code 0; any other code yields false and leads to the
        // PackageInstaller fallback.
        if (errorResult.code == 0) {
            result = true
        }
        AppLogger.infoWithTag(TAG,"install apk result = ${errorResult.code} errorMsg = ${errorResult.errorMsg}")
        return result
    }

    /**
     * 采用PackageInstaller
     */
    private fun installAppGoogle(context: Context, apkFilePath: String, failCallback: () -> Unit) {
        AppLogger.infoWithTag(TAG,"installAppGoogle $apkFilePath")
        val apkFile = File(apkFilePath)
        val packageInstaller = context.packageManager.packageInstaller
        val params = PackageInstaller.SessionParams(PackageInstaller.SessionParams.MODE_FULL_INSTALL)
        // Declares the APK's byte length up front so the installer knows the expected size of the
        // session.
        params.setSize(apkFile.length())
        val sessionId = createSession(packageInstaller, params)
        // -1 means createSession caught an IOException; the method then returns without writing or
        // committing anything.
        if (sessionId != -1) {
            val isSuccess = copyInstallFile(packageInstaller, sessionId, apkFilePath)
            if (isSuccess) {
                // True here only means commit was issued; the actual install result arrives later
                // by broadcast.
                val result =
                    execInstallCommand(context, packageInstaller, sessionId, failCallback)
                if (result.not()) {
                    failCallback()
                }
            } else {
                failCallback()
            }
        }
    }

    /**
     * 普通安装
     */
    private fun installAppNormal(activity: Activity, apkFilePath: String) {
        AppLogger.infoWithTag(TAG,"installAppNormal $apkFilePath")
        val intent = Intent()
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        // API 26 and above use ACTION_INSTALL_PACKAGE; older versions open the APK through
        // ACTION_VIEW.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.action = Intent.ACTION_INSTALL_PACKAGE
        } else {
            intent.action = Intent.ACTION_VIEW
        }

        val apkUri: Uri
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            // The authority is the package name plus ".fileProvider" and must match the authority
            // declared for the FileProvider, or getUriForFile throws.
            apkUri = FileProvider.getUriForFile(
                activity,
                PackageUtil.getPackageName(activity) + ".fileProvider",
                File(apkFilePath)
            )
        } else {
            apkUri = Uri.fromFile(File(apkFilePath))
        }
        intent.setDataAndType(apkUri, "application/vnd.android.package-archive")
        activity.startActivity(intent)
    }

    private fun createSession(
        packageInstaller: PackageInstaller,
        params: PackageInstaller.SessionParams
    ): Int {
        // Returns -1 as a sentinel when the session cannot be created; installAppGoogle checks for
        // this value.
        return try {
            packageInstaller.createSession(params)
        } catch (e: IOException) {
            e.printStackTrace()
            CrashReportUtil.generateCustomLog(e)
            -1
        }
    }

    /**
     * 写入安装包
     */
    private fun copyInstallFile(
        packageInstaller: PackageInstaller,
        sessionId: Int,
        apkFilePath: String
    ): Boolean {
        var input: InputStream? = null
        var out: OutputStream? = null
        var session: PackageInstaller.Session? = null
        var success = false
        try {
            val apkFile = File(apkFilePath)
            session = packageInstaller.openSession(sessionId)
            // Opens one write stream named "ml.apk" at offset 0, with the file's full length as
            // its declared size.
            out = session!!.openWrite("ml.apk", 0, apkFile.length())
            input = FileInputStream(apkFile)
            var total = 0
            // Copies in 64 KiB chunks until read returns -1. An empty file writes nothing but
            // still reaches fsync.
            val buffer = ByteArray(65536)
            var c: Int = input.read(buffer)
            while (c != -1) {
                total += c
                out!!.write(buffer, 0, c)
                c = input.read(buffer)
            }
            // Forces the written bytes to storage before the session is closed and later
            // committed.
            session.fsync(out!!)
            AppLogger.infoWithTag(TAG,"install silently success")
            // Set only after the full copy and fsync; any IOException before this leaves the
            // result false.
            success = true
        } catch (e1: IOException) {
            e1.printStackTrace()
            CrashReportUtil.generateCustomLog(e1)
        } finally {
            // Cleanup runs whether or not the copy succeeded. Close errors are only logged and do
            // not change the returned result.
            try {
                if (null != out) {
                    out.close()
                }
                if (null != input) {
                    input.close()
                }
                if (null != session) {
                    session.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                CrashReportUtil.generateCustomLog(e)
            }
        }
        return success
    }


    /**
     * 执行安装命令
     */
    private fun execInstallCommand(
        context: Context,
        packageInstaller: PackageInstaller,
        sessionId: Int,
        failCallback: () -> Unit
    ): Boolean {
        var result = false
        var session: PackageInstaller.Session? = null
        try {
            // Reopens the session by id, because copyInstallFile already closed its own handle.
            // Closing a handle does not abandon the session.
            session = packageInstaller.openSession(sessionId)
            val broadcastIntent = Intent(context, InstallResultReceiver::class.java)
            // A fixed request code of 1 with FLAG_UPDATE_CURRENT makes every install reuse the
            // same PendingIntent slot.
            val pendingIntent = PendingIntent.getBroadcast(context, 1, broadcastIntent, PendingIntent.FLAG_UPDATE_CURRENT)
            session!!.commit(pendingIntent.intentSender)
            result = true
        } catch (e: Exception) {
            e.printStackTrace()
            CrashReportUtil.generateCustomLog(e)
        } finally {
            try {
                session?.close()
            } catch (e: Exception) {
                // Only a failure while closing triggers failCallback here. Earlier exceptions just
                // return false, and the caller then invokes failCallback.
                failCallback()
                e.printStackTrace()
                CrashReportUtil.generateCustomLog(e)
            }

        }
        return result
    }
}
