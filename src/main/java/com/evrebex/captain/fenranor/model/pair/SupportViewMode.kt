/*
 * Immutable record of an index and a view mode string with a list of mode names; the index
 * defaults to zero and the list to empty.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class SupportViewMode(
    val index: Int = 0,
    val viewMode: String,
    val modes: List<String> = emptyList()
)
