/*
 * Actions the sign-in view forwards: closing the window and signing in the device.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

interface ISignInDelegate {
    fun onCloseWindow()

    fun deviceSign()
}
