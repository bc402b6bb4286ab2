/*
 * Shows a non-cancelable confirmation dialog over the download view. The positive button only
 * closes the dialog. The passive button finishes the dialog's owner activity, if there is one,
 * then closes the dialog and dismisses the download view through IDownloadView. The back key
 * closes the dialog explicitly, because setCancelable(false) stops the default cancel.
 */
package com.evrebex.captain.fenranor.ui.home.ota

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.evrebex.captain.fenranor.ui.home.ota.download.IDownloadView
import com.evrebex.captain.fenranor.utils.ActionLogger
import com.evrebex.synevel.cyderia.R

class OTAReconfirmDialog(private val context: Context, private val downloadView: IDownloadView) {

    companion object {
        private const val TAG = "OTAReconfirmDialog"
    }

    private val mDialog = Dialog(context, R.style.alert_fullscreen)

    @SuppressLint("InflateParams")
    private val view: View = LayoutInflater.from(context).inflate(R.layout.ota_reconfirm_dialog, null)

    fun show() {
        mDialog.setContentView(view)
        // Gives the positive button the initial focus, so key navigation starts on the option that
        // only closes the dialog.
        view.findViewById<Button>(R.id.positiveButton).requestFocus()
        mDialog.window?.attributes?.gravity = Gravity.CENTER
        // Sets the dim on the content behind the window to 0.8. These window attributes are
        // changed before show() so that they apply when the window appears.
        mDialog.window?.attributes?.dimAmount = 0.8f
        mDialog.setCancelable(false)
        setOnClickListener()
        mDialog.show()
        mDialog.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN){
                ActionLogger.i(TAG, "action down", "action:${event.action}", "keyCode:$keyCode")
                mDialog.dismiss()
            }
            // Returning false leaves the key event unconsumed, so other handlers still receive it.
            // The dialog has already been dismissed on ACTION_DOWN.
            return@setOnKeyListener false
        }
    }

    private fun setOnClickListener() {
        view.findViewById<Button>(R.id.passiveButton).setOnClickListener {
            ActionLogger.i(TAG, "passive button")
            mDialog.ownerActivity?.finish()
            mDialog.dismiss()
            downloadView.dismissDownloadView()
        }

        view.findViewById<Button>(R.id.positiveButton).setOnClickListener {
            ActionLogger.i(TAG, "positive button")
            mDialog.dismiss()
        }
    }
}
