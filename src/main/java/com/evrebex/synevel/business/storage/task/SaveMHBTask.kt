/*
 * Saves the whole board as an MHB file on a background task. It gathers save info from every slide
 * and the document manager, and slides, IResource elements and IResource extension files all
 * record their references into one shared ReferenceSaveInfo. It then renders the first slide as a
 * PNG thumbnail at a cache path and hands the filled MHBFileBean to mhbSaveManager. Save callbacks
 * are relayed to onTaskListener on the UI thread, and cancellation is checked between steps.
 */
package com.evrebex.synevel.business.storage.task

import android.graphics.Bitmap

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.business.utils.BitmapUtils
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.IResource
import com.evrebex.synevel.mxboard.persistent.MHBFileBean
import com.evrebex.synevel.mxboard.persistent.OnSaveMHBListener
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.saveinfo.BoardSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ContentTypes
import com.evrebex.synevel.mxboard.persistent.saveinfo.Default
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.Item
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.mxboard.persistent.util.FileUtils
import com.syviza.commons.util.UIUtils

class SaveMHBTask(
    private val mhbPath: String,
    private val saveDir: String,
    private val cacheThumbnailFilePath: String,
    private val extensionFiles: List<ExtensionFileSaveInfo>?,
    private val mxBoard: MXBoard,
    private val onTaskListener: OnTaskListener<String>,
    private val documentAdapter: IDocumentAdapter,
    private val parser: ISaveInfoParser
) : BaseTask() {

    /**
     * Fetched once when the task is built, so run and setMHBSaved both walk this same list.
     */
    private var mSlideList = mxBoard.slidesManager.getSlidesByClone()
    /**
     * Source of the navigation thumbnail; the !! throws at construction if the manager returns no
     * slide at index 0.
     */
    private var mSlide = mxBoard.slidesManager.getSlideByCopy(0)!!

    override fun run() {
        if (checkIsCancel(onTaskListener)) return

        val documentManager = mxBoard.documentManager
        val resourceManager = mxBoard.resourceManager
        // With no slides, failure is reported on the UI thread and nothing is built or written.
        if (mSlideList.isEmpty()) {
            runOnUIMain {
                onTaskListener.onFailure()
            }
            return
        }
        val beanBuilder = MHBFileBean()
        beanBuilder.referenceDir = resourceManager.resourceDir
        val referenceSaveInfo = ReferenceSaveInfo()
        // This one instance is shared, so every onBuildRelationships call below adds its
        // references to the same object.
        beanBuilder.referenceSaveInfo = referenceSaveInfo

        var startTime = System.currentTimeMillis()
        val boardSaveInfo = BoardSaveInfo()
        val slides = arrayListOf<SlideSaveInfo>()
        // Each slide adds its SlideSaveInfo and an Item with its id at matching positions, so the
        // board order follows mSlideList.
        for (slide in mSlideList) {
            val slideSaveInfo = slide.getSaveInfo()
            slides.add(slideSaveInfo)
            boardSaveInfo.slides.add(Item(slide.id))
            slide.onBuildRelationships(referenceSaveInfo)
            for (element in slide.elements) {
                // Only elements that implement IResource contribute references; other elements are
                // saved only through the slide's save info.
                if (element is IResource) {
                    (element as IResource).onBuildRelationships(referenceSaveInfo)
                }
            }
        }
        beanBuilder.slides = slides
        beanBuilder.boardSaveInfo = boardSaveInfo
        beanBuilder.documentSaveInfo = documentManager.getSaveInfo()
        NLog.d(TAG, "getSaveInfo 耗时: " + (System.currentTimeMillis() - startTime).toString())

        // Checked after the save-info pass and again after the thumbnail is written, so a cancel
        // can stop the task before the save manager is called.
        if (checkIsCancel(onTaskListener)) return

        startTime = System.currentTimeMillis()
        val width = UIUtils.dpToPx(mxBoard.context, NAVIGATION_THUMBNAIL_WIDTH)
        val height = UIUtils.dpToPx(mxBoard.context, NAVIGATION_THUMBNAIL_HEIGHT)
        val bitmap = mxBoard.slidePictureCenter.getSlideThumbnailBitmapAt(mSlide, width, height)
        val result = BitmapUtils.saveImageFile(bitmap, Bitmap.CompressFormat.PNG, cacheThumbnailFilePath)
        if (checkIsCancel(onTaskListener)) return
        // A failed PNG write ends the task with onFailure, and the bean is never passed to the
        // save manager.
        if (!result) {
            runOnUIMain {
                onTaskListener.onFailure()
            }
            return
        } else {
            beanBuilder.thumbnailPath = cacheThumbnailFilePath
        }
        NLog.d(TAG, "生成缩略图耗时: " + (System.currentTimeMillis() - startTime).toString())

        val contentTypes = ContentTypes()
        with(contentTypes.defaults) {
            add(Default("png"))
            add(Default("jpg"))
            add(Default("jpeg"))
            add(Default("xml"))
        }

        if (checkIsCancel(onTaskListener)) return
        // A null or empty list leaves the bean's extensionFiles untouched; otherwise every file is
        // added and the IResource ones also register references.
        if (extensionFiles != null && extensionFiles.isNotEmpty()) {
            beanBuilder.extensionFiles.addAll(extensionFiles)
            for (extensionFile in extensionFiles) {
                if (extensionFile is IResource) {
                    extensionFile.onBuildRelationships(referenceSaveInfo)
                }
            }
        }

        // Each callback is forwarded through runOnUIMain, so onTaskListener is always called on
        // the UI thread.
        mxBoard.mhbSaveManager.saveMHBFileBeanToMHB(beanBuilder, mhbPath, saveDir, object : OnSaveMHBListener {
            override fun onSuccess(mhbPath: String) {
                if (checkIsCancel(onTaskListener)) {
                    // 取消任务时，如果文件已经保存成功，需要删除已经保存的文件。
                    FileUtils.deleteFile(mhbPath)
                    return
                }
                runOnUIMain {
                    // Flags are cleared before onSuccess, so the listener already sees the slides
                    // marked as saved.
                    setMHBSaved()
                    onTaskListener.onSuccess(mhbPath)
                }
            }

            override fun onProgress(progress: Int, total: Int) {
                if (checkIsCancel(onTaskListener)) return
                runOnUIMain {
                    onTaskListener.onProgress(progress, total)
                }
            }

            override fun onFailure() {
                if (checkIsCancel(onTaskListener)) return
                runOnUIMain {
                    onTaskListener.onFailure()
                }
            }

            // Unlike the other callbacks, a cancel from the save manager is forwarded with no
            // checkIsCancel guard.
            override fun onCancel() {
                runOnUIMain {
                    onTaskListener.onCancel()
                }
            }
        }, documentAdapter, parser)
    }

    /**
     * Passes each slide's id and the key of its isNeedSaveMHBPair with false, limited to the
     * slides listed when the task was created.
     */
    private fun setMHBSaved() {
        for (slide in mSlideList) {
            mxBoard.slidesManager.tryToSetNeedSaveMHB(slide.id, slide.isNeedSaveMHBPair.key, false)
        }
    }

    companion object {
        private const val TAG = "SaveMHBTask"
        /**
         * Thumbnail size in dp, converted to pixels with the board's context before rendering.
         */
        private const val NAVIGATION_THUMBNAIL_WIDTH = 146.7f
        private const val NAVIGATION_THUMBNAIL_HEIGHT = 184f
    }
}
