/*
 * Uploads a local file to OneDrive through an upload session, sending it as consecutive byte-range
 * segments of 9,830,400 bytes. uploadFile resets the per-upload state and creates the session.
 * uploadSegment then sends the segment for mCurFragmentIndex and, on each 202 reply, advances the
 * index and chains itself, until a 200 or 201 ends the chain with the item's id and name. Events
 * are posted to a main-looper Handler that turns them into IUploadCallback calls. The file, index
 * and byte counter are instance fields, so one manager serves one upload at a time.
 */
package com.jalnovo.drive.third.onedrive.upload

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.util.Log

import com.evrebex.synevel.log.NLog
import com.jalnovo.drive.third.onedrive.api.OneDriveRepository
import com.jalnovo.drive.third.onedrive.model.OneDriveUploadResult
import com.jalnovo.drive.third.onedrive.model.SessionRequest
import com.jalnovo.drive.third.onedrive.model.UploadFileSegment
import com.jalnovo.drive.third.onedrive.model.UploadOneDriveFileRequest
import com.jalnovo.drive.third.onedrive.model.UploadSession

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File

class UploadOneDriveFileManager {

    companion object {
        private const val TAG = "OneDriveUploadManager"
        private const val MSG_UPLOAD_START = 1
        private const val MSG_UPLOAD_PROGRESS_UPDATE = 2
        private const val MSG_UPLOAD_FINISH = 3
    }

    private lateinit var mFile: File
    // 当前上传的分片索引
    private var mCurFragmentIndex : Int = 0
    // 当前上传进度
    private var mCurUploadProgress : Long = 0
    private val mOneDriveRepository: OneDriveRepository = OneDriveRepository()
    private var mCallback: IUploadCallback? = null

    /**
     * Progress messages carry no payload: the handler reads mCurUploadProgress when it runs, so a
     * report may already include chunks written after the message was posted. The total is the
     * file's current length.
     */
    private val mHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            when (msg.what) {
                MSG_UPLOAD_START -> mCallback?.onStart(mFile.name)
                MSG_UPLOAD_PROGRESS_UPDATE -> mCallback?.onProgressUpdate(mCurUploadProgress, mFile.length())
                MSG_UPLOAD_FINISH -> {
                    val fileName = msg.obj.toString()
                    mCallback?.onFinish(fileName)
                }
            }
        }
    }

    /**
     * Must run before any other call, since it assigns the lateinit mFile that the handler and
     * segment builder read. mFile is set before MSG_UPLOAD_START is sent, so the handler can read
     * its name.
     */
    fun uploadFile(token: String, fileName: String, filePath: String, folderId: String, mimeType : String,
                   behavior : String, callback: IUploadCallback): Observable<OneDriveUploadResult> {
        mOneDriveRepository.setToken(token)
        mCallback = callback
        mFile = File(filePath)
        mCurFragmentIndex = 0
        mCurUploadProgress = 0
        mHandler.sendEmptyMessage(MSG_UPLOAD_START)
        val sessionRequest = SessionRequest()
        val request = UploadOneDriveFileRequest()
        request.mBehavior = behavior
        sessionRequest.mRequest = request
        return mOneDriveRepository.createUploadSession(fileName, folderId, sessionRequest)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap { session ->
                    NLog.d(TAG, "create com.evrebex.dss.drive.upload session finish:$session")
                    // The first segment is built only after the session exists, with
                    // mCurFragmentIndex already reset to 0.
                    uploadSegment(token, mimeType, session, getUploadFileSegment())}
    }

    /**
     * Returns an Observable for the whole rest of the upload, not just this segment. Each 202
     * reply recurses through flatMap, so segments go out one after another, and the final result
     * or error comes from the innermost call.
     */
    private fun uploadSegment(token : String, mimeType: String, session: UploadSession, segment: UploadFileSegment): Observable<OneDriveUploadResult> {
        // 分片的进度回调
        Log.d(TAG, "Upload index:$mCurFragmentIndex fragment:$segment")
        val callback: FileSegmentRequestBody.Callback = object : FileSegmentRequestBody.Callback {
            override fun onProgressUpdate(uploadLength: Int) {
                val msg = Message.obtain()
                msg.what = MSG_UPLOAD_PROGRESS_UPDATE
                // Adds each chunk size from FileSegmentRequestBody to the file-wide counter, which
                // is reset only in uploadFile, not between segments.
                mCurUploadProgress += uploadLength.toLong()
                NLog.d(TAG, "com.evrebex.dss.drive.upload length = $uploadLength")
                mHandler.sendMessage(msg)
            }

            override fun onFinish() {
                Log.d(TAG, "OneDriveFragmentRequestBody onFinish: = $mCurFragmentIndex")
            }
        }

        val requestBody = FileSegmentRequestBody(mFile, segment, mimeType, callback)
        return mOneDriveRepository.uploadSegmentFile(session.mUploadUrl, segment.getRangeLength(), segment.contentRange, requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).flatMap {
                    when (it.code()) {
                        202 -> {
                            // The index must advance before getUploadFileSegment runs, because
                            // that method derives the byte range from it.
                            mCurFragmentIndex++
                            // 继续上传下一个fragment。
                            uploadSegment(token, mimeType, session, getUploadFileSegment())
                        }
                        200, 201 -> {
                            val id = it.body()?.id
                            val name = it.body()?.name
                            // 上传完成
                            val msg = Message()
                            msg.obj = name
                            msg.what = MSG_UPLOAD_FINISH
                            mHandler.sendMessage(msg)
                            val result = OneDriveUploadResult()
                            result.id = id
                            result.name = name
                            Observable.just(result)
                        }
                        else -> {
                            // Any other status ends the chain with an error built from the HTTP
                            // status message.
                            NLog.d(TAG, "error code = ${it.code()} error msg = ${it.errorBody()?.string()}")
                            // 上传失败
                            Observable.error(Exception("Error when com.evrebex.dss.drive.upload fragment:" + it.message()))
                        }
                    }
                }
    }

    /**
     * start = index × 9,830,400 and end = start + 9,830,399, clamped to the file's last byte. For
     * a 20,000,000-byte file, index 2 gives start 19,660,800 and an end of 29,491,199, which is
     * cut to 19,999,999.
     */
    private fun getUploadFileSegment() : UploadFileSegment {
        // 固定分片大小：320 KiB 的 30 倍
        val eachFragmentLength = 320L * 1024 * 30
        val fragment = UploadFileSegment()
        var curFragmentStartIndex = mCurFragmentIndex.toLong() * eachFragmentLength
        var curFragmentEndIndex = curFragmentStartIndex + eachFragmentLength - 1L
        if (curFragmentEndIndex >= mFile.length()) {
            // 载入不足，剩余的都上传完
            curFragmentEndIndex = mFile.length() - 1L
        }
        fragment.mRangeStart = curFragmentStartIndex
        fragment.mRangeEnd = curFragmentEndIndex
        fragment.mTotalLength = mFile.length()
        return fragment
    }

}
