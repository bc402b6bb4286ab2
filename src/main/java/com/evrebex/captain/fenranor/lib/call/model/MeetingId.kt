/*
 * Wraps a meeting id string, which is empty when no argument is given.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class MeetingId(
    val id: String = ""
)
