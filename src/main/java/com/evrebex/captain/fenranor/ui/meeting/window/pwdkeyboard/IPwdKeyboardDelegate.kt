/*
 * Callbacks a password keyboard view uses to report closing and password submission.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.pwdkeyboard

interface IPwdKeyboardDelegate {
    fun onCloseClicked()

    fun sendPassword(password: String)
}
