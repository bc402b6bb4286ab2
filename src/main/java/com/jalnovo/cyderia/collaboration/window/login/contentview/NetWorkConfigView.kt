/*
 * Offers a button that opens the device's Ethernet settings through SettingUtil. The view toggles
 * its own visibility between shown and removed from the layout.
 */
package com.jalnovo.cyderia.collaboration.window.login.contentview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.business.SettingUtil
import com.jalnovo.collaboration.R
import kotlinx.android.synthetic.main.layout_login_network_config_view.view.*

/**
 *@ClassName NetWorkConfigView
 */
class NetWorkConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    
    init {
        LayoutInflater.from(context).inflate(R.layout.layout_login_network_config_view, this)
        // The listener is attached during construction, so the button works as soon as the view is
        // inflated; calling initView again only replaces the listener.
        initView()
    }
    
    fun initView(){
        btnNetWorkConfig.setOnClickListener {
            SettingUtil.startEthernetSettings(context)
        }
    }
    
    
    fun showView(){
        visibility = View.VISIBLE
    }
    
    fun hideView(){
        visibility = View.GONE
    }
}
