/*
 * Shows a list of files and folders as a RecyclerView grid, choosing the layout for each item from
 * its directory flag and keeping one item selected at a time. Each selected item gets a border, a
 * raised z value and an expanded name. mLastSelectedPosition and mLastSelectedItemView record that
 * selection, so a click on another item can reset the old view directly. File thumbnails are
 * checked on a single background thread and loaded with Glide on the main thread, with the path in
 * a view tag guarding against recycled holders. A long press starts a system drag whose drop on
 * the board content view is reported to OnFileDraggedListener.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.adapter

import android.content.Context
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.DragEvent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evrebex.dss.helper.MimeHelper
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.config.ConfigManager
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.OnViewClickListener
import java.util.concurrent.Executors

/**
 * The fragment supplies the board content view that receives drops, and mFilterType picks the
 * labels on the selection boxes.
 */
class FileAndFolderAdapter(
    val fragment: BaseFragment,
    private var mFileItemList: List<FileItem>,
    private val mFilterType: FilterType
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), View.OnDragListener {

    companion object {
        private const val TAG = "FileAndFolderAdapter"
        /**
         * Folder and file view types, returned by getItemViewType and dispatched on in
         * onCreateViewHolder and onBindViewHolder.
         */
        private const val TYPE_FILE_FOLDER = -1
        private const val TYPE_FILE = 0
        private const val PDF_TYPE = "pdf"
        private const val MHB_TYPE = "mhb"

        // 文件数超过该值时显示"99+"
        private const val FILE_COUNT_MAX_SIZE = 99
        /**
         * z values for items that are not selected and for the selected item, so the selected item
         * draws above its lower siblings.
         */
        private const val VIEW_LOW_LEVEL = 0f
        private const val VIEW_HIGH_LEVEL = 100f
        /**
         * Used as a pixel height for the name container when a name is expanded.
         */
        private const val FOLDER_NAME_MAX_HEIGHT = 100

        private const val Thumbnail_Width = 61.33f
        private const val Thumbnail_Height = 34.67f

        /**
         * These live in the companion object, so every adapter instance shares them, and the most
         * recent initViewData call sets them.
         */
        private var mFileSelectedBoxTextResId: Int = 0

        private var mFolderSelectedBoxTextResId: Int = 0
    }

    /**
     * Thumbnail size in pixels, null until the first onCreateViewHolder runs initViewData.
     */
    private var mThumbnailWidth: Int? = null
    private var mThumbnailHeight: Int? = null
    /**
     * Adapter position of the selected item, or -1 when nothing is selected;
     * resetLastSelectedPosition restores -1.
     */
    private var mLastSelectedPosition: Int = -1
    /**
     * Read only in branches where mLastSelectedPosition is not negative, and each assignment of a
     * non-negative position shown here also assigns this view.
     */
    private lateinit var mLastSelectedItemView: View
    private var mOnFileOrFolderClickedListener: OnFileOrFolderClickedListener? = null
    private var mOnFileDraggedListener: OnFileDraggedListener? = null
    /**
     * Size of the dragged item and its layout, captured at long press and passed into DragInfo on
     * drop.
     */
    private var mCurDraggedWidth = 0f
    private var mCurDraggedHeight = 0f
    private lateinit var mCurDraggedView: View
    /**
     * The selection box of the dragged item, hidden while dragging and shown again when the drop
     * arrives.
     */
    private lateinit var mDraggedBoxTextView: TextView
    private val mDragListener = this
    /**
     * Null when the fragment has no board, no board view, or a content view that is not a View;
     * drags are then started but no drop reaches onDrag.
     */
    private var mDragListenerView: View? = null
    /**
     * Maps a local thumbnail path to whether it decoded; only checkBitmapNormal touches it, and
     * that runs only on mSingleExecutor, so one thread uses the map.
     */
    private val mFileCheckMap: HashMap<String, Boolean> = hashMapOf()
    /**
     * One worker thread runs thumbnail checks in submission order; mMainHandler brings their
     * results back to the UI thread.
     */
    private val mSingleExecutor = Executors.newSingleThreadExecutor()
    private val mMainHandler = Handler(Looper.getMainLooper())

    interface OnFileOrFolderClickedListener {
        fun onFileSelected(position: Int)
        fun onFolderSelected(position: Int)
    }

    interface OnFileDraggedListener {
        fun onFileDraggedDrop(dragInfo: DragInfo, fileItem: FileItem)
    }

    init {
        mDragListenerView = fragment.mxBoard?.boardView?.contentView as? View
    }

    /**
     * Runs initViewData before inflating, so thumbnail sizes and box labels are set before any
     * bind uses them.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context: Context = viewGroup.context
        initViewData(context)
        return when (viewType) {
            TYPE_FILE_FOLDER -> createFileFolderView(viewGroup)
            TYPE_FILE -> createFileView(viewGroup)
            else -> throw Exception("not exist view type")
        }
    }

    /**
     * Converts the dp thumbnail size to pixels with the given context's display metrics. The
     * BACKGROUND filter labels file boxes with the replace string, and every other filter uses the
     * open string for both boxes.
     */
    private fun initViewData(context: Context) {
        mThumbnailWidth = DisplayUtil.dp2pxFloat(context, Thumbnail_Width).toInt()
        mThumbnailHeight = DisplayUtil.dp2pxFloat(context, Thumbnail_Height).toInt()
        NLog.d(TAG, "adapter filterType = $mFilterType")
        when (mFilterType) {
            FilterType.BACKGROUND -> {
                mFileSelectedBoxTextResId = R.string.file_browser_file_replace
                mFolderSelectedBoxTextResId = R.string.file_browser_file_open
            }

            else -> {
                mFileSelectedBoxTextResId = R.string.file_browser_file_open
                mFolderSelectedBoxTextResId = R.string.file_browser_file_open
            }
        }
    }

    private fun createFileView(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val fileView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.file_browser_file_view, viewGroup, false)
        return FileViewHolder(fileView)
    }

    private fun createFileFolderView(viewGroup: ViewGroup): RecyclerView.ViewHolder {
        val folderView = LayoutInflater.from(viewGroup.context)
            .inflate(R.layout.file_browser_folder_view, viewGroup, false)
        return FileFolderViewHolder(folderView)
    }

    override fun getItemCount(): Int = mFileItemList.size

    /**
     * Dispatches on the same view type as onCreateViewHolder, so the holder cast in each bind
     * method matches the layout.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemViewType = getItemViewType(position)
        when (itemViewType) {
            TYPE_FILE_FOLDER -> onBindFileFolderViewHolder(holder, position)
            TYPE_FILE -> onBindFileViewHolder(holder, position)
            else -> throw Exception("the type is not exist")
        }
    }

    /**
     * Picks an icon for audio, mhb and pdf items; other files show their extension text and a
     * thumbnail. It then wires click and long-click handlers and restores the selection look for
     * this position.
     */
    private fun onBindFileViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is FileViewHolder) {
            val itemFile = mFileItemList[position]
            val path = itemFile.thumbnailPath
            holder.tvFileType.visibility = View.INVISIBLE
            // The MIME type is matched as a substring of this pipe-joined list, so for example
            // "audio/mpeg" hits the first entry.
            val supportMimeType = "audio/mpeg|audio/x-wav|audio/x-ms-wma|audio/x-aac"
            if (supportMimeType.contains(MimeHelper.getMimeType(itemFile.ext))) {
                holder.ivPhoto.setImageResource(R.drawable.icon_audio_file)
            } else if (itemFile.ext == MHB_TYPE || itemFile.ext == ConfigManager.configBean.mhbConfig.extension) {
                holder.ivPhoto.setImageResource(R.drawable.icon_mhb_file)
            } else if (itemFile.ext == PDF_TYPE) {
                holder.ivPhoto.setImageResource(R.drawable.icon_pdf_file)
            } else {
                holder.tvFileType.visibility = View.VISIBLE
                holder.tvFileType.text = itemFile.ext
                // A recycled holder may still show another path's image; clearing it keeps the old
                // thumbnail from flashing until the new one arrives.
                val tagPath = holder.ivPhoto.getTag(R.id.ivPhoto)
                if (tagPath != null && path != tagPath) {
                    NLog.d(TAG, "${holder.ivPhoto} ==> tag: $tagPath != path: $path")
                    holder.ivPhoto.setImageBitmap(null)
                }
                // Cloud files go straight to Glide without the decode check, which runs only for
                // local paths.
                if (itemFile.isCloudFile) {
                    loadBitmapByPath(
                        holder.itemView.context, mThumbnailWidth!!, mThumbnailHeight!!,
                        path, holder.ivPhoto
                    )
                    holder.ivPhoto.setTag(R.id.ivPhoto, path)
                } else {
                    // The tag is set before the task is queued, so the posted result can tell
                    // whether the holder has since been bound to another path.
                    holder.ivPhoto.setTag(R.id.ivPhoto, path)
                    mSingleExecutor.execute {
                        // 在子线程检查Bitmap是否可用，再回到主线程加载
                        val isNormal = checkBitmapNormal(path)
                        // Views are updated only on the main thread; if the tag no longer equals
                        // this path, the holder was rebound and the stale result is dropped.
                        mMainHandler.post {
                            if (holder.ivPhoto.getTag(R.id.ivPhoto) != path) return@post
                            if (isNormal) {
                                loadBitmapByPath(
                                    holder.itemView.context, mThumbnailWidth!!, mThumbnailHeight!!,
                                    path, holder.ivPhoto
                                )
                            } else {
                                holder.ivPhoto.setImageResource(R.drawable.image_file_default_icon)
                            }
                        }
                    }
                }
            }
            // The extension is stripped from the name text only when the item has one.
            if (itemFile.ext.isNotEmpty()) {
                val fileName = FileUtil.getFileNameExceptExtension(itemFile.fileName)
                NLog.d(TAG, "name: $fileName")
                holder.tvFileName.text = fileName
            } else {
                holder.tvFileName.text = itemFile.fileName
            }
            holder.btnFileSelectedBox.setText(mFileSelectedBoxTextResId)
            // A single click selects this item. If another item was selected, its stored view is
            // reset first; that view counts as a file view when it contains tvFileName and as a
            // folder view otherwise.
            holder.ltPhoto.setOnClickListener(object : OnViewClickListener() {
                override fun onSingleClick(v: View?) {
                    if (mLastSelectedPosition < 0) {
                        mLastSelectedPosition = position
                        holder.ltFileSelectBorder.visibility = View.VISIBLE
                        showExtendFileName(holder.tvFileName, holder.ltFileName, isExtend = true)
                        setItemViewLevel(holder.ltFile, VIEW_HIGH_LEVEL)
                        mLastSelectedItemView = holder.itemView
                    } else if (mLastSelectedPosition != position) {
                        val lastSelectedView = mLastSelectedItemView
                        if (lastSelectedView.findViewById<TextView>(R.id.tvFileName) != null) {
                            lastSelectedView.findViewById<FrameLayout>(R.id.ltFileSelectedBorder).visibility =
                                View.INVISIBLE
                            val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFileName)
                            val fileNameLayout =
                                lastSelectedView.findViewById<LinearLayout>(R.id.ltFileName)
                            showExtendFileName(
                                fileName,
                                fileNameLayout,
                                isExtend = false
                            )
                            val file = lastSelectedView.findViewById<LinearLayout>(R.id.ltFile)
                            setItemViewLevel(file, VIEW_LOW_LEVEL)
                        } else {
                            lastSelectedView.findViewById<FrameLayout>(R.id.ltFolderSelectedBorder).visibility =
                                View.INVISIBLE
                            val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFolderName)
                            val fileNameLayout =
                                lastSelectedView.findViewById<LinearLayout>(R.id.ltFolderName)
                            showExtendFileName(fileName, fileNameLayout, isExtend = false)
                            lastSelectedView.findViewById<LinearLayout>(R.id.ltFolder).also {
                                setItemViewLevel(it, VIEW_LOW_LEVEL)
                            }
                        }
                        holder.ltFileSelectBorder.visibility = View.VISIBLE
                        showExtendFileName(holder.tvFileName, holder.ltFileName, isExtend = true)
                        setItemViewLevel(holder.ltFile, VIEW_HIGH_LEVEL)
                        mLastSelectedPosition = position
                        mLastSelectedItemView = holder.itemView
                    }
                    // The box only forwards to onFileSelected after this item has been selected by
                    // a click. The listener captures the position this holder was bound at.
                    if (mLastSelectedPosition == position) {
                        holder.btnFileSelectedBox.setOnClickListener {
                            mOnFileOrFolderClickedListener?.onFileSelected(position)
                        }
                    }
                }

                // A double click opens the file at once, whether or not it is selected.
                override fun onDoubleClick(v: View?) {
                    mOnFileOrFolderClickedListener?.onFileSelected(position)
                }

            })

            // Long press selects this item the same way a click does. It records the drag size,
            // makes the board view report drag events to this adapter, and starts a system drag
            // with the FileItem as local state.
            holder.ltPhoto.setOnLongClickListener {
                NLog.d(TAG, "$it is long clicked")
                mCurDraggedView = holder.ltFile
                // The drag height covers the thumbnail plus the name, and the width is the
                // thumbnail width alone.
                mCurDraggedHeight = (holder.ivPhoto.height + holder.tvFileName.height).toFloat()
                mCurDraggedWidth = holder.ivPhoto.width.toFloat()
                mDragListenerView?.setOnDragListener(mDragListener)
                if (mLastSelectedPosition < 0) {
                    mLastSelectedPosition = position
                    holder.ltFileSelectBorder.visibility = View.VISIBLE
                    // The box shown here is hidden again below once the drag starts; onDrag makes
                    // it visible on drop.
                    holder.btnFileSelectedBox.visibility = View.VISIBLE
                    mLastSelectedItemView = holder.itemView
                } else if (mLastSelectedPosition != position) {
                    val lastSelectedView = mLastSelectedItemView
                    if (lastSelectedView.findViewById<TextView>(R.id.tvFileName) != null) {
                        val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFileName)
                        val fileNameLayout =
                            lastSelectedView.findViewById<LinearLayout>(R.id.ltFileName)
                        showExtendFileName(
                            tvFileName = fileName,
                            parentView = fileNameLayout,
                            isExtend = false
                        )
                        val file = lastSelectedView.findViewById<LinearLayout>(R.id.ltFile)
                        setItemViewLevel(view = file, level = VIEW_LOW_LEVEL)
                        lastSelectedView.findViewById<FrameLayout>(R.id.ltFileSelectedBorder).visibility =
                            View.INVISIBLE
                    } else {
                        val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFolderName)
                        val fileNameLayout =
                            lastSelectedView.findViewById<LinearLayout>(R.id.ltFolderName)
                        showExtendFileName(fileName, fileNameLayout, isExtend = false)
                        val file = lastSelectedView.findViewById<LinearLayout>(R.id.ltFolder)
                        setItemViewLevel(file, VIEW_LOW_LEVEL)
                        lastSelectedView.findViewById<FrameLayout>(R.id.ltFolderSelectedBorder).visibility =
                            View.INVISIBLE
                    }
                }
                holder.ltFileSelectBorder.visibility = View.VISIBLE
                mDraggedBoxTextView = holder.btnFileSelectedBox
                holder.btnFileSelectedBox.visibility = View.INVISIBLE
                holder.btnFileSelectedBox.setOnClickListener {
                    mOnFileOrFolderClickedListener?.onFileSelected(position)
                }
                mLastSelectedPosition = position
                mLastSelectedItemView = holder.itemView
                showExtendFileName(holder.tvFileName, holder.ltFileName, isExtend = true)
                setItemViewLevel(holder.ltFile, VIEW_HIGH_LEVEL)
                val shadowBuilder = View.DragShadowBuilder(holder.ltFile)
                // itemFile travels as the drag's local state, and onDrag reads it back from
                // event.localState.
                holder.ltFile.startDrag(null, shadowBuilder, itemFile, 0)
                // Returning false reports the long click as not consumed.
                return@setOnLongClickListener false
            }

            NLog.d(TAG, "bind it lastSelectedPos = $mLastSelectedPosition position = $position")

            // A holder can be recycled from another position, so every bind resets border, z and
            // name state. The holder at the selected position becomes the stored selected view
            // again.
            if (mLastSelectedPosition == position) {
                holder.ltFileSelectBorder.visibility = View.VISIBLE
                setItemViewLevel(holder.ltFile, VIEW_HIGH_LEVEL)
                showExtendFileName(holder.tvFileName, holder.ltFileName, isExtend = true)
                mLastSelectedItemView = holder.itemView
            } else {
                setItemViewLevel(holder.ltFile, VIEW_LOW_LEVEL)
                showExtendFileName(holder.tvFileName, holder.ltFileName, isExtend = false)
                holder.ltFileSelectBorder.visibility = View.INVISIBLE
            }
        }
    }

    /**
     * Returns true for every event so the view keeps receiving events for the whole drag. On
     * ACTION_DROP it restores the hidden box, then forwards the drop only when the local state is
     * a FileItem. The pointer coordinates come from the event, relative to the view that got the
     * listener.
     */
    override fun onDrag(v: View?, event: DragEvent): Boolean {
        NLog.d(TAG, event.action.toString())
        if (event.action == DragEvent.ACTION_DROP) {
            NLog.d(TAG, "松手")
            mDraggedBoxTextView.visibility = View.VISIBLE
            // A drop with no local state shows the box again and ends here without calling the
            // listener.
            val fileItem: Any? = event.localState ?: return true
            if (fileItem is FileItem) {
                val dragInfo = DragInfo(
                    mCurDraggedView,
                    pointerX = event.x,
                    pointerY = event.y,
                    draggedWidth = mCurDraggedWidth,
                    draggedHeight = mCurDraggedHeight
                )
                mOnFileDraggedListener?.onFileDraggedDrop(dragInfo, fileItem)
            }
        }
        return true
    }

    /**
     * Fills the folder name and count, wires selection like the file items do but reports
     * onFolderSelected, and restores the selection look for this position.
     */
    private fun onBindFileFolderViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val fileFolderName = mFileItemList[position].fileName
        val fileCount = mFileItemList[position].fileCount
        if (holder is FileFolderViewHolder) {
            holder.tvFolderName.text = fileFolderName
            // Counts up to 99 are shown as numbers; for example 100 shows "99+".
            if (fileCount <= FILE_COUNT_MAX_SIZE) {
                holder.tvFileCount.text =
                    holder.tvFileCount.resources.getString(R.string.file_browser_file_item, fileCount)
            } else {
                holder.tvFileCount.text =
                    holder.tvFileCount.resources.getString(R.string.file_browser_file_item, "99+")
            }
            holder.btnFolderSelectBox.setText(mFolderSelectedBoxTextResId)
            holder.fileFolder.setOnClickListener(object : OnViewClickListener() {
                override fun onSingleClick(v: View?) {
                    if (mLastSelectedPosition < 0) {
                        holder.ltFolderSelectBorder.visibility = View.VISIBLE
                        setItemViewLevel(holder.ltFolder, VIEW_HIGH_LEVEL)
                        showExtendFileName(holder.tvFolderName, holder.ltFolderName, isExtend = true)
                        mLastSelectedItemView = holder.itemView
                        mLastSelectedPosition = position
                    } else if (mLastSelectedPosition != position) {
                        holder.ltFolderSelectBorder.visibility = View.VISIBLE
                        val lastSelectedView = mLastSelectedItemView
                        // The previously selected view counts as a file view when it has no
                        // tvFolderName, and its widgets are reset with file ids.
                        if (lastSelectedView.findViewById<TextView>(R.id.tvFolderName) == null) {
                            lastSelectedView.findViewById<FrameLayout>(R.id.ltFileSelectedBorder)?.visibility =
                                View.INVISIBLE
                            val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFileName)
                            val fileNameLayout =
                                lastSelectedView.findViewById<LinearLayout>(R.id.ltFileName)
                            showExtendFileName(
                                tvFileName = fileName,
                                parentView = fileNameLayout,
                                isExtend = false
                            )
                            val file = lastSelectedView.findViewById<LinearLayout>(R.id.ltFile)
                            setItemViewLevel(view = file, level = VIEW_LOW_LEVEL)
                        } else {
                            lastSelectedView.findViewById<FrameLayout>(R.id.ltFolderSelectedBorder)?.visibility =
                                View.INVISIBLE
                            val fileName = lastSelectedView.findViewById<TextView>(R.id.tvFolderName)
                            val fileNameLayout =
                                lastSelectedView.findViewById<LinearLayout>(R.id.ltFolderName)
                            showExtendFileName(fileName, fileNameLayout, isExtend = false)
                            val file = lastSelectedView.findViewById<LinearLayout>(R.id.ltFolder)
                            setItemViewLevel(file, VIEW_LOW_LEVEL)
                        }
                        showExtendFileName(holder.tvFolderName, holder.ltFolderName, isExtend = true)
                        setItemViewLevel(holder.ltFolder, VIEW_HIGH_LEVEL)
                        mLastSelectedItemView = holder.itemView
                        mLastSelectedPosition = position
                    }
                    if (mLastSelectedPosition == position) {
                        holder.btnFolderSelectBox.setOnClickListener {
                            mOnFileOrFolderClickedListener?.onFolderSelected(position)
                        }
                    }
                }

                override fun onDoubleClick(v: View?) {
                    mOnFileOrFolderClickedListener?.onFolderSelected(position)
                }

            })
            // Same restore-on-bind as for files, because recycled folder holders keep old
            // selection state.
            if (mLastSelectedPosition == position) {
                holder.ltFolderSelectBorder.visibility = View.VISIBLE
                showExtendFileName(holder.tvFolderName, holder.ltFolderName, isExtend = true)
                setItemViewLevel(holder.ltFolder, VIEW_HIGH_LEVEL)
                mLastSelectedItemView = holder.itemView
            } else {
                holder.tvFolderName.isSelected = false
                holder.ltFolderSelectBorder.visibility = View.INVISIBLE
                showExtendFileName(holder.tvFolderName, holder.ltFolderName, isExtend = false)
                setItemViewLevel(holder.ltFolder, VIEW_LOW_LEVEL)
            }
        }
    }

    // 区分view是文件or文件夹
    override fun getItemViewType(position: Int): Int {
        // Directories use the folder layout, and all other items use the file layout.
        return if (mFileItemList[position].isDirectory) {
            TYPE_FILE_FOLDER
        } else {
            TYPE_FILE
        }
    }

    fun setOnFileFolderListener(onFileOrFolderClickedListener: OnFileOrFolderClickedListener) {
        mOnFileOrFolderClickedListener = onFileOrFolderClickedListener
    }

    fun setOnFileDraggedListener(mOnFileDraggedListener: OnFileDraggedListener) {
        this.mOnFileDraggedListener = mOnFileDraggedListener
    }

    /**
     * Only clears the stored position; views already on screen keep their look until they are
     * bound again.
     */
    fun resetLastSelectedPosition() {
        mLastSelectedPosition = -1
    }

    /**
     * Swaps the list without notifying RecyclerView, so the caller must trigger a notify call to
     * redraw.
     */
    fun updateFileList(fileItemList: List<FileItem>) {
        mFileItemList = fileItemList
    }

    // 展开或收起文件名
    fun showExtendFileName(tvFileName: TextView, parentView: LinearLayout, isExtend: Boolean) {
        if (isExtend) {
            val layoutParams = parentView.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = FOLDER_NAME_MAX_HEIGHT
            parentView.layoutParams = layoutParams
            tvFileName.isSelected = true
            tvFileName.maxLines = 10
            tvFileName.gravity = Gravity.CENTER
        } else {
            tvFileName.isSelected = false
            tvFileName.maxLines = 2
            tvFileName.ellipsize = TextUtils.TruncateAt.END
        }
    }

    // 设置item层级
    fun setItemViewLevel(view: View, level: Float) {
        // Setting z changes drawing order among siblings, so an expanded name can overlap its
        // neighbours.
        view.z = level
    }

    // 检查path对应的图片能否正常解码，结果按path缓存
    private fun checkBitmapNormal(path: String): Boolean {
        if (mFileCheckMap.containsKey(path)) {
            return mFileCheckMap.getValue(path)
        }
        val thumbnailWidth = mThumbnailWidth
        val thumbnailHeight = mThumbnailHeight
        if (thumbnailHeight != null && thumbnailWidth != null) {
            // The shared decoder is given twice the thumbnail size, for example 184×104 becomes
            // 368×208. It is then asked for a bitmap at the thumbnail size in RGB_565, and only
            // whether that bitmap is null is kept.
            val bitmapResume = SingleBitmapResume.apply {
                setResumeBitmapConfig(thumbnailWidth * 2, thumbnailHeight * 2)
            }
            val bitmap = bitmapResume.getBitmap(
                path, thumbnailWidth,
                thumbnailHeight, Bitmap.Config.RGB_565
            )
            if (bitmap == null) {
                NLog.d(TAG, "$path is null")
            }
            mFileCheckMap[path] = bitmap != null
            return mFileCheckMap.getValue(path)
        }
        return false
    }

    private fun loadBitmapByPath(context: Context, width: Int, height: Int, path: String, view: ImageView) {
        // Glide decodes at the given pixel size. A later into() on the same ImageView replaces any
        // request still pending for it.
        Glide.with(context).asBitmap().load(path).override(width, height).into(view)
    }

    /**
     * Caches the file layout's views once per holder; the selection code also finds the same ids
     * through findViewById on a stored item view.
     */
    inner class FileViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val ltPhoto: FrameLayout = view.findViewById(R.id.ltPhoto)
        val ivPhoto: ImageView = view.findViewById(R.id.ivPhoto)
        val tvFileName: TextView = view.findViewById(R.id.tvFileName)
        val tvFileType: TextView = view.findViewById(R.id.tvFileType)
        val ltFileSelectBorder: FrameLayout = view.findViewById(R.id.ltFileSelectedBorder)
        val btnFileSelectedBox: TextView = view.findViewById(R.id.btnFileSelectBox)
        val ltFileName: LinearLayout = view.findViewById(R.id.ltFileName)
        val ltFile: LinearLayout = view.findViewById(R.id.ltFile)
    }

    /**
     * Caches the folder layout's views; ltFileFolder takes the clicks, and ltFolder is the layer
     * whose z changes on selection.
     */
    inner class FileFolderViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val tvFolderName: TextView = view.findViewById(R.id.tvFolderName)
        val ltFolderName: LinearLayout = view.findViewById(R.id.ltFolderName)
        val ltFolder: LinearLayout = view.findViewById(R.id.ltFolder)
        val tvFileCount: TextView = view.findViewById(R.id.fileCount)
        val ltFolderSelectBorder: FrameLayout = view.findViewById(R.id.ltFolderSelectedBorder)
        val btnFolderSelectBox: TextView = view.findViewById(R.id.btnFolderSelectBox)
        val fileFolder: FrameLayout = view.findViewById(R.id.ltFileFolder)
    }

    /**
     * Stops the thumbnail worker and drops posted UI updates. Afterwards, binding a local file
     * would submit to a shut-down executor, so call this only when no more binds will happen.
     */
    fun release() {
        mSingleExecutor.shutdown()
        mMainHandler.removeCallbacksAndMessages(null)
    }
}
