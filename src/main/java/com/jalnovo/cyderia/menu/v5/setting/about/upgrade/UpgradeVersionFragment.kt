/*
 * Runs the version-upgrade screen of the about settings: it inflates a data-bound layout, wires
 * the auto-update switch and back button, builds a progress dialog and a presenter, then starts a
 * version check. Status is shown through the contract's show and hide methods; each show method
 * makes its own panel visible and then calls hideOtherViewsExceptId so only that panel stays
 * visible. The dialog is created in initView, rebuilt on demand in showUpgradeWindow, and given
 * progress and result text by updateUpgradeProgress and showUpgradeFinishView. initView must run
 * before the presenter or any view lookup is used, and onDestroy releases the presenter.
 */
package com.jalnovo.cyderia.menu.v5.setting.about.upgrade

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
import com.evrebex.synevel.cyderia.databinding.UpgradeVersionBinding
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.about.AboutFragment
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AlreadyNewestVersionView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.AutoUpgradeView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.FoundNewVersionView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.RestartUpgradeView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeDialog
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.UpgradeNetworkErrorView
import com.jalnovo.cyderia.menu.v5.setting.about.upgrade.view.VersionCheckingView
import com.jalnovo.upgrade.sdk.UpgradeServiceSDKManager

/**
 * @ClassName UpgradeVersionFragment
 * @Description 版本升级
 */
