/*
 * Callbacks the invite view uses to close, check network and request its QR code.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.invite

interface IInviteDelegate {
    fun onCloseWindow()
    fun isNetworkAvailable(): Boolean
    fun getInviteQrCode()
}
