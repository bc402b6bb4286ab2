/*
 * Wraps one integer recording clarity value, which defaults to zero when not supplied.
 */
package com.evrebex.captain.fenranor.lib.server.model

import androidx.annotation.Keep

@Keep
data class RecordClarity(
    val recordClarity: Int = 0,
)
