/*
 * Adds a PlatformUtil extension that reads the vendor model system property, falling back to an
 * empty default. Callers can compare the result with VENDOR_MODEL_SA07.
 */
package com.jalnovo.cyderia.util

import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.util.SystemPropertyUtil

const val VENDOR_MODEL_SA07 = "SA07"
private var vendorModel = "ro.product.vendor.model"
fun PlatformUtil.getVendorModel(): String {
    return SystemPropertyUtil.get(vendorModel, "")
}
