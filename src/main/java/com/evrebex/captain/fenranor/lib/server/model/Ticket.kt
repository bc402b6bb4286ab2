/*
 * Immutable ticket made of a string id, an expiry time and an integer type.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class Ticket(
    val ticketId: String,
    val expireTime: Long,
    val type: Int,
)
