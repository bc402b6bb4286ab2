/*
 * Turns toolbar clicks and smart-pen keys into board state and menu changes for the marking
 * screen. Pen and eraser clicks switch the board's selected state and, on a repeat click, open
 * that tool's settings. Every menu goes through toggleMenu, which hides all main menus before
 * showing one, so the chosen menu replaces any open one. Unsaved work is tracked in
 * GlobalConfig.needExitSave: the board's content listener sets it, and exit reads it to choose
 * between leaving at once and showing the exit menu. start binds the view and stop drops it.
 */
package com.jalnovo.cyderia.mark.toolbar

import android.view.KeyEvent
import android.view.View
import com.evrebex.synevel.business.change.ContentChangedManager
import com.evrebex.synevel.business.change.SlideType
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.selectbox.color.ColorPickButtonView
import com.evrebex.synevel.log.NLog
import com.jalnovo.cyderia.mark.MarkPresenter
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.MarkConfigManager
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.eraser.MarkEraserSettingFragment
import com.jalnovo.cyderia.mark.toolbar.exit.MarkExitFragment
import com.jalnovo.cyderia.mark.toolbar.export.ExportMenuFragment
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig
import com.jalnovo.cyderia.mark.toolbar.pen.MarkPenSettingFragment
import com.jalnovo.cyderia.mark.toolbar.v6.exit.MarkExitFragmentV6
import com.jalnovo.cyderia.mark.toolbar.v6.export.ExportMenuFragmentV6
import com.jalnovo.document.listener.OnPageChangeListener

/**
 * 批注工具条：笔、橡皮、导出、退出、翻页；按钮再次点击时打开对应的设置菜单
 */
