/*
 * Shows a file toolbar menu with four toggle buttons: save, open, email and print. Clicking a
 * button selects only that one and shows its sub-fragment in the system2ndLevelMenu container.
 * Clicking the selected button again clears it and hides that container. mCurButton remembers the
 * choice so it can be put back on the buttons when the view is rebuilt. Print availability reaches
 * the layout through an observable binding. A collaboration state listener, registered only while
 * the view exists, hides the open-file submenu when a conference starts.
 */
package com.jalnovo.cyderia.menu.v5.file

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.FileMenuBinding
import com.jalnovo.collaboration.api.ICollaborationSDK
import com.jalnovo.collaboration.api.bean.ConferenceInfo
import com.jalnovo.printcomponent.util.PrintHelper
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.file.mail.SystemFileEmailFragment
import com.jalnovo.cyderia.menu.v5.file.open.SystemFileOpenFragment
import com.jalnovo.cyderia.menu.v5.file.print.SystemFilePrintFragment
import com.jalnovo.cyderia.menu.v5.file.save.SystemFileSaveFragment

class SystemFileFragment : BaseFragment(), View.OnClickListener {
    /**
     * Holds the id of the selected button, or null when none is selected. It outlives the view,
     * and initOnClickListener applies it again after the view is rebuilt.
     */
    private var mCurButton: Int? = null // 当前选中项
    /**
     * Filled in initOnClickListener. switchToButton and clearSelectButton throw
     * UninitializedPropertyAccessException if they run before onViewCreated.
     */
    private lateinit var mButtonList: Array<View>
    /**
     * Each sub-fragment is created on first use and the same instance is shown every time. Its
     * state is kept between toggles.
     */
    private val mSaveFragment: SystemFileSaveFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileSaveFragment() }
    private val mPrintFragment: SystemFilePrintFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFilePrintFragment() }
    private val mEmailFragment: SystemFileEmailFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileEmailFragment() }
    private val mFileFragment: SystemFileOpenFragment by lazy(LazyThreadSafetyMode.NONE) { SystemFileOpenFragment() }
    /**
     * Bound to canPrintSetting in the layout. checkPrintValid writes to it and the binding
     * refreshes the view.
     */
    private val mCanPrintObservable = ObservableBoolean()
    private val mStateCallback = object : ICollaborationSDK.IStateCallback {
        override fun onWindowOpen() {}

        override fun onMinimize() {}

        override fun onWindowClose() {}

        // commitNow hides the open-file fragment at once. Its button is then deselected so the
        // button and the submenu stay in step.
        override fun onConferenceEnter(conferenceInfo: ConferenceInfo, duration: Long) {
            NLog.d(TAG, "conference enter...")
            // 进入会议 隐藏打开文件菜单
            val transaction = fragmentManager?.beginTransaction()
            transaction?.hide(mFileFragment)?.commitNow()
            requireView().findViewById<TextView>(R.id.btnFileOpen).isSelected = false
        }
    }

    /**
     * Returns the same lazy save fragment that the menu shows, creating it if it does not exist
     * yet.
     */
    fun getSaveFragment(): SystemFileSaveFragment = mSaveFragment

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val fileMenuBinding = DataBindingUtil.inflate<FileMenuBinding>(inflater, R.layout.layout_system_toolbar_file, container, false)
        fileMenuBinding.iconConfig = ConfigManager.configBean.fileMenuConfig
        fileMenuBinding.canPrintSetting = mCanPrintObservable
        // Read once when the view is inflated. It is null if any link in the chain is missing.
        fileMenuBinding.isInCollaboration = getToolBoardView()?.collManager?.stateChangeManager?.isInCollaboration
        return fileMenuBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListener()
        // Registered here and removed in onDestroyView, so callbacks that call requireView only
        // arrive while the view exists.
        getToolBoardView()?.collManager?.stateChangeManager?.addStateListener(mStateCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        getToolBoardView()?.collManager?.stateChangeManager?.removeStateListener(mStateCallback)
    }

    override fun onStart() {
        super.onStart()
        // Checked on each start, so the print setting follows whether a print driver is currently
        // present.
        checkPrintValid()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // On hide, a selected save or email button stays selected, and the next show reopens its
        // submenu. Any other selection is cleared.
        if (hidden) {
            if (!requireView().findViewById<TextView>(R.id.btnFileEMail).isSelected) {
                if (!requireView().findViewById<TextView>(R.id.btnFileSave).isSelected) {
                    clearSelectButton()
                }
            }
        } else {
            // On show, print availability is checked again, then a selected save or email submenu
            // is reopened.
            checkPrintValid()
            if (requireView().findViewById<TextView>(R.id.btnFileSave).isSelected) {
                // post runs the reposition on a later UI-thread pass, after this callback returns.
                requireView().findViewById<TextView>(R.id.btnFileSave).post {
                    getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu,mSaveFragment)
                }
            } else if (requireView().findViewById<TextView>(R.id.btnFileEMail).isSelected) {
                requireView().findViewById<TextView>(R.id.btnFileEMail).post {
                    getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu, mEmailFragment)
                }
            }
        }
    }

    private fun initOnClickListener() {
        requireView().findViewById<TextView>(R.id.btnFileSave).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFileOpen).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFileEMail).setOnClickListener(this)
        requireView().findViewById<TextView>(R.id.btnFilePrint).setOnClickListener(this)
        mButtonList = arrayOf(
            requireView().findViewById(R.id.btnFileSave),
            requireView().findViewById(R.id.btnFileOpen),
            requireView().findViewById(R.id.btnFileEMail),
            requireView().findViewById(R.id.btnFilePrint)
        )
        // Puts back the selection remembered from before the view was rebuilt.
        mCurButton?.let { setButtonSelected(it) }
    }

    /**
     * Only marks the given button and stores the id. It does not clear the other buttons or show a
     * submenu. If the view is null, only the id is kept until initOnClickListener applies it.
     */
    fun setButtonSelected(id: Int) {
        mCurButton = id
        when (id) {
            R.id.btnFileSave -> {
                view?.findViewById<TextView>(R.id.btnFileSave)?.isSelected = true
            }
            R.id.btnFilePrint -> {
                view?.findViewById<TextView>(R.id.btnFilePrint)?.isSelected = true
            }
            R.id.btnFileEMail -> {
                view?.findViewById<TextView>(R.id.btnFileEMail)?.isSelected = true
            }
            R.id.btnFileOpen -> {
                view?.findViewById<TextView>(R.id.btnFileOpen)?.isSelected = true
            }
        }
    }

    /**
     * switchToButton toggles the clicked button and clears the rest, then the new state decides
     * what happens. For example, with save selected, clicking print makes mCurButton btnFilePrint
     * and shows the print fragment. Clicking print again sets mCurButton to null and hides the
     * menu.
     */
    override fun onClick(view: View) {
        switchToButton(view)
        mCurButton = if (view.isSelected) view.id else null

        if (view.isSelected) {
            showMenuByBtnClick(view.id)
        } else {
            hideMenuByBtnClick()
        }
    }

    /**
     * Every case shows its fragment in the same container and logs an analytics event.
     */
    private fun showMenuByBtnClick(clickId: Int) {
        when (clickId) {
            R.id.btnFileSave -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu,mSaveFragment)
                AnalyzeProxy.onEvent("whiteboard_click_file_save")
            }
            R.id.btnFilePrint -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu,mPrintFragment)
                AnalyzeProxy.onEvent("whiteboard_click_file_print")
            }
            R.id.btnFileEMail -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu,mEmailFragment)
                AnalyzeProxy.onEvent("whiteboard_click_file_email")
            }
            R.id.btnFileOpen -> {
                getToolBoardView()?.showMenuAdjustPosition(R.id.system2ndLevelMenu,mFileFragment)
                AnalyzeProxy.onEvent("whiteboard_click_file_open")
            }
        }
    }

    private fun hideMenuByBtnClick() {
        getMenuOperate()?.hideMenu(R.id.system2ndLevelMenu)
    }

    private fun switchToButton(curButton: View) {
        // The loop compares views by reference. A view not in the list toggles nothing, and all
        // four buttons end up cleared.
        for (rb in mButtonList) {
            if (rb != curButton) {
                rb.isSelected = false
            } else {
                curButton.isSelected = !curButton.isSelected
            }
        }
    }

    /**
     * Resets the button views only and leaves mCurButton unchanged.
     */
    fun clearSelectButton() {
        for (rb in mButtonList) {
            rb.isSelected = false
        }
    }

    private fun checkPrintValid() {
        // Writes whether a print driver exists into the observable.
        mCanPrintObservable.set(PrintHelper.hasPrintDriver())
    }

    companion object {
        private const val TAG = "SystemFileFragment"
    }

}
