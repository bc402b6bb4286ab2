/*
 * Reads and writes Android system properties, either by reflection on android.os.SystemProperties
 * with a caller-supplied default or directly through the imported SystemProperties class for a few
 * fixed keys. The reflective getters return the default on any exception, and set only prints its
 * failures. The DRM4K helpers write the win1 reserve property and, when enabling, poll it on a
 * background thread before running a callback. The motion-touch helpers switch a second property
 * between "1" and "0".
 */
package com.synevel.remoteboard.note.accelerate

import android.annotation.SuppressLint
import com.synevel.logger.AppLogger
import com.synevel.remoteboard.utils.WhiteboardConfig
import android.os.SystemProperties as SystemProperties2

object SystemPropertyUtil {
    private const val PROP_VENDOR_HWC_WIN1_RESERVE = "vendor.hwc.win1.reserved"
    /**
     * Value that enableDRM4K waits for after writing "1"; isEnableDRM4K does not count it as
     * enabled.
     */
    private const val PROP_VENDOR_HWC_WIN1_RESERVE_READY = "2"

    private const val PROP_SYS_MOTIONTOUCH_ALL = "sys.motiontouch.all"

    /**
     * Looks up getInt(String, int) by reflection on every call; any failure, including a missing
     * class or a non-Int result, leaves def as the result.
     */
    @SuppressLint("PrivateApi")
    fun getInt(key: String, def: Int): Int {
        var result = def
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("getInt", String::class.java, Int::class.javaPrimitiveType)
            getMethod.isAccessible = true

            result = getMethod.invoke(null, key, def) as Int
        } catch (e: Exception) {
        }
        return result
    }


    @SuppressLint("PrivateApi")
    fun getString(key: String, def: String): String {
        var s = def
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("get", String::class.java, String::class.java)
            getMethod.isAccessible = true
            s = getMethod.invoke(null, key, def) as String
        } catch (e: java.lang.Exception) {
            s = def
        }
        return s
    }

    /**
     * Declared as an operator, so callers can write SystemPropertyUtil[key] = value; a failed
     * lookup or invoke is printed and not rethrown.
     */
    @SuppressLint("PrivateApi")
    operator fun set(key: String, value: String) {
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val setMethod = clazz.getMethod("set", String::class.java, String::class.java)
            setMethod.isAccessible = true
            setMethod.invoke(null, key, value)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Stores the value as the text "true" or "false" through set.
     */
    @SuppressLint("PrivateApi")
    fun setBoolean(key: String, value: Boolean) {
        set(key, value.toString())
    }

    @SuppressLint("PrivateApi")
    fun getBoolean(key: String, def: Boolean): Boolean {
        var result = def
        try {
            val clazz = Class.forName("android.os.SystemProperties")
            val getMethod = clazz.getMethod("getBoolean", String::class.java, Boolean::class.javaPrimitiveType)
            getMethod.isAccessible = true

            result = getMethod.invoke(null, key, def) as Boolean
        } catch (e: Exception) {
        }
        return result
    }


    /**
     * When enable is false the property is set to "0" and callback is never called.
     */
    fun enableDRM4K(enable: Boolean, callback: () -> Unit) {
        AppLogger.info("WriteAccelerator enableDRM4K: $enable")
        if (enable) {
            SystemProperties2.set(PROP_VENDOR_HWC_WIN1_RESERVE, "1")
            // 等待属性变为就绪值，最多约 1 秒
            Thread {
                // Starts empty, so the first pass never breaks and always sleeps 5 ms before the
                // first read.
                var ret = ""
                val startTime = System.currentTimeMillis()
                var isTimeOut = false
                do {
                    if (ret == PROP_VENDOR_HWC_WIN1_RESERVE_READY) {
                        break
                    }
                    Thread.sleep(5)
                    ret = SystemProperties2.get(PROP_VENDOR_HWC_WIN1_RESERVE)
                    // The loop ends on the ready value or once more than 1000 ms have passed,
                    // about 200 reads at 5 ms each; either way the callback runs below, on this
                    // worker thread.
                    isTimeOut = System.currentTimeMillis() - startTime > 1000
                } while (!isTimeOut)

                AppLogger.verboseWithTag("DRM", "enableDRM4K, isTimeOut = $isTimeOut")
                callback()
            }.start()
        } else {
            SystemProperties2.set(PROP_VENDOR_HWC_WIN1_RESERVE, "0");
        }
    }

    fun isEnableDRM4K(): Boolean {
        val ret: String = SystemProperties2.get(PROP_VENDOR_HWC_WIN1_RESERVE)
        // Only the exact value "1" counts; "0", "2" or an unset property give false.
        return "1" == ret
    }

    fun isNeedEnableDRM4K(): Boolean {
        // The value is trimmed before comparing, so " 0" also counts; an unset property gives
        // false.
        return "0" == SystemProperties2.get(PROP_VENDOR_HWC_WIN1_RESERVE).trim()
    }

    /**
     * 是否开启所有的 MotionEvent 事件
     */
    fun enableReportAllMotionEvent(enable: Boolean) {
        // When unsupported, nothing is written.
        if (WhiteboardConfig.isSupported) {
            if (enable) {
                SystemProperties2.set(PROP_SYS_MOTIONTOUCH_ALL, "1")
            } else {
                SystemProperties2.set(PROP_SYS_MOTIONTOUCH_ALL, "0")
            }
        }
    }

    fun isEnableReportAllMotionEvent(): Boolean {
        // An unset property reads as "0", giving false.
        return "1" == SystemProperties2.get(PROP_SYS_MOTIONTOUCH_ALL, "0")
    }



}
