/*
 * Base class for QR code share data sources. It creates a share on the server, uploads and
 * finalizes the share file, relates the file to the share, uploads thumbnails concurrently and
 * updates the share password; local shares go to a LocalSharePresenter. Construction builds both
 * repositories from the configured base URL, binds the local share server on an IO thread, and
 * keeps mSelectShareIndexList in step with page selection through a listener. Each thumbnail
 * upload reports into a shared counter and failure list, and whichever upload finishes last picks
 * the final callback. Call release when done so that jobs stop and the listener, presenter and HAL
 * service are unbound.
 */
package com.jalnovo.sharecomponent.qrcodeshare.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.SynevelFileRepository
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.http.bean.UploadAnonymousFileResponse
import com.jalnovo.libcommon.http.bean.UploadThumbnailResponse
import com.jalnovo.libcommon.http.exception.HttpExceptionHandler
import com.jalnovo.libcommon.pageselect.PageSelectManager
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.sharecomponent.R
import com.jalnovo.sharecomponent.ShareConfigData
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.HALClientServiceManager
import com.jalnovo.sharecomponent.qrcodeshare.UploadThumbnailCallback
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.api.QrCodeShareRepository
import com.jalnovo.sharecomponent.qrcodeshare.api.ShareNetworkType
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.CreateShareResponse
import com.jalnovo.sharecomponent.qrcodeshare.bean.response.RelateShareResourceResponse
import com.jalnovo.sharecomponent.qrcodeshare.localshare.LocalSharePresenter
import java.io.File
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.async
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Subclasses supply only uploadShareFilesWay, the per-thumbnail request; everything around it
 * lives here.
 */
