package com.evrebex.captain.fenranor.lib.auth.model

import androidx.annotation.Keep

/**
 * client_credentials的token
 */
@Keep
data class ClientToken(
        var access_token: String,
        var expires_in: Int,
        var token_type: String,
        var state: String
)
