/*
 * Reads the current screen size from the display library and fits a content size into it keeping
 * its aspect ratio; a non-positive side yields the whole screen.
 */
package com.evrebex.captain.fenranor.utils

import android.content.Context
import com.evrebex.synevel.display.utils.DisplayUtil

object ScreenUtil {

    /**
     * 当前屏幕宽度(旋转、分辨率切换后取最新值)
     */
    fun getRecentScreenWidth(context: Context): Int = DisplayUtil.getScreenWidth(context)

    fun getRecentScreenHeight(context: Context): Int = DisplayUtil.getScreenHeight(context)

    /**
     * 把 width x height 等比缩放到能放进屏幕的最大尺寸
     */
    fun getScaleWidthAndHeight(context: Context, width: Int, height: Int): Pair<Float, Float> {
        val screenWidth = getRecentScreenWidth(context).toFloat()
        val screenHeight = getRecentScreenHeight(context).toFloat()
        if (width <= 0 || height <= 0) return Pair(screenWidth, screenHeight)
        // The smaller ratio wins: 1920×1080 on a 1280×800 screen gives min(0.667, 0.741) = 0.667,
        // so 1280×720.
        val scale = minOf(screenWidth / width, screenHeight / height)
        return Pair(width * scale, height * scale)
    }
}
