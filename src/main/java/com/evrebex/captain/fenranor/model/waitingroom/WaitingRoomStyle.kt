/*
 * Immutable title, icon and description text; all three fields are non-null strings.
 */
package com.evrebex.captain.fenranor.model.waitingroom

import androidx.annotation.Keep

@Keep
data class WaitingRoomStyle(
    val title: String,
    val icon: String,
    val description: String
)
