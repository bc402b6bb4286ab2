/*
 * Wraps UdiClient: init hands it the context and token, and the sync method PUTs one local system
 * property as a JSON key and value to the URL UdiClient builds for the property path.
 */
package com.jalnovo.cyderia.util

import android.content.Context
import com.evrebex.dss.util.SystemPropertyUtil
import com.evrebex.synevel.log.NLog
import com.obvenia.udi.sdk.UdiClient
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject
import kotlin.concurrent.thread

/**
 * UDI（设备统一接口）封装
 */
object UdiSDKManager {
    private const val TAG = "UdiSDKManager"

    fun init(context: Context, token: String) {
        UdiClient.init(context, token)
    }

    /**
     * 把本机（982）的系统属性同步给 SA08
     */
    fun syncSystemProperty982ToSA08(key: String) {
        val value = SystemPropertyUtil.get(key, "")
        // An empty value, which includes the fallback used above, sends nothing.
        if (value.isEmpty()) return
        // Each call starts its own thread so the caller never waits on the network; failures are
        // only logged, with no retry.
        thread(name = TAG) {
            try {
                val body = JSONObject().put("key", key).put("value", value).toString()
                val request = Request.Builder()
                    .url(UdiClient.buildUrl("/v1/system/property"))
                    .put(RequestBody.create(MediaType.parse("application/json"), body))
                    .build()
                // The response is closed right away and its status is not examined.
                UdiClient.createBuilder().build().newCall(request).execute().close()
            } catch (e: Exception) {
                NLog.e(TAG, "sync $key failed: $e")
            }
        }
    }
}
