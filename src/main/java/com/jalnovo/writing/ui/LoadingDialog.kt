/*
 * Creates a full-screen loading dialog whose Lottie animation loops forever from the moment it is
 * built. Unlike the other dialogs here, it extends Dialog directly, so show() does no locale
 * refresh. Builder records an optional source name, inflates the layout, starts the animation and
 * copies the name onto the dialog.
 */
package com.jalnovo.writing.ui

import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable

class LoadingDialog(context: Context, themeResId: Int) :
    Dialog(context, themeResId) {
    /**
     * Anyone can read this, but only code inside LoadingDialog can set it; here that is its
     * Builder.
     */
    var sourceName: String? = null
        private set

    class Builder {
        private var mLotLoadingView: LottieAnimationView? = null
        private var mSourceName: String? = null
        fun setSourceName(name: String): Builder {
            mSourceName = name
            return this
        }

        fun createDialog(mContext: Context): LoadingDialog {
            // Both log lines give milliseconds since startTime. The first covers only the
            // constructor, and the second also includes the inflate.
            val startTime = System.currentTimeMillis()
            val dialog = LoadingDialog(mContext, R.style.LoadingDialogFullScreenDSS)
            Log.i(TAG, "createDialog use time: " + (System.currentTimeMillis() - startTime))
            val inflater = mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val dialogLayoutView = inflater.inflate(R.layout.layout_loading_dss, null)
            Log.i(TAG, "createDialog use time 2: " + (System.currentTimeMillis() - startTime))
            dialog.addContentView(dialogLayoutView, ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT))
            // The builder keeps a reference to the last view it created, and a later createDialog
            // call replaces it.
            mLotLoadingView = dialogLayoutView.findViewById(R.id.lotFileLoading)
            // Set Configure of Lottie
            mLotLoadingView?.repeatCount = LottieDrawable.INFINITE
            // Playback starts at build time, before show(), and nothing in this class stops it on
            // dismiss.
            mLotLoadingView?.playAnimation()
            dialog.sourceName = mSourceName
            dialog.setContentView(dialogLayoutView)
            return dialog
        }
    }

    companion object {
        private const val TAG = "LoadingDialog"
    }
}
