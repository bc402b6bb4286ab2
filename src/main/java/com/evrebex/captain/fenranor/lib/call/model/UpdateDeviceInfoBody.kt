/*
 * Carries a device name and integer asset type for a device update.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class UpdateDeviceInfoBody(val name: String, val assetType: Int)
