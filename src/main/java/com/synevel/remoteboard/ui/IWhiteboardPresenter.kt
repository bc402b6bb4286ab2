/*
 * Declares the presenter contract behind the whiteboard screen. It covers page access and
 * navigation, page ordering, saving pages as images, and wiring up the surface view, page list
 * toolbar and progress dialog. It also covers remote board state and tool type. The interface
 * imposes no call order itself.
 */
package com.synevel.remoteboard.ui

import android.app.ProgressDialog
import android.view.View
import com.syviza.libeasinote.background.PageBackground
import com.syviza.libeasinote.page.SaveResultListener
import com.syviza.libeasinote.page.SlidePage
import com.syviza.libeasinote.whiteboard.states.BaseStateHolder
import com.synevel.remoteboard.note.remote.state.RemoteBoardStateHolder
import com.synevel.remoteboard.note.views.PageListToolbar
import com.synevel.remoteboard.note.views.WhiteboardSurfaceView

interface IWhiteboardPresenter {
    fun getCurrentPage(): SlidePage

    fun getTotalPageNum(): Int

    fun getCurrentPageIndex(): Int

    /**
     * The result is nullable, so callers must handle the case where it has no value.
     */
    fun getRemoteCacheToolType(): BaseStateHolder.ToolType?

    fun initContentCenter()

    fun setWhiteboardView(pWhiteboardView: PageListView)

    fun setCurrentBackground(pBackground: PageBackground)

    fun refreshPageThumbnail()

    fun onTouchDown()

    fun saveCurrentPageAsPic(pOnSaveListener: SaveResultListener)

    /**
     * Unlike saveCurrentPageAsPic, the caller chooses the destination path here. Both report the
     * outcome through a SaveResultListener.
     */
    fun saveRecordAsPic(pSavePath: String, pOnSaveListener: SaveResultListener)

    fun configureWhiteboardView(pWhiteboardView: WhiteboardSurfaceView)

    fun configurePageList(pPageListToolbar: PageListToolbar)

    fun configureProgressDialog(pProgressDialog: ProgressDialog, pProgressDialogView: View)

    fun configureOnPageStateListener()

    fun initRemoteDataDrawer(pStateHolder: RemoteBoardStateHolder)

    fun deInit()

    fun addPage()

    fun goToPrevPage()

    fun goToNextPage()

    fun moveToFront()

    fun moveToBack()

    fun checkSDCardHasSpace(): Boolean

    fun requestHistoryData()

    /**
     * The outcome arrives through resultCallback rather than a return value, so callers should not
     * treat the page as cleared when this returns.
     */
    fun clearCurrentPage(syncToRemote: Boolean, resultCallback: (Boolean) -> Unit)

    fun setRemoteToolType(pToolType: BaseStateHolder.ToolType)

    fun canDraw(): Boolean

}
