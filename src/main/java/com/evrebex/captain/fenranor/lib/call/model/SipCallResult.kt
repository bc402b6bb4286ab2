/*
 * Holds a call id, an id and a busy flag for one result.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class SipCallResult(
        val callId: String,
        val isBusy: Boolean,
        val id: String
) {

}
