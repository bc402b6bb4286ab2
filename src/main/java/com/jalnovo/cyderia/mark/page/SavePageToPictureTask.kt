/*
 * Saves one page as a PNG file in a target folder. run builds a GetPageBitmapTask for the current
 * page index and runs it synchronously, adapting its callbacks. A rendered bitmap is written to
 * disk and reported as a PagePictureBean, while start, failure and cancel pass straight on to
 * listener. sePageInfo lets one instance be run again for another page.
 */
package com.jalnovo.cyderia.mark.page

import android.graphics.Bitmap

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentPresenter

import java.io.File

import kotlin.math.roundToInt

class SavePageToPictureTask(
    private val mMXBoard: MXBoard,
    private val mDocumentPresenter: DocumentPresenter,
    private val mSlide: Slide,
    private var mPageIndex: Int,
    private var mPageTimeStamp: Long,
    private val mTargetFolderPath: String,
    private val mDocReusableBitmap: Bitmap? = null,
    private val mReusableBitmap: Bitmap? = null
) : Runnable {

    data class PagePictureBean(
        val pageIndex: Int,
        val path: String,
        val hasMarkContent: Boolean,
        val timeStamp: Long
    )

    companion object {
        const val TAG = "SavePageToPictureTask"
        const val ERROR_CODE_BITMAP_TO_FILE_ERROR: Int = -1001
    }

    /**
     * The output size is the slide width by the document page height, unless a reusable bitmap
     * brings its own size.
     */
    private val mWidth: Int = mSlide.width.roundToInt()
    private val mHeight: Int = mDocumentPresenter.getPageHeight()
    private var mGetPageBitmapTask: GetPageBitmapTask? = null
    /**
     * Setting the flag also reaches the inner task while it runs. Before run creates that task,
     * only this field changes, and run checks it first.
     */
    @Volatile
    internal var isCanceled: Boolean = false
        set(value) {
            mGetPageBitmapTask?.isCanceled = value
            field = value
        }
    var listener: OnTaskListener<PagePictureBean>? = null
    private val onTaskListener =
        object : OnTaskListener<GetPageBitmapTask.PageBitmapBean> {
            override fun onStart() {
                listener?.onStart()
            }

            override fun onFailure(errorCode: Int, errorMes: String) {
                NLog.d(TAG, "failure, $errorMes")
                listener?.onFailure(errorCode, errorMes)
            }

            // Cancel is checked again because rendering may have finished just before the flag was
            // set; a late cancel skips writing the file.
            override fun onSuccess(result: GetPageBitmapTask.PageBitmapBean) {
                if (isCanceled) {
                    notifyCancel()
                    return
                }
                // The file is named by page index; for example, page 3 is written to the folder as
                // 3.png.
                val targetPath = mTargetFolderPath + File.separator + mPageIndex + ".png"
                if (BitmapUtils.saveImageFile(result.bitmap, Bitmap.CompressFormat.PNG, targetPath)) {
                    val pagePictureBean = PagePictureBean(mPageIndex, targetPath, result.hasMarkContent, mPageTimeStamp)
                    NLog.d(TAG, "success")
                    listener?.onSuccess(pagePictureBean)
                } else {
                    val errorMes: String = "can not save bitmap to file"
                    NLog.d(TAG, "failure, $errorMes")
                    listener?.onFailure(ERROR_CODE_BITMAP_TO_FILE_ERROR, errorMes)
                }

            }

            override fun onCancel() = notifyCancel()
        }

    /**
     * Changes only the fields read by the next run. A render already in progress keeps the index
     * it was built with.
     */
    fun sePageInfo(pageIndex: Int, pageTimeStamp: Long) {
        mPageIndex = pageIndex
        mPageTimeStamp = pageTimeStamp
    }

    override fun run() {

        if (isCanceled) {
            notifyCancel()
            return
        }
        NLog.d(TAG, "start")
        mGetPageBitmapTask =
            GetPageBitmapTask(
                mMXBoard,
                mDocumentPresenter,
                mSlide,
                mPageIndex,
                mPageTimeStamp,
                mWidth,
                mHeight,
                mDocReusableBitmap,
                mReusableBitmap
            )
        // The inner run is called directly, so every callback arrives on the thread that called
        // this run.
        mGetPageBitmapTask?.apply {
            onTaskListener = this@SavePageToPictureTask.onTaskListener
            run()
        }

    }

    private fun notifyCancel() {
        NLog.d("SavePagesToPicturesTask", "cancel")
        listener?.onCancel()
    }
}
