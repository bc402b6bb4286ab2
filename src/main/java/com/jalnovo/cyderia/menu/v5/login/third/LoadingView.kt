/*
 * Shows a looping Lottie loading animation with a button that asks the login presenter to cancel
 * login. showView makes the view visible and starts the loop, and hideView stops playback before
 * hiding. The presenter comes through init and must be set before the cancel button is tapped.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import com.airbnb.lottie.LottieAnimationView
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.third.presenter.UserLoginPresenter

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0): RelativeLayout(context, attrs, defStyleAttr) {


    private lateinit var mUserLoginPresenter: UserLoginPresenter



    init {

        LayoutInflater.from(context).inflate(R.layout.layout_third_login_loading_animation, this)


        initClickListener()
    }


    fun init (presenter: UserLoginPresenter) {
        this.mUserLoginPresenter = presenter
    }

    private fun initClickListener() {
        findViewById<Button>(R.id.btnCancelLogin).setOnClickListener {
            mUserLoginPresenter.cancelLogin()
        }
    }



    fun showView() {
        visibility = View.VISIBLE
        playLoadingAnimation()
    }

    fun hideView() {
        // Cancelling first ends the restart loop, since the update listener restarts playback by
        // itself and would otherwise keep running while the view is hidden.
        cancelLoadingAnimation()
        visibility = View.GONE
    }

    /**
     * Each call starts playback and replaces any earlier update listener with a single new one.
     */
    private fun playLoadingAnimation() {
        findViewById<LottieAnimationView>(R.id.loginLoadingView).removeAllUpdateListeners()
        findViewById<LottieAnimationView>(R.id.loginLoadingView).playAnimation()
        findViewById<LottieAnimationView>(R.id.loginLoadingView).addAnimatorUpdateListener {
            val value = it.animatedValue as Float
            // restart once three quarters of the animation have played
            if(value > 0.75) {
                // This call is made from inside the listener, so the loop keeps going on its own
                // until cancelLoadingAnimation stops playback.
                playLoadingAnimation()
            }
        }
    }

    private fun cancelLoadingAnimation() {
        // Because of the isAnimating check, calling hideView when nothing is playing skips
        // cancelAnimation.
        if(findViewById<LottieAnimationView>(R.id.loginLoadingView).isAnimating) {
            findViewById<LottieAnimationView>(R.id.loginLoadingView).cancelAnimation()
        }
    }
}
