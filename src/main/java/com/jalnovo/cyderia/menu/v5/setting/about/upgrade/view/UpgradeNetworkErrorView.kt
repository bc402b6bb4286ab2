/*
 * A panel that inflates the upgrade network-error layout and offers two buttons. The retry button
 * asks the presenter for reCheckVersion, and the network-config button opens ethernet settings
 * through SettingUtil. Views are inflated and wired in the constructor, and the presenter arrives
 * later through init.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.business.SettingUtil
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.UpgradeVersionPresenter

class UpgradeNetworkErrorView @JvmOverloads constructor(mContext: Context, mAttrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(mContext, mAttrs, defStyleAttr),View.OnClickListener {


    private var mPresenter: UpgradeVersionPresenter? = null
    private val mView:View

    private lateinit var btnRetry: Button
    private lateinit var btnConfigNetwork: Button


    init {
        mView  = LayoutInflater.from(mContext).inflate(R.layout.upgrade_network_error_layout,this)
        initView()
        // initListener relies on the lateinit buttons that initView sets, so it must run second.
        initListener()
    }

    /**
     * initView
     */
    private fun initView() {
        btnRetry = mView.findViewById(R.id.btnRetryCheck)
        btnConfigNetwork = mView.findViewById(R.id.btnUpgradeNetConfig)
    }

    /**
     * 点击事件
     */
    private fun initListener() {
         btnRetry.setOnClickListener(this)
         btnConfigNetwork.setOnClickListener(this)
    }

    fun init(presenter: UpgradeVersionPresenter) {
        mPresenter = presenter
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnRetryCheck ->{
               mPresenter?.reCheckVersion()
            }

            R.id.btnUpgradeNetConfig -> {
                // 跳转设置
                SettingUtil.startEthernetSettings(v.context)
            }
        }
    }
}
