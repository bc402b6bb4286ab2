/*
 * Drives the export submenu of the toolbar. Its four buttons (save, share, email, print) act as a
 * toggle group in which at most one is selected. The selected button shows its child fragment in
 * the second-level menu container through the mark presenter, and deselecting a button hides that
 * container. Buttons turned off by config, or print when printing is unavailable, are hidden
 * before init wires the listeners. Selection of save or email outlives hiding this fragment, and
 * the matching submenu is shown again when the fragment reappears.
 */
package com.jalnovo.cyderia.mark.toolbar.export

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.jalnovo.libcommon.pageselect.PageSelectConfig
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.printcomponent.util.PrintHelper
import com.jalnovo.cyderia.mark.MarkConfigManager
import com.jalnovo.cyderia.mark.MarkContract
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.BaseFragment
import com.jalnovo.cyderia.mark.toolbar.export.email.MarkMailFragment
import com.jalnovo.cyderia.mark.toolbar.export.pageselect.PageSelectDataProvider
import com.jalnovo.cyderia.mark.toolbar.export.print.MarkPrintFragment
import com.jalnovo.cyderia.mark.toolbar.export.save.MarkSaveFragment
import com.jalnovo.cyderia.mark.toolbar.export.share.MarkShareFragment

import kotlin.LazyThreadSafetyMode

/**
 * Description   : 导出（2级）菜单
 */
open class ExportMenuFragment : BaseFragment(), View.OnClickListener, ExportMenuContract.View {

    /**
     * Holds the buttons in the order save, share, email, print. It is assigned in init, so
     * switchToButton and clearAllButtonSelected must not run before onViewCreated.
     */
    private lateinit var mButtonList: Array<View>
    /**
     * Set after the save fragment has been reset with showMainViewAsNew. resetInitStatus clears it
     * so that the next save selection starts from a fresh main view.
     */
    private var mHasShowSaveFragment = false

    private val mMarkPresenter by lazy {
        markPresenter
    }

    private val mMXBoard by lazy {
        markPresenter.mxBoard
    }

    private val mPagesManager by lazy {
        markPresenter.mPageManager
    }

    private val pageSelectProvider by lazy {
        PageSelectDataProvider(mPagesManager)
    }

    /**
     * Built from the activity's root view and a provider over the pages manager, on the first
     * access to mPresenter.
     */
    private val mPageSelectManager by lazy {
        return@lazy PageSelectManager(
            getRootView(),
            requireContext(),
            pageSelectProvider,
            PageSelectConfig(false))
    }

    override
    /**
     * Constructing the presenter forces mMXBoard, mPageSelectManager and mPagesManager, so its
     * first access in init needs an attached activity and context.
     */
    val mPresenter: ExportMenuContract.Presenter by lazy {
        ExportMenuPresenter(this, mMXBoard.context, mMarkPresenter, mPageSelectManager, mPagesManager)
    }

