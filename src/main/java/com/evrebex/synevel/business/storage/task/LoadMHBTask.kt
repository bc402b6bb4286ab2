/*
 * Loads an MHB file by handing it to mxBoard.mhbLoadManager and turning the loader's callbacks
 * into LoadMHBTaskListener calls. Each SlideSaveInfo that arrives becomes a Slide, which is added
 * to slideList and reported per page; onSuccess then hands over the whole list. Reference data is
 * copied into the resource folder and each relationship is registered, while document data goes to
 * documentManager. Most callbacks check for cancellation first and pass the listener call to
 * runOnUIMain.
 */
package com.evrebex.synevel.business.storage.task

import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.extension.SlideExtension
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.MHBFileBean
import com.evrebex.synevel.mxboard.persistent.OnLoadMHBListener
import com.evrebex.synevel.mxboard.persistent.document.IDocumentAdapter
import com.evrebex.synevel.mxboard.persistent.parser.ISaveInfoParser
import com.evrebex.synevel.mxboard.persistent.saveinfo.DocumentSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.ReferenceSaveInfo
import com.evrebex.synevel.mxboard.persistent.saveinfo.SlideSaveInfo
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.mxboard.persistent.util.FileUtils

import java.io.File

/**
 * mhbPath and saveDir go to the loader; documentAdapter and parser are passed to it unchanged.
 */
class LoadMHBTask(
    private val mhbPath: String,
    private val saveDir: String,
    private val mxBoard: MXBoard,
    private val onTaskListener: LoadMHBTaskListener<ArrayList<Slide>>,
    private val documentAdapter: IDocumentAdapter,
    private val parser: ISaveInfoParser
) :
    BaseTask() {


    /**
     * Holds slides in the order onSlides receives them; onSuccess delivers this same list
     * instance.
     */
    val slideList = ArrayList<Slide>()

    override fun run() {
        if (checkIsCancel(onTaskListener)) return
        // Cleared so that running the task again does not append to slides from an earlier load.
        slideList.clear()
        mxBoard.mhbLoadManager.loadMHBByFilePath(mhbPath, saveDir, object : OnLoadMHBListener {
            override fun onSlides(pageNumber: Int, slideSaveInfo: SlideSaveInfo, total: Int) {
                // When a page has no background, every SlideExtension in its extensions gets the
                // slidesManager defaults; if extensions is null, nothing changes.
                run {
                    // 没有背景信息的页面，为其设置默认背景
                    if (slideSaveInfo.background == null) {
                        slideSaveInfo.extensions?.forEach { extension ->
                            if (extension is SlideExtension) {
                                extension.colorBackground = mxBoard.slidesManager.defaultColorBg
                                extension.textureType = mxBoard.slidesManager.defaultTextureBg
                            }
                        }
                    }
                }
                // The timing covers only the setSaveInfo conversion and is used just for the debug
                // log.
                val start = System.currentTimeMillis()
                val slide = Slide(mxBoard.context)
                slide.setSaveInfo(slideSaveInfo)
                val elapsed: Long = System.currentTimeMillis() - start
                NLog.d(TAG, "slideInfo 转化成功SlideBean耗时: $elapsed")
                // The slide is added before the cancel check, so a cancelled load can still leave
                // it in slideList.
                slideList.add(slide)
                if (checkIsCancel(onTaskListener)) return
                runOnUIMain { onTaskListener.onSlides(pageNumber, slide, total) }
            }

            override fun onSuccess(mhbFileBean: MHBFileBean) {
                if (checkIsCancel(onTaskListener)) return
                // Passes the accumulated slideList, not a copy, so later changes to it are visible
                // to the receiver.
                runOnUIMain { (onTaskListener.onSuccess(slideList)) }

            }

            override fun onProgress(progress: Int, total: Int) {
                if (checkIsCancel(onTaskListener)) return
                runOnUIMain { onTaskListener.onProgress(progress, total) }
            }

            override fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>) {
                // Forwarded without a cancellation check, unlike progress and failure.
                runOnUIMain { onTaskListener.onExtensionFiles(extensionFiles) }
            }

            override fun onFailure() {
                if (checkIsCancel(onTaskListener)) return
                runOnUIMain { onTaskListener.onFailure() }
            }

            override fun onCancel() {
                // Not gated by checkIsCancel, so the cancel notice always reaches the listener.
                runOnUIMain { onTaskListener.onCancel() }
            }

            override fun onReference(
                referenceSaveInfo: ReferenceSaveInfo,
                referenceDir: String
            ) {
                if (checkIsCancel(onTaskListener)) return
                // Runs directly, not through runOnUIMain, so file copying happens in the loader's
                // callback.
                setResource(referenceSaveInfo, referenceDir)
            }

            override fun onDocument(documentSaveInfo: DocumentSaveInfo) {
                // Stored directly, with no cancel check and no runOnUIMain hop.
                mxBoard.documentManager.setSaveInfo(documentSaveInfo)
            }

        }, documentAdapter, parser)
    }


    /**
     * Replaces the resource folder's contents with the reference folder, then maps each
     * relationship id to a file inside it.
     */
    private fun setResource(referenceSaveInfo: ReferenceSaveInfo, referenceDir: String) {
        // 首先把 references 文件夹的内容复制到特定存放资源文件的地址
        val resourceManager = mxBoard.resourceManager
        // Deleting first keeps files from an earlier load out of the copied folder.
        FileUtils.deleteFile(resourceManager.resourceDir)
        FileUtils.copyDir(referenceDir, resourceManager.resourceDir)

        // 为每个 relationship 注册资源路径
        for (relationship in referenceSaveInfo.relationships) {
            // Separators are normalised before splitting: on a '/' system, "media\image1.png"
            // becomes "media/image1.png".
            relationship.target =
                relationship.target.replace("\\", File.separator)
            val filePath = relationship.target.split(File.separator)
            // Only the last path part is kept, so "media/image1.png" is registered as resourceDir
            // + "/image1.png"; targets with the same file name in different subfolders map to the
            // same path.
            val fileName = filePath[filePath.lastIndex]
            val result = ResourceManager.putResource(
                relationship.id,
                ResourceManager.resourceDir + File.separator + fileName
            )
            // A failed registration is only logged, and the loop goes on with the next
            // relationship.
            if (!result) {
                NLog.d(
                    TAG, "添加资源错误， relationship.id = " + relationship.id +
                            ", relationship.target = " + relationship.target
                )
            }
        }
    }


    companion object {
        const val TAG = "LoadMHBTask"
    }


}
