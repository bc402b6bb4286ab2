/*
 * Builds a PDF from a list of image files, one page per image, on whatever thread runs it, and
 * writes it to a target path. run first clears or prepares the target location. It then loads each
 * image into a page sized to that image, reports progress after each page, and saves once the last
 * page is added. The cancel flag is shared between run and cancel, and run checks it before each
 * image and before saving. The finally block closes the document on every exit, early returns
 * included.
 */
package com.jalnovo.libcommon.task

import com.evrebex.synevel.log.NLog
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File

class SavePdfTask(
    private val mPicPathList: List<String>,
    private val mPdfTargetPath: String,
    private val mListener: OnTaskProgressListener<String>
) :
    Runnable {
    private companion object {
        const val TAG = "SavePdfTask"
        const val ERROR_CODE_EXCEPTION = -1
        const val ERROR_CODE_CREATE_PDF = -2
    }

    /**
     * Volatile so that a cancel from another thread is seen by the loop in run.
     */
    @Volatile
    private var mHasCancel = false

    override fun run() {
        NLog.d(
            TAG,
            "createPdf, targetPath = $mPdfTargetPath, files.size = ${mPicPathList.size}"
        )
        // An existing file is deleted first; a failed delete reports ERROR_CODE_CREATE_PDF and
        // returns before the document is created.
        val pdf = File(mPdfTargetPath)
        if (pdf.exists()) {
            val deleteRet = pdf.delete()
            if (!deleteRet) {
                val msg = "delete file fail, pdfTargetPath = $mPdfTargetPath"
                NLog.e(TAG, msg)
                mListener.onFailure(ERROR_CODE_CREATE_PDF, msg)
                return
            }
        } else {
            val dir = pdf.parentFile
            if (dir != null && !dir.exists()) {
                dir.mkdirs()
            }
        }
        val doc = PDDocument()
        try {
            for (i in mPicPathList.indices) {
                if (mHasCancel) {
                    NLog.d(TAG, "hasCancel when $i")
                    mListener.onCancel()
                    return
                }
                val picPath = mPicPathList[i]
                NLog.d(TAG, "processing. index = $i, picPath = $picPath")
                val pdImage = PDImageXObject.createFromFile(picPath, doc)
                if (pdImage == null) {
                    mListener.onFailure(ERROR_CODE_CREATE_PDF, "pdImage is null")
                    return
                }
                // The page takes the image's width and height as its size, so the image drawn at
                // the origin fills the page.
                val page = PDPage(PDRectangle(pdImage.width.toFloat(), pdImage.height.toFloat()))
                doc.addPage(page)
                val contentStream = PDPageContentStream(doc, page)
                contentStream.drawImage(pdImage, 0f, 0f)
                contentStream.close()
                // Progress is the fraction of images done. With three images it is about 0.33,
                // then 0.67, then exactly 1.0, which is how the last image is detected. An empty
                // list runs no iteration and calls no listener method.
                val progress = i.plus(1) * 1.0f / mPicPathList.size
                NLog.d(TAG, "processing, progress = $progress")
                mListener.onProgress(progress)
                if (progress == 1.0f) {
                    if (mHasCancel) {
                        NLog.d(TAG, "hasCancel when document.save")
                        mListener.onCancel()
                        return
                    }

                    NLog.d(TAG, "success, targetPath = $mPdfTargetPath")
                    doc.save(mPdfTargetPath)
                    mListener.onSuccess(mPdfTargetPath)
                }
            }
        } catch (e: Exception) {
            NLog.e(TAG, e)
            mListener.onFailure(ERROR_CODE_EXCEPTION, e.message.toString())
        } finally {
            try {
                doc.close()
            } catch (e: Exception) {
                NLog.e(TAG, e)
            }
        }
    }

    fun cancel() {
        mHasCancel = true
    }
}
