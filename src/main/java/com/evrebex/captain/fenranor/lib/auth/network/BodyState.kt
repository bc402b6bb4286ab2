package com.evrebex.captain.fenranor.lib.auth.network

import androidx.annotation.Keep

/**
 * 用于Token
 */
@Keep
data class BodyState(
        val state: String
)
