/*
 * Immutable holder for a single open-or-closed flag; @Keep stops code shrinkers from removing or
 * renaming it.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class SwitchInfo(
    val isOpen:Boolean
)
