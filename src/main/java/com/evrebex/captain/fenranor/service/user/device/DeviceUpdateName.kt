/*
 * Pairs a device id with the name that device should get.
 */
package com.evrebex.captain.fenranor.service.user.device

import androidx.annotation.Keep

@Keep
data class DeviceUpdateName(
    val id: String,
    val name: String
)
