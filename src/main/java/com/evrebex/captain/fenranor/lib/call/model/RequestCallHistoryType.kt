/*
 * Request type codes. Values 1 and 2 match the user and device values documented for
 * OldCallCheckResult.requestType.
 */
package com.evrebex.captain.fenranor.lib.call.model

object RequestCallHistoryType {
    const val USER = 1

    const val DEVICE = 2

    const val SIP = 3
}
