/*
 * Reads and writes Android system properties through SystemPropertyUtil to detect the board's chip
 * and flavor and to switch platform features: a reserved hardware-composer window, touch-event
 * reporting, the HWUI renderer and pen mode. Chip checks go through icName, which re-reads the
 * property on every access, so each gate below sees the current value. enableDRM4K is the only
 * asynchronous path. It writes the reserve property, then polls that property on an IO thread
 * until it reaches the ready value or about a second passes, and then calls back on the main
 * dispatcher.
 */
package com.evrebex.dss.business

import android.util.Log
import com.evrebex.dss.util.SystemPropertyUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlatformUtil {

    private const val PROP_RO_CVT_EN_BIG_SMALL_PEN_WRITE = "ro.CVT_EN_BIG_SMALL_PEN_WRITE"
    private const val PROPERTY_RENDERER = "debug.hwui.renderer"
    private const val PROP_RO_CVTE_FLAVOR_NAME = "ro.cvte.flavor.name"
    private const val PROP_RO_CVTE_IC = "ro.cvte.ic"
    private const val PROP_SYS_MOTIONTOUCH_ALL = "sys.motiontouch.all"
    private const val PROP_VENDOR_HWC_WIN1_RESERVE = "vendor.hwc.win1.reserved"
    /**
     * The code here writes only "0" and "1" to the reserve property, so isDrmReady sees this value
     * only after some other writer sets it.
     */
    private const val PROP_VENDOR_HWC_WIN1_RESERVE_READY = "2"
    private const val PROP_PRODUCT_DEVICE = "ro.product.device"
    private const val PROP_AFBC_COMPRESS = "persist.sys.afbc_compress"

    const val PRODUCT_DEVICE_810 = "Hi3751V810"

    //ALI TC01的flavor.name
    const val FLAVOR_NAME_ALI_TC01 = "general_tc01"

    //ic type
    const val IC_551 = "551"
    const val IC_811 = "811"
    const val IC_810 = "810"
    const val IC_3399 = "3399"
    const val IC_972 = "972"
    const val IC_9950 = "9950"
    const val IC_982 = "982"

    /**
     * Trimmed and read fresh on every access with no caching; an unset property yields an empty
     * string, which matches no IC_ constant.
     */
    val icName: String
        get() = SystemPropertyUtil.get(PROP_RO_CVTE_IC, "").trim()

    val flavorName: String
        get() = SystemPropertyUtil.get(PROP_RO_CVTE_FLAVOR_NAME, "").trim()

    val productDevice: String
        get() = SystemPropertyUtil.get(PROP_PRODUCT_DEVICE, "")

    /**
     * Pipeline names for setRenderPipeline; the default writes an empty value to the renderer
     * property.
     */
    val RENDERER_PIPELINE_DEFAULT: String = ""

    val RENDERER_PIPELINE_SKIA_GL = "skiagl"

    val RENDERER_PIPELINE_SKIA_VK = "skiavk"

    /**
     * 仅在3399平台上生效
     */
    fun enableDRM4K(enable: Boolean, invalidate: (() -> Unit)? = null, callback: () -> Unit) {
        // On any chip other than 3399 the method returns at once, so neither invalidate nor
        // callback runs.
        if (icName != IC_3399) {
            return
        }
        if (enable) {
            SystemPropertyUtil.set(PROP_VENDOR_HWC_WIN1_RESERVE, "1")
            // Runs synchronously right after the write, before any waiting starts.
            invalidate?.invoke()

            // Each call creates a new MainScope. The callback runs on the main dispatcher whether
            // the poll succeeded or timed out, so it can fire up to about a second later without
            // being told which happened.
            MainScope().launch {
                val ready = withContext(Dispatchers.IO) {
                    isDrmReady()
                }
                Log.d("PlatformUtil", "enableDRM4K ready: $ready")
                callback()
            }
        } else {
            // Disabling writes "0" and invokes neither invalidate nor callback.
            SystemPropertyUtil.set(PROP_VENDOR_HWC_WIN1_RESERVE, "0")
        }
    }

    /**
     * Blocking poll that sleeps 5 ms before each read, so the first check comes after 5 ms. It
     * returns true once the property equals "2" and false once more than 1000 ms have passed. A
     * read made at 1003 ms returns false even if it sees "2", because the timeout check follows
     * the read. It has to run off the main thread, which is why it is called inside the IO
     * context.
     */
    private fun isDrmReady(): Boolean {
        var value = ""
        val startTime = System.currentTimeMillis()
        while (value != PROP_VENDOR_HWC_WIN1_RESERVE_READY) {
            Thread.sleep(5)
            value = SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "")

            val now = System.currentTimeMillis()
            if (now - startTime > 1000) {
                return false
            }
        }
        return true
    }

    fun isEnableDRM4K(): Boolean {
        if (icName != IC_3399) {
            return false
        }
        // Exact match on "1" without trimming, so the ready value "2" makes this false.
        return "1" == SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "")
    }

    fun isNeedEnableDRM4K(): Boolean {
        if (icName != IC_3399) {
            return false
        }
        // True only for "0" after trimming; an unset property, "1" or "2" all give false.
        return "0" == SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "").trim()
    }


    fun enableReportAllMotionEvent(enable: Boolean) {
        if (enable) {
            SystemPropertyUtil.set(PROP_SYS_MOTIONTOUCH_ALL, "1")
        } else {
            SystemPropertyUtil.set(PROP_SYS_MOTIONTOUCH_ALL, "0")
        }
    }

    /**
     * Gives the same result as isBoardPlatform.
     */
    fun enableFBRender(): Boolean {
        return isBoardPlatform()
    }


    /**
     * True for the seven listed chip codes; an empty or unknown icName gives false.
     */
    fun isBoardPlatform() = when (icName) {
        IC_551, IC_3399, IC_811, IC_810, IC_972, IC_9950, IC_982 -> true
        else -> false
    }

    fun setRenderPipeline(pipelineName: String) {
        SystemPropertyUtil.set(PROPERTY_RENDERER, pipelineName)
    }

    /**
     * True only when the pen property is "1" after trimming; an unset property gives false.
     */
    fun enableThinPen(): Boolean {
        return "1" == SystemPropertyUtil.get(PROP_RO_CVT_EN_BIG_SMALL_PEN_WRITE, "").trim()
    }

    /**
     * Parsing is left to SystemPropertyUtil.getBoolean, with false as the default when the
     * property is absent.
     */
    fun isAFBCEnable(): Boolean {
        return SystemPropertyUtil.getBoolean(PROP_AFBC_COMPRESS, false)
    }


}
