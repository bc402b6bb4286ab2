/*
 * Non-cancelable dialog that shows OTA download progress; its presenter is attached in onResume
 * and detached in onPause, so progress only reaches it while it is resumed. The cancel button and
 * the back key both open a reconfirm dialog instead of closing the window directly. On each pause
 * it also hands its config to dismissCallback when both are set.
 */
package com.evrebex.captain.fenranor.ui.home.ota.download

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import com.evrebex.captain.fenranor.R
import com.evrebex.captain.fenranor.ui.BaseDialogFragment
import com.evrebex.captain.fenranor.ui.IPresenter
import com.evrebex.captain.fenranor.ui.home.ota.OTAReconfirmDialog
import com.evrebex.captain.fenranor.ui.widgets.windows.alert.AlertConfig
import dagger.Lazy

/**
 * 升级包下载进度窗口；取消下载前再次确认。
 */
class OTADownloadFragment : BaseDialogFragment(), IDownloadView {

    /**
     * Set from outside; while null, no presenter is attached and no progress ever reaches the
     * window.
     */
    @JvmField
    var mPresenter: Lazy<IPresenter<IDownloadView>>? = null

    var dismissCallback: ((AlertConfig) -> Unit)? = null

    var config: AlertConfig? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        dialog?.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val rootView = inflater.inflate(R.layout.dialog_ota_download, container, false)
        // Only opens the reconfirm dialog; this handler does not dismiss the download window
        // itself.
        rootView.findViewById<Button>(R.id.downloadCancelButton).setOnClickListener {
            OTAReconfirmDialog(context, this).show()
        }
        // Turns off the framework's own cancel, so the key listener below is what reacts to back.
        isCancelable = false
        dialog?.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_DOWN) {
                OTAReconfirmDialog(context, this).show()
                true
            } else false
        }
        return rootView
    }

    /**
     * Returns the host activity; the cast fails if called while the fragment is not attached and
     * activity is null.
     */
    override fun getContext(): Context = activity as Context

    override fun onResume() {
        super.onResume()
        // dagger.Lazy.get() creates the presenter on first use and returns the same instance
        // afterwards, so attach and detach reach one presenter.
        mPresenter?.get()?.onAttach(this)
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, not only on final dismissal.
        config?.let { dismissCallback?.invoke(it) }
        mPresenter?.get()?.onDetach(this)
    }

    override fun updateDownloadProgress(progress: Int) {
        // Progress can arrive after the view is gone; a null view makes the call a no-op.
        val root = view ?: return
        root.findViewById<ProgressBar>(R.id.downloadProgressBar).progress = progress
        root.findViewById<TextView>(R.id.downloadProgressTextView).text = "$progress%"
    }

    override fun dismissDownloadView() {
        // Allowing state loss lets the presenter close the window even after the host has saved
        // its state.
        dismissAllowingStateLoss()
    }
}
