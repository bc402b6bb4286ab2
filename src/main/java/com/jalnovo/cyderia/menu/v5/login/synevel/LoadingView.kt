/*
 * Overlay view that inflates the loading layout and loops its animation while shown; showView
 * starts the loop and hideView stops it before hiding.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.RelativeLayout
import com.evrebex.synevel.cyderia.R
import kotlinx.android.synthetic.main.layout_loading_animation.view.*

class LoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : RelativeLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_loading_animation, this)
    }

    fun showView() {
        visibility = VISIBLE
        playLoadingAnimation()
    }

    // The animation is cancelled before the view goes GONE so the replay listener stops restarting
    // it.
    fun hideView() {
        cancelLoadingAnimation()
        visibility = GONE
    }

    private fun playLoadingAnimation() {
        loginLoadingView.playAnimation()
        // Replay once the animation has passed three quarters of its progress
        loginLoadingView.removeAllUpdateListeners()
        loginLoadingView.addAnimatorUpdateListener {
            if (it.animatedValue as Float > 0.75F) {
                playLoadingAnimation()
            }
        }
    }

    private fun cancelLoadingAnimation() {
        // Cancel is only called while the animation is running.
        if (loginLoadingView.isAnimating) {
            loginLoadingView.cancelAnimation()
        }
    }
}
