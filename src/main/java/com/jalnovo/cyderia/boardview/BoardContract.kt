/*
 * Defines what the board screen and its presenter expect of each other. The presenter receives the
 * MXBoard and window manager through init and the view through start. Through the View methods it
 * then drives menus, the tool bar, file opening and exit. stop and release end that pairing.
 */
package com.jalnovo.cyderia.boardview

import android.content.Intent
import android.graphics.Rect
import android.graphics.RectF
import android.view.KeyEvent
import androidx.annotation.IdRes
import androidx.fragment.app.Fragment
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.jalnovo.libcommon.IPicDataProvider
import com.jalnovo.cyderia.boardview.menu.IMenuOperate
import com.jalnovo.cyderia.collaboration.CollaborationManager
import com.jalnovo.cyderia.common.PictureElementGeneratorWrapper
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.map.TourMapManager
import com.jalnovo.cyderia.menu.v5.share.ISharePresenter
import com.jalnovo.cyderia.window.BoardWindowManager

/**
 * 白板主界面（BoardView）与其负责人（BoardPresenter）的约定
 */
interface BoardContract {

    interface View {
        val menuOperator: IMenuOperate
        val picDataProvider: IPicDataProvider
        val tourMapManager: TourMapManager
        val pictureElementGW: PictureElementGeneratorWrapper
        val boardWindowManager: BoardWindowManager
        val collManager: CollaborationManager

        /** 去掉底部工具条后的可用区域 */
        val validRectWithoutToolBar: Rect
        /**
         * Unlike the other managers this one is nullable, so callers must check it before sharing.
         */
        val sharePresenter: ISharePresenter?

        fun initCollaborationManager()
        fun handleIntent(intent: Intent, isFirstOpen: Boolean): Boolean
        fun updateMoveToView(bounds: RectF, elements: List<ElementView<*>>)
        /**
         * Generic over the menu fragment class, so a caller passes the class together with its
         * container id.
         */
        fun <T : BaseFragment> updateMenuPosition(fragmentClass: Class<T>, @IdRes fragmentId: Int)
        /**
         * The default for clearState is declared here. Kotlin overrides inherit it and cannot
         * declare their own.
         */
        fun hideMenu(fragmentIds: MutableList<Int>, clearState: Boolean = true)
        fun showMenuAdjustPosition(fragmentId: Int, fragment: Fragment)
        fun showPageRatio(ratio: Float)
        fun switchToolBarToSelect()
        fun switchToolBarToPen()
        fun jumpToSaveMenu()
        fun showShareView()
        fun showNoteView()
        fun clearToolBtnState()
        fun hideAllMenu()
        fun handleSPKeyCode(keyCode: Int, event: KeyEvent?): Boolean

        /** @return 是否已退出 */
        fun exitBoard(force: Boolean, onExit: (() -> Unit)? = null): Boolean
        fun resetBoard()
    }

    interface Presenter {
        val mxBoard: MXBoard
        /**
         * Nullable here, although the View always returns a menu operator.
         */
        val menuOperator: IMenuOperate?

        fun init(mxBoard: MXBoard, boardWindowManager: BoardWindowManager)
        fun start(view: View)
        fun stop()
        fun release()
        fun openMhbFile(path: String, needNotice: Boolean, recordExistSaveInfo: Boolean)
        fun insertPictureElementByIntent(intent: Intent)
        /**
         * Both callbacks are optional, and each receives a String.
         */
        fun openWindows(fileList: ArrayList<String>, onFail: ((String) -> Unit)?, onSuccess: ((String) -> Unit)?)
        /**
         * Unlike the View version, this one takes an extra isInColl flag.
         */
        fun handleIntent(intent: Intent, isFirstOpen: Boolean, isInColl: Boolean): Boolean
        fun hideAllMenu()
        fun handleToolBarBtnSelect(fragmentId: Int, fragment: Fragment)
        fun exitWhiteBoard()
        fun resetWhiteBoard()
        fun checkUpgradeVersion()
    }
}
