/*
 * Groups an id, three strings and an Int status into one immutable value.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class LiveInfoResult(
    val id: Long,
    val liveCode: String,
    val liveUrl: String,
    val liveOriginUrl: String,
    val status: Int
)
