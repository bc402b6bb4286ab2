/*
 * String constants for the local and share sub-modes, kept from shrinking by @Keep.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
object OtherModeType {
    const val LOCAL = "local"
    const val SHARE = "share"
}
