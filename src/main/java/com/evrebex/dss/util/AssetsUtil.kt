package com.evrebex.dss.util

import android.content.Context
import android.util.Log
import okio.k
import org.json.b_2

/**
 * assets 工具
 */

object AssetsUtil {

    fun getAssetsJsonContent(context: Context, fileName: String, jsonKey: String): String {
        var value = ""
        var json: b_2? = null

        // Opened outside the try, so a missing asset throws to the caller. Any later failure,
        // including an absent key, returns "".
        val istr = context.assets.open(fileName)

        try {
            val content: String? = k.d(k.k(istr)).G()
            if (content != null) {
                json = b_2(content)
                value = json.h(jsonKey)
                Log.i("AssetsUtil", "content: $content value: $value")
                return value
            }
            Log.e("AssetsUtil", "content is null.")
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            istr.close()
        }

        return value
    }
}
