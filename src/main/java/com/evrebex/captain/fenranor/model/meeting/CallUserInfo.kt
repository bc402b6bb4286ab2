/*
 * Holds a call user's id, name, mobile and optional avatar.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class CallUserInfo(
    val id : String,
    val name : String,
    val avatar : String? = "",
    val mobile : String
)
