/*
 * Reads a JSON file from the app assets and returns the string value of one top-level key. Opening
 * the asset happens outside the try, so a missing file throws to the caller, while parse or
 * missing-key errors are printed and give an empty string.
 */
package com.evrebex.dss.util

import android.content.Context
import android.util.Log
import okio.Okio
import org.json.JSONObject

/**
 * assets 工具
 */

object AssetsUtil {

    fun getAssetsJsonContent(context: Context, fileName: String, jsonKey: String): String {
        var value = ""
        var json: JSONObject? = null

        val istr = context.assets.open(fileName)

        try {
            val content: String? = Okio.buffer(Okio.source(istr)).readUtf8()
            if (content != null) {
                json = JSONObject(content)
                value = json.getString(jsonKey)
                Log.i("AssetsUtil", "content: $content value: $value")
                return value
            }
            Log.e("AssetsUtil", "content is null.")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block closes the stream on both the early return and the failure path.
            istr.close()
        }

        return value
    }
}
