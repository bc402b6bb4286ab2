/*
 * Holds fixed values for the upgrade flow: endpoints, the platform tag, broadcast actions, an
 * extra key, and the location of the downloaded APK. The app key can be changed only through
 * setAppKey, which logs that a key was set but not the key itself.
 */
package com.jalnovo.cyderia.util

import android.os.Environment
import com.evrebex.synevel.log.NLog
import java.io.File

object UpgradeConstant {
    var MYOU_APP_KEY: String = ""
        private set

    fun setAppKey(key: String) {
        NLog.i("UpgradeConstant", "set MYOU_APP_KEY")
        MYOU_APP_KEY = key
    }

    const val PLATFORM = "android_app"
    const val DOWNLOAD_UPGRADE_APK_BASE_URL = "https://download.example"
    const val BASE_URL = "https://upgrade-api.example"
    /**
     * The downloaded file is DOWNLOAD_APK_DIR plus DOWNLOAD_APK_NAME, under a ".whiteboard" root,
     * not ".cyderia".
     */
    val DOWNLOAD_APK_DIR =
        (Environment.getExternalStorageDirectory().path + File.separator
                + ".whiteboard" + File.separator
                + "apk")
    const val DOWNLOAD_APK_NAME = "upgrade.apk"
    /**
     * Unlike the two actions below, this action uses the app's own package prefix.
     */
    const val UPGRADE_SUCCESS_ACTION = "com.jalnovo.cyderia.upgrade"
    const val FIND_NEW_VERSION_ACTION = "com.evrebex.synevel.whiteboard.find.version"
    const val AUTO_UPGRADE_ACTION = "com.evrebex.synevel.whiteboard.auto.upgrade"
    const val HAS_NEW_VERSION_PARAM_KEY = "has_new_version"
}
