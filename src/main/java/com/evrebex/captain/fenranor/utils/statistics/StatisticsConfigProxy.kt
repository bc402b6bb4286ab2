/*
 * Fronts the analytics library's AnalyzeConfig settings and seeds its common properties with
 * device and app fields. Each getter and setter passes straight through to the AnalyzeConfig
 * method of the same name and keeps no state of its own. The init block runs when the object is
 * first initialized, so those common fields are registered before the first pass-through call
 * reaches AnalyzeConfig.
 */
package com.evrebex.captain.fenranor.utils.statistics

import android.os.Build
import com.evrebex.captain.fenranor.dagger.DaggerGraph
import com.renvivex.fridayreport.AnalyzeConfig

object StatisticsConfigProxy {

    /**
     * As a const val, META_KEY is inlined where it is read, so reading it does not initialize the
     * object or run the init block.
     */
    const val META_KEY = "FRIDAY_APPKEY"

    /**
     * Only String values are accepted here, while the init block passes an Int for the user type
     * directly to AnalyzeConfig.
     */
    fun addCommonProps(key: String, value: String) {
        AnalyzeConfig.addCommonProps(key, value)
    }

    fun setCatchUncaughtException(enable: Boolean) {
        AnalyzeConfig.setCatchUncaughtException(enable)
    }

    fun getCatchUncaughtException(): Boolean {
        return AnalyzeConfig.getCatchUncaughtException()
    }

    fun setNeedCatchANRException(enable: Boolean) {
        AnalyzeConfig.setNeedCatchANRException(enable)
    }

    fun isNeedCatchANRException(): Boolean {
        return AnalyzeConfig.isNeedCatchANRException()
    }

    fun setSessionMillis(timeMillis: Long) {
        AnalyzeConfig.setSessionMillis(timeMillis)
    }

    fun getSessionMillis(): Long {
        return AnalyzeConfig.getSessionMillis()
    }

    fun setCustomOSVersion(customOSVersion: String) {
        AnalyzeConfig.setCustomOSVersion(customOSVersion)
    }

    fun getCustomOSVersion(): String {
        return AnalyzeConfig.getCustomOSVersion()
    }

    fun setCustomDeviceModel(customDeviceModel: String) {
        AnalyzeConfig.setCustomDeviceModel(customDeviceModel)
    }

    fun getCustomDeviceModel(): String {
        return AnalyzeConfig.getCustomDeviceModel()
    }

    fun setDeviceId(deviceId: String) {
        AnalyzeConfig.setDeviceId(deviceId)
    }

    fun getDeviceId(): String {
        return AnalyzeConfig.getDeviceId()
    }

    fun setAppKey(key: String) {
        AnalyzeConfig.setAppKey(key)
    }

    fun getAppKey(): String {
        return AnalyzeConfig.getAppKey()
    }

    fun setFlavor(flavor: String) {
        AnalyzeConfig.setFlavor(flavor)
    }

    fun getFlavor(): String {
        return AnalyzeConfig.getFlavor()
    }

    fun getCommonProps(): Map<String, Any>? {
        return AnalyzeConfig.getCommonProps()
    }

    /**
     * 设置上报间隔
     */
    fun setReportInterval(intervalMillis: Long) {
        // The interval is in milliseconds and is not checked here, so zero or negative values
        // reach AnalyzeConfig unchanged.
        AnalyzeConfig.setReportInterval(intervalMillis)
    }

    fun getReportInterval(): Long {
        return AnalyzeConfig.getReportInterval()
    }

    /**
     * 设置是否打开Log
     */
    fun setLog(open: Boolean) {
        AnalyzeConfig.setLog(open)
    }

    fun isLog(): Boolean {
        return AnalyzeConfig.isLog()
    }

    //公共字段
    const val KEY_COMPANY_ID = "company_id"
    private const val KEY_USER_TYPE = "user_type"
    private const val KEY_DEVICE_MODEL = "device_model"
    private const val KEY_DEVICE_BRAND = "device_brand"
    private const val KEY_OS_VERSION = "os_version"
    private const val KEY_DISTRIBUTOR = "distributor"
    private const val KEY_OS = "os"
    private const val KEY_APP_VERSION = "app_version"
    /**
     * The backslash stops Kotlin string templating, so the key is the literal text $ver.
     */
    private const val KEY_VER = "\$ver"
    private const val KEY_DEVICE_NAME = "device_name"

    /**
     * Runs after the KEY_ constants above are declared.
     */
    init {
        //公共字段
        AnalyzeConfig.addCommonProps(KEY_USER_TYPE, 2)
        AnalyzeConfig.addCommonProps(KEY_DEVICE_MODEL, Build.MODEL)
        AnalyzeConfig.addCommonProps(KEY_DEVICE_BRAND, Build.BRAND)
        AnalyzeConfig.addCommonProps(KEY_OS_VERSION, Build.VERSION.RELEASE)
        AnalyzeConfig.addCommonProps(KEY_DISTRIBUTOR, "SYNEVEL")
        AnalyzeConfig.addCommonProps(KEY_OS, "Android")
        AnalyzeConfig.addCommonProps(KEY_APP_VERSION, "6.7.2.a38637cd6")
        AnalyzeConfig.addCommonProps(KEY_VER, "1.0")
        // This reads deviceName from DaggerGraph.app during object initialization, so that graph
        // must already be usable before any non-const member of this object is first accessed.
        AnalyzeConfig.addCommonProps(KEY_DEVICE_NAME, DaggerGraph.app.deviceInfo.deviceName)
    }
}
