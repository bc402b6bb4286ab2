/*
 * Moves image resources between this board and collaborators, keyed by resource id. upload() sends
 * a local file to the upload service on a fixed five-thread pool, caches the returned URL and
 * hands a URL resource task to the send helper. download() lets only one download run per id,
 * streams the file through innerDownload() into the download directory as "<resId>.png" and
 * registers it with ResourceManager. On the main thread it then refreshes the picture elements and
 * slide backgrounds recorded for that id by record2ElementMap() and record2SlideMap(). init() must
 * run before upload() or download() because it sets the late-initialised fields, and release()
 * closes the pool and clears the maps.
 */
package com.jalnovo.cyderia.collaboration.resource

import com.evrebex.dss.util.FileUtil
import com.evrebex.synevel.business.MXBoard
import com.evrebex.synevel.display.element.ElementView
import com.evrebex.synevel.display.element.picture.PictureElement
import com.evrebex.synevel.display.storage.ResourceManager
import com.evrebex.synevel.log.NLog
import com.evrebex.synevel.mxboard.persistent.saveinfo.common.ImageBrush
import com.jalnovo.drive.synevel.upload.api.UploadAnonymousFilesRepository
import com.jalnovo.login.interceptor.RetryInterceptor
import com.jalnovo.cyderia.collaboration.convert.CollConvertUtils
import com.jalnovo.cyderia.collaboration.realtime.SelectMaskView
import com.jalnovo.cyderia.collaboration.send.CollDataSendHelper
import com.jalnovo.cyderia.collaboration.send.SendTaskFactory
import com.jalnovo.cyderia.config.ConfigManager
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/**
 * 通信资源上传下载
 * 上传时一个ResId对应一个下载链接，多个元素或页面共用一个资源
 * 下载时一个ResId对应多个同步元素或页面
 */
class ResourceTransHelper(private val mMXBoard: MXBoard) {
    /**
     * Resource id to the ids of elements that show it, filled by record2ElementMap() and read by
     * notifyElementRes(); the map is concurrent but the lists inside it are plain ArrayLists.
     */
    private var mResIdElementIdsMap: ConcurrentHashMap<String, ArrayList<String>> = ConcurrentHashMap()
    private var mResIdSlideIdsMap: ConcurrentHashMap<String, ArrayList<String>> = ConcurrentHashMap()
    /**
     * Resource id to the URL returned by a successful upload; a hit lets upload() resend the
     * resource message without uploading again, and getUrlByResId() prefers it.
     */
    private var mResIdUploadUrlMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Set only on DownloadSuccess, so ids that failed and got a placeholder can still be
     * downloaded again later.
     */
    private var mResIdDownloadedUrlMap: ConcurrentHashMap<String, String> = ConcurrentHashMap()
    /**
     * Ids whose download is running; the value is never read, only presence matters, and
     * cleanRecordMap() does not clear it.
     */
    private val mDownloadingResIds: ConcurrentHashMap<String, Boolean> = ConcurrentHashMap()
    /**
     * These three are assigned in init(); touching them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mDownloadDir: String
    private lateinit var mUploadRep: UploadAnonymousFilesRepository
    private lateinit var mExecutorDispatcher: ExecutorCoroutineDispatcher
    private val downloadService: DownloadByUrlService
    /**
     * Replaced by the overseas URL in init() when the third-drive config flag is set, before the
     * upload repository is built.
     */
    private var mUploadBaseUrl = DEFAULT_UPLOAD_BASE_URL

    companion object {
        private const val TAG: String = "UploadFileHelper"
        private const val DEFAULT_UPLOAD_BASE_URL = "https://res.upload.example"
        private const val OVERSEA_UPLOAD_BASE_URL = "https://res-sgp.upload.example"
        /**
         * Used both as the number of upload attempts and as the number of download attempts.
         */
        private const val MAX_RETRY_COUNT = 5
        private const val THREAD_NUMBER = 5
    }

