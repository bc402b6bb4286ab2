/*
 * Downloads a drive file through a DriveRepository, writes its bytes into a fixed hidden folder
 * under external storage, and reports the outcome to a DownloadListener. The repository call runs
 * on the io scheduler, the stream is copied on the computation scheduler, and results are
 * delivered on the main thread. The listener and the current Disposable are held in fields, so
 * each new download replaces the previous listener and disposes the earlier subscription, while
 * release() disposes the latest one. Write failures are posted to the main thread and yield an
 * empty path, which suppresses onSuccess.
 */
package com.jalnovo.cyderia.menu.v5.filebrowser.download

import android.os.Environment
import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.base.DriveRepository
import com.jalnovo.cyderia.common.account.OnError
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class DownloadDriveFileManager {
    private var mDisposable: Disposable? = null
    private val mFilePathDir = DOWNLOAD_FILE_DEFAULT_PATH
    private var mDownloadFileListener: DownloadListener? = null

    /***
     * 下载文件，并将其保存到指定路径。
     * @param driveRepository 网盘的 Repository，提供下载接口
     * @param fileId 文件唯一识别码
     * @param downloadFileUrl 下载链接
     * @param saveFileName 保存文件名字
     */
    fun downloadFile(
            driveRepository: DriveRepository,
            fileId: String,
            downloadFileUrl: String,
            saveFileName: String,
            downloadListener: DownloadListener
    ) {
        NLog.d(TAG, "downloadFile: start")
        mDownloadFileListener = downloadListener
        mDownloadFileListener?.onStart()
        // Cancels any download still in flight before starting this one, so only the latest
        // request can reach the listener.
        mDisposable?.dispose()
        // Set inside doOnNext and read in onNext; null or empty means writeFile failed and has
        // already reported the failure.
        var savedFilePath: String?= null
        mDisposable = driveRepository.downloadFile(fileId, downloadFileUrl)
                .subscribeOn(Schedulers.io())
                .map { responseBody -> responseBody.byteStream() }
                .observeOn(Schedulers.computation())
                .doOnNext { inputStream ->
                    savedFilePath = writeFile(inputStream, saveFileName)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!savedFilePath.isNullOrEmpty()) {
                        mDownloadFileListener?.onSuccess(savedFilePath.orEmpty())
                        NLog.d(TAG, "downloadFile: Success")
                    }
                }, onError)
    }

    /**
     * Copies the stream into the download folder in 1024-byte chunks and returns the saved path,
     * or an empty string after notifying the failure.
     */
    private fun writeFile(inputStream: InputStream, savedFileName: String): String {
        val fileDir = File(mFilePathDir)
        if (!fileDir.exists()) {
            fileDir.mkdir()
        }

        var fos: FileOutputStream? = null
        val savedFilePath = mFilePathDir + File.separator + savedFileName
        val file = File(savedFilePath)
        // Rejects names that resolve outside the folder (for example "../x"), so nothing is
        // written there.
        if (!isInsideDir(fileDir, file)) {
            notifyFailure("Invalid file name")
            return ""
        }
        // An existing file of the same name is replaced rather than appended to.
        if (file.exists()) {
            file.delete()
        }
        try {
            fos = FileOutputStream(file)
            val bytes = ByteArray(1024)
            var len: Int
            while (true) {
                len = inputStream.read(bytes)
                if (len != -1) {
                    fos.write(bytes, 0, len)
                } else {
                    break
                }
            }
            inputStream.close()
            fos.close()
            return savedFilePath
        } catch (e: FileNotFoundException) {
            notifyFailure("File Not Found Exception")
        } catch (e: IOException) {
            notifyFailure("IOException")
        } catch (e: Exception) {
            notifyFailure(e.message.toString())
        } finally {
            // The streams are closed again in finally so they are released on the failure paths
            // too; errors from a repeated close are ignored.
            try { inputStream.close() } catch (e: IOException) { }
            try { fos?.close() } catch (e: IOException) { }
        }
        return ""
    }

    private fun notifyFailure(message: String) {
        // Posted to the main thread because writeFile runs on a computation thread, while
        // listeners are otherwise called on the main thread.
        AndroidSchedulers.mainThread().scheduleDirect { mDownloadFileListener?.onFailure(message) }
    }

    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            // Appending the separator stops a sibling whose name only starts with the folder name
            // from passing the prefix check.
            file.canonicalPath.startsWith(dir.canonicalPath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    fun release() {
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            NLog.d(TAG, "release: dispose()")
            mDisposable!!.dispose()
        }
    }

    /**
     * Error callback for the Rx chain, which sends the display message to the current listener.
     */
    private val onError = object : OnError() {
        override fun onError(errorCode: Int, displayMessage: String) {
            mDownloadFileListener?.onFailure(displayMessage)
            NLog.e(TAG, "onError: Fail errorCode = " + errorCode + ", displayMessage = " + displayMessage)
        }
    }

    companion object {
        private val DOWNLOAD_FILE_DEFAULT_PATH = (Environment.getExternalStorageDirectory().toString() + File.separator + ".cydeRiaTempFile"
                )
        private const val TAG = "DownloadFileRepository"
    }
}
