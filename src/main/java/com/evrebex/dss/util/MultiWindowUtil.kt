/*
 * Compares the current window with the full display to tell whether, and on which side, the app
 * sits in split screen, and checks for freeform window support.
 */
package com.evrebex.dss.util

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Point
import android.util.Size
import android.view.WindowManager

object MultiWindowUtil {

    enum class SplitScreenDirection { NONE, LEFT, RIGHT, TOP, BOTTOM }

    fun isSupportMultiMode(context: Context): Boolean =
        context.packageManager.hasSystemFeature(PackageManager.FEATURE_FREEFORM_WINDOW_MANAGEMENT)

    fun getWindowMaxSize(windowManager: WindowManager): Size {
        val point = Point()
        // getRealSize measures the whole display, system bars included.
        windowManager.defaultDisplay.getRealSize(point)
        return Size(point.x, point.y)
    }

    fun getCurWindowSize(windowManager: WindowManager): Size {
        val bounds = windowManager.currentWindowMetrics.bounds
        return Size(bounds.width(), bounds.height())
    }

    /** Side of the screen that the current window takes in split screen; NONE when it fills it. */
    fun getSplitScreenDirectionByTaskId(windowManager: WindowManager, taskId: Int): SplitScreenDirection {
        val max = getWindowMaxSize(windowManager)
        val bounds = windowManager.currentWindowMetrics.bounds
        return when {
            // Width is checked first. On a 1920×1080 display, bounds with left 960 and width 960
            // give RIGHT; full width with top 0 and height 540 give TOP.
            bounds.width() < max.width -> if (bounds.left > 0) SplitScreenDirection.RIGHT else SplitScreenDirection.LEFT
            bounds.height() < max.height -> if (bounds.top > 0) SplitScreenDirection.BOTTOM else SplitScreenDirection.TOP
            else -> SplitScreenDirection.NONE
        }
    }
}
