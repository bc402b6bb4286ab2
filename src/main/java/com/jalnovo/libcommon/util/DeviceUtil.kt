/*
 * Names the device, preferring the vendor model property; a null Build.MODEL becomes an empty
 * string.
 */
package com.jalnovo.libcommon.util

import android.os.Build
import com.evrebex.dss.util.SystemPropertyUtil

object DeviceUtil {
    /**
     * 设备名：优先取厂商型号属性，否则为 Build.MODEL
     */
    fun getBoardDeviceName(): String {
        return SystemPropertyUtil.get("ro.product.vendor.model", "").ifEmpty { Build.MODEL ?: "" }
    }
}
