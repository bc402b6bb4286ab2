/*
 * Shows an InputTextView inside a BaseDialog configured by an AlertConfig. Cancelability comes
 * from the config, and when the dialog is dismissed, that same config is handed to the
 * constructor's callback.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.content.Context
import android.view.View
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertWindowController
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.InputTextView

/**
 * @filename InputTextDialog
 * @introduction 输入框dialog
 */
class InputTextDialog(context: Context, config: AlertConfig, private val dismissCallback: (AlertConfig) -> Unit) : BaseDialog(context) {


    val config = config

    init {
        setCancelable(config.cancelable)
        setDismissCallback {
            dismissCallback(config)
        }
    }
    /**
     * Passed to InputTextView so the view can close its own dialog, which then fires the dismiss
     * callback set in init.
     */
    val onShowDismissCallback = object : AlertWindowController.OnShowDismissCallback {
        override fun dismiss() {
            dismissDialog()
        }
    }

    override fun getView(): View {
        return InputTextView(context, config, onShowDismissCallback)
    }

}
