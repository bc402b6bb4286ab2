/*
 * Callbacks from CallHistoryAdapter: a click in single mode, a check or uncheck in multi-select,
 * and row focus.
 */
package com.evrebex.captain.fenranor.ui.home.call.history

import android.view.View
import com.evrebex.captain.fenranor.model.meeting.CallHistoryRecord

interface CallHistoryAdapterDelegate {
    fun onItemClick(data: CallHistoryRecord)
    fun onItemSelect(data: CallHistoryRecord)
    fun onItemUnSelect(data: CallHistoryRecord)
    fun onItemFocus(itemView: View)
}
