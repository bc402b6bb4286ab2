/*
 * Inserts a picture onto the board when the user taps a file in the picture browser or drags one
 * out of it. Both paths end in insertPictureToBoard, which shows a loading dialog and passes a
 * local path to the board's picture gateway along with one shared task listener. Cloud files are
 * downloaded first, and the local copy is then inserted through the same path. The listener closes
 * the dialog, then either shows an error window or selects the new element, and clears the saved
 * file. mPictureRectF is filled after layout and is read only when a drop arrives.
 */
package com.jalnovo.cyderia.menu.v6.open

import android.graphics.RectF
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.evrebex.dss.extension.locationInWindow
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
import kotlinx.android.synthetic.main.v6_layout_insert_picture.*

class InsertPictureFragmentV6: InsertBaseFragment(), FileBrowserView.OnFileSelectedListener,
    FileBrowserView.OnFileDraggedListener {
    companion object {
        private const val TAG = "InsertPictureFragment"
    }
    // Set from the chosen item before each insert starts, so that onFailure can name that file in
    // the error window.
    private lateinit var mCurSelectedName:String
    private lateinit var mPictureRectF: RectF
    // One listener instance serves every insert started from this fragment, whether the file was
    // tapped, dropped or downloaded.
    private val mOnInsertPictureListener = object:
        OnTaskListener<AddPictureElementRB> {
        override fun onProgress(progress: Int, total: Int) {
            NLog.d(TAG, "insert Progress = $progress($total)")
        }
        override fun onFailure() {
            popupLoadingDialog(false)
            NLog.d(TAG, "insert failure")
            // The error window is posted to the main looper rather than shown directly, so it
            // opens on the UI thread whatever thread reports the failure.
            Handler(Looper.getMainLooper()).post {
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
            toolBoardView?.switchToolBarToSelect()
            // Selecting the element is queued through its own post, so it runs after the tool bar
            // has switched to select mode.
            result.element.post {
                mxBoard?.stateHolder?.selectState?.select(listOf(result.element))
            }
            deleteSavedFile()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View?{
        return inflater.inflate(R.layout.v6_layout_insert_picture, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initData()
    }
    private fun initData(){
        //记录隐藏菜单的rect，用于区分是拖拽到画板还是隐藏menu
        menuOperate?.getMenu(OpenFragmentV6::class.java, R.id.main1stMenu)?.let{
            initInsertMenuRect(it.getRootView())
        }
        // post defers the measurement until after layout, because width and height read before
        // then would be zero.
        ltInsertPicture.post {
            //记录拖拽到画板后隐藏menu的rect
            val location = this.ltInsertPicture.locationInWindow
            val width = this.ltInsertPicture.width
            val height = this.ltInsertPicture.height
            // For example, a window location of (10, 20) with width 300 and height 400 gives
            // RectF(10, 20, 310, 420).
            mPictureRectF = RectF(location.x, location.y,
                width+location.x,
                height+location.y)
        }
    }
    private fun initView() {
        val fileBrowserSkin = FileBrowserSkin(R.color.menu_title_mask, android.R.color.transparent);
        ltInsertPictureBrowser.init(fileBrowserSkin, FilterType.PICTURE, childFragmentManager);
        ltInsertPictureBrowser.setOnFileSelectedListener(this);
        ltInsertPictureBrowser.setOnFileDraggedListener(this)
    }

    // A tap passes no coordinates, so the picture goes to the gateway's default position.
    override fun onFileSelected(fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName;
        if (fileItem.isCloudFile) {
            downloadCloudFileAndInsertPicture(fileItem);
        } else {
            insertPictureToBoard(fileItem.filePath);
        }
        this.ltInsertPictureBrowser.sendAnalyzeEvent( fileItem, "click", "picture");
    }

    override fun onFileDragDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mCurSelectedName = fileItem.fileName;
        val x: Float = dragInfo.pointerX;
        val y: Float = dragInfo.pointerY;
        // A drop that overlaps either this panel's rect or mInsertRectF counts as closing the
        // menu. In that case nothing is inserted and no analytics event is sent.
        if (ltInsertPictureBrowser.isOverlayInDoubleRect(mutableListOf(
                mPictureRectF,
                mInsertRectF), dragInfo)) {
            return;
        }
        if (fileItem.isCloudFile) {
            downloadCloudFileAndInsertPicture(fileItem, x, y);
        } else {
            insertPictureToBoard(fileItem.filePath, x, y);
        }
        this.ltInsertPictureBrowser.sendAnalyzeEvent( fileItem, "drag", "picture");
    }

    // x and y default to 0 so the tap path can share this method. The loading dialog opened here
    // stays up through the download and the insert that follows.
    private fun downloadCloudFileAndInsertPicture(
        fileItem: FileItem,
        x: Float = 0F,
        y: Float = 0F,
    ) {
        popupLoadingDialog(true)
        val fileName: String = fileItem.fileName
        val downloadUrl: String = fileItem.filePath
        ltInsertPictureBrowser.downloadDriveFile(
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
                    // The downloaded path is stored so that deleteSavedFile, called on success,
                    // on cancel and on failure, can act on this copy.
                    mTempSaveCloudFilePath = localFilePath
                    insertPictureToBoard(localFilePath, x, y)
                }
                // A download failure closes the dialog and logs the message, but shows no error
                // window.
                override fun onFailure(errorMessage: String) {
                    NLog.d(TAG, errorMessage)
                    popupLoadingDialog(false)
                }
            })
    }
    fun insertPictureToBoard(
        filePath: String,
        x: Float = 0F,
        y: Float = 0F,
    ) {
        popupLoadingDialog(true)
        // (0, 0) means "no drop point". For example, a drop landing exactly at the window origin
        // is also placed like a tap through the overload without coordinates.
        if (x == 0F && y == 0F) {
            toolBoardView?.pictureElementGW?.addPictureElement(
                requireContext(),
                filePath,
                mOnInsertPictureListener,
            )
        } else {
            toolBoardView?.pictureElementGW?.addPictureElement(
                requireContext(),
                filePath,
                mOnInsertPictureListener,
                x,
                y,
            )
        }
    }
}
