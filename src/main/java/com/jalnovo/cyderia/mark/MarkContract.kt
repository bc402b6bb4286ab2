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

    /**
     * Board, toolbar presenter, picture data provider and page select manager are held through
     * setter and getter pairs. The getters return non-null types, so each setter has to run before
     * its getter is used.
     */
    interface Presenter : BaseContract.BasePresenter<MarkContract.View> {

        val mimeType: String

        val mPageManager: PagesManager

        /**
         * Binds this presenter to one window id and the document's saved state.
         */
        fun setWindowInfo(windowId: String, documentSavedState: DocumentSavedState)

        fun hideAllMainMenu()

        fun hideMenu(@IdRes fragmentId: Int)

        fun showMenu(@IdRes fragmentId: Int, fragment: Fragment)

        fun handleSmartPenKeyCode(keyCode: Int): Boolean

        fun setMxBoard(mxBoard: MXBoard)

        fun getMxBoard(): MXBoard

        fun changToWriteScene(enable: Boolean)

        fun initRender()

        fun initMXBoard(mxBoardView: MXBoardView)

        /**
         * Takes left and top offsets only, so it moves the render position without resizing it.
         */
        fun updateFBRenderPosition(left: Int, top: Int)

        fun beginFoldSchedule()

        val toolbarView: MarkMainToolBarContract.View<*>

        fun setMMarkMainToolBarPresenter(markMainToolBarPresenter: MarkMainToolBarPresenter)

        fun getMMarkMainToolBarPresenter(): MarkMainToolBarPresenter

        fun setPicDataProvider(dataProvider: IPicDataProvider)

        fun getPicDataProvider(): IPicDataProvider

        fun hideMenuById(fragmentId: Int)

        fun setMPageSelectManager(manager: PageSelectManager)

        fun getMPageSelectManager(): PageSelectManager

        fun showOrHideExitMarkWindow()

        fun exit()
    }
}
