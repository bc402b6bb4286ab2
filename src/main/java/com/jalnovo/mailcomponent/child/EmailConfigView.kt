/*
 * Shows a panel saying email cannot be sent, because there is either no network or no mail account
 * configured, and offers a button that opens the matching system settings. showNoNetworkView and
 * showNoEmailConfigView each set the icon, tip and button label together. The click handler later
 * picks the settings screen by comparing the button's current label with the same string
 * resources, so the label acts as the panel's state. hide collapses the panel with GONE.
 */
package com.jalnovo.mailcomponent.child

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.evrebex.dss.business.SettingUtil
import com.evrebex.library.R
import com.jalnovo.mailcomponent.EmailPresenter
import kotlinx.android.synthetic.main.email_config_layout.view.*

class EmailConfigView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private var mEmailPresenter: EmailPresenter? = null
    // Optional hook that the host sets to hear about button clicks.
    var onGotoSettingClickListener: OnClickListener? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.email_config_layout, this)
        initView()
    }

    fun init(emailPresenter: EmailPresenter) {
        mEmailPresenter = emailPresenter
    }

    private fun initView() {
        btnConfig.setOnClickListener {
            // If the label matches neither string, no settings screen opens, but the external
            // listener still runs.
            when (btnConfig.text) {
                resources.getString(R.string.email_config_go_to_mail_config) -> {
                    // 跳转到邮件设置
                    SettingUtil.startMailSettings(context)
                }

                resources.getString(R.string.email_config_go_to_network_config) -> {
                    // 跳转到网络设置
                    SettingUtil.startEthernetSettings(context)
                }
            }
            // Called on every click, after any settings screen is launched.
            onGotoSettingClickListener?.onClick(it)
        }
    }

    fun showNoNetworkView() {
        visibility = View.VISIBLE
        ivConfigIcon.setImageResource(R.drawable.email_network_config_ic_dark)
        tvConfigTips.text = resources.getString(R.string.email_config_no_network)
        btnConfig.text = resources.getString(R.string.email_config_go_to_network_config)
    }

    fun showNoEmailConfigView() {
        visibility = View.VISIBLE
        ivConfigIcon.setImageResource(R.drawable.email_config_mail_ic_dark)
        tvConfigTips.text = resources.getString(R.string.email_config_no_mail_config)
        btnConfig.text = resources.getString(R.string.email_config_go_to_mail_config)
    }

    fun hide() {
        visibility = View.GONE
    }
}
