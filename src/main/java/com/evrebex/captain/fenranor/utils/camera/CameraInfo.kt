/*
 * Holds one video device's number, USB product and vendor ids, and its name.
 */
package com.evrebex.captain.fenranor.utils.camera

import androidx.annotation.Keep

@Keep
data class CameraInfo(
    val id: Int = -1,
    val pid: String = "",
    val vid: String = "",
    val name: String = ""
)
