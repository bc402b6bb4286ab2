/*
 * Holds one page of invited members, with the total count, page number and page size.
 */
package com.evrebex.captain.fenranor.model.meeting

import androidx.annotation.Keep

@Keep
data class InviterMemberResult(
    val total : Int,
    val pageNo : Int,
    val pageSize : Int,
    val data : ArrayList<InviterMember>
)
