/*
 * Holds a device's id, company name and optional admin contact details.
 */
package com.evrebex.captain.fenranor.service.user.device

import androidx.annotation.Keep

@Keep
data class DeviceJoin(
    val deviceId: String,
    val companyName: String,
    val adminMobile: String?,
    val adminName: String?
)
