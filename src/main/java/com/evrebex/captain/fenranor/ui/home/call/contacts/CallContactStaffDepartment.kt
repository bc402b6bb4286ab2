/*
 * Describes a department node that nests child nodes into a tree; parentId, name and children may
 * be null.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep

@Keep
data class CallContactStaffDepartment(
    val parentId: String?,
    val name: String?,
    val id: String,
    val children: MutableList<CallContactStaffDepartment>?
)
