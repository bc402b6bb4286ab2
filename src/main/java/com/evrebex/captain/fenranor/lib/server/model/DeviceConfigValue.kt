/*
 * Groups OTA windows, IM settings, two flags and a room code, each with a default.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class DeviceConfigValue(
    val ota: DeviceConfigOTA = DeviceConfigOTA(),
    val im: ImConfig = ImConfig(),
    val enableWaitingRoom: Boolean = true,
    val enableAndroidShareCanMark: Boolean = false,
    val experienceRoomCode: String = "",
)
