/*
 * Holds one staff search hit. @Keep preserves the class and its members during code shrinking.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep

@Keep
data class SearchCallContactStaff(
    val userId: String,
    val displayName: String,
    val mobile: String?,
    val avatar: String?,
    var departmentId: String?
)
