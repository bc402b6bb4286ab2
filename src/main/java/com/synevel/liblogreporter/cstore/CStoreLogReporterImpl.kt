/*
 * Uploads zipped log files to a remote store, tagging each upload with metadata. Every public
 * upload method submits work to a service thread pool, asks the file helpers for one or more zip
 * files, and passes each file to uploadFile. uploadFile first fetches a client token from the
 * client token URL when no auth token is held; it then calls upload, which asks the store API for
 * an upload policy, builds a multipart form and posts the file. The context, the log paths, the
 * auth token and the custom parameter object are shared by all of these calls, so init must run
 * before any upload can find files. Callbacks report SUCCESS, FAIL, EMPTY or TOKEN_ERROR, and a
 * successful upload deletes the local zip.
 */
package com.synevel.liblogreporter.cstore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.synevel.liblogreporter.api.ProgressRequestBody
import com.synevel.liblogreporter.api.Result
import com.synevel.liblogreporter.cstore.api.CStoreApi
import com.synevel.liblogreporter.cstore.api.ClientToken
import com.synevel.liblogreporter.cstore.api.ICStoreApi
import com.synevel.liblogreporter.cstore.api.UrlResult
import com.synevel.liblogreporter.file.addTimeStampAndMeetingId
import com.synevel.liblogreporter.file.getAudioDumpZipFile
import com.synevel.liblogreporter.file.getCurrentDateBeforeFiles
import com.synevel.liblogreporter.file.getLastModifiedLogZipFile
import com.synevel.liblogreporter.file.getSpecifiedDateFiles
import com.synevel.liblogreporter.file.getZipDirFiles
import com.synevel.liblogreporter.file.getZipFileFromSharedPreference
import com.synevel.liblogreporter.utils.thread.ThreadPoolFactory
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File
import java.util.HashMap
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

class CStoreLogReporterImpl : ICStoreLogReporter {

    // token
    private var mAuthToken: String? = null
    /**
     * Built lazily in getClientToken from mClientUrl and then reused, so a later setClientTokenUrl
     * has no effect once this client exists.
     */
    private var mClientApi : ICStoreApi? = null
    private var mContext: Context? = null
    /**
     * Passed as the target to getUploadUrl; init and setUploadUrl only ever replace it with a
     * non-empty value, so an empty argument keeps the previous URL.
     */
    private var mRequestUrl = ""
    private var mClientUrl = ""
    private var mSpaceId = ""
    /**
     * These two paths are handed unchanged to every file helper that locates zips to upload.
     */
    private var mSDKLogPath = ""
    private var mAppLogPath = ""
    /**
     * Sent as the x-platform-type header; the value "mobile" also replaces the device model in the
     * x-device-info header.
     */
    private var mPlatformType = ""
    // 客户端上传凭证
    private var mSecretCode = ""
    /**
     * Accumulates metadata across calls and is serialized whole into the x:label part of every
     * upload, so a field stays set until a non-empty value overwrites it.
     */
    private var mCustomParam = CustomParam()

    /**
     * Every upload entry point and the post-token upload are submitted to this pool.
     */
    private val mExecutorService =  ThreadPoolFactory().serviceExecutorService

    /**
     * Created once for a fixed base URL; both the policy lookup and the file post go through it,
     * while token requests use mClientApi.
     */
    private val mCvteApi: ICStoreApi = CStoreApi(CVTE_URL).create()

    private fun runOnServiceThread(runnable:Runnable) : Future<*>{
        return mExecutorService.submit(runnable)
    }

    private fun <T> runOnServiceThread(callable: Callable<T>) : Future<T>{
        return mExecutorService.submit(callable)
    }

    /**
     * Immediately queues an upload of leftover zips, so setClientTokenUrl or setToken should be
     * called first; the queued work runs asynchronously and may not see a token set just after
     * this call.
     */
    override fun init(context: Context, url:String, spaceId: String,sdkLogPath: String,appLogPath: String,platformType:String) {
        mContext = context
        if (url.isNotEmpty()) {
            mRequestUrl = url
        }
        mSpaceId = spaceId
        mSDKLogPath = sdkLogPath
        mAppLogPath = appLogPath
        mPlatformType = platformType
        //自动查找文件并上传
        uploadHistoryFiles(context)
    }

