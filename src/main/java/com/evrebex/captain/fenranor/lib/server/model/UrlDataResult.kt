/*
 * Holds two expiry values, an encrypted identity string and a nullable URL.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class UrlDataResult(
    val expireTime: Long,
    val expireIn: Long,
    val encryptedIdentity: String,
    val url: String?,
)
