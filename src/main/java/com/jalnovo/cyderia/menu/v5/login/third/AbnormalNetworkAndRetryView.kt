/*
 * Shows a network error message with a retry button that asks the login presenter to retry the
 * login. The container and the button are looked up right after inflation in the constructor, but
 * the presenter comes later through init, which must be called before the button is tapped.
 * showView and hideView change only the ltRetry container, not this view's own visibility.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.third.presenter.UserLoginPresenter

class AbnormalNetworkAndRetryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {


    companion object {
        const val TAG = "AbnormalNetworkAndRetryView"
    }


    private lateinit var mUserLoginPresenter: UserLoginPresenter
    private val ltLoginFiled: RelativeLayout
    private val btnRetryLoadQrCode: Button


    init {
        LayoutInflater.from(context).inflate(R.layout.network_exception_and_back, this)
        // These lookups must follow the inflate call, since the ids exist only in the inflated
        // layout.
        ltLoginFiled = findViewById(R.id.ltRetry)
        btnRetryLoadQrCode = findViewById(R.id.btnRetry)
        initListener()
    }

    fun init(presenter: UserLoginPresenter) {
        this.mUserLoginPresenter = presenter
    }

    private fun initListener() {
        btnRetryLoadQrCode.setOnClickListener {
            mUserLoginPresenter.retryLogin()
        }
    }



    fun showView() {
        ltLoginFiled.visibility = View.VISIBLE
    }


    fun hideView() {
        ltLoginFiled.visibility = View.INVISIBLE
    }

}
