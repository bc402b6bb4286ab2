/*
 * Keeps cached picture paths per slide id in two separate maps, so a gray-style path and a normal
 * path for the same slide are stored independently. putCachePath writes to the map chosen by the
 * flag and replaces any earlier path for that id. getCachePath reads the matching map and returns
 * null when nothing was stored. release empties both maps.
 */
package com.evrebex.synevel.business.slide.picture.cache

import android.util.ArrayMap
import android.util.Log

class PictureCacheProvider {

    companion object {
        private const val TAG = "PictureCacheProvider"
    }

    private val mNormalPathMap: ArrayMap<String, String> by lazy {
        ArrayMap()
    }
    private val mGrayPathMap: ArrayMap<String, String> by lazy {
        ArrayMap()
    }

    fun putCachePath(grayStyle: Boolean = false, slideId: String, path: String) {
        if (grayStyle) {
            mGrayPathMap[slideId] = path
        } else {
            mNormalPathMap[slideId] = path
        }
    }

    fun getCachePath(grayStyle: Boolean, slideId: String): String? {
        Log.d(TAG, "getCachePath ========> normal path: ${mNormalPathMap[slideId]}, gray path: ${mGrayPathMap[slideId]}")
        return if (grayStyle) {
            mGrayPathMap[slideId]
        } else {
            mNormalPathMap[slideId]
        }
    }

    fun release() {
        mGrayPathMap.clear()
        mNormalPathMap.clear()
    }


}