class UpgradeVersionFragment : BaseFragment(), IUpgradeVersionContract.View,
    View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    companion object {
        private const val TAG = "UpgradeVersionFragment"
    }

    /**
     * Nullable so showUpgradeWindow can rebuild it. updateUpgradeProgress returns early while it
     * is null, and the other dialog calls use safe calls.
     */
    private var mUpgradeDialog: UpgradeDialog? = null
    /**
     * Assigned in initView from onViewCreated. Reading it before then, from the switch handler or
     * onDestroy, throws UninitializedPropertyAccessException.
     */
    private lateinit var mPresenter: UpgradeVersionPresenter

    /**
     * 检查是否自动更新
     */
    override var isAutoUpdate = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val binding: UpgradeVersionBinding =
            DataBindingUtil.inflate(inflater, R.layout.upgrade_layout, container, false)
        // The config and the SDK manager object are handed to the binding so the layout's
        // expressions can read them. The binding itself is not kept, so every later lookup goes
        // through requireView().findViewById.
        binding.aboutConfig = ConfigManager.configBean.aboutMenuConfig
        binding.upgradeServiceSDK = UpgradeServiceSDKManager
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    /**
     * Only the back arrow is handled here; clicks from any other id fall through and do nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ivVersionBack -> {
                //返回至关于页面
                backAboutView()
            }
        }
    }

    /**
     * Reached only when aboutMenuConfig.autoUpgrade is true, because initView registers this
     * listener only in that case. Both branches broadcast the same action with no extras; only the
     * analytics value differs ("on" or "off").
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        when (buttonView?.id) {
            R.id.switchAutoUpdate -> {
                if (isChecked) {
                    isAutoUpdate = true
                    mPresenter.setAutoUpgrade(isAutoUpdate)
                    showAutoUpgreadeView()
                    val intentUp = Intent("com.evrebex.synevel.whiteboard.auto.upgrade")
                    context?.sendBroadcast(intentUp)
                    AnalyzeProxy.onEvent(
                        "whiteboard_close_setting_update", EventValue.getOneMap("update", "on")
                    )
                } else if (!isChecked) {
                    // The flag must be cleared before checkVersionInfo is called below, because
                    // that method returns at once while isAutoUpdate is true.
                    isAutoUpdate = false
                    hideAutoUpgradeView()
                    mPresenter.setAutoUpgrade(isAutoUpdate)
                    val intentDown = Intent("com.evrebex.synevel.whiteboard.auto.upgrade")
                    context?.sendBroadcast(intentDown)
                    checkVersionInfo()
                    AnalyzeProxy.onEvent(
                        "whiteboard_close_setting_update", EventValue.getOneMap("update", "off")
                    )
                }
            }
        }
    }

    /**
     * 初始化布局
     */
    private fun initView() {
        //查看是否支持自动更新
        val enablePassUpgradeMenu = ConfigManager.configBean.aboutMenuConfig.autoUpgrade
        // If this listener is not set, toggling the switch reaches neither the presenter nor the
        // broadcast.
        if (enablePassUpgradeMenu) {
            requireView().findViewById<Switch>(R.id.switchAutoUpdate)
                .setOnCheckedChangeListener(this)
        }
        //创建升级弹窗
        mUpgradeDialog = createUpgradeWindow()
        //初始化UpgradeVersionPresenter
        mPresenter = UpgradeVersionPresenter(this, requireContext())
        //版本检测
        checkVersionInfo()
        //初始化各view
        requireView().findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView).init(mPresenter)
        // The panels get the presenter only after checkVersionInfo has already started a check.
        // mPresenter has to be assigned before that call, because checkVersionInfo uses it.
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView)
            .init(mPresenter)
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView).init(mPresenter)
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView)
            .init(mPresenter)
        //监听
        requireView().findViewById<ImageView>(R.id.ivVersionBack).setOnClickListener(this)
    }

    /**
     * 版本检测，当处于自动更新模式下时，不显示检测中
     * */
    private fun checkVersionInfo() {
        // In auto-update mode, no checking panel is shown and the presenter is not asked to check.
        if (isAutoUpdate) return
        //版本检测中
        showVersionCheckingView()
        // The checking panel stays visible until another show method replaces it through
        // hideOtherViewsExceptId.
        mPresenter.checkVersion()
    }

    /**
     * 显示“发现新版本”界面
     * @param versionName 升级包的版本名称
     * @param updateDesc 升级描述
     */
    override fun showFoundNewVersionView(versionName: String, updateDesc: String) {
        requireView()
            .findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView)
            .showView(versionName, updateDesc)

        // The panel is shown first and the others are hidden afterwards. hideOtherViewsExceptId
        // never hides the id it is given, so this order is safe.
        hideOtherViewsExceptId(R.id.ltFoundNewVersionView)
    }

    /**
     * 隐藏“发现新版本”界面
     * */
    override fun hideFoundNewVersionView() {
        requireView().findViewById<FoundNewVersionView>(R.id.ltFoundNewVersionView).hideView()
    }

    /**
     * 显示“已是最新版本”界面
     * @param versionName 当前版本
     * */
    override fun showAlreadyNewestVersionView(versionName: String) {
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView)
            .showView(versionName)

        hideOtherViewsExceptId(R.id.ltAlreadyNewVersionView)
    }

    /**
     * 隐藏“已是最新版本”界面
     * */
    override fun hideAlreadyNewestVersionView() {
        requireView().findViewById<AlreadyNewestVersionView>(R.id.ltAlreadyNewVersionView)
            .hideView()
    }

    /**
     * 显示“上一次升级失败，请重启并重新升级”界面
     * */
    override fun showRestartUpgradeView() {
        // This panel also hides the auto-update row and its split line. Only
        // hideRestartUpgradeView brings them back.
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView)
            .visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.GONE
        requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.GONE
        // The restart branch of hideOtherViewsExceptId does not call hideRestartUpgradeView, so
        // the auto-update row stays hidden here.
        hideOtherViewsExceptId(R.id.ltRestartUpgradeView)
    }

    /**
     * 隐藏“上一次升级失败，请重启并重新升级”界面
     * */
    override fun hideRestartUpgradeView() {
        // Every other show method reaches this through hideOtherViewsExceptId. That makes it the
        // place where the auto-update row and split line are restored after the restart panel.
        requireView().findViewById<RestartUpgradeView>(R.id.ltRestartUpgradeView).visibility =
            View.GONE

        //当autoUpgrade配置为false，则不显示自动更新View
        val enablePassUpgradeMenu = ConfigManager.configBean.aboutMenuConfig.autoUpgrade
        // The row is shown again only when the config allows auto-upgrade. Otherwise it stays
        // GONE, so the restart panel's hiding is never undone.
        if (enablePassUpgradeMenu) {
            requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.VISIBLE
            requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ltAutoUpdate).visibility = View.GONE
            requireView().findViewById<View>(R.id.vUpgradeSplitLine).visibility = View.GONE
        }
    }

    /**
     * 显示“版本检测中”界面
     * */
    override fun showVersionCheckingView() {
        requireView().findViewById<VersionCheckingView>(R.id.ltVersionCheckView).showView()

        hideOtherViewsExceptId(R.id.ltVersionCheckView)
    }

    /**
     * 隐藏“版本检测中”界面
     * */
    override fun hideVersionCheckingView() {
        requireView().findViewById<VersionCheckingView>(R.id.ltVersionCheckView).hideView()
    }

    /**
     * 显示“新版本检查失败”界面
     * */
    override fun showUpgradeNetworkErrorView() {
        // Shown by setting visibility directly, not through a showView call as the found, newest,
        // checking and auto panels are.
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView)
            .visibility = View.VISIBLE

        hideOtherViewsExceptId(R.id.ltUpgradeNetworkErrorView)
    }

    /**
     * 隐藏“新版本检查失败”界面
     * */
    override fun hideUpgradeNetworkErrorView() {
        // INVISIBLE, not GONE, so the error panel keeps its layout space while hidden.
        requireView().findViewById<UpgradeNetworkErrorView>(R.id.ltUpgradeNetworkErrorView)
            .visibility = View.INVISIBLE
    }

    /**
     * 显示“正在下载新版本”界面
     * */
    override fun showAutoUpgreadeView() {
        requireView().findViewById<AutoUpgradeView>(R.id.ltAutoUpdateView).showView()

        hideOtherViewsExceptId(R.id.ltAutoUpdateView)
    }

    /**
     * 隐藏“正在下载新版本”界面
     * */
    override fun hideAutoUpgradeView() {
        requireView().findViewById<AutoUpgradeView>(R.id.ltAutoUpdateView).hideView()
    }

    /**
     * 显示UpgradeDialog
     * */
    override fun showUpgradeWindow() {
        // Nothing in this class sets the field back to null. This branch only matters if initView
        // has not created the dialog yet.
        if (mUpgradeDialog == null) {
            mUpgradeDialog = createUpgradeWindow()
        }
        //仅在未显示时显示UpgradeDialog
        if (!mUpgradeDialog!!.isShowing) {
            // The isShowing check keeps repeated calls from showing the dialog again while it is
            // already up.
            mUpgradeDialog?.show()
        }
    }

    /**
     * 隐藏UpgradeDialog
     * */
    override fun hideUpgradeWindow() {
        // Does nothing when the dialog was never created.
        mUpgradeDialog?.dismiss()
    }

    /**
     * 创建升级弹窗
     * @return 升级窗口
     */
    private fun createUpgradeWindow(): UpgradeDialog {
        // The result icon starts hidden; showUpgradeFinishView makes it visible only on success.
        return UpgradeDialog.Builder(requireContext()).setResultIconVisible(false).create()
    }

    /**
     * 更新升级进度
     * @param progress 升级进度
     */
    override fun updateUpgradeProgress(progress: Int) {
        // Progress values that arrive before the dialog exists are dropped without being stored.
        if (null == mUpgradeDialog) return
        NLog.d(TAG, "更新中")
        //更新升级进度框中的进度值
        mUpgradeDialog!!.updateProgress(progress)


    }


    /**
     * 升级完成
     * @param isSuccess 是否升级成功
     */

    override fun showUpgradeFinishView(isSuccess: Boolean) {
        // On success the bar is forced to 100, whatever the last reported value was. The text then
        // switches to the finish string and the result icon is shown.
        if (isSuccess) {
            mUpgradeDialog?.updateProgress(100)
            mUpgradeDialog?.updateText(resources.getString(R.string.upgrade_finish))
            mUpgradeDialog?.setResultIconVisible(true)
        } else if (isSuccess.not()) {
            // On failure the dialog switches to its failed view and can then be dismissed by
            // touching outside it. The result icon stays hidden.
            NLog.d(TAG, "更新失败")
            mUpgradeDialog?.showFailedView()
            mUpgradeDialog?.setCanceledOnTouchOutside(true)

        }
    }

    /**
     * 点击返回按钮，返回关于页
     * */
    private fun backAboutView() {
        // Does nothing when menuOperate is null. It also does nothing when no AboutFragment is
        // found for the system2ndLevelMenu container, because of the also block.
        menuOperate?.apply {
            val aboutFragment =
                getMenu(AboutFragment::class.java, R.id.system2ndLevelMenu)
            aboutFragment?.also {
                toolBoardView?.showMenuAdjustPosition(
                    R.id.system2ndLevelMenu,
                    it
                )
            }
        }
    }

    /**
     * 隐藏除指定id外的其它状态界面
     * */
    private fun hideOtherViewsExceptId(viewId: Int) {
        // Each branch calls the hide method of the five status panels other than viewId; an id not
        // listed hides nothing. For example, showVersionCheckingView passes ltVersionCheckView,
        // which hides the found, newest, restart, network-error and auto-update panels, leaving
        // only the checking panel. The restart branch is the one that skips
        // hideRestartUpgradeView.
        when (viewId) {
            //新版本发现
            R.id.ltFoundNewVersionView -> {
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            //当前已是最新
            R.id.ltAlreadyNewVersionView -> {
                hideFoundNewVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            //上一次升级失败，请重启并重新升级
            R.id.ltRestartUpgradeView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            //版本检测中
            R.id.ltVersionCheckView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideUpgradeNetworkErrorView()
                hideAutoUpgradeView()
            }
            //新版本检测失败
            R.id.ltUpgradeNetworkErrorView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideAutoUpgradeView()
            }
            //正在下载新版本
            R.id.ltAutoUpdateView -> {
                hideFoundNewVersionView()
                hideAlreadyNewestVersionView()
                hideRestartUpgradeView()
                hideVersionCheckingView()
                hideUpgradeNetworkErrorView()
            }
            else -> {}
        }
    }

    /**
     * 获取使用的dialog
     * @return dialog
     */
    override fun getUpgradeDialogView(): UpgradeDialog? {
        // Null only if initView has not run yet.
        return mUpgradeDialog
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter is released after the base class's onDestroy. This needs initView to have
        // assigned mPresenter.
        mPresenter.release()
    }
}
