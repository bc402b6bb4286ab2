/*
 * Shows the settings menu's About page, with the logo, version name, open-source licence link and
 * an upgrade entry, all configured from ConfigManager's about-menu settings. Once the view exists,
 * the fragment fills in the page, registers a broadcast receiver and sets the upgrade notice from
 * its arguments. After that, broadcasts switch the notice between its new-version and idle states.
 * The receiver lives only between onViewCreated and onDestroyView, which is also the span in which
 * the non-null view lookups in the tip methods can succeed.
 */
package com.jalnovo.cyderia.menu.v6.setting.about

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
import com.evrebex.synevel.cyderia.databinding.AboutMenuV6Binding
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.setting.SystemSettingFragmentV6
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager

import kotlin.LazyThreadSafetyMode

/**
 * 关于页面的 V6 版本
 * */
class AboutFragmentV6 : BaseFragment() {

    /**
     * Maps the two upgrade broadcasts onto the notice: a found version shows the red dot, and an
     * auto-upgrade action hides it again. Any other action is ignored.
     */
    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "com.evrebex.synevel.whiteboard.find.version") {
                showNewVersionTips()
            } else if (intent?.action == "com.evrebex.synevel.whiteboard.auto.upgrade") {
                hideNewVersionTips()
            }
        }
    }

    /**
     * Built on the first click of the upgrade entry and reused on later clicks. With no locking,
     * it is assumed to be touched only from the main thread.
     */
    private val mUpgradeFragment by lazy(LazyThreadSafetyMode.NONE) { UpgradeVersionFragmentV6() }

    /**
     * Stays null when the host menu has no SystemSettingFragmentV6, and then the licence click
     * skips clearing its selection.
     */
    private var mSystemSettingFragment: SystemSettingFragmentV6? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = DataBindingUtil.inflate<AboutMenuV6Binding>(
            inflater,
            R.layout.v6_layout_about, container, false
        )
        // Passes the about-menu config into the layout's data binding so the layout can read its
        // icon settings.
        view.iconConfig = ConfigManager.configBean.aboutMenuConfig
        return view.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The lookup and initView both need the view returned by onCreateView, so they run here
        // and not in onCreate.
        mSystemSettingFragment =
            menuOperate?.getMenu(SystemSettingFragmentV6::class.java)
        initView()
        val filter = IntentFilter()
        filter.addAction("com.evrebex.synevel.whiteboard.find.version")
        filter.addAction("com.evrebex.synevel.whiteboard.auto.upgrade")
        context?.registerReceiver(myReceiver, filter)
        setVersionTips()
    }

    private fun setVersionTips() {
        // Missing arguments or a missing key both count as no new version, so the notice starts
        // hidden.
        val hasNewVersion = arguments?.getBoolean("has_new_version", false) ?: false
        if (hasNewVersion) {
            showNewVersionTips()
        } else {
            hideNewVersionTips()
        }
    }

    private fun showNewVersionTips() {
        val tvUpdate = view?.findViewById<TextView>(R.id.tvUpgradeNotice)
        tvUpdate!!.setText(R.string.new_version_title)
        view?.findViewById<ImageView>(R.id.ivUpgradeRedDot)!!.visibility = View.VISIBLE
    }

    private fun hideNewVersionTips() {
        // The notice reads as auto-update only when the config and the upgrade SDK both report
        // auto-upgrade. Otherwise the text is cleared, and the red dot is removed in either case.
        if (ConfigManager.configBean.aboutMenuConfig.autoUpgrade
            && UpgradeServiceSDKManager.isAutoUpgrade()
        ) {
            view?.findViewById<TextView>(R.id.tvUpgradeNotice)!!.setText(R.string.auto_update)
        } else {
            view?.findViewById<TextView>(R.id.tvUpgradeNotice)!!.setText("")
        }
        view?.findViewById<ImageView>(R.id.ivUpgradeRedDot)!!.visibility = View.GONE
    }

    fun initView() {
        // region 设置logo
        if (!TextUtils.isEmpty(ConfigManager.configBean.aboutMenuConfig.aboutLogo)) {
            // An empty or null logo string skips this block, leaving whatever image the layout
            // supplies.
            val bitmapArray = Base64.decode(
                ConfigManager.configBean.aboutMenuConfig.aboutLogo,
                Base64.DEFAULT
            )
            view?.findViewById<ImageView>(R.id.igAboutLogo)!!.setImageBitmap(
                BitmapFactory.decodeByteArray(
                    bitmapArray,
                    0,
                    bitmapArray.size
                )
            )
        }
        // endregion

        // region 设置“开源项目”按钮的点击事件
        view?.findViewById<ConstraintLayout>(R.id.ltOpenSource)!!
            .setOnClickListener {
                // Opens the licence page, closes the second-level menu, clears the settings menu
                // selection and then records the click.
                showOpenSourceLicensesWebView()
                menuOperate?.hideMenu(R.id.main2ndMenu)
                mSystemSettingFragment?.clearSelectButton()
                AnalyzeProxy.onEvent("whiteboard_click_setting_about_license")
            }
        // endregion

        // region 设置“更新版本”按钮的点击事件
        val upgradeLayout = view?.findViewById<ConstraintLayout>(R.id.ltUpdateVersion)
        upgradeLayout!!.setOnClickListener {
            menuOperate?.hideMenu(R.id.main2ndMenu)
            // The second-level menu slot is hidden first and then refilled with the upgrade
            // fragment.
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu, mUpgradeFragment)
            AnalyzeProxy.onEvent("whiteboard_setting_update")
        }
        // endregion

        // region 设置显示版本号
        // CHECKSTYLE IGNORE 1 LINE
        context?.run {

            // Shows the installed versionName of this app's own package.
            view?.findViewById<TextView>(R.id.tvAboutVersion)!!.text =
                packageManager.getPackageInfo(packageName, 0).versionName
        }
        // endregion
    }

    // region 设置开源项目
    /** 使用 webView 打开开源项目页面 */
    private fun showOpenSourceLicensesWebView() {
        try {
            val intent = Intent()
            intent.action = OPEN_WEB_VIEW_ACTION
            val uri =
                Uri.parse((ConfigManager.configBean.aboutMenuConfig.openSourceLicenses))
            intent.data = uri
            // If no activity can handle the view intent, or the URL cannot be used, the exception
            // is logged and the click does nothing.
            startActivity(intent)
        } catch (ignore: Exception) {
            NLog.e(TAG, ignore)
        }
    }

    override fun onDestroyView() {
        // Matches the registration in onViewCreated, so broadcasts stop before the view they
        // update is torn down.
        context?.unregisterReceiver(myReceiver)
        super.onDestroyView()
    }
    // endregion

    companion object AboutFragment {
        /**
         * Log tag used when opening the licence page fails.
         */
        private const val TAG = "AboutFragment"

        // 使用 webView 打开网页的指令
        private const val OPEN_WEB_VIEW_ACTION: String = "android.intent.action.VIEW"
    }
}
