/*
 * Builds a PDF from the selected thumbnail files, stores it under targetDir where a
 * LocalShareServer instance serves from, and turns a URL for it into a QR code bitmap.
 * bindLocalShareServer must run first so sPort is set, because generateShareQrCode eventually
 * builds the URL from that port. A generation first fetches the files through mShareDataProvider,
 * reporting progress 20 to 60. It then downscales the images in saveFilesToLocal and writes them
 * into one PDF with SavePdfTask, reporting 60 to 100, and finally encodes the QR code. Most
 * results reach the callback by posting to mMainHandler, and release tears down the jobs, tasks,
 * handlers and server.
 */
package com.jalnovo.sharecomponent.qrcodeshare.localshare

import android.content.Context
import android.graphics.Bitmap
import android.os.Environment
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import androidx.core.content.ContextCompat
import com.evrebex.synevel.log.NLog
import com.jalnovo.libcommon.http.bean.ThumbnailFile
import com.jalnovo.libcommon.task.ICancelable
import com.jalnovo.libcommon.task.OnTaskProgressListener
import com.jalnovo.libcommon.task.SavePdfTask
import com.jalnovo.libcommon.util.ImageUtils
import com.jalnovo.libcommon.util.IpUtil
import com.evrebex.dss.util.NetworkUtil
import com.jalnovo.toolwindow.utils.QRCodeUtil
import com.jalnovo.sharecomponent.qrcodeshare.GenerateShareQrCodeCallback
import com.jalnovo.sharecomponent.qrcodeshare.api.AbShareDataProvider
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareFailedReason
import com.jalnovo.sharecomponent.qrcodeshare.bean.ShareQrCodeInfo
import com.jalnovo.sharecomponent.qrcodeshare.shareurl.LocalQrCodeUrlGenerator
import java.io.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * mSelectShareIndexList is handed unchanged to the data provider to pick which items become PDF
 * pages.
 */
