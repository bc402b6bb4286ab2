/*
 * Describes a call origin by id, type, name and avatar, all non-null strings.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCheckFrom(
    val id: String,
    val type: String,
    val name: String,
    val avatar: String
)