    init {
        // Builds the Retrofit client used only for downloads; connection retries are left to
        // RetryInterceptor because OkHttp's own retry on connection failure is turned off.
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl("https://files.storage.example/")
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(OkHttpClient.Builder()
                        .addNetworkInterceptor(NetInterceptor())
                        .connectTimeout(60, TimeUnit.SECONDS)
                        .readTimeout(60, TimeUnit.SECONDS)
                        .writeTimeout(60, TimeUnit.SECONDS)
                        .addInterceptor(RetryInterceptor(3))
                        .retryOnConnectionFailure(false)
                        .build())
                .build()
        downloadService = retrofit.create(DownloadByUrlService::class.java)
    }

    /**
     * Deletes the whole download directory, so files from an earlier session are gone and must be
     * fetched again.
     */
    fun init(downloadDir: String) {
        if (ConfigManager.configBean.airDiskConfig.useThirdDrive) {
            mUploadBaseUrl = OVERSEA_UPLOAD_BASE_URL
        }
        mUploadRep = UploadAnonymousFilesRepository(mUploadBaseUrl)
        NLog.i(TAG, "init: mUploadBaseUrl:$mUploadBaseUrl")

        mDownloadDir = downloadDir
        // One pool serves both upload and download coroutines, so at most five transfers run at a
        // time.
        mExecutorDispatcher = Executors.newFixedThreadPool(THREAD_NUMBER).asCoroutineDispatcher()
        //清理读取的远端资源
        FileUtil.deleteFile(mDownloadDir)
    }

    /**
     * 上传文件 & 发送创建资源消息
     */
    fun upload(id: String, file: File, sendTaskFactory: SendTaskFactory, sendHelper: CollDataSendHelper) {
        NLog.d(TAG, "call upload $id")
        // A missing file or empty id returns at once, with no retry and no message sent.
        if (id.isEmpty() || !file.exists()) {
            NLog.i(TAG, "upload err: $id")
            return
        }
        val type = file.extension
        // A cached URL skips the upload and only resends the create-resource message.
        var url: String? = mResIdUploadUrlMap[id]
        if (url == null) {
            val uploadCoroutine = CoroutineScope(mExecutorDispatcher)
            uploadCoroutine.launch {
                // Up to five attempts, with a one-second blocking sleep on a pool thread after
                // each exception. The loop breaks after any attempt that returns normally, even
                // with a null URL, and then no task is sent.
                for (i in 0 until MAX_RETRY_COUNT) {
                    try {
                        NLog.d(TAG, "Upload Start($i) --> file:${file.path} name:${file.name}")
                        url = mUploadRep.uploadFile(file.absolutePath, file.name)
                        NLog.d(TAG, "Upload End($i) --> file:${file.path}, downloadUrl: $url")
                        url?.let {
                            mResIdUploadUrlMap[id] = it
                            // The task carries the id and URL pair plus the file extension as the
                            // type.
                            val task = sendTaskFactory.createUrlResourceTask(Pair(id, it), type)
                            sendHelper.execute(task)
                        }
                        break
                    } catch (e: Exception) {
                        NLog.e(TAG, "Upload Error($i): $id ${file.path} $e")
                        Thread.sleep(1000)
                    }
                }
            }
        } else {
            NLog.i(TAG, "already upload $id: $url, send CreateResources")
            // url is non-null here because this branch is reached only when the cache lookup
            // returned a value.
            val task = sendTaskFactory.createUrlResourceTask(Pair(id, url!!), type)
            sendHelper.execute(task)
        }
    }

