/*
 * Shows one storage's folders and files as a three-column grid, with a horizontal breadcrumb bar
 * of the path above it, and keeps a loading, empty, network-config or network-error state in the
 * same area. FileBrowserFilesPresenter owns the file list and path list; the fragment starts it in
 * init and asks it to load a root, a folder or an earlier breadcrumb. The presenter answers
 * through the View methods, and the fragment then copies its filesList or pathList into the
 * adapters. Taps on folders, files, drag drops and breadcrumbs come back through the adapter
 * callbacks; file selection and drags are passed on to the FileBrowserView host. The storage,
 * filter type and skin come from the fragment arguments, and each return from hidden reloads the
 * storage root.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.fileandfolder

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.evrebex.dss.business.SettingUtil
import com.evrebex.dss.util.DisplayUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.cyderia.common.base.BaseFragment
import com.jalnovo.cyderia.common.ui.GirdSpacesItemDecoration
import com.jalnovo.cyderia.menu.v5.filebrowser.FileBrowserView
import com.jalnovo.cyderia.menu.v5.filebrowser.adapter.FileAndFolderAdapter
import com.jalnovo.cyderia.menu.v5.filebrowser.adapter.FilePathAdapter
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.CloudStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.DragInfo
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileBrowserSkin
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilePath
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.LocalStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.Storage
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.UDiskStorage

import java.util.ArrayList
import java.util.Locale

/**
 * Acts as the presenter's view, as the listener for folder, file and drag events from the grid
 * adapter, and as the click listener for the breadcrumb adapter.
 */
