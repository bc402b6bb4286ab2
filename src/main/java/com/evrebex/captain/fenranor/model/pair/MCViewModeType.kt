/*
 * String constants naming the view modes, kept by @Keep so code shrinking does not remove them.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
object MCViewModeType {
    const val SPEAKER = "speaker"
    const val GALLERY = "gallery"
    const val OTHER = "other"
}
