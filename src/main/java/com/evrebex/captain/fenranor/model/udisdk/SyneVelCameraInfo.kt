/*
 * Holds a camera's pid and vid, both stored as strings.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

@Keep
data class SyneVelCameraInfo(val pid:String, val vid:String)
