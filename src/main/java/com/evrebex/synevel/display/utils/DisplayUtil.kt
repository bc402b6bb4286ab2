package com.evrebex.synevel.display.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

/**
 * dp/px conversion and the screen and window sizes of the board's display.
 */
object DisplayUtil {

    fun dp2px(context: Context, dp: Float): Int = (dp2pxFloat(context, dp) + 0.5f).toInt()

    fun dp2pxFloat(context: Context, dp: Float): Float = dp * context.resources.displayMetrics.density

    fun px2dp(context: Context, px: Float): Float = px / context.resources.displayMetrics.density

    fun getScreenWidth(context: Context): Int = getDisplayMetrics(context).widthPixels

    fun getScreenHeight(context: Context): Int = getDisplayMetrics(context).heightPixels

    /**
     * The real metrics of the default display, system bars included.
     */
    fun getDisplayMetrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        windowManager.defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    /**
     * The largest size a window can take, as (width, height).
     */
    fun getWindowMaxSize(context: Context): Pair<Int, Int> {
        val metrics = getDisplayMetrics(context)
        return Pair(metrics.widthPixels, metrics.heightPixels)
    }
}
