/*
 * Mutable eraser settings: minimum 32x48 and maximum 160x240 width/height bounds, plus a
 * line-eraser switch that defaults to on.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class EraserConfig(
    var minWidth: Int = 32,
    var minHeight: Int = 48,
    var maxWidth: Int = 160,
    var maxHeight: Int = 240,
    var useLineEraser: Boolean = true
)
