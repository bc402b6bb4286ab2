/*
 * Holds one password string, and equality and hashing compare only that string.
 */
package com.evrebex.captain.fenranor.lib.call.model

import androidx.annotation.Keep

@Keep
data class DtmfPassword(val password: String)
