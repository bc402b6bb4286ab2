/*
 * Wraps the list of SipCallResult entries returned as inviteResults.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class SipCallRequestResponse(
        val inviteResults: ArrayList<SipCallResult>
) {
}
