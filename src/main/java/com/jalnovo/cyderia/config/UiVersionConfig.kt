/*
 * Holds one mutable UI flag, isV6, which defaults to true.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class UiVersionConfig(
    var isV6: Boolean = true
)
