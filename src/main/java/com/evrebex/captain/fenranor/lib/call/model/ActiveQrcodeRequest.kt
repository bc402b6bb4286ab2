/*
 * Single-field request body carrying one string payload; @Keep stops shrinkers renaming it.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class ActiveQrcodeRequest(val payload: String)