    /**
     * 下载资源并设置作为画笔或背景，刷新UI界面
     */
    fun download(resId: String, url: String) {
        // Empty id or URL is ignored, and nothing is marked as downloading.
        if (resId.isEmpty() || url.isEmpty()) {
            NLog.i(TAG, "download err: $resId, $url")
            return
        }

        val downloadedUrl = mResIdDownloadedUrlMap[resId]
        if (downloadedUrl != null) {
            NLog.i(TAG, "already download $resId: $downloadedUrl")
            return
        }
        // putIfAbsent claims the id atomically, so when two calls race with the same id only one
        // starts a download.
        if (mDownloadingResIds.putIfAbsent(resId, true) != null) {
            NLog.i(TAG, "already downloading $resId")
            return
        }

        val downloadCoroutine = CoroutineScope(mExecutorDispatcher)
        // However the coroutine ends, by success, error or early return, invokeOnCompletion
        // removes the id from the in-progress map.
        downloadCoroutine.launch {
            // The id goes straight into the file name, so the path is checked against the download
            // directory before anything is written.
            val targetFilePath = mDownloadDir + File.separator + resId + ".png"
            if (!isInsideDownloadDir(targetFilePath)) {
                NLog.e(TAG, "download err: invalid resId $resId")
                return@launch
            }
            innerDownload(url, targetFilePath).collect { status ->
                when (status) {
                    is DownloadStatus.DownloadSuccess -> {
                        //存储图片url
                        mResIdDownloadedUrlMap[resId] = url
                        NLog.i(TAG, "download success $resId")
                        // A failed registration stops here: the URL stays recorded as downloaded,
                        // but no UI refresh happens.
                        val isPutSuccess = ResourceManager.putResource(resId, status.filePath)
                        NLog.i(TAG, "putResource id:$resId, filePath:${status.filePath} result:$isPutSuccess")
                        if (prepareTheResource(isPutSuccess, resId)) return@collect
                        // View refreshes must run on the main thread, while this collector runs on
                        // a pool thread.
                        CoroutineScope(Dispatchers.Main).launch {
                            notifyElementRes(resId)
                            notifySlideBgRes(resId)
                        }
                    }
                    is DownloadStatus.DownloadError -> {
                        NLog.e(TAG, "download error. id:$resId, message:${status.throwable.message}")
                        //如果下载失败，则设置丢失的占位图
                        val missBgFilePath = CollConvertUtils.createMissBgFile(mMXBoard.context)
                        val isPutSuccess = ResourceManager.putResource(resId, missBgFilePath)
                        if (!isPutSuccess) {
                            NLog.d(TAG, "put res error，resId = $resId")
                            return@collect
                        }
                        CoroutineScope(Dispatchers.Main).launch {
                            notifyElementRes(resId)
                            notifySlideBgRes(resId)
                        }
                    }
                    is DownloadStatus.DownloadProcess -> {
                        // 下载进度不做处理
                    }
                }
            }
        }.invokeOnCompletion { mDownloadingResIds.remove(resId) }
    }

