/*
 * Shows a file browser filtered to backgrounds and turns a chosen file into a custom whiteboard
 * background, either by selection or by dragging it out. Both paths go through setWriteBackground,
 * which shows a loading dialog, looks up the WriteBgSettingFragmentV6 menu on demand, downloads
 * cloud files first and then passes the file name and local path to that fragment. The drop target
 * rectangle is measured in a posted block after layout, so it must be set before any drag drop is
 * handled. The loading dialog is built when shown and thrown away when hidden.
 */
package com.jalnovo.cyderia.menu.v6.setting

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout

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

class SelfDefineWriteBgFragmentV6 : BaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {
    /**
     * Filled lazily by getWriteBgSettingFragment; while null, every call on it is skipped through
     * the safe call.
     */
    private var mWriteBgSettingFragment: WriteBgSettingFragmentV6? = null
    /**
     * Window-space bounds of ltSelfDefineBg, assigned only in the block posted from init; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mSelfDefineBgRect: RectF
    private var mLoadingDialog: LoadingDialog? = null

    companion object{
        private const val TAG = "SelfDefineWriteBgFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.v6_layout_self_define_background, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        initView()
    }

    private fun init() {
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser).init(
            FileBrowserSkin(
                android.R.color.transparent,
                android.R.color.transparent
            ), FilterType.BACKGROUND, childFragmentManager
        )
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser).setOnFileSelectedListener(
            this
        )
        // Posting waits until the view has been laid out, so its window location, width and height
        // are the measured ones.
        requireView().findViewById<ConstraintLayout>(R.id.ltSelfDefineBg).post {
            val locationInWindow = requireView().findViewById<View>(R.id.ltSelfDefineBg).locationInWindow
            val width = requireView().findViewById<ConstraintLayout>(R.id.ltSelfDefineBg).width
            val height = requireView().findViewById<ConstraintLayout>(R.id.ltSelfDefineBg).height
            // Example: a view at window (100, 50) sized 400x300 gives RectF(100, 50, 500, 350).
            mSelfDefineBgRect = RectF(
                locationInWindow.x.toFloat(),
                locationInWindow.y.toFloat(),
                (locationInWindow.x + width).toFloat(),
                (locationInWindow.y + height).toFloat()
            )
        }
    }

    private fun initView() {
        requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser).setOnFileDraggedListener(
            this
        )
        requireView().findViewById<ImageView>(R.id.ivSelfDefineBgBack).setOnClickListener {
            backWriteBgSettingFragment()
        }
    }

    /**
     * The back button returns to the background settings menu, looking it up first if it is not
     * cached yet.
     */
    private fun backWriteBgSettingFragment() {
        getWriteBgSettingFragment()
        mWriteBgSettingFragment?.showWriteBgSettingFragment()
    }

    override fun onFileSelected(fileItem: FileItem) {
        //设置为白板背景
        setWriteBackground(fileItem)
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        val rectList = mutableListOf<RectF>().apply {
            add(mSelfDefineBgRect)
        }
        // When isOverlayInDoubleRect reports true for this one-rectangle list, the drop is ignored
        // and no background is set.
        if(requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser).isOverlayInDoubleRect(rectList, dragInfo)){
            return
        }
        setWriteBackground(fileItem)
    }

    private fun setWriteBackground(fileItem: FileItem) {
        // The dialog is shown before branching, and each outcome below dismisses it: download
        // success, download failure, local file present and local file missing.
        popupLoadingDialog(true)
        getWriteBgSettingFragment()
        val filePath = fileItem.filePath
        val fileName = fileItem.fileName
        //设置白板背景
        if (fileItem.isCloudFile) {
            // Cloud files are fetched by fileId, and the path handed on is the localFilePath from
            // onSuccess, not the item's filePath.
            requireView().findViewById<FileBrowserView>(R.id.ltSelfDefineBgFileBrowser)
                .downloadDriveFile(fileItem.fileId, filePath, fileName, object : DownloadListener {
                //云文件先下载到本地
                override fun onStart() {

                }

                override fun onProgress(progress: Int, total: Int) {

                }

                override fun onSuccess(localFilePath: String) {
                    //下载完成后设置为白板背景
                    NLog.d(TAG, "download bg success! $localFilePath")
                    mWriteBgSettingFragment?.setSelfDefineWriteBg(fileName, localFilePath)
                    popupLoadingDialog(false)
                }

                override fun onFailure(errorMessage: String) {
                    popupLoadingDialog(false)
                }
            })
        } else {
            //本地文件可直接获取路径，先判断本地文件是否存在
            if(File(filePath).exists()){
                //存在本地可以读取
                mWriteBgSettingFragment?.setSelfDefineWriteBg(fileName, filePath)
                popupLoadingDialog(false)
            } else {
                popupLoadingDialog(false)
            }
        }
    }

    private fun getWriteBgSettingFragment() {
        if (mWriteBgSettingFragment == null) {
            // The result is cached only when non-null, so a failed lookup is retried on the next
            // call.
            mWriteBgSettingFragment = menuOperate?.getMenu(WriteBgSettingFragmentV6::class.java, R.id.main2ndMenu)
        }
    }

    /**
     * Showing reuses the existing dialog or builds one; hiding dismisses it and drops the
     * reference, so the next show creates a new dialog, and hiding with no dialog does nothing.
     */
    fun popupLoadingDialog(isShow: Boolean) {
        NLog.i(TAG, "LoadingDialog: popupLoadingDialog ${isShow}")
        if (isShow) {
            if (mLoadingDialog == null) {
                mLoadingDialog = LoadingDialog.Builder()
                    .createDialog(requireContext())
            }
            mLoadingDialog?.show()
        } else {
            mLoadingDialog?.dismiss()
            mLoadingDialog = null
        }
    }

}
