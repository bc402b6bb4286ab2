/*
 * Shows a looping loading animation with optional tip text. showView makes the view visible and
 * starts the loop, and hideView stops the animation before hiding the view. setLoadingTips reveals
 * and fills the tip label on its own, without touching the animation.
 */
package com.jalnovo.cyderia.collaboration.window.login.contentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import com.jalnovo.collaboration.R
import kotlinx.android.synthetic.main.layout_collaboration_loading_animation.view.*

/**
 *@ClassName CollaborationLoadingView
 */
class CollaborationLoadingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr){
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_collaboration_loading_animation, this)
    }
    
    
    fun showView(){
        visibility = View.VISIBLE
        playLoadingAnimation()
    }
    
    fun hideView(){
        cancelLoadingAnimation()
        visibility = View.GONE
    }
    
    fun setLoadingTips(text: String){
        tvLoadingText.visibility = View.VISIBLE
        tvLoadingText.text = text
    }
    
    
    private fun playLoadingAnimation(){
        lotView.playAnimation()
        // Clearing old listeners first keeps repeated showView calls from stacking several restart
        // listeners on the animation.
        lotView.removeAllUpdateListeners()
        lotView.addAnimatorUpdateListener { 
            // restart once three quarters of the animation have played
            if ((it.animatedValue as Float) > 0.75f){
                lotView.playAnimation()
            }
        }
    }
    
    private fun cancelLoadingAnimation(){
        // Cancels only while running, so calling hideView on an idle view leaves the animation
        // alone.
        if (lotView.isAnimating){
            lotView.cancelAnimation()
        }
    }
}