    override fun setToken(authToken: String) {
        mAuthToken = authToken
    }

    /**
     * Merges only non-empty fields, but action_type is copied unconditionally, so a CustomParam
     * built with only a meeting number also resets action_type to that object's default. A
     * non-empty token also becomes mAuthToken, so later uploads skip the client token request.
     */
    override fun addCustomParams(params: CustomParam) {
        if (params.meeting_no.isNotEmpty()) {
            mCustomParam.meeting_no = params.meeting_no
        }
        if (params.app_version.isNotEmpty()) {
            mCustomParam.app_version = params.app_version
        }
        if (params.user_name.isNotEmpty()) {
            mCustomParam.user_name = params.user_name
        }
        if (params.user_id.isNotEmpty()) {
            mCustomParam.user_id = params.user_id
        }
        if (params.device_version.isNotEmpty()) {
            mCustomParam.device_version = params.device_version
        }
        if (params.device_model.isNotEmpty()) {
            mCustomParam.device_model = params.device_model
        }
        if (params.sdk_version.isNotEmpty()) {
            mCustomParam.sdk_version = params.sdk_version
        }
        if (params.phone_number.isNotEmpty()) {
            mCustomParam.phone_number = params.phone_number
        }
        if (params.email.isNotEmpty()) {
            mCustomParam.email = params.email
        }
        if (params.token.isNotEmpty()) {
            mCustomParam.token = params.token
            mAuthToken = params.token
        }
        if (params.space_id.isNotEmpty()) {
            mCustomParam.space_id = params.space_id
        }
        mCustomParam.action_type = params.action_type
    }

    /**
     * Does nothing when init has not yet provided a context.
     */
    override fun addTimeStampAndMeetingId(timestamp: Long, meetingID: String) {
        mContext?.let { addTimeStampAndMeetingId(it, timestamp, meetingID) }
    }

    /**
     * Each listed zip is uploaded with its own meeting id, and the callback fires once per file;
     * an empty list or a missing context produces no callback at all.
     */
    override fun uploadSharedPreferenceLogs(delay: Long, callback: ((UploadStatus) -> Unit)?) {
        runOnServiceThread (Runnable {
            mContext?.let {
                val uploadFileList = getZipFileFromSharedPreference(mSDKLogPath,mAppLogPath,it)
                for (files in uploadFileList) {
                    val filename = File(files.filePath).name
                    uploadFile(filename, files.filePath, files.meetingID, delay, callback)
                }
            }
        })
    }

    /**
     * Setting action_type here changes the shared metadata, so it also applies to every later
     * upload until it is replaced. Only the single zip returned by the helper is uploaded; no file
     * gives EMPTY, and a missing context gives FAIL.
     */
    override fun uploadLastModifiedLogs(delay: Long, actionType: String, callback: ((UploadStatus) -> Unit)?) {
        runOnServiceThread (Runnable {
            this.addCustomParams(CustomParam(action_type = actionType))
            if (mContext != null) {
                val uploadFile = getLastModifiedLogZipFile(mSDKLogPath,mAppLogPath,mContext!!)
                uploadFile?.let {
                    val filename = File(it.filePath).name
                    uploadFile(filename, it.filePath, null, delay, callback)
                }?:kotlin.run {
                    callback?.invoke(UploadStatus.EMPTY)
                }
            } else {
                Log.e(TAG, "uploadLastModifiedLogs context is null")
                callback?.invoke(UploadStatus.FAIL)
            }
        })
    }

