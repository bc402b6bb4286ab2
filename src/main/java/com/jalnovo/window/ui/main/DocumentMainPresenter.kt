/*
 * Adapts DefaultMainPresenter to documents. On start it registers itself as the page-change
 * listener, and it keeps the page preview text and the previous and next toolbar items in step
 * with the visible page. Full screen routes to another activity carrying the document's saved
 * state and the window id, and marks the window FullScreen. restoreSavedState sets the state back
 * to Normal and scrolls to the saved position. Save info adds page count, scroll percent and
 * thumbnail to the common fields.
 */
package com.jalnovo.window.ui.main

import android.content.Context
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.MXUri
import com.jalnovo.document.DocumentPresenter
import com.jalnovo.document.DocumentSavedState
import com.jalnovo.document.listener.OnPageChangeListener
import com.jalnovo.cyderia.common.CommonConfigBean
import com.jalnovo.cyderia.common.CydeRiaActivityInfo
import com.jalnovo.window.api.persistent.DisplayStateType
import com.jalnovo.window.api.persistent.DocumentDisplaySaveInfo
import com.jalnovo.window.ui.OnActionListener
import com.jalnovo.window.ui.state.StateContract

class DocumentMainPresenter(
    private val mContext: Context,
    private val mDocumentPresenter: DocumentPresenter,
    private val mOnActionListener: OnActionListener,
    private val mCydeRiaActivityInfo: CydeRiaActivityInfo,
    private val mCommonConfigBean: CommonConfigBean,
) : DefaultMainPresenter(
    mContext,
    mDocumentPresenter,
    mOnActionListener,
    mCydeRiaActivityInfo,
    mCommonConfigBean
), OnPageChangeListener {

    override fun onStart(
        mimeType: String,
        fileName: String,
        maxProgress: Int,
        state: StateContract.View?
    ): Boolean {
        // Registered before delegating to the base start.
        mDocumentPresenter.setOnPageChangedListener(this)
        return super.onStart(mimeType, fileName, maxProgress, state)
    }

    override fun onSuccess(content: View) {
        super.onSuccess(content)
        // The first page before the document view has laid out any (index -1).
        val pageIndex = mDocumentPresenter.getCurrentPageIndex().coerceAtLeast(0)
        val pageCount = mDocumentPresenter.getContentBean()?.count ?: 0
        // Zero offset gives the initial button state; for example, on page 1 of 5, previous is
        // disabled and next is enabled.
        onPageChanged(pageIndex, pageCount, 0f)
    }

    //region PageChange

    override fun onPageChanged(firstPageIndex: Int, totalCount: Int, offset: Float) {
        // The document view counts pages from 0; the checks below compare against 1 and totalCount.
        val pageIndex = firstPageIndex + 1
        // Shows text such as "3/10".
        mPageBarPresenter.setPagePreviewText("$pageIndex/$totalCount")
        var pos = mToolBarPresenter.getItemPosition("preview")
        // The preview item is always enabled.
        mToolBarPresenter.notifyItemChanged(pos, -1, true)
        pos = mToolBarPresenter.getItemPosition("previous_page")
        // Previous stays enabled unless this is the first page with no offset; with pageIndex 1,
        // offset 0 disables it, while offset 0.3 keeps it enabled.
        mToolBarPresenter.notifyItemChanged(pos, -1, pageIndex != 1 || offset != 0f)
        pos = mToolBarPresenter.getItemPosition("next_page")
        // Next stays enabled unless this is the last page with no offset; when totalCount is 0,
        // pageIndex 1 never equals it, so next stays enabled.
        mToolBarPresenter.notifyItemChanged(pos, -1, pageIndex != totalCount || offset != 0f)
        mPageBarPresenter.notifyItemChanged(pos, pageIndex, totalCount)
    }

    //endregion

    //region FullScreen
    override fun screenFull() {
        val cydeRiaActivityInfo = mCydeRiaActivityInfo
        val commonConfigBean = mCommonConfigBean

        // Sends the config, activity info, the document's current saved state and the window id,
        // which is null when there is no main view.
        ARouter.getInstance()
            .build("/mark/activity")
            .withParcelable("commonConfigBean", commonConfigBean)
            .withParcelable("cydeRiaActivityInfo", cydeRiaActivityInfo)
            .withParcelable("documentSavedState", mDocumentPresenter.getSavedState())
            .withString("windowId", mMainView?.windowId)
            .navigation()
        // The state is set only after navigation has been requested.
        displayStateType = DisplayStateType.FullScreen
    }

    //endregion

    //region SaveInfo

    override fun getSaveInfo(): DocumentDisplaySaveInfo {
        val bean = mDocumentPresenter.getContentBean()
        val documentSaveInfo = DocumentDisplaySaveInfo()
        documentSaveInfo.totalPages = bean?.count ?: 0
        // The float scroll percent is widened to Double for the save record.
        documentSaveInfo.currentVerticalOffsetPercent = mDocumentPresenter.getScrollPercent().toDouble()
        // currentThumbnail is left untouched when the bean has no thumbnail id.
        bean?.thumbnailResourceId?.let { documentSaveInfo.currentThumbnail = MXUri(it) }
        initElementBaseSaveInfo(documentSaveInfo)
        return documentSaveInfo
    }

    //endregion

    fun restoreSavedState(savedState: DocumentSavedState) {
        // Undoes the FullScreen state that screenFull sets, then restores the scroll position.
        displayStateType = DisplayStateType.Normal
        mDocumentPresenter.scrollTo(savedState.scrollPercent)
    }
}
