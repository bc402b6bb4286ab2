/*
 * Background settings; the texture type defaults to "Square" and the grid type to 1.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

@Keep
data class BackgroundConfig(
    var saveBackground: Boolean = false,
    var defaultWriteBgTextureType: String = "Square",
    var defaultWriteBgGridType: Int = 1,
)
