/*
 * Panel shown when there is no network; its button opens the system Ethernet settings through
 * SettingUtil. The layout and listener are set up in the constructor, so no init call is needed.
 * show and hide switch between VISIBLE and GONE, so a hidden panel gives up its layout space.
 */
package com.jalnovo.cyderia.menu.v5.login.third

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrebex.dss.business.SettingUtil
import com.evrebex.synevel.cyderia.R

class NetWorkConfigView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        LayoutInflater.from(context).inflate(R.layout.network_config_view_layout, this)
        initView()
    }

    fun initView() {
        findViewById<Button>(R.id.btnNetWorkConfig)
            .setOnClickListener {
                SettingUtil.startEthernetSettings(context)
            }
    }

    fun show() {
        visibility = VISIBLE
    }

    fun hide() {
        visibility = GONE
    }
}
