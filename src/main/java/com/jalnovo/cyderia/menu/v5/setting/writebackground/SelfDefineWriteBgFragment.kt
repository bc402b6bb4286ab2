/*
 * Fragment that lets the user pick a custom writing background from a FileBrowserView, either by
 * selecting a file or by dragging one, and passes the image to WriteBgSettingFragment. Setup runs
 * in onViewCreated. init wires the browser and, after layout, records the window rectangle of the
 * background area, while initView wires the drag listener and the back button. Both ways of
 * choosing end in setWriteBackground, which shows a loading dialog, downloads cloud files first
 * and then hands the name and local path to the settings fragment. That fragment is looked up from
 * the menu once and cached.
 */
package com.jalnovo.cyderia.menu.v5.setting.writebackground

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import com.evrebex.dss.extension.locationInWindow
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.writing.ui.LoadingDialog
import java.io.File

/**
 * 自定义书写背景
 */
class SelfDefineWriteBgFragment : BaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {

    /**
     * Cached second-level menu fragment; stays null if the menu lookup yields null, and every call
     * through it is then skipped.
     */
    private var mWriteBgSettingFragment: WriteBgSettingFragment? = null
    /** 自定义画板背景的区域框*/
    private lateinit var mSelfDefineBgRect: RectF
    private var mLoadingDialog: LoadingDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_self_define_background, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
    }

    /**
     * 数据初始化
     */
    private fun init() {
        var fileBrowserSkin = FileBrowserSkin(
            R.color.system_popup_window_head_shape_color,
            R.drawable.system_toolbar_popup_window_bottom_shape
        )
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
            .init(fileBrowserSkin, FilterType.BACKGROUND, childFragmentManager)
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
            .setOnFileSelectedListener(this)
        requireView().findViewById<LinearLayout>(R.id.ltSelfDefineBg).apply {
            // Posted so that size and window position are read after layout; before then width and
            // height may still be zero.
            post {
                val point = requireView().findViewById<View>(R.id.ltSelfDefineBg).locationInWindow
                val selfDefineBgRectWidth = requireView().findViewById<LinearLayout>(R.id.ltSelfDefineBg).width
                val selfDefineBgRectHeight = requireView().findViewById<LinearLayout>(R.id.ltSelfDefineBg).height
                // Built in window coordinates: an area at (100, 200) that is 400 by 300 gives
                // RectF(100, 200, 500, 500). A drag drop that arrives before this runs reads the
                // lateinit field and throws.
                mSelfDefineBgRect = RectF(
                    point.x, point.y,
                    point.x + selfDefineBgRectWidth,
                    point.y + selfDefineBgRectHeight
                )
            }
        }
    }

    /**
     * 设置UI界面
     */
    private fun initView() {
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
            .setOnFileDraggedListener(this)
        requireView().findViewById<ImageView>(R.id.ivSelfDefineBgBack).setOnClickListener {
            backWriteBgSettingFragment()
        }
    }

    /**
     * 退回前一个背景设置的Fragment
     */
    private fun backWriteBgSettingFragment() {
        // Fills the cache if it is empty before asking the settings fragment to show itself.
        getWriteBgSettingFragment()
        mWriteBgSettingFragment?.showWriteBgSettingFragment()
    }

    override fun onFileSelected(fileItem: FileItem) {
        setWriteBackground(fileItem)
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        // Wraps the single rectangle in a list because isOverlayInDoubleRect takes a list of
        // rectangles.
        var rect = mutableListOf(mSelfDefineBgRect)
        // The background is applied only when the browser returns false for this rectangle list
        // and the drop info.
        if (!requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
                .isOverlayInDoubleRect(rect, dragInfo)
        ) {
            setWriteBackground(fileItem)
        }
    }

    /**
     * 设置自定义书写背景
     */
    private fun setWriteBackground(fileItem: FileItem) {
        // Shown before any download starts. It is closed when the background is applied, when
        // the download fails, or when the local file is missing.
        popupLoadingDialog(true)
        // Resolved before any download starts, so the callbacks below use the cached fragment.
        getWriteBgSettingFragment()
        var imagePath = fileItem.filePath
        var imageName = fileItem.fileName
        // Cloud files go to the browser's download with their id, path and name, and the path
        // reported on success is used instead of the original one.
        if (fileItem.isCloudFile) {
            requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
                .downloadDriveFile(
                    fileItem.fileId,imagePath, imageName,
                    object : DownloadListener {
                        override fun onStart() {
                        }

                        override fun onProgress(progress: Int, total: Int) {
                        }

                        override fun onSuccess(localFilePath: String) {
                            NLog.d(TAG, "download bg success! $localFilePath")
                            mWriteBgSettingFragment?.setSelfDefineWriteBg(imageName, localFilePath)
                            popupLoadingDialog(false)
                        }

                        override fun onFailure(errorMessage: String) {
                            popupLoadingDialog(false)
                        }
                    })
        } else {
            // If the local file no longer exists, no background is set but the dialog still
            // closes.
            val file = File(imagePath)
            if (file.exists()) {
                mWriteBgSettingFragment?.setSelfDefineWriteBg(imageName, imagePath)
            }
            popupLoadingDialog(false)
        }
    }

    /**
     * 获取二级菜单中的书写背景设置Fragment
     */
    private fun getWriteBgSettingFragment() {
        // The lookup runs only while nothing is cached, so a null result is tried again on the
        // next call.
        if (mWriteBgSettingFragment == null) {
            mWriteBgSettingFragment =
                getMenuOperate()?.getMenu<WriteBgSettingFragment>(
                    WriteBgSettingFragment::class.java,
                    R.id.system2ndLevelMenu
                )
        }
    }

    /**
     * 展示/关闭加载框
     */
    fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog $isShow")
        // A dialog is built only when none is held; show is called even if one is already showing.
        if (isShow) {
            if (mLoadingDialog == null) {
                // context!! throws if the fragment is not attached when the dialog is first built.
                mLoadingDialog = LoadingDialog.Builder().createDialog(context!!)
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
            // Dropping the reference means the next show builds a fresh dialog.
            mLoadingDialog = null
        }
    }

    companion object {
        private const val TAG = "SelfDefineWriteBgFragment"
    }
}
