/*
 * Request body carrying only a session identifier string; @Keep preserves field names.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class AggregateRequestBody(val sessionId: String)
