/*
 * Shows a file browser limited to MHB files and opens the file the user taps or drags onto the
 * board, downloading cloud items to a local path first. If the current board is not marked as
 * saved locally, a three-button notice appears first. The chosen item waits in mTempFileItem until
 * the user cancels, opens anyway, or goes to the save menu. Loading goes through mxBoard.loadMHB:
 * its listener builds the slide list from the first page plus placeholders, fills later pages in
 * place, and on success points FileSaveConstant at the opened file.
 */
package com.jalnovo.cyderia.menu.v6.open

import android.content.Context
import android.content.DialogInterface
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.dss.extension.getLocationInWindow
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.cyderia.R
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.common.analytics.EventValue
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.insert.InsertBaseFragment
import com.jalnovo.cyderia.menu.v6.export.ExportFragment
import com.jalnovo.cyderia.toolbar.helper.background.adapterBackground
import com.jalnovo.cyderia.util.FileSaveConstant
import com.jalnovo.cyderia.view.SmartToggleLineDialog
import com.jalnovo.writing.ui.CommonDialog
import kotlinx.android.synthetic.main.v6_layout_open_file.*
import java.io.File

class FileOpenFragmentV6 : InsertBaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {

    companion object {
        const val TAG = "FileOpenFragmentV6"
    }

    /**
     * Window-coordinate bounds of ltOpenFile, assigned only inside the post callback in init;
     * being lateinit, reading it in onFileDragDrop before that callback has run throws.
     */
    private lateinit var mOpenFragmentRect: RectF
    /**
     * Set in initView and used later by onSlides to build placeholder slides.
     */
    private lateinit var mContext: Context
    /**
     * Item held while the notice dialog is open; openNewFileStraightly opens it and
     * cancelFileOpened clears it.
     */
    private var mTempFileItem: FileItem? = null
    /**
     * Name of the last selected or dropped file, used as the title of the damaged-file dialog.
     */
    private lateinit var mCurSelectedName: String
    private var mOpenNoticeDialog: CommonDialog? = null
    private var mDialog: SmartToggleLineDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.v6_layout_open_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // initView must run before any load callback, because onSlides reads mContext.
        initView()
        init()
    }

    private fun initView() {
        mContext = requireContext()
        // The MHB filter limits which files the browser lists; the browser's own fragments go on
        // childFragmentManager.
        ltOpenFileBrowser.init(
            FileBrowserSkin(
                R.color.menu_title_mask,
                android.R.color.transparent
            ), FilterType.MHB, childFragmentManager
        )
        ltOpenFileBrowser.setOnFileSelectedListener(this)
        ltOpenFileBrowser.setOnFileDraggedListener(this)

        tvOpenTitle.text = getString(R.string.file_open_title_param, SaveFormat.MHB.formatName)
    }

    private fun init() {
        // Measures the root view of the first-level OpenFragmentV6 menu through the base class,
        // only when that menu exists.
        menuOperate?.getMenu(OpenFragmentV6::class.java, R.id.main1stMenu)?.let { insertFragment ->
            initInsertMenuRect(insertFragment.getRootView())
        }
        // Posted so the view has been laid out; before layout its width and height would be zero.
        ltOpenFile.post {
            val location = ltOpenFile.getLocationInWindow()
            // For example, location (100, 200) with a size of 400x300 gives RectF(100, 200, 500,
            // 500).
            mOpenFragmentRect = RectF(
                location.x.toFloat(),
                location.y.toFloat(),
                location.x.toFloat() + ltOpenFile.width,
                location.y.toFloat() + ltOpenFile.height
            )
        }
    }

    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        // With an unsaved board the open is deferred: the item is stored, and a dialog button
        // later decides what happens to it.
        if (isShowWNoticeBeforeOpenFile()) {
            showNoticeBeforeOpenMhb()
            mTempFileItem = fileItem
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenFile(fileItem)
        } else {
            openMHBFile(fileItem.filePath)
        }
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName

        // Drops that isOverlayInDoubleRect matches against this panel's rect and mInsertRectF are
        // ignored, and nothing opens.
        if (ltOpenFileBrowser.isOverlayInDoubleRect(
                mutableListOf(
                    mOpenFragmentRect,
                    mInsertRectF
                ), dragInfo
            )
        ) {
            return
        }

        if (isShowWNoticeBeforeOpenFile()) {
            showNoticeBeforeOpenMhb()
            // Stored after the notice call. If a notice is already showing, showMhbOpenNotice
            // returns early, so the latest selection replaces the pending one.
            mTempFileItem = fileItem
            return
        }

        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenFile(fileItem)
        } else {
            openMHBFile(fileItem.filePath)
        }
    }

    /**
     * The loading dialog opened here is closed by onFailure or onCancel, or in onSlides once page
     * 0 arrives; onSuccess does not close it.
     */
    private fun openMHBFile(filePath: String) {
        popupLoadingDialog(true)
        val mxBoard = mxBoard!!
        // Undo history is cleared before loading starts, so it is lost even if the load then fails
        // or is cancelled.
        mxBoard.undoRedoManager.clear()
        // Captured by the listener and filled only once, when page 0 arrives.
        val slideList = arrayListOf<Slide>()
        NLog.d(TAG, "open filePath = $filePath")
        mxBoard.loadMHB(filePath, object : LoadMHBTaskListener<ArrayList<Slide>> {
            override fun onSuccess(result: ArrayList<Slide>) {
                NLog.d(TAG, ": open success $result filePath = $filePath")
                deleteSavedFile()
                // Marks the board as saved, so the next open skips the notice dialog.
                NewestFileSaveState.isNewestFileSavedToLocal = true
                // FileSaveConstant is updated only when the path is an existing regular file. For
                // "/sdcard/notes/lesson.v2.mhb", the path becomes "/sdcard/notes" and the name
                // becomes "lesson.v2", because only the last dot is cut; a name without a dot is
                // kept whole.
                File(filePath).run {
                    if (exists() && isFile) {
                        val fileNameWithSuffix = name
                        val fileName =
                            fileNameWithSuffix.substringBeforeLast(".")

                        FileSaveConstant.apply {
                            fileSaveType = StorageType.LOCAL
                            fileSaveFormat = SaveFormat.MHB
                            fileSavePath = parent
                            fileSaveName = fileName
                        }
                    }
                }
            }

            override fun onProgress(progress: Int, total: Int) {
                NLog.d(TAG, ": onProgress $progress($total)")
            }

            override fun onFailure() {
                NLog.d(TAG, ": open failed")
                popupLoadingDialog(false)
                deleteSavedFile()
                popupSetBgErrorWindow()
            }

            override fun onCancel() {
                popupLoadingDialog(false)
                NLog.d(TAG, "open cancel")
            }

            override fun onSlides(pageNumber: Int, slide: Slide, total: Int) {
                NLog.d(TAG, "onSlides pageNumber = $pageNumber")
                mxBoard.slidesManager.adapterBackground(slide)
                // Page 0 sizes the whole list. With total = 3 the list becomes [slide0,
                // placeholder, placeholder], and pages 1 and 2 later replace their placeholders by
                // index through updateSlide.
                if (pageNumber == 0) {
                    slideList.add(slide)
                    // Placeholder slides for the pages that are not loaded yet
                    for (i in 1 until total) {
                        val emptySlideBean = Slide(mContext)
                        emptySlideBean.apply {
                            // Placeholders are flagged as not loaded and not needing an MHB or
                            // picture save, and they carry the manager's default color and texture
                            // backgrounds.
                            isNeedSaveMHBPair.value = false
                            isNeedSavePicturePair.value = false
                            isLoaded = false
                            slideExtension.colorBackground = mxBoard.slidesManager.defaultColorBg
                            slideExtension.textureType = mxBoard.slidesManager.defaultTextureBg
                        }
                        slideList.add(emptySlideBean)
                    }
                    mxBoard.slidesManager.apply {
                        setSlides(slideList)
                        updateSlide(pageNumber, slide)
                        switchSlide(pageNumber)
                    }
                    // The loading dialog closes once the first page is shown; the remaining pages
                    // keep arriving while the user sees the board.
                    popupLoadingDialog(false)
                } else {
                    mxBoard.slidesManager.updateSlide(pageNumber, slide)
                }
            }

            override fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>) {
                NLog.d(TAG, "onExtensionFiles: $extensionFiles")
                // Existing board windows are closed first, so with an empty list the board ends up
                // with no windows at all.
                toolBoardView?.boardWindowManager?.closeAllWindow()
                if (extensionFiles.isEmpty()) {
                    return
                }
                // Restores the saved extension windows only when the board window manager is
                // available.
                toolBoardView?.boardWindowManager?.let {
                    ExtensionSaveInfoManager.instance.let { extensionSaveInfoManager ->
                        extensionSaveInfoManager.setExtensionSaveInfo(it, extensionFiles)
                    }
                }
            }

        })
    }

    private fun downloadCloudFileAndOpenFile(fileItem: FileItem) {
        NLog.d(TAG, "open file path = " + fileItem.filePath)
        // openMHBFile shows the loading dialog again after the download, so it stays up across
        // both stages.
        popupLoadingDialog(true)
        ltOpenFileBrowser.downloadDriveFile(
            fileItem.fileId,
            fileItem.filePath,
            fileItem.fileName,
            object : DownloadListener {
                override fun onStart() {
                    NLog.d(TAG, "start")
                }

                override fun onProgress(progress: Int, total: Int) {
                    NLog.d(TAG, "progress")
                }

                override fun onSuccess(localFilePath: String) {
                    NLog.d(TAG, "success localFilePath = $localFilePath")
                    // Keeps the downloaded copy's path in a base-class field before opening it.
                    mTempSaveCloudFilePath = localFilePath
                    openMHBFile(localFilePath)
                }

                override fun onFailure(errorMessage: String) {
                    NLog.d(TAG, errorMessage)
                    // A failed download only closes the loading dialog; no error dialog is shown.
                    popupLoadingDialog(false)
                }
            })
    }

    /**
     * Builds a new dialog titled with mCurSelectedName on each call, replacing the previous
     * mDialog reference.
     */
    fun popupSetBgErrorWindow() {
        mDialog = SmartToggleLineDialog.Builder(requireContext())
            .setTitle(mCurSelectedName, R.string.can_not_open_currently)
            .setMessage(R.string.file_damaged)
            .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
            .setFirstButton(
                R.string.picture_hint_result_text,
                R.color.common_dialog_blue_text_color_selector
            ) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
            }
            .create()
        mDialog?.let {
            if (!it.isShowing) {
                mDialog?.show()
            }
        }
    }

    private fun isShowWNoticeBeforeOpenFile(): Boolean {
        // True while the current board is not marked as saved locally; openMHBFile's success sets
        // the flag.
        return !NewestFileSaveState.isNewestFileSavedToLocal
    }

    private fun showNoticeBeforeOpenMhb() {
        // Hides the second-level menu so the notice is not covered by it.
        menuOperate?.hideMenu(R.id.main2ndMenu)
        showMhbOpenNotice()
    }

    /**
     * Drops the pending item, hides all menus, then shows the first-level OpenFragmentV6 menu
     * again if it exists and hides the second level.
     */
    private fun cancelFileOpened() {
        mTempFileItem = null
        toolBoardView?.hideAllMenu()
        val insertFragment =
            menuOperate?.getMenu(OpenFragmentV6::class.java, R.id.main1stMenu)
        if (insertFragment != null) {
            menuOperate?.showMenu(R.id.main1stMenu, insertFragment)
        }
        menuOperate?.hideMenu(R.id.main2ndMenu, false)
    }

    private fun openNewFileStraightly() {
        // Both menu levels are hidden before loading; with no pending item, nothing is opened.
        toolBoardView?.hideMenu(arrayListOf(R.id.main1stMenu, R.id.main2ndMenu))
        mTempFileItem?.run {
            if (isCloudFile) {
                downloadCloudFileAndOpenFile(this)
            } else {
                openMHBFile(this.filePath)
            }
        }
    }

    /**
     * Only moves to the save menu. The pending item is neither opened nor cleared, and the export
     * fragment is looked up just for logging.
     */
    private fun saveCurrentFile() {
        toolBoardView?.jumpToSaveMenu()
        val exportFragment = menuOperate?.getMenu(ExportFragment::class.java, R.id.main1stMenu)
        Log.d(TAG, "saveCurrentFile: exportFragment = $exportFragment")
    }

    private fun showMhbOpenNotice() {
        // Returns while a notice is already showing, so repeated selections never stack dialogs.
        if (mOpenNoticeDialog != null) {
            if (mOpenNoticeDialog!!.isShowing) {
                return
            }
        }
        mOpenNoticeDialog = CommonDialog.Builder(requireContext())
            .setTitle(R.string.current_file_not_exported)
            .setMessage(R.string.open_new_file_not_save_current_file)
            .setFirstButton(
                R.string.cancel_open_board_file,
                R.color.common_dialog_gray_text_color_selector
            ) { dialog: DialogInterface?, _: Int ->
                dialog?.dismiss()
                cancelFileOpened()
                // Every button reports the same event name, and the "confirm" value tells cancel,
                // open and save apart.
                AnalyzeProxy.onEvent("whiteboard_popup_open", EventValue.getOneMap("confirm", "cancel"))
            }
            .setSecondButton(
                R.string.straight_open_board_file,
                R.color.common_dialog_gray_text_color_selector
            ) { dialog: DialogInterface?, _: Int ->
                openNewFileStraightly()
                dialog?.dismiss()
                AnalyzeProxy.onEvent("whiteboard_popup_open", EventValue.getOneMap("confirm", "open"))
            }
            .setThirdButton(
                R.string.export_current_board_file,
                R.color.common_dialog_blue_text_color_selector
            ) { dialog: DialogInterface?, _: Int ->
                saveCurrentFile()
                dialog?.dismiss()
                AnalyzeProxy.onEvent("whiteboard_popup_open", EventValue.getOneMap("confirm", "save"))
            }.create()
        mOpenNoticeDialog?.let {
            if (!it.isShowing) {
                mOpenNoticeDialog?.show()
            }
        }
    }
}
