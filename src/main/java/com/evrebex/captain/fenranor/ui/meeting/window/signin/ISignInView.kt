/*
 * Presenter-facing sign-in screen that takes a delegate, tip text, a QR code bitmap and the
 * self-signed state.
 */
package com.evrebex.captain.fenranor.ui.meeting.window.signin

import android.graphics.Bitmap
import com.evrebex.captain.fenranor.ui.IView

interface ISignInView : IView {
    fun setDelegate(delegate: ISignInDelegate)

    fun initQrcodeTip(text: String)

    fun updateSelfSignState(isSigned: Boolean)

    fun showSignInQrCode(qrCode: Bitmap)
}
