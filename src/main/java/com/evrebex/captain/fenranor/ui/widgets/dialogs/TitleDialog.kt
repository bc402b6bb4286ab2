/*
 * Presents a TitleAlert for one AlertConfig. The alert closes the dialog through
 * onShowDismissCallback, and the callback registered with setDismissCallback returns that same
 * config to dismissCallback.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.View

import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.TitleAlert

class TitleDialog(
    context: Context,
    val config: AlertConfig,
    val dismissCallback: (AlertConfig) -> Unit
) : BaseDialog(context) {

    /**
     * Given to the alert so it can close this dialog.
     */
    val onShowDismissCallback: AlertWindowController.OnShowDismissCallback = object : AlertWindowController.OnShowDismissCallback {
        override fun dismiss() {
            this@TitleDialog.dismissDialog()
        }
    }

    init {
        setCancelable(config.cancelable)
        setDismissCallback {
            dismissCallback(config)
        }
    }

    /**
     * Each call builds a new TitleAlert.
     */
    override fun getView(): View {
        return TitleAlert(context, config, onShowDismissCallback)
    }
}
