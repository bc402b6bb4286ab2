/*
 * Runs a settings menu of four buttons, each opening a matching child fragment in the toolboard's
 * second-level menu area, with at most one button selected at a time. Clicks go through
 * switchToButton, which flips the selection state, and then onClick reads that state to show a
 * child menu or hide the area. A new-version flag comes first from the fragment's arguments and
 * then from two broadcasts, and it swaps the About button's icon and is passed to AboutFragment.
 * The view must exist before the receiver, the state listener or the button list are used, because
 * all of them are set up in onViewCreated.
 */
package com.jalnovo.cyderia.menu.v5.setting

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
import com.evrebex.synevel.cyderia.databinding.SettingMenuBinding
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.setting.about.AboutFragment
import com.jalnovo.cyderia.menu.v5.setting.network.ShareNetworkFragment
import com.jalnovo.cyderia.menu.v5.setting.write.WriteSettingFragment
import com.jalnovo.cyderia.menu.v5.setting.writebackground.WriteBgSettingFragment
import kotlin.LazyThreadSafetyMode

class SystemSettingFragment : BaseFragment(), View.OnClickListener {

    companion object {
        private const val TAG = "SystemSettingFragment"
        private const val ACTION_FIND_VERSION = "com.evrebex.synevel.whiteboard.find.version"
        private const val ACTION_AUTO_UPGRADE = "com.evrebex.synevel.whiteboard.auto.upgrade"
        private const val KEY_HAS_NEW_VERSION = "has_new_version"
    }

    /**
     * Each child fragment is created on first use and then reused, so its state lasts across
     * clicks. NONE mode takes no lock, which is consistent only while these are read from one
     * thread.
     */
    private val mWriteBgSettingFragment: WriteBgSettingFragment by lazy(LazyThreadSafetyMode.NONE) { WriteBgSettingFragment() }
    private val mAboutFragment: AboutFragment by lazy(LazyThreadSafetyMode.NONE) { AboutFragment() }
    private val mShareNetworkFragment: ShareNetworkFragment by lazy(LazyThreadSafetyMode.NONE) { ShareNetworkFragment() }
    private val mWriteSettingFragment: WriteSettingFragment by lazy(LazyThreadSafetyMode.NONE) { WriteSettingFragment() }

