/*
 * Opens network and mail settings screens by trying a chain of intents in a fixed order and
 * stopping at the first one that starts without throwing. Each attempt is wrapped in
 * executeMethod, which turns an exception from startActivity into a false result. A build that
 * lacks one target activity therefore falls through to the next candidate. startEthernetSettings
 * ends by delegating to startWirelessSettings, so its last resort is the whole wireless chain.
 */
package com.evrebex.dss.business

import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * 系统设置跳转工具类
 */
object SettingUtil {

    private const val TAG = "SettingsUtil"
    /**
     * The custom actions below are built by appending a suffix to this package name.
     */
    const val PACKAGE_SETTING = "com.evrebex.synevel.settings"
    const val ACTION_ANDROID_SETTING_ETHERNET = "android.settings.ETHERNET_SETTINGS"
    const val ACTION_ANDROID_SETTING_WIRELESS = "android.settings.WIFI_SETTINGS"
    const val ACTION_SETTING_ETHERNET = "$PACKAGE_SETTING.ETHERNET"
    const val ACTION_SETTING_WIRELESS = "$PACKAGE_SETTING.WIRELESS"
    const val ACTION_SETTING_MAIL = "$PACKAGE_SETTING.MAIL"

    //希沃渠道
    //希沃设置包名
    const val RENVIVEX_SETTING_PACKAGE_NAME = "com.renvivex.odmsettings"

    //希沃进入无线设置action
    const val RENVIVEX_NETWORK_SETTING_ACTION = "android.settings.WIFI_SETTINGS"

    /**
     * 打开以太网设置界面。
     * 依次尝试MAXHUB、希沃、原生的设置界面，都失败时打开无线网络设置界面。
     */
    fun startEthernetSettings(context: Context) {
        // Every intent gets FLAG_ACTIVITY_NEW_TASK, which Android requires when startActivity is
        // called from a non-Activity context.
        var isSuccess = executeMethod { //MAXHUB产品逻辑
            val intent = Intent(ACTION_SETTING_ETHERNET)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        // Logged after the attempt whether or not it succeeded; the same holds for the later log
        // lines.
        Log.d(TAG,"MAXHUB网络设置")
        if (isSuccess) {
            return
        }
        isSuccess = executeMethod { //希沃产品逻辑
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // The action is the same string as the standard Wi-Fi settings action, but setPackage
            // limits resolution to this one package. On builds without that package the call
            // throws instead of opening the stock screen.
            intent.setPackage(RENVIVEX_SETTING_PACKAGE_NAME)
            intent.action = RENVIVEX_NETWORK_SETTING_ACTION
            context.startActivity(intent)
        }
        Log.d(TAG,"SEEWO网络设置")
        if (isSuccess) {
            return
        }

        // Standard ethernet settings action; a device with no activity for it throws here and
        // falls through.
        isSuccess = executeMethod { //原生逻辑
            val intent = Intent(ACTION_ANDROID_SETTING_ETHERNET)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        Log.d(TAG,"原生网络设置")
        if (isSuccess) {
            return
        }

        // Last resort, so its result is not checked.
        executeMethod { //原生产品逻辑
            startWirelessSettings(context)
        }
        Log.d(TAG,"无线网络设置")

    }

    /**
     * Returns true when the block returns normally and false for any Exception, such as
     * ActivityNotFoundException when no activity matches. True only means startActivity accepted
     * the intent. Throwables that are not Exceptions still propagate.
     */
    private fun executeMethod(method: () -> Unit): Boolean {
        return try {
            method()
            Log.d(TAG,"executeMethod true")
            true
        } catch (e: Exception) {
            e.printStackTrace()
            Log.d(TAG,"executeMethod failed")
            false
        }
    }


    /**
     * 打开无线网络设置界面。
     * 依次尝试MAXHUB、希沃、原生的设置界面。
     */
    fun startWirelessSettings(context: Context) {
        // The first two attempts match the ethernet chain, followed by the standard Wi-Fi action.
        // If all three throw, the method returns silently.
        var isSuccess = executeMethod { //MAXHUB产品逻辑
            val intent = Intent(ACTION_SETTING_WIRELESS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
        if (isSuccess) {
            return
        }
        isSuccess = executeMethod { //希沃产品逻辑
            val intent = Intent()
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.setPackage(RENVIVEX_SETTING_PACKAGE_NAME)
            intent.action = RENVIVEX_NETWORK_SETTING_ACTION
            context.startActivity(intent)
        }
        if (isSuccess) {
            return
        }
        executeMethod { //原生逻辑
            val intent = Intent(ACTION_ANDROID_SETTING_WIRELESS)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /**
     * 打开网络邮件设置界面。
     */
    fun startMailSettings(context: Context) {
        // Single attempt with no fallback; a failure is only printed.
        try {
            val intent = Intent(ACTION_SETTING_MAIL).apply {
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } catch (exp: Exception) {
            exp.printStackTrace()
        }
    }

}
