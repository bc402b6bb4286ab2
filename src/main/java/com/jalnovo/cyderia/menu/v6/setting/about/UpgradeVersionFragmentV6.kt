/*
 * A settings page that runs an app version check and shows the result in one of six status panels.
 * It also offers an auto-upgrade switch and shows a dialog with upgrade progress. The fragment is
 * the view side of UpgradeVersionPresenter: initView creates the presenter and starts a check, and
 * the presenter then calls the show and hide methods here as results and progress arrive. Each
 * show method hides the other panels through hideOtherViewsExceptId, so one status panel is
 * visible at a time. mPresenter is lateinit and is assigned in initView, which runs from
 * onViewCreated, so the switch handler and onDestroy depend on that call having happened first.
 */
package com.jalnovo.cyderia.menu.v6.setting.about

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch

import androidx.databinding.DataBindingUtil

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.UpgradeVersionV6Binding
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.IUpgradeVersionContract
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.UpgradeVersionPresenter
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AlreadyNewestVersionView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AutoUpgradeView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.FoundNewVersionView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.RestartUpgradeView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeDialog
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeNetworkErrorView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.VersionCheckingView
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager

/**
 * Implements the contract view and handles both the back-button click and the auto-upgrade switch.
 */
class UpgradeVersionFragmentV6 : BaseFragment(), IUpgradeVersionContract.View,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    private lateinit var mPresenter: UpgradeVersionPresenter

    private var mUpgradeDialog: UpgradeDialog? = null
    /**
     * Overrides the contract's property; while it is true, checkVersionInfo does not start a new
     * check. It starts false and the switch handler below sets it.
     */
    override var isAutoUpdate = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<UpgradeVersionV6Binding>(
            inflater,
            R.layout.v6_upgrade_layout,
            container,
            false
        )
        // Gives the layout's binding expressions the about-menu config and the upgrade SDK manager
        // object.
        binding.aboutConfig = ConfigManager.configBean.aboutMenuConfig
        binding.upgradeServiceSDK = UpgradeServiceSDKManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivVersionBack -> backAboutView()
        }
    }


    /**
     * Turning the switch on saves the setting through the presenter, shows the auto-upgrade panel,
     * broadcasts the change and logs "on". Turning it off hides that panel, saves the setting,
     * broadcasts, starts a fresh version check and logs "off".
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switchAutoUpdate -> {
                if (isChecked) {
                    isAutoUpdate = true
                    mPresenter.setAutoUpgrade(isAutoUpdate)
                    showAutoUpgreadeView()
                    // Notify that the auto-upgrade setting changed
                    val intent = Intent("com.evrebex.synevel.whiteboard.auto.upgrade")
                    context?.sendBroadcast(intent)
                    AnalyzeProxy.onEvent("whiteboard_close_setting_update", EventValue.getOneMap("update", "on"))
                } else if (!isChecked) {
                    // This must be set false before checkVersionInfo below; otherwise that
                    // method's guard would skip the check.
                    isAutoUpdate = false
                    hideAutoUpgradeView()
                    mPresenter.setAutoUpgrade(isAutoUpdate)
                    val intent = Intent("com.evrebex.synevel.whiteboard.auto.upgrade")
                    context?.sendBroadcast(intent)
                    checkVersionInfo()
                    AnalyzeProxy.onEvent("whiteboard_close_setting_update", EventValue.getOneMap("update", "off"))
                }
            }
        }
    }

    private fun initView() {
        val autoUpgrade = ConfigManager.configBean.aboutMenuConfig.autoUpgrade

        // The listener is attached only when the config enables auto-upgrade, so otherwise
        // toggling the switch never reaches onCheckedChanged.
        if (autoUpgrade) {
            requireView().findViewById<Switch>(R.id.switchAutoUpdate)
                .setOnCheckedChangeListener(this)
        }

        mUpgradeDialog = createUpgradeWindow()
        // The presenter must exist before checkVersionInfo and the init calls below, because all
        // of them use it.
        mPresenter = UpgradeVersionPresenter(this, requireContext())
        checkVersionInfo()
        requireView().findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView).init(mPresenter)
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView).init(mPresenter)
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView).init(mPresenter)
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView).init(mPresenter)
        requireView().findViewById<ImageView>(R.id.ivVersionBack).setOnClickListener(this)
    }

    /**
     * Shows the checking panel before it asks the presenter, so the user sees that a check is
     * running. The presenter's later call to a show method then replaces that panel.
     */
    private fun checkVersionInfo() {
        if (!isAutoUpdate){
            showVersionCheckingView()
            mPresenter.checkVersion()
        }
    }

    override fun showFoundNewVersionView(versionName: String, updateDesc: String) {
        requireView().findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView).showView(versionName, updateDesc)
        hideOtherViewsExceptId(R.id.ltFoundNewVersionView)
    }

    override fun hideFoundNewVersionView() {
        requireView().findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView).hideView()
    }

    override fun showAlreadyNewestVersionView(versionName: String) {
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView).showView(versionName)
        hideOtherViewsExceptId(R.id.ltAlreadyNewVersionView)
    }

    override fun hideAlreadyNewestVersionView() {
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView).hideView()
    }

    /**
     * In the restart state the auto-upgrade row and its split line are hidden too.
     * hideRestartUpgradeView puts them back.
     */
    override fun showRestartUpgradeView() {
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.GONE
        requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.GONE
        hideOtherViewsExceptId(R.id.ltRestartUpgradeView)
    }

    /**
     * Every show method except showRestartUpgradeView reaches this method through
     * hideOtherViewsExceptId, so this is also where the auto-upgrade row comes back. For example,
     * with the restart panel up and autoUpgrade true, showVersionCheckingView runs this method and
     * the row and line become visible again.
     */
    override fun hideRestartUpgradeView() {
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView).visibility = View.GONE
        if (ConfigManager.configBean.aboutMenuConfig.autoUpgrade) {
            requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.GONE
            requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.GONE
        }
    }

    override fun showVersionCheckingView() {
        requireView().findViewById<VersionCheckingView>(R.id.ltVersionCheckView).showView()
        hideOtherViewsExceptId(R.id.ltVersionCheckView)
    }

    override fun hideVersionCheckingView() {
        requireView().findViewById<VersionCheckingView>(R.id.ltVersionCheckView).hideView()
    }

    /**
     * On hide this panel becomes INVISIBLE and keeps its layout space, while the restart panel
     * becomes GONE.
     */
    override fun showUpgradeNetworkErrorView() {
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView).visibility = View.VISIBLE
        hideOtherViewsExceptId(R.id.ltUpgradeNetworkErrorView)
    }

    override fun hideUpgradeNetworkErrorView() {
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView).visibility = View.INVISIBLE
    }

    override fun showAutoUpgreadeView() {
        requireView().findViewById<AutoUpgradeView>(R.id.ltAutoUpdateView).showView()
        hideOtherViewsExceptId(R.id.ltAutoUpdateView)
    }

    override fun hideAutoUpgradeView() {
        requireView().findViewById<AutoUpgradeView>(R.id.ltAutoUpdateView).hideView()
    }

    /**
     * Rebuilds the dialog if the field is null and calls show only when the dialog is not already
     * showing, so repeated calls from the presenter do not show it twice.
     */
    override fun showUpgradeWindow() {
        if (mUpgradeDialog == null) {
            mUpgradeDialog = createUpgradeWindow()
        }
        if (!mUpgradeDialog!!.isShowing) {
            mUpgradeDialog?.show()
        }
    }

    override fun hideUpgradeWindow() {
        mUpgradeDialog?.dismiss()
    }

    /**
     * Returns the same instance the show and update methods use. The field is first assigned in
     * initView.
     */
    override fun getUpgradeDialogView(): UpgradeDialog? {
        return mUpgradeDialog
    }

    /**
     * The result icon starts hidden; showUpgradeFinishView reveals it only on success.
     */
    private fun createUpgradeWindow(): UpgradeDialog {
        return UpgradeDialog.Builder(requireContext())
            .setResultIconVisible(false).create()
    }

    /**
     * If no dialog exists yet, progress updates are dropped.
     */
    override fun updateUpgradeProgress(progress: Int) {
        if (mUpgradeDialog == null) return
        NLog.d(TAG, "更新中")
        mUpgradeDialog!!.updateProgress(progress)
    }

    /**
     * On success the bar is forced to 100 and the finish text and icon are shown. On failure the
     * dialog shows its failed view and can be dismissed by a touch outside it; success leaves that
     * setting unchanged.
     */
    override fun showUpgradeFinishView(isSuccess: Boolean) {
        if (isSuccess) {
            mUpgradeDialog?.updateProgress(100)
            mUpgradeDialog?.updateText(resources.getString(R.string.upgrade_finish))
            mUpgradeDialog?.setResultIconVisible(true)
        } else {
            NLog.d(TAG, "更新失败")
            mUpgradeDialog?.showFailedView()
            mUpgradeDialog?.setCanceledOnTouchOutside(true)
        }
    }

    /**
     * Runs only when a menu operator is available; otherwise the back click does nothing.
     */
    private fun backAboutView() {
        getMenuOperate()?.run {
            aboutFragmentToUpgradeVersion(this)
        }
    }

    /**
     * Fetches the AboutFragmentV6 instance registered for the main2ndMenu container and shows it
     * in that container through the toolbox view. If getMenu returns null, nothing is shown.
     */
    private fun aboutFragmentToUpgradeVersion(menuOperate: IMenuOperate) {
        val aboutFragment = menuOperate.getMenu(AboutFragmentV6::class.java, R.id.main2ndMenu)
        aboutFragment?.let {
            getToolBoardView()?.showMenuAdjustPosition(R.id.main2ndMenu, it)
        }
    }

    /**
     * Each branch hides the five panels other than viewId. An id not listed here hides nothing.
     * Show methods call this after making their own panel visible.
     */
    private fun hideOtherViewsExceptId(viewId: Int) {
        when(viewId) {
            R.id.ltFoundNewVersionView -> {
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            R.id.ltAlreadyNewVersionView -> {
                hideFoundNewVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            R.id.ltRestartUpgradeView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            R.id.ltVersionCheckView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            R.id.ltUpgradeNetworkErrorView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideAutoUpgradeView()
            }
            R.id.ltAutoUpdateView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
            }
        }
    }

    /**
     * Lets the presenter release its resources when the fragment is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        mPresenter.release()
    }

    companion object {
        private const val TAG = "UpgradeVersionFragmentV6"
    }
}
