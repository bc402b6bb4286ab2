/*
 * Lists document files in a file browser and opens a chosen one as a window on the board, either
 * by click or by drag and drop. Cloud files are downloaded to a local path first, with a loading
 * dialog shown while that runs. A drop is ignored when it lands inside the document list area or
 * the insert menu area. mInsertRectF is taken from the OpenFragmentV6 root, and mDocumentRectF is
 * measured after layout in a posted runnable. The selected file name is stored before any open or
 * download, so a failure popup can show it.
 */
package com.jalnovo.cyderia.menu.v6.open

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

class InsertDocumentFragmentV6 : InsertBaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {

    /**
     * Assigned only in the runnable posted by initData. onFileDragDrop reads it, so a drop must
     * not happen before that runnable has run.
     */
    private lateinit var mDocumentRectF: RectF  // 插入文档的悬浮区域
    private lateinit var mCurSelectedName: String  // 当前选中的文件名称（用于失败的弹出窗中）

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v6_layout_insert_document, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // 用一级菜单 OpenFragmentV6 的 rootView 计算插入菜单区域
        getMenuOperate()?.getMenu(OpenFragmentV6::class.java, R.id.main1stMenu)?.let {
            initInsertMenuRect(it.getRootView())
        }

        // 拿到文档区域的大小
        val documentLayout = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument)
        // Measuring is deferred until after layout, because width and height are still 0 while
        // onViewCreated runs.
        documentLayout.post {
            // 设置这个布局的悬浮区域
            val view = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument)
            val position = view.locationInWindow
            val width = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument).width
            val height = requireView().findViewById<LinearLayout>(R.id.ltInsertDocument).height
            // For example, a layout at (100, 200) that is 300 wide and 400 high gives RectF(100,
            // 200, 400, 600).
            mDocumentRectF = RectF(
                position.x, position.y, position.x + width, position.y + height
            )
            NLog.d(TAG, "document = $mDocumentRectF")
        }
    }

    fun initView() {
        val skin = FileBrowserSkin(R.color.menu_title_mask, android.R.color.transparent)
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .init(skin, FilterType.DOCUMENT, childFragmentManager)
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .setOnFileSelectedListener(this) // 单击打开文档
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .setOnFileDraggedListener(this) // 拖拽打开文档
    }

    /**
     * On a click no coordinates are passed, so x and y keep their Float.MIN_VALUE defaults.
     */
    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        NLog.d(TAG, "文档被选中了 = ${fileItem.fileName}")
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
        // 拖拽的落点
        val pointerX = dragInfo.pointerX
        val pointerY = dragInfo.pointerY

        // mInsertRectF comes from the base class, filled by initInsertMenuRect in initData.
        val list = mutableListOf<RectF>() // 判断列表给到fileBrowser进行判断悬浮
        list.add(mDocumentRectF)
        list.add(mInsertRectF)

        if (requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
                .isOverlayInDoubleRect(list, dragInfo)
        ) {
            // 落点仍在菜单区域内时不插入
            return
        }
        // The drop point is passed on, so the window opens at the pointer position rather than at
        // default coordinates.
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenDocument(pointerX, pointerY, fileItem)
        } else {
            openDocument(pointerX, pointerY, fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .sendAnalyzeEvent(fileItem, "drag", "document")
    }

    /**
     * The loading dialog opened here is closed either by onFailure below or by one of the
     * callbacks in openDocument. The x and y values travel unchanged to openDocument after the
     * download.
     */
    private fun downloadCloudFileAndOpenDocument(x: Float = Float.MIN_VALUE, y: Float = Float.MIN_VALUE, fileItem: FileItem) {
        popupLoadingDialog(true)
        var downloadName = fileItem.fileName
        val filePath = fileItem.filePath
        val ext = "pdf"
        // The extension is compared ignoring case. For example, ext "PDF" with name "report" gives
        // "report.pdf", while name "report.Pdf" is kept as it is.
        if (fileItem.ext.equals(ext, true) && !fileItem.fileName.endsWith(".$ext", true)) {
            downloadName = "${fileItem.fileName}.$ext"
            NLog.d(TAG, "download pdf file but no ext, set ${fileItem.fileName} as $downloadName")
        }
        requireView().findViewById<FileBrowserView>(R.id.ltDocumentBrowser)
            .downloadDriveFile(
                fileId = fileItem.fileId,
                downloadFileUrl = filePath,
                saveFileName = downloadName,
                downloadListener = object : DownloadListener {
                    override fun onStart() {

                    }

                    override fun onProgress(progress: Int, total: Int) {

                    }

                    override fun onSuccess(localFilePath: String) {
                        // Stores the local copy in the base class field before opening it.
                        mTempSaveCloudFilePath = localFilePath
                        openDocument(x, y, localFilePath)
                    }

                    override fun onFailure(errorMessage: String) {
                        // On a failed download the loading dialog is closed and the error window
                        // is shown.
                        NLog.d(TAG, "download cloud file failed = $errorMessage")
                        popupLoadingDialog(false)
                        popupInsertErrorWindow(mCurSelectedName)
                    }

                })
    }

    /**
     * The first lambda runs on failure and the second on success, judging by their logs. Both
     * close the loading dialog.
     */
    private fun openDocument(x: Float = Float.MIN_VALUE, y: Float = Float.MIN_VALUE, filePath: String) {
        val mimeType = getMimeType(filePath)
        val start = System.currentTimeMillis()
        getToolBoardView()?.boardWindowManager?.openWindow(x, y, filePath, mimeType, {
            NLog.d(TAG, "打开文档失败")
            popupLoadingDialog(false)
            popupInsertErrorWindow(mCurSelectedName)
        }, {
            NLog.d(TAG, "打开文档成功")
            popupLoadingDialog(false)
            // 埋点上报成功信息
            val map = mutableMapOf<String, Any>()
            map["doc"] = "pdf"
            // Integer division truncates to whole seconds, so 2500 ms is reported as 2.
            map["duration"] = (System.currentTimeMillis() - start) / 1000
            // After a successful open, both the first-level and second-level menus are closed.
            getToolBoardView()?.hideMenu(arrayListOf(R.id.main1stMenu, R.id.main2ndMenu))
            AnalyzeProxy.onEvent("whiteboard_duration_insert_window", map)
        })
    }

    companion object {
        private const val TAG = "InsertDocumentFragment"
    }
}
