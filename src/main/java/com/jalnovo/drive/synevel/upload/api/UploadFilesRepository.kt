/*
 * Uploads local files and their thumbnails to a cloud drive over Retrofit and OkHttp, and wraps
 * the drive's directory, strategy, segment, relation and report endpoints. The two public entry
 * points, uploadThumbnailFiles and onlyUploadFiles, check their input and compute a per-unit
 * progress share. Each then launches one coroutine on the main dispatcher and records its Job in
 * mUploadFileJobList, which cancelAllJob and handleException later cancel and clear. The internal
 * suspend helpers build JSON or multipart bodies and move hashing and blocking I/O onto
 * Dispatchers.IO; work that fills a Ref is read back once the IO block ends. mListener is replaced
 * by each upload call, so failures routed through handleException reach the most recent listener.
 */
package com.jalnovo.drive.synevel.upload.api

import com.evrebex.dss.network.httpexception.HttpExceptionHandle
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.synevel.CloudConstant
import com.jalnovo.drive.synevel.OkHttpClientHelper
import com.jalnovo.drive.synevel.upload.helper.ProgressListener
import com.jalnovo.drive.synevel.upload.helper.ProgressRequestBody
import com.jalnovo.drive.synevel.upload.model.DirectoryCreatedResponse
import com.jalnovo.drive.synevel.upload.model.InitSegmentResponse
import com.jalnovo.drive.synevel.upload.model.MergeSegmentInfo
import com.jalnovo.drive.synevel.upload.model.MergeSegmentResponse
import com.jalnovo.drive.synevel.upload.model.MessageResponse
import com.jalnovo.drive.synevel.upload.model.RelateThumbnailInfo
import com.jalnovo.drive.synevel.upload.model.ReportBatchFileInfo
import com.jalnovo.drive.synevel.upload.model.ReportSuccessResponse
import com.jalnovo.drive.synevel.upload.model.SegmentUploadStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadFileByStrategyResponse
import com.jalnovo.drive.synevel.upload.model.UploadSegmentResult
import com.jalnovo.drive.synevel.upload.model.UploadStrategyResponse
import com.jalnovo.drive.upload.UploadListener
import java.io.File
import kotlin.jvm.internal.Ref
import java.net.URLConnection
import java.util.HashMap
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * token is handed to every OkHttp client this class builds, both for the Retrofit services and for
 * the raw segment PUTs; mListener starts null, so handleException reports nothing until an upload
 * call sets it.
 */
