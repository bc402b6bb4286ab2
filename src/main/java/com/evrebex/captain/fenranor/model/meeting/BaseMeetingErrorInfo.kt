/*
 * A generic error record pairing a code and its messages with a typed payload.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class BaseMeetingErrorInfo<out T>(val code: String, val message: String, val displayText: String, val payload: T)
