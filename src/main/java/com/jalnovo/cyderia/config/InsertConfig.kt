/*
 * Mutable insert settings: seven on/off flags, of which only shape and picture default to true,
 * plus count limits of 20 pictures and 5 media.
 */
package com.jalnovo.cyderia.config

import androidx.annotation.Keep

/**
 * Because every parameter has a default, Kotlin also generates a no-argument constructor.
 */
@Keep
data class InsertConfig(
    var useInternalFileBrowser:Boolean = false,
    var boardFile: Boolean = false,
    var table:Boolean = false,
    var shape:Boolean = true,
    var picture:Boolean = true,
    var document:Boolean = false,
    var media:Boolean = false,
    var pictureMaxNum:Int = 20,
    var mediaMaxNum:Int = 5
)
