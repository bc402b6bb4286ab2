/*
 * Callbacks from the keyboard window: send a DTMF password, or close.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.keyboard

interface IKeyboardDelegate {

    fun sendDtmfPassword(password:String)

    fun onCloseClicked()
}
