/*
 * Pairs an open-or-closed flag with a screen number, which defaults to screen 0.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class ScreenSwitchInfo(
    val isOpen: Boolean,
    val screen: Int = 0,
)
