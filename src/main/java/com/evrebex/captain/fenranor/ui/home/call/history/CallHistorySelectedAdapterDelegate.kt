/*
 * Receives the adapter's row removals and the signal that its last row is going.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord

interface CallHistorySelectedAdapterDelegate {
    fun onSelectedListItemDelete(data: CallHistoryRecord)
    fun onNoneDelete()
}
