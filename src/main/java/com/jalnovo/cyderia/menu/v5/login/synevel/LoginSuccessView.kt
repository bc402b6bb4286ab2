/*
 * Logged-in panel showing the user's name, a circular avatar, an exit button and a collaboration
 * button. The constructor inflates the layout, wires the clicks and hides the collaboration button
 * when the config flag is off. init must then supply the presenter and the optional collaboration
 * manager before any click. Exiting asks for confirmation through the collaboration service while
 * a session is active; otherwise it logs out directly.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.login.synevel.presenter.SynevelUserLoginPresenter
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.writing.ui.CommonDialog
import kotlinx.android.synthetic.main.layout_login_success.view.*

class LoginSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {
    // Assigned only by init; a click before then throws UninitializedPropertyAccessException.
    private lateinit var mUserLoginPresenter: SynevelUserLoginPresenter
    private var mCollaboratingExitDialog: CommonDialog? = null
    private var mCollManager: CollaborationManager? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_success, this)
        initView()
        if (!ConfigManager.configBean.smallToolConfig.coll) {
            btnCollaborationForLogin.visibility = View.GONE
        }
    }

    fun init(presenter: SynevelUserLoginPresenter, collManager: CollaborationManager?) {
        mUserLoginPresenter = presenter
        mCollManager = collManager
        // This check only disables the button; a false or null result leaves it as it was, and
        // setCollBtnEnable can change it later.
        if (mCollManager?.isCollaborationWindowOpen() == true) {
            btnCollaborationForLogin.isEnabled = false
        }
    }

    private fun initView() {
        btnExitLogin.setOnClickListener {
            // A null manager counts as not collaborating, so exit goes straight to the presenter.
            if (mCollManager?.isCollaborating() == true) {
                showExitCollaborationDialog()
            } else {
                mUserLoginPresenter.exitLogin()
            }
        }

        btnCollaborationForLogin.setOnClickListener {
            mUserLoginPresenter.openCollaboration()
        }

        // Run from the constructor, mCollManager is still null here, so the button stays enabled
        // until init repeats this check.
        if (mCollManager?.isCollaborationWindowOpen() == true) {
            btnCollaborationForLogin.isEnabled = false
        }
    }

    fun showView(userAvatar: String?, userName: String?) {
        visibility = VISIBLE
        loadUserInfo(userAvatar, userName)
    }

    fun hideView() {
        // INVISIBLE keeps the panel's layout space, unlike LoadingView, which uses GONE.
        visibility = INVISIBLE
    }

    // The name is set at once, and the avatar arrives later from Glide. If the load fails,
    // onResourceReady never runs and the image view keeps its previous content.
    private fun loadUserInfo(userAvatarUrl: String?, userName: String?) {
        tvUserName.text = userName
        Glide.with(context)
            .asBitmap()
            .load(userAvatarUrl)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val drawable = RoundedBitmapDrawableFactory.create(resources, resource)
                    drawable.isCircular = true
                    drawable.setAntiAlias(true)
                    ivUserAvatar.setImageDrawable(drawable)
                }
            })
    }

    private fun showExitCollaborationDialog() {
        // The service is looked up by route path. The safe cast gives null if nothing of that type
        // is registered, and in that case the error is logged and no dialog appears.
        val collaborationSDK = ARouter.getInstance().build("/collaboration/service").navigation() as? ICollaborationSDK
        if (collaborationSDK == null) {
            NLog.e(TAG, "showExitCollaborationDialog: collaborationSDK == null")
        }
        // Only the second callback exits login; the first does nothing.
        collaborationSDK?.showCollaboratingExitDialog(context, {}, { mUserLoginPresenter.exitLogin() })
    }

    // Lets the owner turn the collaboration button on or off after setup; each call is logged.
    fun setCollBtnEnable(enable: Boolean) {
        NLog.d(TAG, "collaboration enable: $enable")
        btnCollaborationForLogin.isEnabled = enable
    }

    companion object {
        private const val TAG = "LoginSuccessView"
    }
}
