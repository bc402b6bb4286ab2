/*
 * Air disk display and drive options, each with a default value.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class AirDiskConfig(
    var showPersonalAirDisk: Boolean = true,
    var useThirdDrive: Boolean = false,
)
