/*
 * Lets the user pick an MHB board file from a file browser, by tapping it or by dragging it, and
 * loads that file into the board. Each pick first checks whether the current board is known to be
 * saved. If it is not, an unsaved-file prompt is shown and the item waits in mTempFileItem until
 * the prompt calls back. Cloud items are downloaded first, and the local copy is removed once the
 * load succeeds or fails. Loading installs the first page plus unloaded placeholders, then fills
 * in the other pages as they arrive.
 */
package com.jalnovo.cyderia.menu.v5.file.open

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.evrebex.dss.extension.getLocationInWindow
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.storage.task.LoadMHBTaskListener
import com.evrebex.synevel.display.slide.Slide
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.structure.ExtensionFileSaveInfo
import com.evrebex.synevel.cyderia.R
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.savecomponent.data.SaveFormat
import com.jalnovo.savecomponent.data.StorageType
import com.jalnovo.cyderia.common.ExtensionSaveInfoManager
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.file.SystemFileFragment
import com.jalnovo.cyderia.menu.v5.file.save.NewestFileSaveState
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.toolbar.helper.background.adapterBackground
import com.jalnovo.cyderia.util.FileSaveConstant
import com.jalnovo.cyderia.view.SmartToggleLineDialog
import com.jalnovo.writing.ui.LoadingDialog
import java.io.File

class SystemFileOpenFragment: BaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener, OpenWhiteBoardFileFragment.OnCurFileNotSavedListener {

    /**
     * Holds the damaged-file dialog; a new one is built on every failure.
     */
    private var mDialog: SmartToggleLineDialog? = null
    /**
     * Window-space bounds of the open panel, filled in by init() after layout, so drops can be
     * tested against it.
     */
    private lateinit var mOpenFragmentRect: RectF
    /**
     * Set on every pick, including deferred ones, so the failure dialog title names the file being
     * opened.
     */
    private lateinit var mCurSelectedName: String
    /**
     * Created on first show and set back to null on dismiss, so the next show builds a fresh
     * dialog.
     */
    private var mLoadingDialog : LoadingDialog? = null
    private lateinit var mContext: Context
    /**
     * Non-null only between a successful cloud download and the end of its load; deleteSavedFile
     * removes this copy.
     */
    private var mTempSaveCloudFilePath: String? = null
    //存储暂存文件信息，用于保存当前在保存完成后直接打开文件
    private var mTempFileItem: FileItem? = null
    /**
     * One prompt instance, reused for every deferred open.
     */
    private val mOpenWhiteBoardFileFragment: OpenWhiteBoardFileFragment by lazy {
        OpenWhiteBoardFileFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_open_file, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        init()
    }

    /**
     * Sets up the browser to list only MHB files with the popup skin, and routes taps and drops
     * back to this fragment.
     */
    private fun initView() {
        mContext = context!!
        view!!.findViewById<FileBrowserView>(R.id.ltOpenFileBrowser)
            .init(FileBrowserSkin(R.color.system_popup_window_head_shape_color,
                R.drawable.system_toolbar_popup_window_bottom_shape), FilterType.MHB, childFragmentManager)
        view!!.findViewById<FileBrowserView>(R.id.ltOpenFileBrowser).setOnFileSelectedListener(this)
        view!!.findViewById<FileBrowserView>(R.id.ltOpenFileBrowser).setOnFileDraggedListener(this)
        val tvOpenTitle = view!!.findViewById<TextView>(R.id.tvOpenTitle)
        tvOpenTitle.text = getString(R.string.file_open_title_param, SaveFormat.MHB.formatName)
    }

    private fun init() {
        // Posted so the panel has been laid out; before layout, width and height would be zero.
        view!!.findViewById<LinearLayout>(R.id.ltOpenFile).post {
            val location = view!!.findViewById<View>(R.id.ltOpenFile).getLocationInWindow()
            val width = view!!.findViewById<LinearLayout>(R.id.ltOpenFile).width
            val height = view!!.findViewById<LinearLayout>(R.id.ltOpenFile).height
            mOpenFragmentRect = RectF(location.x.toFloat(), location.y.toFloat(), (location.x + width).toFloat(), (location.y + height).toFloat())
        }
    }

    companion object {
        const val TAG = "SystemFileOpenFragment"
    }


    /**
     * The save check comes before the cloud check, so a deferred cloud file is downloaded only
     * after the user answers the prompt.
     */
    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        if (isShowWNoticeBeforeOpenFile()) {
            showNoticeBeforeOpenMhb()
            mTempFileItem = fileItem
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenFile(fileItem)
            return
        }
        openMHBFile(fileItem.filePath)
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        // A drop that overlaps the panel's own rect does nothing; only drops outside the panel
        // open the file.
        if (view!!.findViewById<FileBrowserView>(R.id.ltOpenFileBrowser).isOverlayInDoubleRect(
                mutableListOf(mOpenFragmentRect), dragInfo)) return

