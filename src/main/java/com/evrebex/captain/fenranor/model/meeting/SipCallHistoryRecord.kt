/*
 * Wraps a single SIP call-history URI; as a plain class, equality is by identity.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
class SipCallHistoryRecord(val uri: String)
