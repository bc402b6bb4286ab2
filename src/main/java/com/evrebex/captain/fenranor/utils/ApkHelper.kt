/*
 * Opens other apps and settings screens from any Context by sending intents that carry
 * FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is not an activity. Most
 * launchers catch every exception, log it and return false, so callers can try a fallback.
 * openSynevelSettings chains the network settings screen with the overseas settings app. The
 * network screen is chosen by reading /proc/net/dev to see whether the Ethernet interface has
 * received any bytes. getAppVersion asks the package manager for an installed package's version
 * name.
 */
package com.evrebex.captain.fenranor.utils

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.synevel.logger.AppLogger
import java.io.BufferedReader
import java.io.File
import java.io.FileNotFoundException
import java.io.FileReader
import java.io.IOException
import java.util.StringTokenizer

object ApkHelper {
    private const val TAG = "ApkHelper"

    /**
     * Each package constant is paired with an activity class constant and used together with it to
     * build an explicit ComponentName.
     */
    const val UPGRADE_APP_PKG = "com.evrebex.fenranor.appupgrade"
    const val UPGRADE_APP_PATH = "com.evrebex.fenranor.appupgrade.MainActivity"

    const val SCREEN_SHARE_PKG = "com.synevel.screenshare.server"
    const val SCREEN_SHARE_PATH = "com.synevel.screenshare.server.ui.MainActivity"

    const val FENRANOR_HOME_PATH = "com.evrebex.captain.fenranor.ui.home.HomeActivity"

    // synevel settings action
    const val ACTION_SETTING_STANDBY = "com.evrebex.synevel.settings.STANDBY"
    const val ACTION_SETTING_WIRELESS = "com.evrebex.synevel.settings.WIRELESS"
    const val ACTION_SETTING_ETHERNET = "com.evrebex.synevel.settings.ETHERNET"
    const val ACTION_SETTING_WIFI_AP = "com.evrebex.synevel.settings.WIFIAP"
    const val ACTION_SETTING_THEME = "com.evrebex.synevel.settings.THEME"
    const val ACTION_SETTING_SOUND_BRIGHT = "com.evrebex.synevel.settings.SOUND_BRIGHT"
    const val ACTION_SETTING_DATE_TIME = "com.evrebex.synevel.settings.DATE_TIME"
    const val ACTION_SETTING_LANGUAGE = "com.evrebex.synevel.settings.LOCALE"
    const val ACTION_SETTING_APP_SETTING = "com.evrebex.synevel.settings.APP_SETTING"
    const val ACTION_SETTING_DEVICE_MANAGER = "com.evrebex.synevel.settings.DEVICE_MANAGER"
    const val ACTION_SETTING_REMOTE_CONTROL = "com.evrebex.synevel.settings.REMOTE_CONTROL"
    const val ACTION_SETTING_RESTORE = "com.evrebex.synevel.settings.RESTORE"
    const val ACTION_SETTING_DEVICE_NAME = "com.evrebex.synevel.settings.DEVICE_NAME"
    const val ACTION_SETTING_ON_OFF = "com.evrebex.synevel.settings.ON_OFF"
    const val ACTION_SETTING_ABOUT = "com.evrebex.synevel.settings.ABOUT"
    const val ACTION_SETTING_MAIL = "com.evrebex.synevel.settings.MAIL"

    const val ACTION_SETTING_SETTING = "com.evrebex.synevel.settings.entrance.Settings"

    const val OVERSEAS_SETTINGS_PKG = "com.renvivex.settings"

    // 以太网接口名称
    const val ETH0 = "eth0:"

    // 本机器上所有网络接口的统计信息接口名称
    const val PROC_NET_DEV = "/proc/net/dev"

    /**
     * 打开网络设置界面，失败时打开海外设置
     */
    fun openSynevelSettings(context: Context): Boolean {
        // Because || short-circuits, the overseas settings app is tried only when the network
        // settings intent fails to start.
        return openSettingNetwork(context) || openOverseasSettings(context)
    }

    fun openScreenShareApp(context: Context): Boolean {
        // startActivity throws when no activity matches the component. That exception is caught
        // here and turned into false.
        return try {
            val name = ComponentName(SCREEN_SHARE_PKG, SCREEN_SHARE_PATH)
            val intent = Intent().apply {
                component = name
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "openScreenShareApp error: ${e.stackTraceToString()}")
            false
        }
    }

