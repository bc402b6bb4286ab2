/*
 * Shows the settings toolbar with four buttons: writing settings, canvas background, laboratory
 * and about. A click on one of them toggles its selection and either opens the matching
 * second-level fragment in the main2ndMenu container or hides that container. The writing and
 * laboratory fragments are built lazily and both receive the same two presenter instances, so they
 * share that state. A broadcast receiver and a collaboration state listener are added in
 * onViewCreated and removed in onDestroyView. The receiver switches a red dot on the About button,
 * and the listener closes the background menu when a conference is entered.
 */
package com.jalnovo.cyderia.menu.v6.setting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.SettingMenuV6Binding
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.setting.about.AboutFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.laboratory.LaboratorySettingPresenter
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.write.WriteSettingPresenterV6
import kotlin.LazyThreadSafetyMode

/**
 * Acts as the click listener for all four buttons, so onClick tells them apart by view id.
 */
class SystemSettingFragmentV6 :  BaseFragment() , View.OnClickListener {
    /**
     * 设置写字界面
     */
    private val mWriteSettingPresenterV6 = WriteSettingPresenterV6()
    /**
     * 实验设置界面
     */
    private val mLaboratorySettingPresenter: LaboratorySettingPresenter = LaboratorySettingPresenter()


    /**
     * Whether an update is pending. It starts from the fragment arguments and is then overwritten
     * by the version broadcasts. Each About click copies it into the About fragment's arguments.
     */
    private var mHasNewVersion = false

