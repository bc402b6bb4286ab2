/*
 * Declares the view and presenter pair for the annotation screen. The View draws into a
 * FrameLayout and can show or hide loading. The Presenter holds the page manager, board, toolbar
 * presenter, picture data provider and page-select manager, and exposes menu, render, pen-key and
 * exit operations.
 */
package com.jalnovo.cyderia.mark

import android.widget.FrameLayout
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.MXBoardView
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.cyderia.common.BaseContract
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarContract
import com.jalnovo.cyderia.mark.toolbar.MarkMainToolBarPresenter

/**
 * Description: 标注模块接口层
 *
 */
interface MarkContract {

    interface View : BaseContract.BaseView<MarkContract.Presenter, FrameLayout> {
        fun showLoading(isShow: Boolean)
    }

    interface Presenter : BaseContract.BasePresenter<MarkContract.View> {

        val mimeType: String

        val mPageManager: PagesManager

        fun setWindowInfo(windowId: String, documentSavedState: DocumentSavedState)

        fun hideAllMainMenu()

        /**
         * Menu methods take the resource id of the container that hosts a menu fragment.
         */
        fun hideMenu(@IdRes fragmentId: Int)

        fun showMenu(@IdRes fragmentId: Int, fragment: Fragment)

        fun handleSmartPenKeyCode(keyCode: Int): Boolean
        /**
         * Declared as var, so implementations may replace the board, toolbar presenter, data
         * provider and page-select manager after construction.
         */
        var mxBoard: MXBoard

        fun changToWriteScene(enable: Boolean)

        fun initRender()

        fun initMXBoard(mxBoardView: MXBoardView)

        fun updateFBRenderPosition(left: Int, top: Int)

        fun beginFoldSchedule()

        fun getToolbarView(): MarkMainToolBarContract.View<*>
        var mMarkMainToolBarPresenter: MarkMainToolBarPresenter
        var picDataProvider: IPicDataProvider

        fun hideMenuById(fragmentId: Int)
        var mPageSelectManager: PageSelectManager

        fun showOrHideExitMarkWindow()

        fun exit()
    }
}
