/*
 * Shows a document-only file browser inside the insert menu and opens the chosen file as a board
 * window, either by tap or by drag-and-drop. When the view is created, the browser gets its skin,
 * filter and both listeners, and the document panel's window bounds are measured after layout.
 * Taps and drops both end in openDocument. Cloud files first pass through
 * downloadCloudFileAndOpenDocument, which hands the local path on. The last chosen file name is
 * kept so error popups can show it, and the drop check relies on the panel bounds being measured
 * already.
 */
package com.jalnovo.cyderia.menu.v5.insert.document

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrebex.dss.extension.locationInWindow
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.insert.InsertBaseFragment
import com.jalnovo.cyderia.menu.v5.insert.InsertMenuFragment

class InsertDocumentFragment : InsertBaseFragment(),FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {
    //文档菜单的位置大小
    private lateinit var mDocumentRectF: RectF
    /**
     * Set by both the tap and drop handlers before any asynchronous work, so download or open
     * failures show the name of the file being inserted.
     */
    private lateinit var mCurSelectedName: String

    companion object {
        private const val TAG = "InsertDocumentFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.layout_insert_document, container, false)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // Skipped when menuOperate is null or the first-level insert menu is not found.
        menuOperate?.getMenu(InsertMenuFragment::class.java, R.id.main1stLevelMenu)?.let {
            initInsertMenuRect(it.getRootView())
        }
        // Posting waits for layout, because width and height are zero before measurement. Example:
        // location (100, 40) with size 300x500 gives the rect (100, 40, 400, 540).
        requireView().findViewById<LinearLayout>(R.id.ltInsertDocument).post {
            val documentLocation = requireView().findViewById<View>(R.id.ltInsertDocument).locationInWindow
            val documentWidth = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument).width
            val documentHeight = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument).height
            mDocumentRectF = RectF(
                documentLocation.x,
                documentLocation.y,
                documentLocation.x + documentWidth,
                documentLocation.y + documentHeight
            )
            NLog.d(TAG, "document = $mDocumentRectF")
        }
    }

    fun initView(){
        val skin = FileBrowserSkin(R.color.main_popup_window_head_shape_color, R.drawable.main_toolbar_popup_window_bottom_shape)
        // The child fragment manager is passed so the browser's own fragments live under this
        // fragment.
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .init(skin, FilterType.DOCUMENT, this.childFragmentManager)
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .setOnFileSelectedListener(this)
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .setOnFileDraggedListener(this)
    }

    /**
     * A tap passes no coordinates, so the Float.MIN_VALUE defaults reach openWindow.
     */
    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        NLog.d(TAG,"文档被选中了 = ${fileItem.fileName}")
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenDocument(fileItem = fileItem)
        } else {
            openDocument(filePath = fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .sendAnalyzeEvent(fileItem, "click", "document")
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        val pointerX = dragInfo.pointerX
        val pointerY = dragInfo.pointerY
        // A drop inside the document panel or the insert menu rect returns early, so no window
        // opens and no drag analytics event is sent.
        if (requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
                .isOverlayInDoubleRect(
                    mutableListOf(mDocumentRectF, mInsertRectF),
                    dragInfo
                )
        ) {
            // 落点在文档抽屉或插入菜单区域内时不打开
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenDocument(pointerX, pointerY, fileItem)
        } else {
            openDocument(pointerX, pointerY, fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .sendAnalyzeEvent(fileItem, "drag", "document")
    }

    /**
     * 下载云空间文件并打开文档
     */
    private fun downloadCloudFileAndOpenDocument(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        fileItem: FileItem,
    ) {
        // The loading dialog is hidden only by the download failure callback or by the openWindow
        // callbacks in openDocument.
        popupLoadingDialog(true)
        var fileName = fileItem.fileName
        val cloudFileUrl = fileItem.filePath
        val supportSuffix = "pdf"
        // PDF 文件名缺少后缀时补上
        if (fileItem.ext.equals(supportSuffix, true) && !fileItem.fileName.endsWith(".$supportSuffix", true)) {
            fileName = "${fileItem.fileName}.${supportSuffix}"
            NLog.d(TAG, "download pdf file but no ext, set ${fileItem.fileName} as $fileName")
        }
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser).downloadDriveFile(fileItem.fileId, cloudFileUrl, fileName, object :DownloadListener{
                override fun onStart() {
                }
                override fun onProgress(progress: Int, total: Int) {
                }
                override fun onSuccess(localFilePath: String) {
                    // The downloaded path is kept in the base-class field before opening, so it
                    // stays available after the window is created.
                    mTempSaveCloudFilePath = localFilePath
                    openDocument(x, y, localFilePath)
                }
                override fun onFailure(errorMessage: String) {
                    // The name shown in the popup comes from mCurSelectedName, not from the
                    // possibly suffixed fileName.
                    NLog.d(TAG, "download cloud file failed = $errorMessage")
                    popupLoadingDialog(false)
                    popupInsertErrorWindow(mCurSelectedName)
                }
            })
    }


    /**
     * 打开文档
     *
     * @param filePath 文件路径
     */
    private fun openDocument(
        x: Float = Float.MIN_VALUE,
        y: Float = Float.MIN_VALUE,
        filePath: String,
    ) {
        val mimeType = getMimeType(filePath)
        val startTime = System.currentTimeMillis()
        // The failure lambda comes first and the success lambda second. If toolBoardView or its
        // window manager is null, neither callback runs.
        toolBoardView?.boardWindowManager?.openWindow(x,y,filePath,mimeType, {
            NLog.d(TAG, "打开文档失败")
            popupLoadingDialog(false)
            popupInsertErrorWindow(mCurSelectedName)
        }, {
            NLog.d(TAG, "打开文档成功")
            popupLoadingDialog(false)
            val data = mutableMapOf<String, Any>()
            data["doc"] = "pdf"
            // Integer division truncates to whole seconds. Example: 2500 ms is recorded as 2.
            data["duration"] = (System.currentTimeMillis() - startTime) / 1000
            // Both menu levels are hidden only after a successful open, so the menu stays visible
            // when an error popup appears.
            toolBoardView?.hideMenu(
                arrayListOf(R.id.main1stLevelMenu, R.id.main2ndLevelMenu))
            AnalyzeProxy.onEvent("whiteboard_duration_insert_window", data)
        })
    }
}
