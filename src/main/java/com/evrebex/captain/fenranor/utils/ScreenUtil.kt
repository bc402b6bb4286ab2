package com.evrebex.captain.fenranor.utils

import android.content.Context
import android.util.DisplayMetrics
import android.view.WindowManager

object ScreenUtil {

    private fun metrics(context: Context): DisplayMetrics {
        val metrics = DisplayMetrics()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getRealMetrics(metrics)
        return metrics
    }

    /**
     * 当前屏幕宽度(旋转、分辨率切换后取最新值)
     */
    fun getRecentScreenWidth(context: Context): Int = metrics(context).widthPixels

    fun getRecentScreenHeight(context: Context): Int = metrics(context).heightPixels

    /**
     * 把 width x height 等比缩放到能放进屏幕的最大尺寸
     */
    fun getScaleWidthAndHeight(context: Context, width: Int, height: Int): Pair<Float, Float> {
        val screenWidth = getRecentScreenWidth(context).toFloat()
        val screenHeight = getRecentScreenHeight(context).toFloat()
        if (width <= 0 || height <= 0) return Pair(screenWidth, screenHeight)
        val scale = minOf(screenWidth / width, screenHeight / height)
        return Pair(width * scale, height * scale)
    }
}
