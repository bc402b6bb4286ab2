/*
 * Shows a loading layout with a looping Lottie animation while a new version is being checked, and
 * hides it again afterwards.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.evrebex.synevel.cyderia.R

/**
 * 功能描述：当前正在检查新版本视图
 */

class VersionCheckingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.check_loading_layout, this)
    }

    fun showView() {
        this.visibility = View.VISIBLE
        // The repeat count is set to infinite before play starts, so the animation keeps looping
        // until hideView cancels it.
        findViewById<LottieAnimationView>(R.id.avCheckUpdate).repeatCount = LottieDrawable.INFINITE
        findViewById<LottieAnimationView>(R.id.avCheckUpdate).playAnimation()
    }

    fun hideView() {
        // INVISIBLE keeps the view's layout space, and the animation is cancelled only if it is
        // still running.
        this.visibility = View.INVISIBLE
        if (findViewById<LottieAnimationView>(R.id.avCheckUpdate).isAnimating()) {
            findViewById<LottieAnimationView>(R.id.avCheckUpdate).cancelAnimation()
        }
    }
}