class LocalSharePresenter(
    private val mContext: Context,
    private val mSelectShareIndexList: MutableList<Int>,
    private val mShareDataProvider: AbShareDataProvider
) {

    /**
     * Replaced by each generateShareQrCode call; cancelJobs cancels it together with mSaveFileJob.
     */
    private var mGenerateQrCodeJob: Job? = null

    private var mSaveFileJob: Job? = null

    /**
     * Kept so that a new generation or release can cancel a PDF write still in progress.
     */
    private var mSavePdfToLocalTask: SavePdfTask? = null

    /**
     * Replaced with a new instance on every URL build, so getLocalShareNetworkInfo reads the
     * generator used for the latest URL.
     */
    private var mQrCodeUrlGenerator: LocalQrCodeUrlGenerator = LocalQrCodeUrlGenerator(mContext)

    private var mGetFileTask: ICancelable? = null

    private var mMainHandler = Handler(Looper.getMainLooper())

    /**
     * Created lazily by deleteLocalSaveFileDelay and shared by all scheduled deletions until
     * release quits it.
     */
    private var mHandlerThread: HandlerThread? = null

    private var mThreadHandler: Handler? = null

    /**
     * Ends with a separator, so a file name can be appended directly, giving
     * ".../.qrCode/name.pdf".
     */
    private val targetDir: String

    /**
     * After bindLocalShareServer these hold the port and instance of the last attempt, which is
     * the first one whose start did not throw.
     */
    private var sPort: Int? = null
    private var sServer: LocalShareServer? = null

    companion object {
        private const val TAG = "LocalSharePresenter"
        /**
         * Progress bands out of ALL_PROGRESS: 20 is shown before fetching, fetching fills 20 to
         * 60, and PDF saving fills 60 to 100.
         */
        private const val GET_FILE_START_PROGRESS = 20f
        private const val SAVE_FILE_TO_LOCAL_START = 60f
        private const val ALL_PROGRESS = 100f
    }

    init {
        // Only the first returned directory is used, and first() throws if the array is empty.
        val cacheDir = ContextCompat.getExternalFilesDirs(mContext, Environment.DIRECTORY_DOCUMENTS)
        targetDir = "${cacheDir.first().absolutePath}${File.separator}.qrCode${File.separator}"
    }

    /**
     * Does nothing once sServer is non-null, so repeated calls keep the same port. Otherwise ports
     * are tried in IpUtil.PORTS order.
     */
    fun bindLocalShareServer() {
        if (sServer == null) {
            var i = 0
            var flag = false
            while (i < IpUtil.PORTS.size && !flag) {
                sServer = initQrCodeServer(i)
                sPort = IpUtil.PORTS[i]
                try {
                    NLog.i(TAG, "port is = $sPort")
                    // Only an IOException from start moves the loop on to the next port; any other
                    // exception propagates out of this method.
                    sServer?.start()
                    flag = true
                } catch (e: IOException) {
                    e.printStackTrace()
                    // Leaves a fresh, unstarted instance for the same port, which the next
                    // iteration replaces. If this was the last port, the loop ends holding it.
                    sServer = initQrCodeServer(i)
                    sPort = IpUtil.PORTS[i]
                    flag = false
                } finally {
                    // Runs after both outcomes; the loop stops once flag is true or every port has
                    // been tried.
                    i++
                }
            }
            NLog.i(TAG, "sService is $sServer sPort is $sPort")
        }
    }

    private fun initQrCodeServer(index: Int): LocalShareServer =
        LocalShareServer(targetDir, IpUtil.PORTS[index], mContext.assets)

    fun generateShareQrCode(
        fileName: String,
        qrCodeSize: Int,
        callback: GenerateShareQrCodeCallback
    ) {
        // Cancels all earlier work first, so only one generation feeds the callback at a time.
        cancelJobs()
        mGetFileTask?.cancel()
        mSavePdfToLocalTask?.let {
            it.cancel()
            NLog.i(TAG, "cancel save local task!!!")
        }
        mGenerateQrCodeJob = CoroutineScope(Dispatchers.Main).launch {
            // 开始准备数据
            callback.onGenerating(GET_FILE_START_PROGRESS, ALL_PROGRESS)
            withContext(Dispatchers.IO) {
                // The returned task is stored so that the next call or release can cancel the
                // fetch.
                mGetFileTask = mShareDataProvider.getShareThumbnailsFile(mSelectShareIndexList,
                    object : AbShareDataProvider.GetShareThumbnailListener {
                        override fun onProgress(progressRatio: Float) {
                            NLog.d(TAG, "getting file...$progressRatio")
                            // Maps the provider's ratio into the 20 to 60 band; for example, a
                            // ratio of 0.5 gives 20 + 40 × 0.5 = 40.
                            val progress: Float = GET_FILE_START_PROGRESS +
                                    (SAVE_FILE_TO_LOCAL_START - GET_FILE_START_PROGRESS) * progressRatio
                            NLog.d(TAG, "get thumbnail file progress $progress")
                            mMainHandler.post {
                                callback.onGenerating(progress, ALL_PROGRESS)
                            }
                        }

                        override fun onFailed() {
                            NLog.e(TAG, "get thumbnail file on failed!")
                            // Unlike the other callbacks, this one is not posted to mMainHandler
                            // and runs on whatever thread the provider uses.
                            callback.onGenerateFailed(ShareFailedReason.GET_SHARE_FILE_DATA_FAILED)
                        }

                        override fun onSuccess(files: MutableList<ThumbnailFile>) {
                            NLog.d(TAG, "get thumbnail file on success!")
                            val filePaths = mutableListOf<String>()
                            // Paths whose files are missing are dropped, so the PDF can have fewer
                            // pages than requested, or receive an empty list.
                            files.forEach { thumbnailFile ->
                                val file = File(thumbnailFile.path)
                                if (file.exists()) {
                                    NLog.d(TAG, "$file is exist")
                                    filePaths.add(thumbnailFile.path)
                                } else {
                                    NLog.e(TAG, "$file is not exist")
                                }
                            }
                            try {
                                // saveFilesToLocal launches its own coroutine and returns at once;
                                // the PDF work runs inside that mSaveFileJob.
                                saveFilesToLocal(fileName, filePaths, ".pdf", qrCodeSize, callback)
                            } catch (e: CancellationException) {
                                NLog.e(TAG, "CancellationException")
                            }
                        }

                        // A cancelled fetch reports nothing to the callback.
                        override fun onCancel() {
                            NLog.i(TAG, "get thumbnail file on cancel!")
                        }
                    })
            }
        }
    }

    private fun generateShareQrCodeUrl(fileName: String, filePath: String): String? {
        NLog.i(TAG, "generateShareQrCodeUrl: sPort: $sPort")
        mQrCodeUrlGenerator = LocalQrCodeUrlGenerator(mContext)
        mQrCodeUrlGenerator.setShareUrlInfo(filePath, fileName, sPort)
        return mQrCodeUrlGenerator.generateQrCodeUrl()
    }

    private fun saveFilesToLocal(
        fileName: String,
        filePaths: List<String>,
        nameSuffix: String,
        qrCodeSize: Int,
        callback: GenerateShareQrCodeCallback
    ) {
        mSaveFileJob = CoroutineScope(Dispatchers.Main).launch {
            withContext(Dispatchers.IO) {
                NLog.d(TAG, "save thread is ${Thread.currentThread()}")
                // For example, fileName "doc" writes targetDir + "doc.pdf".
                val filePath = targetDir + fileName + nameSuffix
                val filesPath = mutableListOf<String>()
                for (pathIndex in filePaths.indices) {
                    // Checked once per image, so a cancelled job stops before the PDF task is
                    // created and sends no callback.
                    if (!isActive) {
                        NLog.e(TAG, "save job is NotActive!return it.")
                        return@withContext
                    }
                    NLog.d(TAG, "path ${filePaths[pathIndex]}")
                    filesPath.add(filePaths[pathIndex])

                    var tmpBitmap: Bitmap? = null
                    try {
                        tmpBitmap = ImageUtils.loadBitmap(filePaths[pathIndex])
                    } catch (e: Exception) {
                        NLog.e(TAG, "get bitmap exception: $e")
                    }

                    if (tmpBitmap == null) {
                        NLog.d(TAG, "tmp bitmap${filePaths[pathIndex]} is null")
                    } else {
                        NLog.d(TAG, "bitmap width = ${tmpBitmap.width} height = ${tmpBitmap.height}")
                        // The temp name depends only on the index, so each generation overwrites
                        // the files of the previous one.
                        val tmpFilePath = "${mContext.filesDir.path}/tmpQrCodeLocal${pathIndex}.png"
                        val width = tmpBitmap.width
                        val height = tmpBitmap.height
                        try {
                            when {
                                // Exact 4K images are halved, 3840×2160 to 1920×1080 and portrait
                                // 2160×3840 to 1080×1920; other sizes are rewritten at their own
                                // size.
                                width == 3840 && height == 2160 -> ImageUtils.saveScaledBitmap(
                                    tmpBitmap, tmpFilePath, 1920, 1080
                                )

                                width == 2160 && height == 3840 -> ImageUtils.saveScaledBitmap(
                                    tmpBitmap, tmpFilePath, 1080, 1920
                                )

                                else -> ImageUtils.saveScaledBitmap(
                                    tmpBitmap,
                                    tmpFilePath,
                                    width,
                                    height
                                )
                            }
                            // filesPath got one entry per iteration, so this index matches. When
                            // loading or saving fails, the original path stays in place.
                            filesPath[pathIndex] = tmpFilePath
                        } catch (e: Exception) {
                            NLog.e(TAG, "save scaled bitmap exception: $e")
                        }
                    }
                }
                // filesPath keeps the input order, so page order follows filePaths, mixing temp
                // paths and original paths.
                mSavePdfToLocalTask = SavePdfTask(filesPath, filePath, object :
                    OnTaskProgressListener<String> {
                    override fun onCancel() {
                        NLog.d(TAG, "[$fileName]保存取消")
                    }

                    override fun onFailure(errorCode: Int, errorMes: String) {
                        NLog.d(TAG, "[$fileName]保存失败")
                        mMainHandler.post {
                            callback.onGenerateFailed(ShareFailedReason.SAVE_FAILED_TO_LOCAL_FAILED)
                        }
                    }

                    override fun onProgress(progress: Float) {
                        //最终的进度
                        val trueProgress: Float =
                            SAVE_FILE_TO_LOCAL_START + 1f * progress * (ALL_PROGRESS - SAVE_FILE_TO_LOCAL_START)
                        NLog.d(TAG, "[$fileName]保存中: povite: $progress pro: $trueProgress")
                        mMainHandler.post {
                            callback.onGenerating(
                                trueProgress,
                                ALL_PROGRESS
                            )
                        }
                    }

                    override fun onStart() {
                        NLog.d(TAG, "[$fileName]保存开始")
                    }

                    override fun onSuccess(result: String) {
                        NLog.d(TAG, "[$fileName]保存成功: $filePath")
                        // The URL is built from sPort, so it points at the port
                        // bindLocalShareServer settled on.
                        val url = generateShareQrCodeUrl(fileName, filePath)
                        NLog.d(TAG, "qr code url is $url")
                        if (url == null) {
                            mMainHandler.post {
                                // A null URL is reported as NETWORK_EXCEPTION while the device
                                // reports a connection, and as NETWORK_DISCONNECTED otherwise.
                                if (NetworkUtil.isNetworkConnectState(mContext)) {
                                    callback.onGenerateFailed(ShareFailedReason.NETWORK_EXCEPTION)
                                } else {
                                    callback.onGenerateFailed(ShareFailedReason.NETWORK_DISCONNECTED)
                                }
                            }
                            return
                        }
                        // Encoding runs on the thread that delivers onSuccess, before anything is
                        // posted to the main thread.
                        val bitmap: Bitmap? = QRCodeUtil.generateQRCode(
                            url,
                            qrCodeSize,
                            qrCodeSize
                        )
                        mMainHandler.post {
                            callback.onGenerating(ALL_PROGRESS, ALL_PROGRESS)
                            // If QR encoding returns null, 100% is reported followed by a failure.
                            bitmap?.let {
                                val networkInfo = mQrCodeUrlGenerator.getLocalShareNetworkInfo()
                                NLog.i(TAG, "local network info is $networkInfo")
                                callback.onGenerateSuccess(
                                    "", "", ShareQrCodeInfo(
                                        it,
                                        true, networkInfo
                                    )
                                )
                                // Deletion is scheduled only after a successful QR code, so failed
                                // runs leave their PDF in targetDir.
                                deleteLocalSaveFileDelay(filePath)
                            } ?: callback.onGenerateFailed(ShareFailedReason.NETWORK_EXCEPTION)
                        }
                    }
                })
                // run() is called from the IO dispatcher thread inside mSaveFileJob.
                mSavePdfToLocalTask?.run()
            }
        }
    }

    /**
     * Removes the shared PDF after 60 × 60 × 1000 ms, one hour, on a background thread created
     * once and reused.
     */
    private fun deleteLocalSaveFileDelay(filePath: String) {
        if (mHandlerThread == null) {
            mHandlerThread = HandlerThread("fileDelete")
            mHandlerThread?.start()
            mThreadHandler = Handler(mHandlerThread!!.looper)
        }
        mThreadHandler?.postDelayed({
            if (File(filePath).delete()) {
                NLog.i(TAG, "run: delete file success")
            }
        }, 60 * 60 * 1000L)
    }

    /**
     * Cancels only the coroutines; the provider task and SavePdfTask need their own cancel calls,
     * as generateShareQrCode and release make.
     */
    fun cancelJobs() {
        mSaveFileJob?.cancel()
        mGenerateQrCodeJob?.cancel()
    }

    fun release() {
        cancelJobs()
        mGetFileTask?.cancel()
        mSavePdfToLocalTask?.cancel()
        // Quitting the thread and clearing its handler drops pending deletions, so files scheduled
        // for removal stay on disk. A later share creates a new thread because mHandlerThread is
        // null.
        mHandlerThread?.quit()
        mHandlerThread = null
        mThreadHandler?.removeCallbacksAndMessages(null)
        mMainHandler.removeCallbacksAndMessages(null)
        // Clearing sServer lets a later bindLocalShareServer search the ports again and start a
        // new server.
        sServer?.stop()
        sServer = null
        mSavePdfToLocalTask = null
    }
}
