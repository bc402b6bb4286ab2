/*
 * Holds one mutable exportToolBar flag, which defaults to false.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class ExportToolBarConfig(
    var exportToolBar:Boolean = false
)
