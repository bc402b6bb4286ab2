/*
 * Describes a sign-in; all three fields have defaults, so it can be built without arguments.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class SignInInfo(
    val id: String = "",
    val startTime: Long = 0L,
    val signUrl: String = ""
)