        if (isShowWNoticeBeforeOpenFile()) {
            showNoticeBeforeOpenMhb()
            mTempFileItem = fileItem
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenFile(fileItem)
            return
        }
        openMHBFile(fileItem.filePath)
    }

    /**
     * Shows the loading dialog, which is dismissed when the first page arrives, on failure or on
     * cancel. Undo history is cleared before loading starts.
     */
    private fun openMHBFile(filePath: String) {
        popupLoadingDialog(true)

        val mxBoard = mxBoard!!
        mxBoard.undoRedoManager.clear()
        // Filled on page 0 and handed to the slides manager as the whole deck.
        val tempSlides = ArrayList<Slide>()
        NLog.d(TAG, "open filePath = $filePath")
        mxBoard.loadMHB(filePath, object : LoadMHBTaskListener<ArrayList<Slide>> {
            override fun onSuccess(result: ArrayList<Slide>) {
                NLog.d(TAG, ": open success " + result + " filePath = " + filePath)
                // Removes any downloaded cloud copy now that loading has finished.
                deleteSavedFile()
                // Marks the board as saved locally, so the next open goes ahead without the
                // prompt.
                NewestFileSaveState.isNewestFileSavedToLocal = true
                val file = File(filePath)
                // Only a file that still exists on disk becomes the current save target.
                if (!file.exists() || !file.isFile) return

                // Drops the last extension only; for example, "plan.v2.mhb" becomes "plan.v2", and
                // a name with no dot is kept whole.
                val fileName = file.name.let {
                    it.substringBeforeLast(".")
                }
                FileSaveConstant.apply {
                    fileSaveType = StorageType.LOCAL
                    fileSaveFormat = SaveFormat.MHB
                    fileSavePath = file.parent
                    fileSaveName = fileName
                }
            }

            override fun onProgress(progress: Int, total: Int) {
                NLog.d(TAG, ": onProgress $progress($total)")
            }

            // Closes the loading dialog, removes any temp copy and shows the damaged-file dialog.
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

            override fun onExtensionFiles(extensionFiles: List<ExtensionFileSaveInfo>) {
                NLog.d(TAG, "onExtensionFiles: $extensionFiles")
                // Open windows are always closed first, and extension windows are restored only
                // when the file carries some.
                toolBoardView?.boardWindowManager?.closeAllWindow()
                if (extensionFiles.isNotEmpty()) {
                    toolBoardView?.boardWindowManager?.let {
                        ExtensionSaveInfoManager.instance.setExtensionSaveInfo(it, extensionFiles)
                    }
                }
            }

            override fun onSlides(pageNumber: Int, slide: Slide, total: Int) {
                NLog.d(TAG, "onSlides pageNumber = $pageNumber")

                // Every incoming page gets its background adapted before it is stored.
                mxBoard.slidesManager.adapterBackground(slide)

                if (pageNumber == 0) {
                    // The first page is loaded; the remaining pages start as unloaded placeholders
                    tempSlides.add(slide)
                    // For example, total 3 gives the real page 0 plus placeholders at 1 and 2;
                    // total 1 gives none.
                    if (1 < total) for (i in 1 until total) {
                        val emptySlideInfo = Slide(mContext)
                        // Placeholders are marked as not needing a save and not loaded, and they
                        // take the manager's default color and texture backgrounds.
                        emptySlideInfo.isNeedSaveMHBPair.value = false
                        emptySlideInfo.isNeedSavePicturePair.value = false
                        emptySlideInfo.isLoaded = false
                        emptySlideInfo.slideExtension.colorBackground = mxBoard.slidesManager.defaultColorBg
                        emptySlideInfo.slideExtension.textureType = mxBoard.slidesManager.defaultTextureBg

                        tempSlides.add(emptySlideInfo)
                    }
                    // The deck is set before page 0 is updated and switched to, and the loading
                    // dialog closes as soon as page 0 is on screen.
                    mxBoard.slidesManager.setSlides(tempSlides)
                    mxBoard.slidesManager.updateSlide(pageNumber, slide)
                    mxBoard.slidesManager.switchSlide(pageNumber)
                    popupLoadingDialog(false)

                } else {
                    // Later pages replace their placeholder by index.
                    mxBoard.slidesManager.updateSlide(pageNumber, slide)
                }
            }
        })
    }

    /**
     * The loading dialog is shown here, and openMHBFile shows it again on success, which reuses
     * the same instance.
     */
    private fun downloadCloudFileAndOpenFile(fileItem: FileItem) {
        NLog.d(TAG, "open file path = " + fileItem.filePath)
        popupLoadingDialog(true)
        // For cloud items, filePath carries the download location, not a local path.
        val downLoadUrl = fileItem.filePath
        val fileName = fileItem.fileName
        view!!.findViewById<FileBrowserView>(R.id.ltOpenFileBrowser)
            .downloadDriveFile(fileItem.fileId, downLoadUrl, fileName, object : DownloadListener {
            override fun onStart() {
                NLog.d(TAG, "start")
            }

            override fun onProgress(progress: Int, total: Int) {
                NLog.d(TAG, "progress")
            }

            override fun onSuccess(localFilePath: String) {
                NLog.d(TAG, "success localFilePath = $localFilePath")
                mTempSaveCloudFilePath = localFilePath
                openMHBFile(localFilePath)
            }

            override fun onFailure(errorMessage: String) {
                NLog.d(TAG, errorMessage)
                // A failed download only closes the dialog; no error dialog is shown.
                popupLoadingDialog(false)
            }
        })
    }

    /**
     * Showing reuses the existing dialog. Hiding dismisses it and drops the reference.
     */
    fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog $isShow")
        if (isShow) {
            NLog.d(TAG, "showWindow dialog")
            if(mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.Builder().createDialog(context!!)
            }
            mLoadingDialog?.show()
        } else {
            NLog.d(TAG, "dismiss dialog = $mLoadingDialog")
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

    /**
     * Titled with the last selected file name; its single button only dismisses it.
     */
    fun popupSetBgErrorWindow() {
        mDialog = SmartToggleLineDialog.Builder(context!!)
            .setTitle(mCurSelectedName, R.string.can_not_open_currently)
            .setMessage(R.string.file_damaged)
            .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
            .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { di, _ ->
                di?.dismiss()
            }
            .create()

        if (mDialog != null && !mDialog!!.isShowing) {
            mDialog?.show()
        }
    }

    /**
     * 根据条件决定否弹出提示
     *  当前已登录且文件已保存到云端 ||  当前文件已保存至本地，则不需要弹出提示
     */
    private fun isShowWNoticeBeforeOpenFile(): Boolean {
        // Example: logged out with the cloud flag set and the local flag clear still returns true;
        // the local flag alone always gives false.
        var isShow = true
        if (LocalDataManager.getUser() != null && NewestFileSaveState.isNewestFileSavedToCloud) {
            isShow =  false
        }
        if (NewestFileSaveState.isNewestFileSavedToLocal) isShow = false
        return isShow
    }

    /**
     * Registers this fragment for the prompt's answer, then swaps the second-level menu for the
     * prompt in the first-level slot.
     */
    private fun showNoticeBeforeOpenMhb() {
        mOpenWhiteBoardFileFragment.setOnCurFileNotSavedListener(this)

        menuOperate?.hideMenu(R.id.system2ndLevelMenu)
        toolBoardView?.showMenuAdjustPosition(R.id.system1stLevelMenu, mOpenWhiteBoardFileFragment)
    }

    /**
     * Drops the waiting item and puts the file menu back in the first-level slot, if one exists.
     */
    override fun cancelFileOpened() {
        mTempFileItem = null
        menuOperate?.hideMenu(OpenWhiteBoardFileFragment::class.java)
        toolBoardView?.hideAllMenu()

        val systemFile = menuOperate?.getMenu(SystemFileFragment::class.java, R.id.system1stLevelMenu)
        if (systemFile != null) menuOperate?.showMenu(R.id.system1stLevelMenu, systemFile)
        menuOperate?.hideMenu(R.id.system2ndLevelMenu)
    }

    /**
     * Opens the waiting item through the same cloud or local split as a direct pick. mTempFileItem
     * is not cleared here.
     */
    override fun openNewFileStraightly() {
        toolBoardView?.hideMenu(arrayListOf(R.id.system1stLevelMenu, R.id.system2ndLevelMenu))
        if (mTempFileItem == null) return

        if (mTempFileItem!!.isCloudFile) {
            downloadCloudFileAndOpenFile(mTempFileItem!!)
        } else {
            openMHBFile(mTempFileItem!!.filePath)
        }
    }

    override fun saveCurrentFile() {
        // Leaves mTempFileItem as it is while the save menu is shown.
        toolBoardView?.jumpToSaveMenu()
    }

    fun deleteSavedFile() {
        // Does nothing unless a downloaded copy is pending, and clears the path afterwards, so
        // repeated calls do no more.
        mTempSaveCloudFilePath ?: return
        FileUtil.deleteFile(mTempSaveCloudFilePath!!)
        mTempSaveCloudFilePath = null
    }
}
