/*
 * Caches the display's pixel width and height, read from an Activity's default display, so other
 * code can read them without an Activity; both read 0 until init has run.
 */
package com.evrebex.captain.fenranor.utils

import android.app.Activity
import android.util.DisplayMetrics
import com.synevel.logger.AppLogger

object ScreenUtils {
    /**
     * 屏幕宽度
     */
    val screenWidth: Int
        get() = _screenWidth

    /**
     * 屏幕高度
     */
    val screenHeight: Int
        get() = _screenHeight

    private var _screenWidth = 0
    private var _screenHeight = 0

    fun init(activity: Activity) {
        val displayMetrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(displayMetrics)
        // Each dimension keeps the first nonzero value stored, so later calls after rotation or
        // resizing leave it unchanged.
        if (_screenWidth == 0) {
            _screenWidth = displayMetrics.widthPixels
        }
        if (_screenHeight == 0) {
            _screenHeight = displayMetrics.heightPixels
        }
        AppLogger.info("screen with: $_screenWidth  screen height: $_screenHeight")
    }
}
