/*
 * Sends logs to a remote service in two ways: single text lines go as one request, and files go as
 * multipart uploads. Both kinds of request are signed with an MD5 of the timestamp and the app
 * secret. The public methods queue their work on an executor, and the network calls then run on
 * RxJava's io scheduler with up to three retries. Call init before reporting, because requests
 * read the fields it stores; until then they send empty strings.
 */
package com.synevel.liblogreporter.base

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.synevel.liblogreporter.api.ISundayApi
import com.synevel.liblogreporter.api.ProgressRequestBody
import com.synevel.liblogreporter.api.SingleLogRequest
import com.synevel.liblogreporter.api.SundayApi
import com.synevel.liblogreporter.file.getZipDirFiles
import com.synevel.liblogreporter.utils.thread.ThreadPoolFactory
import com.synevel.liblogreporter.utils.toMd5
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Future
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

open class LogReporterImpl : ILogReporter {

    /**
     * All three entry points queue their work here, so callers don't wait for file or network
     * work.
     */
    private val mExecutorService: ScheduledExecutorService = ThreadPoolFactory().serviceExecutorService

    protected fun runOnServiceThread(runnable: Runnable): Future<*> {
        return mExecutorService.submit(runnable)
    }

    protected fun <T> runOnServiceThread(callable: Callable<T>): Future<T> {
        return mExecutorService.submit(callable)
    }

    private val sundayApi: ISundayApi = SundayApi().create()

    private var devName: String = ""
    private var sysName: String = ""
    private var appVersion: String = ""
    /**
     * Callers set this through the interface; init never assigns it, so it stays empty until set.
     */
    override var deviceId: String = ""
    private var appId: String = ""
    private var appSecret: String = ""
    private var extraInfo: String = ""

    override fun init(
        context: Context,
        appID: String,
        appSecret: String,
        devName: String,
        sysName: String,
        appVersion: String
    ) {
        this.appId = appID
        this.appSecret = appSecret
        this.devName = devName
        this.sysName = sysName
        this.appVersion = appVersion
        // Called after the fields are assigned because the queued uploads read them when building
        // their requests.
        uploadOldZipLogs(context)
    }

    override fun setExtraInfo(info: String) {
        extraInfo = info
    }

    override fun reportSingleLogText(text: String, sid: String?) {
        runOnServiceThread(object : Runnable {
            override fun run() {
                // devName and sysName each fill two positions, matching the paired name/user_name
                // and message/device_version parts in uploadFile.
                val sundayRequest = SingleLogRequest(
                    devName,
                    sysName,
                    appVersion,
                    devName,
                    sysName,
                    text,
                    deviceId,
                    sid
                )

                val timestamp = System.currentTimeMillis()
                // With timestamp 1234, the hashed text is "&time=1234&appSecret=" followed by the
                // secret. The same timestamp is passed as the second argument.
                val bodyStr = "&time" + "=" + timestamp + "&appSecret=" + appSecret
                sundayApi
                    .reportSingleData(toMd5(bodyStr), "" + timestamp, appId, appId, sundayRequest)
                    .retryWhen { errors ->
                        var retries = 0
                        // The counter is shared across this chain. Errors one to three pass
                        // through and resubscribe after 1000 ms, and the fourth is thrown to the
                        // error logger.
                        errors.map { if (++retries > 3) throw it else it }
                            .delay(1000, TimeUnit.MILLISECONDS)
                    }
                    .subscribeOn(Schedulers.io())
                    .subscribe(
                        { Log.i(LOG_TAG, "report single log result: $it") },
                        { Log.i(LOG_TAG, "report single log error: $it") }
                    )
            }


        })
    }

    override fun uploadLog(filePath: String, delay: Long, meetingId: String?) {
        runOnServiceThread(object : Runnable {
            override fun run() {
                Log.i(LOG_TAG, "zip ok, going to upload log file")
                uploadFile(filePath, meetingId, delay)
            }
        })

    }

    @SuppressLint("CheckResult")
    protected fun uploadFile(outputFile: String, meetingId: String? = null, delay: Long = 0) {
        val params = HashMap<String, RequestBody>()
        putPart(params, "name", devName)
        putPart(params, "message", sysName)
        putPart(params, "tid", deviceId)
        putPart(params, "version", appVersion)
        putPart(params, "user_name", devName)
        putPart(params, "device_version", sysName)
        putPart(params, "stack", extraInfo)
        // A null or empty meetingId leaves the sid part out entirely.
        if (meetingId != null && meetingId.isNotEmpty()) {
            putPart(params, "sid", meetingId)
        }

        //上传实现
        val progressRequestBody = ProgressRequestBody(File(outputFile))
        val body = MultipartBody.Part.createFormData(
            "file", outputFile, progressRequestBody
        )
        progressRequestBody.progressSubject.subscribeOn(Schedulers.io())
            .subscribe({ percentage -> })

        val timestamp = System.currentTimeMillis()
        val bodyStr = "&time" + "=" + timestamp + "&appSecret=" + appSecret
        // The delay holds back the emitted result, and so the file deletion, by delay
        // milliseconds. The request itself starts on subscription.
        sundayApi.reportLogFile(toMd5(bodyStr), "" + timestamp, appId, appId, params, body)
            .delay(delay, TimeUnit.MILLISECONDS)
            .retryWhen { errors ->
                var retries = 0
                errors.map { if (++retries > 3) throw it else it }
                    .delay(1000, TimeUnit.MILLISECONDS)
            }
            .subscribeOn(Schedulers.io())
            .subscribe(
                {
                    Log.i(LOG_TAG, "upload log file result: $it")

                    //Upload successful, delete file
                    val file = File(outputFile)
                    // Only the success callback deletes, so a file whose final retry fails stays
                    // on disk.
                    file.delete()
                },
                { Log.i(LOG_TAG, "upload log file error: $it") }
            )
    }

    private fun putPart(map: HashMap<String, RequestBody>, key: String, value: String) {
        // Every text field gets the multipart/form-data media type, and a repeated key replaces
        // the earlier part.
        val body = RequestBody.create(MediaType.parse("multipart/form-data"), value)
        map[key] = body
    }

    //Zips whose upload failed stay in storage and are uploaded again here on the next init
    protected open fun uploadOldZipLogs(context: Context) {
        runOnServiceThread(object : Runnable {
            override fun run() {
                // If getZipDirFiles returns null, nothing is uploaded. Otherwise each file gets
                // its own uploadFile call with no sid and no delay.
                getZipDirFiles(context)?.run {
                    if (isNotEmpty()) {
                        forEach {
                            uploadFile(it.absolutePath)
                        }
                    }
                }
            }
        })
    }

}
