/*
 * Wraps one page of contact entries with the total count and paging values.
 */
package com.evrebex.captain.fenranor.ui.home.call.contacts

import androidx.annotation.Keep

@Keep
data class CallContactStaffResult(val total: Int, val pageNo: Int, val pageSize: Int, val data: List<CallContactStaff>)
