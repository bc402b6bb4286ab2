/*
 * Pairs a nullable ticket with a flag marking whether an error occurred.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class TicketResult(
    val ticket: Ticket?,
    val hasError: Boolean,
)
