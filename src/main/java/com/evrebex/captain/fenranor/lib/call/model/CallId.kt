/*
 * Identifies a call party by an Int type, an id and a name.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallId(
    val type: Int,
    val id: String,
    val name: String,
)
