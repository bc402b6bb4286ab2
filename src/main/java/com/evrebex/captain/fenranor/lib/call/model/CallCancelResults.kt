/*
 * Wraps an array of per-id CallCancelResult entries for one cancel response.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class CallCancelResults(val cancelResults: Array<CallCancelResult>)
