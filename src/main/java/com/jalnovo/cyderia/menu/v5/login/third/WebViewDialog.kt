/*
 * Shows a dialog with an AuthWebView that loads an OAuth authorization page and passes the result
 * to an OnAuthListener. getInstance stores the context in the companion and returns one shared
 * instance. Its dialog is built when the instance is created and rebuilt whenever a different
 * context is passed. The caller sets the listener, then calls loadDriveAuthView to load the page
 * and show the dialog. The web view reports back through this class's own
 * OnAuthCodeReceiveListener methods, which forward to the listener.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.evrebex.synevel.cyderia.R
import com.jalnovo.drive.third.auth.AuthWebView
import com.jalnovo.login.third.ILoginWebView
import com.jalnovo.login.third.OnAuthListener

class WebViewDialog : ILoginWebView, AuthWebView.OnAuthCodeReceiveListener {
    /**
     * Kept when getInstance rebuilds the dialog, so a listener set once still gets results after
     * the context changes.
     */
    private var mOnAuthListener: OnAuthListener? = null

    // Dialog view
    private lateinit var mDialog: Dialog

    private var mDialogLayoutView: View? = null

    /**
     * Set only in loadDriveAuthView and reset to null when the dialog is rebuilt; until then every
     * safe call on it does nothing.
     */
    private var mAuthWebView: AuthWebView? = null

    override fun setAuthListener(mOnAuthListener: OnAuthListener) {
        this.mOnAuthListener = mOnAuthListener
    }


    init {
        createDialog()
    }

    /**
     * Runs from init, so mContext must already be set. A later getInstance() call with a different
     * context runs it again, so the dialog is rebuilt with that context.
     */
    private fun createDialog(): Dialog {
        //Create a base Dialog
        mDialog = Dialog(mContext, R.style.WebDialogStyle)

        val layoutInflater = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        mDialogLayoutView =
            layoutInflater.inflate(R.layout.webview_dialog_layout, null)
        mDialog.addContentView(
            mDialogLayoutView!!,
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        )

        //set cancel listener
        setCancelListener(mDialogLayoutView!!)

        // set view
        mDialog.setContentView(mDialogLayoutView!!)

        // set Dialog property
        mDialog.setCanceledOnTouchOutside(false)
        // The back key and outside touches cannot close the dialog, so it closes only through
        // cancel().
        mDialog.setCancelable(false)
        return mDialog
    }


    private fun setCancelListener(rootView: View) {
        val cancelView = rootView.findViewById<ImageView>(R.id.btnExitWebView)
        // Only notifies the listener; the dialog itself stays open until cancel() is called.
        cancelView.setOnClickListener {
            mOnAuthListener?.onAuthCancel()
        }
    }

    override fun onAuthSuccess(authCode: String) {
        Log.d(TAG, "authCode received")
        mAuthWebView?.loadBlankView()
        mOnAuthListener?.onAuthSuccess(authCode)
    }

    override fun onAuthError() {
        mOnAuthListener?.onAuthError()
    }

    override fun loadDriveAuthView(mDriveType: Int) {
        // Looked up again on each call so it always belongs to the current layout, which
        // getInstance replaces when the context changes.
        mAuthWebView = mDialogLayoutView?.findViewById(R.id.ltWebViewContainer)
        mAuthWebView?.setOnAuthCodeReceiveListener(this)
        // 0 and 1 each select a fixed authorization-code request that redirects to localhost; any
        // other value throws before anything is loaded or shown.
        val url = when (mDriveType) {
            0 -> {
                "https://accounts.google.com/o/oauth2/v2/auth?redirect_uri=https://localhost/&response_type=code&client_id=YOUR_GOOGLE_CLIENT_ID&scope=https://www.googleapis.com/auth/drive https://www.googleapis.com/auth/userinfo.profile"
            }
            1 -> {
                "https://login.microsoftonline.com/common/oauth2/v2.0/authorize?redirect_uri=https://localhost/&response_type=code&client_id=YOUR_MICROSOFT_CLIENT_ID&scope=files.readwrite.all offline_access User.Read"
            }
            else -> {
                throw Exception("the drive type is not google drive and one drive")
            }
        }
        if (url.isNotEmpty()) {
            mAuthWebView?.loadUrl(url)
            mDialog.show()
        }
    }

    override fun cancel() {
        // Guarded so that a dialog that was never shown, or is already closed, is left alone.
        if (mDialog.isShowing) {
            mDialog.cancel()
        }
    }

    override fun isShowing(): Boolean {
        return mDialog.isShowing
    }

    override fun clearCache() {
        // All three are safe calls, so before loadDriveAuthView has run this does nothing.
        mAuthWebView?.clearHistory()
        mAuthWebView?.clearCache(true)
        mAuthWebView?.cleanCookie()
    }

    override fun setOnKeyListener(listener: DialogInterface.OnKeyListener) {
        // Because the dialog is not cancelable, this listener is the caller's way to react to key
        // presses such as back.
        mDialog.setOnKeyListener(listener)
    }

    companion object {

        private const val TAG = "WebViewDialog"

        @SuppressLint("StaticFieldLeak")
        private lateinit var mContext: Context

        private object SingletonHolder {
            @SuppressLint("StaticFieldLeak")
            val holder = WebViewDialog()
        }

        fun getInstance(context: Context): WebViewDialog {
            // False on the first call, since mContext is not yet set; the holder is created lazily
            // on first access below, after mContext is assigned, so its init sees the new context.
            val contextChanged = ::mContext.isInitialized && mContext !== context
            mContext = context
            if (contextChanged) {
                SingletonHolder.holder.mAuthWebView = null
                SingletonHolder.holder.createDialog()
            }
            return SingletonHolder.holder
        }

    }
}
