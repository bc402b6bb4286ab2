/*
 * Five source kind strings; Source.type is a plain String and isn't restricted to them.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
object SourceType {
    const val SHARE = "share"
    const val SPEAKER = "speaker"
    const val USER = "user"
    const val DEVICE = "device"
    const val LOOP = "loop"
}