    /**
     * Same flow as uploadLastModifiedLogs, but it leaves action_type unchanged.
     */
    override fun uploadAudioDumpFiles(delay: Long, callback: ((UploadStatus) -> Unit)?) {
        runOnServiceThread (Runnable {
            if (mContext != null) {
                val uploadFile = getAudioDumpZipFile(mSDKLogPath,mAppLogPath,mContext!!)
                uploadFile?.let {
                    val filename = File(it.filePath).name
                    uploadFile(filename, it.filePath, null, delay, callback)
                }?:kotlin.run {
                    callback?.invoke(UploadStatus.EMPTY)
                }
            } else {
                Log.e(TAG, "uploadAudioDumpFiles context is null")
                callback?.invoke(UploadStatus.FAIL)
            }
        })
    }

    override fun setUploadUrl(url: String) {
        if (url.isNotEmpty()) {
            mRequestUrl = url
        }
    }

    /**
     * Any value is accepted; an empty one makes every later token fetch end in TOKEN_ERROR.
     */
    override fun setClientTokenUrl(clientUrl: String) {
        mClientUrl = clientUrl
    }

    /**
     * The meeting id is the file name split at ".zip", so "room42.zip" becomes "room42". These
     * uploads pass no callback, so their outcome is only logged.
     */
    override fun uploadHistoryFiles(context: Context) {
        runOnServiceThread (Runnable {
             val pathList = getZipDirFiles(context)
            if (pathList!=null && pathList.isNotEmpty()){
                for (path in pathList) {
                    val fileNameWithSuffix = path.name
                    val fileName = fileNameWithSuffix.split(".zip")
                    if (fileName.isNotEmpty()) {
                        uploadFile(fileNameWithSuffix, path.absolutePath, fileName[0])
                    }else{
                        uploadFile(fileNameWithSuffix, path.absolutePath)
                    }
                }
            }
        })
    }

    /**
     * The date, possibly null, is interpreted only by getSpecifiedDateFiles; no delay is passed,
     * so the default of 0 is used.
     */
    override fun uploadSpecifiedDateLogs(date: String?, callback: ((UploadStatus) -> Unit)?) {
            runOnServiceThread (Runnable {
                if (mContext!=null) {
                    val uploadFile = getSpecifiedDateFiles(mContext!!, mSDKLogPath,mAppLogPath,date)
                    uploadFile?.let {
                        val filename = File(it.filePath).name
                        uploadFile(filename, it.filePath, it.meetingID, callback = callback)
                    }?:kotlin.run {
                        callback?.invoke(UploadStatus.EMPTY)
                    }
                }else{
                    Log.e(TAG, "uploadSpecifiedDateLogs context is null")
                    callback?.invoke(UploadStatus.FAIL)
                }
            })
    }

    /**
     * The duration is interpreted by getCurrentDateBeforeFiles; one zip at most is uploaded.
     */
    override fun uploadCurrentDateBeforeLogs(duration: Int, callback: ((UploadStatus) -> Unit)?) {
        runOnServiceThread (Runnable {
            if (mContext != null) {
                val uploadFile = getCurrentDateBeforeFiles(mContext!!, mSDKLogPath, mAppLogPath, duration)
                uploadFile?.let {
                    val filename = File(it.filePath).name
                    uploadFile(filename, it.filePath, it.meetingID, callback = callback)
                }?:kotlin.run {
                    callback?.invoke(UploadStatus.EMPTY)
                }
            } else {
                Log.e(TAG, "uploadSpecifiedDateLogs context is null")
                callback?.invoke(UploadStatus.FAIL)
            }
        })
    }

    @SuppressLint("CheckResult")
    private fun uploadFile(outputFileName :String,outputFile: String,meetingID :String?=null,delay: Long=0, callback: ((UploadStatus) -> Unit)?=null){
        Log.d(TAG,outputFile)
        if (mAuthToken.isNullOrEmpty()){
            getClientToken(outputFileName, outputFile,meetingID, delay,callback)
        }else{
            upload(outputFileName,outputFile,meetingID, delay,callback)
        }
    }

