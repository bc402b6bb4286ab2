/*
 * Reads the app window size and a maximum size from the default display, and classifies the window
 * mode from them. Callers compare the two sizes: equal width and height counts as full screen, and
 * equal height with a different width counts as split screen. isSupportMultiMode instead asks the
 * activity directly whether it is in multi-window mode. Results are returned as the small
 * immutable WindowSize pair.
 */
package com.jalnovo.cyderia.multiwindow

import android.app.Activity
import android.graphics.Point
import android.os.Build
import android.view.WindowManager

import com.evrebex.synevel.log.NLog

class MultiWindowUtil {

    companion object {
        private const val TAG = "MultiWindowUtil"

        /**
         * 获取当前窗口宽高
         */
        fun getCurWindowSize(windowManager: WindowManager): WindowSize {
            val outSize = Point()
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay.getSize(outSize)
            NLog.d(TAG, "getWindowInfo : $outSize")
            return WindowSize(width = outSize.x, height = outSize.y)
        }

        /**
         * 获取窗口最大宽高
         */
        fun getWindowMaxSize(windowManager: WindowManager): WindowSize {
            val outSmallSize = Point()
            val outLargeSize = Point()
            val defaultDisplay = windowManager.defaultDisplay
            defaultDisplay.getCurrentSizeRange(outSmallSize, outLargeSize)
            NLog.d(TAG, "getWindowInfo outSmallSize: $outSmallSize outLargeSize: $outLargeSize")
            // The width is the larger coordinate of the largest size and the height is the larger
            // coordinate of the smallest size, so the result does not depend on which axis is x or
            // y.
            return WindowSize(width = outLargeSize.x.coerceAtLeast(outLargeSize.y), height = outSmallSize.x.coerceAtLeast(outSmallSize.y))
        }

        /**
         * 判断当前window是否为多窗口模式
         */
        fun isSupportMultiMode(activity: Activity) : Boolean {
            // The API-level check runs first, so isInMultiWindowMode is read only on Android N
            // (API 24) or newer.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInMultiWindowMode
        }

        /**
         * 判断是否在分屏模式，不同于前面的多窗口模式，小窗也是一种多窗口模式
         */
        fun isPartScreenMode(windowManager: WindowManager): Boolean {
            val windowSize = getCurWindowSize(windowManager)
            val windowMaxSize = getWindowMaxSize(windowManager)
            // Split screen is taken to be a window with the full maximum height but a different
            // width; a window that differs in both width and height does not match.
            return windowSize.height == windowMaxSize.height && windowSize.width != windowMaxSize.width
        }
    }

    data class WindowSize(val width : Int, val height : Int)
}
