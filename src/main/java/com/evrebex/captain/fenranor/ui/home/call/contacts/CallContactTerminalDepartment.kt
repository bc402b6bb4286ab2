/*
 * Describes a department record without children; only parentId can be reassigned, and name may be
 * null.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep

@Keep
data class CallContactTerminalDepartment(
    var parentId: String?,
    val name: String?,
    val id: String
)
