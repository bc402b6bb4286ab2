/*
 * Shows a centered, cancelable dialog whose content is a CustomWebView given this title and URL.
 * The web view's close button dismisses the dialog, and every dismissal, by button or by cancel,
 * releases the web view.
 */
package com.evrebex.captain.fenranor.ui.widgets.dialogs

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.View

import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.widgets.CustomWebView
import com.evrebex.captain.fenranor.ui.widgets.listeners.OnCloseBtnClickListener

@SuppressLint("InflateParams")
class WebViewDialog(context: Context, private val url: String, private val title: String) {
    private val mDialog: Dialog = Dialog(context, R.style.AlertDialogCustom)
    /**
     * The cast requires the passed context to be an Activity; any other Context throws
     * ClassCastException when the dialog is constructed.
     */
    private val view: View = (context as Activity).layoutInflater.inflate(R.layout.webview_dialog, null)

    fun show() {
        val webView = view.findViewById<CustomWebView>(R.id.webView)

        webView.title = title
        webView.url = url
        webView.setOnCloseBtnClickListener(object : OnCloseBtnClickListener {
            override fun onCloseClicked() {
                mDialog.dismiss()
            }

        })

        mDialog.setContentView(view)
        val dialogWindow = mDialog.window
        val lp = dialogWindow?.attributes
        lp?.gravity = Gravity.CENTER
        mDialog.setCancelable(true)
        mDialog.show()
        mDialog.setOnDismissListener { webView.releaseWebView() }
    }
}