    /**
     * 画布背景设置菜单
     */
    private val mWriteBgSettingFragment: WriteBgSettingFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        WriteBgSettingFragmentV6()
    }

    /**
     * 实验设置的菜单
     */
    private val mLaboratoryFragment: LaboratorySettingFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        // Built on first use only. The laboratory and writing fragments get the same two presenter
        // objects, passed in the opposite order.
        LaboratorySettingFragmentV6().apply {
            initPresenter(mLaboratorySettingPresenter, mWriteSettingPresenterV6)
        }
    }

    /**
     * 写字设置的菜单
     */
    private val mWriteSettingFragment: WriteSettingFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        WriteSettingFragmentV6().apply {
            initPresenter(mWriteSettingPresenterV6,mLaboratorySettingPresenter)
        }
    }

    /**
     * 关于菜单
     */
    private val mAboutFragment: AboutFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        AboutFragmentV6()
    }
    /**
     * 视图中所有按钮的列表
     */
    private lateinit var mButtonList : Array<View>

    companion object {
        private const val TAG = "SystemSettingFragment"
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: SettingMenuV6Binding = DataBindingUtil.inflate(inflater,
            R.layout.v6_layout_system_toolbar_setting, container, false)
        // 配置icon旗帜
        binding.iconConfig = ConfigManager.configBean.settingMenuConfig
        // The safe-call chain yields null if any link is missing, so the binding can receive a
        // null flag.
        binding.isInCollaboration = toolBoardView?.collManager?.stateChangeManager?.isInCollaboration
        // Writes into the shared config object itself, so the pen panel stays disabled for every
        // later reader of settingMenuConfig. Nothing here sets it back to true.
        if(!ConfigManager.configBean.penConfig.enableThinPen && !ConfigManager.configBean.penConfig.enableMultiWrite
            && !ConfigManager.configBean.writeSetConfig.openBrushSetting){
            // 如果手写笔、多指书写和笔刷设置都不可用，就将设置笔尖面板隐藏掉
            ConfigManager.configBean.settingMenuConfig.pen = false
        }
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any click or hide event, because onClick and clearSelectButton iterate
        // the lateinit mButtonList that this call fills.
        initOnClickListener()
        // 注册广播
        val filter = IntentFilter()
        filter.addAction("com.evrebex.synevel.whiteboard.find.version")
        filter.addAction("com.evrebex.synevel.whiteboard.auto.upgrade")
        // Registered once per view creation and paired with the unregister in onDestroyView.
        context?.registerReceiver(myReceiver, filter)
        // Sets the initial dot from the arguments. A broadcast received later overrides it.
        setVersionTips()
        val collState = toolBoardView?.collManager?.stateChangeManager
        collState?.addStateListener(mStateListener)
    }

    override fun onDestroyView() {
        context?.unregisterReceiver(myReceiver)
        val collState = toolBoardView?.collManager?.stateChangeManager
        collState?.removeStateListener(mStateListener)
        super.onDestroyView()
    }

    private val mStateListener: ICollaborationSDK.IStateCallback = object : ICollaborationSDK.IStateCallback {
        /**
         * 入会后，需要隐藏画布背景设置界面
         */
        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            NLog.d(TAG, "conference enter...")
            // commitNow hides the fragment synchronously. The button is then deselected so that
            // the next click selects it again and reopens the menu.
            fragmentManager?.beginTransaction()?.hide(mWriteBgSettingFragment)?.commitNow()
            view!!.findViewById<TextView>(R.id.btnWriteBackground).isSelected = false
            mWriteBgSettingFragment.hideSelfWriteBackgroundView()
        }
        override fun onWindowOpen() {}
        override fun onWindowClose() {}
        override fun onMinimize() {}
    }

    private val myReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val action = intent?.action
            // A found-version broadcast shows the dot and marks an update as pending. An
            // auto-upgrade broadcast clears both. Other actions are ignored.
            if (action == "com.evrebex.synevel.whiteboard.find.version") {
                showNewVersionTips()
                mHasNewVersion = true
            } else if (action == "com.evrebex.synevel.whiteboard.auto.upgrade") {
                hideNewVersionTips()
                mHasNewVersion = false
            }
        }
    }
    /**
     * 设置版本更新tips
     */
    private fun setVersionTips() {
        // Missing arguments or a missing key both give false.
        mHasNewVersion  = arguments?.getBoolean("has_new_version", false) ?: false
        if (mHasNewVersion) showNewVersionTips() else hideNewVersionTips()
    }

    /**
     * 展示小红点
     */
    private fun showNewVersionTips() {
        // Puts the red-dot selector as the top drawable of the About button. hideNewVersionTips
        // swaps the plain selector back in the same position.
        val drawable = resources.getDrawable(R.drawable.system_toolbar_red_dot_about_selector, null)
        view!!.findViewById<TextView>(R.id.btnAbout)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    /**
     * 隐藏小红点
     */
    private fun hideNewVersionTips() {
        val drawable = resources.getDrawable(R.drawable.system_toolbar_about_selector, null)
        view!!.findViewById<TextView>(R.id.btnAbout)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Deselects every button when this menu is hidden, so it reopens with none highlighted.
        // Any open second-level menu is not hidden here.
        if (hidden) {
            clearSelectButton()
        }
    }
    private fun initOnClickListener() {
        // 初始化监听事件
        view!!.findViewById<TextView>(R.id.btnWriteSetting).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnWriteBackground).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnLaboratory).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnAbout).setOnClickListener(this)
        mButtonList =  arrayOf<View>(view!!.findViewById(R.id.btnWriteSetting),view!!.findViewById(R.id.btnWriteBackground),
            view!!.findViewById(R.id.btnLaboratory),view!!.findViewById(R.id.btnAbout)
        )
    }

    override fun onClick(view: View) {
        // The toggle happens first, so isSelected already holds the new state. For example,
        // clicking Background while it is selected deselects it and hides the menu. Clicking About
        // while Background is selected deselects Background, selects About and shows About in the
        // same container.
        switchToButton(view)
        if (view.isSelected) {
            // 当前选中，需要显示菜单
            showMenuByBtnClick(view.id)
        } else {
            // 当前取消选中，需要隐藏菜单
            hideMenuByBtnClick()
        }
    }

    /**
     * 跟进被点击的控件显示2级菜单
     */
    private fun showMenuByBtnClick(clickId: Int) {
        if (clickId == R.id.btnWriteBackground) {
            // 画布背景
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu,mWriteBgSettingFragment)
            //埋点：点击背景
            AnalyzeProxy.onEvent("whiteboard_setting_background")
        } else if (clickId == R.id.btnAbout) {
            // 关于
            val bundle = Bundle()
            // A fresh Bundle on every click passes the current update flag, including changes made
            // by broadcasts since the last click.
            bundle.putBoolean("has_new_version", mHasNewVersion)
            mAboutFragment.arguments = bundle
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu,mAboutFragment)
            //埋点：点击关于
            AnalyzeProxy.onEvent("whiteboard_click_setting_about")
        } else if (clickId == R.id.btnLaboratory) {
            // 试验室
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu,mLaboratoryFragment)
            //埋点：点击实验室
            AnalyzeProxy.onEvent("whiteboard_setting_lab")
        } else if (clickId == R.id.btnWriteSetting) {
            // 笔迹设置
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu,mWriteSettingFragment)
            //埋点：点击笔迹设置
            AnalyzeProxy.onEvent("whiteboard_setting_writing")
        }
    }

    /**
     * 隐藏2级菜单
     */
    private fun hideMenuByBtnClick() {
        // Hides the whole second-level container, whichever fragment it holds. Nothing happens if
        // menuOperate is null.
        menuOperate?.hideMenu(R.id.main2ndMenu)
    }

    /**
     * 切换选中的按钮
     */
    private fun switchToButton(curButton: View) {
        // Every other button is cleared while the clicked one flips, so at most one button stays
        // selected. A view not in the list only clears all four.
        for (rb in mButtonList) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                curButton.isSelected = !curButton.isSelected
            }
        }
    }
    /**
     * Clears the selection without touching any menu. It is public, and this fragment calls it
     * when it is hidden.
     */
    fun clearSelectButton() {
        for (rb in mButtonList) {
            rb.isSelected = false
        }
    }
}
