/*
 * Holds one mutable flag, shareInExit, which defaults to true.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class ExitConfig(
    var shareInExit:Boolean = true
)
