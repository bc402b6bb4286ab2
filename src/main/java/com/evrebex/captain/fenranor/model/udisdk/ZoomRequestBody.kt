/*
 * Zoom payload with a step count; @Keep protects it from code shrinking.
 */
package com.evrebex.captain.fenranor.model.udisdk

import androidx.annotation.Keep

@Keep
data class ZoomRequestBody(
    val zoom: String,
    val steps: Int,
)