class FileBrowserFilesFragment : BaseFragment(), FileBrowserFilesContract.View,
    FileAndFolderAdapter.OnFileOrFolderClickedListener,
    FilePathAdapter.OnFilePathItemStateListener, FileAndFolderAdapter.OnFileDraggedListener {

    companion object {
        const val TAG = "FileBrowserFilesFragment"

        /**
         * Used by both the GridLayoutManager and the spacing decoration, so the gaps are worked
         * out for the same number of columns that are laid out.
         */
        private const val mColumnCount: Int = 3
        /**
         * Horizontal and vertical item gaps in dp; initFileAndFolderAdapter converts them to
         * pixels with DisplayUtil and truncates them with toInt.
         */
        private const val rightSpace = 5.33f
        private const val topSpace = 11.33f
    }

    /**
     * Notified at the start of onViewCreated, before init runs, so the adapters and the presenter
     * do not exist yet when the listener fires.
     */
    private var mOnViewCreatedListener: OnViewCreatedListener? = null
    private lateinit var mFileAndFolderAdapter: FileAndFolderAdapter
    private lateinit var mPathAdapter: FilePathAdapter
    /**
     * Picks which loading branch each navigation takes (local or U disk by path, cloud by
     * directory id) and gates the two network views; null until initFileAndFolderAdapter or
     * refreshFiles sets it.
     */
    private var mCurStorage: Storage? = null
    /**
     * Holds the same list object that was last handed to the file adapter, so positions from the
     * adapter callbacks index it directly.
     */
    private lateinit var mFileAndFolderList: ArrayList<FileItem>
    private lateinit var mPathList: ArrayList<FilePath>
    private var mFileBrowserView: FileBrowserView? = null
    /**
     * Locale captured in onCreateView; onConfigurationChanged compares against it to detect a
     * language switch.
     */
    private lateinit var mLocal: Locale
    private lateinit var mFileBrowserFilesPresenter: FileBrowserFilesPresenter
    /**
     * Replaced from the "filterFileType" argument in init and in every refreshFiles call; passed
     * to the presenter and the file adapter.
     */
    private var mFilterType: FilterType = FilterType.NULL

    fun interface OnViewCreatedListener {
        fun onFileViewCreated()
    }

    /**
     * hideOtherView runs first and, through showLoadingView(false), also hides the file grid, so
     * the grid must be made visible after it returns.
     */
    override fun showFileView() {
        NLog.d(TAG, "show file...")
        hideOtherView(R.id.rvFileAndFolders)
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).visibility = View.VISIBLE
        // 更新文件列表
        updateFilesAdapter()
    }

    /**
     * With isLoading true the animation restarts whenever progress passes 0.75, so only the first
     * three quarters loop; the old update listeners are removed first so repeated calls keep a
     * single restart listener. In both cases hideOtherView(ltFileLoading) hides the other four
     * state views.
     */
    override fun showLoadingView(isLoading: Boolean) {
        hideOtherView(R.id.ltFileLoading)
        if (isLoading) {
            requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).visibility = View.VISIBLE
            requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).playAnimation()
            requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).removeAllUpdateListeners()
            requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).addAnimatorUpdateListener { animation ->
                val animatedValue = animation.animatedValue as Float
                if (animatedValue > 0.75) {
                    requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).playAnimation()
                }
            }
        } else {
            // Cancelling only a running animation stops the restart listener from calling
            // playAnimation again once the view is hidden.
            if (requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).isAnimating) {
                requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).cancelAnimation()
            }
            requireView().findViewById<LottieAnimationView>(R.id.ltFileLoading).visibility = View.INVISIBLE
        }
    }

    /**
     * Also refreshes the breadcrumb bar, so the path into an empty folder is still shown. The
     * no-file text is set visible after hideOtherView, which hides it on the way.
     */
    override fun showEmptyFileView() {
        // 无文件时显示
        hideOtherView(R.id.ltNoFile)
        requireView().findViewById<TextView>(R.id.ltNoFile).visibility = View.VISIBLE
        updateFilePathAdapter()
    }

    /**
     * Does nothing unless the current storage is cloud storage. setOnClickListener replaces any
     * earlier listener, so repeated calls do not stack handlers.
     */
    override fun showNetWorkConfigView() {
        // 云盘无网络时显示
        if (mCurStorage !is CloudStorage) return
        hideOtherView(R.id.ltBrowserNetWorkConfig)
        requireView().findViewById<View>(R.id.ltBrowserNetWorkConfig).visibility = View.VISIBLE
        val tvContent: TextView = requireView().findViewById<TextView>(R.id.tvNetworkConfigTips)
        tvContent.text = resources.getString(R.string.please_config_network)
        val btnConfig: Button = requireView().findViewById(R.id.btnNetWorkConfig)
        // Passes the clicked view's context to SettingUtil.startEthernetSettings.
        btnConfig.setOnClickListener { v ->
            NLog.d(TAG, "open network config ")
            SettingUtil.startEthernetSettings(v.context)
        }
    }

    /**
     * Cloud-only like the config view; the retry button asks the presenter to reload the cloud
     * files, and the presenter's reply then drives the next state view.
     */
    override fun showNetWorkExceptionView() {
        // 云盘网络异常时显示
        if (mCurStorage !is CloudStorage) return
        hideOtherView(R.id.ltBrowserNetWorkException)
        requireView().findViewById<View>(R.id.ltBrowserNetWorkException).visibility = View.VISIBLE
        val tvContent: TextView = requireView().findViewById<TextView>(R.id.tvNetworkException)
        tvContent.text = resources.getString(R.string.network_exception_and_retry)
        val btnRetryConnect: Button = requireView().findViewById<Button>(R.id.btnRetry)
        btnRetryConnect.setOnClickListener {
            NLog.d(TAG, "retry connect")
            mFileBrowserFilesPresenter.retryLoadCloudFile()
        }
    }

    /**
     * 隐藏除当前视图外的其他视图
     * @param visibleViewId 当前显示视图的ID
     */
    private fun hideOtherView(visibleViewId: Int) {
        // Each branch except the loading one calls showLoadingView(false), which calls back here
        // with ltFileLoading and hides the no-file, config, grid and exception views too. So the
        // requested view also ends up hidden, and every caller sets it visible afterwards. The
        // loading branch does not call showLoadingView, which ends the recursion after one level.
        when (visibleViewId) {
            R.id.ltBrowserNetWorkConfig -> {
                NLog.d(TAG, "show config view ")
                requireView().findViewById<TextView>(R.id.ltNoFile).visibility = View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).visibility =
                    View.INVISIBLE
                showLoadingView(false)
                requireView().findViewById<View>(R.id.ltBrowserNetWorkException).visibility =
                    View.INVISIBLE
            }
            R.id.ltNoFile -> {
                NLog.d(TAG, "show no file view ")
                requireView().findViewById<View>(R.id.ltBrowserNetWorkConfig).visibility =
                    View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).visibility =
                    View.INVISIBLE
                showLoadingView(false)
                requireView().findViewById<View>(R.id.ltBrowserNetWorkException).visibility =
                    View.INVISIBLE
            }
            R.id.rvFileAndFolders -> {
                NLog.d(TAG, "show file view ")
                requireView().findViewById<TextView>(R.id.ltNoFile).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.ltBrowserNetWorkConfig).visibility =
                    View.INVISIBLE
                showLoadingView(false)
                requireView().findViewById<View>(R.id.ltBrowserNetWorkException).visibility =
                    View.INVISIBLE
            }
            R.id.ltFileLoading -> {
                NLog.d(TAG, "show loading view ")
                requireView().findViewById<TextView>(R.id.ltNoFile).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.ltBrowserNetWorkConfig).visibility =
                    View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).visibility =
                    View.INVISIBLE
                requireView().findViewById<View>(R.id.ltBrowserNetWorkException).visibility =
                    View.INVISIBLE
            }
            R.id.ltBrowserNetWorkException -> {
                NLog.d(TAG, "show net work exception ")
                requireView().findViewById<TextView>(R.id.ltNoFile).visibility = View.INVISIBLE
                requireView().findViewById<View>(R.id.ltBrowserNetWorkConfig).visibility =
                    View.INVISIBLE
                requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).visibility =
                    View.INVISIBLE
                showLoadingView(false)
            }
        }
    }

    /**
     * The first locale of the current configuration is stored before inflation for later
     * comparison in onConfigurationChanged.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val conf: Configuration = requireContext().resources.configuration
        mLocal = conf.locales[0]
        return inflater.inflate(R.layout.file_browser_files_by_path, container, false)
    }

    /**
     * init must run before initListener, because initListener uses the two adapters that init
     * creates.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mOnViewCreatedListener?.onFileViewCreated()
        init(view.context)
        initListener()
    }

    fun initFileBrowserView(mView: FileBrowserView) {
        mFileBrowserView = mView
    }

    /**
     * Relies on mFileAndFolderAdapter and mPathAdapter, which are only created when the arguments
     * carry a Storage.
     */
    private fun initListener() {
        // 点击事件监听
        mFileAndFolderAdapter.setOnFileFolderListener(this)
        // 拖拽监听
        mFileAndFolderAdapter.setOnFileDraggedListener(this)
        // 文件路径点击事件
        mPathAdapter.setOnFilePathItemClickListener(this)
        // 点击首页，返回首页
        val tvFirstPath = requireView().findViewById<TextView>(R.id.ltStoragePath)
        // The first path label leaves this fragment and asks the host to show its home fragment.
        tvFirstPath.setOnClickListener {
            backHomeFragment()
        }
    }

    /**
     * The arguments must hold a FileBrowserSkin under "browserSkin" and a FilterType under
     * "filterFileType"; both casts are plain, so a missing or mistyped value throws. A missing
     * "storage" only skips building the lists. The presenter is started before initFileAndPath
     * because both adapters read its lists.
     */
    fun init(context: Context) {
        // 获取创建此界面传送的参数
        val bundle = arguments
        val storage: Storage? = bundle?.get("storage") as? Storage
        mFilterType = bundle?.get("filterFileType") as FilterType
        val fileBrowserSkin = bundle?.get("browserSkin") as FileBrowserSkin
        // The skin supplies drawable resource ids for the path header and the content area
        // backgrounds.
        requireView().findViewById<LinearLayout>(R.id.ltFilePath).background = resources.getDrawable(fileBrowserSkin.headBgColor, null)
        requireView().findViewById<FrameLayout>(R.id.ltFileBrowserContent).background = resources.getDrawable(fileBrowserSkin.bottomBgShape, null)
        NLog.d(TAG, "current storage =  $storage filterType = $mFilterType")
        mFileBrowserFilesPresenter = FileBrowserFilesPresenter(context)
        mFileBrowserFilesPresenter.start(this, mFilterType)
        // 初始化文件列表和路径列表
        initFileAndPath(storage)
    }

    /**
     * 初始化文件列表和路径列表
     */
    private fun initFileAndPath(storage: Storage?) {
        // Path adapter first, then file adapter; initFileAndFolderAdapter starts the first root
        // load.
        storage?.let {
            initPathAdapter(it)
            initFileAndFolderAdapter(it)
        }
    }

    /**
     * Runs each time the fragment is shown again. It puts up the loading view, redraws the
     * breadcrumbs, empties the grid and then reloads the storage root from the arguments.
     */
    private fun refreshFiles() {
        // 显示文件列表加载中
        showLoadingView(true)
        // 更新路径列表
        updateFilePathAdapter()
        // 清空文件列表
        mFileAndFolderList.clear()
        // Rebinds the adapter to the presenter's filesList, which replaces mFileAndFolderList with
        // that list.
        updateFilesAdapter()
        // 获取创建此界面传送的参数
        val bundle = arguments
        val storage = bundle?.get("storage")
        // Requires non-null arguments; Bundle.getInt returns 0 when "position" is absent. Only U
        // disk loading uses this value.
        val position = bundle?.getInt("position")!!
        mFilterType = bundle?.get("filterFileType") as FilterType
        NLog.d(TAG, "current storage =  $storage filterType = $mFilterType")
        // mCurStorage changes only when the argument really is a Storage; for any other value no
        // branch of the when below matches and nothing is loaded.
        if (storage is Storage) {
            mCurStorage = storage
        }
        when (storage) {
            is LocalStorage -> {
                mFileBrowserFilesPresenter.loadLocalRootDirectory()
            }
            is UDiskStorage -> {
                mFileBrowserFilesPresenter.loadUDiskRootDirectory(position)
            }
            is CloudStorage -> {
                mFileBrowserFilesPresenter.loadCloudRootDirectory()
            }
        }
    }

    /**
     * Only the change to shown (hidden == false) triggers a reload; hiding the fragment just logs.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        NLog.d(TAG, "文件页面hidden = $hidden 出来")
        if (hidden == false) {
            NLog.d(TAG, "文件页面show出来")
            refreshFiles()
        }
    }

    /**
     * 返回首页
     */
    private fun backHomeFragment() {
        // activity再显示home首页碎片
        mFileBrowserView?.startFileBrowserHomeFragment()
    }

    /**
     * 根据所选择的目录打开文件
     */
    private fun loadFilesByDirectory(fileItem: FileItem) {
        // 显示文件列表加载中
        showLoadingView(true)
        // 更新路径列表
        updateFilePathAdapter()
        NLog.d(TAG, "pathList = $mPathList")
        mFileBrowserFilesPresenter.clearFileList()
        // 更新文件列表
        if (mCurStorage is LocalStorage || mCurStorage is UDiskStorage) {
            val fullPath = FilePath(fileItem.fileName, fileItem.filePath)
            mFileBrowserFilesPresenter.loadLocalFilesByPath(fullPath)
        } else {
            if (mCurStorage is CloudStorage) {
                val fileId = fileItem.filePath
                val fileName = fileItem.fileName
                mFileBrowserFilesPresenter.loadCloudFilesByDirectoryId(fileId, fileName)
            }
        }
        // The adapter's last-selected position is cleared because the positions of the old folder
        // no longer apply.
        mFileAndFolderAdapter.resetLastSelectedPosition()
        mFileAndFolderAdapter.notifyDataSetChanged()
    }

    /**
     * 更新文件路径的点击效果
     * @param position 当前是第几级目录
     * @param filePath 文件路径数据类，包含文件路径ID和文件路径名称
     */
    private fun loadFrontFilesByPath(position: Int, filePath: FilePath) {
        // 显示文件列表加载中
        showLoadingView(true)
        // 更新路径列表
        mFileBrowserFilesPresenter.backFrontPath(position)
        updateFilePathAdapter()
        mFileBrowserFilesPresenter.clearFileList()
        // 更新文件列表
        if (mCurStorage is LocalStorage || mCurStorage is UDiskStorage) {
            mFileBrowserFilesPresenter.loadLocalFilesByPath(filePath)
        } else {
            if (mCurStorage is CloudStorage) {
                val pathId = filePath.itemPath
                val pathName = filePath.itemName
                NLog.d(TAG, "filePath = $filePath pathId = $pathId pathName = $pathName")
                if (position == 0) {
                    mFileBrowserFilesPresenter.loadCloudRootDirectory()
                } else {
                    mFileBrowserFilesPresenter.loadCloudFilesByDirectoryId(pathId, pathName)
                }
            }
        }
        mFileAndFolderAdapter.resetLastSelectedPosition()
        mFileAndFolderAdapter.notifyDataSetChanged()
    }

    /**
     * 根据存储空间的类型加载文件和文件夹
     */
    private fun initFileAndFolderAdapter(storage: Storage) {
        mFileAndFolderList = ArrayList()
        mCurStorage = storage
        // 初始化文件列表的适配器
        mFileAndFolderAdapter = FileAndFolderAdapter(this, mFileAndFolderList, mFilterType)
        // 显示加载动画
        showLoadingView(true)
        // 更新文件列表
        when (storage) {
            is LocalStorage -> {
                mFileBrowserFilesPresenter.loadLocalRootDirectory()
            }
            is UDiskStorage -> {
                mFileBrowserFilesPresenter.loadUDiskRootDirectory(0)
            }
            is CloudStorage -> {
                mFileBrowserFilesPresenter.loadCloudRootDirectory()
            }
        }
        // Vertical grid with mColumnCount columns; the decoration receives the same column count
        // so its right and top gaps line up with the columns.
        val fileLayoutManager: GridLayoutManager =
            GridLayoutManager(requireContext(), mColumnCount, RecyclerView.VERTICAL, false)
        val vSpace = DisplayUtil.dp2pxFloat(requireContext(), topSpace).toInt()
        val hSpace = DisplayUtil.dp2pxFloat(requireContext(), rightSpace).toInt()
        // 初始化文件列表的装饰器，用来调整item之间的距离
        val gridSpaceDecoration = GirdSpacesItemDecoration(
            spaceRight = hSpace, spaceTop = vSpace, columnCount = mColumnCount
        )
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).layoutManager =
            fileLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders)
            .addItemDecoration(gridSpaceDecoration)
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).adapter = mFileAndFolderAdapter
        // Registered here only, so the grid keeps a single scroll listener for the fragment's
        // lifetime.
        setFileScrollListener()
    }

    /**
     * Starts from an empty list and then pulls the presenter's current path list through
     * updateFilePathAdapter.
     */
    private fun initPathAdapter(storage: Storage) {
        mPathList = ArrayList()
        // 初始化文件路径的管理器
        val pathLayoutManager: LinearLayoutManager =
            LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        // 初始化文件路径列表的适配器
        mPathAdapter = FilePathAdapter(mPathList)
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath).layoutManager =
            pathLayoutManager
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath).adapter =
            mPathAdapter
        updateFilePathAdapter()
    }

    /**
     * 更新文件路径列表
     */
    private fun updateFilePathAdapter() {
        // The adapter is given the presenter's pathList in place of the old one, then redrawn.
        // notifyPathView scrolls to the newest crumb and resets the fade overlays.
        mPathList = mFileBrowserFilesPresenter.pathList
        mPathAdapter.updateFileList(mPathList)
        mPathAdapter.notifyDataSetChanged()
        notifyPathView()
    }

    /**
     * 更新文件列表
     */
    private fun updateFilesAdapter() {
        // 更新文件列表
        mFileAndFolderList = mFileBrowserFilesPresenter.filesList
        // mFileAndFolderList and the adapter now share the presenter's filesList, which is what
        // keeps callback positions valid in onFolderSelected and onFileSelected.
        mFileAndFolderAdapter.updateFileList(mFileAndFolderList)
        // 初始化最后所选的文件夹位置
        mFileAndFolderAdapter.resetLastSelectedPosition()
        mFileAndFolderAdapter.notifyDataSetChanged()
    }

    /**
     * Scrolls to the last crumb so the deepest folder is visible. The old listeners are cleared
     * before adding a new one, so only one overlay listener exists however often the path changes.
     */
    private fun notifyPathView() {
        // 初始化滑动到最后的应该显示的position
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath)
            .scrollToPosition(mPathAdapter.itemCount - 1)
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath).clearOnScrollListeners()
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath)
            .addOnScrollListener(object :
                RecyclerView.OnScrollListener() {
                // The header overlay marks crumbs hidden to the left and the footer overlay marks
                // crumbs hidden to the right. If the scroll range fits within the visible extent,
                // nothing is hidden and both overlays are hidden.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    val lm: LinearLayoutManager =
                        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath).layoutManager as LinearLayoutManager
                    NLog.d(
                        TAG,
                        "lastVisiblePos = ${lm.findLastCompletelyVisibleItemPosition()}"
                    )
                    val lastCompletelyVisiblePos = lm.findLastCompletelyVisibleItemPosition()
                    val firstCompleteVisiblePos = lm.findFirstCompletelyVisibleItemPosition()
                    val lastVisiblePos = lm.findLastVisibleItemPosition()
                    val extendWidth =
                        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath)
                            .computeHorizontalScrollExtent()
                    if (requireView().findViewById<RecyclerView>(R.id.rvFileAndFolderPath)
                            .computeHorizontalScrollRange() <= extendWidth
                    ) {
                        // 没有滑动了,渐变图层隐藏
                        requireView().findViewById<FrameLayout>(R.id.ltHeaderShader).visibility =
                            View.INVISIBLE
                        requireView().findViewById<FrameLayout>(R.id.ltFooterShader).visibility =
                            View.INVISIBLE
                        return
                    }
                    // 首部图层ltHeaderShader//尾部D图层ltFooterShader
                    if (firstCompleteVisiblePos == 0) {
                        // 初始化
                        requireView().findViewById<FrameLayout>(R.id.ltHeaderShader).visibility =
                            View.INVISIBLE
                        requireView().findViewById<FrameLayout>(R.id.ltFooterShader).visibility =
                            View.VISIBLE
                    } else if (lastCompletelyVisiblePos == mPathAdapter.itemCount - 1) {
                        // 滑动到底部
                        requireView().findViewById<FrameLayout>(R.id.ltHeaderShader).visibility =
                            View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.ltFooterShader).visibility =
                            View.INVISIBLE
                    } else {
                        requireView().findViewById<FrameLayout>(R.id.ltHeaderShader).visibility =
                            View.VISIBLE
                        requireView().findViewById<FrameLayout>(R.id.ltFooterShader).visibility =
                            View.VISIBLE
                    }
                    // 只有一个item可见的情况
                    if (lm.childCount == 1) {
                        if (lastVisiblePos == mPathAdapter.itemCount - 1) {
                            // 滑动到底部
                            requireView().findViewById<FrameLayout>(R.id.ltHeaderShader).visibility =
                                View.VISIBLE
                            requireView().findViewById<FrameLayout>(R.id.ltFooterShader).visibility =
                                View.INVISIBLE
                        }
                    }
                }
            })
    }

    /**
     * 滑动加载文件时候，调整渐变图层的显示状态
     */
    private fun setFileScrollListener() {
        requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            // The bottom overlay shows only while the grid content is taller than the viewport and
            // the last item is not fully visible; reaching the last item hides it.
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val extendHeight =
                    requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders)
                        .computeVerticalScrollExtent() // layout的高度
                if (requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders)
                        .computeVerticalScrollRange() > extendHeight
                ) {
                    requireView().findViewById<FrameLayout>(R.id.ltFilesShader).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<FrameLayout>(R.id.ltFilesShader).visibility =
                        View.INVISIBLE
                }
                val lm: GridLayoutManager =
                    requireView().findViewById<RecyclerView>(R.id.rvFileAndFolders).layoutManager as GridLayoutManager
                val lastVisiblePos: Int = lm.findLastCompletelyVisibleItemPosition()
                if (lastVisiblePos == mFileAndFolderAdapter.itemCount - 1) {
                    // 滑动到底部
                    requireView().findViewById<FrameLayout>(R.id.ltFilesShader).visibility =
                        View.INVISIBLE
                }
            }

            // Glide image requests are paused during drag or fling and resumed when scrolling
            // stops, so thumbnails load only while the grid is at rest.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 当前是静止状态
                    NLog.d(TAG, "onScrollStateChanged IDLE: resume")
                    Glide.with(requireContext()).resumeRequests()
                } else {
                    // 当前是拖动或者惯性滑动，都先暂停
                    NLog.d(TAG, "onScrollStateChanged pause")
                    Glide.with(requireContext()).pauseRequests()
                }
            }
        })
    }


    /**
     * Opens the tapped folder; the position indexes the same list the adapter displays.
     */
    override fun onFolderSelected(position: Int) {
        val fileItem: FileItem = mFileAndFolderList[position]
        // 进入此文件夹进行加载文件
        loadFilesByDirectory(fileItem)
    }

    /**
     * Files are not opened here; the tapped item goes to the host view, if one was set through
     * initFileBrowserView.
     */
    override fun onFileSelected(position: Int) {
        val fileItem: FileItem = mFileAndFolderList[position]
        // 文件被点击,打开此文件
        mFileBrowserView?.fileSelected(fileItem)
    }

    /**
     * Forwarded to the host unchanged; without a host view the drop is ignored.
     */
    override fun onFileDraggedDrop(dragInfo: DragInfo, fileItem: FileItem) {
        mFileBrowserView?.fileDragged(dragInfo, fileItem)
    }

    /**
     * Goes back to the tapped breadcrumb's level, with that crumb's position and path.
     */
    override fun onFilePathItemClick(position: Int, filePath: FilePath) {
        // 加载新路径下的文件
        loadFrontFilesByPath(position, filePath)
    }

    fun setOnViewCreatedListener(mOnViewCreatedListener: OnViewCreatedListener) {
        this.mOnViewCreatedListener = mOnViewCreatedListener
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Compares the locales as strings and redraws the grid only when the first locale changed,
        // so the items can take on the new language. The catch also covers an adapter that was
        // never initialized, which throws on access.
        if (mLocal.toString() != newConfig.locales.get(0).toString()) {
            mLocal = newConfig.locales.get(0)
            try {
                mFileAndFolderAdapter.notifyDataSetChanged()
            } catch (e: Exception) {
                NLog.e("FileBrowserFilesFragment", "onConfigurationChanged", e)
            }
        }
    }

    /**
     * The presenter is released before the adapter, both before super.onDestroy; both must have
     * been created by init.
     */
    override fun onDestroy() {
        mFileBrowserFilesPresenter.release()
        mFileAndFolderAdapter.release()
        super.onDestroy()
    }

    /**
     * Cloud download requests from the view side go straight to the presenter; the listener
     * receives that download's progress and result.
     */
    override fun downloadDriveFile(
        fileId: String,
        downloadFileUrl: String,
        saveFileName: String,
        downloadListener: DownloadListener
    ) {
        mFileBrowserFilesPresenter.downloadFile(fileId, downloadFileUrl, saveFileName, downloadListener)
    }
}
