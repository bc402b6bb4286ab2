/*
 * Exposes one boolean system property as the LAN share flag; the getter rereads it on every access
 * and falls back to false.
 */
package com.evrebex.dss.business

import com.evrebex.dss.util.SystemPropertyUtil

object ShareUtil {
    private const val PROPERTY_QRCODE_LAN_MODE = "persist.qrcode.lan.mode"

    val isLanShare: Boolean
        get() = SystemPropertyUtil.getBoolean(PROPERTY_QRCODE_LAN_MODE, false)

    fun setLanMode(value: Boolean) {
        SystemPropertyUtil.setBoolean(PROPERTY_QRCODE_LAN_MODE, value)
    }
}
