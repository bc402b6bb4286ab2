/*
 * Notified by VoteOptionAdapter after each flip of a row's check state.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.vote

import com.evrebex.captain.fenranor.model.meeting.VoteOption

interface VoteOptionCallback {
    fun onItemCheckedChange(data: VoteOption)
}
