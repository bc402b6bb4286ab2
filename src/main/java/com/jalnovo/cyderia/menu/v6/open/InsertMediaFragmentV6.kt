/*
 * Shows a media-filtered file browser and opens the file a user clicks or drags as a window on the
 * board through toolBoardView's boardWindowManager. Cloud files are downloaded first. A loading
 * dialog covers the download and the open, and every open, refusal or failed download closes it. A
 * drop that lands back on the media panel or the insert menu is ignored. Those panel rectangles
 * are measured after layout in initData. Opening is refused while five or more audio windows
 * exist.
 */
package com.jalnovo.cyderia.menu.v6.open

import android.content.Context
import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrebex.dss.extension.getLocationInWindow
import com.evrebex.synevel.libanalyze.core.AnalyzeProxy
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView.OnFileDraggedListener
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView.OnFileSelectedListener
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.insert.InsertBaseFragment
import com.jalnovo.writing.ui.CommonDialog

class InsertMediaFragmentV6 : InsertBaseFragment(), OnFileSelectedListener, OnFileDraggedListener {
    /**
     * Assigned only inside the posted layout callback, so a drop handled before that callback runs
     * would throw on this lateinit property.
     */
    private lateinit var mMediaRectF: RectF

    /**
     * Set before every open so that the failure path in openMedia can name the file in its error
     * window.
     */
    private lateinit var mCurSelectedName: String
    private var mNotifyDialog: CommonDialog? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.v6_layout_insert_media, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }

    private fun initData() {
        // Skipped without error when menuOperate or the menu lookup returns null.
        menuOperate?.getMenu(OpenFragmentV6::class.java, R.id.main1stMenu)?.let { mainFragment ->
            initInsertMenuRect(mainFragment.getRootView())
        }
        // Posted so the panel has been laid out and has a real width and height. For example, a
        // position of (100, 200) and a size of 300x400 give RectF(100, 200, 400, 600).
        requireView().findViewById<LinearLayout>(R.id.ltInsertMedia).post {
            requireView().findViewById<LinearLayout>(R.id.ltInsertMedia).let {
                val mediaPos = it.getLocationInWindow()
                mMediaRectF = RectF(
                    mediaPos.x.toFloat(),
                    mediaPos.y.toFloat(),
                    (mediaPos.x + it.width).toFloat(),
                    (mediaPos.y + it.height).toFloat()
                )
            }
            NLog.d(TAG, "media = $mMediaRectF")
        }
    }

    fun initView() {
        // Called from onViewCreated, where requireView() is valid; the listeners below route
        // clicks and drops back to this fragment.
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).init(
            FileBrowserSkin(R.color.menu_title_mask, android.R.color.transparent), FilterType.MEDIA, childFragmentManager
        )
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).setOnFileSelectedListener(this)
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).setOnFileDraggedListener(this)
    }

    override fun onFileSelected(fileItem: FileItem) {
        NLog.d(TAG, "文档被选中了 = ${fileItem.fileName}")
        mCurSelectedName = fileItem.fileName
        // Cloud files need a local copy first; local files open straight from their path.
        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenMedia(fileItem = fileItem)
        } else {
            openMedia(filePath = fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).sendAnalyzeEvent(fileItem, "click", "media")
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        val pointerX = dragInfo.pointerX
        val pointerY = dragInfo.pointerY
        // 判断目标event是否已经在菜单区域
        if (requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).isOverlayInDoubleRect(mutableListOf(
                mMediaRectF,
                mInsertRectF
            ), dragInfo)
        ) {
            return
        }

        if (fileItem.isCloudFile) {
            downloadCloudFileAndOpenMedia(pointerX, pointerY, fileItem)
        } else {
            openMedia(pointerX, pointerY, fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).sendAnalyzeEvent(fileItem, "drag", "media")
    }

    /**
     * The Float.MIN_VALUE defaults mark the click case, where there is no drop position, and are
     * passed through unchanged to openWindow.
     */
    private fun downloadCloudFileAndOpenMedia(x: Float = Float.MIN_VALUE, y: Float = Float.MIN_VALUE, fileItem: FileItem) {
        // The dialog stays up until openMedia finishes or the download fails.
        popupLoadingDialog(true)
        val fileName = fileItem.fileName
        val filePath = fileItem.filePath
        requireView().findViewById<FileBrowserView>(R.id.ltMediaBrowser).downloadDriveFile(
            fileItem.fileId, filePath, fileName, object : DownloadListener {
                override fun onStart() {
                    // No Impl
                }

                override fun onProgress(progress: Int, total: Int) {
                    // No Impl
                }

                override fun onSuccess(localFilePath: String) {
                    // Stored in the base-class field before the window opens, so the local copy's
                    // path is kept even if opening fails.
                    mTempSaveCloudFilePath = localFilePath
                    openMedia(x, y, localFilePath)
                }

                override fun onFailure(errorMessage: String) {
                    popupLoadingDialog(false)
                }
            })
    }

    private fun openMedia(x: Float = Float.MIN_VALUE, y: Float = Float.MIN_VALUE, filePath: String) {
        // A null manager counts as zero windows. The check runs for every file, whatever its type,
        // so with five audio windows open even a video is refused.
        if ((toolBoardView?.boardWindowManager?.getWindowSize("audio") ?: 0) >= MAX_AUDIO_COUNT) {
            popupLoadingDialog(false)
            context?.let { showNotifyDialog(it) }
            return
        }
        val mimeType = getMimeType(filePath)
        // Taken before openWindow so the reported duration covers the whole open.
        val startTime = System.currentTimeMillis()
        toolBoardView?.boardWindowManager?.openWindow(
            x,
            y,
            filePath,
            mimeType,
            onFail = {
                NLog.d(TAG, "打开文档失败")
                popupLoadingDialog(false)
                popupInsertErrorWindow(mCurSelectedName)
            },
            onSuccess = {
                NLog.d(TAG, "打开文档成功")
                popupLoadingDialog(false)
                val extMap: MutableMap<String, Any?> = mutableMapOf()
                extMap["doc"] = "video"
                extMap["duration"] = (System.currentTimeMillis() - startTime) / 1000
                AnalyzeProxy.onEvent("whiteboard_duration_insert_window", extMap)
            }
        )
    }

    private fun showNotifyDialog(context: Context) {
        // Built once with the first context it receives and reused on later refusals.
        if (mNotifyDialog == null) {
            mNotifyDialog = CommonDialog.Builder(context)
                .setTitle(R.string.picture_fail_text)
                .setMessage(R.string.audio_exceed_max_text)
                .setImageHeader(R.drawable.system_toolbar_file_warning_ic)
                .setFirstButton(R.string.picture_hint_result_text, R.color.common_dialog_blue_text_color_selector) { dialog, _ -> dialog?.dismiss() }
                .create()
        }
        // Shows the dialog only when it is not already visible, so repeated refusals do not stack
        // dialogs.
        if (mNotifyDialog?.isShowing == false) mNotifyDialog?.show()
    }

    fun dismissTipDialogs() {
        // Clears the base-class dialogs as well as the audio-limit notice.
        dismissAllDialog()
        mNotifyDialog?.dismiss()
    }

    companion object {
        private const val TAG = "InsertMediaFragment"
        private const val MAX_AUDIO_COUNT = 5
    }
}