    /**
     * Set from arguments when the view is created, changed by the receiver, and copied into
     * AboutFragment's arguments each time About opens.
     */
    private var mHasNewVersion = false
    /**
     * Assigned in initOnClickListener, so switchToButton and clearSelectButton need onViewCreated
     * to have run first.
     */
    private lateinit var mButtonList: Array<View>

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = DataBindingUtil.inflate<SettingMenuBinding>(
            inflater, R.layout.layout_system_toolbar_setting, container, false
        )
        binding.iconConfig = ConfigManager.configBean.settingMenuConfig
        // The safe-call chain gives null when the toolboard or its managers are missing, so the
        // binding receives a nullable value.
        binding.isInCollaboration = toolBoardView?.collManager?.stateChangeManager?.isInCollaboration
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListener()
        val filter = IntentFilter().apply {
            addAction(ACTION_FIND_VERSION)
            addAction(ACTION_AUTO_UPGRADE)
        }
        // Paired with the unregister in onDestroyView, so the receiver is registered once for each
        // view lifetime.
        context?.registerReceiver(myReceiver, filter)
        setVersionTips()
        toolBoardView?.collManager?.stateChangeManager?.addStateListener(mStateListener)
    }

    override fun onDestroyView() {
        context?.unregisterReceiver(myReceiver)
        toolBoardView?.collManager?.stateChangeManager?.removeStateListener(mStateListener)
        super.onDestroyView()
    }

    private fun setVersionTips() {
        // No arguments or no key both give false, which shows the plain About icon.
        mHasNewVersion = arguments?.getBoolean(KEY_HAS_NEW_VERSION, false) ?: false
        if (mHasNewVersion) {
            showNewVersionTips()
        } else {
            hideNewVersionTips()
        }
    }

    private fun showNewVersionTips() {
        // requireView throws when there is no view, and the receiver that calls this is only
        // registered while the view exists.
        val drawable = resources.getDrawable(R.drawable.system_toolbar_red_dot_about_selector, null)
        requireView().findViewById<TextView>(R.id.btnAbout)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    private fun hideNewVersionTips() {
        val drawable = resources.getDrawable(R.drawable.system_toolbar_about_selector, null)
        requireView().findViewById<TextView>(R.id.btnAbout)
            .setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null)
    }

    private val myReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Any other action is ignored and leaves the icon and the flag unchanged.
            when (intent?.action) {
                ACTION_FIND_VERSION -> {
                    showNewVersionTips()
                    mHasNewVersion = true
                }
                ACTION_AUTO_UPGRADE -> {
                    hideNewVersionTips()
                    mHasNewVersion = false
                }
            }
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)

        // Clearing the selection on hide means the menu reopens with no button selected. The
        // second-level menu itself is not hidden here.
        if(hidden) {
            clearSelectButton()
        }
    }

    private val mStateListener = object : ICollaborationSDK.IStateCallback {
        override fun onWindowOpen() {

        }

        override fun onWindowClose() {

        }

        override fun onMinimize() {

        }

        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            NLog.d(TAG, "conference enter...")
            // commitNow applies the hide at once, so the background menu is gone before the button
            // and the child's own view are reset below.
            fragmentManager?.beginTransaction()?.hide(mWriteBgSettingFragment)?.commitNow()
            requireView().findViewById<TextView>(R.id.btnWriteBackground).isSelected = false
            mWriteBgSettingFragment.hideSelfWriteBackgroundView()
        }
    }

    private fun initOnClickListener() {
        requireView().findViewById<TextView>(R.id.btnWriteSetting).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnWriteBackground).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnScanCodeInternet).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnAbout).setOnClickListener(this)

        // Holds the same four buttons that got listeners above, and only these take part in the
        // one-selected rule.
        mButtonList = arrayOf(requireView().findViewById<TextView>(R.id.btnWriteSetting),
            requireView().findViewById(R.id.btnWriteBackground),
            requireView().findViewById(R.id.btnScanCodeInternet),
            requireView().findViewById(R.id.btnAbout))
    }

    override fun onClick(view: View) {
        // This must run first, because the isSelected check below reads the state it has just
        // flipped.
        switchToButton(view)
        when (view.isSelected()) {
            true -> showMenuByBtnClick(view.id)
            false -> hideMenuByBtnClick()
        }
    }

    private fun showMenuByBtnClick(clickId: Int) {
        if (clickId == R.id.btnWriteBackground) {
            val boardView = getToolBoardView()
            boardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mWriteBgSettingFragment)
        } else if (clickId == R.id.btnAbout) {
            // A fresh bundle is set on each open, so AboutFragment sees the current flag rather
            // than the one it first got.
            val bundle = Bundle().apply {
                putBoolean(KEY_HAS_NEW_VERSION, mHasNewVersion)
            }
            mAboutFragment.arguments = bundle
            val boardView = getToolBoardView()
            boardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mAboutFragment)
            AnalyzeProxy.onEvent("whiteboard_click_setting_about")
        } else if (clickId == R.id.btnScanCodeInternet) {
            val boardView = getToolBoardView()
            boardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mShareNetworkFragment)
        } else if (clickId == R.id.btnWriteSetting) {
            val boardView = getToolBoardView()
            boardView?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mWriteSettingFragment)
        }
    }

    private fun hideMenuByBtnClick() {
        // Hides the whole second-level area, whichever child is showing in it.
        getMenuOperate()?.hideMenu(R.id.system2ndLevelMenu)
    }

    // Toggles the clicked button and deselects all others
    private fun switchToButton(curButton: View) {
        // For example, when Write Setting is selected and About is tapped, Write Setting becomes
        // false and About becomes true, so About opens. Tapping About again flips it to false, and
        // the menu hides.
        for (rb in mButtonList) {
            if (rb != curButton)
                rb.isSelected = false
            else
                curButton.isSelected = !curButton.isSelected
        }
    }

    /**
     * Deselects every button without touching any menu, and is also called from onHiddenChanged.
     */
    fun clearSelectButton() {
        for (rb in mButtonList) {
            rb.isSelected = false
        }
    }

}
