/*
 * Streams one byte range of a local file as an OkHttp request body. writeTo skips to the segment's
 * start offset and copies the file in 10 KiB reads. It stops at end of file or once 9,830,400
 * bytes have been written, and reports each chunk to an optional Callback. contentType and
 * contentLength come from the media type string and the segment passed in.
 */
package com.jalnovo.drive.third.onedrive.upload

import android.util.Log

import com.jalnovo.drive.third.onedrive.model.UploadFileSegment

import java.io.File
import java.io.FileInputStream
import java.io.IOException

import okhttp3.MediaType
import okhttp3.RequestBody

import okio.BufferedSink

class FileSegmentRequestBody(mFile: File, mFileFragment: UploadFileSegment, mMediaType : String, mCallback: Callback?) : RequestBody() {

    private var mFile: File = mFile
    private var mMediaType: String = mMediaType
    private var mFileFragment : UploadFileSegment = mFileFragment
    private var mCallback: Callback? = mCallback

    companion object {
        private const val DEFAULT_BUFFER_SIZE = 1024 * 10
        private const val DEFAULT_UPDATE_THRESHOLD = 1024 * 100
        private const val TAG = "FileSegmentRequestBody"
    }

    /**
     * onProgressUpdate receives the size of the chunk just written, not a running total, so the
     * listener must sum it. onFinish is called from the finally block, so it also fires after the
     * early return or an exception.
     */
    interface Callback {
        fun onProgressUpdate(uploadLength: Int)
        fun onFinish()
    }

    override fun contentType(): MediaType? {
        return MediaType.parse(mMediaType)
    }

    @Throws(IOException::class)
    override fun writeTo(sink: BufferedSink) {
        val buffer = ByteArray(DEFAULT_BUFFER_SIZE)
        val fis = FileInputStream(mFile)
        try {
            var readLength = 0
            var uploaded: Long = 0

            val rangeStart : Long = mFileFragment.mRangeStart
            // skip may move fewer bytes than asked, for example past end of file; in that case
            // nothing is written and the method only logs and returns.
            val start = fis.skip(rangeStart)
            if (start != rangeStart) {
                Log.e(TAG, "Not skip to rangeStart:$rangeStart actually start:$start")
                return
            }

            var lastUpdateBytes: Long = 0 // 上次更新进度的长度。
            // 9,830,400 equals the manager's segment size (320 KiB × 30) and is 960 full 10 KiB
            // buffers. Because the check runs before each write, copying stops exactly at the
            // segment boundary when every read fills the buffer.
            readLength = fis.read(buffer)
            // 最多写入一个分片的固定大小
            while (readLength != -1 && uploaded < 9830400L) {
                Log.d(TAG, "readLength = $readLength uploaded = $uploaded")
                uploaded += readLength.toLong()
                sink.write(buffer, 0, readLength)
                if (mCallback != null) {
                    mCallback?.onProgressUpdate(readLength)
                }
                if (uploaded - lastUpdateBytes > DEFAULT_UPDATE_THRESHOLD) {
                    lastUpdateBytes = uploaded
                }
                readLength = fis.read(buffer)
            }
        } finally {
            fis.close()
            mCallback?.onFinish()
        }
    }

    /**
     * OkHttp uses this value as the request's Content-Length, so the bytes writeTo emits must add
     * up to the segment's range length.
     */
    override fun contentLength(): Long {
        return mFileFragment.getRangeLength()
    }
}
