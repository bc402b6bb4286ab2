package com.evrebex.dss.util

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * dp/px conversion and screen size
 */
object DisplayUtil {

    fun dp2px(context: Context, dp: Float): Int = (dp2pxFloat(context, dp) + 0.5f).toInt()

    fun dp2pxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun getScreenWidth(context: Context): Int = realMetrics(context).widthPixels

    fun getScreenHeight(context: Context): Int = realMetrics(context).heightPixels

    private fun realMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }
}
