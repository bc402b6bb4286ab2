/*
 * Holds one mutable flag for opening brush settings, off by default.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class WriteSetConfig(
    var openBrushSetting: Boolean = false,
)
