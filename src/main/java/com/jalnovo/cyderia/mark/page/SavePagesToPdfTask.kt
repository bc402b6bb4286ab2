/*
 * Builds a PDF from a list of pages by running a SavePagesToPicturesTask synchronously inside
 * run() and turning each picture it reports into one PDF page. The inner listener adds a page on
 * each onProgress and writes the file to mTargetPath only in onSuccess. Each of its four callbacks
 * closes the PDDocument. mFailed records a failure raised while embedding an image, so later
 * callbacks from the picture task neither add pages nor report a second outcome. Setting
 * isCanceled passes the flag on to the picture task that is running.
 */
package com.jalnovo.cyderia.mark.page

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.jalnovo.document.DocumentPresenter
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.util.HashMap

class SavePagesToPdfTask(private val mMXBoard: MXBoard, private val mDocumentPresenter: DocumentPresenter,
                         private val mWidth: Int, private val mHeight: Int,
                         private val mPagePictureBeanMap: HashMap<Int, SavePageToPictureTask.PagePictureBean>,
                         private val mSlide: Slide, private val mPageIndexList: List<Int>,
                         private val mPageTimeStampList: List<Long>, private val mTargetPath: String) : Runnable {

    private var mSavePagesToPicturesTask: SavePagesToPicturesTask? = null

    /**
     * Can be set from another thread while run() works. Before run() creates the picture task,
     * only this field changes, and run() checks it first.
     */
    @Volatile
    internal var isCanceled = false
        set(isCanceled) {
            mSavePagesToPicturesTask?.isCanceled = isCanceled
            field = isCanceled
        }

    var listener: OnSavePagesToPdfListener? = null

    /**
     * Set when adding a page image throws. It is reset at the start of each run().
     */
    @Volatile
    private var mFailed = false

    override fun run() {
        if (isCanceled) {
            notifyCancel()
            return
        }

        NLog.d(TAG, "start")
        mFailed = false

        // Temp-file-only memory keeps the growing document out of the heap while one image per
        // page is added.
        val pdfDocument = PDDocument(MemoryUsageSetting.setupTempFileOnly())
        mSavePagesToPicturesTask = SavePagesToPicturesTask(mMXBoard, mDocumentPresenter, mWidth, mHeight,
                mPagePictureBeanMap, mSlide, mPageIndexList, mPageTimeStampList,
                PagesManager.PICTURE_CACHE_FOLDER)
        mSavePagesToPicturesTask?.listener = object : OnSavePagesToPicturesListener {
            override fun onProgress(progress: Int, total: Int, pagePictureBean: SavePageToPictureTask.PagePictureBean) {
                if (mFailed) {
                    return
                }
                NLog.d(TAG, "processing， progress = $progress, total = $total")
                // The page box equals mWidth by mHeight in points. The image is drawn at the
                // origin at its own pixel size, so a picture of exactly that size fills the page.
                val pdPage = PDPage(PDRectangle(mWidth.toFloat(), mHeight.toFloat()))
                pdfDocument.addPage(pdPage)
                val contentStream = PDPageContentStream(pdfDocument, pdPage)
                try {
                    val pdImage = PDImageXObject.createFromFile(pagePictureBean.path, pdfDocument)
                    contentStream.drawImage(pdImage, 0f, 0f)
                    listener?.onProgress(progress, total)
                } catch (e: Exception) {
                    NLog.d(TAG, "failure, exception, " + e.message)
                    mFailed = true
                    // Stops picture generation. The picture task then ends with cancel or success,
                    // and the mFailed checks below keep either from reaching the listener again.
                    mSavePagesToPicturesTask?.isCanceled = true
                    listener?.onFailure(-1, e.message.toString())
                } finally {
                    contentStream.close()
                }
            }

            override fun onSuccess() {
                if (mFailed) {
                    pdfDocument.close()
                    return
                }
                // A cancel can land after the last page was added; the document is then dropped
                // without saving.
                if (isCanceled) {
                    pdfDocument.close()
                    notifyCancel()
                    return
                }

                try {
                    pdfDocument.save(mTargetPath)
                    NLog.d(TAG, "success")
                    listener?.onSuccess()
                } catch (e: Exception) {
                    NLog.d(TAG, "failure, exception, " + e.message)
                    listener?.onFailure(-1, e.message.toString())
                } finally {
                    // Closing in finally releases the document and its temp storage whether or not
                    // save threw.
                    pdfDocument.close()
                }
            }

            override fun onFailure(errorCode: Int, errorMsg: String) {
                pdfDocument.close()
                // A failure already reported from onProgress is not reported twice.
                if (!mFailed) {
                    listener?.onFailure(errorCode, errorMsg)
                }
            }

            override fun onCancel() {
                pdfDocument.close()
                if (!mFailed) {
                    notifyCancel()
                }
            }
        }
        mSavePagesToPicturesTask?.run()
    }

    private fun notifyCancel() {
        NLog.d(TAG, "cancel")
        listener?.onCancel()
    }

    companion object {
        const val TAG = "SavePagesToPdfTask"
    }
}
