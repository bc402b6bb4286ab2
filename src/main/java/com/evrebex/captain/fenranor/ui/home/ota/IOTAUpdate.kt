/*
 * Declares what an OTA update dialog view must support. The presenter sets whether the update is
 * forced and whether the dialog is cancelable, fills in the title, subtitle and info texts, and
 * configures both buttons and their actions. It can also dismiss the dialog or exit the app.
 */
package com.evrebex.captain.fenranor.ui.home.ota

import com.evrebex.captain.fenranor.ui.IView

interface IOTAUpdate : IView {

    fun setForceUpdate(force: Boolean)

    fun setDelegate(delegate: OTAUpdateDelegate)

    fun setDialogCancelable(isCancel: Boolean)

    fun setTitleText(text: String)
    fun setSubTitleText(text: String)
    fun setUpdateInfoText(text: String)

    fun setPassiveButtonVisible(value: Boolean)
    fun setPassiveButtonText(text: String)
    fun setPositiveButtonText(text: String)
    fun setPassiveUpdateAction(cb: () -> Unit)
    fun setPositiveUpdateAction(cb: () -> Unit)

    fun dismissDialog()
    fun exitApp()
}
