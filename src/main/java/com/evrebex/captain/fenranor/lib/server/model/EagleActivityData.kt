/*
 * Holds an advertising item where only advertisingSpace and contentType must be given.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class EagleActivityData(
    val id: String? = "",
    val startTime: String? = "",
    val advertisingSpace: String,
    val contentType: String,
    val content: String = ""
)