class MarkMainToolBarPresenter(
    private val mMarkPresenter: MarkPresenter,
    private val mPagesManager: PagesManager
) : MarkMainToolBarContract.Presenter, OnPageChangeListener {

    private var mView: MarkMainToolBarContract.View<*>? = null
    /**
     * Read once when the presenter is built. It picks the V6 or V5 fragments and turns off the
     * repeat-click pen menu for V6.
     */
    private val mIsV6 = MarkConfigManager.markConfigBean.uiConfig.isV6UI

    // 笔或橡皮已选中时再点才打开设置
    private var mIsPenSelected = false
    private var mIsEraserSelected = false

    /**
     * Each fragment is created on first use and reused afterwards. The NONE lazy mode assumes
     * main-thread access.
     */
    private val mPenSettingFragment by lazy(LazyThreadSafetyMode.NONE) { MarkPenSettingFragment() }
    private val mEraserSettingFragment by lazy(LazyThreadSafetyMode.NONE) { MarkEraserSettingFragment() }
    private val mExitFragment: MarkExitFragment by lazy(LazyThreadSafetyMode.NONE) {
        if (mIsV6) MarkExitFragmentV6() else MarkExitFragment()
    }
    val mExportMenuFragment: ExportMenuFragment by lazy(LazyThreadSafetyMode.NONE) {
        if (mIsV6) ExportMenuFragmentV6() else ExportMenuFragment()
    }

    init {
        // 批注有增删后，退出时先问是否保存（保存成功或清页后复位）
        mMarkPresenter.mxBoard.contentChangedManager.registerListener(object : ContentChangedManager.OnContentChangedListener {
            override fun onContentChanged(type: Int, source: Int, index: Int, vararg elements: ElementView<*>) {
                // Any other change type leaves the flag unchanged.
                if (type == SlideType.ADD_ELEMENT_TYPE || type == SlideType.REMOVE_ELEMENT_TYPE) GlobalConfig.needExitSave = true
            }
        })
    }

    /**
     * Binds the view, lets it attach to this presenter, then selects the pen, which also enables
     * the board for writing.
     */
    override fun start(view: MarkMainToolBarContract.View<*>) {
        mView = view
        view.start(this)
        selectPenState()
    }

    /**
     * Only drops the view; menus, board state and the content listener stay as they are.
     */
    override fun stop() {
        mView = null
    }

    override fun clickToolbarBtn(btn: View) {
        NLog.d(TAG, "clickToolbarBtn ${btn.id}")
        when (btn.id) {
            R.id.btnPen -> {
                // In V6 a repeat pen click only reselects the pen and never opens the pen
                // settings.
                if (mIsPenSelected && !mIsV6) {
                    toggleMenu(mPenSettingFragment)
                } else {
                    selectPenState()
                }
            }
            R.id.btnPenColorItem1, R.id.btnPenColorItem2, R.id.btnPenColorItem3 -> {
                // Colour shortcuts also switch to pen mode and highlight the tapped button. If the
                // view is not a ColorPickButtonView, the colour stays unchanged.
                selectPenState(btn)
                (btn as? ColorPickButtonView)?.let { setPenColor(it.buttonColor) }
            }
            R.id.btnEraser -> {
                if (mIsEraserSelected) {
                    toggleMenu(mEraserSettingFragment)
                } else {
                    selectEraserState(btn)
                }
            }
            R.id.btnExport -> {
                mView?.selectExportBtn()
                toggleMenu(mExportMenuFragment)
            }
            R.id.btnCloseMark -> showOrHideBackToWindowDialog()
            R.id.btnPrevPage -> mPagesManager.previousPage()
            R.id.btnNextPage -> mPagesManager.nextPage()
            R.id.btnBackToWindow -> showOrHideBackToWindowDialog()
        }
    }

    override fun openMarking(open: Boolean) {
        GlobalConfig.isMarking = open
        // the board refuses touches until marking opens (MarkPresenter.initMXBoard)
        mMarkPresenter.mxBoard.config.enable = open
        mMarkPresenter.changToWriteScene(open)
    }

    override fun selectPenState() {
        selectPenState(null)
    }

    private fun selectPenState(btn: View?) {
        val mxBoard = mMarkPresenter.mxBoard
        mxBoard.stateHolder.curSelectedState = mxBoard.stateHolder.writeState
        mIsPenSelected = true
        mIsEraserSelected = false
        // With no button given, the pen button is looked up in the view. With no view bound,
        // nothing is highlighted.
        mView?.selectToolbarBtn(btn ?: mView?.asView()?.findViewById(R.id.btnPen))
        // Entering pen mode enables marking, while selectEraserState leaves marking as it is.
        openMarking(true)
    }

    private fun selectEraserState(btn: View) {
        val mxBoard = mMarkPresenter.mxBoard
        mxBoard.stateHolder.curSelectedState = mxBoard.stateHolder.eraserState
        mIsEraserSelected = true
        mIsPenSelected = false
        mView?.selectToolbarBtn(btn)
    }

    private fun setPenColor(color: Int) {
        val mxBoard = mMarkPresenter.mxBoard
        // Only the builder for the current touch type changes. If there is none, the stroke is
        // untouched but the indicator still shows the new colour.
        mxBoard.stateHolder.writeState.getTouchTypeInkElementBuilder(mxBoard.currentTouchType)?.strokeColor = color
        mView?.setPenColorIndicator(color)
    }

    private fun toggleMenu(fragment: androidx.fragment.app.Fragment) {
        // A fragment that is added but hidden counts as closed, so the click shows it again.
        if (fragment.isAdded && !fragment.isHidden) {
            mMarkPresenter.hideAllMainMenu()
        } else {
            mMarkPresenter.hideAllMainMenu()
            mMarkPresenter.showMenu(R.id.ltToolbar1stLevelMenu, fragment)
        }
    }

    override fun resetExportToInitState() {
        // This checks isAdded only, so the menu area is hidden even when the export fragment is
        // currently hidden.
        if (mExportMenuFragment.isAdded) {
            mMarkPresenter.hideMenu(R.id.ltToolbar1stLevelMenu)
        }
        mView?.clearButtonSelectedState()
    }

    fun resetPenAndEraserViewFlag() {
        // After this, the next pen or eraser click selects the tool instead of opening its
        // settings.
        mIsPenSelected = false
        mIsEraserSelected = false
    }

    /**
     * 退出批注：没有未保存的批注时直接退出；否则退出菜单（保存、不保存退出、取消）已打开则关闭，未打开则打开
     */
    fun showOrHideBackToWindowDialog() {
        if (!GlobalConfig.needExitSave) {
            mMarkPresenter.exit()
            return
        }
        // A second call while the exit menu is open closes it.
        toggleMenu(mExitFragment)
        // Listeners are attached only when the toggle left the menu showing. Exit leaves without
        // saving, confirm goes to the save flow and cancel closes the menu.
        if (mExitFragment.isAdded && !mExitFragment.isHidden) {
            mExitFragment.setExitListener { mMarkPresenter.exit() }
            mExitFragment.setConfirmListener { saveBeforeExit() }
            mExitFragment.setCancelListener { mMarkPresenter.hideAllMainMenu() }
        }
    }

    // 退出前保存：打开导出菜单并切到保存页
    private fun saveBeforeExit() {
        mMarkPresenter.hideAllMainMenu()
        mView?.selectExportBtn()
        mMarkPresenter.showMenu(R.id.ltToolbar1stLevelMenu, mExportMenuFragment)
        // Called after showMenu, so the export fragment has already been handed to the menu area
        // when it is asked to switch to its save page.
        mExportMenuFragment.onExitSaveConfirm()
    }

    /**
     * 智能笔按键：翻页键翻页，F12 切到笔
     */
    override fun handleSmartPenKeyCode(keyCode: Int): Boolean {
        return when (keyCode) {
            // With no view bound the result is false, so the key counts as unhandled.
            KeyEvent.KEYCODE_PAGE_UP -> mView?.performClick(R.id.btnPrevPage) ?: false
            KeyEvent.KEYCODE_PAGE_DOWN -> mView?.performClick(R.id.btnNextPage) ?: false
            KeyEvent.KEYCODE_F12 -> mView?.performClick(R.id.btnPen) ?: false
            else -> false
        }
    }

    /**
     * For example, page 0 of 3 disables only previous and page 2 of 3 only next; with one page, or
     * none, next is disabled too.
     */
    override fun onPageChanged(pageIndex: Int, totalCount: Int, offset: Float) {
        mView?.enablePreBtn(pageIndex > 0)
        mView?.enableNextBtn(pageIndex < totalCount - 1)
    }

    private companion object {
        const val TAG = "MarkMainToolBarPresenter"
    }
}
