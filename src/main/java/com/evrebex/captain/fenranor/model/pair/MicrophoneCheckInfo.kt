/*
 * Immutable holder for one flag saying whether microphone checking is on.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class MicrophoneCheckInfo(
    val isCheck: Boolean
)
