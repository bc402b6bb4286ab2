/*
 * Callback through which the adapter reports clicks on enabled history rows.
 */
package com.evrebex.captain.fenranor.ui.home.call.sip

import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord

interface SipCallHistoryAdapterDelegate {

    fun onItemClick(data: CallHistoryRecord)

}
