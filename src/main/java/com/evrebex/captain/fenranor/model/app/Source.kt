/*
 * A source with a required id and type; name and avatar default to empty.
 */
package com.evrebex.captain.fenranor.model.app

import androidx.annotation.Keep

@Keep
data class Source(
    val id: String,
    val type: String,
    val name: String = "",
    val avatar: String = ""
)
