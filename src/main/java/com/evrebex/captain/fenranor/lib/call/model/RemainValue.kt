/*
 * Holds the count carried in RemainCountResult.value; the count itself may also be null.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class RemainValue(
    val remainCount: Int?
)
