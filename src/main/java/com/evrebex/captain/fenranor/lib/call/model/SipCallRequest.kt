/*
 * Describes a SIP call request: caller name and head image, context, and the target CallIds.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class SipCallRequest(
        val fromName: String,
        val fromHeadImage: String,
        val context: String,
        val targetInfos: ArrayList<CallId>,
) {

}
