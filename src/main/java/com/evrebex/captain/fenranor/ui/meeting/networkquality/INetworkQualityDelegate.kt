/*
 * This is the callback the quality monitor view receives, and it offers a single close action.
 */
package com.evrebex.captain.fenranor.ui.meeting.networkquality

interface INetworkQualityDelegate {
    fun close()
}