abstract class BaseQrCodeDataSource(
    private var mContext: Context,
    private val mShareDataProvider: AbShareDataProvider,
    private val mShareConfig: ShareConfigData,
    private val mPageSelectManager: PageSelectManager?,
) : IBaseShareDataSource {

    companion object {
        private const val TAG = "BaseQrCodeDataSource"
        /**
         * Stage starting points on a scale that totals ALL_PROGRESS: create 10, relate 30,
         * thumbnail fetch 50, thumbnail upload 80.
         */
        const val ALL_PROGRESS = 100.0f
        const val CREATE_SHARE_START_PROGRESS = 10.0f
        const val RELATE_SHARE_START_PROGRESS = 30.0f
        const val UPLOAD_THUMBNAIL_START_PROGRESS = 80.0f
        const val GET_THUMBNAIL_START_PROGRESS = 50.0f
    }

    /**
     * Each call to updateShareQrCodePassword replaces this reference, so release cancels only the
     * most recent update.
     */
    private var mUpdatePasswordJob: Job? = null

    //异步请求任务
    internal val mAsyncUploadJobList = mutableListOf<Deferred<Unit>>()
    private var mBinderServerJob: Job? = null
    /**
     * The lazy copy is first read in init when the presenter is built, so it holds the selection
     * at construction time and is empty when there is no PageSelectManager.
     */
    val mSelectShareIndexList: MutableList<Int> by lazy {
        val selectShareIndexList = mutableListOf<Int>()
        mPageSelectManager?.selectedPageIndexList?.forEach {
            selectShareIndexList.add(it)
        }
        selectShareIndexList
    }
    protected lateinit var mSyneVelFileRepository: SynevelFileRepository
    private lateinit var mQrCodeShareRepository: QrCodeShareRepository
    /**
     * QR code edge length in pixels, read from a dimension resource.
     */
    var mQrCodeSize: Int = 0
        protected set
    protected lateinit var mMainScope: CoroutineScope
    lateinit var mMainHandler: Handler
        protected set
    protected lateinit var mLocalSharePresenter: LocalSharePresenter
    private val mPageSelectListener: PageSelectManager.OnPageSelectListener

    init {
        mSyneVelFileRepository = SynevelFileRepository(mShareConfig.mShareBaseUrl)
        mQrCodeShareRepository = QrCodeShareRepository(mShareConfig.mShareBaseUrl)
        // getDimension returns pixels as a float and toInt truncates, so 240.7 becomes 240.
        mQrCodeSize = mContext.resources.getDimension(R.dimen.qr_code_size).toInt()
        mMainScope = MainScope()
        mMainHandler = Handler(Looper.getMainLooper())
        mLocalSharePresenter = LocalSharePresenter(mContext, mSelectShareIndexList, mShareDataProvider)
        mPageSelectListener = object : PageSelectManager.OnPageSelectListener {
            override fun onPageSelected(selectedList: List<Int>, curPageIndex: Int, allPageCount: Int) {
                NLog.i(TAG, "select page has: $selectedList")
                // The list is changed in place rather than replaced, because LocalSharePresenter
                // holds this same list instance and must see the new selection.
                mSelectShareIndexList.clear()
                mSelectShareIndexList.addAll(selectedList)
            }

            override fun onCancelSelected() {
                NLog.i(TAG, "cancel select!")
            }
        }
        mPageSelectManager?.addPageSelectListener(mPageSelectListener)
        // This job runs in its own MainScope, separate from mMainScope, so release has to cancel
        // it through mBinderServerJob.
        mBinderServerJob = MainScope().launch {
            withContext(Dispatchers.IO) {
                mLocalSharePresenter.bindLocalShareServer()
            }
        }
        // Paired with HALClientServiceManager.unBindService in release.
        HALClientServiceManager.init(mContext)
    }

    /**
     * 上传文件
     */
    suspend fun uploadShareFile(
        shareId: String, targetFileName: String, callback: GenerateShareQrCodeCallback
    ): UploadAnonymousFileResponse? {
        // Two requests in order: the anonymous upload, whose id then closes the upload. If the
        // first fails, the callback gets the failure and null is returned. If the closing request
        // fails, the callback is still told of the failure, but the first response is returned
        // anyway.
        Log.d(TAG, "upload start")
        val uploadFileRes = try {
            val res = mSyneVelFileRepository.uploadAnonymousFile(shareId, null, "record", targetFileName)
            NLog.d(TAG, res.toString())
            res
        } catch (e: Exception) {
            NLog.e(TAG, "upload share file exception ${e.message} ${e.printStackTrace()}")
            handleHttpException(e, callback)
            return null
        }
        val fileId = uploadFileRes.id
        NLog.d(TAG, "upload $targetFileName is success!")
        try {
            val endUploadFileResponse = mSyneVelFileRepository.endUploadAnonymousFile(fileId, "")
            NLog.d(TAG, endUploadFileResponse.toString())
        } catch (e: Exception) {
            NLog.e(TAG, "upload share file exception ${e.message} ${e.printStackTrace()}")
            handleHttpException(e, callback)
        }
        return uploadFileRes
    }

    /**
     * 上传缩略图
     */
    fun uploadShareThumbnail(thumbnailFiles: List<ThumbnailFile>, fileId: String, callback: UploadThumbnailCallback) {
        // Assigning here drops the reference to any earlier upload job, so
        // cancelUploadThumbnailJob reaches an earlier run only through mAsyncUploadJobList.
        mUploadFileJob = CoroutineScope(Dispatchers.Main).launch {
            NLog.d(TAG, "thumbnail list size ${thumbnailFiles.size}")
            // Counts missing files and finished uploads alike. All children inherit
            // Dispatchers.Main, so this counter and the failure list are only touched on the main
            // thread.
            val uploadEndCount = AtomicInteger(0)
            val uploadFailThumbnails = mutableListOf<ThumbnailFile>()
            for (file in thumbnailFiles) {
                val thumbnailFile = file
                val filePath = thumbnailFile.path
                val file = File(filePath)
                // A missing file is counted as finished and failed at once, with no request sent.
                if (!file.exists()) {
                    uploadFailThumbnails.add(thumbnailFile)
                    uploadEndCount.incrementAndGet()
                    NLog.d(TAG, "file is not exist : $thumbnailFile")
                    continue
                }
                val fileSumCount = thumbnailFiles.size
                // The child is only queued on the main thread, so the loop starts every upload
                // before any of them runs its finally block.
                val asyncUploadJob = async {
                    var uploadRes: UploadThumbnailResponse? = null
                    var isCancel = false
                    try {
                        NLog.d(TAG, "start upload ${thumbnailFile.name}")
                        uploadRes = uploadShareFilesWay(fileId, thumbnailFile)
                        NLog.i(TAG, "upload ${thumbnailFile.name} (${thumbnailFile.indexOf}) result is $uploadRes")
                    } catch (e: CancellationException) {
                        NLog.e(TAG, "upload ${thumbnailFile.name} cancel exception")
                        isCancel = true
                    } catch (e: Exception) {
                        NLog.e(TAG, "upload ${thumbnailFile.name} exception ${e.printStackTrace()}")
                        e.printStackTrace()
                    } finally {
                        // A null result counts as a failure, whether it came from the server, an
                        // exception or a cancellation.
                        if (null == uploadRes) {
                            uploadFailThumbnails.add(thumbnailFile)
                        }
                        val count = uploadEndCount.incrementAndGet()
                        NLog.d(TAG, "count: $count  fileSum: $fileSumCount")
                        val failedCount = uploadFailThumbnails.size
                        // Example with 4 files, 1 of them missing: the count starts at 1, the
                        // first two uploads to finish report progress 0.5 and 0.75, and the last
                        // reaches 4, so onFailed receives the missing file.
                        if (!isCancel && count == fileSumCount && failedCount == 0) {
                            NLog.i(TAG, "upload finish,upload fail file has: $uploadFailThumbnails")
                            callback.onSuccess()
                        } else if (isCancel && count == fileSumCount) {
                            NLog.i(TAG, "upload cancel!")
                            callback.onCancel()
                        } else if (count == fileSumCount) {
                            NLog.e(TAG, "upload failed!")
                            callback.onFailed(uploadFailThumbnails)
                        } else {
                            NLog.i(TAG, "uploading file:($count) --> $fileSumCount size:${file.length()}")
                            //回调上传进度
                            val progress = 1.0f * count / fileSumCount
                            NLog.d(TAG, "upload file progress $progress(-> 1.0)")
                            callback.onUploading(progress)
                        }
                    }
                }
                // Jobs pile up across calls until cancelUploadThumbnailJob clears the list.
                mAsyncUploadJobList.add(asyncUploadJob)
            }
            // No child has run by this point, so the count equals the size only when every file
            // was missing, for example 3 of 3, and onFailed then lists them all.
            if (thumbnailFiles.isNotEmpty() && uploadEndCount.get() == thumbnailFiles.size) {
                NLog.e(TAG, "upload failed!")
                callback.onFailed(uploadFailThumbnails)
            }
        }
    }

    /**
     * uploadShareFilesWay 上传文件的方式是不同的（子类的请求api接口是不同的），需要子类实现
     */
    abstract suspend fun uploadShareFilesWay(fileId: String, thumbnailFile: ThumbnailFile): UploadThumbnailResponse?

    private var mUploadFileJob: Job? = null

    /**
     * 调用创建分享接口，获取分享id。
     */
    suspend fun createShare(
        author: String,
        shareResName: String,
        password: String?,
        callback: GenerateShareQrCodeCallback
    ): CreateShareResponse? {
        // The app package name is sent as the app key. On any exception the failure goes to the
        // callback and null is returned.
        return try {
            val appKey = mContext.packageName
            val res = mQrCodeShareRepository.createQrCodeShare(author, shareResName, password, appKey)
            NLog.d(TAG, res.toString())
            res
        } catch (e: Exception) {
            NLog.d(TAG, "create share failed! ${e.message} ${e.printStackTrace()}")
            //失败回调
            handleHttpException(e, callback)
            null
        }
    }

    /**
     * 建立分享资源文件关联。
     */
    suspend fun relateShareResource(
        shareId: String, fileId: String, fileName: String, callback: GenerateShareQrCodeCallback
    ): RelateShareResourceResponse? {
        // Returns null after reporting through the callback, so callers must check the result
        // before going on.
        return try {
            val res = mQrCodeShareRepository.relateShareResourceFile(shareId, fileId, fileName)
            NLog.d(TAG, res.toString())
            res
        } catch (e: Exception) {
            NLog.d(TAG, "relate share resource failed! ${e.message} ${e.printStackTrace()}")
            //失败回调
            handleHttpException(e, callback)
            null
        }
    }

    /**
     * 调用更新分享接口，修改分享密码
     */
    suspend fun updateSharePassword(shareId: String, password: String?) {
        // Errors are only logged and no callback is made, so a failed password change is not
        // reported to the caller.
        return try {
            val updateRes = mQrCodeShareRepository.updateQrCodeShare(shareId, password)
            NLog.i(TAG, "update share password: $updateRes}")
        } catch (e: Exception) {
            NLog.i(TAG, "update share password failed! ${e.message} ${e.printStackTrace()}")
        }
    }

    fun getShareFileName(): String {
        // The name is the current time in the pattern yyyyMMdd HH:mm followed by a localized
        // resource string.
        return formatCurrentTime() + mContext.getString(R.string.share_meetingrecord)
    }

    private fun formatCurrentTime(): String {
        val format = "yyyyMMdd HH:mm"
        val cDate: Calendar = Calendar.getInstance()
        // A fixed locale keeps the digits and format the same whatever the device locale is.
        val formatter: DateFormat = SimpleDateFormat(format, Locale.CHINA)
        return formatter.format(cDate.time)
    }

    protected fun handleHttpException(e: Exception, callback: GenerateShareQrCodeCallback) {
        // The result is only logged. The reason given to the callback depends solely on
        // connectivity: connected means NETWORK_EXCEPTION, otherwise NETWORK_DISCONNECTED.
        val responseException = HttpExceptionHandler.handleException(e)
        NLog.d(TAG, "response exception $responseException")
        if (NetworkUtil.isNetworkConnectState(mContext)) {
            callback.onGenerateFailed(ShareFailedReason.NETWORK_EXCEPTION)
        } else {
            callback.onGenerateFailed(ShareFailedReason.NETWORK_DISCONNECTED)
        }
    }

    protected fun cancelUploadThumbnailJob() {
        try {
            NLog.d(TAG, "cancel upload thumbnail job")
            // Cancelling the parent also cancels its async children. The loop below still cancels
            // each listed job, which covers jobs whose parent reference has since been replaced.
            mUploadFileJob?.cancel()
        } catch (e: Exception) {
            NLog.d(TAG, "upload job cancel exception $e")
            e.printStackTrace()
        }
        NLog.d(TAG, "cancelUploadThumbnailJob: jobList(${mAsyncUploadJobList.size}) is $mAsyncUploadJobList")
        for (job in mAsyncUploadJobList) {
            try {
                job.cancel()
            } catch (e: Exception) {
                NLog.d(TAG, "async upload cancel exception $e")
                e.printStackTrace()
            }
        }
        // Cleared so that cancelled jobs are not cancelled again and the list does not grow
        // without bound.
        mAsyncUploadJobList.clear()
    }

    override val shareNetworkType: ShareNetworkType
        get() = mShareDataProvider.getShareNetWorkType()

    /**
     * Stops uploads and presenter jobs first, then the jobs in separate scopes, then unregisters
     * and unbinds, so no callback runs after teardown.
     */
    override fun release() {
        cancelShareJob()
        mBinderServerJob?.cancel()
        mUpdatePasswordJob?.cancel()
        mMainScope.cancel()
        mPageSelectManager?.removePageSelectListener(mPageSelectListener)
        mLocalSharePresenter.release()
        HALClientServiceManager.unBindService(mContext)
    }

    override fun requestLocalShareQrCode(callback: GenerateShareQrCodeCallback) {
        NLog.d(TAG, "request local qr code")
        val fileName = getShareFileName()
        // Any remote upload or earlier local job is stopped before the local QR code is generated.
        cancelShareJob()
        mLocalSharePresenter.generateShareQrCode(fileName, mQrCodeSize, callback)
    }

    override val shareConfig: ShareConfigData
        get() = mShareConfig

    override fun updateShareQrCodePassword(shareId: String, password: String?) {
        // A fresh MainScope is used rather than mMainScope, so only mUpdatePasswordJob can stop
        // this update.
        mUpdatePasswordJob = MainScope().launch {
            updateSharePassword(shareId, password)
        }
    }

    override val selectShareIndexList: MutableList<Int>
        get() = mSelectShareIndexList

    /**
     * Stops thumbnail uploads and the presenter's jobs but leaves the listener and bindings in
     * place, so the source can be used again.
     */
    override fun cancelShareJob() {
        cancelUploadThumbnailJob()
        mLocalSharePresenter.cancelJobs()
    }
}
