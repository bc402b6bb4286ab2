/*
 * Wraps the analytics agent: it sets up logging and the agent, forwards page lifecycle calls, and
 * checks events before sending them. Each public postEvent fetches the application context from
 * ContextHelper and hands off to a private overload. That overload rejects empty input with an
 * error log and otherwise logs the event and forwards it to FridayAnalyzeAgent.onEvent.
 */
package com.evrebex.captain.fenranor.utils.statistics

import android.content.Context
import android.text.TextUtils
import com.synevel.logger.AppLogger
import com.renvivex.fridayreport.FridayAnalyzeAgent
import com.renvivex.fridayreport.internal.ContextHelper

object StatisticsSDKProxy {

    private const val TAG = "StatisticsSDKProxy"


    fun initStatisticsSDK(context: Context) {
        // AppLogger is initialized only if it is not already, using the package name, so a logger
        // set up elsewhere is kept; the agent itself is initialized on every call.
        if (!AppLogger.isInitialized()) {
            AppLogger.init(context.packageName)
        }
        FridayAnalyzeAgent.init(context)
    }

    /**
     * 如果使用默认的resume的统计，请调用此方法
     *
     * 如果自行调用下面的方法：
     * @see [onPageStart]
     * @see [onPageStop]
     * 请忽略此方法
     */
    fun onResume(context: Context) {
        FridayAnalyzeAgent.onResume(context)
    }

    /**
     * 如果使用默认的resume的统计，请调用此方法
     *
     * 如果自行调用下面的方法：
     * @see [onPageStart]
     * @see [onPageStop]
     * 请忽略此方法
     */
    fun onPause(context: Context) {
        FridayAnalyzeAgent.onPause(context)
    }

    /**
     * 页面开始
     *
     * 如果自行使用各个页面的页面统计，务必在 @see [onResume] [onPause]中注销掉
     */
    fun onPageStart(page: String) {
        FridayAnalyzeAgent.onPageStart(page)
    }

    /**
     * 页面结束
     *
     * 如果自行使用各个页面的页面统计，务必在 @see [onResume] [onPause]中注销掉
     */
    fun onPageStop(page: String) {
        FridayAnalyzeAgent.onPageStop(page)
    }

    fun postEvent(code: String) {
        postEvent(ContextHelper.getApplicationContext(), code)
    }

    private fun postEvent(context: Context, code: String) {
        // TextUtils.isEmpty is true for an empty string, so postEvent("") logs an error and sends
        // nothing.
        if (TextUtils.isEmpty(code)) {
            AppLogger.errorWithTag(TAG, "post event with code, code can't be empty.")
            return
        }
        AppLogger.infoWithTag(TAG, "post event, code : $code")
        FridayAnalyzeAgent.onEvent(code)
    }

    fun postEvent(code: String, value: String) {
        postEvent(ContextHelper.getApplicationContext(), code, value)
    }

    private fun postEvent(context: Context, code: String, value: String) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(value)) {
            AppLogger.errorWithTag(TAG, "post event with code & value, code & value can't be empty")
            return
        }
        AppLogger.infoWithTag(TAG, "post event code : $code, value : $value")
        FridayAnalyzeAgent.onEvent(code, value)
    }

    fun postEvent(code: String, values: Map<String, String>) {
        // This info line is written before the checks, so postEvent("a", emptyMap()) logs both
        // "post event" and the empty-input error.
        AppLogger.infoWithTag(TAG, "post event, code : $code")
        postEvent(ContextHelper.getApplicationContext(), code, values)
    }

    private fun postEvent(context: Context, code: String, values: Map<String, String>) {
        if (TextUtils.isEmpty(code) || values.size <= 0) {
            AppLogger.errorWithTag(TAG, "post event with code & map, code & map can't be empty")
            return
        }
        // The String map is copied into a new HashMap<String, Any> before sending, and the
        // caller's map is only read.
        val maps = HashMap<String, Any>();
        maps.putAll(values)
        FridayAnalyzeAgent.onEvent(code, maps)
    }

}
