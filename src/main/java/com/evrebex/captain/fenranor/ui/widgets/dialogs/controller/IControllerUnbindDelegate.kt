/*
 * Calls the dialog view makes back into its presenter.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs.controller

interface IControllerUnbindDelegate {
    fun closeWindow()
    fun removeController(id: String)
}
