/*
 * Immutable pairing of a screen number with a camera number, kept from shrinking.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class ScreenCamera(
    val screen: Int,
    val camera: Int
)
