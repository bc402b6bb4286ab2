package com.evrebex.dss.coverratio

import android.content.Context
import android.util.Log

/**
 * Stand-in for the code-coverage reporting SDK (it sends coverage data of test builds to a
 * coverage server, which is not rebuilt here): init only records which build it was started for.
 */
class CoverRatioSDK {

    fun init(context: Context, uuid: String) {
        Log.i(TAG, "coverage reporting of ${context.packageName} build $uuid: no coverage server here")
    }

    private companion object {
        const val TAG = "CoverRatioSDK"
    }
}
