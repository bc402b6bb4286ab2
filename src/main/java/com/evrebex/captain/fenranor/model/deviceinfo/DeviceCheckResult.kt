/*
 * Mutable device check result: each hardware and network status defaults to true, and version
 * defaults to a fixed string.
 */
package com.evrebex.captain.fenranor.model.deviceinfo

import androidx.annotation.Keep

@Keep
data class DeviceCheckResult(
        var cameraStatus: Boolean = true,
        var microphoneStatus: Boolean = true,
        var speakerStatus: Boolean = true,
        var netWorkStatus: Boolean = true,
        val version: String = "6.7.2.a38637cd6"
)