    /**
     * Canonical paths resolve ".." and symlinks. For example, with directory /d and id "../x", the
     * target /d/../x.png becomes /x.png, which does not start with "/d/". The trailing separator
     * on the prefix stops a sibling such as /d2 from matching, and any exception counts as
     * outside.
     */
    private fun isInsideDownloadDir(targetFilePath: String): Boolean {
        return try {
            val basePath = File(mDownloadDir + File.separator).canonicalPath
            val prefix = if (basePath.endsWith(File.separator)) basePath else basePath + File.separator
            File(targetFilePath).canonicalPath.startsWith(prefix)
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Returns true when the caller should stop, that is when putResource failed.
     */
    private fun prepareTheResource(isPutSuccess: Boolean, resId: String): Boolean {
        if (!isPutSuccess) {
            NLog.w(TAG, "put res error，resId = $resId")
            return true
        }
        return false
    }

    /**
     * 通知元素获取到了下载的资源
     * 由于异步，需在主线程处理
     */
    private fun notifyElementRes(resId: String) {
        // Only ids recorded through record2ElementMap() are refreshed; an id with no recorded
        // elements logs and returns.
        val elementIds = mResIdElementIdsMap[resId]
        if (elementIds.isNullOrEmpty()) {
            NLog.w(TAG, "notifyElementRes but elementIds is null")
            return
        }
        // Limits the placeholder check to the first element found, so the placeholder is sized to
        // that element's width and height.
        var hasDownloadedRes = false
        val slides = mMXBoard.slidesManager.getSlides()
        for (id in elementIds) {
            var element: ElementView<*>? = null
            // Searches every slide, not only the current one; if several slides hold a
            // PictureElement with this id, the last one wins.
            for (slide in slides) {
                slide.getElementById(id)?.let {
                    if (it is PictureElement) {
                        element = it
                    }
                }
            }
            if (element == null) {
                NLog.w(TAG, "notifyElementRes: cannot find element, $id")
            }
            val loadElement = element as? PictureElement
            loadElement?.let {
                NLog.d(TAG, "notifyElementRes: find id($id) $it change")
                // 没有资源时生成丢失占位图
                if (!hasDownloadedRes && ResourceManager.getResourcePath(resId) == null) {
                    val missPicFilePath = CollConvertUtils.createMissPicFile(
                        mMXBoard.context,
                        it.getSaveInfo().width.toInt(),
                        it.getSaveInfo().height.toInt()
                    )
                    NLog.d(TAG, "notifyElementRes: not resource genMissPic $id $missPicFilePath")
                    ResourceManager.putResourceIfNull(resId, missPicFilePath)
                }
                hasDownloadedRes = true
                // 清除位图缓存并刷新显示
                it.removeBitmapFromCache()
                it.invalidate()
                // 通知画板内容变更
                mMXBoard.contentChangedManager.notifyContentChanged(
                    11, 0,
                    mMXBoard.slidesManager.currentIndex, *arrayOf<ElementView<*>>()
                )
                //刷新selectMask
                for (mask in mMXBoard.slidesManager.getSlide().masks) {
                    if (mask is SelectMaskView && mask.elements.contains(it)) {
                        NLog.d(TAG, "notifyElementRes SelectMaskView change $mask ")
                        mask.invalidate()
                    }
                }
            }
        }
    }

    /**
     * 通知背景获取到了下载的资源，刷新背景
     */
    private fun notifySlideBgRes(resId: String) {
        // Other slides only have their cached background bitmap dropped by index, so it is rebuilt
        // when shown. The shown slide has its cache cleared and its brush reapplied, even when
        // that brush does not use this id.
        val slideIds = mResIdSlideIdsMap[resId]
        if (slideIds.isNullOrEmpty()) {
            return
        }
        var hasDownloadedRes = false
        val showSlide = mMXBoard.slidesManager.getSlide()
        for (slideId in slideIds) {
            if (slideId != showSlide.id) {//不是当前页，移除缓存
                val index = mMXBoard.slidesManager.getIndexOfBySlideId(slideId)
                if (index >= 0) {
                    NLog.d(TAG, "notifySlideBgRes removeBackgroundBitmapCache:$index")
                    mMXBoard.slidesManager.removeBackgroundBitmapFromCache(index)
                }
                continue
            }
            val brush = showSlide.background
            NLog.d(TAG, "notifySlideBgRes slideId $slideId brush:$brush, resId:$resId")
            // The placeholder is considered only when the shown slide's background is an
            // ImageBrush whose source is this id and no path is registered.
            if (brush is ImageBrush && brush.source.id == resId) {
                //主动设置过背景时，第一次替换空占位图
                if (!hasDownloadedRes && ResourceManager.getResourcePath(resId) == null) {
                    val missBgFilePath = CollConvertUtils.createMissBgFile(mMXBoard.context)
                    NLog.d(TAG, "notifySlideBgRes createMissBgFile $missBgFilePath")
                    ResourceManager.putResourceIfNull(resId, missBgFilePath)
                }
                hasDownloadedRes = true
            }
            NLog.d(TAG, "notifySlideBgRes $slideId change")
            mMXBoard.slidesManager.removeBackgroundBitmapFromCache()
            //刷新当前页背景
            mMXBoard.slidesManager.updateBackground(brush)
        }
    }

    fun record2ElementMap(resId: String, elementId: String) {
        // An existing empty list is replaced by a new one, and duplicates are allowed. The read,
        // add and put are three separate steps, so concurrent calls for one id can lose an entry.
        val elementIds = mResIdElementIdsMap[resId]?.takeIf { it.isNotEmpty() } ?: ArrayList()
        elementIds.add(elementId)
        mResIdElementIdsMap[resId] = elementIds
    }

    fun record2SlideMap(resId: String, slideId: String) {
        val slideIds = mResIdSlideIdsMap[resId]?.takeIf { it.isNotEmpty() } ?: ArrayList()
        slideIds.add(slideId)
        mResIdSlideIdsMap[resId] = slideIds
    }

    /**
     * 获取上传或下载资源的图片的url
     */
    fun getUrlByResId(resId: String): String? {
        // The upload URL wins when an id was both uploaded here and downloaded.
        val uploadUrl = mResIdUploadUrlMap[resId]
        val downloadUrl = mResIdDownloadedUrlMap[resId]
        NLog.d(TAG, "getUrlByResId, uploadedUrl:$uploadUrl, downloadedUrl:$downloadUrl")
        return uploadUrl ?: downloadUrl
    }

    fun isResIdDownloaded(resId: String): Boolean {
        // True only after a successful download; a placeholder from a failed download does not
        // count.
        return !mResIdDownloadedUrlMap[resId].isNullOrEmpty()
    }

    fun release() {
        NLog.i(TAG, "release")
        // The dispatcher is closed before the maps are cleared; the in-progress map keeps its
        // entries.
        mExecutorDispatcher.close()
        cleanRecordMap()
    }

    fun cleanRecordMap() {
        NLog.i(TAG, "cleanMap")
        mResIdElementIdsMap.clear()
        mResIdSlideIdsMap.clear()
        mResIdUploadUrlMap.clear()
        mResIdDownloadedUrlMap.clear()
    }

    /**
     * Cold flow that runs in the collector's coroutine, here a pool thread. Each attempt sleeps
     * one second first, so even the first request starts after a one-second delay. Request
     * exceptions emit an error only on the last attempt, while an empty path or a failed delete or
     * mkdirs ends the flow at once with one error.
     */
    private fun innerDownload(url: String, targetFilePath: String): Flow<DownloadStatus> = flow {
        for (i in 0 until MAX_RETRY_COUNT) {
            var response: Response<ResponseBody>? = null
            try {
                Thread.sleep(1000)
                NLog.i(TAG, "start download inner tryCount:$i url $url")
                response = downloadService.downloadFile(url)
            } catch (e: Exception) {
                e.printStackTrace()
                if (i >= MAX_RETRY_COUNT - 1) {
                    emit(DownloadStatus.DownloadError(e))
                }
                continue
            }
            // A missing body is tried again; after the last try the loop ends with a single DownloadError.
            val body = response?.body()
            if (body == null) {
                if (i < MAX_RETRY_COUNT - 1) continue
                emit(DownloadStatus.DownloadError(RuntimeException("response.body null")))
                break
            }

            val totalLength = body.contentLength()
            var inputStream = body.byteStream()
            if (targetFilePath.isEmpty()) {
                emit(DownloadStatus.DownloadError(RuntimeException("targetFilePath path empty")))
                break
            }
            val file = File(targetFilePath)
            // An earlier attempt may have left a partial file, so it is deleted first, and a
            // failed delete ends the flow.
            if (file.exists()) {
                if (!file.delete()) {
                    emit(DownloadStatus.DownloadError(RuntimeException("delete file fail")))
                    break
                }
            } else {
                file.parentFile?.let{
                    if (!it.exists() && !it.mkdirs()) {
                        emit(DownloadStatus.DownloadError(RuntimeException("mkdirs fail")))
                        return@flow
                    }
                }
            }
            // The streams are closed in the finally block, whether the copy succeeds or fails.
            val out = FileOutputStream(file)
            val bufferSize: Int = 8192
            val bufferOut = ByteArray(bufferSize)
            val inputBuffer = BufferedInputStream(inputStream, bufferSize)

            var count = 0
            var buffRead: Int

            try {
                while (true) {
                    buffRead = inputBuffer.read(bufferOut, 0, bufferSize)
                    if (buffRead != -1) {
                        out.write(bufferOut, 0, buffRead)
                        count += buffRead
                        // Progress is bytes so far over content length; for example, 8192 of 16384
                        // gives 0.5. An unknown length makes contentLength() -1, so the value goes
                        // negative.
                        val progress = count.toFloat() / totalLength
                        emit(DownloadStatus.DownloadProcess(count.toLong(), totalLength, progress))
                    } else {
                        // End of stream emits success with the absolute path and ends the flow, so
                        // no more attempts follow.
                        emit(DownloadStatus.DownloadSuccess(file.absolutePath))
                        return@flow
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                NLog.w(TAG, "download inner error $e")
                // A copy failure on an earlier attempt is only logged, and the loop tries again;
                // on the last attempt it emits one DownloadError.
                if (i >= MAX_RETRY_COUNT - 1) {
                    emit(DownloadStatus.DownloadError(e))
                }
            } finally {
                inputBuffer.close()
                out.close()
                inputStream.close()
            }
        }
    }

}
