/*
 * Carries whether a pairing was confirmed, plus its controlId string.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class PairConfirmInfo(
    val confirmed: Boolean,
    val controlId: String
)
