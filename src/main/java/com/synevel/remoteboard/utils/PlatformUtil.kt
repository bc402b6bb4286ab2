/*
 * Reads and writes Android system properties through SystemPropertyUtil to learn the device's IC
 * and build flavor and to switch display, pen and touch features. Most queries read one property
 * and compare it with a fixed string, using an empty default when the property is unset. The
 * DRM/4K path has state: enableDRM4K writes the reserve property, polls it on an IO thread until
 * it shows the ready value, and only then runs the callback on the main thread. Every DRM/4K call
 * does nothing or returns false unless the IC is IC_3399.
 */
package com.synevel.remoteboard.utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PlatformUtil {
    private const val PROP_RO_CVTE_IC = "ro.cvte.ic"
    private const val PROP_RO_CVTE_FLAVOR_NAME = "ro.cvte.flavor.name"
    private const val PROP_RO_CVT_EN_BIG_SMALL_PEN_WRITE = "ro.CVT_EN_BIG_SMALL_PEN_WRITE"
    private const val PROP_VENDOR_HWC_WIN1_RESERVE = "vendor.hwc.win1.reserved"
    private const val PROP_VENDOR_HWC_WIN1_RESERVE_READY = "2"
    private const val PROP_SYS_MOTIONTOUCH_ALL = "sys.motiontouch.all"
    private const val PROP_PRODUCT_DEVICE = "ro.product.device"
    private const val PROP_AFBC_COMPRESS = "persist.sys.afbc_compress"

    const val IC_3399 = "3399"
    const val IC_810 = "810"
    const val IC_811 = "811"
    const val IC_551 = "551"
    const val IC_972 = "972"
    const val IC_9950 = "9950"
    const val PRODUCT_DEVICE_810 = "Hi3751V810"
    const val FLAVOR_NAME_ALI_TC01 = "general_tc01"

    /**
     * invalidate runs synchronously before polling starts. callback runs at most once, only when
     * enabling, and only if readiness is seen within about one second. Disabling calls neither
     * lambda.
     */
    fun enableDRM4K(enable: Boolean, invalidate: (() -> Unit)? = null, callback: () -> Unit) {
        // only 3399 support enable 4K or DRM
        if (getIcName() != IC_3399) return

        val value = if (enable) "1" else "0"
        SystemPropertyUtil.set(PROP_VENDOR_HWC_WIN1_RESERVE, value)

        if (enable) {
            invalidate?.invoke()

            // Each call starts a new MainScope coroutine, and the blocking poll moves to
            // Dispatchers.IO so the main thread does not stall for up to a second.
            MainScope().launch {
                var ready = false
                withContext(Dispatchers.IO) {
                    ready = isDrmReady()
                }
                if (ready) {
                    callback()
                }
            }
        }
    }

    /**
     *  轮询开启DRM是否就绪，超时1s
     */
    private fun isDrmReady(): Boolean {
        // Polls every 5 ms. value starts empty, so the first pass always sleeps and reads before
        // any comparison. The timeout test comes after each read and before the next comparison,
        // so a ready value first read after 1000 ms still returns false.
        var timePass: Boolean
        val startTime = System.currentTimeMillis()
        var value = ""
        while (true) {
            if (value == PROP_VENDOR_HWC_WIN1_RESERVE_READY) {
                return true
            }
            Thread.sleep(5L)
            value = SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "")

            timePass = (System.currentTimeMillis() - startTime) > 1000L
            if (timePass) {
                return false
            }
        }
    }

    fun isEnableDRM4K(): Boolean {
        // only 3399 support enable 4K or DRM
        if (getIcName() != IC_3399) return false

        // Compared untrimmed, so only exactly "1" counts; the ready value "2" or surrounding
        // whitespace gives false.
        val value = SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "")
        return "1" == value
    }

    fun isNeedEnableDRM4K(): Boolean {
        // only 3399 support enable 4K or DRM
        if (getIcName() != IC_3399) return false

        // An unset property, "1" or "2" all give false here.
        val value = SystemPropertyUtil.get(PROP_VENDOR_HWC_WIN1_RESERVE, "").trim()
        // 0 需要启动, 1 不需要启动，不返回
        return "0" == value
    }

    /**
     *  读取IC型号
     */
    fun getIcName(): String {
        // Yields "" when the property is unset or unreadable, so on such devices no IC_ constant
        // matches.
        return SystemPropertyUtil.get(PROP_RO_CVTE_IC, "").trim()
    }

    /**
     *  产品编译版本
     */
    fun getFlavorName(): String {
        return SystemPropertyUtil.get(PROP_RO_CVTE_FLAVOR_NAME, "").trim()
    }

    /**
     *  给MotionTouch设置属性, 配置其上报所有事件
     */
    fun enableReportAllMotionEvent(enable: Boolean) {
        if (enable) {
            SystemPropertyUtil.set(PROP_SYS_MOTIONTOUCH_ALL, "1")
        } else {
            SystemPropertyUtil.set(PROP_SYS_MOTIONTOUCH_ALL, "0")
        }
    }

    // 板卡平台使用FB渲染，否则使用默认方式
    fun enableFBRender() = isBoardPlatform()

    fun isBoardPlatform(): Boolean {
        val ic = getIcName()
        // An unrecognised or empty IC name returns false.
        return IC_551 == ic ||
                IC_3399 == ic ||
                IC_811 == ic ||
                IC_810 == ic ||
                IC_972 == ic ||
                IC_9950 == ic
    }

    // 设置Android渲染管线类型
    fun setRenderPipeline(pipelineName: String) {
        // Intended to receive one of the RENDERER_PIPELINE_* values declared below.
        SystemPropertyUtil.set("debug.hwui.renderer", pipelineName)
    }

    // app通用配置是否使用细笔迹逻辑
    fun enableThinPen(): Boolean {
        val ret = SystemPropertyUtil.get(PROP_RO_CVT_EN_BIG_SMALL_PEN_WRITE, "").trim()
        // 0:关闭细笔迹， 1:开启细笔迹
        return "1" == ret
    }

    // AFBC（Arm Frame Buffer Compression）已开
    fun isAFBCEnable(): Boolean {
        // Uses SystemProperties.getBoolean parsing; gives false when unset or when reflection
        // fails.
        return SystemPropertyUtil.getBoolean(PROP_AFBC_COMPRESS, false)
    }

    /**
     * 读取产品设备名
     */
    fun getProductDevice(): String {
        // Unlike getIcName, the result is not trimmed.
        return SystemPropertyUtil.get(PROP_PRODUCT_DEVICE, "")
    }

    /**
     * Android渲染管线类型
     */
    val RENDERER_PIPELINE_DEFAULT = ""
    val RENDERER_PIPELINE_SKIA_GL = "skiagl"
    val RENDERER_PIPELINE_SKIA_VK = "skiavk"
}
