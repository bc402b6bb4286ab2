/*
 * Holds one mutable exitToolBar flag, which defaults to false.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class ExitToolBarConfig(
    var exitToolBar:Boolean = false
)