    fun openUpgradeApp(context: Context): Boolean {
        return try {
            AppLogger.infoWithTag(TAG, "openUpgradeApp")
            val name = ComponentName(UPGRADE_APP_PKG, UPGRADE_APP_PATH)
            val intent = Intent().apply {
                component = name
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "openUpgradeApp error: ${e.stackTrace}")
            false
        }
    }

    fun openSettingNetwork(context: Context): Boolean {
        return try {
            val intent = Intent().apply {
                // The action is chosen on every call: the Ethernet screen when eth0 shows received
                // traffic, otherwise the wireless screen.
                action = if (isWirePluggedIn()) ACTION_SETTING_ETHERNET else ACTION_SETTING_WIRELESS
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "openSettingNetwork error: ${e.stackTrace}")
            false
        }
    }

    fun openSettingDeviceName(context: Context): Boolean {
        return try {
            val intent = Intent().apply {
                action = ACTION_SETTING_DEVICE_NAME
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "openSettingDeviceName error: ${e.stackTrace}")
            false
        }
    }

    /**
     * 判断设备是否插入以太网线
     */
    private fun isWirePluggedIn(): Boolean {
        // /proc/net/dev lists one line per interface, with the name and a colon followed by
        // counters that start with received bytes. This method reads the first counter on the
        // first line containing "eth0:" and reports true when it is above zero.
        val file = File(PROC_NET_DEV)
        // 当proc文件夹不存在此文件时，无需判断即可确定没有插入以太网
        if (!file.exists()) {
            AppLogger.verboseWithTag(TAG, "file not exists")
            return false
        }
        try {
            val reader = BufferedReader(FileReader(file))
            var line = reader.readLine()
            // The loop stops at the first line that contains "eth0:", or ends with a null line at
            // end of file.
            while (line != null) {
                if (!line.contains(ETH0)) {
                    line = reader.readLine()
                } else {
                    break
                }
            }
            if (line != null && line.contains(ETH0)) {
                // 以太网接收的字节
                val tokenizer = StringTokenizer(line)
                // The first token is the "eth0:" label, so the next token is the first counter. In
                // the sample line that is 4850539226, which is above zero and so gives true.
                tokenizer.nextToken() // 举个例子：eth0: 4850539226    162262    0    0    0     0        0        11          852842     148200    0    0    0     0       0          0
                val tx_bytes = tokenizer.nextToken() // 单位为Byte

                reader.close()
                return tx_bytes.toLong() > 0
            }
            reader.close()
        } catch (e: FileNotFoundException) {
            AppLogger.debugWithTag(TAG, "FileNotFoundException")
        } catch (e: IOException) {
            AppLogger.debugWithTag(TAG, "IOException: ${e.localizedMessage}")
        }
        // A missing eth0 line or a caught read error both end here and count as no cable.
        return false
    }

    fun getAppVersion(context: Context, packageName: String): String {
        return try {
            // Flags of 0 request basic package info. A package that is not installed throws, and
            // the method then returns an empty string.
            val packageInfo = context.packageManager.getPackageInfo(packageName, 0)
            packageInfo.versionName
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 打开系统网络设置
     */
    fun openSystemNetworkSetting(context: Context) {
        try {
            val intent = Intent().apply {
                // This is the platform's Wi-Fi settings action, which does not depend on the
                // vendor settings actions above.
                action = "android.settings.WIFI_SETTINGS"
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.debugWithTag(TAG, "openSystemNetworkSetting error: ${e.stackTrace}")
        }
    }

    /**
     * 打开android系统设置
     */
    fun openSystemSetting(context: Context) {
        try {
            val intent = Intent(Settings.ACTION_SETTINGS).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.debug(TAG, e)
        }
    }

    /**
     * This opens the package's launcher intent, so it fails when that package has no launchable
     * activity.
     */
    fun openOverseasSettings(context: Context): Boolean = openApp(context, OVERSEAS_SETTINGS_PKG)

    /**
     * 打开应用
     */
    fun openApp(context: Context, packageName: String, className: String? = null): Boolean {
        return try {
            // With a className the intent targets that exact component. Otherwise it uses the
            // package's launch intent, which is null when the package is missing or has no
            // launcher activity. Any exception thrown by startActivity, including one caused by
            // that null, is caught and turned into false.
            val intent = className?.let { Intent().setComponent(ComponentName(packageName, it)) }
                ?: context.packageManager?.getLaunchIntentForPackage(packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            e.printStackTrace()
            AppLogger.debugWithTag(
                TAG, "openApp packageName: $packageName className: $className error: ${e.stackTrace}"
            )
            false
        }
    }
}
