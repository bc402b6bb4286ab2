/*
 * Reads and writes the system auto-rotate and user-rotation settings, and pins an activity or
 * window to its current orientation. The combined open and close methods write
 * ACCELEROMETER_ROTATION first and USER_ROTATION second, because the user rotation applies once
 * auto-rotate is off. Writing Settings.System values needs the app to hold permission to modify
 * system settings.
 */
package com.jalnovo.cyderia.util

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.util.Log
import android.view.Surface
import android.view.WindowManager
import com.evrebex.synevel.log.NLog

class SensorUtil {
    companion object {
        private const val TAG = "SensorUtil"
        /**
         * 关闭系统级的自动旋转
         */
        const val VALUE_CLOSE_SENSOR = 0
        /**
         * 打开系统级的自动旋转
         */
        const val VALUE_OPEN_SENSOR = 1
        /**
         * 获取重力感应开关状态
         */
        fun getSensorState(context: Context): Int {
            // Falls back to VALUE_CLOSE_SENSOR when the setting does not exist, so isOpenSensor
            // then reports false instead of throwing.
            var state = VALUE_CLOSE_SENSOR
            try {
                state = Settings.System.getInt(context.contentResolver,
                        Settings.System.ACCELEROMETER_ROTATION)
            } catch (e: Settings.SettingNotFoundException) {
                Log.e(TAG, "getSensorState error", e)
            }
            return state
        }

        /**
         * 开启（系统级）重力感应
         */
        fun openSensor(context: Context) {
            Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, VALUE_OPEN_SENSOR)
        }

        /**
         * 关闭（系统级）重力感应
         */
        fun closeSensor(context: Context) {
            Settings.System.putInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, VALUE_CLOSE_SENSOR)
        }

        /**
         * 是否开启（系统级）重力感应
         */
        fun isOpenSensor(context: Context): Boolean {
            // Only the value 1 counts as open. Any other stored value, including the fallback 0,
            // reads as closed.
            return getSensorState(context) == VALUE_OPEN_SENSOR
        }

        /**
         * 改变屏幕方向
         */
        fun putUserRotation(context: Context, rotation: Int) {
            Settings.System.putInt(context.contentResolver, Settings.System.USER_ROTATION, rotation)
        }

        /**
         * 获取屏幕方向
         */
        @Throws(Settings.SettingNotFoundException::class)
        fun getUserRotation(context: Context): Int {
            // Unlike getSensorState, a missing setting is not caught here and reaches the caller
            // as SettingNotFoundException.
            return Settings.System.getInt(context.contentResolver, Settings.System.USER_ROTATION)
        }

        /**
         * 是否横屏
         */
        fun isScreenInLand(context: Context): Boolean {
            // Uses only the current configuration orientation. ORIENTATION_SQUARE or
            // ORIENTATION_UNDEFINED are not landscape, so they count as portrait.
            val configuration = context.resources.configuration
            val orientation = configuration.orientation
            NLog.d(TAG, "isLand orientation: $orientation")
            return orientation == Configuration.ORIENTATION_LANDSCAPE
        }

        /**
         * 强制为当前屏幕方向
         */
        fun forceCurrentOrientation(activity: Activity) {
            val isLand = isScreenInLand(activity)
            NLog.d(TAG, "forceCurrentOrientation(activity) isLand: $isLand")
            // Locks the activity to the orientation it is in now. For example, a landscape
            // configuration maps to SCREEN_ORIENTATION_LANDSCAPE, and every other value maps to
            // SCREEN_ORIENTATION_PORTRAIT.
            activity.requestedOrientation = if (isLand) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        /**
         * 强制为当前屏幕方向
         */
        fun forceCurrentOrientation(context: Context, params: WindowManager.LayoutParams) {
            val isLand = isScreenInLand(context)
            NLog.d(TAG, "forceCurrentOrientation(context, params) isLand: ${isLand}")
            // Applies the same mapping to window params. It only edits params, so the change takes
            // effect once those params are used to add or update the window.
            params.screenOrientation = if (isLand) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }

        /**
         * 关闭系统级重力感应和旋转
         */
        fun closeSystemRotate(context: Context) {
            // Auto-rotate is turned off first so that the USER_ROTATION written next decides the
            // orientation. The landscape check runs after the sensor is closed, so it reflects the
            // orientation at that moment.
            closeSensor(context)
            // 横屏时固定为 ROTATION_0，竖屏时固定为 ROTATION_270
            putUserRotation(context, if (isScreenInLand(context)) Surface.ROTATION_0 else Surface.ROTATION_270)
            NLog.d(TAG, "closeSystemRotate")
        }

        /**
         * 打开系统级重力感应和旋转
         */
        fun openSystemRotate(context: Context) {
            openSensor(context)
            // Leaves USER_ROTATION at ROTATION_0, so a later getUserRotation returns 0 rather than
            // the value closeSystemRotate wrote.
            putUserRotation(context, Surface.ROTATION_0)
            NLog.d(TAG, "openSystemRotate")
        }
    }
}
