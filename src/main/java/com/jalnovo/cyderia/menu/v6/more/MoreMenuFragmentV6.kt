/*
 * Hosts the "more" toolbar menu: it inflates a data-bound layout fed with the main toolbar config
 * and routes the clicks of four buttons through one handler. The insert and setting buttons swap
 * their lazily built child fragments into the main1stMenu slot of the tool board, while the open
 * and collaboration buttons close every menu. The collaboration button stays disabled while the
 * tool board reports its collaboration window open, and it is rechecked when the view is created
 * and each time the fragment is shown again. getWidth sizes the menu from the same four config
 * flags.
 */
package com.jalnovo.cyderia.menu.v6.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.evrebex.synevel.display.utils.DisplayUtil
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.MoreMenuBindingV6
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v6.insert.InsertMenuFragmentV6
import com.jalnovo.cyderia.menu.v6.setting.SystemSettingFragmentV6

class MoreMenuFragmentV6 : BaseFragment(), View.OnClickListener {

    /**
     * Built on first click and then reused, so every later insert click shows this same fragment
     * instance.
     */
    private val mInsertMenuFragment by lazy(LazyThreadSafetyMode.NONE) {
        InsertMenuFragmentV6()
    }

    private val mSettingFragment by lazy(LazyThreadSafetyMode.NONE) {
        SystemSettingFragmentV6()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val v6LayoutMoreMenu = DataBindingUtil.inflate(
            inflater,
            R.layout.v6_layout_more_menu,
            container,
            false
        ) as MoreMenuBindingV6
        // The layout reads the toolbar config through this binding variable, and getWidth reads
        // the same insert/open/coll/setting flags.
        v6LayoutMoreMenu.iconConfig = ConfigManager.configBean.mainToolbarConfig
        return v6LayoutMoreMenu.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        updateCollBtn()
    }
    /**
     * A hidden fragment that is shown again does not rerun onViewCreated, so the collaboration
     * button state is refreshed here as well.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            updateCollBtn()
        }
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.btnInsertInMore -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.main1stMenu, mInsertMenuFragment)
            }
            R.id.btnSettingInMore -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.main1stMenu, mSettingFragment)
            }
            R.id.btnOpenInMore -> {
                getToolBoardView()?.hideAllMenu()
            }
            R.id.btnCollInMore -> {
                // Menus are closed before the collaboration window opens in the board area that
                // excludes the toolbar.
                getToolBoardView()?.hideAllMenu()
                getToolBoardView()?.let {
                    it.collManager.openWindow(it.validRectWithoutToolBar)
                }
            }
        }
    }

    /**
     * Counts the enabled items and converts their total dp width to pixels. For example, if
     * insert, open and setting are on, 3 × 47.33 = 141.99 dp is passed to dp2px. The fragment
     * needs an attached context.
     */
    fun getWidth(): Int {
        var itemCount = 0
        if (ConfigManager.configBean.mainToolbarConfig.insert) itemCount += 1
        if (ConfigManager.configBean.mainToolbarConfig.open) itemCount += 1
        if (ConfigManager.configBean.mainToolbarConfig.coll) itemCount += 1
        if (ConfigManager.configBean.mainToolbarConfig.setting) itemCount += 1
        return DisplayUtil.dp2px(requireContext(), itemCount * ITEM_WIDTH)
    }

    private fun initView() {
        requireView().findViewById<TextView>(R.id.btnInsertInMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnOpenInMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnCollInMore).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnSettingInMore).setOnClickListener(this)
    }

    private fun updateCollBtn() {
        // The button is enabled unless the check returns exactly true, so it stays enabled when
        // there is no tool board or no collaboration manager.
        requireView().findViewById<TextView>(R.id.btnCollInMore).isEnabled = getToolBoardView()?.collManager?.isCollaborationWindowOpen() != true
    }

    private companion object {
        const val ITEM_WIDTH = 47.33f
    }

}
