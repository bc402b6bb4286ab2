/*
 * Produces one PNG per requested page in mTargetFolderPath, named by page index, and reports each
 * one to its listener in list order. For each position it either copies a cached picture from
 * mPagePictureBeanMap whose timestamp matches, or renders the page with a single reused
 * SavePageToPictureTask and copies that output. Fresh results are written back into the map.
 * Rendering reports through MyOnTaskListener, whose isSuccess flag and the shared mIsFailure flag
 * tell the loop whether to go on. Both bitmaps are created lazily once and shared by every render.
 */
package com.jalnovo.cyderia.mark.page

import android.graphics.Bitmap
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.jalnovo.document.DocumentPresenter
import java.io.File
import java.util.HashMap

class SavePagesToPicturesTask(private val mMXBoard: MXBoard, private val mDocumentPresenter: DocumentPresenter, private val mWidth: Int,
                              private val mHeight: Int, private val mPagePictureBeanMap: HashMap<Int, SavePageToPictureTask.PagePictureBean>,
                              private val mSlide: Slide, private val mPageIndexList: List<Int>,
                              private val mPageTimeStampList: List<Long>, private val mTargetFolderPath: String) : Runnable {

    /**
     * Sized to the presenter's page, unlike mReusableBitmap, which has the output size.
     */
    private val mDocReusableBitmap: Bitmap by lazy { Bitmap.createBitmap(mDocumentPresenter.getPageWidth(), mDocumentPresenter.getPageHeight(), Bitmap.Config.ARGB_8888) }
    private val mReusableBitmap: Bitmap by lazy { Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888) }

    /**
     * Set by MyOnTaskListener when a render or its copy fails. The loop then returns at its next
     * check without another callback, since the failure was already reported.
     */
    private var mIsFailure = false
    private lateinit var mMyOnTaskListener: MyOnTaskListener
    private var mSavePageToPictureTask: SavePageToPictureTask? = null

    @Volatile
    internal var isCanceled = false
        set(isCanceled) {
            mSavePageToPictureTask?.isCanceled = isCanceled
            field = isCanceled
        }

    var listener: OnSavePagesToPicturesListener? = null

    override fun run() {
        if (isCanceled) {
            listener?.onCancel()
            return
        }
        NLog.d(TAG, "start")
        mIsFailure = false
        val pageIndexListSize = mPageIndexList.size
        // With an empty list the loop is skipped and onSuccess is reported at once, with no
        // progress calls.
        if (pageIndexListSize > 0) {
            var i = 0
            do {
                // index is the position in the list. It picks both the page index and its
                // timestamp, and gives progress.
                val index = i++
                if (mIsFailure) {
                    return
                }
                if (isCanceled) {
                    notifyCancel()
                    return
                }
                val pageIndex = mPageIndexList[index]
                val targetPath = createTargetPath(pageIndex)
                val pagePictureBeanCache = mPagePictureBeanMap[pageIndex]
                // The cache is used only when the stored timestamp equals the page's current one.
                // A missing entry never matches. mPageTimeStampList holds one time per entry of
                // mPageIndexList, at the same position.
                if (pagePictureBeanCache?.timeStamp == mPageTimeStampList[index]) {
                    //get picture from cache
                    NLog.d(TAG, "processing, get picture from cache")
                    // The non-null assertion holds, because a missing entry yields a null
                    // timestamp, which never equals the list's Long.
                    val copyFileResult = FileUtils.copyFile(pagePictureBeanCache!!.path, targetPath)
                    if (isCanceled) {
                        notifyCancel()
                        return
                    }
                    if (!copyFileResult) {
                        val errorMsg = "copy file error, pageIndex = $pageIndex"
                        NLog.d(TAG, "processing, $errorMsg")
                        listener?.onFailure(-5, errorMsg)
                        return
                    }
                    // The reported bean points at the copy in the target folder, while the cache
                    // entry keeps its own path.
                    val pagePictureBean = SavePageToPictureTask.PagePictureBean(pagePictureBeanCache.pageIndex, targetPath,
                            pagePictureBeanCache.hasMarkContent, pagePictureBeanCache.timeStamp)
                    // Progress counts positions; the third of five pages gives 3 of 5.
                    val progress = index + 1
                    NLog.d(TAG, "processing， progress = $progress, total = $pageIndexListSize")
                    listener?.onProgress(progress, pageIndexListSize, pagePictureBean)
                    continue
                } else {
                    NLog.d(TAG, "processing, save page to picture")
                    //save page to picture
                    val pageTime = mPageTimeStampList[index]
                    // The render task and its listener are created on the first cache miss only.
                    // Later misses retarget them through sePageInfo and update the listener's
                    // index, so its naming and progress use the current position.
                    if (mSavePageToPictureTask == null) {
                        mSavePageToPictureTask = SavePageToPictureTask(mMXBoard, mDocumentPresenter, mSlide, pageIndex, pageTime,
                                PagesManager.PICTURE_CACHE_FOLDER, mDocReusableBitmap, mReusableBitmap)
                        mMyOnTaskListener = MyOnTaskListener(index)
                        mSavePageToPictureTask?.listener = mMyOnTaskListener
                    } else {
                        mSavePageToPictureTask?.sePageInfo(pageIndex, pageTime)
                        mMyOnTaskListener.index = index
                    }
                    mSavePageToPictureTask?.run()
                    // The render calls MyOnTaskListener within run(). The loop goes on only if
                    // isSuccess is true afterwards, and any failure or cancel was already reported
                    // from the listener.
                    if (!mMyOnTaskListener.isSuccess) {
                        return
                    }
                }
            } while (i < pageIndexListSize)
        }
        NLog.d(TAG, "success")
        listener?.onSuccess()
    }

    private fun createTargetPath(pageIndex: Int): String {
        // For folder /x and page 7 this gives /x/7.png, so a page index listed twice writes the
        // same file.
        return mTargetFolderPath + File.separator + pageIndex + ".png"
    }

    private inner class MyOnTaskListener(var index: Int) : OnTaskListener<SavePageToPictureTask.PagePictureBean> {

        /**
         * Set true only at the end of a successful copy in onSuccess, and reset by onStart.
         */
        var isSuccess = false

        override fun onStart() {
            isSuccess = false
        }

        override fun onFailure(errorCode: Int, errorMes: String) {
            mIsFailure = true
            val errorMsg = "save page bitmap to picture failure, pageIndex = " + mPageIndexList[index] + ", " + errorMes
            NLog.d(TAG, "failure, $errorMsg")
            listener?.onFailure(-3, errorMsg)
        }

        override fun onSuccess(result: SavePageToPictureTask.PagePictureBean) {
            // A cancel that arrives with a finished render skips the copy and the progress report.
            if (isCanceled) {
                notifyCancel()
                return
            }

            val pageIndex = mPageIndexList[index]
            val targetPath = createTargetPath(pageIndex)
            if (FileUtils.copyFile(result.path, targetPath)) {
                val pagePictureBean = SavePageToPictureTask.PagePictureBean(result.pageIndex, targetPath,
                        result.hasMarkContent, result.timeStamp)
                val progress = index + 1
                val pageIndexListSize = mPageIndexList.size
                NLog.d(TAG, "processing， progress = $progress, total = $pageIndexListSize")
                listener?.onProgress(progress, pageIndexListSize, pagePictureBean)

                // The map stores the render's own result, with its path and timestamp, for later
                // runs, not the copied bean. It is updated only after progress was reported.
                mPagePictureBeanMap[pageIndex] = result
            } else {
                // A failed copy marks the whole run as failed, and the loop stops at its isSuccess
                // check.
                mIsFailure = true
                isSuccess = false
                listener?.onFailure(-5, "copy file error, pageIndex = $pageIndex")
                return
            }
            isSuccess = true
        }

        override fun onCancel() {
            notifyCancel()
        }
    }

    private fun notifyCancel() {
        NLog.d(TAG, "cancel")
        listener?.onCancel()
    }

    companion object {
        const val TAG = "SavePagesToPicturesTask"
    }
}
