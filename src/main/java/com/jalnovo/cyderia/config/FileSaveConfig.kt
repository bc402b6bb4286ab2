/*
 * Holds one mutable autoSave flag, which is false unless set.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class FileSaveConfig(
    var autoSave: Boolean = false
)