    @SuppressLint("CheckResult")
    internal fun upload(outputFileName :String,outputFile: String,meetingID :String?=null,delay: Long=0, callback: ((UploadStatus) -> Unit)?=null){
        Log.i(TAG, "upload token present: ${!mAuthToken.isNullOrEmpty()}")
        mCvteApi
            .getUploadUrl(mAuthToken,mRequestUrl)
            .subscribe( Consumer <UrlResult>{
                val policyList = it.value.strategy.policyList
                val policyListSize = policyList.size
                if (policyListSize > 0) {
                    val uploadUrl = policyList[0].uploadUrl
                    val type = policyList[0].type
                    val map = HashMap<String, RequestBody>()
                    // For this policy type a Content-Disposition part carrying the file name is
                    // added first.
                    if (type == ALIYUN) {
                        putPart(map, "Content-Disposition","attachment;filename=$outputFileName")
                    }
                    // Policy fields are added after Content-Disposition and before x:label and
                    // x:space_id, so a policy field with either of those later names is replaced
                    // by the local value.
                    val formFields = policyList[0].formFields
                    if (formFields.isNotEmpty()){
                        for (field in formFields) {
                            putPart(map,field.key,field.value)
                        }
                    }
                    // The meeting number is merged into the shared metadata through
                    // addCustomParams, which also resets action_type and keeps this meeting number
                    // for later uploads.
                    meetingID?.let { m ->
                        if (m.isNotEmpty()) {
                            addCustomParams(CustomParam(meeting_no = m))
                        }
                    }
                    // The token is copied into the label only while the label has none; a newer
                    // mAuthToken does not replace a token already stored there.
                    if (mCustomParam.token.isEmpty() && !mAuthToken.isNullOrEmpty()){
                        mCustomParam.token = mAuthToken ?: ""
                    }
                    val param = Gson().toJson(mCustomParam)
                    putPart(map,"x:label",param)
                    putPart(map,"x:space_id",mSpaceId)
                    // The body reports upload progress through progressSubject; an error on that
                    // stream invokes FAIL separately from the result of the upload subscription
                    // below.
                    val requestBody = ProgressRequestBody(File(outputFile))
                    val  file  =  MultipartBody.Part.createFormData("file",outputFileName,requestBody)
                    requestBody.progressSubject.subscribeOn(Schedulers.io())
                        .subscribe(Consumer<Float> { percentage ->
                            Log.i(TAG, "progress: $percentage%")
                        },Consumer<Throwable> { throwable ->
                            callback?.invoke(UploadStatus.FAIL)
                            Log.e(TAG, "progress error: $throwable")
                        })
                    // For example, platform "tv" sends Build.MODEL, while platform "mobile" sends
                    // the literal "mobile".
                    val  deviceModelInfo  =  if( mPlatformType == "mobile") "mobile"  else Build.MODEL
                    val header = HashMap<String, String>()
                    header["x-platform-type"] = mPlatformType
                    header["x-device-info"] = deviceModelInfo
                    Log.i(TAG, "uploadUrl: $uploadUrl")
                    // delay shifts only the success emission by delay milliseconds and does not
                    // hold back the request. retryWhen resubscribes after 1000 ms for the first
                    // three errors; the fourth error (retryCount 3) is rethrown, so there are at
                    // most four attempts.
                    mCvteApi.reportLogFile(uploadUrl,header, map, file)
                        .delay(delay,TimeUnit.MILLISECONDS)
                        .retryWhen { error ->
                            var retryCount = 0
                            error.map { e ->
                                if (retryCount++ >= 3) throw e
                                e
                            }
                                .delay(1000,TimeUnit.MILLISECONDS)
                        }
                        .subscribeOn(Schedulers.io()) //默认执行线程为调用处线程，可以指定线程
                        .subscribe(Consumer<Result> { mResult ->
                            Log.i(TAG, "upload log file result: $mResult" )
                            // The zip is removed only after a successful response; on failure it
                            // stays on disk.
                            File(outputFile).delete()
                            callback?.invoke(UploadStatus.SUCCESS)
                        },Consumer<Throwable> { throwable ->
                            callback?.invoke(UploadStatus.FAIL)
                            Log.e(TAG, "upload log file error: $throwable")
                        })
                } else {
                    callback?.invoke(UploadStatus.FAIL)
                }
            },Consumer<Throwable> { throwable ->
                callback?.invoke(UploadStatus.FAIL)
                Log.e(TAG, "get upload url error $throwable ")
            })
    }

