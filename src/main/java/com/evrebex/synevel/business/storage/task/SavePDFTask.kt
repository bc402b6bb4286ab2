/*
 * Builds a PDF with one page per slide image, drawing each image as a whole page at the configured
 * size or, failing that, the board view's size. When no picture directory is given, the
 * constructor points the task at a private temp folder, clears it and prepares a SavePictureTask.
 * In that case run starts the picture task, and the picture task's onSuccess callback calls
 * exportPDF; otherwise run calls exportPDF directly. The cancel flag is checked before and after
 * each stage, and every outcome reaches onTaskListener through runOnUIMain. currentProgress is
 * shared by both stages so the count carries on from rendering into page building.
 */
package com.evrebex.synevel.business.storage.task

import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.storage.task.bean.PictureInputBean
import com.evrebex.synevel.business.utils.BusinessFileUtils
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.tom_roush.pdfbox.io.MemoryUsageSetting
import com.tom_roush.pdfbox.pdmodel.PDDocument
import com.tom_roush.pdfbox.pdmodel.PDPage
import com.tom_roush.pdfbox.pdmodel.PDPageContentStream
import com.tom_roush.pdfbox.pdmodel.common.PDRectangle
import com.tom_roush.pdfbox.pdmodel.graphics.image.PDImageXObject
import java.io.File
import java.io.IOException

/**
 * 导出PDF
 */
