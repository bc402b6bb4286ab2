/*
 * Holds the one speaker mode value, the string "speaker", as a compile-time constant.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

/**
 * @description 扬声器的 mode
 */
@Keep
object SpeakerModeType {
    const val SPEAKER = "speaker"

}
