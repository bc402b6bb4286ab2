/*
 * Shows a media file browser and inserts the file the user taps or drags out of it as a window on
 * the tool board. Both paths record the file name, then open local files directly. Cloud files are
 * downloaded first, and the downloaded local path is opened instead. A drag is accepted only when
 * the drop point avoids this menu's own area and the insert menu's area. The drag path relies on
 * mMediaRectF, which is assigned only after the posted layout callback in initData has run. Before
 * any window opens, the count of "audio" windows is checked against a limit of five.
 */
package com.jalnovo.cyderia.menu.v5.insert.media

import android.content.Context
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
import com.jalnovo.writing.ui.CommonDialog

/**
 * 多媒体插入菜单
 */
class InsertMediaFragment: InsertBaseFragment(), FileBrowserView.OnFileSelectedListener,
FileBrowserView.OnFileDraggedListener {
    companion object {
        private const val TAG = "InsertMediaFragment"
        /**
         * Opening is refused once the tool board already holds this many "audio" windows, for
         * example a fifth open window blocks a sixth.
         */
        private const val MAX_AUDIO_COUNT = 5
    }

    //插入多媒体按钮的坐标
    private lateinit var mMediaRectF: RectF
    /**
     * This is set by both the tap path and the drag path before opening, so the open-failure popup
     * can name the file.
     */
    private lateinit var mCurSelectedName: String

    /**
     * The dialog is built lazily on the first limit hit and reused afterwards.
     */
    private var mNotifyDialog: CommonDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_insert_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    /**
     * The insert-menu rect is taken right away from the first-level menu if it exists. The media
     * rect is deferred with post, because the view's width and height are only known after layout.
     */
    private fun initData() {
        //初始化插入菜单的坐标
        menuOperate?.getMenu(
            InsertMenuFragment::class.java, R.id.main1stLevelMenu
        )?.let { initInsertMenuRect(it.getRootView()) }
        //初始化多媒体坐标，等布局完成后再取位置
        requireView().findViewById<LinearLayout>(R.id.ltInsertMedia).post {
            // The rect spans from the view's window position over its measured size, for example
            // x=100, width=300 gives left 100 and right 400.
            mMediaRectF = requireView().findViewById<LinearLayout>(R.id.ltInsertMedia)
                .locationInWindow.run {
                    val width = requireView().findViewById<LinearLayout>(R.id.ltInsertMedia).width
                    val height = requireView().findViewById<LinearLayout>(R.id.ltInsertMedia).height
                    RectF(x, y, x + width, y + height)
                }.also {
                    NLog.d(TAG, "media = ${it}")
                }
        }
    }

    fun initView() {
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).init(
            FileBrowserSkin(R.color.main_popup_window_head_shape_color, R.drawable.main_toolbar_popup_window_bottom_shape),
            FilterType.MEDIA, childFragmentManager
        )
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).setOnFileSelectedListener(this)
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).setOnFileDraggedListener(this)
    }

    override fun onFileSelected(fileItem: FileItem) {
        NLog.d(TAG, "文档被选中了 = ${fileItem.fileName}")
        mCurSelectedName = fileItem.fileName
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenMedia(fileItem = fileItem)
        } else {
            openMedia(filePath = fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).sendAnalyzeEvent(fileItem, "click", "media")
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        val x = dragInfo.pointerX
        val y = dragInfo.pointerY
        // If the drop overlaps either the media rect or the insert rect, the drag is dropped
        // without downloading, opening or sending the analytics event.
        if (requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).isOverlayInDoubleRect(mutableListOf(mMediaRectF, mInsertRectF) ,dragInfo)) {
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenMedia(x, y, fileItem)
        } else {
            openMedia(x, y, fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).sendAnalyzeEvent(fileItem, "drag", "media")
    }

    /**
     * 下载云端文件
     */
    private fun downloadCloudFileAndOpenMedia(x: Float = Float.MIN_VALUE, y:Float = Float.MIN_VALUE, fileItem: FileItem) {
        // The loading dialog is shown before the download starts. It is hidden by onFailure, or
        // later inside openMedia once the downloaded file opens or is refused.
        popupLoadingDialog(true)
        val fileName = fileItem.fileName
        val downloadUrl = fileItem.filePath
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).downloadDriveFile(
            fileItem.fileId, downloadUrl, fileName,
            object : DownloadListener {
                override fun onStart() {
                }

                override fun onProgress(progress: Int, total: Int) {

                }

                override fun onSuccess(localFilePath: String) {
                    // The downloaded path is stored in a field of the base fragment before
                    // opening, and openMedia receives the same path.
                    mTempSaveCloudFilePath = localFilePath
                    openMedia(x, y, localFilePath)
                }

                override fun onFailure(errorMessage: String) {
                    popupLoadingDialog(false)
                }
            }
        )
    }

    /**
     * 打开多媒体文件 取消加载动画
     */
    private fun openMedia(x: Float = Float.MIN_VALUE, y: Float = Float.MIN_VALUE, filePath: String) {
        // If the tool board or its window manager is absent, the count falls back to 0, so the
        // limit never blocks in that case.
        val audioWindowSize = getToolBoardView()?.boardWindowManager?.getWindowSize("audio") ?: 0
        if (audioWindowSize >= MAX_AUDIO_COUNT) {
            popupLoadingDialog(false)
            context?.let { showNotifyDialog(it) }
            return
        }
        val mimeType = getMimeType(filePath)
        //插入多媒体
        val start = System.currentTimeMillis()
        // The tap path passes no coordinates, so x and y stay at the default Float.MIN_VALUE. The
        // first callback handles failure and the second handles success.
        getToolBoardView()?.boardWindowManager?.openWindow(
            x, y, filePath, mimeType,
            {
                NLog.d(TAG, "打开文档失败")
                popupLoadingDialog(false)
                popupInsertErrorWindow(mCurSelectedName)
            }, {
                NLog.d(TAG, "打开文档成功")
                popupLoadingDialog(false)
                //埋点
                val map = mutableMapOf<String, Any>()
                map["doc"] = "video"
                // The duration is reported in whole seconds by integer division, for example 2500
                // ms becomes 2.
                map["duration"] = (System.currentTimeMillis() - start) / 1000
                AnalyzeProxy.onEvent("whiteboard_duration_insert_window", map)
            }
        )
    }

    private fun showNotifyDialog(context: Context) {
        if (mNotifyDialog == null) {
            mNotifyDialog = CommonDialog.Builder(context)
                .setTitle(R.string.picture_fail_text)
                .setMessage(R.string.audio_exceed_max_text)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { di, _ -> di?.dismiss() }
                .create()
        }
        // show is called only while the dialog is not already visible, so repeated limit hits do
        // not stack dialogs.
        if (mNotifyDialog?.isShowing?.not() == true) {
            mNotifyDialog?.show()
        }
    }

    /**
     * This closes the base fragment's dialogs and also the audio-limit notice, if it was ever
     * created.
     */
    fun dismissTipDialogs() {
        dismissAllDialog()
        mNotifyDialog?.dismiss()
    }
}
