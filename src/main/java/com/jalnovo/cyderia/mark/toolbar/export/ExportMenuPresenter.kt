/*
 * Tracks page edits for the export menu. After init registers a listener on the pages manager,
 * every content change flags the share QR code for regeneration, records the changed page indices
 * and resets the page selection to all pages. release undoes init by removing the listener and
 * deletes the export file directory.
 */
package com.jalnovo.cyderia.mark.toolbar.export

import android.content.Context

import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.jalnovo.libcommon.pageselect.PagesSelectWindow
import com.jalnovo.cyderia.mark.MarkContract
import com.jalnovo.cyderia.mark.R
import com.jalnovo.cyderia.mark.page.PagesManager
import com.jalnovo.cyderia.mark.toolbar.export.common.GlobalConfig
import com.jalnovo.cyderia.utils.FilePathConstant

class ExportMenuPresenter(private val mView: ExportMenuContract.View,
                                   private val mContext: Context,
                                   private val mMarkPresenter: MarkContract.Presenter,
                                   private val mPageSelectManager: PageSelectManager,
                                   private val mPagesManager: PagesManager) : ExportMenuContract.Presenter {

    companion object {

        private const val TAG = "ExportMenuPresenter"
    }

    /**
     * Indices accumulate across changes and are not cleared here, and repeated indices collapse in
     * the set. getChangedPageIndexList returns this live set, so callers see later additions.
     */
    private val mChangedPageIndex = HashSet<Int>()

    private val mOnContentChangedListener = object : PagesManager.OnPageContentChangedListener {
        override fun onContentChanged(indexList: Set<Int>) {
            NLog.d(TAG, "content changed! index is $indexList")
            GlobalConfig.shareQrCodeShouldReGenerated = true
            mChangedPageIndex.addAll(indexList)
            // Any edit discards a partial selection: the state is forced to select all and then
            // applied through onSelected.
            mPageSelectManager.onSelectedState(PagesSelectWindow.SelectState.SELECT_ALL_STATE)
            mPageSelectManager.onSelected()
        }
    }

    override fun init() {
        NLog.d(TAG, "init")
        mPagesManager.addPageContentChangedListener(mOnContentChangedListener)
    }

    override fun hide2ndLevelMenu() {
        mMarkPresenter.hideMenuById(R.id.ltToolbar2ndLevelMenu)
        // Closes the submenu and also deselects every button so that the view matches the closed
        // menu.
        mView.clearAllButtonSelected()
    }

    override fun release() {
        NLog.d(TAG, "release")
        // The export directory is deleted before the listener is removed.
        FileUtil.deleteFile(FilePathConstant.EXPORT_FILE_DIR)
        mPagesManager.removePageContentChangedListener()
    }

    override fun getChangedPageIndexList(): HashSet<Int> {
        return mChangedPageIndex
    }
}
