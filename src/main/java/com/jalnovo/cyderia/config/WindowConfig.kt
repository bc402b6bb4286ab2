/*
 * Holds one mutable window flag; full screen is on by default.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class WindowConfig(
    var isFullScreen: Boolean = true
)