    /**
     * Each child fragment is created once per instance and reused on every selection. With no
     * synchronization, these must only be touched from the main thread.
     */
    private val mSaveFragment: MarkSaveFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        MarkSaveFragment()
    }

    private val mShareFragment: MarkShareFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        MarkShareFragment()
    }

    private val mPrintFragment: MarkPrintFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        MarkPrintFragment()
    }

    private val mEmailFragment: MarkMailFragment by lazy(mode = LazyThreadSafetyMode.NONE) {
        MarkMailFragment()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.layout_export_menu, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val markConfigBean = MarkConfigManager.markConfigBean
        val featureEnableConfig = markConfigBean.featureEnableConfig
        val printable = PrintHelper.isPrintable()
        // Print is hidden if the device cannot print or if config disables it. Hidden buttons stay
        // in mButtonList but cannot be clicked.
        if (!printable || !featureEnableConfig.enablePrint) {
            view.findViewById<TextView>(R.id.btnMenuPrint).visibility = View.GONE
        }
        if (!featureEnableConfig.enableMail) {
            view.findViewById<TextView>(R.id.btnMenuEmail).visibility = View.GONE
        }
        if (!featureEnableConfig.enableQrShare) {
            view.findViewById<TextView>(R.id.btnMenuShare).visibility = View.GONE
        }
        init()
    }

    private fun init() {
        // Registers the page-content listener before the buttons are wired.
        mPresenter.init()
        mButtonList = arrayOf(
            view!!.findViewById(R.id.btnMenuSave),
            view!!.findViewById(R.id.btnMenuShare),
            view!!.findViewById(R.id.btnMenuEmail),
            view!!.findViewById(R.id.btnMenuPrint),
        )
        view!!.findViewById<TextView>(R.id.btnMenuSave).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnMenuShare).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnMenuPrint).setOnClickListener(this)
        view!!.findViewById<TextView>(R.id.btnMenuEmail).setOnClickListener(this)
    }

    override fun onClick(view: View) {
        // switchToButton toggles the clicked button, clears the others and always hides the
        // current submenu. Clicking the selected button again therefore leaves the menu closed,
        // and clicking another button swaps in that button's child.
        switchToButton(view)
        if (view.isSelected) {
            showMenuByBtnClick(view.id)
        } else {
            hideMenuByBtnClick()
        }
    }

    /**
     * Moves the selection from email to save without clearing share or print. The hide and show
     * are posted so that they run after the current event has finished.
     */
    override fun onExitSaveConfirm() {
        if (view!!.findViewById<TextView>(R.id.btnMenuEmail).isSelected) {
            view!!.findViewById<TextView>(R.id.btnMenuEmail).isSelected = false
        }
        view!!.findViewById<TextView>(R.id.btnMenuSave).isSelected = true
        view!!.findViewById<TextView>(R.id.btnMenuSave).post {
            hideMenuByBtnClick()
            showSaveFragmentInner()
        }
    }

    /**
     * Save is checked before email, so save's submenu wins if both are selected. On hide, the
     * selection is cleared unless save or email was selected, so a share or print selection does
     * not persist.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) {
            if (view!!.findViewById<TextView>(R.id.btnMenuSave).isSelected) {
                view!!.findViewById<TextView>(R.id.btnMenuSave).post {
                    showSaveFragmentInner()
                }
            } else if (view!!.findViewById<TextView>(R.id.btnMenuEmail).isSelected) {
                view!!.findViewById<TextView>(R.id.btnMenuEmail).post {
                    mMarkPresenter.showMenu(R.id.ltToolbar2ndLevelMenu, mEmailFragment)
                }
            }
        } else {
            if (!view!!.findViewById<TextView>(R.id.btnMenuSave).isSelected &&
                    !view!!.findViewById<TextView>(R.id.btnMenuEmail).isSelected) {
                clearAllButtonSelected()
            }
        }
    }

    private fun hideMenuByBtnClick() {
        mMarkPresenter.hideMenuById(R.id.ltToolbar2ndLevelMenu)
    }

    private fun showMenuByBtnClick(viewId: Int) {
        when (viewId) {
            R.id.btnMenuEmail -> {
                mMarkPresenter.showMenu(R.id.ltToolbar2ndLevelMenu, mEmailFragment)
            }
            R.id.btnMenuShare -> {
                mMarkPresenter.showMenu(R.id.ltToolbar2ndLevelMenu, mShareFragment)
            }
            R.id.btnMenuPrint -> {
                mMarkPresenter.showMenu(R.id.ltToolbar2ndLevelMenu, mPrintFragment)
            }
            R.id.btnMenuSave -> {
                /**
                 * 上报选择保存事件
                 */
                showSaveFragmentInner()
                // Reported only after the save fragment has been shown.
                AnalyzeProxy.onEvent("whiteboard_click_file_save")
            }
        }
    }

    /**
     * Only the first showing after creation or reset calls showMainViewAsNew. Later showings keep
     * the save fragment's current state.
     */
    private fun showSaveFragmentInner() {
        if (!mHasShowSaveFragment) {
            mSaveFragment.showMainViewAsNew()
            mHasShowSaveFragment = true
        }
        mMarkPresenter.showMenu(R.id.ltToolbar2ndLevelMenu, mSaveFragment)
    }

    /**
     * Example: with save selected, clicking email sets save to false and email to true, then hides
     * the menu, and onClick shows the email fragment.
     */
    private fun switchToButton(curButton: View) {
        for (rb in mButtonList) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                curButton.isSelected = !curButton.isSelected
            }
        }
        hideMenuByBtnClick()
    }

    override fun clearAllButtonSelected() {
        for (button in mButtonList) {
            button.isSelected = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The presenter deletes exported files and unregisters its listener here.
        mPresenter.release()
    }

    override fun resetInitStatus() {
        mHasShowSaveFragment = false
    }

    private fun getRootView(): View {
        // Throws if markActivity is null, for example when the fragment is detached.
        return markActivity!!.findViewById<FrameLayout>(R.id.ltRoot)
    }
}
