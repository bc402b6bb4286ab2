/*
 * Holds one contact's mobile, display name and optional avatar and department; only departmentId
 * is reassignable.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep

@Keep
data class CallContactStaff(
    val _id: String,
    val mobile: String,
    val avatar: String?,
    val displayName: String,
    var departmentId: String?,
    val department: String?
)
