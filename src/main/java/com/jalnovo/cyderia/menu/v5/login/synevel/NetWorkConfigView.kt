/*
 * Inflates the network_config_view layout into this ConstraintLayout and wires its one button to
 * open the system Ethernet settings through SettingUtil; the login fragment toggles it with
 * showView and hideView.
 */
package com.jalnovo.cyderia.menu.v5.login.synevel

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrebex.dss.business.SettingUtil
import com.evrebex.synevel.cyderia.R

class NetWorkConfigView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {


    init {
        LayoutInflater.from(context).inflate(R.layout.network_config_view, this)
        initView()
    }

    fun initView() {
        findViewById<Button>(R.id.btnNetWorkConfig).setOnClickListener {
            SettingUtil.startEthernetSettings(context)
        }
    }

    fun showView() {
        visibility = View.VISIBLE
    }

    fun hideView() {
        // GONE rather than INVISIBLE, so the panel also gives up its layout space.
        visibility = View.GONE
    }
}
