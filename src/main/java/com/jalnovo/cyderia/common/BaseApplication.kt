/*
 * Application base that, on creation, finds its own process name, loads a matching
 * ApplicationCallBack class by reflection and forwards the create, low-memory, trim-memory,
 * configuration and terminate events to it. The class and instance fields set in onCreate are
 * shared by every later forwarding method; if they are null, the ?. chains make forwarding do
 * nothing. After the callback, release builds with the BuildConfig flag set also start the
 * cover-ratio SDK with a uuid read from an asset JSON file. The instance is kept in a static, so
 * getInstance works only once onCreate has run.
 */
package com.jalnovo.cyderia.common

import android.app.ActivityManager
import android.content.Context
import android.content.res.Configuration
import android.os.Process
import android.util.Log

import androidx.multidex.MultiDexApplication

import com.evrebex.dss.coverratio.CoverRatioSDK
import com.evrebex.dss.util.AssetsUtil
import com.evrebex.synevel.log.NLog

abstract class BaseApplication : MultiDexApplication() {

    private var mApplicationCallBackClass: Class<*>? = null
    private var mApplicationCallBackInstance: Any? = null

    override fun onCreate() {
        super.onCreate()
        Log.d(TAG, "BaseApplication onCreate()")
        // Must happen before anything calls getInstance(), since reading the lateinit earlier
        // throws UninitializedPropertyAccessException.
        sInstance = this

        try {
            val activityManager: ActivityManager =
                applicationContext.getSystemService(ACTIVITY_SERVICE) as ActivityManager
            val processList: List<ActivityManager.RunningAppProcessInfo> =
                activityManager.runningAppProcesses
            val pid: Int = Process.myPid()
            var processName: String = ""
            // There is no break; if no entry matches this pid, processName stays empty, contains
            // no colon, and the main-process class name is used.
            for (process in processList) {
                if (process.pid == pid) {
                    processName = process.processName
                    Log.d(TAG, "cur process is " + process.processName)
                }
            }
            // Sub-processes load the callback from a package named after the process suffix
            var className: String
            // For process "com.jalnovo.cyderia:remote" this gives
            // "com.jalnovo.cyderia.remote.ApplicationCallBack".
            if (processName.contains(":")) {
                className =
                    APPLICATION_CALLBACK_PACK_NAME + "." + processName.substringAfterLast(":") +
                        ".ApplicationCallBack"
            } else {
                className = APPLICATION_CALLBACK_PACK_NAME + ".ApplicationCallBack"
            }
            Log.d(TAG, "className is " + className)

            mApplicationCallBackClass = Class.forName(className)
            // newInstance needs a no-argument constructor on the loaded class.
            mApplicationCallBackInstance = mApplicationCallBackClass?.newInstance()
            // getDeclaredMethod finds only methods declared on the loaded class itself, so a hook
            // inherited unchanged from AbsApplicationCallBack is not found and the
            // NoSuchMethodException is logged instead.
            val onCreateMethod = mApplicationCallBackClass?.getDeclaredMethod("onCreate")
            onCreateMethod?.invoke(mApplicationCallBackInstance)
        } catch (e: NoSuchMethodException) {
            Log.w(TAG, e.toString())
        }
        // Debug and other build types never enable cover ratio, whatever COVER_RATIO_ENABLE says.
        val coverRatioEnable: Boolean =
            if (com.jalnovo.cyderia.BuildConfig.BUILD_TYPE == "release") {
                com.jalnovo.cyderia.BuildConfig.COVER_RATIO_ENABLE
            } else {
                false
            }
        Log.d(
            TAG,
            "onCreate initCoverRatio BUILD_TYPE: ${com.jalnovo.cyderia.BuildConfig.BUILD_TYPE} COVER_RATIO_ENABLE: $coverRatioEnable"
        )
        if (coverRatioEnable) {
            initCoverRatio(this)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
        NLog.i(TAG, "onLowMemory")
        try {
            // Same lookup-and-invoke pattern as onCreate, run against the class and instance
            // stored there.
            val onLowMemoryMethod = mApplicationCallBackClass?.getDeclaredMethod("onLowMemory")
            onLowMemoryMethod?.invoke(mApplicationCallBackInstance)
        } catch (e: NoSuchMethodException) {
            NLog.w(TAG, e)
        }
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        NLog.i(TAG, "onTrimMemory")
        try {
            val onTrimMemoryMethod = mApplicationCallBackClass
                ?.getDeclaredMethod("onTrimMemory", Int::class.java)
            onTrimMemoryMethod?.invoke(mApplicationCallBackInstance, level)
        } catch (e: NoSuchMethodException) {
            NLog.e(TAG, e)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        NLog.i(TAG, "onConfigurationChanged")
        try {
            val onConfigurationChangedMethod = mApplicationCallBackClass
                ?.getDeclaredMethod("onConfigurationChanged", Configuration::class.java)
            onConfigurationChangedMethod?.invoke(mApplicationCallBackInstance, newConfig)
        } catch (e: NoSuchMethodException) {
            NLog.w(TAG, e)
        }
    }

    override fun onTerminate() {
        super.onTerminate()
        NLog.i(TAG, "onTerminate")
        try {
            val onTerminateMethod = mApplicationCallBackClass?.getDeclaredMethod("onTerminate")
            onTerminateMethod?.invoke(mApplicationCallBackInstance)
        } catch (e: NoSuchMethodException) {
            NLog.w(TAG, e)
        }
    }

    /**
     * 初始化时空贴参数
     */
    private fun initCoverRatio(context: Context) {
        // Reads the value under the "uuid" key from the jksBuildInfo.json asset; an empty result
        // stops initialisation with only an error log.
        val uuid =
            AssetsUtil.getAssetsJsonContent(context, JKS_BUILD_FILE_NAME, UUID_KEY)
        if (uuid.isEmpty()) {
            Log.e(TAG, "uuid is null.")
            return
        }
        Log.i(TAG, "init cover ratio，uuid is $uuid")
        // A new CoverRatioSDK object is built on each call, and onCreate calls this at most once
        // per process.
        CoverRatioSDK().init(context, uuid)
    }

    companion object {
        private const val TAG = "BaseApplication"
        private lateinit var sInstance: BaseApplication
        private const val APPLICATION_CALLBACK_PACK_NAME = "com.jalnovo.cyderia"

        // jsk_build 配置文件
        private const val JKS_BUILD_FILE_NAME = "jksBuildInfo.json"
        // jsk_build json key
        private const val UUID_KEY = "uuid"

        /**
         * Returns the instance stored in onCreate; calling it before then throws.
         */
        fun getInstance(): BaseApplication {
            return sInstance
        }
    }
}
