/*
 * Shows the signed-in user's name and avatar, with a button that asks the presenter to exit login.
 * The constructor inflates the layout and wires the exit listener, but the presenter arrives later
 * through init. init must therefore run before the button is clicked. showView makes the panel
 * visible and fills in the name and avatar: a null avatar URL uses a bundled drawable, and any
 * other URL is loaded by Glide in the background and drawn as a circle.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.third.presenter.UserLoginPresenter

class LoginSuccessView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {
    /**
     * Set only by init; the exit listener reads it, so a click before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mUserLoginPresenter: UserLoginPresenter
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_success, this)
        initView()
        // Hidden right after inflation, and nothing in this class shows it again.
        findViewById<ImageView>(R.id.btnCollaborationForLogin).visibility = GONE
    }

    fun init(presenter: UserLoginPresenter) {
        mUserLoginPresenter = presenter
    }

    fun initView() {
        findViewById<Button>(R.id.btnExitLogin).setOnClickListener {
            mUserLoginPresenter.exitLogin()
        }
    }

    fun showView(userAvatar: String?, userName: String?) {
        visibility = View.VISIBLE
        loadUserInfo(userAvatar, userName)
    }

    fun hideView() {
        // INVISIBLE rather than GONE, so the panel keeps its layout space while hidden.
        visibility = View.INVISIBLE
    }

    private fun loadUserInfo(userAvatarUrl: String?, userName: String?) {
        findViewById<TextView>(R.id.tvUserName).text = userName
        if (userAvatarUrl == null) {
            findViewById<ImageView>(R.id.ivUserAvatar)
                .setImageResource(R.drawable.login_cloud_user_head_image_selector)
        } else {
            // The image is set only in the success callback, after showView has returned; if the
            // load fails, the ImageView keeps what it showed before.
            Glide.with(context)
                .asBitmap()
                .load(userAvatarUrl)
                .into(object : SimpleTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        val roudBitmapDrawable =
                            RoundedBitmapDrawableFactory.create(resources, resource)
                        // A circular drawable is clipped to a circle whose diameter is the
                        // bitmap's shorter side.
                        roudBitmapDrawable.isCircular = true
                        roudBitmapDrawable.setAntiAlias(true)
                        findViewById<ImageView>(R.id.ivUserAvatar).setImageDrawable(
                            roudBitmapDrawable
                        )
                    }
                })
        }

    }
}
