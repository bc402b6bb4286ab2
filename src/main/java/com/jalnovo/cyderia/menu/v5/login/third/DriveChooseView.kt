/*
 * Offers two image buttons for choosing a drive and passes the choice to the login presenter as an
 * integer type. The presenter is supplied through init after construction and must be set before
 * either image is tapped.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.third.presenter.UserLoginPresenter

class DriveChooseView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DriveChooseView"
    }


    private lateinit var mUserLoginPresenter: UserLoginPresenter


    init {
        LayoutInflater.from(context).inflate(R.layout.choose_drive_layout, this)
        initListener()
    }


    fun init(presenter: UserLoginPresenter) {
        this.mUserLoginPresenter = presenter
    }


    private fun initListener() {
        // ivGoogleDrive sends type 0 and ivOneDrive sends type 1; what each number means is
        // decided by the presenter's chooseDrive.
        findViewById<ImageView>(R.id.ivGoogleDrive).setOnClickListener {
            showWebViewDialog(0)
        }
        findViewById<ImageView>(R.id.ivOneDrive).setOnClickListener {
            showWebViewDialog(1)
        }

    }


    private fun showWebViewDialog(driveType: Int) {

        // The type is only forwarded here.
        mUserLoginPresenter.chooseDrive(driveType)
    }
}
