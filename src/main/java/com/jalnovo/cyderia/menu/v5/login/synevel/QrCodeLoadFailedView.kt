/*
 * Shows the failure state for QR code loading, with a retry button that asks the login presenter
 * to load the code again. The layout is inflated and the click listener is wired in the
 * constructor, but the presenter only arrives later through init. So init must run before the
 * button is tapped; a tap before that throws, because the lateinit presenter is unset.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter

class QrCodeLoadFailedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {


    companion object {
        const val TAG = "ConferenceNetworkExceptionView"
    }


    private var mOnLoadQrCodeListener: OnLoadQrCodeListener? = null


    private lateinit var mUserLoginPresenter: SynevelUserLoginPresenter


    init {
        LayoutInflater.from(context).inflate(R.layout.network_exception_and_retry_layout, this)
        initView()
    }


    fun init(presenter: SynevelUserLoginPresenter) {
        this.mUserLoginPresenter = presenter
    }

    private fun initView() {
        findViewById<Button>(R.id.btnRetry).setOnClickListener {
            // The retry is handed entirely to the presenter; this view keeps no loading state of
            // its own.
            mUserLoginPresenter.retryLoadQrCode()
        }
    }


    fun setOnLoadQrCodeListener(onLoadQrCodeListener: OnLoadQrCodeListener) {
        mOnLoadQrCodeListener = onLoadQrCodeListener
    }




    fun showView() {
        visibility = View.VISIBLE
    }

    fun hideView() {
        // INVISIBLE keeps the view's layout space, so neighbouring views do not shift when it
        // hides.
        visibility = View.INVISIBLE
    }



    interface OnLoadQrCodeListener {
        fun onRetryLoadQrCode()
    }
}
