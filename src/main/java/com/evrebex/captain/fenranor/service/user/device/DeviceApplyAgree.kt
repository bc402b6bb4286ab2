/*
 * Carries company, device and manager fields; only managerName may be null.
 */
package com.evrebex.captain.fenranor.service.user.device

import androidx.annotation.Keep

@Keep
data class DeviceApplyAgree(
    val managerName: String?,
    val companyName: String,
    val deviceId: String,
    val companyId: String
)