    /**
     * Every metadata value becomes a text part, and reusing a key replaces the earlier part in the
     * map.
     */
    internal fun putPart(map:HashMap<String, RequestBody>,key:String,value :String){
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), value)
        map[key] = body
    }

    @SuppressLint("CheckResult")
    private fun getClientToken(outputFileName :String,outputFile: String,meetingID :String?=null,delay: Long=0, callback: ((UploadStatus) -> Unit)?=null) {
        if (mClientUrl.isEmpty()){
            Log.e(TAG, "begin getClientToken url is empty, please setClientTokenUrl")
            callback?.invoke(UploadStatus.TOKEN_ERROR)
            return
        }
        Log.d(TAG, "begin getClientToken")
        if (mClientApi==null){
            mClientApi = CStoreApi(mClientUrl).create()
        }
        // The secret code is appended as-is after "Basic ".
        mClientApi!!.getClientToken("Basic $mSecretCode")
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(Consumer<ClientToken> {
                Log.i(TAG, "getClientToken token received: ${it.access_token.isNotEmpty()}")
                if (it.access_token.isEmpty()){
                    callback?.invoke(UploadStatus.TOKEN_ERROR)
                    Log.i(TAG, "getClientToken accessToken empty")
                    return@Consumer
                }
                mAuthToken = it.access_token
                runOnServiceThread (Runnable {
                    upload(outputFileName,outputFile,meetingID, delay,callback)
                })
            },Consumer<Throwable> { throwable ->
                callback?.invoke(UploadStatus.TOKEN_ERROR)
                Log.i(TAG, "getClientToken error: $throwable")
            })
    }

    /**
     * Like the setters below, this ignores empty input and returns this so that calls can be
     * chained.
     */
    override fun setMeetingNo(meeting_no: String): ICStoreLogReporter {
        if (meeting_no.isNotEmpty()) {
            mCustomParam.meeting_no = meeting_no
        }
        return this
    }

    override fun setUserId(user_id: String): ICStoreLogReporter {
        if (user_id.isNotEmpty()) {
            mCustomParam.user_id = user_id
        }
        return this
    }

    override fun setUserName(user_name: String): ICStoreLogReporter {
        if (user_name.isNotEmpty()) {
            mCustomParam.user_name = user_name
        }
        return this
    }

    override fun setDeviceModel(device_model: String): ICStoreLogReporter {
        if (device_model.isNotEmpty()) {
            mCustomParam.device_model = device_model
        }
        return this
    }

    override fun setAppVersion(app_version: String): ICStoreLogReporter {
        if (app_version.isNotEmpty()) {
            mCustomParam.app_version = app_version
        }
        return this
    }

    override fun setSdkVersion(sdk_version: String): ICStoreLogReporter {
        if (sdk_version.isNotEmpty()) {
            mCustomParam.sdk_version = sdk_version
        }
        return this
    }

    override fun setPhoneNumber(phone_number: String): ICStoreLogReporter {
        if (phone_number.isNotEmpty()) {
            mCustomParam.phone_number = phone_number
        }
        return this
    }

    /**
     * Only a non-empty value replaces the secret used in the token request header.
     */
    override fun setSecretCode(secretCode: String): ICStoreLogReporter {
        if (secretCode.isNotEmpty()) {
            mSecretCode = secretCode
        }
        return this
    }

    /**
     * CVTE_URL is the base URL for mCvteApi, and ALIYUN is compared with the policy type in
     * upload.
     */
    companion object{
        private const val TAG = "CStoreLogReporter"
        private const val ALIYUN = "aliyun"
        private const val CVTE_URL = "http://www.logstore.example"
        private const val BASIC = "Basic "
    }

}
