/*
 * Shows a toolbar panel with four toggle buttons: open file, insert document, insert picture and
 * insert media. Tapping an unselected button selects it, clears the others and shows its submenu
 * fragment in the main2ndMenu slot through toolBoardView. Tapping the selected button again clears
 * it and hides that slot through menuOperate. The button list is filled in onViewCreated, so
 * onClick and clearSelectButton need the view to have been created first.
 */
package com.jalnovo.cyderia.menu.v6.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.evrebex.synevel.cyderia.R
import com.evrebex.synevel.cyderia.databinding.OpenMenuV6Binding
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager

class OpenFragmentV6 : BaseFragment(), View.OnClickListener {
    companion object {
        private const val TAG = "OpenFragmentV6"
    }

    private lateinit var mButtonList: Array<View>
    /**
     * Each submenu fragment is built on first use and reused on later clicks; NONE skips locking,
     * so these must only be read from one thread.
     */
    private val mOpenMHBFragment: FileOpenFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        FileOpenFragmentV6()
    }

    private val mInsertMediaFragment: InsertMediaFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        InsertMediaFragmentV6()
    }

    private val mInsertDocumentFragment: InsertDocumentFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        InsertDocumentFragmentV6()
    }

    private val mInsertPictureFragment: InsertPictureFragmentV6 by lazy(LazyThreadSafetyMode.NONE) {
        InsertPictureFragmentV6()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<OpenMenuV6Binding>(
            inflater,
            R.layout.v6_layout_main_toolbar_open,
            container,
            false
        )
        binding.apply {
            // isInCollaboration becomes null when toolBoardView or any link in this chain is null.
            iconConfig = ConfigManager.configBean.insertConfig
            isInCollaboration = toolBoardView?.collManager?.stateChangeManager?.isInCollaboration
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initOnClickListener()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Only the button selection is reset here, so the next time the panel is shown no button
        // is selected.
        if (hidden) {
            clearSelectButton()
        }
    }

    /**
     * Each lookup uses !!, so this throws if the layout lacks any of the four ids.
     */
    private fun initOnClickListener() {
        view?.findViewById<TextView>(R.id.btnOpenMHB)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnInsertDoc)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnInsertPic)!!.setOnClickListener(this)
        view?.findViewById<TextView>(R.id.btnInsertMedia)!!.setOnClickListener(this)

        mButtonList = arrayOf(
            view?.findViewById<View>(R.id.btnOpenMHB)!!,
            view?.findViewById<View>(R.id.btnInsertDoc)!!,
            view?.findViewById<View>(R.id.btnInsertPic)!!,
            view?.findViewById<View>(R.id.btnInsertMedia)!!
        )
    }

    override fun onClick(view: View) {
        // The toggle runs before isSelected is read. Tapping an unselected btnInsertDoc selects it
        // and shows the document submenu; tapping it again clears it and hides the slot.
        switchToButton(view)
        if (view.isSelected) {
            showMenuByBtnClick(view.id)
        } else {
            hideMenuByBtnClick()
        }
    }

    /**
     * An id other than the four buttons shows nothing.
     */
    private fun showMenuByBtnClick(clickId: Int) {
        if (clickId == R.id.btnOpenMHB) {
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu, mOpenMHBFragment)
        } else if (clickId == R.id.btnInsertDoc) {
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu, mInsertDocumentFragment)
        } else if (clickId == R.id.btnInsertMedia) {
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu, mInsertMediaFragment)
        } else if (clickId == R.id.btnInsertPic) {
            toolBoardView?.showMenuAdjustPosition(R.id.main2ndMenu, mInsertPictureFragment)
        }
    }

    private fun hideMenuByBtnClick() = menuOperate?.hideMenu(R.id.main2ndMenu)

    private fun switchToButton(curButton: View) {
        // Buttons are matched by identity, and all others are forced off, so at most one button
        // stays selected.
        mButtonList.forEach { rb ->
            if (rb === curButton) {
                //设置选中与未选中状态
                curButton.isSelected = !curButton.isSelected
            } else {
                rb.isSelected = false
            }
        }
    }

    fun getRootView(): View {
        // This throws if the view is not created yet or has no ltMainOpen.
        return view?.findViewById<View>(R.id.ltMainOpen)!!
    }

    fun clearSelectButton() {
        mButtonList.forEach { rb ->
            rb.isSelected = false
        }
    }
}
