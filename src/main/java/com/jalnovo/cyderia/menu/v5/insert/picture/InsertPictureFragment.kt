/*
 * Lets the user add a picture to the board by tapping or dragging it from a file browser that
 * lists only pictures; cloud files are downloaded first. Tapping and dragging both end in
 * insertPictureToBoard, which shows the loading dialog and hands the path to pictureElementGW with
 * one shared task listener. That listener hides the dialog, then shows an error or selects the new
 * element, and removes any downloaded copy. mCurSelectedName is set on each pick, and
 * mPictureRectF is filled only after the first layout pass.
 */
package com.jalnovo.cyderia.menu.v5.insert.picture

import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.evrebex.dss.extension.getLocationInWindow
import com.evrebex.synevel.business.picture.AddPictureElementRB
import com.evrebex.synevel.business.storage.task.OnTaskListener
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

/**
 * 插入图片
 */
class InsertPictureFragment : InsertBaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {

    /**
     * Every insert shares this listener. Each of its three end callbacks hides the loading dialog
     * and calls deleteSavedFile, so a downloaded copy is cleaned up whether the insert succeeds,
     * fails or is cancelled.
     */
    private val mOnInsertPictureListener = object : OnTaskListener<AddPictureElementRB> {
        override fun onProgress(progress: Int, total: Int) {
            NLog.d(TAG, "insert Progress = $progress($total)")
        }

        override fun onFailure() {
            popupLoadingDialog(false)
            NLog.d(TAG, "insert failure")
            // The error window is posted to the main looper, so it is shown on the main thread
            // whichever thread delivers onFailure.
            val handler = Handler(Looper.getMainLooper())
            handler.post {
                // Shows the name stored by onFileSelected or onFileDragDrop before the insert
                // started.
                popupInsertErrorWindow(mCurSelectedName)
            }
            deleteSavedFile()

        }

        override fun onCancel() {
            popupLoadingDialog(false)
            NLog.d(TAG, "insert cancel")
            deleteSavedFile()
        }

        override fun onSuccess(result: AddPictureElementRB) {
            NLog.d(TAG, "insert success")
            popupLoadingDialog(false)
            // The tool bar switches to select mode before the new element is selected.
            toolBoardView?.switchToolBarToSelect()
            // The selection is posted through the element, so it runs later instead of inside this
            // callback.
            result.element.post {
                mxBoard?.stateHolder?.selectState?.select(listOf(result.element))
            }
            deleteSavedFile()
        }

    }

    /**
     * Reassigned at the start of every tap or drop, and read only when the failure window is
     * built.
     */
    private lateinit var mCurSelectedName: String
    /**
     * Window-space bounds of ltInsertPicture. Together with mInsertRectF, it marks the area where
     * drops are ignored.
     */
    private lateinit var mPictureRectF: RectF

    companion object {
        private const val TAG = "InsertPictureFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.layout_insert_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()

    }

    private fun initData() {
        // If the first-level insert menu is found, its root view is passed to the base class's
        // initInsertMenuRect. If it is not found, nothing happens.
        menuOperate?.getMenu(
            InsertMenuFragment::class.java,
            R.id.main1stLevelMenu
        )?.let {
            initInsertMenuRect(it.getRootView())
        }
        // Posting waits until layout is done, so width and height are real. For example, a view at
        // (100,200) sized 300x400 gives RectF(100,200,400,600).
        requireView().findViewById<LinearLayout>(R.id.ltInsertPicture).post {
            val lt = requireView().findViewById<LinearLayout>(R.id.ltInsertPicture)
            val viewPos = lt.getLocationInWindow()
            val width = lt.width
            val height = lt.height
            mPictureRectF = RectF(
                viewPos.x.toFloat(),
                viewPos.y.toFloat(),
                viewPos.x.toFloat() + width,
                viewPos.y.toFloat() + height
            )
        }
    }



    private fun initView() {
        val skin = FileBrowserSkin(
            R.color.main_popup_window_head_shape_color,
            R.drawable.main_toolbar_popup_window_bottom_shape
        )
        // FilterType.PICTURE limits the browser to pictures. childFragmentManager makes any
        // fragments it hosts children of this one.
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).init(
            skin,
            FilterType.PICTURE,
            childFragmentManager
        )
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).setOnFileSelectedListener(this)
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).setOnFileDraggedListener(this)
    }


    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        // Cloud files go through a download first. Local files are inserted straight from their
        // path.
        if (fileItem.isCloudFile) {
            downloadCloudFileAndInsertPicture(fileItem)
        } else {
            // No coordinates are given, so the insert keeps its default placement.
            insertPictureToBoard(fileItem.filePath)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).sendAnalyzeEvent(
            fileItem,
            "click",
            "picture"
        )
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName
        val dropX = dragInfo.pointerX
        val dropY = dragInfo.pointerY
        val rectList: List<RectF> = mutableListOf(mPictureRectF, mInsertRectF)
        // A drop that the browser judges to overlap either rectangle is ignored completely:
        // nothing is inserted and no analytics event is sent.
        if (requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).isOverlayInDoubleRect(rectList, dragInfo)) {
            return
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndInsertPicture(fileItem, dropX, dropY)
        } else {
            insertPictureToBoard(fileItem.filePath, dropX, dropY)
        }
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).sendAnalyzeEvent(
            fileItem,
            "drag",
            "picture"
        )
    }

    /**
     * 下载在线文件并插入到白板
     */
    private fun downloadCloudFileAndInsertPicture(
        fileItem: FileItem,
        dropX: Float = 0f,
        dropY: Float = 0f
    ) {
        // The dialog stays up during the download. On failure it is hidden here. On success,
        // insertPictureToBoard shows it again and the insert listener hides it.
        popupLoadingDialog(true)
        val fileName = fileItem.fileName
        val downloadUrl = fileItem.filePath
        requireView().findViewById<FileBrowserView>(R.id.ltInsertPictureBrowser).downloadDriveFile(
            fileItem.fileId,
            downloadUrl,
            fileName,
            object : DownloadListener {
                override fun onStart() {
                    NLog.d(TAG, "start")
                }

                override fun onProgress(progress: Int, total: Int) {
                    NLog.d(TAG, "progress")
                }

                override fun onSuccess(localFilePath: String) {
                    NLog.d(TAG, "success localFilePath = $localFilePath")
                    // The downloaded path is recorded before inserting; onSuccess, onCancel
                    // and onFailure then call deleteSavedFile.
                    mTempSaveCloudFilePath = localFilePath

                    // When reached from a tap, dropX and dropY keep their default of 0, so the
                    // default placement is used.
                    insertPictureToBoard(localFilePath,dropX, dropY)
                }

                // On a download failure the dialog is only hidden. No error window is shown and no
                // temp path is recorded.
                override fun onFailure(errorMessage: String) {
                    NLog.d(TAG, errorMessage)
                    popupLoadingDialog(false)
                }

            })
    }

    /**
     * 插入图片
     */
    fun insertPictureToBoard(filePath: String, x: Float = 0f, y: Float = 0f) {

        popupLoadingDialog(true)
        // Only (0,0) counts as "no position". A drop at (0,0) uses the default placement, while a
        // drop at (0,120) goes to the positioned overload.
        if (x == 0f && y == 0f) {
           toolBoardView?.pictureElementGW?.addPictureElement(requireContext(),
                filePath,
                mOnInsertPictureListener)
        } else {
            toolBoardView?.pictureElementGW?.addPictureElement(requireContext(),
                filePath,
                mOnInsertPictureListener,
                x,
                y)
        }
    }
}
