/*
 * Immutable pair of a user ID string and a Long time value, with no defaults.
 */
package com.evrebex.captain.fenranor.model.pair

import androidx.annotation.Keep

@Keep
data class TopMember(
    val uid:String,
    val time:Long
)
