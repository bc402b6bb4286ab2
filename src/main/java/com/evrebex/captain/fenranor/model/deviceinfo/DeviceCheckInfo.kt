/*
 * Immutable record naming a device check job, its detail entry and a startUp flag.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

import androidx.annotation.Keep

@Keep
data class DeviceCheckInfo(
        val deviceCheckJobId: String,
        val deviceCheckJobDetailId: String,
        val startUp: Boolean
)
