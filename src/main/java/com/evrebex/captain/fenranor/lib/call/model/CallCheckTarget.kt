/*
 * Names the check target by an id and a type string.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCheckTarget(
    val id: String,
    val type: String,
)
