/*
 * Groups four integer resolution constants, from 180 up to 1080, as compile-time values.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
object CustomResolution {
    const val RESOLUTION_180 = 180
    const val RESOLUTION_360 = 360
    const val RESOLUTION_720 = 720
    const val RESOLUTION_1080 = 1080
}