class UploadFilesRepository(
    val token: String,
    var mListener: UploadListener? = null
) {
    /**
     * Collects every job launched by either upload call, across calls; the upload methods return
     * this same mutable list rather than a copy, so callers see later additions and the clearing
     * done by cancelAllJob.
     */
    private val mUploadFileJobList: MutableList<Job> = mutableListOf()

    companion object {
        const val TAG = "UploadFilesRepository"
        const val ROOT_DIRECTORY_ID = ""
        private const val BIG_FILE_SIZE_FLAG = 104857600
        private const val A_LI_YUN_SERVICE_TYPE = 1
        private const val PARAMS_ERROR_CODE = -1
    }

    /**
     * Built once at construction against the cloud base URL; uploadFileByStrategy builds a
     * separate service on each call for the strategy's own upload URL.
     */
    internal val uploadFileService = getUploadFileService(CloudConstant.BASE_URL_CLOUD_DRIVER)

    /**
     * Each call builds a new Retrofit instance with Gson conversion and an OkHttp client that
     * carries the token, with retry on and logging off.
     */
    private fun getUploadFileService(baseUrl: String): UploadFilesService {
        return Retrofit.Builder().baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .client(OkHttpClientHelper.getOkHttpClient(token, isRetry = true, isLogging = false))
            .build().create<UploadFilesService>(UploadFilesService::class.java)
    }

    /**
     * Each key in filesMap is a file path and its value lists the thumbnail paths for it. After
     * onFailed, the method returns early on an empty map or on the first key file that does not
     * exist; in either case nothing new is launched and the list is returned as it stands.
     */
    fun uploadThumbnailFiles(
        folderName: String,
        filesMap: HashMap<String, List<String>>,
        force: Boolean,
        fileType: String,
        listener: UploadListener
    ): List<Job> {
        mListener = listener
        // An empty map is reported as a failure with code -1, not treated as a no-op.
        if (filesMap.isEmpty()) {
            listener.onFailed(-1, "file is empty")
            return mUploadFileJobList
        }
        // Progress units count every key file plus every listed thumbnail path, including paths
        // later dropped as missing. Two files with three and one thumbnails give 2 + 4 = 6 units,
        // so oneRatio is 100 / 6 ≈ 16.67 percent per unit.
        var needUploadCount = filesMap.size
        for (item in filesMap) {
            needUploadCount += item.value.size
        }

        // The same counter object is passed to every uploadThumbnailJob call in the job, so the
        // finished count accumulates across files.
        var uploadedCount = AtomicInteger(0)
        val oneRatio = 1f / needUploadCount * 100
        NLog.d(TAG, "need count: $needUploadCount")
        // Every entry of filesMap is scheduled, each key file with its own thumbnails, one after
        // another in the same job.
        val uploads = arrayListOf<Pair<HashMap<String, String>, LinkedHashMap<String, String>>>()
        for ((filePath, thumbnails) in filesMap) {
            val fileMap = HashMap<String, String>()
            val file = File(filePath)
            if (!file.exists()) {
                listener.onFailed(-1, "file($filePath) is not exist")
                return mUploadFileJobList
            }
            // Keyed by file name with the path as value; fileMap always holds exactly this one
            // entry.
            fileMap[file.name] = filePath
            // A linked map keeps the thumbnails in list order; two thumbnails with the same file
            // name collapse to the later one.
            val thumbnailsMap = linkedMapOf<String, String>()
            thumbnails.forEach { path ->
                val thumbnail = File(path)
                if (thumbnail.exists()) {
                    thumbnailsMap[thumbnail.name] = path
                } else {
                    NLog.i(TAG, "file is not exist,path:$path")
                }
            }
            uploads.add(fileMap to thumbnailsMap)
        }
        // Runs on the main dispatcher in a fresh scope that no caller lifecycle owns; only
        // cancelAllJob, directly or through handleException, cancels it.
        val job = CoroutineScope(Dispatchers.Main).launch {
            for ((fileMap, thumbnailsMap) in uploads) {
                // Files are processed in sequence inside one job. Each call gets a new IntRef
                // holding the full needUploadCount, while uploadedCount is the same shared object
                // every time.
                uploadThumbnailJob(
                    fileMap,
                    folderName,
                    this@UploadFilesRepository,
                    force,
                    oneRatio,
                    uploadedCount,
                    listener,
                    fileType,
                    thumbnailsMap,
                    Ref.IntRef().apply { element = needUploadCount }
                )
            }
        }
        mUploadFileJobList.add(job)
        return mUploadFileJobList
    }

    /**
     * Unlike uploadThumbnailFiles, paths are not checked for existence before launching. Each map
     * entry is one progress unit, so four files give oneRatio = 25.
     */
    fun onlyUploadFiles(
        folderName: String,
        filesMap: Map<String, String>,
        force: Boolean,
        fileType: String,
        listener: UploadListener
    ): List<Job> {
        mListener = listener
        if (filesMap.isEmpty()) {
            listener.onFailed(-1, "file is empty")
            return mUploadFileJobList
        }
        val needUploadCount = filesMap.size
        var uploadedCount = AtomicInteger(0)
        val oneRatio = 1f / needUploadCount * 100
        // 上传普通文件
        val uploadNormalFileJob = CoroutineScope(Dispatchers.Main).launch {
            uploadNormalFiles(
                folderName,
                force,
                filesMap,
                oneRatio,
                uploadedCount,
                listener,
                fileType,
                needUploadCount
            )
        }

        mUploadFileJobList.add(uploadNormalFileJob)
        return mUploadFileJobList
    }

    /**
     * Converts e to a code and message through HttpExceptionHandle. A CancellationException, which
     * coroutine cancellation raises, is only logged, so a deliberate cancelAllJob is not reported
     * as a failure. Any other error goes to mListener and then stops every recorded job.
     */
    internal fun handleException(e: java.lang.Exception) {
        val errorException = HttpExceptionHandle.handleException(e)
        var errorCode = errorException.code
        var errorMsg = errorException.message ?: ""
        if (e is CancellationException) {
            NLog.d(TAG, "cancel exception")
        } else {
            mListener?.onFailed(errorCode, errorMsg)
            cancelAllJob()
        }
    }

    /**
     * Guesses the MIME type from the file name through the JDK's FileNameMap and falls back to
     * application/octet-stream when the name is unknown.
     */
    private fun getContentType(file: File): MediaType? {
        val absolutePath = file.absolutePath
        return MediaType.parse(judgeType(absolutePath))
    }

    private fun judgeType(path: String) =
        URLConnection.getFileNameMap().getContentTypeFor(path) ?: "application/octet-stream"

    /**
     * Sums File.length over the map's paths; a missing file adds 0, because File.length returns 0
     * for it.
     */
    private fun computeFilesLength(fileMap: Map<String, String>): Long {
        var totalSize: Long = 0L
        fileMap.entries.forEach { item ->
            val file = File(item.value)
            totalSize += file.length()
        }
        return totalSize
    }

    /**
     * Adds each key file's length plus the total length of its thumbnails, taken from
     * compileThumbnailsLength.
     */
    private fun computeFilesAndThumbnailsLength(filesMap: java.util.HashMap<String, List<String>>): Long {
        var totalSize: Long = 0L
        filesMap.entries.forEach { item ->
            val filePath = item.key
            val thumbnails = item.value
            val file = File(filePath)
            totalSize += file.length()
            totalSize += compileThumbnailsLength(thumbnails)
        }
        return totalSize
    }

    private fun compileThumbnailsLength(filesPath: List<String>): Long {
        var totalSize: Long = 0L
        filesPath.forEach { path ->
            val file = File(path)
            totalSize += file.length()
        }
        return totalSize
    }


    /**
     * Cancels every recorded job and empties the list; later upload calls add their jobs to this
     * same list object.
     */
    fun cancelAllJob() {
        mUploadFileJobList.forEach { item ->
            item.cancel()
        }
        mUploadFileJobList.clear()
    }

    /**
     * FileForm is the same type that ReportBatchFileInfo lists in fileForms.
     */
    data class UploadSuccessFileInfo(
        val fileForms: ReportBatchFileInfo.FileForm
    )

    /**
     * uploadFileAndRecord runs on the IO dispatcher and may fill fileFormRef. The result is null
     * when it leaves the reference empty; otherwise the FileForm is wrapped.
     */
    internal suspend fun uploadFile(
        fileName: String,
        filePath: String,
        progressListener: ProgressListener
    ): UploadSuccessFileInfo? {
        var fileForm: ReportBatchFileInfo.FileForm? = null
        withContext(Dispatchers.IO) {
            val fileFormRef = Ref.ObjectRef<ReportBatchFileInfo.FileForm?>()
            uploadFileAndRecord(filePath, fileName, fileFormRef, progressListener)
            fileForm = fileFormRef.element
        }

        return fileForm?.let {
            UploadSuccessFileInfo(it)
        }
    }

    /**
     * Sends {"relationList": [...]} with one object per thumbnail, in list order, for the given
     * fileId.
     */
    internal suspend fun relateThumbnailToFile(
        fileId: String,
        thumbnailsInfo: List<RelateThumbnailInfo>
    ): MessageResponse {
        val paramJson: JSONObject = JSONObject()
        val thumbnailArray = JSONArray()
        thumbnailsInfo.forEach {
            val jsonData = JSONObject()
            jsonData.put("fileKey", it.fileKey)
            jsonData.put("fileSize", it.fileSize)
            jsonData.put("indexOf", it.indexOf)
            jsonData.put("storeSource", it.storeSource)
            jsonData.put("contentType", it.contentType)
            jsonData.put("name", it.name)
            jsonData.put("pub", it.pub)
            thumbnailArray.put(jsonData)
        }
        paramJson.put("relationList", thumbnailArray)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return uploadFileService.relateThumbnailsToFile(fileId, requestBody)
    }

    /**
     * The hash is computed on the IO dispatcher; if the reference is left unset, the server is
     * never asked and null is returned.
     */
    internal suspend fun getUploadStrategy(file: File): UploadStrategyResponse? {
        var fileHash: String? = null
        withContext(Dispatchers.IO) {
            val fileHashRef = Ref.ObjectRef<String>()
            hashUploadStrategyFile(fileHashRef, file)
            fileHash = fileHashRef.element
        }
        fileHash?.let {
            return uploadFileService.getUploadFileStrategy(it)
        }
        return null
    }

    internal suspend fun uploadFileByStrategy(
        strategy: UploadStrategyResponse,
        file: File,
        fileName: String,
        listener: ProgressListener
    ): UploadFileByStrategyResponse {
        val baseUrl = strategy.uploadUrl
        val contentType = getContentType(file)
        val requestBody: RequestBody = RequestBody.create(contentType, file)
        // Wrapping the file body lets listener see the bytes as they are written to the request.
        val progressRequestBody = ProgressRequestBody(requestBody, listener)
        val builder = MultipartBody.Builder()
        // 添加其他字段
        // 获取策略对象的属性进行添加
        withContext(Dispatchers.IO) {
            // addStrategyFormFields fills the multipart builder from the strategy, fileName and
            // the progress body, on the IO dispatcher.
            addStrategyFormFields(strategy, builder, fileName, progressRequestBody)
        }
        // The strategy supplies its own upload URL, so a new service is built for it instead of
        // reusing uploadFileService.
        val uploadRetrofit: UploadFilesService = getUploadFileService(baseUrl)
        val uploadFileByStrategyResponse =
            uploadRetrofit.uploadFileByStrategy(builder.build())
        return uploadFileByStrategyResponse
    }

    /**
     * Posts directoryId and coverFile with one entry per FileForm, in list order; the body is
     * logged before it is sent.
     */
    internal suspend fun reportUploadedBatchFile(fileInfo: ReportBatchFileInfo): ReportSuccessResponse {
        val paramJson: JSONObject = JSONObject()
        paramJson.put("directoryId", fileInfo.directoryId)
        paramJson.put("coverFile", fileInfo.coverFile)
        val fileForms = JSONArray()
        fileInfo.fileForms.forEach {
            val jsonData = JSONObject()
            jsonData.put("name", it.name)
            jsonData.put("contentType", it.contentType)
            jsonData.put("totalTransactionSize", it.totalTransactionSize)
            jsonData.put("storeKey", it.storeKey)
            fileForms.put(jsonData)
        }
        paramJson.put("fileForms", fileForms)

        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        NLog.d(TAG, "param json: $paramJson")

        return uploadFileService.reportUploadedFileInfo(requestBody)
    }

    /**
     * forceDir is sent under the key force and defaults to false.
     */
    internal suspend fun createDirectory(
        parentId: String,
        folderName: String,
        forceDir: Boolean = false
    ): DirectoryCreatedResponse {
        var paramJson: JSONObject = JSONObject()
        paramJson.put("parentId", parentId)
        paramJson.put("force", forceDir)
        paramJson.put("directoryName", folderName)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return uploadFileService.createDirectory(requestBody)
    }

    /**
     * Starts a segmented upload with the file's hash and size. When the init response reports a
     * hit, no bytes are sent, and its download URL, file key and size are returned directly as the
     * merge result.
     */
    internal suspend fun splitSegmentUploadFile(
        file: File,
        listener: ProgressListener
    ): MergeSegmentResponse? {

        val fileSize = file.length()
        val initSegmentResponse = initSegmentUpload(file, fileSize)
        if (initSegmentResponse.isHitFileStrategy){
            NLog.e(TAG,"splitSegmentUploadFile file is hit")
            return MergeSegmentResponse(
                initSegmentResponse.downloadUrl,
                initSegmentResponse.fileKey,
                initSegmentResponse.fileSize
            )
        }
        // The server's partSize sets the segment length used by the overload that does the
        // per-segment work.
        val uploadId = initSegmentResponse.uploadId
        var mergeRes: MergeSegmentResponse? = null
        val size = initSegmentResponse.partSize
        var total: Long = 0
        var segmentNum = 0
        val mergeSegmentInfoList = arrayListOf<MergeSegmentInfo>()
        withContext(Dispatchers.IO) {
            val mergeResRef = Ref.ObjectRef<MergeSegmentResponse?>()
            // The overload runs on IO with its byte and segment counters starting at zero and
            // fills mergeResRef. The locals total and segmentNum keep their starting values, so
            // only mergeRes carries the outcome back.
            splitSegmentUploadFile(
                Ref.LongRef().apply { element = total },
                file,
                size,
                Ref.IntRef().apply { element = segmentNum },
                uploadId,
                listener,
                mergeSegmentInfoList,
                mergeResRef
            )
            mergeRes = mergeResRef.element
        }
        return mergeRes
    }

    /**
     * PUTs one segment's raw bytes, with every header field from the strategy, to the strategy's
     * URL through a plain OkHttp call rather than Retrofit.
     */
    internal suspend fun uploadSegmentFile(
        strategy: SegmentUploadStrategyResponse,
        segmentByte: ByteArray,
        listener: ProgressListener
    ): UploadSegmentResult? {
        var res: String? = null
        val baseUrl = strategy.uploadUrl
        val mediaType = MediaType.parse("application/octet-stream")
        val requestBody = RequestBody.create(mediaType, segmentByte)
        val progressRequestBody = ProgressRequestBody(requestBody, listener)
        val builder = MultipartBody.Builder()
        builder.setType(MultipartBody.FORM)
        val rb = Request.Builder()
        val headerHail = strategy.headerFields
        for (index in 0 until headerHail.size) {
            rb.addHeader(headerHail[index].name, headerHail[index].value)
        }
        val request = rb.url(baseUrl).put(progressRequestBody).build()
        val headerMap = HashMap<String,String>()
        withContext(Dispatchers.IO) {
            // execute() blocks until the response arrives, so the call stays inside the IO
            // dispatcher.
            val response = OkHttpClientHelper.getOkHttpClient(token, true, true, false)
                .newCall(request).execute()
            if (response.isSuccessful) {
                NLog.d(
                    TAG,
                    "success! code: ${response.code()}  message:${response.message()} "
                )
                // A null body leaves res null, so even a successful response yields a null result.
                res = response.body()?.string()
                val headers = response.headers()
                if (headers.size() > 0) {
                    for (i in 0 until headers.size()) {
                        val name = headers.name(i)
                        // headers[name] returns the last value for that name, so repeated header
                        // names collapse into one map entry.
                        val value = headers[name] ?: ""
                        headerMap[name] = value
                    }
                }
            } else {
                NLog.d(TAG, "uploadSegmentFile failed! ${response.message()}")
                // On a non-2xx reply the response is closed and the method returns null instead of
                // throwing.
                response.close()
            }
        }
        res?.let {
            return UploadSegmentResult(it, headerMap)
        }
        return null
    }

    /**
     * Each call gets a fresh LongRef for bytes sent, starting at 0. uploadedCount is passed as an
     * Int, so the listener holds a snapshot of the count at creation.
     */
    internal fun getSegmentUploadProgressListener(
        oneRatio: Float,
        uploadedCount: Int,
        fileSize: Long,
        listener: UploadListener
    ): ProgressListener = SegmentUploadProgressListener(Ref.LongRef(), fileSize, oneRatio, uploadedCount, listener)

    internal fun getUploadProgressListener(
        oneRatio: Float,
        uploadedCount: Int,
        listener: UploadListener
    ): ProgressListener = UploadProgressListener(oneRatio, uploadedCount, listener)

    /**
     * The hash is computed by hashSegmentUploadFile on the IO dispatcher; the JSON body carries
     * fileHash and fileSize.
     */
    private suspend fun initSegmentUpload(
        file: File,
        fileSize: Long
    ): InitSegmentResponse {
        var paramJson: JSONObject = JSONObject()
        var fileHash: String? = null
        withContext(Dispatchers.IO) {
            val fileHashRef = Ref.ObjectRef<String>()
            hashSegmentUploadFile(fileHashRef, file)
            fileHash = fileHashRef.element
        }
        paramJson.put("fileHash", fileHash)
        paramJson.put("fileSize", fileSize)
        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return uploadFileService.initSegmentUpload(requestBody)
    }

    /**
     * partInfosList follows the list order. Each part carries its header pairs as name/value
     * objects, its body and its size, and uploadId ties the parts to the session opened by
     * initSegmentUpload.
     */
    internal suspend fun mergeAllSegmentFile(
        uploadId: String,
        fileSize: Long,
        mergeSegmentInfoList: List<MergeSegmentInfo>
    ): MergeSegmentResponse {
        var paramJson: JSONObject = JSONObject()
        paramJson.put("uploadId", uploadId)
        paramJson.put("fileSize", fileSize)
        val partInfoArray = JSONArray()
        mergeSegmentInfoList.forEach {
            val headerFieldArray = JSONArray()
            val partInfoObject = JSONObject()
            for (item in it.headerFields) {
                val headerFields = JSONObject()
                headerFields.put("name", item.key)
                headerFields.put("value", item.value)
                headerFieldArray.put(headerFields)
            }
            partInfoObject.put("headerFields", headerFieldArray)
            partInfoObject.put("body", it.body)
            partInfoObject.put("partSize", it.segmentSize)
            partInfoArray.put(partInfoObject)
        }
        paramJson.put("partInfosList", partInfoArray)

        val requestBody =
            RequestBody.create(MediaType.parse("application/json"), paramJson.toString())
        return uploadFileService.mergeAllSegment(requestBody)
    }
}
