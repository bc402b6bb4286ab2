/*
 * Shows the about page of the settings menu. The layout is bound to the about-menu config, and
 * initView then sets the logo, the app version and two clickable rows. A broadcast receiver keeps
 * the upgrade notice in step with the upgrade service. The notice starts from the has_new_version
 * argument and is then switched by find-version or auto-upgrade broadcasts. The receiver is
 * registered in onViewCreated and unregistered in onDestroyView.
 */
package com.jalnovo.cyderia.menu.v5.setting.about

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.AboutMenuBinding
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.SystemSettingFragment
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.UpgradeVersionFragment
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager
import kotlin.LazyThreadSafetyMode

/**
 * 关于界面
 */
class AboutFragment : BaseFragment() {

    companion object {
        /**
         * This is the same string as the platform's standard view action, so the licence URI opens
         * in whatever app handles it.
         */
        private const val OPEN_WEB_VIEW_ACTION = "android.intent.action.VIEW"
        private const val TAG = "AboutFragment"
    }

    /**
     * Created on the first tap of the update row and reused on later taps; NONE skips locking, and
     * it is only read from click handlers.
     */
    private val mUpgradeFragment : UpgradeVersionFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        UpgradeVersionFragment()
    }

    private var mSystemSettingFragment: SystemSettingFragment? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = DataBindingUtil.inflate<AboutMenuBinding>(inflater, R.layout.layout_about, container, false)
        binding.iconConfig = ConfigManager.configBean.aboutMenuConfig
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Looked up once per view. It is null if menuOperate is null or returns nothing, and then
        // the licence click just skips clearing the selection.
        mSystemSettingFragment = menuOperate?.getMenu(SystemSettingFragment::class.java)
        initView()
        val intentFilter = IntentFilter().apply {
            addAction("com.evrebex.synevel.whiteboard.find.version")
            addAction("com.evrebex.synevel.whiteboard.auto.upgrade")
        }
        // Balanced by the unregister in onDestroyView; without it the receiver would stay
        // registered after the view is gone.
        context?.registerReceiver(myReceiver, intentFilter)
        // Sets the initial notice state, which later broadcasts may override.
        setVersionTips()
    }


    /**
     * 更新版本信息提示
     */
    private fun setVersionTips() {
        val args = arguments
        // Missing arguments or a missing key both count as false, so the notice is hidden by
        // default.
        if (args?.getBoolean("has_new_version", false) == true) {
            showNewVersionTips()
        } else {
            hideNewVersionTips()
        }
    }

    private fun showNewVersionTips() {
        view!!.findViewById<TextView>(R.id.tvUpgradeNotice).setText(R.string.new_version_title)
        view!!.findViewById<ImageView>(R.id.ivUpgradeRedDot).visibility = View.VISIBLE
    }

    private fun hideNewVersionTips() {
        // The auto-update label needs both the config flag and the SDK's current auto-upgrade
        // state; if either is off, the label is cleared.
        if (ConfigManager.configBean.aboutMenuConfig.autoUpgrade
            && UpgradeServiceSDKManager.isAutoUpgrade()) {
            view!!.findViewById<TextView>(R.id.tvUpgradeNotice).setText(R.string.auto_update)
        } else {
            view!!.findViewById<TextView>(R.id.tvUpgradeNotice).setText("")
        }
        // The red dot is hidden in both branches, so only showNewVersionTips makes it visible.
        view!!.findViewById<ImageView>(R.id.ivUpgradeRedDot).visibility = View.GONE
    }


    fun initView() {
        val aboutLogoUrl = ConfigManager.configBean.aboutMenuConfig.aboutLogo
        // The logo config holds Base64-encoded image bytes; when the value is empty, the layout's
        // default image stays.
        if (!TextUtils.isEmpty(aboutLogoUrl)) {
            var decode = Base64.decode(aboutLogoUrl, Base64.DEFAULT);
            val bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.size)
            view!!.findViewById<ImageView>(R.id.igAboutLogo).setImageBitmap(bitmap)
        }

        // Opening the licences also closes the second-level menu and clears the settings button
        // selection, then logs an analytics event.
        view!!.findViewById<ConstraintLayout>(R.id.ltOpenSource).setOnClickListener {
            showOpenSourceLicensesWebView()
            menuOperate?.hideMenu(R.id.system2ndLevelMenu)
            mSystemSettingFragment?.clearSelectButton()
            AnalyzeProxy.onEvent("whiteboard_click_setting_about_license")
        }

        view!!.findViewById<ConstraintLayout>(R.id.ltUpdateVersion).setOnClickListener{
            menuOperate?.hideMenu(R.id.system2ndLevelMenu)
            // The second-level menu is hidden first, then shown again holding the upgrade
            // fragment.
            toolBoardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu ,mUpgradeFragment)
        }

        context?.let {
            // Flags of 0 ask only for basic package info, which is enough to read this app's
            // versionName.
            val packageInfo = it.packageManager.getPackageInfo(it.packageName, 0)
            view!!.findViewById<TextView>(R.id.tvAboutVersion).setText(packageInfo.versionName)
        }
    }

    private fun showOpenSourceLicensesWebView() {
        try {
            val intent = Intent()
            intent.action = OPEN_WEB_VIEW_ACTION
            intent.data = Uri.parse(ConfigManager.configBean.aboutMenuConfig.openSourceLicenses)
            startActivity(intent)
        } catch (e: Exception) {
            NLog.e(TAG, e)
        }
    }


    private val myReceiver: BroadcastReceiver = object: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Unknown actions and a null intent fall through and do nothing.
            when(intent?.action) {
                "com.evrebex.synevel.whiteboard.find.version" -> {
                    showNewVersionTips()
                }

                "com.evrebex.synevel.whiteboard.auto.upgrade" -> {
                    hideNewVersionTips()
                }
            }
        }
    }



    override fun onDestroyView() {
        // Unregistered before super, pairing with the registration in onViewCreated.
        context?.unregisterReceiver(myReceiver)
        super.onDestroyView()
    }


}
