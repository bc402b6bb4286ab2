/*
 * Status part of a remaining-count reply: a message and a code, either of which may be null.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class RemainResultState(
    val msg: String?,
    val code: Int?,
)