internal class SavePDFTask(
    private val pdfPath: String,
    private var pictureDir: String,
    private val cacheImageDir: String,
    private val mxBoard: MXBoard,
    internal val onTaskListener: OnTaskListener<String>,
    private var mPdfWidth: Int = mxBoard.config.pictureConfig.width,
    private var mPdfHeight: Int = mxBoard.config.pictureConfig.height
) : BaseTask() {
    companion object {
        private const val TAG = "SavePDFTask"
    }

    /**
     * 是否需要先导出图片
     */
    private var isNeedSavePicturesFirst: Boolean

    /**
     * 当前进度
     */
    private var currentProgress = 0

    /**
     * 保存页面图片的任务
     */
    private var savePictureTask: SavePictureTask? = null

    /**
     * 临时图片目录
     */
    private var OUT_PIC_DIR = mxBoard.context.filesDir.path.toString() + File.separator + ".MXBoard" + File.separator + "PdfPic"

    /**
     * 总任务数
     */
    internal var totalProgress = 1

    /**
     * 总页数
     */
    private var mTotalSize: Int = mxBoard.slidesManager.getTotalSlideSize()

    /**
     * totalProgress starts at 1 for the final save step. With pictures to render it adds two steps
     * per slide (render, then page), otherwise one per slide. Example: 5 slides and an empty
     * pictureDir give 1 + 10 = 11, and a given directory gives 1 + 5 = 6.
     */
    init {
        if (TextUtils.isEmpty(pictureDir)) {
            NLog.d(TAG, "init pictureDir isEmpty : $pictureDir")
            isNeedSavePicturesFirst = true
            totalProgress += mTotalSize * 2
            pictureDir = OUT_PIC_DIR
            // The temp folder is emptied because exportPDF adds every file it holds as a page, so
            // images left from an earlier export would turn up as extra pages.
            FileUtils.deleteFile(pictureDir, false)
            // This must follow the reassignment of pictureDir, since the picture input copies
            // pictureDir when it is built.
            initSaveRecordAsPictureTask()
        } else {
            totalProgress += mTotalSize
            isNeedSavePicturesFirst = false
        }
    }

    override fun run() {
        // 取消
        if (mIsCanceled) {
            runOnUIMain {
                mOnCancelListener?.onCancel()
                onTaskListener.onCancel()
            }
            return
        }
        // 保存路径为空
        if (pdfPath.isEmpty()) {
            notifyFailure("pdfPath 不能为空")
            return
        }

        // Creating the output file first makes the task fail early, before any rendering, when the
        // path cannot be created.
        if (!BusinessFileUtils.createFile(pdfPath, BusinessFileUtils.FileMode.MODE_COVER)) {
            notifyFailure("创建文件失败, pdfPath : $pdfPath")
            return
        }

        // On this path exportPDF is not called here; it is reached only through the picture task's
        // onSuccess callback.
        if (isNeedSavePicturesFirst) {
            NLog.d(TAG, "run pictureDir isEmpty : $pictureDir")
            FileUtils.deleteFile(cacheImageDir, false)
            savePictureTask?.run()
        } else {
            exportPDF()
        }
    }

    /**
     * 保存失败 指定原因
     *
     * @param errorMsg 错误信息
     */
    private fun notifyFailure(errorMsg: String) {
        NLog.e(TAG, errorMsg)
        runOnUIMain {
            onTaskListener.onFailure()
        }
    }

    /**
     * 保存失败 指定异常原因
     *
     * @param e 异常信息
     */
    private fun notifyFailure(e: Throwable) {
        NLog.e(TAG, e)
        runOnUIMain {
            onTaskListener.onFailure()
        }
    }

    /**
     * 初始化 一页页ppt导出任务
     */
    private fun initSaveRecordAsPictureTask() {
        val pictureInputBean = PictureInputBean()
        pictureInputBean.pictureDir = this@SavePDFTask.pictureDir
        pictureInputBean.cacheImageDir = this@SavePDFTask.cacheImageDir
        pictureInputBean.isForce = false
        // The indexes run from 0 until mTotalSize, so every slide is rendered; with zero slides
        // the list stays empty.
        pictureInputBean.slideIndexes = ArrayList<Int>().apply {
            if (mTotalSize > 0) {
                for (i in 0 until mTotalSize) {
                    add(i)
                }
            }
        }
        pictureInputBean.width = getPdfWidth()
        pictureInputBean.height = getPdfHeight()

        savePictureTask = SavePictureTask(pictureInputBean, mxBoard, object : OnPicTaskListener<String> {

            // The picture task's own total is ignored, and progress is reported against the
            // combined totalProgress. The value is kept in currentProgress so exportPDF can
            // continue counting from it.
            override fun onProgress(progress: Int, total: Int) {
                runOnUIMain {
                    this@SavePDFTask.onTaskListener.onProgress(progress, totalProgress)
                }
                currentProgress = progress
            }

            // Cancellation is checked again here because the flag may have been set while pictures
            // were rendering.
            override fun onSuccess(result: String) {
                if (mIsCanceled) {
                    runOnUIMain {
                        mOnCancelListener?.onCancel()
                        onTaskListener.onCancel()
                    }
                    return
                }
                exportPDF()
            }

            override fun onFailure() {
                runOnUIMain {
                    this@SavePDFTask.onTaskListener.onFailure()
                }
            }

            override fun onCancel() {
                runOnUIMain {
                    mOnCancelListener?.onCancel()
                    onTaskListener.onCancel()
                }
            }

            override fun onCacheBitmap(slideId: String, bitmap: Bitmap) {
                // do nothing.
            }

            override fun onCacheFile(slideId: String, path: String) {
                // do nothing.
            }

            override fun setNeedSave(id: String, needSave: Boolean) {
                // do nothing
            }
        })
        savePictureTask?.isEnableRunOnMain = false
    }

    /**
     * 获取PDF页面宽度，未指定时取画板内容视图宽度
     */
    private fun getPdfWidth(): Int {
        val contentView = mxBoard.boardView.contentView as View
        // A non-positive configured width falls back to the content view's current width;
        // getPdfHeight applies the same rule to height.
        return if (mPdfWidth > 0) mPdfWidth else contentView.width
    }

    /**
     * 获取PDF页面高度，未指定时取画板内容视图高度
     */
    private fun getPdfHeight(): Int {
        val contentView = mxBoard.boardView.contentView as View
        return if (mPdfHeight > 0) mPdfHeight else contentView.height
    }

    /**
     * 导出pdf
     */
    private fun exportPDF() {
        if (mIsCanceled) {
            runOnUIMain {
                mOnCancelListener?.onCancel()
                onTaskListener.onCancel()
            }
            return
        }

        // setupTempFileOnly makes PDFBox buffer document data in temp files instead of heap
        // memory, which matters when every page holds a full-size image.
        val bitmapHandler = PDDocument(
            MemoryUsageSetting.setupTempFileOnly()
        )
        try {
            val imgDir = File(pictureDir)
            // A missing directory is reported as a failure without a log entry, and the finally
            // block still closes the document.
            if (!imgDir.exists()) {
                runOnUIMain {
                    onTaskListener.onFailure()
                }
                return
            }

            // Every file in the directory becomes one page, in slide order: page images are named
            // by their slide number before "_", so the directory must hold only the page images.
            val files = imgDir.listFiles().sortedBy { it.name.substringBefore('_').toIntOrNull() }
            for (i in files.indices) {
                if (mIsCanceled) {
                    runOnUIMain {
                        mOnCancelListener?.onCancel()
                        onTaskListener.onCancel()
                    }
                    return
                }
                // The page size in PDF points equals the pixel size. drawImage at 0,0 with no size
                // draws the image at its own pixel dimensions, so an image that matches
                // getPdfWidth and getPdfHeight fills its page exactly.
                val page = PDPage(
                    PDRectangle(
                        getPdfWidth().toFloat(),
                        getPdfHeight().toFloat()
                    )
                )
                bitmapHandler.addPage(page)
                PDPageContentStream(bitmapHandler, page).use { contentStream ->
                    val pdImage = PDImageXObject.createFromFile(
                        files[i].absolutePath,
                        bitmapHandler
                    )
                    contentStream.drawImage(pdImage, 0f, 0f)
                    runOnUIMain {
                        // Each page adds one progress step; after a render stage this continues
                        // from the last value the picture task reported.
                        onTaskListener.onProgress(++currentProgress, totalProgress)
                    }
                }
            }
            if (mIsCanceled) {
                runOnUIMain {
                    mOnCancelListener?.onCancel()
                    onTaskListener.onCancel()
                }
                return
            }

            // The save writes to pdfPath, replacing the empty file that run created.
            bitmapHandler.save(pdfPath)
            bitmapHandler.close()

            if (mIsCanceled) {
                runOnUIMain {
                    mOnCancelListener?.onCancel()
                    onTaskListener.onCancel()
                }
            } else {
                runOnUIMain {
                    // This last step uses up the extra 1 that totalProgress started with, so for 5
                    // rendered slides the count ends at 11 of 11.
                    onTaskListener.onProgress(++currentProgress, totalProgress)
                    onTaskListener.onSuccess(pdfPath)
                }
            }
        } catch (e: RuntimeException) {
            notifyFailure(e)
        } catch (e: OutOfMemoryError) {
            notifyFailure(e)
        } catch (e: IOException) {
            notifyFailure(e)
        } finally {
            // The close runs on every exit path, including the early returns for cancellation and
            // for a missing directory.
            bitmapHandler.close()
        }
    }
}
