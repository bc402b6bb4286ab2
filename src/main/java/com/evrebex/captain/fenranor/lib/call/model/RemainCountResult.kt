/*
 * Wraps a remaining-count reply: its status, key type, count value and success flag, all nullable.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class RemainCountResult(
    val state: RemainResultState?,
    val keyType: Int?,
    val value: RemainValue?,
    val success: Boolean?
)
