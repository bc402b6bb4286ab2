/*
 * Holds a control message's version, timestamp, integer type and string payload.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class ControlMessageBody(
    val version: Int,
    val timestamp: Long,
    val type: Int,
    val data: String
)
