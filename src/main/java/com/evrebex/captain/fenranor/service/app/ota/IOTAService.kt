/*
 * Declares the update service: checking for updates, manually or not, downloading a package
 * silently, deciding whether to show a storage-full tip, and installing the APK with an optional
 * restart.
 */
package com.evrebex.captain.fenranor.service.app.ota

import com.evrebex.captain.fenranor.service.IService
import com.evrebex.myou.update.model.Update

interface IOTAService : IService {
    fun checkUpdate(isManual: Boolean)

    /**
     * 静默下载更新包
     */
    fun downloadSilently(update: Update?)

    fun checkIsShowSpaceFullTip()

    /**
     * 安装Apk
     *
     * @param reStartApp 是否重启应用
     * @param restartTime 重启时间
     */
    fun installApk(reStartApp: Boolean = true, restartTime: Long = 10 * 1000L)
}
