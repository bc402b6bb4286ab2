/*
 * Inflates a drive-choice layout with two image buttons and passes each tap to a
 * UserLoginPresenter as an integer drive type. The presenter must be supplied through init before
 * any tap, because mUserLoginPresenter is lateinit and an earlier click throws
 * UninitializedPropertyAccessException.
 */
package com.jalnovo.cyderia.menu.v6.login

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.RelativeLayout
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.third.presenter.UserLoginPresenter

class DriveChooseViewV6 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : RelativeLayout(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "DriveChooseView"
    }

    private lateinit var mUserLoginPresenter: UserLoginPresenter

    /**
     * 初始化
     */
    init {
        // Inflating with this view as root attaches the children directly, so the findViewById
        // calls in initListener, which runs afterwards, can find the buttons.
        LayoutInflater.from(context).inflate(R.layout.v6_choose_drive_layout, this)
        initListener()
    }

    fun init(presenter: UserLoginPresenter) {
        mUserLoginPresenter = presenter
    }

    /**
     * 初始化点击事件
     */
    private fun initListener() {
        // 0: Google Drive, 1: OneDrive
        findViewById<ImageView>(R.id.ivGoogleDrive).setOnClickListener {
            showWebViewDialog(0)
        }
        findViewById<ImageView>(R.id.ivOneDrive).setOnClickListener {
            showWebViewDialog(1)
        }
    }

    /**
     * 弹出网页
     */
    private fun showWebViewDialog(driveType: Int) {
        // Only hands the value from the click handlers to the presenter.
        mUserLoginPresenter.chooseDrive(driveType)
    }
}
