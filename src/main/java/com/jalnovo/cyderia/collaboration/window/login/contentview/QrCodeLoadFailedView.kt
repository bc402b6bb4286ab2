/*
 * Shows a load-failure panel whose retry button asks the login presenter to reload the QR code.
 * The presenter must be supplied through init before the button is tapped, because the click
 * listener reads it at that moment.
 */
package com.jalnovo.cyderia.collaboration.window.login.contentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnovo.collaboration.R
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter
import kotlinx.android.synthetic.main.layout_login_load_qrcode_failed.view.*

/**
 *@ClassName QrCodeLoadFailedView
 */
class QrCodeLoadFailedView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {
    
    // Set only by init; tapping retry before init has run throws
    // UninitializedPropertyAccessException.
    private lateinit var mUserLoginPresenter: SynevelUserLoginPresenter
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_load_qrcode_failed, this)
        initView()
    }
    
    fun init(presenter: SynevelUserLoginPresenter){
        this.mUserLoginPresenter = presenter
    }
    
    private fun initView() {
        btnRetry.setOnClickListener {
            mUserLoginPresenter.retryLoadQrCode()
        }
    }
    
    fun showView() {
        visibility = View.VISIBLE
    }
    
    fun hideView() {
        // Uses INVISIBLE rather than GONE, so the panel keeps its space in the parent layout while
        // hidden.
        visibility = View.INVISIBLE
    }
    
    
    companion object {
        const val TAG = "QrCodeLoadFailedView"
    }
}
