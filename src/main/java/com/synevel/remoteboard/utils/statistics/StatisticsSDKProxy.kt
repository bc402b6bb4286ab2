/*
 * Forwards analytics events to the analytics agent in three shapes: a bare code, a code with one
 * value, or a code with a string map. Each shape has an overload without a context that fills in
 * the application context from ContextHelper and delegates to the context overload. That overload
 * validates the input, logs an error and returns without sending when the input is invalid.
 */
package com.synevel.remoteboard.utils.statistics

import android.content.Context
import android.text.TextUtils
import com.synevel.logger.AppLogger
import com.renvivex.fridayreport.FridayAnalyzeAgent
import com.renvivex.fridayreport.internal.ContextHelper

object StatisticsSDKProxy {
    private val TAG = StatisticsSDKProxy::class.java.simpleName

    fun postEvent(code: String) {
        postEvent(ContextHelper.getApplicationContext(), code)
    }

    fun postEvent(context: Context?, code: String) {
        // An empty code drops the event; only an error is logged and nothing is thrown.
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

    fun postEvent(context: Context?, code: String, value: String) {
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(value)) {
            AppLogger.errorWithTag(TAG, "post event with code & value, code & value can't be empty")
            return
        }
        AppLogger.infoWithTag(TAG, "post event code : $code, value : $value")
        FridayAnalyzeAgent.onEvent(code, value)
    }

    fun postEvent(code: String, values: Map<String, String>) {
        postEvent(ContextHelper.getApplicationContext(), code, values)
    }

    fun postEvent(context: Context?, code: String, values: Map<String, String>) {
        if (TextUtils.isEmpty(code) || values.size <= 0) {
            AppLogger.errorWithTag(TAG, "post event with code & map, code & map can't be empty")
            return
        }
        // The string map is copied into a HashMap<String, Any>, and that copy, not the caller's
        // map, is handed to the agent.
        val attributes: HashMap<String, Any> = HashMap()
        attributes.putAll(values)
        FridayAnalyzeAgent.onEvent(code, attributes)
    }
}
