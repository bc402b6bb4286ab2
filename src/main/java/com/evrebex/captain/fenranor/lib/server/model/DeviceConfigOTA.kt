/*
 * Lists daily time windows, falling back to three defaults when none are supplied.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class DeviceConfigOTA(
    val duration: ArrayList<DeviceConfigOTADuration> = arrayListOf(
        DeviceConfigOTADuration(0, 0, 7, 0),
        DeviceConfigOTADuration(12, 30, 13, 30),
        DeviceConfigOTADuration(18, 0, 24, 0)
    ),
)
