/*
 * Builds the list shown by a file browser screen from internal storage, a USB volume or a cloud
 * drive, keeping only files whose MIME type matches the chosen FilterType. start binds the
 * fragment, builds the MimeFilter, registers a connectivity receiver and picks the drive
 * repository, and release later disposes the work and unregisters the receiver. Local folders are
 * listed on the calling thread into mFileList and then filtered. For cloud folders, each child is
 * turned into a FileItem, and each child folder is fetched again to count its matching files;
 * counter reaching mFileCount triggers a single filterFile. mPathList holds the breadcrumb of
 * opened folders.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.fileandfolder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager

import com.evrebex.dss.util.NetworkUtil
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.cyderia.R
import com.jalnovo.drive.base.DriveFile
import com.jalnovo.drive.base.DriveRepository
import com.jalnovo.drive.synevel.cloudfile.api.SynevelDriveRepository
import com.jalnovo.drive.third.googledrive.api.GDriveRepository
import com.jalnovo.drive.third.onedrive.api.OneDriveRepository
import com.jalnovo.login.DriveType
import com.jalnovo.login.objectbox.LocalDataManager
import com.jalnovo.cyderia.common.account.OnError
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadDriveFileManager
import com.jalnovo.cyderia.menu.v5.filebrowser.download.DownloadListener
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FileItem
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilePath
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.FilterType
import com.jalnovo.cyderia.menu.v5.filebrowser.entity.UDiskStorage
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.MimeFilter
import com.jalnovo.cyderia.menu.v5.filebrowser.helper.StorageManager

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

class FileBrowserFilesPresenter (
    val mContext: Context
): FileBrowserFilesContract.Presenter{
    companion object {
        private const val TAG = "FileBrowserPresenter"
        private const val ROOT_PATH = "root"
    }

    /**
     * Null until start; every view call goes through ?. so results arriving before start or after
     * the fragment is gone change no UI.
     */
    private var mFileBrowserFilesFragment: FileBrowserFilesFragment? = null

    /**
     * Raw items accumulate here; filterFile replaces the contents with the filtered, sorted list.
     */
    private var mFileList = ArrayList<FileItem>()

    private val mPathList = ArrayList<FilePath>()

    /**
     * Set from each cloud listing's child count and compared with counter after each child is
     * handled.
     */
    private var mFileCount: Int = 0 // 用作获取该文件夹下有多少个文件，以做统计过滤文件用

    private val mNetWorkChangedReceiver = NetWorkChangedReceiver()

    private lateinit var mimeFilter: MimeFilter

    private lateinit var mDriveRepository: DriveRepository
    /**
     * Counts cloud children already added to mFileList; reset to 0 after each filterFile and in
     * disposableCloudTask so the next folder starts from zero.
     */
    private var counter = AtomicInteger()
    /**
     * The first CONNECTED broadcast after start only clears this flag, so a reload happens only on
     * a later reconnection or after a NONE state was seen.
     */
    private var mIsFirstReceived = true
    /**
     * The getter recreates the container whenever it is null, so after disposableCloudTask nulls
     * it the next add goes into a fresh, undisposed CompositeDisposable instead of being disposed
     * at once.
     */
    private var mCompositeDisposable: CompositeDisposable? = null
        get() {
            if (field == null) {
                field = CompositeDisposable()
            }
            return field
        }
    /**
     * Lazy, so only the repositories actually selected by freshRepository are built, and each is
     * then reused.
     */
    private val mSynevelDriveRepository by lazy { SynevelDriveRepository() }
    private val mGDriveRepository by lazy {
        GDriveRepository()
    }
    private val mOneDriveRepository by lazy {
        OneDriveRepository()
    }

    private val mDownloadDriveFileManager = DownloadDriveFileManager()

    /**
     * Maps repository error codes to views: 401 also broadcasts the unauthorize action, 404 shows
     * the empty view, 410 the network settings view, and every other code the network error view.
     */
    private val onError: OnError = object : OnError() {
        override fun onError(errorCode: Int, displayMessage: String) {
            NLog.d(TAG, "errorCode = $errorCode displayMessage = $displayMessage")
            when (errorCode) {
                401 -> {
                    sendAuthorizeFailedBroadcast()
                    mFileBrowserFilesFragment?.showNetWorkExceptionView()
                }
                404 -> {
                    mFileBrowserFilesFragment?.showEmptyFileView()
                }
                410 -> {
                    mFileBrowserFilesFragment?.showNetWorkConfigView()
                }
                else -> {
                    mFileBrowserFilesFragment?.showNetWorkExceptionView()
                }
            }
        }

    }

    /**
     * The fragment and mimeFilter are set before the receiver is registered, because the receiver
     * can call filterFile, which reads the lateinit mimeFilter.
     */
    fun start(
        fragment: FileBrowserFilesFragment,
        filterType: FilterType
    ) {
        mFileBrowserFilesFragment = fragment
        setMimeFilter(filterType)
        val intentFilter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        mContext.registerReceiver(mNetWorkChangedReceiver, intentFilter)
        freshRepository()
    }

    private fun freshRepository() {
        NLog.d(TAG, "initRepository: ${DriveType.DRIVE_TYPE}")
        // DRIVE_TYPE 0 selects Google Drive, 1 OneDrive, 2 Synevel. Any other value throws. The
        // token is set only when a user is stored.
        mDriveRepository = when(DriveType.DRIVE_TYPE) {
            0 -> mGDriveRepository
            1 -> mOneDriveRepository
            2 -> mSynevelDriveRepository
            else -> throw IllegalArgumentException("该 DRIVE_TYPE不支持，当前 DRIVE_TYPE= ${DriveType.DRIVE_TYPE}")
        }
        LocalDataManager.getUser()?.accessToken?.let {
            mDriveRepository.setToken(it)
        }
    }

    /**
     * 加载内部存储的根目录
     * */
    override fun loadLocalRootDirectory() {
        // Both lists are cleared so the root becomes the first breadcrumb entry and no items from
        // another source remain.
        mFileList.clear()
        mPathList.clear()
        val rootFile = StorageManager.getInternalStorageFile()
        val name = mContext.getString(R.string.whiteboard_folder)
        val path = rootFile.path

        val filePath = FilePath(name, path)
        loadLocalFilesByPath(filePath)
    }

    override fun loadUDiskRootDirectory(position: Int) {
        mFileList.clear()
        mPathList.clear()
        // position indexes the list returned by getUsbStorageList; a position outside it throws.
        val storage = StorageManager.getUsbStorageList(context = mContext)[position]
        val filePath = FilePath(storage.name, storage.rootPath)
        NLog.d(TAG, " name = ${storage.name} path = ${storage.rootPath}")
        loadLocalFilesByPath(filePath)
    }

    /**
     * 对于云端文件的加载，默认将云端文件夹以用户名作为名称
     * */
    override fun loadCloudRootDirectory() {
        // Cancels pending cloud requests first; lists and counter are cleared there only if some
        // disposable was still held.
        disposableCloudTask()
        LocalDataManager.getUser()?.let{
            freshRepository()
            // The breadcrumb entry uses the user name with an empty path, while the request itself
            // uses ROOT_PATH; a null userName throws here.
            val filePath = FilePath(it.userName!!, "")
            addFilePath(filePath)
            NLog.d(TAG, "loadCloudRootDirectory: start")
            val disposable = mDriveRepository.getFileList(ROOT_PATH)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ driveFile ->
                NLog.d(TAG, "loadCloudRootDirectory: driveFile = $driveFile")
                val fileList = FileItem.getFileList(driveFile)
                if (fileList == null) {
                    NLog.e(TAG, "file list is null")
                }

                // A null list counts as zero children, which shows the empty view and skips the
                // per-child work.
                mFileCount = fileList?.size ?: 0
                if (mFileCount == 0) {
                    mFileBrowserFilesFragment?.showEmptyFileView()
                    return@subscribe
                }
                // zipWith pairs each child with an interval tick, pacing the conversions: with the
                // 100 ms Google Drive delay, three children are released at about 100, 200 and 300
                // ms. The ticks arrive on a background scheduler, hence the switch back to the
                // main thread.
                mCompositeDisposable?.add(Observable.fromIterable(fileList).zipWith(
                    Observable.interval(this@FileBrowserFilesPresenter.requestDelayTime, TimeUnit.MILLISECONDS)
                ){ child, _ ->
                    FileItem.driveFileToFileItem(context = mContext, driveFile = child).also {
                        NLog.d(TAG, "file name=  ${it.fileName}")
                    }
                }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ fileItem ->
                        calculateCloudFileCount(fileItem)
                    }, onError))
            }, onError)
            NLog.d(TAG, "loadCloudRootDirectory add:  $mCompositeDisposable  disposable: $disposable")
            // Held so disposableCloudTask can cancel the root request together with the paced
            // child work.
            mCompositeDisposable?.add(disposable)

        }
    }

    /**
     * Pushes the folder onto the breadcrumb before fetching; mFileList is not cleared here, so new
     * items are appended to whatever it already holds.
     */
    fun loadCloudFilesByDirectoryId(directoryId: String, directoryName: String) {
        LocalDataManager.getUser()?.let {

            NLog.d(TAG, "id = $directoryId name = $directoryName")
            val filePath = FilePath(directoryName, directoryId)
            addFilePath(filePath)
            val disposable = mDriveRepository.getFileList(directoryId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            driveFile ->
                                val fileList = FileItem.getFileList(driveFile).also{
                                    mFileCount = it?.size ?: 0
                                    NLog.d(TAG, "count = $mFileCount")
                                    if(mFileCount == 0) {
                                        mFileBrowserFilesFragment?.showEmptyFileView()
                                        return@subscribe
                                    }
                                }
                                // map is used only for its side effect; unlike the root, children
                                // are converted and counted immediately without pacing.
                                fileList?.map { cloudFile ->
                                    calculateCloudFileCount(
                                        FileItem.driveFileToFileItem(
                                            context = mContext,
                                            driveFile = cloudFile
                                        )
                                    )
                                }
                    }, onError)
            mCompositeDisposable?.add(disposable)
        }
    }

    /**
     * No scheduler is applied, so the chain runs to completion on the calling thread and mFileList
     * is already filled when filterFile runs below. A missing path is dropped by filter, leaving
     * the list empty, and names starting with "." are hidden.
     */
    override fun loadLocalFilesByPath(filePath: FilePath) {
        val path = filePath.itemPath
        val disposable = Observable.create<File>{
            emitter ->
            val rootFile = File(path)
            emitter.onNext(rootFile)
            emitter.onComplete()
        }
            .filter { file -> file.exists() }
            .map { file-> file.listFiles { file -> !file.name.startsWith(".") } }
            .map{
                val fileList = arrayListOf<FileItem>()
                for (file in it) {
                    val fileCount: Int = calculateFilterFileCount(file)
                    NLog.d(TAG, "${file.name}文件个数 = $fileCount")
                    val fileItem = FileItem.fromLocalFile(file, fileCount).also {
                        mFileList.add(it)
                    }
                    fileList.add(fileItem)
                }
                fileList
            }
            .subscribe({
                // The breadcrumb is pushed only when a listing was emitted, so a path that does
                // not exist is not added.
                addFilePath(filePath)
            }, {
                error ->
                    error.printStackTrace()
                    NLog.d(TAG, "加载本地文件...${Unit}")
            })
        mCompositeDisposable?.add(disposable)
        filterFile()
    }

    private fun calculateDirectoryFileCount(file: File): Int {
        return if (file.isDirectory) {
            val childFileList = file.listFiles()
            childFileList!!.size
        }
        else 0
    }

    /**
     * Each child is counted in exactly once, either when it is a file or when its folder listing
     * (or failure) arrives, so completion order does not matter. Example: with two files and one
     * folder, the files take counter to 2, the folder reply takes it to 3, equal to mFileCount,
     * and filterFile runs.
     */
    private fun calculateCloudFileCount(fileItem: FileItem) {
        if (fileItem.isDirectory) { // 文件夹
            NLog.d(TAG, "目录的id =  ${fileItem.fileId}")
            val disposable = mDriveRepository.getFileList(fileItem.fileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                            driveFile ->
                                val fileList: List<DriveFile>? = FileItem.getFileList(driveFile)
                                // A null listing makes !! throw inside the RxJava result callback,
                                // which passes it on to the error callback, so that folder is
                                // counted as 0 through handleCountError.
                                fileItem.fileCount = calculateFilterCloudFileCount(mContext, fileItem, fileList!!)
                                mFileList.add(fileItem)
                                counter.incrementAndGet()
                                if (counter.get() == mFileCount) {
                                    NLog.d(TAG, "子fileCount = $mFileCount")
                                    filterFile()
                                    counter.set(0)
                                }
                    }) { error ->
                                // 统计失败时文件个数按 0 处理
                                handleCountError(fileItem)
                    }
            mCompositeDisposable?.add(disposable)
        } else { // 文件
            mFileList.add(fileItem)
            counter.incrementAndGet()
            if (counter.get() == mFileCount) {
                filterFile()
                counter.set(0)
            }
        }
    }

    /**
     *
     * 返回本地文件过滤后的个数
     * 仅作文件夹内文件过滤后的统计
     * */
    private fun calculateFilterFileCount(files: File): Int {
        // Counts only the direct children of a folder that mimeFilter accepts, with no recursion;
        // hidden children are counted too. Example: a folder holding a.png, b.txt and c.jpg gives
        // 2 under the picture filter.
        if (files.isDirectory) {
            val fileList = arrayListOf<File>()
            files.listFiles()?.map { fileList.add(it) }
            val filterFile = mimeFilter.acceptFile(fileList)
            filterFile.let {
                NLog.d(TAG, "过滤后的文件个数 = ${fileList.size} - ${filterFile.size}")
                return it.size
            }
        } else {
            return 0
        }
    }

    /**
     * Same count for a cloud folder: each child listed by the drive is converted to a FileItem,
     * and the result is the number mimeFilter.accept keeps; 0 for a non-directory.
     */
    private fun calculateFilterCloudFileCount(context: Context, fileItem: FileItem, childItems: List<DriveFile>): Int {
        return if (fileItem.isDirectory) {
            val fileList = arrayListOf<FileItem>()
            for (childItem in childItems) {
                val ft = FileItem.driveFileToFileItem(context, childItem)
                fileList.add(ft)
            }
            val filterFile = mimeFilter.accept(fileList)
            filterFile.size
        }
        else 0
    }

    private fun addFilePath(filePath: FilePath) {
        mPathList.add(filePath)
    }

    /**
     * Returns the live lists, not copies, so changes made by callers reach the presenter.
     */
    override val pathList: ArrayList<FilePath>
        get() = mPathList

    override val filesList: ArrayList<FileItem>
        get() = mFileList

    fun clearFileList() {
        mFileList.clear()
    }

    /**
     * An empty list throws the generic Exception; a position outside a non-empty list throws
     * IndexOutOfBoundsException from the list.
     */
    @Throws(Exception::class)
    fun getFileItem(position: Int): FileItem {
        if (mFileList.size <= 0) {
            throw Exception("not exist file that not return result!")
        }
        return mFileList[position]
    }

    /**
     * Copies the items in, sorts them with FileItem's natural ordering, then shows either the
     * empty view or the file view.
     */
    private fun updateFileList(fileItems: ArrayList<FileItem>) {
        mFileList.clear()
        fileItems.map {
            mFileList.add(it)
        }
        mFileList.sort()
        NLog.d(TAG, "update file list = ${mFileList.size}")
        if (mFileList.isEmpty()) {
            mFileBrowserFilesFragment?.showEmptyFileView()
        } else {
            mFileBrowserFilesFragment?.showFileView()
        }
    }

    /**
     * 根据 filterType 进行过滤后刷新界面
     * */
    private fun filterFile() {
        NLog.d(TAG, "fileList = $filesList")
        // The cast works only when accept returns a java.util.ArrayList instance.
        val filterFile = mimeFilter.accept(filesList)
        updateFileList(filterFile as java.util.ArrayList<FileItem>)
    }

    private fun setMimeFilter(filterType: FilterType) {
        NLog.d(TAG, "filterType = $filterType")
        val filterMime: String
        when (filterType) {
            FilterType.PICTURE,
            FilterType.BACKGROUND -> {
                NLog.d(TAG, "filter the picture ")
                filterMime = "image/jpeg|image/png|image/bmp"
                mimeFilter = MimeFilter(mContext, filterMime)
            }
            FilterType.DOCUMENT -> {
                NLog.d(TAG, "filter the document")
                filterMime = "application/pdf"
                mimeFilter = MimeFilter(mContext, filterMime)
            }

            FilterType.MHB -> {
                filterMime = "application/mhb"
                mimeFilter = MimeFilter(mContext, filterMime)
            }

            FilterType.MEDIA -> {
                // 音频类型：mpeg、wav、wma、aac
                filterMime = "audio/mpeg|audio/x-wav|audio/x-ms-wma|audio/x-aac"
                mimeFilter = MimeFilter(mContext, filterMime)
            }

            else -> {
                NLog.d(TAG, "not filter file")
                filterMime = "*/*"
                mimeFilter = MimeFilter(mContext, filterMime)
            }
        }
    }

    /**
     * Keeps the first position entries and removes the rest from the end. Example: four entries
     * and position 1 remove three, leaving only the root; a position at or past the size removes
     * nothing.
     */
    fun backFrontPath(position: Int) {
        val totalPath = mPathList.size
        if (position < totalPath) {
            for (i in position until totalPath) {
                NLog.d(TAG, "currentPosition = $position totalPath = $totalPath 移除第 $i 个路径")
                mPathList.remove(mPathList.last())
            }
        }
    }

    /**
     * 发送未认证广播
     */
    private fun sendAuthorizeFailedBroadcast() {
        NLog.d(TAG, "send unAuthorize broadcast...")
        val intent = Intent()
        // The action string is the only payload; receivers match on it.
        intent.action = "com.jalnovo.cyderia.unauthorize"
        mContext.sendBroadcast(intent)
    }

    /**
     * Read on each use and depends on mDriveRepository, so it is valid only after freshRepository
     * has run.
     */
    private val requestDelayTime: Long
        get() = if (mDriveRepository is GDriveRepository) {
            100L
        } else {
            0L
        }

    /**
     * A failed child still goes into mFileList, with a count of 0, and still advances counter, so
     * one failure cannot stop the final filterFile from running.
     */
    private fun handleCountError(fileItem: FileItem) {
        NLog.e(TAG, "${fileItem.fileName} is handle error")
        fileItem.fileCount = 0
        mFileList.add(fileItem)
        counter.incrementAndGet()
        if (counter.get() == mFileCount) {
            filterFile()
            counter.set(0)
        }
    }
    /**
     * 重新加载
     */
    override fun retryLoadCloudFile() {
        // With nothing loaded, the whole root is fetched again; otherwise the items already held
        // are just filtered and shown again.
        if (mFileList.isEmpty()) {
            loadCloudRootDirectory()
        } else {
            filterFile()
        }
    }

    override fun downloadFile(
        fileId: String,
        downloadFileUrl: String,
        saveFileName: String,
        downloadListener: DownloadListener
    ) {
        // Uses whichever repository freshRepository selected last, so downloads go to the current
        // drive type.
        mDownloadDriveFileManager.downloadFile(
            mDriveRepository,
            fileId,
            downloadFileUrl,
            saveFileName,
            downloadListener
        )
    }

    /**
     * Must follow start: unregistering a receiver that was never registered throws
     * IllegalArgumentException.
     */
    override fun release() {
        disposableCloudTask()
        mContext.unregisterReceiver(mNetWorkChangedReceiver)
        mDownloadDriveFileManager.release()
    }
    private fun disposableCloudTask() {
        NLog.d(TAG, "disposableTask isDisposable " + (mCompositeDisposable?.isDisposed)
            .toString() + " disposable: " + mCompositeDisposable)
        // Lists and counter are reset only when tasks were held; dispose cancels them and clear
        // empties the container.
        if ((mCompositeDisposable?.size() ?: 0) > 0) {
            NLog.d(TAG, "disposable...")
            mFileList.clear()
            mPathList.clear()
            counter.set(0)
            mCompositeDisposable?.dispose()
            mCompositeDisposable?.clear()
        }
        // Nulled so the getter builds a new container, since a disposed one would dispose anything
        // added to it later.
        mCompositeDisposable = null
    }

    inner class NetWorkChangedReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Without a stored user there is no cloud session, so network changes are ignored.
            if (LocalDataManager.getUser() == null) {
                return
            }
            val netWorkState = NetworkUtil.getNetWorkStates(context!!)
            NLog.d(TAG, "broadcastReceiver connect changed = $netWorkState")
            when (netWorkState) {
                NetworkUtil.NETWORK_NONE -> {
                    // Marks that the network was lost so the next CONNECTED state reloads or
                    // filters again.
                    mIsFirstReceived = false
                    mFileBrowserFilesFragment?.showNetWorkConfigView()
                }
                NetworkUtil.NETWORK_CONNECTED -> {
                    if (!mIsFirstReceived) {
                        // Same choice as retryLoadCloudFile: reload the root when empty, otherwise
                        // filter the items already held.
                        if (mFileList.isEmpty()) {
                            loadCloudRootDirectory()
                        } else {
                            filterFile()
                        }
                    } else {
                        mIsFirstReceived = false
                    }
                }
            }
        }

    }
}
