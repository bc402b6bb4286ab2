/*
 * Wraps one string payload, sent as the request body of getInviteUrl.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class UrlRequest(val payload:String)
