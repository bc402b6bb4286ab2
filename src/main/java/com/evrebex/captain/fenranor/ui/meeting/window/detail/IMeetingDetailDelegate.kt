/*
 * Callback through which the meeting detail view reports a close request.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.detail

interface IMeetingDetailDelegate {

    fun onCloseWindow()
}
