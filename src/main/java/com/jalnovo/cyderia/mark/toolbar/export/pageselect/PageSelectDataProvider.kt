/*
 * Adapts PagesManager to the page-selection provider interface: the current index, marked page
 * indices and page count are read from the manager on each access, with nothing cached.
 * getPageBitmapInfo starts the manager's bitmap task and passes each of its callbacks to the
 * caller's listener, wrapping a successful bitmap with the requested page index. It returns a
 * handle whose cancel only sets the task's canceled flag.
 */
package com.jalnovo.cyderia.mark.toolbar.export.pageselect

import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.pageselect.AbsPagesSelectDataProvider
import com.jalnovo.libcommon.pageselect.OnGetPageBitmapListener
import com.jalnovo.libcommon.pageselect.PageBitmapInfo
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.cyderia.mark.page.GetPageBitmapTask
import com.jalnovo.cyderia.mark.page.OnTaskListener
import com.jalnovo.cyderia.mark.page.PagesManager

/**
 * 页面选择接口 实现类
 */
class PageSelectDataProvider(
        private val mPagesManager: PagesManager
) : AbsPagesSelectDataProvider {

    companion object

    /**
     * Instance property, not a companion constant; it serves only as the log tag for the task
     * callbacks below.
     */
    val TAG = "PageSelectDataProvider"

    override val curPageIndex: Int
        get() = mPagesManager.currentPageIndex

    override val markedPagesIndexList: List<Int>
        get() = mPagesManager.markPageIndexList

    override fun getPageBitmapInfo(
                pageIndex: Int,
                width: Int,
                height: Int,
                onGetPageBitmapListener: OnGetPageBitmapListener
    ): ICancelable {
        // Each task callback is logged and then passed on to the caller's listener under the same
        // name, so the caller sees start, success, failure and cancel as the task reports them.
        val getBitmapTask = mPagesManager.getPageBitmap(pageIndex, width, height, object : OnTaskListener<GetPageBitmapTask.PageBitmapBean> {
            override fun onFailure(errorCode: Int, errorMes: String) {
                NLog.d(TAG, "on Failure: $errorMes")
                onGetPageBitmapListener.onFailure(errorCode, errorMes)
            }

            override fun onSuccess(result: GetPageBitmapTask.PageBitmapBean) {
                NLog.d(TAG, "onSuccess: $result")
                val pageBitmap = result.bitmap
                // The index comes from the method argument rather than the result, so the caller
                // can match the bitmap to the page it asked for.
                val pageBitmapInfo = PageBitmapInfo(pageIndex, pageBitmap)
                onGetPageBitmapListener.onSuccess(pageBitmapInfo)
            }

            override fun onCancel() {
                NLog.d(TAG, "onCancel!")
                onGetPageBitmapListener.onCancel()
            }

            override fun onStart() {
                NLog.d(TAG, "onStart...")
                onGetPageBitmapListener.onStart()
            }

        })

        return object : ICancelable {
            override fun cancel() {
                // The safe call covers a null return from getPageBitmap, in which case cancel does
                // nothing.
                getBitmapTask?.isCanceled = true
            }

        }
    }

    override val pagesCount: Int get() = mPagesManager.pageCount

}
