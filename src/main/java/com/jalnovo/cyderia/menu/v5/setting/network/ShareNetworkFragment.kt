/*
 * Lets the user pick LAN or public network mode for sharing, and keeps ShareUtil's mode and
 * ConfigManager.shareNetworkConfig in step with the two radio buttons. onViewCreated calls
 * initView, which attaches click and check listeners, applies a forced-LAN setting, then restores
 * the saved choice or the product default. Each selection that turns a button on writes both
 * ShareUtil.setLanMode and isPublicNetwork. When the fragment is shown again, the buttons are
 * re-synced from ShareUtil.isLanShare. When it is hidden, an analytics event records the chosen
 * mode.
 */
package com.jalnovo.cyderia.menu.v5.setting.network

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton

import androidx.constraintlayout.widget.ConstraintLayout

import com.evrebex.dss.business.PlatformUtil
import com.evrebex.dss.business.ShareUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager

class ShareNetworkFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_share_network_config, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView looks up views through this.view, which is only set once onCreateView has
        // returned, so it has to run here and not earlier.
        initView()

        // 非大屏平台隐藏局域网模式
        if (!PlatformUtil.isBoardPlatform()) {
            this.view?.findViewById<ConstraintLayout>(R.id.clLanMode)?.visibility = View.GONE
            this.view?.findViewById<View>(R.id.line2)?.visibility = View.GONE
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            // Setting isChecked here fires the check listeners attached in initView, so re-syncing
            // the buttons also writes the mode back into ShareUtil and the config.
            if (ShareUtil.isLanShare) {
                this.view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
            } else {
                this.view?.findViewById<RadioButton>(R.id.rbPublicMode)?.isChecked = true
            }
        } else {
            // The LAN button's checked state is mapped to the event value: checked gives
            // "localareanetwork", otherwise "publicnet".
            val netSate =
                if (this.view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked!!) "localareanetwork" else "publicnet"
            AnalyzeProxy.onEvent(
                "whiteboard_close_setting_network",
                EventValue.getOneMap("net", netSate)
            )
        }
    }

    fun initView() {

        // The listeners are not attached yet at this point, so the forced LAN mode is written
        // directly into ShareUtil and the config instead of through them.
        val alwaysQrCodeLanMode =
            ConfigManager.configBean.shareConfig.alwaysQrCodeLanMode
        if (alwaysQrCodeLanMode){
            NLog.i("ShareNetworkFragment", "always qr code lan mode")
            this.view?.findViewById<ConstraintLayout>(R.id.clPublicMode)?.visibility = View.GONE
            this.view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
            ShareUtil.setLanMode(true)
            setNetworkConfig(false)
        }

        // RadioButton相关点击事件
        this.view?.findViewById<ConstraintLayout>(R.id.clLanMode)?.setOnClickListener {
            this.view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
        }
        this.view?.findViewById<ConstraintLayout>(R.id.clPublicMode)?.setOnClickListener {
            this.view?.findViewById<RadioButton>(R.id.rbPublicMode)?.isChecked = true
        }
        // Each listener unchecks the other button, so only one stays checked. Unchecking fires the
        // other listener with isCheck false, which does nothing, so the mode is written only once
        // per change.
        view?.findViewById<RadioButton>(R.id.rbLanMode)
            ?.setOnCheckedChangeListener { _, isCheck ->
                if (isCheck) {
                    this.view?.findViewById<RadioButton>(R.id.rbPublicMode)?.isChecked = false
                    ShareUtil.setLanMode(true)
                    setNetworkConfig(false)
                }
            }
        view?.findViewById<RadioButton>(R.id.rbPublicMode)
            ?.setOnCheckedChangeListener { _, isCheck ->
                if (isCheck) {
                    this.view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = false
                    ShareUtil.setLanMode(false)
                    setNetworkConfig(true)
                }
            }

        // 根据用户上一次设置（如无设置按照产品配置）
        if (ConfigManager.shareNetworkConfig.isPublicNetwork == null) {
            val isPublic = ConfigManager.configBean.settingMenuConfig.defaultPubNetwork
            NLog.d("ShareNetworkFragment", isPublic.toString())
            if (!isPublic) {
                view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
                ShareUtil.setLanMode(true)
                setNetworkConfig(false)
            } else {
                view?.findViewById<RadioButton>(R.id.rbPublicMode)?.isChecked = true
                ShareUtil.setLanMode(false)
                setNetworkConfig(true)
            }
        }
        // Checking a button that is already checked does not change its state, so the listeners
        // fire here only when the restored mode differs from the current selection.
        val isPublicMode = ConfigManager.shareNetworkConfig.isPublicNetwork
        if(isPublicMode!=null){
            if (isPublicMode) {
                view?.findViewById<RadioButton>(R.id.rbPublicMode)?.isChecked = true
            } else {
                view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
            }
        }else{
            view?.findViewById<RadioButton>(R.id.rbLanMode)?.isChecked = true
        }
    }

    private fun setNetworkConfig(isPublic: Boolean) {
        // apply changes the current config object and then assigns it back through the property,
        // so ConfigManager's setter runs as well.
        ConfigManager.shareNetworkConfig = ConfigManager.shareNetworkConfig.apply {
            isPublicNetwork = isPublic
        }
    }

}
