/*
 * Holds only the display name of the meeting's inviter.
 */
package com.evrebex.captain.fenranor.model.appointment

import androidx.annotation.Keep

@Keep
data class InvitorBean (val displayName: String)
