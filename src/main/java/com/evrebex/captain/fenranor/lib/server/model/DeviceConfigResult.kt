/*
 * Names one config entry by cluster and name, with its typed value.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class DeviceConfigResult(
    val cluster: String,
    val name: String,
    val type: Int,
    val value: DeviceConfigValue
)
