/*
 * Lets the server config view ask for the close-privatization warning dialog.
 */
package com.evrebex.captain.fenranor.ui.home.more

interface IMoreServerConfigDelegate {
    fun showClosePrivatizationWarnDialog()
}
