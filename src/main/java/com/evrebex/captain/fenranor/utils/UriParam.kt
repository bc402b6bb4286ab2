/*
 * Holds a parsed meeting code, audio and video flags that default to true, and optional call
 * details.
 */
package com.evrebex.captain.fenranor.utils

import androidx.annotation.Keep

@Keep
data class UriParam(val code: String, val audio: Boolean = true, val video: Boolean = true, val callParam: CallParam? = null)
